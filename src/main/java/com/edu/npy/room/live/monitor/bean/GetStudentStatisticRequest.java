/*
 * Models a protobuf request for per-student statistics: paging by offset and limit, a room id, an
 * app id and a list of user ids. Instances are immutable. Callers fill a Builder, whose defaults
 * are 0 and empty text, and build() passes those values plus any unknown fields to the
 * constructor. The nested adapter turns messages into protobuf bytes and back, and the same
 * adapter backs CREATOR, so Android parcels carry the encoded bytes. Every public method first
 * offers its call to PatchProxy and returns a registered replacement's result when it is
 * supported.
 */
package com.edu.npy.room.live.monitor.bean;

import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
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

public final class GetStudentStatisticRequest extends AndroidMessage<GetStudentStatisticRequest, GetStudentStatisticRequest.Builder> {
  /**
   * One adapter is shared by encoding, decoding, parceling and the superclass. It must be declared
   * before CREATOR, because static initialisers run in text order and CREATOR reads it.
   */
  public static final ProtoAdapter<GetStudentStatisticRequest> ADAPTER = new ProtoAdapter_GetStudentStatisticRequest();

  public static final Parcelable.Creator<GetStudentStatisticRequest> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * Only Builder uses these defaults, so a message made straight through the constructor can still
   * hold null in these fields.
   */
  public static final Integer DEFAULT_OFFSET = 0;

  public static final Integer DEFAULT_LIMIT = 0;

  public static final String DEFAULT_ROOM_ID = "";

  public static final Integer DEFAULT_APP_ID = 0;

  /**
   * While this is null, PatchProxy reports no replacement and each method runs its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer offset;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer limit;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String room_id;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer app_id;

  /**
   * Tag 5 is repeated, so each user id is written as its own field occurrence, since strings
   * cannot use packed encoding.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> user_id_list;

  public GetStudentStatisticRequest(Integer offset, Integer limit, String room_id,
      Integer app_id, List<String> user_id_list) {
    this(offset, limit, room_id, app_id, user_id_list, ByteString.EMPTY);
  }

  public GetStudentStatisticRequest(Integer offset, Integer limit, String room_id,
      Integer app_id, List<String> user_id_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.offset = offset;
    this.limit = limit;
    this.room_id = room_id;
    this.app_id = app_id;
    // Unmodifiable copy, so later changes to the caller's or builder's list never show through
    // this message.
    this.user_id_list = Internal.immutableCopyOf("user_id_list", user_id_list);
  }

  @Override
  public Builder newBuilder() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15205);
    if (proxy.isSupported) {
      return (GetStudentStatisticRequest.Builder) proxy.result;
    }
    Builder builder = new Builder();
    builder.offset = offset;
    builder.limit = limit;
    builder.room_id = room_id;
    builder.app_id = app_id;
    // Mutable copy, so adding ids on the builder leaves this message's list unchanged.
    builder.user_id_list = Internal.copyOf(user_id_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 15206);
    if (proxy.isSupported) {
      return (Boolean) proxy.result;
    }
    if (other == this) return true;
    if (!(other instanceof GetStudentStatisticRequest)) return false;
    GetStudentStatisticRequest o = (GetStudentStatisticRequest) other;
    // Unknown fields count toward equality, so two requests with the same known fields but
    // different unrecognised bytes are unequal. Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(offset, o.offset)
        && Internal.equals(limit, o.limit)
        && Internal.equals(room_id, o.room_id)
        && Internal.equals(app_id, o.app_id)
        && user_id_list.equals(o.user_id_list);
  }

  @Override
  public int hashCode() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15207);
    if (proxy.isSupported) {
      return (Integer) proxy.result;
    }
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // message whose real hash is 0 just recomputes it each time. Each field folds in as
    // result*37+h: with unknown-field hash u, offset 5 and limit 10, the first steps give u*37+5
    // and then (u*37+5)*37+10. A null field adds 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (offset != null ? offset.hashCode() : 0);
      result = result * 37 + (limit != null ? limit.hashCode() : 0);
      result = result * 37 + (room_id != null ? room_id.hashCode() : 0);
      result = result * 37 + (app_id != null ? app_id.hashCode() : 0);
      result = result * 37 + user_id_list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15208);
    if (proxy.isSupported) {
      return (String) proxy.result;
    }
    // Each present field is appended with a leading ", ", and the first two characters are then
    // replaced by the class name and a brace. For example, offset 0 and limit 20 give
    // GetStudentStatisticRequest{offset=0, limit=20}. If nothing is appended, the replace still
    // works on the empty buffer and yields GetStudentStatisticRequest{}.
    StringBuilder builder = new StringBuilder();
    if (offset != null) builder.append(", offset=").append(offset);
    if (limit != null) builder.append(", limit=").append(limit);
    if (room_id != null) builder.append(", room_id=").append(room_id);
    if (app_id != null) builder.append(", app_id=").append(app_id);
    if (!user_id_list.isEmpty()) builder.append(", user_id_list=").append(user_id_list);
    return builder.replace(0, 2, "GetStudentStatisticRequest{").append('}').toString();
  }

  private static final class ProtoAdapter_GetStudentStatisticRequest extends ProtoAdapter<GetStudentStatisticRequest> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ProtoAdapter_GetStudentStatisticRequest() {
      // Length-delimited because a message nested inside another is written as one byte block.
      super(FieldEncoding.LENGTH_DELIMITED, GetStudentStatisticRequest.class);
    }

    @Override
    public int encodedSize(@SuppressWarnings("NullableProblems") GetStudentStatisticRequest value) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 15211);
      if (proxy.isSupported) {
        return (Integer) proxy.result;
      }
      // Null fields add nothing, because encodedSizeWithTag gives 0 for null. This total must
      // match what encode writes, so any new field has to be added to both methods.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.offset)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.limit)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.room_id)
          + ProtoAdapter.INT32.encodedSizeWithTag(4, value.app_id)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(5, value.user_id_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(@SuppressWarnings("NullableProblems") ProtoWriter writer,
        @SuppressWarnings("NullableProblems") GetStudentStatisticRequest value) throws IOException {
      if (PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 15212).isSupported) {
        return;
      }
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.offset);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.limit);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.room_id);
      ProtoAdapter.INT32.encodeWithTag(writer, 4, value.app_id);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, value.user_id_list);
      // Unknown fields kept from decoding are written back raw after the known tags, so fields
      // this class does not define survive a decode and re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    @SuppressWarnings("NullableProblems")
    public GetStudentStatisticRequest decode(@SuppressWarnings("NullableProblems") ProtoReader reader) throws IOException {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 15213);
      if (proxy.isSupported) {
        return (GetStudentStatisticRequest) proxy.result;
      }
      // Starting from a fresh Builder means fields absent from the bytes come out as the Builder
      // defaults (0 or empty text), not null.
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. A scalar tag seen twice keeps its last
      // value, while each tag 5 occurrence appends another id.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.offset(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.limit(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.room_id(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.app_id(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.user_id_list.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // The reader records skipped fields, and endMessageAndGetUnknownFields collects them
            // after the loop.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GetStudentStatisticRequest redact(GetStudentStatisticRequest value) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 15214);
      if (proxy.isSupported) {
        return (GetStudentStatisticRequest) proxy.result;
      }
      // No field is marked redacted, so redaction only drops the unknown fields and keeps every
      // value.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<GetStudentStatisticRequest, Builder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Integer offset;

    public Integer limit;

    public String room_id;

    public Integer app_id;

    public List<String> user_id_list;

    public Builder() {
      // These defaults are non-null, so a message built without setting a field holds 0 or empty
      // text rather than null.
      offset = DEFAULT_OFFSET;
      limit = DEFAULT_LIMIT;
      room_id = DEFAULT_ROOM_ID;
      app_id = DEFAULT_APP_ID;
      user_id_list = Internal.newMutableList();
    }

    public Builder offset(Integer offset) {
      this.offset = offset;
      return this;
    }

    public Builder limit(Integer limit) {
      this.limit = limit;
      return this;
    }

    public Builder room_id(String room_id) {
      this.room_id = room_id;
      return this;
    }

    public Builder app_id(Integer app_id) {
      this.app_id = app_id;
      return this;
    }

    public Builder user_id_list(List<String> user_id_list) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{user_id_list}, this, changeQuickRedirect, false, 15209);
      if (proxy.isSupported) {
        return (GetStudentStatisticRequest.Builder) proxy.result;
      }

      // Rejects a list that holds a null element before storing it. The list is kept as given and
      // is copied only when build passes it to the constructor.
      Internal.checkElementsNotNull(user_id_list);
      this.user_id_list = user_id_list;
      return this;
    }

    @Override
    public GetStudentStatisticRequest build() {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15210);
      if (proxy.isSupported) {
        return (GetStudentStatisticRequest) proxy.result;
      }
      // buildUnknownFields returns the bytes gathered through addUnknownFields, which is how
      // decode and newBuilder carry unrecognised data into the new message.
      return new GetStudentStatisticRequest(offset, limit, room_id, app_id, user_id_list, super.buildUnknownFields());
    }
  }
}
