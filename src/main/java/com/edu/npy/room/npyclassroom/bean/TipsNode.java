/*
 * Recursive Wire protobuf message for a tree of tip strings: each node has a tips string (tag 1)
 * and an ordered list of child nodes (tag 2, repeated), and it keeps unrecognised bytes as unknown
 * fields. Encoding, size calculation, decoding and redaction all recurse through the same static
 * ADAPTER, one level for each child. During decoding each tag-2 entry is decoded as a complete
 * child node and appended to the Builder's list, so children keep their order on the wire. Most
 * methods first let PatchProxy hand the call to a loaded patch.
 */
package com.edu.npy.room.npyclassroom.bean;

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

public final class TipsNode extends AndroidMessage<TipsNode, TipsNode.Builder> {
    public static final ProtoAdapter<TipsNode> ADAPTER = new ProtoAdapter_TipsNode();
    public static final Parcelable.Creator<TipsNode> CREATOR = AndroidMessage.newCreator(ADAPTER);
    private static final long serialVersionUID = 0L;
    public static final String DEFAULT_TIPS = "";
    // Robust hotfix hook; a loaded patch may take over the methods below
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Self-referential field: every child is another TipsNode, so the tree's depth is set only by
     * the data.
     */
    @WireField(adapter = "com.edu.npy.room.npyclassroom.bean.TipsNode#ADAPTER", label = WireField.Label.REPEATED, tag = 2)
    public final List<TipsNode> node_list;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String tips;

    /**
     * The list is stored through Internal.immutableCopyOf, with "node_list" as the name it
     * reports.
     */
    public TipsNode(String tips, List<TipsNode> node_list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.tips = tips;
        this.node_list = Internal.immutableCopyOf("node_list", node_list);
    }

    @Override
    public Builder newBuilder() {
        return toBuilder();
    }

    public Builder toBuilder() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15735);
        if (result.isSupported) {
            return (Builder) result.result;
        }
        Builder builder = new Builder();
        builder.tips = this.tips;
        // Gives the builder its own mutable list, so adding children there leaves this message's
        // list unchanged.
        builder.nodeList = Internal.copyOf(this.node_list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 15736);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (other == this) {
            return true;
        }
        if (!(other instanceof TipsNode)) {
            return false;
        }
        TipsNode node = (TipsNode) other;
        // A message with no children is equal to another message with no children, because the
        // lists are compared by content.
        if (!unknownFields().equals(node.unknownFields()) || !Internal.equals(this.tips, node.tips) || !this.node_list.equals(node.node_list)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15737);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            // With unknown-field hash u, tips hash t (0 if null) and list hash l, the result is
            // (u*37 + t)*37 + l; the result is cached unless it is 0.
            hashCode = (((unknownFields().hashCode() * 37) + (this.tips != null ? this.tips.hashCode() : 0)) * 37) + this.node_list.hashCode();
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15738);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder sb = new StringBuilder();
        if (this.tips != null) {
            sb.append(", tips=");
            sb.append(this.tips);
        }
        // An empty child list is left out, but an empty tips string is still printed because only
        // null is skipped.
        if (!this.node_list.isEmpty()) {
            sb.append(", node_list=");
            sb.append(this.node_list);
        }
        // Drops the leading ", ". For tips "a" and no children the output is "TipsNode{tips=a}",
        // and child nodes print through their own toString.
        StringBuilder replace = sb.replace(0, 2, "TipsNode{");
        replace.append('}');
        return replace.toString();
    }

    public static final class Builder extends Message.Builder<TipsNode, Builder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * There is no setter for the children; callers and decode() add to this list directly.
         */
        public List<TipsNode> nodeList = Internal.newMutableList();
        public String tips = "";

        @Override
        public TipsNode build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15740);
            return result.isSupported ? (TipsNode) result.result : new TipsNode(this.tips, this.nodeList, super.buildUnknownFields());
        }

        public Builder setTips(String tips) {
            this.tips = tips;
            return this;
        }
    }

    private static final class ProtoAdapter_TipsNode extends ProtoAdapter<TipsNode> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ProtoAdapter_TipsNode() {
            super(FieldEncoding.LENGTH_DELIMITED, TipsNode.class);
        }

        @Override
        public int encodedSize(TipsNode value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 15741);
            // The repeated adapter sums one tagged, length-prefixed entry per child and recurses
            // into each child's size.
            return result.isSupported ? (Integer) result.result : ProtoAdapter.STRING.encodedSizeWithTag(1, value.tips) + TipsNode.ADAPTER.asRepeated().encodedSizeWithTag(2, value.node_list) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, TipsNode value) throws IOException {
            if (!PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 15742).isSupported) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.tips);
                // Each child is written as its own tag-2 entry, in list order.
                TipsNode.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.node_list);
                writer.writeBytes(value.unknownFields());
            }
        }

        @Override
        public TipsNode decode(ProtoReader reader) throws IOException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 15743);
            if (result.isSupported) {
                return (TipsNode) result.result;
            }
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                if (nextTag == -1) {
                    break;
                } else if (nextTag != 1) {
                    if (nextTag != 2) {
                        reader.readUnknownField(nextTag);
                    } else {
                        // Each occurrence of tag 2 adds one child, so repeated entries accumulate
                        // rather than replace one another.
                        builder.nodeList.add(TipsNode.ADAPTER.decode(reader));
                    }
                } else {
                    // If tag 1 occurs more than once, the last value wins.
                    builder.setTips(ProtoAdapter.STRING.decode(reader));
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            // A node without tag 1 gets tips "" from the builder default.
            return builder.build();
        }

        @Override
        public TipsNode redact(TipsNode value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 15744);
            if (result.isSupported) {
                return (TipsNode) result.result;
            }
            Builder builder = value.toBuilder();
            // Redacts every child in place, so unknown fields are cleared at every level of the
            // tree, not only at the root.
            Internal.redactElements(builder.nodeList, TipsNode.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
