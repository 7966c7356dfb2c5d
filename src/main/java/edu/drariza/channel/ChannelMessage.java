/*
 * Defines a protobuf message sent on a channel, with Wire adapters for binary encoding and an
 * Android Parcelable creator. Callers fill a Builder, and its build() produces an immutable
 * ChannelMessage. ADAPTER writes fields by tags 1 to 9 and decodes them back through a fresh
 * Builder. Two nested enums give the payload encoding and the push target. Each has its own enum
 * adapter, and an unknown number for either becomes an unknown field during decode. Fields with
 * tags the adapter does not know are kept as raw bytes and written again on encode, so a decode
 * and encode round trip keeps them.
 */
package edu.drariza.channel;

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

/**
 * Instances cannot change after construction; newBuilder() is how a changed copy is derived.
 * Equality and hashing include the retained unknown-field bytes, so two messages with the same
 * known fields but different unknown fields are not equal.
 */
public final class ChannelMessage extends AndroidMessage<ChannelMessage, ChannelMessage.Builder> {
  public static final ProtoAdapter<ChannelMessage> ADAPTER = new ProtoAdapter_ChannelMessage();

  /**
   * Parcels are written and read back through ADAPTER.
   */
  public static final Parcelable.Creator<ChannelMessage> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants match the values the Builder constructor assigns, so a message built
   * without calling any setter carries these values.
   */
  public static final String DEFAULT_MSG_ID = "";

  public static final String DEFAULT_MSG_TYPE = "";

  public static final ByteString DEFAULT_PAYLOAD = ByteString.EMPTY;

  public static final String DEFAULT_ROOM_ID = "";

  public static final Long DEFAULT_SEND_TIMESTAMP = 0L;

  public static final EncodingType DEFAULT_ENCODING_TYPE = EncodingType.EncodingTypeUnknown;

  public static final PushType DEFAULT_PUSH_TYPE = PushType.PushTypeUnknown;

  /**
   * 消息ID
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String msg_id;

  /**
   * 消息类型
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String msg_type;

  /**
   * 消息负载
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString payload;

  /**
   * 接收者房间
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String room_id;

  /**
   * 消息发送时间戳
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long send_timestamp;

  /**
   * payload 编码类型
   */
  @WireField(
      tag = 6,
      adapter = "edu.drariza.channel.ChannelMessage$EncodingType#ADAPTER"
  )
  public final EncodingType encoding_type;

  /**
   * 推送类型
   */
  @WireField(
      tag = 7,
      adapter = "edu.drariza.channel.ChannelMessage$PushType#ADAPTER"
  )
  public final PushType push_type;

  /**
   * 接收者已收到的UserId 列表
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> received_user_id_list;

  /**
   * 接收者已收到的DeviceId 列表
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> received_device_id_list;

  /**
   * Meant for messages made in code: it passes ByteString.EMPTY, so the result has no unknown
   * fields.
   */
  public ChannelMessage(String msg_id, String msg_type, ByteString payload, String room_id,
      Long send_timestamp, EncodingType encoding_type, PushType push_type,
      List<String> received_user_id_list, List<String> received_device_id_list) {
    this(msg_id, msg_type, payload, room_id, send_timestamp, encoding_type, push_type, received_user_id_list, received_device_id_list, ByteString.EMPTY);
  }

  public ChannelMessage(String msg_id, String msg_type, ByteString payload, String room_id,
      Long send_timestamp, EncodingType encoding_type, PushType push_type,
      List<String> received_user_id_list, List<String> received_device_id_list,
      ByteString unknownFields) {
    // The adapter and the unknown bytes go to the superclass, which serves unknownFields() to
    // encode, equals and hashCode.
    super(ADAPTER, unknownFields);
    this.msg_id = msg_id;
    this.msg_type = msg_type;
    this.payload = payload;
    this.room_id = room_id;
    this.send_timestamp = send_timestamp;
    this.encoding_type = encoding_type;
    this.push_type = push_type;
    // The list arguments must not be null, because equals, hashCode and toString call methods on
    // these fields without null checks.
    this.received_user_id_list = Internal.immutableCopyOf("received_user_id_list", received_user_id_list);
    this.received_device_id_list = Internal.immutableCopyOf("received_device_id_list", received_device_id_list);
  }

  @Override
  public Builder newBuilder() {
    // Scalar values are immutable and are handed over as they are. The lists go through
    // Internal.copyOf before the builder holds them. Unknown fields are carried over, so
    // rebuilding keeps them.
    Builder builder = new Builder();
    builder.msg_id = msg_id;
    builder.msg_type = msg_type;
    builder.payload = payload;
    builder.room_id = room_id;
    builder.send_timestamp = send_timestamp;
    builder.encoding_type = encoding_type;
    builder.push_type = push_type;
    builder.received_user_id_list = Internal.copyOf(received_user_id_list);
    builder.received_device_id_list = Internal.copyOf(received_device_id_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ChannelMessage)) return false;
    ChannelMessage o = (ChannelMessage) other;
    // Unknown fields are compared first. Scalar fields use Internal.equals, which accepts null on
    // either side, while the lists are compared directly.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(msg_id, o.msg_id)
        && Internal.equals(msg_type, o.msg_type)
        && Internal.equals(payload, o.payload)
        && Internal.equals(room_id, o.room_id)
        && Internal.equals(send_timestamp, o.send_timestamp)
        && Internal.equals(encoding_type, o.encoding_type)
        && Internal.equals(push_type, o.push_type)
        && received_user_id_list.equals(o.received_user_id_list)
        && received_device_id_list.equals(o.received_device_id_list);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // message whose hash really is 0 is recomputed on each call. Each field folds in as result *
    // 37 + fieldHash, with null counting as 0. For example, with an unknown-field hash of 0 and a
    // msg_id hash of 5, the value after msg_id is 0 * 37 + 5 = 5.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (msg_id != null ? msg_id.hashCode() : 0);
      result = result * 37 + (msg_type != null ? msg_type.hashCode() : 0);
      result = result * 37 + (payload != null ? payload.hashCode() : 0);
      result = result * 37 + (room_id != null ? room_id.hashCode() : 0);
      result = result * 37 + (send_timestamp != null ? send_timestamp.hashCode() : 0);
      result = result * 37 + (encoding_type != null ? encoding_type.hashCode() : 0);
      result = result * 37 + (push_type != null ? push_type.hashCode() : 0);
      result = result * 37 + received_user_id_list.hashCode();
      result = result * 37 + received_device_id_list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present part gets a leading ", ", and the final replace swaps the first two characters
    // for "ChannelMessage{". Null scalars and empty lists are left out. With only msg_id "a" set
    // and everything else null or empty, ", msg_id=a" becomes "ChannelMessage{msg_id=a}". If
    // nothing is present, the builder is empty and replace only inserts the prefix, giving
    // "ChannelMessage{}".
    if (msg_id != null) builder.append(", msg_id=").append(msg_id);
    if (msg_type != null) builder.append(", msg_type=").append(msg_type);
    if (payload != null) builder.append(", payload=").append(payload);
    if (room_id != null) builder.append(", room_id=").append(room_id);
    if (send_timestamp != null) builder.append(", send_timestamp=").append(send_timestamp);
    if (encoding_type != null) builder.append(", encoding_type=").append(encoding_type);
    if (push_type != null) builder.append(", push_type=").append(push_type);
    if (!received_user_id_list.isEmpty()) builder.append(", received_user_id_list=").append(received_user_id_list);
    if (!received_device_id_list.isEmpty()) builder.append(", received_device_id_list=").append(received_device_id_list);
    return builder.replace(0, 2, "ChannelMessage{").append('}').toString();
  }

  /**
   * Value of field 6; the numbers, not the constant names, are what go on the wire.
   */
  public static enum EncodingType implements WireEnum {
    EncodingTypeUnknown(0),

    Json(1),

    Proto(2);

    public static final ProtoAdapter<EncodingType> ADAPTER = new ProtoAdapter_EncodingType();

    private final int value;

    private EncodingType(int value) {
      this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static EncodingType fromValue(int value) {
      // Returns null for any number other than 0, 1 or 2. The adapter turns that null into the
      // EnumConstantNotFoundException that decode catches.
      switch (value) {
        case 0: return EncodingTypeUnknown;
        case 1: return Json;
        case 2: return Proto;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }

    private static final class ProtoAdapter_EncodingType extends EnumAdapter<EncodingType> {
      ProtoAdapter_EncodingType() {
        super(EncodingType.class);
      }

      @Override
      protected EncodingType fromValue(int value) {
        return EncodingType.fromValue(value);
      }
    }
  }

  /**
   * Value of field 7, which is also encoded by its number.
   */
  public static enum PushType implements WireEnum {
    PushTypeUnknown(0),

    PushByRoomId(1),

    PushByUserId(2),

    PushByDeviceId(3);

    public static final ProtoAdapter<PushType> ADAPTER = new ProtoAdapter_PushType();

    private final int value;

    private PushType(int value) {
      this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static PushType fromValue(int value) {
      // Null for numbers outside 0 to 3, which decode then keeps as an unknown field instead of
      // failing.
      switch (value) {
        case 0: return PushTypeUnknown;
        case 1: return PushByRoomId;
        case 2: return PushByUserId;
        case 3: return PushByDeviceId;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }

    private static final class ProtoAdapter_PushType extends EnumAdapter<PushType> {
      ProtoAdapter_PushType() {
        super(PushType.class);
      }

      @Override
      protected PushType fromValue(int value) {
        return PushType.fromValue(value);
      }
    }
  }

  /**
   * Fields are public and mutable, and nothing is checked until build(). A scalar set to null is
   * left out of toString output.
   */
  public static final class Builder extends Message.Builder<ChannelMessage, Builder> {
    public String msg_id;

    public String msg_type;

    public ByteString payload;

    public String room_id;

    public Long send_timestamp;

    public EncodingType encoding_type;

    public PushType push_type;

    public List<String> received_user_id_list;

    public List<String> received_device_id_list;

    /**
     * Starts from the same values as the DEFAULT_ constants. The lists start mutable because
     * decode appends to them one element at a time.
     */
    public Builder() {
      msg_id = "";
      msg_type = "";
      payload = ByteString.EMPTY;
      room_id = "";
      send_timestamp = 0L;
      encoding_type = EncodingType.EncodingTypeUnknown;
      push_type = PushType.PushTypeUnknown;
      received_user_id_list = Internal.newMutableList();
      received_device_id_list = Internal.newMutableList();
    }

    /**
     * 消息ID
     */
    public Builder msg_id(String msg_id) {
      this.msg_id = msg_id;
      return this;
    }

    /**
     * 消息类型
     */
    public Builder msg_type(String msg_type) {
      this.msg_type = msg_type;
      return this;
    }

    /**
     * 消息负载
     */
    public Builder payload(ByteString payload) {
      this.payload = payload;
      return this;
    }

    /**
     * 接收者房间
     */
    public Builder room_id(String room_id) {
      this.room_id = room_id;
      return this;
    }

    /**
     * 消息发送时间戳
     */
    public Builder send_timestamp(Long send_timestamp) {
      this.send_timestamp = send_timestamp;
      return this;
    }

    /**
     * payload 编码类型
     */
    public Builder encoding_type(EncodingType encoding_type) {
      this.encoding_type = encoding_type;
      return this;
    }

    /**
     * 推送类型
     */
    public Builder push_type(PushType push_type) {
      this.push_type = push_type;
      return this;
    }

    /**
     * 接收者已收到的UserId 列表
     */
    public Builder received_user_id_list(List<String> received_user_id_list) {
      // Rejects a list holding null elements before storing it. The list itself is stored as
      // given, so later changes by the caller show up in the builder until build().
      Internal.checkElementsNotNull(received_user_id_list);
      this.received_user_id_list = received_user_id_list;
      return this;
    }

    /**
     * 接收者已收到的DeviceId 列表
     */
    public Builder received_device_id_list(List<String> received_device_id_list) {
      // Same element check as for the user id list.
      Internal.checkElementsNotNull(received_device_id_list);
      this.received_device_id_list = received_device_id_list;
      return this;
    }

    @Override
    public ChannelMessage build() {
      // buildUnknownFields() supplies the unknown bytes gathered through addUnknownFields and
      // addUnknownField, which decode fills.
      return new ChannelMessage(msg_id, msg_type, payload, room_id, send_timestamp, encoding_type, push_type, received_user_id_list, received_device_id_list, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ChannelMessage extends ProtoAdapter<ChannelMessage> {
    public ProtoAdapter_ChannelMessage() {
      // Messages are length-delimited when nested inside another message.
      super(FieldEncoding.LENGTH_DELIMITED, ChannelMessage.class);
    }

    @Override
    public int encodedSize(ChannelMessage value) {
      // Must add up exactly what encode writes, field for field, plus the raw unknown-field bytes
      // appended at the end. A field added to encode without a matching term here gives a wrong
      // length prefix.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.msg_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg_type)
          + ProtoAdapter.BYTES.encodedSizeWithTag(3, value.payload)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.room_id)
          + ProtoAdapter.INT64.encodedSizeWithTag(5, value.send_timestamp)
          + EncodingType.ADAPTER.encodedSizeWithTag(6, value.encoding_type)
          + PushType.ADAPTER.encodedSizeWithTag(7, value.push_type)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(8, value.received_user_id_list)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(9, value.received_device_id_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ChannelMessage value) throws IOException {
      // Fields go out in tag order 1 to 9, with each list element as its own tag 8 or tag 9
      // record, and then the unknown bytes as they are.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.msg_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg_type);
      ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.payload);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.room_id);
      ProtoAdapter.INT64.encodeWithTag(writer, 5, value.send_timestamp);
      EncodingType.ADAPTER.encodeWithTag(writer, 6, value.encoding_type);
      PushType.ADAPTER.encodeWithTag(writer, 7, value.push_type);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 8, value.received_user_id_list);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 9, value.received_device_id_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ChannelMessage decode(ProtoReader reader) throws IOException {
      // Starting from a new Builder means any tag missing from the input keeps its builder
      // default; for example, no tag 5 leaves send_timestamp at 0L.
      Builder builder = new Builder();
      // The token pairs beginMessage with endMessageAndGetUnknownFields, which returns the unknown
      // fields read inside this message.
      long token = reader.beginMessage();
      // nextTag() yields -1 once the message's bytes are used up. A repeated scalar tag overwrites
      // the earlier value, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.msg_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.msg_type(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.payload(ProtoAdapter.BYTES.decode(reader)); break;
          case 4: builder.room_id(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.send_timestamp(ProtoAdapter.INT64.decode(reader)); break;
          case 6: {
            try {
              // An encoding number this enum lacks, say 5, leaves encoding_type at its default and
              // keeps 5 as a varint unknown field under tag 6, so re-encoding writes it out again.
              builder.encoding_type(EncodingType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 7: {
            try {
              // Same for push_type; for example, value 9 is kept in the unknown fields as varint
              // tag 7.
              builder.push_type(PushType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Each occurrence of tag 8 or tag 9 adds one element, so the order on the wire becomes
          // the list order.
          case 8: builder.received_user_id_list.add(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.received_device_id_list.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are consumed here and collected into what
            // endMessageAndGetUnknownFields returns.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public ChannelMessage redact(ChannelMessage value) {
      // No field here is marked redacted, so redaction only drops unknown fields and keeps every
      // known value.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
