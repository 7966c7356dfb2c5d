/*
 * Lists the ways a clicker answer can be submitted, each paired with the number it has on the
 * wire. fromValue maps a number back to its constant and returns null for any number it does not
 * know. The nested adapter hands that lookup to Wire's EnumAdapter, which decodes and encodes the
 * field as a varint.
 */
package com.edu.npy.answer.ui.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SubmitClickerType implements WireEnum {

    /**
     * 0 is the protobuf default, so a request that omits the type decodes to this constant.
     */
    SubmitTypeUnknown(0),

    SubmitTypeActive(1),

    SubmitTypePassive(2),

    SubmitTypeOffline(3);

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final ProtoAdapter<SubmitClickerType> ADAPTER = new ProtoAdapter_SubmitClickerType();

    /**
     * The wire number for the constant, returned by getValue and used when the field is encoded.
     */
    private final int value;

    SubmitClickerType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    public static SubmitClickerType fromValue(int value) {
        switch (value) {
            case 0:
                return SubmitTypeUnknown;
            case 1:
                return SubmitTypeActive;
            case 2:
                return SubmitTypePassive;
            case 3:
                return SubmitTypeOffline;
            default:
                // A null here is what makes the enum adapter raise EnumConstantNotFoundException,
                // which the message decoders catch to keep the number as an unknown field.
                return null;
        }
    }

    private static final class ProtoAdapter_SubmitClickerType extends EnumAdapter<SubmitClickerType> {
        public static ChangeQuickRedirect changeQuickRedirect;

        ProtoAdapter_SubmitClickerType() {
            super(SubmitClickerType.class);
        }

        @Override
        public SubmitClickerType fromValue(int value) {
            // When the proxy reports support, its result is used; otherwise the lookup goes to the
            // enum's static fromValue.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(value)}, this, changeQuickRedirect, false, 12216);
            if (proxy.isSupported) {
                return (SubmitClickerType) proxy.result;
            }
            return SubmitClickerType.fromValue(value);
        }
    }
}
