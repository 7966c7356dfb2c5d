/*
 * Defines an immutable protobuf message, read and written with Wire, that carries an error code,
 * an error tip, a class head count and two maps keyed by user id string: one to UserStatistic and
 * one to UserRoomInfo. Values are assembled in the nested Builder, whose fields start at the
 * DEFAULT_ constants and empty mutable maps. The private adapter held in ADAPTER sizes, encodes,
 * decodes and redacts them, and also backs the Parcelable CREATOR. Tags 1, 2, 5, 10 and 11 must
 * agree across encodedSize, encode and decode. The overridden methods and the two map setters
 * first ask PatchProxy for a redirect and return its result when it reports support.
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

import edu.drariza.common.ErrNo;
import edu.drariza.student.list.UserRoomInfo;
import edu.drariza.student.list.UserStatistic;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

/**
* 统计用户信息
 **/
public final class GetStudentStatisticResponse extends AndroidMessage<GetStudentStatisticResponse, GetStudentStatisticResponse.Builder> {
  /**
   * Static hook handed to every PatchProxy.proxy call in this class; whether each guarded body
   * runs depends on it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  public static final ProtoAdapter<GetStudentStatisticResponse> ADAPTER = new ProtoAdapter_GetStudentStatisticResponse();

  /**
   * Must stay declared after ADAPTER, because static fields initialise in order and this line
   * would otherwise capture a null adapter.
   */
  public static final Parcelable.Creator<GetStudentStatisticResponse> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are applied only by Builder, so a decoded message missing tags 1, 2 or 5 reads
   * as SUCCESS, "" and 0, while the public constructors keep whatever is passed, null included.
   */
  public static final ErrNo DEFAULT_ERR_NO = ErrNo.SUCCESS;

  public static final String DEFAULT_ERR_TIPS = "";

  public static final Integer DEFAULT_TOTAL = 0;

  /**
   * 通用错误码
   */
  @WireField(
      tag = 1,
      adapter = "edu.drariza.common.ErrNo#ADAPTER"
  )
  public final ErrNo err_no;

  /**
   * 错误提示
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String err_tips;

  /**
   * 班上总人数
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer total;

  /**
   * user_id:statistic
   */
  @WireField(
      tag = 10,
      adapter = "edu.drariza.student.list.UserStatistic#ADAPTER",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, UserStatistic> user_statistic_map;

  /**
   * user_id:room_info
   */
  @WireField(
      tag = 11,
      adapter = "edu.drariza.student.list.UserRoomInfo#ADAPTER",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, UserRoomInfo> user_room_map;

  /**
   * Same as the full constructor with no unknown fields.
   */
  public GetStudentStatisticResponse(ErrNo err_no, String err_tips, Integer total, Map<String, UserStatistic> user_statistic_map, Map<String, UserRoomInfo> user_room_map) {
    this(err_no, err_tips, total, user_statistic_map, user_room_map, ByteString.EMPTY);
  }

  /**
   * Scalar fields may end up null, but equals, hashCode and toString call methods on both maps
   * without null checks, so they rely on Internal.immutableCopyOf returning a map here.
   */
  public GetStudentStatisticResponse(ErrNo err_no, String err_tips, Integer total, Map<String, UserStatistic> user_statistic_map, Map<String, UserRoomInfo> user_room_map, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.err_no = err_no;
    this.err_tips = err_tips;
    this.total = total;
    this.user_statistic_map = Internal.immutableCopyOf("user_statistic_map", user_statistic_map);
    this.user_room_map = Internal.immutableCopyOf("user_room_map", user_room_map);
  }

  @Override
  public Builder newBuilder() {
    patch$Redirect: {
      // When the proxy result reports isSupported, its value is returned and the body below is
      // skipped; otherwise the empty branch falls through to the normal code.
      PatchProxyResult result=PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,15215);
      if (!result.isSupported) {
      } else {
        return (Builder) result.result;
      }
    }
    Builder builder = new Builder();
    builder.err_no = err_no;
    builder.err_tips = err_tips;
    builder.total = total;
    // The builder gets its maps through Internal.copyOf because redact and the decode path change
    // the builder's maps in place, while the message's own maps are read-only.
    builder.user_statistic_map = Internal.copyOf(user_statistic_map);
    builder.user_room_map = Internal.copyOf(user_room_map);
    // Carrying unknown fields over lets a message pass through newBuilder and build without losing
    // tags this class does not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    patch$Redirect: {
      PatchProxyResult result=PatchProxy.proxy(new Object[]{other},this,changeQuickRedirect,false,15216);
      if (!result.isSupported) {
      } else {
        return (Boolean) result.result;
      }
    }
    if (other == this) return true;
    if (!(other instanceof GetStudentStatisticResponse)) return false;
    GetStudentStatisticResponse o = (GetStudentStatisticResponse) other;
    // Unknown fields take part in equality, so two messages with equal named fields but different
    // unknown bytes are not equal; Internal.equals lets the scalars be null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(err_no, o.err_no)
        && Internal.equals(err_tips, o.err_tips)
        && Internal.equals(total, o.total)
        && user_statistic_map.equals(o.user_statistic_map)
        && user_room_map.equals(o.user_room_map);
  }

  @Override
  public int hashCode() {
    patch$Redirect: {
      PatchProxyResult result=PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,15217);
      if (!result.isSupported) {
      } else {
        return (Integer) result.result;
      }
    }
    // The hash is cached in the inherited hashCode field with 0 meaning not yet computed, so a
    // message whose hash works out to 0 is recomputed on every call. Each field folds in as result
    // * 37 + fieldHash, and a null scalar adds 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (err_no != null ? err_no.hashCode() : 0);
      result = result * 37 + (err_tips != null ? err_tips.hashCode() : 0);
      result = result * 37 + (total != null ? total.hashCode() : 0);
      result = result * 37 + user_statistic_map.hashCode();
      result = result * 37 + user_room_map.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    patch$Redirect: {
      PatchProxyResult result=PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,15218);
      if (!result.isSupported) {
      } else {
        return (String) result.result;
      }
    }
    // Every present part is appended with a leading ", ", which the replace below swaps for the
    // class name. With only total set to 3, ", total=3" becomes
    // "GetStudentStatisticResponse{total=3}". With nothing set, the clamped replace on the empty
    // builder gives "GetStudentStatisticResponse{}". Empty maps are left out.
    StringBuilder builder = new StringBuilder();
    if (err_no != null) builder.append(", err_no=").append(err_no);
    if (err_tips != null) builder.append(", err_tips=").append(err_tips);
    if (total != null) builder.append(", total=").append(total);
    if (!user_statistic_map.isEmpty()) builder.append(", user_statistic_map=").append(user_statistic_map);
    if (!user_room_map.isEmpty()) builder.append(", user_room_map=").append(user_room_map);
    return builder.replace(0, 2, "GetStudentStatisticResponse{").append('}').toString();
  }

  private static final class ProtoAdapter_GetStudentStatisticResponse extends ProtoAdapter<GetStudentStatisticResponse> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Map adapters with string keys are built once per adapter instance and reused for every size,
     * encode and decode call on tags 10 and 11.
     */
    private final ProtoAdapter<Map<String, UserStatistic>> user_statistic_map = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, UserStatistic.ADAPTER);

    private final ProtoAdapter<Map<String, UserRoomInfo>> user_room_map = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, UserRoomInfo.ADAPTER);

    public ProtoAdapter_GetStudentStatisticResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GetStudentStatisticResponse.class);
    }

    @Override
    public int encodedSize(GetStudentStatisticResponse value) {
      patch$Redirect: {
        PatchProxyResult result=PatchProxy.proxy(new Object[]{value},this,changeQuickRedirect,false,15222);
        if (!result.isSupported) {
        } else {
          return (Integer) result.result;
        }
      }
      // The total is the sum of each field's tagged size plus the raw length of the unknown
      // fields, and must cover exactly what encode writes.
      int result= ErrNo.ADAPTER.encodedSizeWithTag(1, value.err_no)+ ProtoAdapter.STRING.encodedSizeWithTag(2, value.err_tips)+ ProtoAdapter.INT32.encodedSizeWithTag(5, value.total)+ this.user_statistic_map.encodedSizeWithTag(10, value.user_statistic_map)+ this.user_room_map.encodedSizeWithTag(11, value.user_room_map)+value.unknownFields().size();
      return result;
    }

    @Override
    public void encode(ProtoWriter writer, GetStudentStatisticResponse value) throws IOException {
      patch$Redirect: {
        PatchProxyResult result=PatchProxy.proxy(new Object[]{writer,value},this,changeQuickRedirect,false,15223);
        if (!result.isSupported) {
        } else {
          return;
        }
      }
      // Fields are written in tag order; the unknown fields go last as raw bytes, already in wire
      // form.
      ErrNo.ADAPTER.encodeWithTag(writer, 1, value.err_no);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.err_tips);
      ProtoAdapter.INT32.encodeWithTag(writer, 5, value.total);
      this.user_statistic_map.encodeWithTag(writer, 10, value.user_statistic_map);
      this.user_room_map.encodeWithTag(writer, 11, value.user_room_map);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetStudentStatisticResponse decode(ProtoReader reader) throws IOException {
      patch$Redirect: {
        PatchProxyResult result=PatchProxy.proxy(new Object[]{reader},this,changeQuickRedirect,false,15224);
        if (!result.isSupported) {
        } else {
          return (GetStudentStatisticResponse) result.result;
        }
      }
      Builder builder=new Builder();
      // The token from beginMessage must be handed back to endMessageAndGetUnknownFields below to
      // close this message and collect what readUnknownField kept.
      long token=reader.beginMessage();
      while (true) {
        int tag=reader.nextTag();
        // nextTag returns -1 at the end of this message's bytes, which is the only way out of the
        // loop.
        if (tag==-1) {
          break;
        }
        switch (tag) {
        case 1: 
          try {
            builder.err_no(ErrNo.ADAPTER.decode(reader));
          } catch (ProtoAdapter.EnumConstantNotFoundException e) {
            // An enum number ErrNo does not know keeps err_no at its Builder default and is stored
            // as a varint unknown field instead of failing the decode. For example, a value of 999
            // under tag 1 is re-encoded unchanged.
            builder.addUnknownField(tag,FieldEncoding.VARINT,(long)e.value);
          }
          break;
        case 2: 
          builder.err_tips(ProtoAdapter.STRING.decode(reader));
          break;
        case 5: 
          builder.total(ProtoAdapter.INT32.decode(reader));
          break;
        case 10: 
          // Each tag-10 entry is merged with putAll rather than replacing the map, so entries
          // accumulate across repeats and a later entry for the same user id wins; tag 11 below
          // works the same way.
          builder.user_statistic_map.putAll(this.user_statistic_map.decode(reader));
          break;
        case 11: 
          builder.user_room_map.putAll(this.user_room_map.decode(reader));
          break;
        default: 
          // Unrecognised tags are skipped here but remembered, so they come back in the unknown
          // fields added after the loop.
          reader.readUnknownField(tag);
          break;
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GetStudentStatisticResponse redact(GetStudentStatisticResponse value) {
      patch$Redirect: {
        PatchProxyResult result=PatchProxy.proxy(new Object[]{value},this,changeQuickRedirect,false,15225);
        if (!result.isSupported) {
        } else {
          return (GetStudentStatisticResponse) result.result;
        }
      }
      // Map values are redacted in place through their own adapters, and unknown fields are
      // dropped; err_no, err_tips and total pass through unchanged.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.user_statistic_map, UserStatistic.ADAPTER);
      Internal.redactElements(builder.user_room_map, UserRoomInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable builder with public fields; build checks nothing and passes the fields straight on, so
   * a null scalar set here reaches the message as null.
   */
  public static final class Builder extends Message.Builder<GetStudentStatisticResponse, Builder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ErrNo err_no;

    public String err_tips;

    public Integer total;

    public Map<String, UserStatistic> user_statistic_map;

    public Map<String, UserRoomInfo> user_room_map;

    public Builder() {
      this.err_no = DEFAULT_ERR_NO;
      this.err_tips = DEFAULT_ERR_TIPS;
      this.total = DEFAULT_TOTAL;
      // Starting with empty mutable maps lets decode call putAll on them directly.
      this.user_statistic_map = Internal.newMutableMap();
      this.user_room_map = Internal.newMutableMap();
    }

    /**
     * 通用错误码
     */
    public Builder err_no(ErrNo err_no) {
      this.err_no = err_no;
      return this;
    }

    /**
     * 错误提示
     */
    public Builder err_tips(String err_tips) {
      this.err_tips = err_tips;
      return this;
    }

    /**
     * 班上总人数
     */
    public Builder total(Integer total) {
      this.total = total;
      return this;
    }

    /**
     * user_id:statistic
     */
    public Builder user_statistic_map(Map<String, UserStatistic> user_statistic_map) {
      patch$Redirect: {
        PatchProxyResult result=PatchProxy.proxy(new Object[]{user_statistic_map},this,changeQuickRedirect,false,15219);
        if (!result.isSupported) {
        } else {
          return (GetStudentStatisticResponse.Builder) result.result;
        }
      }
      // A null key or value is rejected before the map is stored. The map object itself is kept,
      // not copied, so later changes by the caller show through until build.
      Internal.checkElementsNotNull(user_statistic_map);
      this.user_statistic_map = user_statistic_map;
      return this;
    }

    /**
     * user_id:room_info
     */
    public Builder user_room_map(Map<String, UserRoomInfo> user_room_map) {
      patch$Redirect: {
        PatchProxyResult result=PatchProxy.proxy(new Object[]{user_room_map},this,changeQuickRedirect,false,15220);
        if (!result.isSupported) {
        } else {
          return (GetStudentStatisticResponse.Builder) result.result;
        }
      }
      Internal.checkElementsNotNull(user_room_map);
      this.user_room_map = user_room_map;
      return this;
    }

    @Override
    public GetStudentStatisticResponse build() {
      GetStudentStatisticResponse response;
      patch$Redirect: {
        PatchProxyResult result=PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,15221);
        if (!result.isSupported) {
        } else {
          return (GetStudentStatisticResponse) result.result;
        }
      }
      // buildUnknownFields supplies whatever addUnknownField and addUnknownFields gathered, such
      // as unknown tags seen during decode.
      response = new GetStudentStatisticResponse(err_no, err_tips, total, user_statistic_map, user_room_map, super.buildUnknownFields());
      return response;
    }
  }
}
