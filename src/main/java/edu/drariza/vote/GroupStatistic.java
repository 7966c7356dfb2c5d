/*
 * Holds one group's answer statistics as an immutable Wire protobuf message that Android can also
 * parcel: an id, a name, a correct-rate string, and the submitted and total head counts. Messages
 * come from the constructors, from Builder.build, or from ProtoAdapter_GroupStatistic.decode,
 * which fills a fresh Builder tag by tag; newBuilder goes the other way so that a copy can be
 * edited. The adapter writes tags 1 to 5 in order and then any unknown-field bytes, and
 * encodedSize must add up exactly the same pieces. Tags not listed here are kept as unknown
 * fields, so they survive a decode and re-encode and take part in equals and hashCode.
 */
package edu.drariza.vote;

import android.os.Parcelable;

import com.squareup.wire.AndroidMessage;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class GroupStatistic
        extends AndroidMessage<GroupStatistic, GroupStatistic.Builder> {
    /**
     * CREATOR and the superclass constructor both take this one codec, so parceling writes the
     * same protobuf bytes as wire encoding.
     */
    public static final ProtoAdapter<GroupStatistic> ADAPTER = new ProtoAdapter_GroupStatistic();

    public static final Parcelable.Creator<GroupStatistic> CREATOR = AndroidMessage.newCreator(ADAPTER);

    /**
     * The Builder starts from these defaults, so a decoded message that lacks tag 1, 2 or 3 holds
     * an empty string rather than null; the public constructors apply no defaults and pass null
     * through.
     */
    public static final String DEFAULT_GROUP_ID = "";

    public static final String DEFAULT_GROUP_NAME = "";

    public static final String DEFAULT_RIGHT_PERCENT = "";

    /**
     * Zero is what submit_cnt and total_cnt hold after decoding data that omits tag 4 or 5.
     */
    public static final Integer DEFAULT_SUBMIT_CNT = 0;

    public static final Integer DEFAULT_TOTAL_CNT = 0;

    private static final long serialVersionUID = 0L;

    /**
     * 分组id
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String group_id;

    /**
     * 分组名
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String group_name;

    /**
     * 分组回答正确率
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String right_percent;

    /**
     * 分组提交人数
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer submit_cnt;

    /**
     * 分组总人数
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer total_cnt;

    /**
     * Same as the full constructor but with no unknown fields.
     */
    public GroupStatistic(String group_id, String group_name, String right_percent,
            Integer submit_cnt, Integer total_cnt) {
        this(group_id, group_name, right_percent, submit_cnt, total_cnt, ByteString.EMPTY);
    }

    public GroupStatistic(String group_id, String group_name, String right_percent,
            Integer submit_cnt, Integer total_cnt, ByteString unknownFields) {
        // The superclass keeps the adapter and the unknown-field bytes that unknownFields() later
        // returns.
        super(ADAPTER, unknownFields);
        this.group_id = group_id;
        this.group_name = group_name;
        this.right_percent = right_percent;
        this.submit_cnt = submit_cnt;
        this.total_cnt = total_cnt;
    }

    @Override
    public Builder newBuilder() {
        // Every field and the retained unknown fields are loaded into a fresh Builder, so editing
        // it and calling build yields a new message while this one stays as it is.
        Builder builder = new Builder();
        builder.group_id = group_id;
        builder.group_name = group_name;
        builder.right_percent = right_percent;
        builder.submit_cnt = submit_cnt;
        builder.total_cnt = total_cnt;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GroupStatistic)) return false;
        GroupStatistic o = (GroupStatistic) other;
        // Equal only when all five fields match, with null matching null through Internal.equals,
        // and the unknown-field bytes are identical, so an otherwise equal message that carries an
        // extra unrecognised tag compares unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(group_id, o.group_id)
                && Internal.equals(group_name, o.group_name)
                && Internal.equals(right_percent, o.right_percent)
                && Internal.equals(submit_cnt, o.submit_cnt)
                && Internal.equals(total_cnt, o.total_cnt);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so
        // a hash that truly comes out as 0 is recomputed on each call. Each step multiplies by 37
        // and adds the next field's hash, with null counting as 0: given unknown-field hash u and
        // only group_id set, with hash g, the first two steps give u*37+g.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
            result = result * 37 + (group_name != null ? group_name.hashCode() : 0);
            result = result * 37 + (right_percent != null ? right_percent.hashCode() : 0);
            result = result * 37 + (submit_cnt != null ? submit_cnt.hashCode() : 0);
            result = result * 37 + (total_cnt != null ? total_cnt.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (group_id != null) builder.append(", group_id=").append(group_id);
        if (group_name != null) builder.append(", group_name=").append(group_name);
        if (right_percent != null) builder.append(", right_percent=").append(right_percent);
        if (submit_cnt != null) builder.append(", submit_cnt=").append(submit_cnt);
        if (total_cnt != null) builder.append(", total_cnt=").append(total_cnt);
        // Each appended part begins with ", ", and replace swaps those first two characters for
        // the class prefix: with only group_id "a" set, ", group_id=a" becomes
        // "GroupStatistic{group_id=a}"; with every field null, the empty builder becomes
        // "GroupStatistic{}".
        return builder.replace(0, 2, "GroupStatistic{").append('}').toString();
    }

    private static final class ProtoAdapter_GroupStatistic extends ProtoAdapter<GroupStatistic> {
        public ProtoAdapter_GroupStatistic() {
            // With LENGTH_DELIMITED, a GroupStatistic nested in another message is written as a
            // length-prefixed field.
            super(FieldEncoding.LENGTH_DELIMITED, GroupStatistic.class);
        }

        @Override
        public int encodedSize(GroupStatistic value) {
            // Must match encode piece for piece, since the length prefix written before an
            // embedded message comes from this total.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.group_id)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.group_name)
                    + ProtoAdapter.STRING.encodedSizeWithTag(3, value.right_percent)
                    + ProtoAdapter.INT32.encodedSizeWithTag(4, value.submit_cnt)
                    + ProtoAdapter.INT32.encodedSizeWithTag(5, value.total_cnt)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GroupStatistic value) throws IOException {
            // Fields go out in tag order; a null value is skipped by the scalar adapter and writes
            // nothing.
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.group_id);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.group_name);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.right_percent);
            ProtoAdapter.INT32.encodeWithTag(writer, 4, value.submit_cnt);
            ProtoAdapter.INT32.encodeWithTag(writer, 5, value.total_cnt);
            // Unknown fields are held as already-encoded bytes, so they are appended verbatim
            // after the known tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GroupStatistic decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token has to be handed back to endMessageAndGetUnknownFields after the loop,
            // which closes this message and returns what readUnknownField saved.
            long token = reader.beginMessage();
            // nextTag gives -1 at the end of this message. A tag seen twice is decoded twice, and
            // the setter keeps the later value: tag 4 carrying 3 and then 5 leaves submit_cnt at
            // 5.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.group_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.group_name(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.right_percent(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.submit_cnt(ProtoAdapter.INT32.decode(reader)); break;
                    case 5: builder.total_cnt(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // An unrecognised tag is consumed so that the reader stays aligned, and it
                        // is kept for the token's unknown-field result.
                        reader.readUnknownField(tag);
                    }
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public GroupStatistic redact(GroupStatistic value) {
            // Redaction here only drops unknown fields; the five known fields are copied unchanged
            // because none is marked for redaction.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * A mutable staging area whose public fields can be set directly or through the chaining
     * setters; build can be called more than once, and each call makes a new message from the
     * current values.
     */
    public static final class Builder extends Message.Builder<GroupStatistic, Builder> {
        public String group_id;

        public String group_name;

        public String right_percent;

        public Integer submit_cnt;

        public Integer total_cnt;

        public Builder() {
            this.group_id = DEFAULT_GROUP_ID;
            this.group_name = DEFAULT_GROUP_NAME;
            this.right_percent = DEFAULT_RIGHT_PERCENT;
            this.submit_cnt = DEFAULT_SUBMIT_CNT;
            this.total_cnt = DEFAULT_TOTAL_CNT;
        }

        /**
         * 分组id
         */
        public Builder group_id(String group_id) {
            this.group_id = group_id;
            return this;
        }

        /**
         * 分组名
         */
        public Builder group_name(String group_name) {
            this.group_name = group_name;
            return this;
        }

        /**
         * 分组回答正确率
         */
        public Builder right_percent(String right_percent) {
            this.right_percent = right_percent;
            return this;
        }

        /**
         * 分组提交人数
         */
        public Builder submit_cnt(Integer submit_cnt) {
            this.submit_cnt = submit_cnt;
            return this;
        }

        /**
         * 分组总人数
         */
        public Builder total_cnt(Integer total_cnt) {
            this.total_cnt = total_cnt;
            return this;
        }

        @Override
        public GroupStatistic build() {
            // buildUnknownFields returns the bytes gathered through addUnknownFields, so unknown
            // fields carried over by newBuilder or decode reach the new message.
            return new GroupStatistic(group_id, group_name, right_percent, submit_cnt, total_cnt, super.buildUnknownFields());
        }
    }
}
