/*
 * Defines an immutable protobuf message, read and written with Wire, that asks for one user's
 * local state by carrying a room id string under tag 1 and a user id string under tag 2. Values
 * are assembled in the nested Builder, which starts both ids at "". The private adapter in ADAPTER
 * encodes, decodes and redacts them and also backs the Parcelable CREATOR. Tags unknown to this
 * class are kept as unknown fields and written back out. The overridden methods first ask
 * PatchProxy for a redirect and return its result when it reports support.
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

import okio.ByteString;

/**
* 获取用户本地状态
 **/
public final class GetUserLocalInfoRequest extends AndroidMessage<GetUserLocalInfoRequest, GetUserLocalInfoRequest.Builder> {
  /**
   * Static hook handed to every PatchProxy.proxy call in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  public static final ProtoAdapter<GetUserLocalInfoRequest> ADAPTER = new ProtoAdapter_GetUserLocalInfoRequest();

  /**
   * Must follow ADAPTER, since static fields initialise in declaration order and an earlier
   * CREATOR would capture null.
   */
  public static final Parcelable.Creator<GetUserLocalInfoRequest> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * Used only by Builder, so a decoded request lacking tag 1 or 2 has "" there, while the
   * constructors accept null.
   */
  public static final String DEFAULT_ROOM_ID = "";

  public static final String DEFAULT_USER_ID = "";

  /**
   * 课堂id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String room_id;

  /**
   * 用户ID
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String user_id;

  /**
   * Same as the full constructor with no unknown fields.
   */
  public GetUserLocalInfoRequest(String room_id, String user_id) {
    this(room_id, user_id, ByteString.EMPTY);
  }

  public GetUserLocalInfoRequest(String room_id, String user_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.room_id = room_id;
    this.user_id = user_id;
  }

  @Override
  public Builder newBuilder() {
    patch$Redirect: {
      // A supported proxy result is returned as is and the builder copy below never happens.
      PatchProxyResult result=PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,15226);
      if (!result.isSupported) {
      } else {
        return (Builder) result.result;
      }
    }
    Builder builder = new Builder();
    builder.room_id = room_id;
    builder.user_id = user_id;
    // Copying unknown fields means newBuilder followed by build reproduces the same bytes.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    patch$Redirect: {
      PatchProxyResult result=PatchProxy.proxy(new Object[]{other},this,changeQuickRedirect,false,15227);
      if (!result.isSupported) {
      } else {
        return (Boolean) result.result;
      }
    }
    if (other == this) return true;
    if (!(other instanceof GetUserLocalInfoRequest)) return false;
    GetUserLocalInfoRequest o = (GetUserLocalInfoRequest) other;
    // Unknown fields are part of equality; the ids are compared with Internal.equals so either may
    // be null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(room_id, o.room_id)
        && Internal.equals(user_id, o.user_id);
  }

  @Override
  public int hashCode() {
    patch$Redirect: {
      PatchProxyResult result=PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,15228);
      if (!result.isSupported) {
      } else {
        return (Integer) result.result;
      }
    }
    // Cached in the inherited hashCode field, with 0 meaning not yet computed. The hash is
    // unknownFields' hash times 37 plus room_id's, all times 37 plus user_id's, with null counting
    // as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (room_id != null ? room_id.hashCode() : 0);
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    patch$Redirect: {
      PatchProxyResult result=PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,15229);
      if (!result.isSupported) {
      } else {
        return (String) result.result;
      }
    }
    // Each present id is appended after ", ", and replace(0, 2, ...) turns the leading separator
    // into the class name. For example, room_id "r1" alone gives
    // "GetUserLocalInfoRequest{room_id=r1}", and both ids null gives "GetUserLocalInfoRequest{}".
    StringBuilder builder = new StringBuilder();
    if (room_id != null) builder.append(", room_id=").append(room_id);
    if (user_id != null) builder.append(", user_id=").append(user_id);
    return builder.replace(0, 2, "GetUserLocalInfoRequest{").append('}').toString();
  }

  private static final class ProtoAdapter_GetUserLocalInfoRequest extends ProtoAdapter<GetUserLocalInfoRequest> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ProtoAdapter_GetUserLocalInfoRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetUserLocalInfoRequest.class);
    }

    @Override
    public int encodedSize(GetUserLocalInfoRequest value) {
      patch$Redirect: {
        PatchProxyResult result=PatchProxy.proxy(new Object[]{value},this,changeQuickRedirect,false,15231);
        if (!result.isSupported) {
        } else {
          return (Integer) result.result;
        }
      }
      // Must match encode: the two tagged string sizes plus the raw unknown-field bytes.
      int result= ProtoAdapter.STRING.encodedSizeWithTag(1, value.room_id)+ ProtoAdapter.STRING.encodedSizeWithTag(2, value.user_id)+value.unknownFields().size();
      return result;
    }

    @Override
    public void encode(ProtoWriter writer, GetUserLocalInfoRequest value) throws IOException {
      patch$Redirect: {
        PatchProxyResult result=PatchProxy.proxy(new Object[]{writer,value},this,changeQuickRedirect,false,15232);
        if (!result.isSupported) {
        } else {
          return;
        }
      }
      // Fields are written in tag order, followed by the unknown fields as already-encoded bytes.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.user_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetUserLocalInfoRequest decode(ProtoReader reader) throws IOException {
      patch$Redirect: {
        PatchProxyResult result=PatchProxy.proxy(new Object[]{reader},this,changeQuickRedirect,false,15233);
        if (!result.isSupported) {
        } else {
          return (GetUserLocalInfoRequest) result.result;
        }
      }
      Builder builder=new Builder();
      // The token pairs this beginMessage with endMessageAndGetUnknownFields after the loop.
      long token=reader.beginMessage();
      while (true) {
        int tag=reader.nextTag();
        // -1 marks the end of this message's bytes.
        if (tag==-1) {
          break;
        }
        switch (tag) {
        case 1: 
          // If tag 1 appears twice, the later value replaces the earlier one in the builder.
          builder.room_id(ProtoAdapter.STRING.decode(reader));
          break;
        case 2: 
          builder.user_id(ProtoAdapter.STRING.decode(reader));
          break;
        default: 
          // Unrecognised tags are skipped but kept, and they reappear through the unknown fields
          // added after the loop.
          reader.readUnknownField(tag);
          break;
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GetUserLocalInfoRequest redact(GetUserLocalInfoRequest value) {
      patch$Redirect: {
        PatchProxyResult result=PatchProxy.proxy(new Object[]{value},this,changeQuickRedirect,false,15234);
        if (!result.isSupported) {
        } else {
          return (GetUserLocalInfoRequest) result.result;
        }
      }
      // Neither id is treated as sensitive; redaction here only removes unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<GetUserLocalInfoRequest, Builder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String room_id;

    public String user_id;

    /**
     * Both ids start at "", which is what a decoded request shows for a missing tag.
     */
    public Builder() {
      this.room_id = DEFAULT_ROOM_ID;
      this.user_id = DEFAULT_USER_ID;
    }

    /**
     * 课堂id
     */
    public Builder room_id(String room_id) {
      this.room_id = room_id;
      return this;
    }

    /**
     * 用户ID
     */
    public Builder user_id(String user_id) {
      this.user_id = user_id;
      return this;
    }

    @Override
    public GetUserLocalInfoRequest build() {
      GetUserLocalInfoRequest request;
      patch$Redirect: {
        PatchProxyResult result=PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,15230);
        if (!result.isSupported) {
        } else {
          return (GetUserLocalInfoRequest) result.result;
        }
      }
      // The message gets the builder's ids as they are, null included, together with any unknown
      // fields gathered during decode.
      request = new GetUserLocalInfoRequest(room_id, user_id, super.buildUnknownFields());
      return request;
    }
  }
}
