/*
 * Immutable Wire protobuf message holding three INT32 second counts and a repeated list of stage
 * rewards, and parcelable on Android through CREATOR. Data comes in through the public
 * constructors or through Builder, whose build() is the path decode() uses. The nested adapter
 * writes tags 1 to 4 and then any retained unknown bytes, and decode() accepts the tags in any
 * order. newBuilder() and redact() turn a message back into a Builder. The hash is cached in the
 * inherited hashCode field, so an instance must not change after construction.
 */
package edu.drariza.envelope;

import android.os.Parcelable;

import com.squareup.wire.AndroidMessage;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class BatterEnvelopeConfig extends AndroidMessage<BatterEnvelopeConfig, BatterEnvelopeConfig.Builder> {
  /**
   * The superclass receives this adapter in every constructor, and CREATOR is built from it, so
   * parceling and protobuf encoding share one wire format.
   */
  public static final ProtoAdapter<BatterEnvelopeConfig> ADAPTER = new ProtoAdapter_BatterEnvelopeConfig();

  public static final Parcelable.Creator<BatterEnvelopeConfig> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * Only Builder applies these zero defaults; a message made with a public constructor keeps
   * whatever the caller passes, null included.
   */
  public static final Integer DEFAULT_PREPARE_SECOND_CNT = 0;

  public static final Integer DEFAULT_BATTER_SECOND_CNT = 0;

  public static final Integer DEFAULT_CALCULATE_SECOND_CNT = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer prepare_second_cnt;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer batter_second_cnt;

  /**
   * This is a repeated message field: each tag-3 record on the wire becomes one list element, in
   * the order it arrives.
   */
  @WireField(
      tag = 3,
      adapter = "edu.drariza.envelope.BatterEnvelopeStageReward#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<BatterEnvelopeStageReward> stage_reward;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer calculate_second_cnt;

  public BatterEnvelopeConfig(Integer prepare_second_cnt, Integer batter_second_cnt,
      List<BatterEnvelopeStageReward> stage_reward, Integer calculate_second_cnt) {
    this(prepare_second_cnt, batter_second_cnt, stage_reward, calculate_second_cnt, ByteString.EMPTY);
  }

  public BatterEnvelopeConfig(Integer prepare_second_cnt, Integer batter_second_cnt,
      List<BatterEnvelopeStageReward> stage_reward, Integer calculate_second_cnt,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.prepare_second_cnt = prepare_second_cnt;
    this.batter_second_cnt = batter_second_cnt;
    // The list is stored through Internal.immutableCopyOf rather than as the caller's reference.
    // equals, hashCode and toString all call methods on it with no null check.
    this.stage_reward = Internal.immutableCopyOf("stage_reward", stage_reward);
    this.calculate_second_cnt = calculate_second_cnt;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.prepare_second_cnt = prepare_second_cnt;
    builder.batter_second_cnt = batter_second_cnt;
    // Internal.copyOf gives the builder its own mutable list, so adding to the builder's list
    // leaves this message's list as it is.
    builder.stage_reward = Internal.copyOf(stage_reward);
    builder.calculate_second_cnt = calculate_second_cnt;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BatterEnvelopeConfig)) return false;
    BatterEnvelopeConfig o = (BatterEnvelopeConfig) other;
    // Unknown fields count toward equality, so two messages with the same known fields but
    // different retained bytes are not equal. Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(prepare_second_cnt, o.prepare_second_cnt)
        && Internal.equals(batter_second_cnt, o.batter_second_cnt)
        && stage_reward.equals(o.stage_reward)
        && Internal.equals(calculate_second_cnt, o.calculate_second_cnt);
  }

  @Override
  public int hashCode() {
    // A zero here means the hash has not been computed yet, so a hash that happens to work out to
    // 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field folds in as result*37 plus its hash, with null counting as 0. For example, a
      // running value of 10 and a prepare_second_cnt of 3 give 10*37+3 = 373.
      result = result * 37 + (prepare_second_cnt != null ? prepare_second_cnt.hashCode() : 0);
      result = result * 37 + (batter_second_cnt != null ? batter_second_cnt.hashCode() : 0);
      result = result * 37 + stage_reward.hashCode();
      result = result * 37 + (calculate_second_cnt != null ? calculate_second_cnt.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (prepare_second_cnt != null) builder.append(", prepare_second_cnt=").append(prepare_second_cnt);
    if (batter_second_cnt != null) builder.append(", batter_second_cnt=").append(batter_second_cnt);
    if (!stage_reward.isEmpty()) builder.append(", stage_reward=").append(stage_reward);
    if (calculate_second_cnt != null) builder.append(", calculate_second_cnt=").append(calculate_second_cnt);
    // Every appended field starts with ", ", so replacing the first two characters with the class
    // name removes the leading separator. With every count null and an empty list, the builder is
    // empty and the result is "BatterEnvelopeConfig{}".
    return builder.replace(0, 2, "BatterEnvelopeConfig{").append('}').toString();
  }

  private static final class ProtoAdapter_BatterEnvelopeConfig extends ProtoAdapter<BatterEnvelopeConfig> {
    public ProtoAdapter_BatterEnvelopeConfig() {
      super(FieldEncoding.LENGTH_DELIMITED, BatterEnvelopeConfig.class);
    }

    @Override
    public int encodedSize(BatterEnvelopeConfig value) {
      // This must mirror encode() tag for tag, because the size reported here has to match the
      // bytes encode() writes. Unknown fields add their raw byte length.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.prepare_second_cnt)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.batter_second_cnt)
          + BatterEnvelopeStageReward.ADAPTER.asRepeated().encodedSizeWithTag(3, value.stage_reward)
          + ProtoAdapter.INT32.encodedSizeWithTag(4, value.calculate_second_cnt)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BatterEnvelopeConfig value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.prepare_second_cnt);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.batter_second_cnt);
      BatterEnvelopeStageReward.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.stage_reward);
      ProtoAdapter.INT32.encodeWithTag(writer, 4, value.calculate_second_cnt);
      // Retained unknown bytes go after the known fields, so fields this class does not model
      // survive a decode and encode round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BatterEnvelopeConfig decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token pairs with endMessageAndGetUnknownFields after the loop. nextTag returns -1 once
      // this message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A scalar tag that appears more than once overwrites the builder field, so the last
          // occurrence wins.
          case 1: builder.prepare_second_cnt(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.batter_second_cnt(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.stage_reward.add(BatterEnvelopeStageReward.ADAPTER.decode(reader)); break;
          case 4: builder.calculate_second_cnt(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // An unrecognized tag is consumed here, and its bytes end up in the unknown fields
            // collected after the loop.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public BatterEnvelopeConfig redact(BatterEnvelopeConfig value) {
      Builder builder = value.newBuilder();
      // Each reward element is redacted with its own adapter and the unknown fields are dropped.
      // The three counts are copied unchanged.
      Internal.redactElements(builder.stage_reward, BatterEnvelopeStageReward.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<BatterEnvelopeConfig, Builder> {
    public Integer prepare_second_cnt;

    public Integer batter_second_cnt;

    public List<BatterEnvelopeStageReward> stage_reward;

    public Integer calculate_second_cnt;

    /**
     * Because the counts start at 0 and the list starts empty, a decoded message with a field
     * missing from the wire reports 0 or an empty list, not null.
     */
    public Builder() {
      prepare_second_cnt = DEFAULT_PREPARE_SECOND_CNT;
      batter_second_cnt = DEFAULT_BATTER_SECOND_CNT;
      calculate_second_cnt = DEFAULT_CALCULATE_SECOND_CNT;
      stage_reward = Internal.newMutableList();
    }

    public Builder prepare_second_cnt(Integer prepare_second_cnt) {
      this.prepare_second_cnt = prepare_second_cnt;
      return this;
    }

    public Builder batter_second_cnt(Integer batter_second_cnt) {
      this.batter_second_cnt = batter_second_cnt;
      return this;
    }

    public Builder stage_reward(List<BatterEnvelopeStageReward> stage_reward) {
      // The list is checked for null elements but stored as the same reference. The copy is taken
      // only in build(), so changes to the passed list before build() show up in the built
      // message.
      Internal.checkElementsNotNull(stage_reward);
      this.stage_reward = stage_reward;
      return this;
    }

    public Builder calculate_second_cnt(Integer calculate_second_cnt) {
      this.calculate_second_cnt = calculate_second_cnt;
      return this;
    }

    @Override
    public BatterEnvelopeConfig build() {
      // buildUnknownFields() packs what addUnknownFields collected into the ByteString that the
      // message keeps.
      return new BatterEnvelopeConfig(prepare_second_cnt, batter_second_cnt, stage_reward, calculate_second_cnt, super.buildUnknownFields());
    }
  }
}
