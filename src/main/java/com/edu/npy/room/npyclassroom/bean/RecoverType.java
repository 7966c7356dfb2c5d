/*
 * Wire enum for the recovery kind: unknown (0), verify (1) and admin (2). Its adapter decodes a
 * wire integer by way of fromValue.
 */
package com.edu.npy.room.npyclassroom.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum RecoverType implements WireEnum {
    RecoverTypeUnknown(0),
    RecoverTypeVerify(1),
    RecoverTypeAdmin(2);

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ProtoAdapter<RecoverType> ADAPTER = new ProtoAdapter_RecoverType();
    private final int value;

    private RecoverType(int value) {
        this.value = value;
    }

    /**
     * Maps a wire integer to a constant; any value other than 0, 1 or 2 returns null, for example
     * 5 gives null.
     */
    public static RecoverType fromValue(int value) {
        if (value == 0) {
            return RecoverTypeUnknown;
        }
        if (value == 1) {
            return RecoverTypeVerify;
        }
        if (value != 2) {
            return null;
        }
        return RecoverTypeAdmin;
    }

    @Override
    public int getValue() {
        return this.value;
    }

    private static final class ProtoAdapter_RecoverType extends EnumAdapter<RecoverType> {
        public static ChangeQuickRedirect changeQuickRedirect;

        ProtoAdapter_RecoverType() {
            super(RecoverType.class);
        }

        @Override
        public RecoverType fromValue(int value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(value)}, this, changeQuickRedirect, false, 15734);
            // A null result here makes Wire's EnumAdapter report the number as an unrecognised
            // enum constant instead of decoding it.
            return result.isSupported ? (RecoverType) result.result : RecoverType.fromValue(value);
        }
    }
}
