/*
 * Defines an immutable protobuf message that describes a vote: its id and type, the right options,
 * begin and end times, the option count and labels, two flags and a status from the nested
 * VoteFsmStatus enum. New values are assembled in the mutable Builder and frozen by build().
 * ProtoAdapter_VoteData turns a message into tagged protobuf fields and back, and decoding goes
 * through a Builder as well. Tags the reader does not recognise, and enum numbers with no
 * constant, are kept as unknown-field bytes so they are written out again unchanged. CREATOR lets
 * the message cross Android Parcels by way of the same adapter.
 */
package edu.drariza.vote;

import android.os.Parcelable;

import com.squareup.wire.AndroidMessage;
import com.squareup.wire.EnumAdapter;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class VoteData extends AndroidMessage<VoteData, VoteData.Builder> {
  /**
   * Shared codec, passed to the superclass constructor and to newCreator; it must be declared
   * before CREATOR, because static fields initialise in order and CREATOR would otherwise receive
   * null.
   */
  public static final ProtoAdapter<VoteData> ADAPTER = new ProtoAdapter_VoteData();

  private static final long serialVersionUID = 0L;

  public static final Parcelable.Creator<VoteData> CREATOR = AndroidMessage.newCreator(ADAPTER);

  /**
   * The DEFAULT_* constants hold the same values the Builder constructor assigns, so a change to
   * one of them must be made in both places.
   */
  public static final String DEFAULT_VOTE_ID = "";

  public static final VoteType DEFAULT_VOTE_TYPE = VoteType.VoteTypeUnknown;

  public static final Long DEFAULT_BEGIN_TIME = 0L;

  public static final Long DEFAULT_END_TIME = 0L;

  public static final Integer DEFAULT_OPTION_CNT = 0;

  public static final Boolean DEFAULT_HIDE_STATISTIC = false;

  public static final Boolean DEFAULT_ENABLE_CHANGE = false;

  public static final VoteFsmStatus DEFAULT_FSM_FIELD_STATUS = VoteFsmStatus.Unknown;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String vote_id;

  @WireField(
      tag = 2,
      adapter = "edu.drariza.vote.VoteType#ADAPTER"
  )
  public final VoteType vote_type;

  /**
   * Repeated field: when decoding, each tag-3 value is appended in the order it is read.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REPEATED
  )
  public final List<Integer> right_options;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long begin_time;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long end_time;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer option_cnt;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean hide_statistic;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> option_list;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean enable_change;

  @WireField(
      tag = 10,
      adapter = "edu.drariza.vote.VoteData$VoteFsmStatus#ADAPTER"
  )
  public final VoteFsmStatus fsm_field_status;

  /**
   * Convenience form that starts the message with no unknown fields.
   */
  public VoteData(String vote_id, VoteType vote_type, List<Integer> right_options, Long begin_time,
      Long end_time, Integer option_cnt, Boolean hide_statistic, List<String> option_list,
      Boolean enable_change, VoteFsmStatus fsm_field_status) {
    this(vote_id, vote_type, right_options, begin_time, end_time, option_cnt, hide_statistic, option_list, enable_change, fsm_field_status, ByteString.EMPTY);
  }

  public VoteData(String vote_id, VoteType vote_type, List<Integer> right_options, Long begin_time,
      Long end_time, Integer option_cnt, Boolean hide_statistic, List<String> option_list,
      Boolean enable_change, VoteFsmStatus fsm_field_status, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.vote_id = vote_id;
    this.vote_type = vote_type;
    // Both list fields are stored as unmodifiable copies, and equals, hashCode and toString call
    // methods on them without a null check.
    this.right_options = Internal.immutableCopyOf("right_options", right_options);
    this.begin_time = begin_time;
    this.end_time = end_time;
    this.option_cnt = option_cnt;
    this.hide_statistic = hide_statistic;
    this.option_list = Internal.immutableCopyOf("option_list", option_list);
    this.enable_change = enable_change;
    this.fsm_field_status = fsm_field_status;
  }

  @Override
  public Builder newBuilder() {
    // The lists are copied into fresh mutable lists, so editing the builder cannot change this
    // message; unknown fields are carried over so a rebuilt message re-encodes them.
    Builder builder = new Builder();
    builder.vote_id = vote_id;
    builder.vote_type = vote_type;
    builder.right_options = Internal.copyOf(right_options);
    builder.begin_time = begin_time;
    builder.end_time = end_time;
    builder.option_cnt = option_cnt;
    builder.hide_statistic = hide_statistic;
    builder.option_list = Internal.copyOf(option_list);
    builder.enable_change = enable_change;
    builder.fsm_field_status = fsm_field_status;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VoteData)) return false;
    VoteData o = (VoteData) other;
    // Unknown-field bytes take part in equality, so two messages with identical known fields but
    // different unknown bytes are not equal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(vote_id, o.vote_id)
        && Internal.equals(vote_type, o.vote_type)
        && right_options.equals(o.right_options)
        && Internal.equals(begin_time, o.begin_time)
        && Internal.equals(end_time, o.end_time)
        && Internal.equals(option_cnt, o.option_cnt)
        && Internal.equals(hide_statistic, o.hide_statistic)
        && option_list.equals(o.option_list)
        && Internal.equals(enable_change, o.enable_change)
        && Internal.equals(fsm_field_status, o.fsm_field_status);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, and 0 means it has not been computed
    // yet, so a message whose real hash is 0 recomputes it on every call. Each step is result*37
    // plus the field's hash, or 0 for null, starting from the unknown-fields hash.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (vote_id != null ? vote_id.hashCode() : 0);
      result = result * 37 + (vote_type != null ? vote_type.hashCode() : 0);
      result = result * 37 + right_options.hashCode();
      result = result * 37 + (begin_time != null ? begin_time.hashCode() : 0);
      result = result * 37 + (end_time != null ? end_time.hashCode() : 0);
      result = result * 37 + (option_cnt != null ? option_cnt.hashCode() : 0);
      result = result * 37 + (hide_statistic != null ? hide_statistic.hashCode() : 0);
      result = result * 37 + option_list.hashCode();
      result = result * 37 + (enable_change != null ? enable_change.hashCode() : 0);
      result = result * 37 + (fsm_field_status != null ? fsm_field_status.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each field that is present is appended with a leading ", ".
    if (vote_id != null) builder.append(", vote_id=").append(vote_id);
    if (vote_type != null) builder.append(", vote_type=").append(vote_type);
    if (!right_options.isEmpty()) builder.append(", right_options=").append(right_options);
    if (begin_time != null) builder.append(", begin_time=").append(begin_time);
    if (end_time != null) builder.append(", end_time=").append(end_time);
    if (option_cnt != null) builder.append(", option_cnt=").append(option_cnt);
    if (hide_statistic != null) builder.append(", hide_statistic=").append(hide_statistic);
    if (!option_list.isEmpty()) builder.append(", option_list=").append(option_list);
    if (enable_change != null) builder.append(", enable_change=").append(enable_change);
    if (fsm_field_status != null) builder.append(", fsm_field_status=").append(fsm_field_status);
    // The first two characters, the leading ", ", become "VoteData{". For example ", vote_id=a,
    // option_cnt=2" gives "VoteData{vote_id=a, option_cnt=2}"; if nothing was appended the replace
    // covers an empty buffer and the result is "VoteData{}".
    return builder.replace(0, 2, "VoteData{").append('}').toString();
  }

  /**
   * Each constant's number is the value written on the wire; fromValue maps numbers back to
   * constants.
   */
  public enum VoteFsmStatus implements WireEnum {
    Unknown(0),

    VoteClose(1),

    VoteBegin(2),

    VoteEnd(3);

    public static final ProtoAdapter<VoteFsmStatus> ADAPTER = new ProtoAdapter_VoteFsmStatus();

    private final int value;

    VoteFsmStatus(int value) {
      this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static VoteFsmStatus fromValue(int value) {
      // Numbers outside 0 to 3 yield null, which makes EnumAdapter throw
      // EnumConstantNotFoundException; decode catches that and keeps the number.
      switch (value) {
        case 0: return Unknown;
        case 1: return VoteClose;
        case 2: return VoteBegin;
        case 3: return VoteEnd;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }

    private static final class ProtoAdapter_VoteFsmStatus extends EnumAdapter<VoteFsmStatus> {
      ProtoAdapter_VoteFsmStatus() {
        super(VoteFsmStatus.class);
      }

      @Override
      protected VoteFsmStatus fromValue(int value) {
        return VoteFsmStatus.fromValue(value);
      }
    }
  }

  /**
   * Mutable staging area used both by callers and by decode; its public fields can be assigned
   * directly without the setters' checks.
   */
  public static final class Builder extends Message.Builder<VoteData, Builder> {
    public String vote_id;

    public VoteType vote_type;

    public List<Integer> right_options;

    public Long begin_time;

    public Long end_time;

    public Integer option_cnt;

    public Boolean hide_statistic;

    public List<String> option_list;

    public Boolean enable_change;

    public VoteFsmStatus fsm_field_status;

    /**
     * Starting values mean build() with no setters yields non-null scalars, the first enum
     * constants and empty lists.
     */
    public Builder() {
      vote_id = "";
      vote_type = VoteType.VoteTypeUnknown;
      begin_time = 0L;
      end_time = 0L;
      option_cnt = 0;
      hide_statistic = false;
      enable_change = false;
      fsm_field_status = VoteFsmStatus.Unknown;
      // These lists start mutable because decode appends to them directly, one element per
      // repeated tag.
      right_options = Internal.newMutableList();
      option_list = Internal.newMutableList();
    }

    public Builder vote_id(String vote_id) {
      this.vote_id = vote_id;
      return this;
    }

    public Builder vote_type(VoteType vote_type) {
      this.vote_type = vote_type;
      return this;
    }

    public Builder right_options(List<Integer> right_options) {
      // Null elements are rejected here, but the caller's list is kept by reference, so later
      // changes to it before build() are included.
      Internal.checkElementsNotNull(right_options);
      this.right_options = right_options;
      return this;
    }

    public Builder begin_time(Long begin_time) {
      this.begin_time = begin_time;
      return this;
    }

    public Builder end_time(Long end_time) {
      this.end_time = end_time;
      return this;
    }

    public Builder option_cnt(Integer option_cnt) {
      this.option_cnt = option_cnt;
      return this;
    }

    public Builder hide_statistic(Boolean hide_statistic) {
      this.hide_statistic = hide_statistic;
      return this;
    }

    public Builder option_list(List<String> option_list) {
      // Same element check as right_options: the list is kept by reference until build() copies
      // it.
      Internal.checkElementsNotNull(option_list);
      this.option_list = option_list;
      return this;
    }

    public Builder enable_change(Boolean enable_change) {
      this.enable_change = enable_change;
      return this;
    }

    public Builder fsm_field_status(VoteFsmStatus fsm_field_status) {
      this.fsm_field_status = fsm_field_status;
      return this;
    }

    @Override
    public VoteData build() {
      // The constructor copies the lists, so the builder can be changed and built again without
      // affecting messages already built.
      return new VoteData(vote_id, vote_type, right_options, begin_time, end_time, option_cnt, hide_statistic, option_list, enable_change, fsm_field_status, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_VoteData extends ProtoAdapter<VoteData> {
    public ProtoAdapter_VoteData() {
      // LENGTH_DELIMITED is the encoding used when this message is nested inside another as a
      // field.
      super(FieldEncoding.LENGTH_DELIMITED, VoteData.class);
    }

    @Override
    public int encodedSize(VoteData value) {
      // Sums each field's tagged size plus the raw unknown bytes, and must agree byte for byte
      // with encode; a new field has to be added to both.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.vote_id)
          + VoteType.ADAPTER.encodedSizeWithTag(2, value.vote_type)
          + ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(3, value.right_options)
          + ProtoAdapter.INT64.encodedSizeWithTag(4, value.begin_time)
          + ProtoAdapter.INT64.encodedSizeWithTag(5, value.end_time)
          + ProtoAdapter.INT32.encodedSizeWithTag(6, value.option_cnt)
          + ProtoAdapter.BOOL.encodedSizeWithTag(7, value.hide_statistic)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(8, value.option_list)
          + ProtoAdapter.BOOL.encodedSizeWithTag(9, value.enable_change)
          + VoteFsmStatus.ADAPTER.encodedSizeWithTag(10, value.fsm_field_status)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VoteData value) throws IOException {
      // Fields are written in tag order, then the retained unknown-field bytes are appended
      // unchanged.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.vote_id);
      VoteType.ADAPTER.encodeWithTag(writer, 2, value.vote_type);
      ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 3, value.right_options);
      ProtoAdapter.INT64.encodeWithTag(writer, 4, value.begin_time);
      ProtoAdapter.INT64.encodeWithTag(writer, 5, value.end_time);
      ProtoAdapter.INT32.encodeWithTag(writer, 6, value.option_cnt);
      ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.hide_statistic);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 8, value.option_list);
      ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.enable_change);
      VoteFsmStatus.ADAPTER.encodeWithTag(writer, 10, value.fsm_field_status);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VoteData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessageAndGetUnknownFields to close
      // this message and collect what was skipped.
      long token = reader.beginMessage();
      // nextTag returns -1 once the end of this message is reached.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.vote_id(ProtoAdapter.STRING.decode(reader)); break;
          // If the number has no VoteType constant, vote_type keeps its previous value and the
          // number is kept as a VARINT unknown field under tag 2, so re-encoding writes it back.
          case 2: {
            try {
              builder.vote_type(VoteType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Appends one value per tag-3 occurrence; the setter is bypassed here.
          case 3: builder.right_options.add(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.begin_time(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.end_time(ProtoAdapter.INT64.decode(reader)); break;
          case 6: builder.option_cnt(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.hide_statistic(ProtoAdapter.BOOL.decode(reader)); break;
          case 8: builder.option_list.add(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.enable_change(ProtoAdapter.BOOL.decode(reader)); break;
          // Same handling as tag 2. For example, tag 10 carrying 7 makes fromValue(7) return null,
          // so fsm_field_status stays Unknown and the pair (10, 7) is kept as an unknown field.
          case 10: {
            try {
              builder.fsm_field_status(VoteFsmStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Unrecognised tags are consumed by the reader and handed back by
          // endMessageAndGetUnknownFields.
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      // Merges the skipped fields into the builder, after any unknown enum values already added,
      // before building the result.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public VoteData redact(VoteData value) {
      // Only the unknown fields are removed; every known field keeps its value, because none is
      // cleared here.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
