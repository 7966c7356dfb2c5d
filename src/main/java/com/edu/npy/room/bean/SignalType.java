/*
 * Maps the wire integers 0, 1 and 2 to the SignalType constants for Wire protobuf encoding, in the
 * same way as PypType. fromValue returns null for any other number. ADAPTER's lookup consults
 * PatchProxy.proxy and otherwise defers to fromValue, so Wire reports unmatched numbers as unknown
 * enum constants instead of mapping them.
 */
package com.edu.npy.room.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SignalType implements WireEnum {
    SignalTypeUnknown(0),
    SignalTypePyp(1),
    SignalTypeRing(2);

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final ProtoAdapter<SignalType> ADAPTER = new ProtoAdapter_SignalType();

    private final int value;

    /**
     * For example, fromValue(1) gives SignalTypePyp and fromValue(3) gives null.
     */
    public static SignalType fromValue(int value) {
        if (value == 0) {
            return SignalTypeUnknown;
        } else if (value == 1) {
            return SignalTypePyp;
        } else if (value == 2) {
            return SignalTypeRing;
        } else {
            return null;
        }
    }

    SignalType(int value) {
        this.value = value;
    }

    /**
     * Returns the number given to the constructor, which is the value the adapter writes when
     * encoding the constant.
     */
    @Override
    public int getValue() {
        return value;
    }

    private static final class ProtoAdapter_SignalType extends EnumAdapter {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public WireEnum fromValue(int value) {
            return lookup(value);
        }

        ProtoAdapter_SignalType() {
            super(SignalType.class);
        }

        public SignalType lookup(int value) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 13539);
            if (patchProxyResult.isSupported) {
                return (SignalType) patchProxyResult.result;
            }
            return SignalType.fromValue(value);
        }
    }
}
