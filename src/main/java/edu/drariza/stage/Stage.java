/*
 * Immutable Wire protobuf message for a room's stage state: a room id, a sequence number, a status
 * enum, an INT64 at tag 5, and two repeated lists of nested messages. The Builder gathers values,
 * including one list element for each decoded tag 4 or tag 6 entry, and build passes them to the
 * constructor, which freezes the lists. ADAPTER handles the wire encoding and CREATOR reuses it
 * for Android parcels. Unknown tags and unrecognized status numbers are kept as unknown fields and
 * written back on encode.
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

public final class Stage extends AndroidMessage<Stage, Stage.Builder> {
  public static final ProtoAdapter<Stage> ADAPTER = new ProtoAdapter_Stage();

  public static final Parcelable.Creator<Stage> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ROOM_ID = "";

  /**
   * These boxed Long defaults match the Builder's starting values. The message fields are boxed
   * too, so a message built straight from the constructor may hold null.
   */
  public static final Long DEFAULT_SEQ_ID = 0L;

  public static final StageStatus DEFAULT_STATUS = StageStatus.StageStatusUnknown;

  public static final Long DEFAULT_NEXT_TICK_TIME = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String room_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long seq_id;

  @WireField(
      tag = 3,
      adapter = "edu.drariza.stage.StageStatus#ADAPTER"
  )
  public final StageStatus status;

  /**
   * The repeated fields are never null in a built message, because the constructor copies them;
   * equals, hashCode and toString rely on that and use them without null checks.
   */
  @WireField(
      tag = 4,
      adapter = "edu.drariza.stage.UserStageInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<UserStageInfo> users;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long next_tick_time;

  @WireField(
      tag = 6,
      adapter = "edu.drariza.stage.TeacherStageInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<TeacherStageInfo> teachers;

  public Stage(String room_id, Long seq_id, StageStatus status, List<UserStageInfo> users,
      Long next_tick_time, List<TeacherStageInfo> teachers) {
    this(room_id, seq_id, status, users, next_tick_time, teachers, ByteString.EMPTY);
  }

  /**
   * Both lists are copied into immutable lists, so later changes to the caller's list or the
   * builder's list do not reach this message; immutableCopyOf rejects a null list.
   */
  public Stage(String room_id, Long seq_id, StageStatus status, List<UserStageInfo> users,
      Long next_tick_time, List<TeacherStageInfo> teachers, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.room_id = room_id;
    this.seq_id = seq_id;
    this.status = status;
    this.users = Internal.immutableCopyOf("users", users);
    this.next_tick_time = next_tick_time;
    this.teachers = Internal.immutableCopyOf("teachers", teachers);
  }

  /**
   * Gives the builder mutable copies of both lists, so it can append or redact elements without
   * touching this immutable message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.room_id = room_id;
    builder.seq_id = seq_id;
    builder.status = status;
    builder.users = Internal.copyOf(users);
    builder.next_tick_time = next_tick_time;
    builder.teachers = Internal.copyOf(teachers);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Lists are compared element by element in order, so the same users in a different order make
   * two messages unequal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Stage)) return false;
    Stage o = (Stage) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(room_id, o.room_id)
        && Internal.equals(seq_id, o.seq_id)
        && Internal.equals(status, o.status)
        && users.equals(o.users)
        && Internal.equals(next_tick_time, o.next_tick_time)
        && teachers.equals(o.teachers);
  }

  /**
   * Cached like every field hash in this class; 0 means not yet computed, and the list hashes also
   * depend on element order.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (room_id != null ? room_id.hashCode() : 0);
      result = result * 37 + (seq_id != null ? seq_id.hashCode() : 0);
      result = result * 37 + (status != null ? status.hashCode() : 0);
      result = result * 37 + users.hashCode();
      result = result * 37 + (next_tick_time != null ? next_tick_time.hashCode() : 0);
      result = result * 37 + teachers.hashCode();
      hashCode = result;
    }
    return result;
  }

  /**
   * Empty lists are left out in the same way as null scalars. With every scalar null and both
   * lists empty, the result is Stage{}.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (room_id != null) builder.append(", room_id=").append(room_id);
    if (seq_id != null) builder.append(", seq_id=").append(seq_id);
    if (status != null) builder.append(", status=").append(status);
    if (!users.isEmpty()) builder.append(", users=").append(users);
    if (next_tick_time != null) builder.append(", next_tick_time=").append(next_tick_time);
    if (!teachers.isEmpty()) builder.append(", teachers=").append(teachers);
    return builder.replace(0, 2, "Stage{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Stage, Builder> {
    public String room_id;

    public Long seq_id;

    public StageStatus status;

    public List<UserStageInfo> users;

    public Long next_tick_time;

    public List<TeacherStageInfo> teachers;

    /**
     * Both lists start as empty mutable lists so that decode can append to them directly.
     */
    public Builder() {
      this.room_id = "";
      this.seq_id = 0L;
      this.status = StageStatus.StageStatusUnknown;
      this.next_tick_time = 0L;
      this.users = Internal.newMutableList();
      this.teachers = Internal.newMutableList();
    }

    public Builder room_id(String room_id) {
      this.room_id = room_id;
      return this;
    }

    public Builder seq_id(Long seq_id) {
      this.seq_id = seq_id;
      return this;
    }

    public Builder status(StageStatus status) {
      this.status = status;
      return this;
    }

    /**
     * Rejects null elements up front, then keeps the caller's list itself rather than a copy;
     * build copies it, so changes made after build do not affect the message.
     */
    public Builder users(List<UserStageInfo> users) {
      Internal.checkElementsNotNull(users);
      this.users = users;
      return this;
    }

    public Builder next_tick_time(Long next_tick_time) {
      this.next_tick_time = next_tick_time;
      return this;
    }

    public Builder teachers(List<TeacherStageInfo> teachers) {
      Internal.checkElementsNotNull(teachers);
      this.teachers = teachers;
      return this;
    }

    @Override
    public Stage build() {
      return new Stage(room_id, seq_id, status, users, next_tick_time, teachers, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Stage extends ProtoAdapter<Stage> {
    public ProtoAdapter_Stage() {
      super(FieldEncoding.LENGTH_DELIMITED, Stage.class);
    }

    /**
     * asRepeated counts a separate tagged entry for each list element, and an empty list counts 0.
     */
    @Override
    public int encodedSize(Stage value) {
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.room_id)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.seq_id)
          + StageStatus.ADAPTER.encodedSizeWithTag(3, value.status)
          + UserStageInfo.ADAPTER.asRepeated().encodedSizeWithTag(4, value.users)
          + ProtoAdapter.INT64.encodedSizeWithTag(5, value.next_tick_time)
          + TeacherStageInfo.ADAPTER.asRepeated().encodedSizeWithTag(6, value.teachers)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Stage value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.seq_id);
      StageStatus.ADAPTER.encodeWithTag(writer, 3, value.status);
      // Each user becomes its own tag-4 entry, written in list order.
      UserStageInfo.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.users);
      ProtoAdapter.INT64.encodeWithTag(writer, 5, value.next_tick_time);
      TeacherStageInfo.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.teachers);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Stage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Known tags fill the builder and the rest are collected through the reader's unknown-field
      // buffer.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.room_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.seq_id(ProtoAdapter.INT64.decode(reader)); break;
          case 3: {
            // An unrecognized status number is kept as an unknown varint under tag 3, and status
            // keeps its earlier value.
            try {
              builder.status(StageStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Each tag-4 entry appends one element instead of replacing the list, so three tag-4
          // entries give three users in wire order.
          case 4: builder.users.add(UserStageInfo.ADAPTER.decode(reader)); break;
          case 5: builder.next_tick_time(ProtoAdapter.INT64.decode(reader)); break;
          case 6: builder.teachers.add(TeacherStageInfo.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    /**
     * Replaces each element of both lists with its adapter's redacted form inside the builder's
     * mutable copies; scalar fields are kept and unknown fields are dropped.
     */
    @Override
    public Stage redact(Stage value) {
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.users, UserStageInfo.ADAPTER);
      Internal.redactElements(builder.teachers, TeacherStageInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
