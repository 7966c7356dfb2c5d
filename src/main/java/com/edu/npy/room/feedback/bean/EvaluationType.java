/*
 * Maps evaluation type numbers to constants, 0 to EvaluationType_Unknown and 1 to
 * EvaluationType_User, and exposes ADAPTER so Wire messages read and write the type as its varint
 * number.
 */
package com.edu.npy.room.feedback.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum EvaluationType implements WireEnum {
    EvaluationType_Unknown(0),
    EvaluationType_User(1);

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ProtoAdapter<EvaluationType> ADAPTER = new ProtoAdapter_EvaluationType();
    private final int value;

    private EvaluationType(int value) {
        this.value = value;
    }

    /**
     * Any number other than 0 or 1 yields null, which the enum adapter reports while decoding as
     * an EnumConstantNotFoundException.
     */
    public static EvaluationType fromValue(int value) {
        switch (value) {
            case 0:
                return EvaluationType_Unknown;
            case 1:
                return EvaluationType_User;
            default:
                return null;
        }
    }

    public int getValue() {
        return this.value;
    }

    private static final class ProtoAdapter_EvaluationType extends EnumAdapter<EvaluationType> {
        public static ChangeQuickRedirect changeQuickRedirect;

        ProtoAdapter_EvaluationType() {
            super(EvaluationType.class);
        }

        /**
         * Defers to the static fromValue unless a redirect result is available.
         */
        public EvaluationType fromValue(int value) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 13683);
            return proxy.isSupported ? (EvaluationType) proxy.result : EvaluationType.fromValue(value);
        }
    }
}
