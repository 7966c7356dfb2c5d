/*
 * Defines the three numeric codes that control whether user details are shown, and maps each code
 * to a constant for the Wire protobuf runtime.
 */
package edu.drariza.vote;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 用户详情展示控制
 */
public enum UserDetails implements WireEnum {
    UserDetailsUnknown(0),

    UserDetailsShow(1),

    UserDetailsHide(2);

    public static final ProtoAdapter<UserDetails> ADAPTER = new ProtoAdapter_UserDetails();

    private final int value;

    UserDetails(int value) {
        this.value = value;
    }

    /**
     * Turns a wire number back into its constant and returns null for anything other than 0, 1 or
     * 2, which marks the number as unrecognised.
     */
    public static UserDetails fromValue(int value) {
        switch (value) {
            case 0: return UserDetailsUnknown;
            case 1: return UserDetailsShow;
            case 2: return UserDetailsHide;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }

    private static final class ProtoAdapter_UserDetails extends EnumAdapter<UserDetails> {
        ProtoAdapter_UserDetails() {
            super(UserDetails.class);
        }

        @Override
        protected UserDetails fromValue(int value) {
            return UserDetails.fromValue(value);
        }
    }
}
