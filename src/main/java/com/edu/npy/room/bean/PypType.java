/*
 * Maps the wire integers 0 to 3 to the PypType constants and back for Wire protobuf encoding.
 * fromValue is a plain lookup that returns null outside that range. ADAPTER's lookup delegates to
 * it, so Wire turns a decoded number into a constant or, on null, raises
 * EnumConstantNotFoundException, which SignalDataPyp's decoder catches.
 */
package com.edu.npy.room.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PypType implements WireEnum {
    PypTypeUnknown(0),
    PypTypeEmptyHand(1),
    PypTypePayAttention(2),
    PypTypeAdjustPosture(3);

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final ProtoAdapter<PypType> ADAPTER = new ProtoAdapter_PypType();

    private final int value;

    /**
     * For example, fromValue(2) returns PypTypePayAttention, while fromValue(4) or fromValue(-1)
     * returns null, so callers must check for null.
     */
    public static PypType fromValue(int value) {
        if (value == 0) {
            return PypTypeUnknown;
        } else if (value == 1) {
            return PypTypeEmptyHand;
        } else if (value == 2) {
            return PypTypePayAttention;
        } else if (value == 3) {
            return PypTypeAdjustPosture;
        } else {
            return null;
        }
    }

    PypType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    private static final class ProtoAdapter_PypType extends EnumAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public WireEnum fromValue(int value) {
            return lookup(value);
        }

        ProtoAdapter_PypType() {
            super(PypType.class);
        }

        /**
         * Consults PatchProxy.proxy first and returns its result when isSupported is set;
         * otherwise it defers entirely to PypType.fromValue.
         */
        public PypType lookup(int value) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 13527);
            if (patchProxyResult.isSupported) {
                return (PypType) patchProxyResult.result;
            }
            return PypType.fromValue(value);
        }
    }
}
