/*
 * Carries one user's answer record for a vote as an immutable Wire protobuf message that Android
 * can also parcel: user id and name, a submitted flag, an overall answer state, the chosen option
 * numbers, a time cost and the time of the last state change. Messages are built through Builder,
 * decoded by ProtoAdapter_UserVoteItem into a fresh Builder, or loaded back into a Builder by
 * newBuilder for editing. select_options is the one repeated field: the constructor stores it
 * through Internal.immutableCopyOf, newBuilder passes it through Internal.copyOf, and decode
 * appends one element per tag-5 entry. Unrecognised tags and unrecognised answer-state numbers are
 * both kept as unknown fields, so encode writes them back out.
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
import java.util.List;

import okio.ByteString;

public final class UserVoteItem
        extends AndroidMessage<UserVoteItem, UserVoteItem.Builder> {
    /**
     * CREATOR and the superclass constructor share this codec, so parceling produces the same
     * protobuf bytes as wire encoding.
     */
    public static final ProtoAdapter<UserVoteItem> ADAPTER = new ProtoAdapter_UserVoteItem();

    public static final Parcelable.Creator<UserVoteItem> CREATOR = AndroidMessage.newCreator(ADAPTER);

    /**
     * Builder defaults: a decoded message that lacks a tag gets these values, while the public
     * constructors take null unchanged.
     */
    public static final String DEFAULT_USER_ID = "";

    public static final String DEFAULT_USER_NAME = "";

    public static final Boolean DEFAULT_HAS_SUBMIT = false;

    /**
     * Tag 4 keeps this default when an incoming state number has no matching constant, unless an
     * earlier tag 4 set another value, because decode records such a number as an unknown field
     * instead.
     */
    public static final VoteAnswerState DEFAULT_ANSWER_STATE = VoteAnswerState.VoteAnswerStateUnknown;

    public static final Integer DEFAULT_TIME_COST = 0;

    public static final Long DEFAULT_STATE_CHANGE_TIME = 0L;

    private static final long serialVersionUID = 0L;

    /**
     * 答题用户id
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String user_id;

    /**
     * 答题用户name
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String user_name;

    /**
     * 是否已提交答案
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean has_submit;

    /**
     * 答题总状态
     */
    @WireField(
            tag = 4,
            adapter = "edu.drariza.vote.VoteAnswerState#ADAPTER"
    )
    public final VoteAnswerState answer_state;

    /**
     * 用户选项列表
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REPEATED
    )
    public final List<Integer> select_options;

    /**
     * 用户答题用时
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer time_cost;

    /**
     * 答题状态切换时间
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long state_change_time;

    /**
     * Same as the full constructor with an empty unknown-field set.
     */
    public UserVoteItem(String user_id, String user_name, Boolean has_submit,
            VoteAnswerState answer_state, List<Integer> select_options, Integer time_cost,
            Long state_change_time) {
        this(user_id, user_name, has_submit, answer_state, select_options, time_cost, state_change_time, ByteString.EMPTY);
    }

    public UserVoteItem(String user_id, String user_name, Boolean has_submit,
            VoteAnswerState answer_state, List<Integer> select_options, Integer time_cost,
            Long state_change_time, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.user_id = user_id;
        this.user_name = user_name;
        this.has_submit = has_submit;
        this.answer_state = answer_state;
        // The list stored here is read by equals, hashCode and toString without a null check, and
        // newBuilder hands it to Internal.copyOf for the builder.
        this.select_options = Internal.immutableCopyOf("select_options", select_options);
        this.time_cost = time_cost;
        this.state_change_time = state_change_time;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.user_id = user_id;
        builder.user_name = user_name;
        builder.has_submit = has_submit;
        builder.answer_state = answer_state;
        // Internal.copyOf gives the builder a list of its own to add to, in the way decode appends
        // to a builder's list one element at a time.
        builder.select_options = Internal.copyOf(select_options);
        builder.time_cost = time_cost;
        builder.state_change_time = state_change_time;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof UserVoteItem)) return false;
        UserVoteItem o = (UserVoteItem) other;
        // Equal only when the unknown bytes and all seven fields match. select_options is compared
        // element by element in order, so options [1, 2] and [2, 1] count as different answers.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(user_id, o.user_id)
                && Internal.equals(user_name, o.user_name)
                && Internal.equals(has_submit, o.has_submit)
                && Internal.equals(answer_state, o.answer_state)
                && select_options.equals(o.select_options)
                && Internal.equals(time_cost, o.time_cost)
                && Internal.equals(state_change_time, o.state_change_time);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // The cached hash uses the inherited field, with 0 meaning not yet computed. Each step
            // multiplies by 37 and adds the next field's hash; select_options adds its list hash
            // with no null branch, and the other fields count null as 0.
            result = unknownFields().hashCode();
            result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
            result = result * 37 + (user_name != null ? user_name.hashCode() : 0);
            result = result * 37 + (has_submit != null ? has_submit.hashCode() : 0);
            result = result * 37 + (answer_state != null ? answer_state.hashCode() : 0);
            result = result * 37 + select_options.hashCode();
            result = result * 37 + (time_cost != null ? time_cost.hashCode() : 0);
            result = result * 37 + (state_change_time != null ? state_change_time.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (user_id != null) builder.append(", user_id=").append(user_id);
        if (user_name != null) builder.append(", user_name=").append(user_name);
        if (has_submit != null) builder.append(", has_submit=").append(has_submit);
        if (answer_state != null) builder.append(", answer_state=").append(answer_state);
        // An empty option list is left out of the text, just as a null scalar is: a message built
        // with only user_id "u1" and select_options [3], every other field null, prints
        // "UserVoteItem{user_id=u1, select_options=[3]}".
        if (!select_options.isEmpty()) builder.append(", select_options=").append(select_options);
        if (time_cost != null) builder.append(", time_cost=").append(time_cost);
        if (state_change_time != null) builder.append(", state_change_time=").append(state_change_time);
        return builder.replace(0, 2, "UserVoteItem{").append('}').toString();
    }

    private static final class ProtoAdapter_UserVoteItem extends ProtoAdapter<UserVoteItem> {
        public ProtoAdapter_UserVoteItem() {
            // With LENGTH_DELIMITED, a UserVoteItem nested in another message is written as a
            // length-prefixed field.
            super(FieldEncoding.LENGTH_DELIMITED, UserVoteItem.class);
        }

        @Override
        public int encodedSize(UserVoteItem value) {
            // Must match encode field for field, because this total becomes the length prefix when
            // the message is nested. The repeated term counts a tag 5 for every element of
            // select_options.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.user_name)
                    + ProtoAdapter.BOOL.encodedSizeWithTag(3, value.has_submit)
                    + VoteAnswerState.ADAPTER.encodedSizeWithTag(4, value.answer_state)
                    + ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(5, value.select_options)
                    + ProtoAdapter.INT32.encodedSizeWithTag(6, value.time_cost)
                    + ProtoAdapter.INT64.encodedSizeWithTag(7, value.state_change_time)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UserVoteItem value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.user_name);
            ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.has_submit);
            // The answer state goes through the enum's own adapter, which writes its numeric
            // value.
            VoteAnswerState.ADAPTER.encodeWithTag(writer, 4, value.answer_state);
            // asRepeated writes each option as a separate tag-5 entry in list order, so an empty
            // list writes nothing.
            ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 5, value.select_options);
            ProtoAdapter.INT32.encodeWithTag(writer, 6, value.time_cost);
            ProtoAdapter.INT64.encodeWithTag(writer, 7, value.state_change_time);
            // Any answer-state number that decode kept as unknown is written here, after tag 7
            // rather than in the tag-4 position.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public UserVoteItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token returned here must be passed to endMessageAndGetUnknownFields after the
            // loop to close the message and collect the skipped fields.
            long token = reader.beginMessage();
            // Repeated scalar tags overwrite: time_cost read as 10 and then 12 ends at 12. Tag 5
            // appends instead, so entries 2, 0 and 3 give [2, 0, 3] in arrival order.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.user_name(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.has_submit(ProtoAdapter.BOOL.decode(reader)); break;
                    case 4: {
                        try {
                            // A number with no constant throws EnumConstantNotFoundException
                            // rather than setting null. The catch saves the raw number as an
                            // unknown varint on tag 4, so it is not lost and is written back on
                            // encode.
                            builder.answer_state(VoteAnswerState.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 5: builder.select_options.add(ProtoAdapter.INT32.decode(reader)); break;
                    case 6: builder.time_cost(ProtoAdapter.INT32.decode(reader)); break;
                    case 7: builder.state_change_time(ProtoAdapter.INT64.decode(reader)); break;
                    default: {
                        // An unrecognised tag is consumed to keep the reader aligned, and it is
                        // recorded for the token's result.
                        reader.readUnknownField(tag);
                    }
                }
            }
            // The reader's unknown fields are added after any answer-state numbers already saved
            // in the catch above.
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public UserVoteItem redact(UserVoteItem value) {
            // Redaction only clears unknown fields, including any saved answer-state number; the
            // seven known fields are kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * A mutable staging area whose public fields can be set directly or through the chaining
     * setters; each build makes a new message from the current values.
     */
    public static final class Builder extends Message.Builder<UserVoteItem, Builder> {
        public String user_id;

        public String user_name;

        public Boolean has_submit;

        public VoteAnswerState answer_state;

        public List<Integer> select_options;

        public Integer time_cost;

        public Long state_change_time;

        public Builder() {
            this.user_id = DEFAULT_USER_ID;
            this.user_name = DEFAULT_USER_NAME;
            this.has_submit = DEFAULT_HAS_SUBMIT;
            this.answer_state = DEFAULT_ANSWER_STATE;
            // A fresh mutable list, so that decode can call add on it directly.
            this.select_options = Internal.newMutableList();
            this.time_cost = DEFAULT_TIME_COST;
            this.state_change_time = DEFAULT_STATE_CHANGE_TIME;
        }

        /**
         * 答题用户id
         */
        public Builder user_id(String user_id) {
            this.user_id = user_id;
            return this;
        }

        /**
         * 答题用户name
         */
        public Builder user_name(String user_name) {
            this.user_name = user_name;
            return this;
        }

        /**
         * 是否已提交答案
         */
        public Builder has_submit(Boolean has_submit) {
            this.has_submit = has_submit;
            return this;
        }

        /**
         * 答题总状态
         */
        public Builder answer_state(VoteAnswerState answer_state) {
            this.answer_state = answer_state;
            return this;
        }

        /**
         * 用户选项列表
         */
        public Builder select_options(List<Integer> select_options) {
            // Rejects a list that holds null elements. The caller's list is then kept by
            // reference, so changes made to it before build are still seen.
            Internal.checkElementsNotNull(select_options);
            this.select_options = select_options;
            return this;
        }

        /**
         * 用户答题用时
         */
        public Builder time_cost(Integer time_cost) {
            this.time_cost = time_cost;
            return this;
        }

        /**
         * 答题状态切换时间
         */
        public Builder state_change_time(Long state_change_time) {
            this.state_change_time = state_change_time;
            return this;
        }

        @Override
        public UserVoteItem build() {
            // The constructor passes select_options through Internal.immutableCopyOf, and
            // buildUnknownFields supplies the unknown fields gathered from newBuilder, decode or
            // the tag-4 catch.
            return new UserVoteItem(user_id, user_name, has_submit, answer_state, select_options, time_cost, state_change_time, super.buildUnknownFields());
        }
    }
}
