/*
 * Defines an immutable protocol-buffer message, built with the Wire library, that groups device,
 * network and RTC sub-messages with two string fields, and makes it Parcelable for Android.
 * Instances come from the Builder, whose build() calls the full constructor, or from
 * ADAPTER.decode, which reads tagged fields from a ProtoReader into a Builder and builds from it.
 * ADAPTER.encode and encodedSize walk the same five tags in order and then append any unknown
 * bytes kept from decoding. The only mutable state is the inherited hash cache, filled on the
 * first hashCode() call.
 */
package edu.drariza.devicedetect;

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

import okio.ByteString;

public final class CommonInfo extends AndroidMessage<CommonInfo, CommonInfo.Builder> {
  /**
   * This must stay above CREATOR, because static fields initialise in text order and newCreator
   * would otherwise receive a null adapter.
   */
  public static final ProtoAdapter<CommonInfo> ADAPTER = new ProtoAdapter_CommonInfo();

  public static final Parcelable.Creator<CommonInfo> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_SDK_VERSION = "";

  public static final String DEFAULT_ALOG_TIMESTAMP = "";

  @WireField(
      tag = 1,
      adapter = "edu.drariza.devicedetect.DeviceInfo#ADAPTER"
  )
  public final DeviceInfo device_info;

  @WireField(
      tag = 2,
      adapter = "edu.drariza.devicedetect.NetworkInfo#ADAPTER"
  )
  public final NetworkInfo network_info;

  @WireField(
      tag = 3,
      adapter = "edu.drariza.devicedetect.RtcInfo#ADAPTER"
  )
  public final RtcInfo rtc_info;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sdk_version;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String alog_timestamp;

  public CommonInfo(DeviceInfo device_info, NetworkInfo network_info, RtcInfo rtc_info,
      String sdk_version, String alog_timestamp) {
    this(device_info, network_info, rtc_info, sdk_version, alog_timestamp, ByteString.EMPTY);
  }

  public CommonInfo(DeviceInfo device_info, NetworkInfo network_info, RtcInfo rtc_info,
      String sdk_version, String alog_timestamp, ByteString unknownFields) {
    // Handing ADAPTER to the superclass binds this message to its codec, and unknownFields keeps
    // the bytes of undeclared tags so they survive a decode and re-encode.
    super(ADAPTER, unknownFields);
    this.device_info = device_info;
    this.network_info = network_info;
    this.rtc_info = rtc_info;
    this.sdk_version = sdk_version;
    this.alog_timestamp = alog_timestamp;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.device_info = device_info;
    builder.network_info = network_info;
    builder.rtc_info = rtc_info;
    builder.sdk_version = sdk_version;
    builder.alog_timestamp = alog_timestamp;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CommonInfo)) return false;
    CommonInfo o = (CommonInfo) other;
    // Unknown bytes take part in equality, so two messages whose declared fields match but whose
    // unrecognised tags differ are not equal; Internal.equals counts two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(device_info, o.device_info)
        && Internal.equals(network_info, o.network_info)
        && Internal.equals(rtc_info, o.rtc_info)
        && Internal.equals(sdk_version, o.sdk_version)
        && Internal.equals(alog_timestamp, o.alog_timestamp);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, and 0 means it has not been computed, so a
    // message whose hash really is 0 is recomputed on every call. Each step multiplies the running
    // value by 37 before adding the next field, and a null field adds 0, so the order of the
    // fields changes the result.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (device_info != null ? device_info.hashCode() : 0);
      result = result * 37 + (network_info != null ? network_info.hashCode() : 0);
      result = result * 37 + (rtc_info != null ? rtc_info.hashCode() : 0);
      result = result * 37 + (sdk_version != null ? sdk_version.hashCode() : 0);
      result = result * 37 + (alog_timestamp != null ? alog_timestamp.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field is appended with a leading ", ", and the replace below swaps those first
    // two characters for the class name. With only sdk_version set to "x", ", sdk_version=x"
    // becomes "CommonInfo{sdk_version=x}"; if every field is null, the empty buffer becomes
    // "CommonInfo{}".
    StringBuilder builder = new StringBuilder();
    if (device_info != null) builder.append(", device_info=").append(device_info);
    if (network_info != null) builder.append(", network_info=").append(network_info);
    if (rtc_info != null) builder.append(", rtc_info=").append(rtc_info);
    if (sdk_version != null) builder.append(", sdk_version=").append(sdk_version);
    if (alog_timestamp != null) builder.append(", alog_timestamp=").append(alog_timestamp);
    return builder.replace(0, 2, "CommonInfo{").append('}').toString();
  }

  private static final class ProtoAdapter_CommonInfo extends ProtoAdapter<CommonInfo> {
    public ProtoAdapter_CommonInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, CommonInfo.class);
    }

    @Override
    public int encodedSize(CommonInfo value) {
      // This sum must match the bytes that encode writes, because a nested copy of this message is
      // length-prefixed with this size.
      return DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
          + NetworkInfo.ADAPTER.encodedSizeWithTag(2, value.network_info)
          + RtcInfo.ADAPTER.encodedSizeWithTag(3, value.rtc_info)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.sdk_version)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.alog_timestamp)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CommonInfo value) throws IOException {
      // Fields are written in tag order, and a null field writes nothing. The kept unknown bytes
      // go out last, unchanged.
      DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info);
      NetworkInfo.ADAPTER.encodeWithTag(writer, 2, value.network_info);
      RtcInfo.ADAPTER.encodeWithTag(writer, 3, value.rtc_info);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.sdk_version);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.alog_timestamp);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CommonInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 when this message's bytes run out. A tag seen twice keeps only the
      // later value, and any tag other than 1 to 5 is read and retained instead of failing the
      // decode.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.device_info(DeviceInfo.ADAPTER.decode(reader)); break;
          case 2: builder.network_info(NetworkInfo.ADAPTER.decode(reader)); break;
          case 3: builder.rtc_info(RtcInfo.ADAPTER.decode(reader)); break;
          case 4: builder.sdk_version(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.alog_timestamp(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      // The token from beginMessage closes this message's scope and yields the unknown bytes
      // gathered in the loop.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public CommonInfo redact(CommonInfo value) {
      // Redaction works on a copy: each non-null sub-message goes through its own adapter's redact
      // and unknown bytes are dropped, while both strings are copied unchanged.
      Builder builder = value.newBuilder();
      if (builder.device_info != null) builder.device_info = DeviceInfo.ADAPTER.redact(builder.device_info);
      if (builder.network_info != null) builder.network_info = NetworkInfo.ADAPTER.redact(builder.network_info);
      if (builder.rtc_info != null) builder.rtc_info = RtcInfo.ADAPTER.redact(builder.rtc_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<CommonInfo, Builder> {
    public DeviceInfo device_info;

    public NetworkInfo network_info;

    public RtcInfo rtc_info;

    public String sdk_version;

    public String alog_timestamp;

    public Builder() {
      // Because of these defaults, a decoded message without tag 4 or 5 holds the builder's value
      // rather than null, although the public constructor still accepts null.
      sdk_version = "";
      alog_timestamp = "";
    }

    public Builder device_info(DeviceInfo device_info) {
      this.device_info = device_info;
      return this;
    }

    public Builder network_info(NetworkInfo network_info) {
      this.network_info = network_info;
      return this;
    }

    public Builder rtc_info(RtcInfo rtc_info) {
      this.rtc_info = rtc_info;
      return this;
    }

    public Builder sdk_version(String sdk_version) {
      this.sdk_version = sdk_version;
      return this;
    }

    public Builder alog_timestamp(String alog_timestamp) {
      this.alog_timestamp = alog_timestamp;
      return this;
    }

    @Override
    public CommonInfo build() {
      // No field is checked here, so any of the five may be null in the built message.
      return new CommonInfo(device_info, network_info, rtc_info, sdk_version, alog_timestamp, super.buildUnknownFields());
    }
  }
}
