/*
 * Carries one stage operation for a classroom as a Wire protobuf message: room, sequence number,
 * student, an action, the full list of user stage positions and a target uid. Instances are
 * immutable, and the nested Builder collects values that build() hands, with any unknown fields,
 * to the full constructor. The shared ADAPTER writes fields by tags 1 to 6 and then the unknown
 * bytes. It decodes by filling a fresh Builder, so fields missing from the input take the
 * Builder's defaults. CREATOR reuses ADAPTER, so Android parcelling goes through the same byte
 * encoding.
 */
package edu.drariza.stage;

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

public final class StageOperateRequest extends AndroidMessage<StageOperateRequest, StageOperateRequest.Builder> {
  /**
   * Must be declared before CREATOR, because static initialisers run in order and CREATOR reads
   * ADAPTER.
   */
  public static final ProtoAdapter<StageOperateRequest> ADAPTER = new ProtoAdapter_StageOperateRequest();

  public static final Parcelable.Creator<StageOperateRequest> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ROOM_ID = "";

  public static final Long DEFAULT_SEQ_ID = 0L;

  public static final String DEFAULT_STUDENT_ID = "";

  public static final StageAction DEFAULT_ACTION = StageAction.StageActionUnknown;

  public static final String DEFAULT_TARGET_UID = "";

  /**
   * 课堂id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String room_id;

  /**
   * 顺序id
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long seq_id;

  /**
   * 学生id
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String student_id;

  /**
   * 操作类型
   */
  @WireField(
      tag = 4,
      adapter = "edu.drariza.stage.StageAction#ADAPTER"
  )
  public final StageAction action;

  /**
   * 全量同台信息
   */
  @WireField(
      tag = 5,
      adapter = "edu.drariza.stage.UserStagePosition#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<UserStagePosition> user_positions;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String target_uid;

  public StageOperateRequest(String room_id, Long seq_id, String student_id, StageAction action,
      List<UserStagePosition> user_positions, String target_uid) {
    this(room_id, seq_id, student_id, action, user_positions, target_uid, ByteString.EMPTY);
  }

  /**
   * Both build() and the short constructor end here. equals, hashCode and toString call
   * user_positions without a null check, so they rely on this immutable copy never being null.
   */
  public StageOperateRequest(String room_id, Long seq_id, String student_id, StageAction action,
      List<UserStagePosition> user_positions, String target_uid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.room_id = room_id;
    this.seq_id = seq_id;
    this.student_id = student_id;
    this.action = action;
    this.user_positions = Internal.immutableCopyOf("user_positions", user_positions);
    this.target_uid = target_uid;
  }

  /**
   * Preloads a builder with this message's values and unknown fields. The list goes through
   * Internal.copyOf, so adding to the builder's list leaves this message unchanged.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.room_id = room_id;
    builder.seq_id = seq_id;
    builder.student_id = student_id;
    builder.action = action;
    builder.user_positions = Internal.copyOf(user_positions);
    builder.target_uid = target_uid;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown fields count toward equality, so two messages with the same known fields but different
   * unrecognised bytes are not equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof StageOperateRequest)) return false;
    StageOperateRequest o = (StageOperateRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(room_id, o.room_id)
        && Internal.equals(seq_id, o.seq_id)
        && Internal.equals(student_id, o.student_id)
        && Internal.equals(action, o.action)
        && user_positions.equals(o.user_positions)
        && Internal.equals(target_uid, o.target_uid);
  }

  /**
   * Caches the result in the inherited hashCode field, where 0 means not yet computed, so a result
   * that is truly 0 is recomputed on each call. Each field folds in as result*37 plus its hash,
   * with null counting as 0.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (room_id != null ? room_id.hashCode() : 0);
      result = result * 37 + (seq_id != null ? seq_id.hashCode() : 0);
      result = result * 37 + (student_id != null ? student_id.hashCode() : 0);
      result = result * 37 + (action != null ? action.hashCode() : 0);
      result = result * 37 + user_positions.hashCode();
      result = result * 37 + (target_uid != null ? target_uid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Lists only non-null fields and a non-empty user_positions, each behind a ", " prefix.
   * replace(0, 2, ...) swaps the first prefix for the class name, so only seq_id=5 gives
   * "StageOperateRequest{seq_id=5}", and an empty buffer yields "StageOperateRequest{}".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (room_id != null) builder.append(", room_id=").append(room_id);
    if (seq_id != null) builder.append(", seq_id=").append(seq_id);
    if (student_id != null) builder.append(", student_id=").append(student_id);
    if (action != null) builder.append(", action=").append(action);
    if (!user_positions.isEmpty()) builder.append(", user_positions=").append(user_positions);
    if (target_uid != null) builder.append(", target_uid=").append(target_uid);
    return builder.replace(0, 2, "StageOperateRequest{").append('}').toString();
  }

  private static final class ProtoAdapter_StageOperateRequest extends ProtoAdapter<StageOperateRequest> {
    public ProtoAdapter_StageOperateRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, StageOperateRequest.class);
    }

    /**
     * Must agree with encode: it adds each tag's size in the same order and counts the unknown
     * bytes at their raw length, since encode writes them unchanged. A null field adds nothing, as
     * encode writes nothing for it.
     */
    @Override
    public int encodedSize(StageOperateRequest value) {
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.room_id)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.seq_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.student_id)
          + StageAction.ADAPTER.encodedSizeWithTag(4, value.action)
          + UserStagePosition.ADAPTER.asRepeated().encodedSizeWithTag(5, value.user_positions)
          + ProtoAdapter.STRING.encodedSizeWithTag(6, value.target_uid)
          + value.unknownFields().size();
    }

    /**
     * Writes known fields in ascending tag order and the kept unknown bytes last, so a
     * decode-then-encode round trip preserves fields this class does not model.
     */
    @Override
    public void encode(ProtoWriter writer, StageOperateRequest value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.seq_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.student_id);
      StageAction.ADAPTER.encodeWithTag(writer, 4, value.action);
      UserStagePosition.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.user_positions);
      ProtoAdapter.STRING.encodeWithTag(writer, 6, value.target_uid);
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Absent fields keep the Builder defaults (empty strings, 0, StageActionUnknown, empty list)
     * rather than null. A repeated scalar tag overwrites the earlier value, while each tag 5 entry
     * appends one position.
     */
    @Override
    public StageOperateRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.room_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.seq_id(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.student_id(ProtoAdapter.STRING.decode(reader)); break;
          case 4: {
            try {
              builder.action(StageAction.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 5: builder.user_positions.add(UserStagePosition.ADAPTER.decode(reader)); break;
          case 6: builder.target_uid(ProtoAdapter.STRING.decode(reader)); break;
          // Unrecognised tags are read past here and gathered by the reader, which returns them
          // from endMessageAndGetUnknownFields.
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    /**
     * Redacts each nested position and drops the unknown fields, while the scalar fields and
     * action pass through unchanged.
     */
    @Override
    public StageOperateRequest redact(StageOperateRequest value) {
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.user_positions, UserStagePosition.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<StageOperateRequest, Builder> {
    public String room_id;

    public Long seq_id;

    public String student_id;

    public StageAction action;

    public List<UserStagePosition> user_positions;

    public String target_uid;

    public Builder() {
      room_id = "";
      seq_id = DEFAULT_SEQ_ID;
      student_id = "";
      action = StageAction.StageActionUnknown;
      // Starts with an empty mutable list so decode can append to it without calling a setter.
      user_positions = Internal.newMutableList();
      target_uid = "";
    }

    public Builder room_id(String room_id) {
      this.room_id = room_id;
      return this;
    }

    public Builder seq_id(Long seq_id) {
      this.seq_id = seq_id;
      return this;
    }

    public Builder student_id(String student_id) {
      this.student_id = student_id;
      return this;
    }

    public Builder action(StageAction action) {
      this.action = action;
      return this;
    }

    /**
     * Rejects a list that holds null elements. The list is kept by reference, so changes the
     * caller makes before build() still end up in the message.
     */
    public Builder user_positions(List<UserStagePosition> user_positions) {
      Internal.checkElementsNotNull(user_positions);
      this.user_positions = user_positions;
      return this;
    }

    public Builder target_uid(String target_uid) {
      this.target_uid = target_uid;
      return this;
    }

    @Override
    public StageOperateRequest build() {
      return new StageOperateRequest(room_id, seq_id, student_id, action, user_positions, target_uid, super.buildUnknownFields());
    }
  }
}
