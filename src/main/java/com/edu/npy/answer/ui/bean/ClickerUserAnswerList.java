/*
 * Wraps many users' clicker answers as one immutable Wire protobuf message, with the entries
 * repeated under tag 1. The Builder collects the entries, and build() hands them to the
 * constructor, which freezes them into an unmodifiable copy. newBuilder goes the other way and
 * gives back a mutable copy. The private adapter encodes each entry through
 * ClickerUserAnswer.ADAPTER and decodes by appending entries in wire order. Each public method
 * first lets the PatchProxy redirect supply the result.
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

public final class ClickerUserAnswerList extends AndroidMessage<ClickerUserAnswerList, ClickerUserAnswerList.Builder> {
  public static final ProtoAdapter<ClickerUserAnswerList> ADAPTER = new ProtoAdapter_ClickerUserAnswerList();

  public static final Parcelable.Creator<ClickerUserAnswerList> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * 多人答案信息
   */
  @WireField(
      tag = 1,
      adapter = "com.edu.npy.answer.ui.bean.ClickerUserAnswer#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ClickerUserAnswer> user_answer_list;

  /**
   * Same as the two-argument form with no unknown fields.
   */
  public ClickerUserAnswerList(List<ClickerUserAnswer> user_answer_list) {
    this(user_answer_list, ByteString.EMPTY);
  }

  public ClickerUserAnswerList(List<ClickerUserAnswer> user_answer_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // immutableCopyOf rejects a null list and keeps a frozen copy, so later edits to the caller's
    // list never change this message, and the cached hash stays valid.
    this.user_answer_list = Internal.immutableCopyOf("user_answer_list", user_answer_list);
  }

  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public Builder newBuilder() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12133);
    if (proxyResult.isSupported) {
      return (Builder) proxyResult.result;
    }
    Builder builder = new Builder();
    // A mutable copy, so adding to or replacing entries in the builder never touches this
    // instance's frozen list.
    builder.user_answer_list = Internal.copyOf(user_answer_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 12134);
    if (proxyResult.isSupported) {
      return (boolean) proxyResult.result;
    }
    if (other == this) return true;
    if (!(other instanceof ClickerUserAnswerList)) return false;
    ClickerUserAnswerList o = (ClickerUserAnswerList) other;
    // List equality is element by element and order sensitive, so the same answers in a different
    // order make unequal messages.
    return unknownFields().equals(o.unknownFields())
        && user_answer_list.equals(o.user_answer_list);
  }

  @Override
  public int hashCode() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12135);
    if (proxyResult.isSupported) {
      return (int) proxyResult.result;
    }
    // Same lazy cache as in ClickerUserAnswer: 0 means not yet computed, and the list's hash is
    // folded in with the multiplier 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + user_answer_list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12136);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    StringBuilder builder = new StringBuilder();
    // An empty list is left out, giving ClickerUserAnswerList{}. Otherwise each element prints
    // through its own toString.
    if (!user_answer_list.isEmpty()) builder.append(", user_answer_list=").append(user_answer_list);
    return builder.replace(0, 2, "ClickerUserAnswerList{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ClickerUserAnswerList, Builder> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public List<ClickerUserAnswer> user_answer_list;

    public Builder() {
      // Starts with an empty mutable list, so decode and callers can add to it directly without
      // calling the setter.
      user_answer_list = Internal.newMutableList();
    }

    /**
     * 多人答案信息
     */
    public Builder user_answer_list(List<ClickerUserAnswer> user_answer_list) {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{user_answer_list}, this, changeQuickRedirect, false, 12137);
      if (proxyResult.isSupported) {
        return (Builder) proxyResult.result;
      }
      // Throws if the list or any element is null. The list is stored by reference, not copied, so
      // changes the caller makes before build() still show up in the built message.
      Internal.checkElementsNotNull(user_answer_list);
      this.user_answer_list = user_answer_list;
      return this;
    }

    @Override
    public ClickerUserAnswerList build() {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12138);
      if (proxyResult.isSupported) {
        return (ClickerUserAnswerList) proxyResult.result;
      }
      return new ClickerUserAnswerList(user_answer_list, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ClickerUserAnswerList extends ProtoAdapter<ClickerUserAnswerList> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ProtoAdapter_ClickerUserAnswerList() {
      super(FieldEncoding.LENGTH_DELIMITED, ClickerUserAnswerList.class);
    }

    @Override
    public int encodedSize(ClickerUserAnswerList value) {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 12139);
      if (proxyResult.isSupported) {
        return (int) proxyResult.result;
      }
      int size = 0;
      // asRepeated treats each element as its own tag-1 length-delimited record, so an empty list
      // adds 0 bytes. This sum must match what encode writes.
      size += ClickerUserAnswer.ADAPTER.asRepeated().encodedSizeWithTag(1, value.user_answer_list);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, ClickerUserAnswerList value) throws IOException {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 12140);
      if (proxyResult.isSupported) {
        return;
      }
      // Elements go out in list order, one tag-1 record each, followed by the retained unknown
      // bytes.
      ClickerUserAnswer.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.user_answer_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ClickerUserAnswerList decode(ProtoReader reader) throws IOException {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 12141);
      if (proxyResult.isSupported) {
        return (ClickerUserAnswerList) proxyResult.result;
      }
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 occurrence decodes one ClickerUserAnswer and appends it, so wire order
          // becomes list order; three tag-1 records give a list of three.
          case 1: builder.user_answer_list.add(ClickerUserAnswer.ADAPTER.decode(reader)); break;
          default: {
            // Unmodelled tags are buffered by the reader and reattached as unknown fields after
            // the loop.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public ClickerUserAnswerList redact(ClickerUserAnswerList value) {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 12142);
      if (proxyResult.isSupported) {
        return (ClickerUserAnswerList) proxyResult.result;
      }
      Builder builder = value.newBuilder();
      // Replaces each element of the builder's copy with its redacted form, which drops that
      // element's unknown fields and redacts its nested answer. The list's own unknown fields are
      // cleared next.
      Internal.redactElements(builder.user_answer_list, ClickerUserAnswer.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
