/*
 * Holds one user's submitted clicker answer as an immutable Wire protobuf message. It comes with a
 * Builder for assembling it and a private ProtoAdapter that converts it to and from the wire
 * format under tags 1 to 9. Values flow from the Builder's setters through build() into the
 * constructor. decode fills a fresh Builder tag by tag, and newBuilder copies an instance back
 * into one. Each public method first asks PatchProxy whether the shared changeQuickRedirect
 * handles the call, and returns that result instead of running its own body when it does. Fields
 * absent from the wire keep the Builder defaults; answer has none and stays null.
 */
package com.edu.npy.answer.ui.bean;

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

public final class ClickerUserAnswer extends AndroidMessage<ClickerUserAnswer, ClickerUserAnswer.Builder> {
  /**
   * The one codec for this type: the constructor hands it to the superclass, CREATOR parcels
   * through it, and enclosing messages nest through it.
   */
  public static final ProtoAdapter<ClickerUserAnswer> ADAPTER = new ProtoAdapter_ClickerUserAnswer();

  /**
   * Lets Android rebuild the message from a Parcel by decoding with ADAPTER, so parceling and
   * protobuf encoding share one byte format.
   */
  public static final Parcelable.Creator<ClickerUserAnswer> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_* values are applied only by the Builder constructor; the public constructors
   * store whatever they are given, including null.
   */
  public static final String DEFAULT_ANSWER_ID = "";

  public static final String DEFAULT_CLICKER_ID = "";

  public static final String DEFAULT_USER_ID = "";

  public static final String DEFAULT_USER_NAME = "";

  public static final ByteString DEFAULT_ANSWER_LAYOUT = ByteString.EMPTY;

  public static final Long DEFAULT_SUBMIT_TIME_MS = 0L;

  public static final SubmitClickerType DEFAULT_SUBMIT_TYPE = SubmitClickerType.SubmitTypeUnknown;

  public static final ClickerType DEFAULT_CLICKER_TYPE = ClickerType.ClickerTypeUnknown;

  /**
   * 答案单主键
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String answer_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String clicker_id;

  /**
   * 用户id
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String user_id;

  /**
   * 用户名
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String user_name;

  /**
   * 答案
   */
  @WireField(
      tag = 5,
      adapter = "com.edu.npy.answer.ui.bean.ClickerAnswer#ADAPTER"
  )
  public final ClickerAnswer answer;

  /**
   * 布局信息
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString answer_layout;

  /**
   * 提交时间
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long submit_time_ms;

  /**
   * 提交方式
   */
  @WireField(
      tag = 8,
      adapter = "com.edu.npy.answer.ui.bean.SubmitClickerType#ADAPTER"
  )
  public final SubmitClickerType submit_type;

  /**
   * 答案卡类型
   */
  @WireField(
      tag = 9,
      adapter = "com.edu.npy.answer.ui.bean.ClickerType#ADAPTER"
  )
  public final ClickerType clicker_type;

  /**
   * Shorthand for the full constructor with no unknown fields, so an instance made here adds
   * nothing extra when re-encoded.
   */
  public ClickerUserAnswer(String answer_id, String clicker_id, String user_id, String user_name,
      ClickerAnswer answer, ByteString answer_layout, Long submit_time_ms,
      SubmitClickerType submit_type, ClickerType clicker_type) {
    this(answer_id, clicker_id, user_id, user_name, answer, answer_layout, submit_time_ms, submit_type, clicker_type, ByteString.EMPTY);
  }

  /**
   * Stores each argument as given, with no null checks or defaults. unknownFields carries tags
   * this class does not model, so they survive a decode and re-encode.
   */
  public ClickerUserAnswer(String answer_id, String clicker_id, String user_id, String user_name,
      ClickerAnswer answer, ByteString answer_layout, Long submit_time_ms,
      SubmitClickerType submit_type, ClickerType clicker_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.answer_id = answer_id;
    this.clicker_id = clicker_id;
    this.user_id = user_id;
    this.user_name = user_name;
    this.answer = answer;
    this.answer_layout = answer_layout;
    this.submit_time_ms = submit_time_ms;
    this.submit_type = submit_type;
    this.clicker_type = clicker_type;
  }

  /**
   * Static and shared by all instances; PatchProxy.proxy consults it at the top of each method
   * below, and when the result is not marked supported the method's own body runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public Builder newBuilder() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12124);
    if (proxyResult.isSupported) {
      return (Builder) proxyResult.result;
    }
    // Copies all nine fields plus the unknown fields, so calling build() on the untouched builder
    // yields an instance equal to this one.
    Builder builder = new Builder();
    builder.answer_id = answer_id;
    builder.clicker_id = clicker_id;
    builder.user_id = user_id;
    builder.user_name = user_name;
    builder.answer = answer;
    builder.answer_layout = answer_layout;
    builder.submit_time_ms = submit_time_ms;
    builder.submit_type = submit_type;
    builder.clicker_type = clicker_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 12125);
    if (proxyResult.isSupported) {
      return (boolean) proxyResult.result;
    }
    if (other == this) return true;
    if (!(other instanceof ClickerUserAnswer)) return false;
    ClickerUserAnswer o = (ClickerUserAnswer) other;
    // Unknown fields are compared first, then each field with null-safe Internal.equals. Two
    // messages that differ only in an unrecognised tag are therefore unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(answer_id, o.answer_id)
        && Internal.equals(clicker_id, o.clicker_id)
        && Internal.equals(user_id, o.user_id)
        && Internal.equals(user_name, o.user_name)
        && Internal.equals(answer, o.answer)
        && Internal.equals(answer_layout, o.answer_layout)
        && Internal.equals(submit_time_ms, o.submit_time_ms)
        && Internal.equals(submit_type, o.submit_type)
        && Internal.equals(clicker_type, o.clicker_type);
  }

  @Override
  public int hashCode() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12126);
    if (proxyResult.isSupported) {
      return (int) proxyResult.result;
    }
    // hashCode is the cache inherited from Message, and 0 means not yet computed, so a message
    // whose hash really is 0 is recomputed on every call. Caching holds because every field is
    // final. Each step multiplies the running value by 37 and adds the next field's hash, with
    // null counting as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (answer_id != null ? answer_id.hashCode() : 0);
      result = result * 37 + (clicker_id != null ? clicker_id.hashCode() : 0);
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      result = result * 37 + (user_name != null ? user_name.hashCode() : 0);
      result = result * 37 + (answer != null ? answer.hashCode() : 0);
      result = result * 37 + (answer_layout != null ? answer_layout.hashCode() : 0);
      result = result * 37 + (submit_time_ms != null ? submit_time_ms.hashCode() : 0);
      result = result * 37 + (submit_type != null ? submit_type.hashCode() : 0);
      result = result * 37 + (clicker_type != null ? clicker_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12127);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    StringBuilder builder = new StringBuilder();
    // Each non-null field is appended behind a ", " separator, and replace(0, 2, ...) then turns
    // the first separator into the class name. If every field is null the buffer is empty, replace
    // clamps its end to 0, and the output is ClickerUserAnswer{}.
    if (answer_id != null) builder.append(", answer_id=").append(answer_id);
    if (clicker_id != null) builder.append(", clicker_id=").append(clicker_id);
    if (user_id != null) builder.append(", user_id=").append(user_id);
    if (user_name != null) builder.append(", user_name=").append(user_name);
    if (answer != null) builder.append(", answer=").append(answer);
    if (answer_layout != null) builder.append(", answer_layout=").append(answer_layout);
    if (submit_time_ms != null) builder.append(", submit_time_ms=").append(submit_time_ms);
    if (submit_type != null) builder.append(", submit_type=").append(submit_type);
    if (clicker_type != null) builder.append(", clicker_type=").append(clicker_type);
    return builder.replace(0, 2, "ClickerUserAnswer{").append('}').toString();
  }

  /**
   * A mutable staging object. Setters return this for chaining and validate nothing, so any field
   * can be set to null.
   */
  public static final class Builder extends Message.Builder<ClickerUserAnswer, Builder> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String answer_id;

    public String clicker_id;

    public String user_id;

    public String user_name;

    public ClickerAnswer answer;

    public ByteString answer_layout;

    public Long submit_time_ms;

    public SubmitClickerType submit_type;

    public ClickerType clicker_type;

    /**
     * Because these defaults are set here, a decoded message with no tag 3 reads back user_id as
     * "" rather than null. answer is left null.
     */
    public Builder() {
      answer_id = DEFAULT_ANSWER_ID;
      clicker_id = DEFAULT_CLICKER_ID;
      user_id = DEFAULT_USER_ID;
      user_name = DEFAULT_USER_NAME;
      answer_layout = DEFAULT_ANSWER_LAYOUT;
      submit_time_ms = DEFAULT_SUBMIT_TIME_MS;
      submit_type = DEFAULT_SUBMIT_TYPE;
      clicker_type = DEFAULT_CLICKER_TYPE;
    }

    /**
     * 答案单主键
     */
    public Builder answer_id(String answer_id) {
      this.answer_id = answer_id;
      return this;
    }

    public Builder clicker_id(String clicker_id) {
      this.clicker_id = clicker_id;
      return this;
    }

    /**
     * 用户id
     */
    public Builder user_id(String user_id) {
      this.user_id = user_id;
      return this;
    }

    /**
     * 用户名
     */
    public Builder user_name(String user_name) {
      this.user_name = user_name;
      return this;
    }

    /**
     * 答案
     */
    public Builder answer(ClickerAnswer answer) {
      this.answer = answer;
      return this;
    }

    /**
     * 布局信息
     */
    public Builder answer_layout(ByteString answer_layout) {
      this.answer_layout = answer_layout;
      return this;
    }

    /**
     * 提交时间
     */
    public Builder submit_time_ms(Long submit_time_ms) {
      this.submit_time_ms = submit_time_ms;
      return this;
    }

    /**
     * 提交方式
     */
    public Builder submit_type(SubmitClickerType submit_type) {
      this.submit_type = submit_type;
      return this;
    }

    /**
     * 答案卡类型
     */
    public Builder clicker_type(ClickerType clicker_type) {
      this.clicker_type = clicker_type;
      return this;
    }

    @Override
    public ClickerUserAnswer build() {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12128);
      if (proxyResult.isSupported) {
        return (ClickerUserAnswer) proxyResult.result;
      }
      // Passes the fields as they stand at this moment, so later setter calls on the same builder
      // do not alter an instance already built.
      return new ClickerUserAnswer(answer_id, clicker_id, user_id, user_name, answer, answer_layout, submit_time_ms, submit_type, clicker_type, super.buildUnknownFields());
    }
  }

  /**
   * A stateless codec. LENGTH_DELIMITED means an enclosing message writes this one as a
   * length-prefixed block of bytes.
   */
  private static final class ProtoAdapter_ClickerUserAnswer extends ProtoAdapter<ClickerUserAnswer> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ProtoAdapter_ClickerUserAnswer() {
      super(FieldEncoding.LENGTH_DELIMITED, ClickerUserAnswer.class);
    }

    @Override
    public int encodedSize(ClickerUserAnswer value) {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 12129);
      if (proxyResult.isSupported) {
        return (int) proxyResult.result;
      }
      // The total must equal exactly the bytes encode writes, tag for tag, because a parent
      // writing this message as a length-prefixed field uses it as the prefix. Null fields
      // contribute 0 bytes.
      int size = 0;
      size += STRING.encodedSizeWithTag(1, value.answer_id);
      size += STRING.encodedSizeWithTag(2, value.clicker_id);
      size += STRING.encodedSizeWithTag(3, value.user_id);
      size += STRING.encodedSizeWithTag(4, value.user_name);
      size += ClickerAnswer.ADAPTER.encodedSizeWithTag(5, value.answer);
      size += BYTES.encodedSizeWithTag(6, value.answer_layout);
      size += INT64.encodedSizeWithTag(7, value.submit_time_ms);
      size += SubmitClickerType.ADAPTER.encodedSizeWithTag(8, value.submit_type);
      size += ClickerType.ADAPTER.encodedSizeWithTag(9, value.clicker_type);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, ClickerUserAnswer value) throws IOException {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 12130);
      if (proxyResult.isSupported) {
        return;
      }
      // Writes the tags in ascending order, and encodeWithTag writes nothing for a null value, so
      // an unset answer is simply absent. The retained unknown bytes are appended last.
      STRING.encodeWithTag(writer, 1, value.answer_id);
      STRING.encodeWithTag(writer, 2, value.clicker_id);
      STRING.encodeWithTag(writer, 3, value.user_id);
      STRING.encodeWithTag(writer, 4, value.user_name);
      ClickerAnswer.ADAPTER.encodeWithTag(writer, 5, value.answer);
      BYTES.encodeWithTag(writer, 6, value.answer_layout);
      INT64.encodeWithTag(writer, 7, value.submit_time_ms);
      SubmitClickerType.ADAPTER.encodeWithTag(writer, 8, value.submit_type);
      ClickerType.ADAPTER.encodeWithTag(writer, 9, value.clicker_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ClickerUserAnswer decode(ProtoReader reader) throws IOException {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 12131);
      if (proxyResult.isSupported) {
        return (ClickerUserAnswer) proxyResult.result;
      }
      // Starts from Builder defaults, so absent tags keep "", 0 or the Unknown enum constants. If
      // a tag appears twice, the later value overwrites the earlier one.
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.answer_id(STRING.decode(reader)); break;
          case 2: builder.clicker_id(STRING.decode(reader)); break;
          case 3: builder.user_id(STRING.decode(reader)); break;
          case 4: builder.user_name(STRING.decode(reader)); break;
          case 5: builder.answer(ClickerAnswer.ADAPTER.decode(reader)); break;
          case 6: builder.answer_layout(BYTES.decode(reader)); break;
          case 7: builder.submit_time_ms(INT64.decode(reader)); break;
          // An enum number with no matching constant raises EnumConstantNotFoundException. Instead
          // of failing the decode, the raw number is kept as a VARINT unknown field under tag 8,
          // and submit_type keeps its default. For example, if 7 had no constant, encode would
          // later write tag 8 with value 7 back out.
          case 8: {
            try {
              builder.submit_type(SubmitClickerType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // The same fallback for clicker_type: an unrecognised number is kept under tag 9 and the
          // field stays ClickerTypeUnknown.
          case 9: {
            try {
              builder.clicker_type(ClickerType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Any other tag is read and buffered by the reader, not dropped, and then attached as
          // unknown fields below.
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      // The token from beginMessage must be passed back here to close this message and collect the
      // unknown bytes buffered for it.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public ClickerUserAnswer redact(ClickerUserAnswer value) {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 12132);
      if (proxyResult.isSupported) {
        return (ClickerUserAnswer) proxyResult.result;
      }
      // Works on a copy: it redacts the nested answer through its own adapter and drops unknown
      // fields. No field of this message is marked redacted, so ids, names and times pass through
      // unchanged.
      Builder builder = value.newBuilder();
      if (builder.answer != null) builder.answer = ClickerAnswer.ADAPTER.redact(builder.answer);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
