/*
 * Wire protobuf response carrying an error code (tag 1), an error text (tag 2) and a repeated list
 * of TipsNode entries (tag 3), plus any unknown fields. Decoding fills a Builder tag by tag and
 * then calls build(), which stores the list in unmodifiable form. toBuilder goes the other way
 * with an appendable list so callers can edit and rebuild. encodedSize and encode walk the same
 * tags with the same adapters, and redact reuses toBuilder to redact nested nodes and drop unknown
 * bytes. Each method defers to a PatchProxy hot patch when one reports itself supported.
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

import edu.drariza.common.ErrNo;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class GetViolationConfigResponse extends AndroidMessage<GetViolationConfigResponse, GetViolationConfigResponse.Builder> {
    public static final ProtoAdapter<GetViolationConfigResponse> ADAPTER = new ProtoAdapter_GetViolationConfigResponse();
    public static final Parcelable.Creator<GetViolationConfigResponse> CREATOR = AndroidMessage.newCreator(ADAPTER);
    /**
     * Assigned in the static block below; new Builders start from it, so a response built without
     * setErrNo reports SUCCESS.
     */
    public static final ErrNo DEFAULT_ERR_NO;
    public static final String DEFAULT_ERR_TIPS = "";
    private static final long serialVersionUID = 0L;
    @WireField(
        adapter = "edu.drariza.common.ErrNo#ADAPTER",
        tag = 1
    )
    public final ErrNo err_no;
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 2
    )
    public final String err_tips;
    /**
     * Repeated field: each tag-3 record on the wire becomes one list element, in arrival order.
     */
    @WireField(
        adapter = "com.edu.npy.room.npyclassroom.bean.TipsNode#ADAPTER",
        label = WireField.Label.REPEATED,
        tag = 3
    )
    public final List<TipsNode> node_list;
    public static ChangeQuickRedirect changeQuickRedirect;

    public GetViolationConfigResponse(ErrNo err_no, String err_tips, List<TipsNode> node_list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.err_no = err_no;
        this.err_tips = err_tips;
        // The message's list is unmodifiable, which is why toBuilder goes through Internal.copyOf
        // before anything is appended.
        this.node_list = Internal.immutableCopyOf("node_list", node_list);
    }

    public Builder newBuilder() {
        return this.toBuilder();
    }

    public GetViolationConfigResponse.Builder toBuilder() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15704);
        if (proxy.isSupported) {
            return (GetViolationConfigResponse.Builder) proxy.result;
        } else {
            GetViolationConfigResponse.Builder builder = new GetViolationConfigResponse.Builder();
            builder.err_no = this.err_no;
            builder.err_tips = this.err_tips;
            // Internal.copyOf hands the Builder a list it can append to, since the message's own
            // list cannot be changed.
            builder.node_list = Internal.copyOf(this.node_list);
            builder.addUnknownFields(this.unknownFields());
            return builder;
        }
    }

    public boolean equals(Object other) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 15705);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        } else if (other == this) {
            return true;
        } else if (!(other instanceof GetViolationConfigResponse)) {
            return false;
        } else {
            GetViolationConfigResponse o = (GetViolationConfigResponse) other;
            // Unknown bytes are compared first, then each declared field; node_list uses
            // List.equals, so the same nodes in a different order are not equal.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.err_no, o.err_no) && Internal.equals(this.err_tips, o.err_tips) && this.node_list.equals(o.node_list);
        }
    }

    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15706);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        } else {
            // this.hashCode is a cache inherited from Message where 0 means not yet computed, so a
            // message whose real hash is 0 is recomputed on each call.
            int result = this.hashCode;
            if (result == 0) {
                result = this.unknownFields().hashCode();
                // Each step folds in one field with multiplier 37 and counts null as 0; for
                // example, unknown hash 1 and a null err_no give 37 before err_tips is added.
                result = result * 37 + (this.err_no != null ? this.err_no.hashCode() : 0);
                result = result * 37 + (this.err_tips != null ? this.err_tips.hashCode() : 0);
                result = result * 37 + this.node_list.hashCode();
                this.hashCode = result;
            }

            return result;
        }
    }

    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15707);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else {
            // Each present field is written with a leading ", "; the replace below swaps the first
            // separator for the class name.
            StringBuilder builder = new StringBuilder();
            if (this.err_no != null) {
                builder.append(", err_no=").append(this.err_no);
            }

            if (this.err_tips != null) {
                builder.append(", err_tips=").append(this.err_tips);
            }

            // An empty list is left out, while an empty err_tips string is non-null and still
            // prints as "err_tips=".
            if (!this.node_list.isEmpty()) {
                builder.append(", node_list=").append(this.node_list);
            }

            // With err_no set, err_tips empty and no nodes, the buffer reads ", err_no=X,
            // err_tips=" (X being err_no's string form), and replacing its first two characters
            // yields "GetViolationConfigResponse{err_no=X, err_tips=}".
            builder.replace(0, 2, "GetViolationConfigResponse{");
            builder.append('}');
            return builder.toString();
        }
    }

    static {
        DEFAULT_ERR_NO = ErrNo.SUCCESS;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<GetViolationConfigResponse, GetViolationConfigResponse.Builder> {
        public ErrNo err_no;
        public String err_tips;
        public List<TipsNode> node_list;
        public static ChangeQuickRedirect changeQuickRedirect;

        public Builder() {
            // Defaults mirror DEFAULT_ERR_NO and DEFAULT_ERR_TIPS, so a decoded message lacking
            // tag 1 or 2 gets SUCCESS and an empty string rather than null.
            this.err_no = GetViolationConfigResponse.DEFAULT_ERR_NO;
            this.err_tips = "";
            // node_list has no setter; decode and callers append to this list directly.
            this.node_list = Internal.newMutableList();
        }

        public GetViolationConfigResponse.Builder setErrNo(ErrNo err_no) {
            this.err_no = err_no;
            return this;
        }

        public GetViolationConfigResponse.Builder setErrTips(String err_tips) {
            this.err_tips = err_tips;
            return this;
        }

        public GetViolationConfigResponse build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15709);
            if (proxy.isSupported) {
                return (GetViolationConfigResponse) proxy.result;
            } else {
                return new GetViolationConfigResponse(this.err_no, this.err_tips, this.node_list, super.buildUnknownFields());
            }
        }
    }

    private static final class ProtoAdapter_GetViolationConfigResponse extends ProtoAdapter<GetViolationConfigResponse> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ProtoAdapter_GetViolationConfigResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, GetViolationConfigResponse.class);
        }

        public int encodedSize(GetViolationConfigResponse value) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 15710);
            // Sum of each field's tagged size plus the unknown bytes; it must stay in step with
            // encode, which writes the same three tags with the same adapters.
            return proxy.isSupported ? (Integer) proxy.result : ErrNo.ADAPTER.encodedSizeWithTag(1, value.err_no) + ProtoAdapter.STRING.encodedSizeWithTag(2, value.err_tips) + TipsNode.ADAPTER.asRepeated().encodedSizeWithTag(3, value.node_list) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, GetViolationConfigResponse value) throws IOException {
            if (!PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 15711).isSupported) {
                ErrNo.ADAPTER.encodeWithTag(writer, 1, value.err_no);
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.err_tips);
                // asRepeated writes one tag-3 record per node, so an empty list adds no bytes.
                TipsNode.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.node_list);
                // Unknown fields go last, after the known tags, so bytes kept from an earlier
                // decode are written out again.
                writer.writeBytes(value.unknownFields());
            }
        }

        public GetViolationConfigResponse decode(ProtoReader reader) throws IOException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 15712);
            if (proxy.isSupported) {
                return (GetViolationConfigResponse) proxy.result;
            } else {
                GetViolationConfigResponse.Builder builder = new GetViolationConfigResponse.Builder();
                long token = reader.beginMessage();

                while (true) {
                    int tag;
                    while ((tag = reader.nextTag()) != -1) {
                        switch (tag) {
                            case 1:
                                try {
                                    builder.setErrNo(ErrNo.ADAPTER.decode(reader));
                                } catch (EnumConstantNotFoundException e) {
                                    // An err_no number with no matching ErrNo constant is kept as
                                    // a tag-1 varint unknown field instead of failing the decode,
                                    // and err_no keeps its prior value, SUCCESS if never set.
                                    builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                                }
                                break;
                            case 2:
                                builder.setErrTips(ProtoAdapter.STRING.decode(reader));
                                break;
                            case 3:
                                // Appends rather than replaces, so repeated tag-3 records
                                // accumulate, while tags 1 and 2 overwrite and the last occurrence
                                // wins.
                                builder.node_list.add(TipsNode.ADAPTER.decode(reader));
                                break;
                            default:
                                // Unrecognized tags are read and retained so
                                // endMessageAndGetUnknownFields can return them.
                                reader.readUnknownField(tag);
                        }
                    }

                    builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                    return builder.build();
                }
            }
        }

        public GetViolationConfigResponse redact(GetViolationConfigResponse value) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 15713);
            if (proxy.isSupported) {
                return (GetViolationConfigResponse) proxy.result;
            } else {
                GetViolationConfigResponse.Builder builder = value.toBuilder();
                // Each TipsNode is redacted by its own adapter; err_no and err_tips pass through
                // untouched.
                Internal.redactElements(builder.node_list, TipsNode.ADAPTER);
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }
}
