/*
 * Wire enum for the status of a feedback item, mapping three constants to protobuf integers 0, 1
 * and 2. The nested adapter turns decoded integers back into constants through fromValue.
 */
package edu.drariza.room;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum FeedbackStatus implements WireEnum {
    /**
     * 兜底
     */
    FeedbackStatusUnknown(0),

    /**
     * 处理中
     */
    FeedbackStatusProcessing(1),

    /**
     * 处理完成
     */
    FeedbackStatusFinish(2);

    public static final ProtoAdapter<FeedbackStatus> ADAPTER = new ProtoAdapter_FeedbackStatus();

    private final int value;

    FeedbackStatus(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static FeedbackStatus fromValue(int value) {
        // Any number outside 0 to 2 returns null; for example, 3 gives null, which the EnumAdapter
        // reports as an EnumConstantNotFoundException.
        switch (value) {
            case 0: return FeedbackStatusUnknown;
            case 1: return FeedbackStatusProcessing;
            case 2: return FeedbackStatusFinish;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }

    private static final class ProtoAdapter_FeedbackStatus extends EnumAdapter<FeedbackStatus> {
        ProtoAdapter_FeedbackStatus() {
            super(FeedbackStatus.class);
        }

        @Override
        protected FeedbackStatus fromValue(int value) {
            return FeedbackStatus.fromValue(value);
        }
    }
}
