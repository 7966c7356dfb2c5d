/*
 * Holds a versioned set of review answers as an immutable Wire protobuf message: repeated
 * ClickerUserAnswer entries under tag 1 and an int32 version under tag 2. The nested Builder
 * collects values, ProtoAdapter_TextClickerReviewAnswer converts messages to and from bytes, and
 * CREATOR reuses the adapter for Android parcels. The overridden methods and the list setter first
 * consult PatchProxy through changeQuickRedirect, returning a registered replacement result when
 * there is one.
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
import java.util.List;

import okio.ByteString;

public final class TextClickerReviewAnswer extends AndroidMessage<TextClickerReviewAnswer, TextClickerReviewAnswer.Builder> {

  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Declared before CREATOR so that newCreator receives an adapter that is already initialised.
   */
  public static final ProtoAdapter<TextClickerReviewAnswer> ADAPTER = new ProtoAdapter_TextClickerReviewAnswer();

  public static final Parcelable.Creator<TextClickerReviewAnswer> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * Only the Builder applies this default, so a decoded message lacking tag 2 reports version 0,
   * while the constructors keep whatever is passed, including null.
   */
  public static final Integer DEFAULT_VERSION = 0;

  @WireField(
      tag = 1,
      adapter = "com.edu.npy.answer.ui.bean.ClickerUserAnswer#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ClickerUserAnswer> review_answers;

  /**
   * 版本号
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer version;

  public TextClickerReviewAnswer(List<ClickerUserAnswer> review_answers, Integer version) {
    this(review_answers, version, ByteString.EMPTY);
  }

  public TextClickerReviewAnswer(List<ClickerUserAnswer> review_answers, Integer version,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stored as an immutable copy, so edits to the list passed in have no effect afterwards.
    this.review_answers = Internal.immutableCopyOf("review_answers", review_answers);
    this.version = version;
  }

  @Override
  public TextClickerReviewAnswer.Builder newBuilder() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12227);
    if (proxyResult.isSupported) {
      return (Builder)proxyResult.result;
    } else {
      Builder builder = new Builder();
      // The builder gets a mutable copy, so it can change the answers without altering this
      // instance. Unknown fields follow, so re-encoding keeps them.
      builder.review_answers = Internal.copyOf(this.review_answers);
      builder.version = this.version;
      builder.addUnknownFields(this.unknownFields());
      return builder;
    }
  }

  @Override
  public boolean equals(Object other) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 12228);
    if (proxyResult.isSupported) {
      return (Boolean)proxyResult.result;
    } else if (other == this) {
      return true;
    } else if (!(other instanceof TextClickerReviewAnswer)) {
      return false;
    } else {
      TextClickerReviewAnswer o = (TextClickerReviewAnswer)other;
      // Equality requires matching unknown fields, the same answers in the same order, and equal
      // versions.
      return !this.unknownFields().equals(o.unknownFields()) || !this.review_answers.equals(o.review_answers) || !Internal.equals(this.version, o.version) ? false : true;
    }
  }

  @Override
  public int hashCode() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12229);
    if (proxyResult.isSupported) {
      return (Integer)proxyResult.result;
    } else {
      // The hash is cached, with 0 meaning unset. For example, with unknown-field hash h, an empty
      // list (hash 1) and version 2, the result is (h*37+1)*37+2.
      int result = this.hashCode;
      if (result == 0) {
        result = this.unknownFields().hashCode();
        result = result * 37 + this.review_answers.hashCode();
        result = result * 37 + (this.version != null ? this.version.hashCode() : 0);
        this.hashCode = result;
      }

      return result;
    }
  }

  @Override
  public String toString() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12230);
    if (proxyResult.isSupported) {
      return (String)proxyResult.result;
    } else {
      StringBuilder builder = new StringBuilder();
      // An empty answer list and a null version are omitted. With neither present, the
      // leading-separator replace yields "TextClickerReviewAnswer{}".
      if (!this.review_answers.isEmpty()) {
        builder.append(", review_answers=");
        builder.append(this.review_answers);
      }

      if (this.version != null) {
        builder.append(", version=");
        builder.append(this.version);
      }

      return builder.replace(0, 2, "TextClickerReviewAnswer{").append('}').toString();
    }
  }

  private static final class ProtoAdapter_TextClickerReviewAnswer extends ProtoAdapter<TextClickerReviewAnswer> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ProtoAdapter_TextClickerReviewAnswer() {
      super(FieldEncoding.LENGTH_DELIMITED, TextClickerReviewAnswer.class);
    }

    @Override
    public int encodedSize(TextClickerReviewAnswer value) {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 12233);
      // Must match encode byte for byte: the repeated answers, the version, and the raw unknown
      // fields, since a nested message is prefixed with this length.
      return proxyResult.isSupported ? (Integer)proxyResult.result : ClickerUserAnswer.ADAPTER.asRepeated().encodedSizeWithTag(1, value.review_answers) + ProtoAdapter.INT32.encodedSizeWithTag(2, value.version) + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TextClickerReviewAnswer value) throws IOException {
      if (!PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 12234).isSupported) {
        ClickerUserAnswer.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.review_answers);
        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.version);
        // Unknown fields go last, so tags this class does not define survive a decode-encode round
        // trip.
        writer.writeBytes(value.unknownFields());
      }
    }

    @Override
    public TextClickerReviewAnswer decode(ProtoReader reader) throws IOException {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 12235);
      if (proxyResult.isSupported) {
        return (TextClickerReviewAnswer)proxyResult.result;
      } else {
        Builder builder = new Builder();
        // The token ties this message's bounds to the later endMessageAndGetUnknownFields call
        // that closes them.
        long token = reader.beginMessage();

        while(true) {
          int tag = reader.nextTag();
          // A tag of -1 signals the end of this message's bytes; any field never seen keeps its
          // builder default.
          if (tag == -1) {
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
          }

          switch(tag) {
            case 1:
              // Each tag-1 entry appends one answer, so the list keeps the order of the wire.
              builder.review_answers.add(ClickerUserAnswer.ADAPTER.decode(reader));
              break;
            case 2:
              // A repeated tag 2 overwrites the earlier value, leaving the last version read.
              builder.version(ProtoAdapter.INT32.decode(reader));
              break;
            default:
              // Unrecognised tags are kept as unknown fields rather than causing an error.
              reader.readUnknownField(tag);
          }
        }
      }
    }

    @Override
    public TextClickerReviewAnswer redact(TextClickerReviewAnswer value) {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 12236);
      if (proxyResult.isSupported) {
        return (TextClickerReviewAnswer)proxyResult.result;
      } else {
        Builder builder = value.newBuilder();
        // Each answer is redacted by its own adapter, the version is kept, and unknown fields are
        // then cleared.
        Internal.redactElements(builder.review_answers, ClickerUserAnswer.ADAPTER);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class Builder extends Message.Builder<TextClickerReviewAnswer, Builder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public List<ClickerUserAnswer> review_answers;

    public Integer version;

    /**
     * A fresh builder holds version 0 and an empty mutable list, so build() at once yields an
     * empty, version-0 message.
     */
    public Builder() {
      this.version = TextClickerReviewAnswer.DEFAULT_VERSION;
      this.review_answers = Internal.newMutableList();
    }

    public Builder review_answers(List<ClickerUserAnswer> review_answers) {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{review_answers}, this, changeQuickRedirect, false, 12231);
      if (proxyResult.isSupported) {
        return (Builder)proxyResult.result;
      } else {
        // Throws on a null element. The list is held by reference until build() copies it.
        Internal.checkElementsNotNull(review_answers);
        this.review_answers = review_answers;
        return this;
      }
    }

    /**
     * 版本号
     */
    public Builder version(Integer version) {
      // There is no PatchProxy check here; null is accepted and leads to a message whose version
      // is omitted from toString.
      this.version = version;
      return this;
    }

    @Override
    public TextClickerReviewAnswer build() {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12232);
      // Creates a new immutable message on each call, so the builder may be reused.
      return proxyResult.isSupported ? (TextClickerReviewAnswer)proxyResult.result : new TextClickerReviewAnswer(this.review_answers, this.version, super.buildUnknownFields());
    }
  }
}
