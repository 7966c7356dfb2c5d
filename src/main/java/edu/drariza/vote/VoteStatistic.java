/*
 * Holds one vote's result statistics as an immutable protobuf message, built with the Wire library
 * and usable as an Android Parcelable. Callers fill the mutable Builder, and build() passes its
 * values to the full constructor, which freezes the lists. The nested adapter turns a message into
 * bytes and back: decode feeds a fresh Builder tag by tag, and encode writes the same fields in
 * tag order. Per-user vote records and group statistics are nested messages handled by their own
 * adapters. newBuilder and redact copy a message back into a Builder to make changed copies.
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

/**
 * 投票结果统计
 */
public final class VoteStatistic extends AndroidMessage<VoteStatistic, VoteStatistic.Builder> {
  /**
   * Single shared codec for this type; the Parcelable creator, the nested list handling in encode
   * and decode, and the superclass constructor all rely on this one instance.
   */
  public static final ProtoAdapter<VoteStatistic> ADAPTER = new ProtoAdapter_VoteStatistic();

  /**
   * Derived from ADAPTER, so parceling goes through the same protobuf encoding as network bytes.
   */
  public static final Parcelable.Creator<VoteStatistic> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * These defaults seed the Builder only; the constructors apply none, so a message created
   * directly may hold null scalars, which equals, hashCode and toString all tolerate.
   */
  public static final String DEFAULT_VOTE_ID = "";

  public static final Integer DEFAULT_SUBMIT_CNT = 0;

  public static final String DEFAULT_RIGHT_PERCENT = "";

  public static final Long DEFAULT_BEGIN_TIME = 0L;

  public static final Long DEFAULT_END_TIME = 0L;

  public static final Integer DEFAULT_BEGIN_ONLINE_CNT = 0;

  public static final Integer DEFAULT_BEGIN_ONLINE_SUBMIT_CNT = 0;

  public static final String DEFAULT_BEGIN_RIGHT_PERCENT = "";

  /**
   * 投票 id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String vote_id;

  /**
   * 投票数
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer submit_cnt;

  /**
   * 正确百分比
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String right_percent;

  /**
   * 分别选择每个选项投票数
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REPEATED
  )
  public final List<Integer> option_cnt_list;

  /**
   * 每个投票人的投票记录
   */
  @WireField(
      tag = 5,
      adapter = "edu.drariza.vote.UserVoteItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<UserVoteItem> user_vote_item_list;

  /**
   * 投票开始时间，即发起投票时间
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long begin_time;

  /**
   * 投票结束时间
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long end_time;

  /**
   * 投票开始时在线人数
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer begin_online_cnt;

  /**
   * 投票开始时， 在线并且发起投票时在投票的人数
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer begin_online_submit_cnt;

  /**
   * 投票开始时，分别选择每个选项投票数
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REPEATED
  )
  public final List<Integer> begin_option_cnt_list;

  /**
   * 投票开始时，正确百分比
   */
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String begin_right_percent;

  /**
   * 投票的小分组统计
   */
  @WireField(
      tag = 12,
      adapter = "edu.drariza.vote.GroupStatistic#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<GroupStatistic> group_statistic_list;

  public VoteStatistic(String vote_id, Integer submit_cnt, String right_percent,
      List<Integer> option_cnt_list, List<UserVoteItem> user_vote_item_list, Long begin_time,
      Long end_time, Integer begin_online_cnt, Integer begin_online_submit_cnt,
      List<Integer> begin_option_cnt_list, String begin_right_percent,
      List<GroupStatistic> group_statistic_list) {
    // Delegates with an empty unknown-field buffer, so a message made this way re-encodes only the
    // twelve declared fields.
    this(vote_id, submit_cnt, right_percent, option_cnt_list, user_vote_item_list, begin_time, end_time, begin_online_cnt, begin_online_submit_cnt, begin_option_cnt_list, begin_right_percent, group_statistic_list, ByteString.EMPTY);
  }

  public VoteStatistic(String vote_id, Integer submit_cnt, String right_percent,
      List<Integer> option_cnt_list, List<UserVoteItem> user_vote_item_list, Long begin_time,
      Long end_time, Integer begin_online_cnt, Integer begin_online_submit_cnt,
      List<Integer> begin_option_cnt_list, String begin_right_percent,
      List<GroupStatistic> group_statistic_list, ByteString unknownFields) {
    // Must run first; it stores the adapter and the unknown bytes that encode later appends after
    // the known fields.
    super(ADAPTER, unknownFields);
    this.vote_id = vote_id;
    this.submit_cnt = submit_cnt;
    this.right_percent = right_percent;
    // Each list is stored as an immutable copy under its field name, so later edits to the
    // caller's or a builder's list never reach this message.
    this.option_cnt_list = Internal.immutableCopyOf("option_cnt_list", option_cnt_list);
    this.user_vote_item_list = Internal.immutableCopyOf("user_vote_item_list", user_vote_item_list);
    this.begin_time = begin_time;
    this.end_time = end_time;
    this.begin_online_cnt = begin_online_cnt;
    this.begin_online_submit_cnt = begin_online_submit_cnt;
    this.begin_option_cnt_list = Internal.immutableCopyOf("begin_option_cnt_list", begin_option_cnt_list);
    this.begin_right_percent = begin_right_percent;
    this.group_statistic_list = Internal.immutableCopyOf("group_statistic_list", group_statistic_list);
  }

  @Override
  public Builder newBuilder() {
    // A fresh Builder starts with defaults, but every field is overwritten below, so the copy
    // mirrors this message exactly, nulls included.
    Builder builder = new Builder();
    builder.vote_id = vote_id;
    builder.submit_cnt = submit_cnt;
    builder.right_percent = right_percent;
    // Lists are copied rather than shared, because the builder's lists are mutable and the
    // message's are not.
    builder.option_cnt_list = Internal.copyOf(option_cnt_list);
    builder.user_vote_item_list = Internal.copyOf(user_vote_item_list);
    builder.begin_time = begin_time;
    builder.end_time = end_time;
    builder.begin_online_cnt = begin_online_cnt;
    builder.begin_online_submit_cnt = begin_online_submit_cnt;
    builder.begin_option_cnt_list = Internal.copyOf(begin_option_cnt_list);
    builder.begin_right_percent = begin_right_percent;
    builder.group_statistic_list = Internal.copyOf(group_statistic_list);
    // Carrying unknown fields over keeps bytes from tags this type does not know when a modified
    // copy is rebuilt and encoded again.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // The identity check is a shortcut; the field-by-field comparison below gives the same answer.
    if (other == this) return true;
    if (!(other instanceof VoteStatistic)) return false;
    VoteStatistic o = (VoteStatistic) other;
    // Unknown fields take part in equality, so two messages with identical known fields still
    // differ if one carries extra undeclared bytes. Internal.equals is used for scalars because
    // they may be null, while the lists are never null after construction.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(vote_id, o.vote_id)
        && Internal.equals(submit_cnt, o.submit_cnt)
        && Internal.equals(right_percent, o.right_percent)
        && option_cnt_list.equals(o.option_cnt_list)
        && user_vote_item_list.equals(o.user_vote_item_list)
        && Internal.equals(begin_time, o.begin_time)
        && Internal.equals(end_time, o.end_time)
        && Internal.equals(begin_online_cnt, o.begin_online_cnt)
        && Internal.equals(begin_online_submit_cnt, o.begin_online_submit_cnt)
        && begin_option_cnt_list.equals(o.begin_option_cnt_list)
        && Internal.equals(begin_right_percent, o.begin_right_percent)
        && group_statistic_list.equals(o.group_statistic_list);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means "not yet computed". A
    // message whose hash really works out to 0 is recomputed on every call, which is harmless
    // because the fields never change.
    int result = hashCode;
    if (result == 0) {
      // Starting from the unknown-field hash matches equals, which also compares unknown fields.
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with 0 for null. For example, a
      // running value of 1 followed by a vote_id hashing to 5 gives 1*37+5 = 42 before submit_cnt
      // is mixed in.
      result = result * 37 + (vote_id != null ? vote_id.hashCode() : 0);
      result = result * 37 + (submit_cnt != null ? submit_cnt.hashCode() : 0);
      result = result * 37 + (right_percent != null ? right_percent.hashCode() : 0);
      result = result * 37 + option_cnt_list.hashCode();
      result = result * 37 + user_vote_item_list.hashCode();
      result = result * 37 + (begin_time != null ? begin_time.hashCode() : 0);
      result = result * 37 + (end_time != null ? end_time.hashCode() : 0);
      result = result * 37 + (begin_online_cnt != null ? begin_online_cnt.hashCode() : 0);
      result = result * 37 + (begin_online_submit_cnt != null ? begin_online_submit_cnt.hashCode() : 0);
      result = result * 37 + begin_option_cnt_list.hashCode();
      result = result * 37 + (begin_right_percent != null ? begin_right_percent.hashCode() : 0);
      result = result * 37 + group_statistic_list.hashCode();
      // Writing the cache after the full computation means another thread can at worst recompute
      // the same value; it never sees a partial result.
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Null scalars and empty lists are skipped, and every fragment starts with ", " so the first
    // one can be trimmed at the end.
    StringBuilder builder = new StringBuilder();
    if (vote_id != null) builder.append(", vote_id=").append(vote_id);
    if (submit_cnt != null) builder.append(", submit_cnt=").append(submit_cnt);
    if (right_percent != null) builder.append(", right_percent=").append(right_percent);
    if (!option_cnt_list.isEmpty()) builder.append(", option_cnt_list=").append(option_cnt_list);
    if (!user_vote_item_list.isEmpty()) builder.append(", user_vote_item_list=").append(user_vote_item_list);
    if (begin_time != null) builder.append(", begin_time=").append(begin_time);
    if (end_time != null) builder.append(", end_time=").append(end_time);
    if (begin_online_cnt != null) builder.append(", begin_online_cnt=").append(begin_online_cnt);
    if (begin_online_submit_cnt != null) builder.append(", begin_online_submit_cnt=").append(begin_online_submit_cnt);
    if (!begin_option_cnt_list.isEmpty()) builder.append(", begin_option_cnt_list=").append(begin_option_cnt_list);
    if (begin_right_percent != null) builder.append(", begin_right_percent=").append(begin_right_percent);
    if (!group_statistic_list.isEmpty()) builder.append(", group_statistic_list=").append(group_statistic_list);
    // Replacing the first two characters swaps the leading ", " for the type name. With only
    // vote_id set to "a", this gives "VoteStatistic{vote_id=a}". With nothing set, the buffer is
    // empty, the replace range is clamped, and the result is "VoteStatistic{}".
    return builder.replace(0, 2, "VoteStatistic{").append('}').toString();
  }

  /**
   * Mutable staging area; its public fields may be set directly, as decode does for the lists, or
   * through the chained setters.
   */
  public static final class Builder extends Message.Builder<VoteStatistic, Builder> {
    public String vote_id;

    public Integer submit_cnt;

    public String right_percent;

    /**
     * Lists in the builder stay mutable and may be shared with the caller; the copy is made only
     * in build().
     */
    public List<Integer> option_cnt_list;

    public List<UserVoteItem> user_vote_item_list;

    public Long begin_time;

    public Long end_time;

    public Integer begin_online_cnt;

    public Integer begin_online_submit_cnt;

    public List<Integer> begin_option_cnt_list;

    public String begin_right_percent;

    public List<GroupStatistic> group_statistic_list;

    /**
     * Scalars start at protobuf-style defaults ("" and 0), and lists start empty but mutable so
     * decode can append to them directly.
     */
    public Builder() {
      vote_id = DEFAULT_VOTE_ID;
      submit_cnt = DEFAULT_SUBMIT_CNT;
      right_percent = DEFAULT_RIGHT_PERCENT;
      begin_time = DEFAULT_BEGIN_TIME;
      end_time = DEFAULT_END_TIME;
      begin_online_cnt = DEFAULT_BEGIN_ONLINE_CNT;
      begin_online_submit_cnt = DEFAULT_BEGIN_ONLINE_SUBMIT_CNT;
      begin_right_percent = DEFAULT_BEGIN_RIGHT_PERCENT;
      option_cnt_list = Internal.newMutableList();
      user_vote_item_list = Internal.newMutableList();
      begin_option_cnt_list = Internal.newMutableList();
      group_statistic_list = Internal.newMutableList();
    }

    /**
     * 投票 id
     */
    public Builder vote_id(String vote_id) {
      this.vote_id = vote_id;
      return this;
    }

    /**
     * 投票数
     */
    public Builder submit_cnt(Integer submit_cnt) {
      this.submit_cnt = submit_cnt;
      return this;
    }

    /**
     * 正确百分比
     */
    public Builder right_percent(String right_percent) {
      this.right_percent = right_percent;
      return this;
    }

    /**
     * 分别选择每个选项投票数
     */
    public Builder option_cnt_list(List<Integer> option_cnt_list) {
      // Rejects a list holding a null element before storing it. The list itself is kept by
      // reference, so the caller's later edits show up in the builder until build() copies it.
      Internal.checkElementsNotNull(option_cnt_list);
      this.option_cnt_list = option_cnt_list;
      return this;
    }

    /**
     * 每个投票人的投票记录
     */
    public Builder user_vote_item_list(List<UserVoteItem> user_vote_item_list) {
      Internal.checkElementsNotNull(user_vote_item_list);
      this.user_vote_item_list = user_vote_item_list;
      return this;
    }

    /**
     * 投票开始时间，即发起投票时间
     */
    public Builder begin_time(Long begin_time) {
      this.begin_time = begin_time;
      return this;
    }

    /**
     * 投票结束时间
     */
    public Builder end_time(Long end_time) {
      this.end_time = end_time;
      return this;
    }

    /**
     * 投票开始时在线人数
     */
    public Builder begin_online_cnt(Integer begin_online_cnt) {
      this.begin_online_cnt = begin_online_cnt;
      return this;
    }

    /**
     * 投票开始时， 在线并且发起投票时在投票的人数
     */
    public Builder begin_online_submit_cnt(Integer begin_online_submit_cnt) {
      this.begin_online_submit_cnt = begin_online_submit_cnt;
      return this;
    }

    /**
     * 投票开始时，分别选择每个选项投票数
     */
    public Builder begin_option_cnt_list(List<Integer> begin_option_cnt_list) {
      Internal.checkElementsNotNull(begin_option_cnt_list);
      this.begin_option_cnt_list = begin_option_cnt_list;
      return this;
    }

    /**
     * 投票开始时，正确百分比
     */
    public Builder begin_right_percent(String begin_right_percent) {
      this.begin_right_percent = begin_right_percent;
      return this;
    }

    /**
     * 投票的小分组统计
     */
    public Builder group_statistic_list(List<GroupStatistic> group_statistic_list) {
      Internal.checkElementsNotNull(group_statistic_list);
      this.group_statistic_list = group_statistic_list;
      return this;
    }

    @Override
    public VoteStatistic build() {
      // Unknown fields collected through addUnknownFields, such as those from decode or
      // newBuilder, are attached here.
      return new VoteStatistic(vote_id, submit_cnt, right_percent, option_cnt_list, user_vote_item_list, begin_time, end_time, begin_online_cnt, begin_online_submit_cnt, begin_option_cnt_list, begin_right_percent, group_statistic_list, super.buildUnknownFields());
    }
  }

  /**
   * Wire-format codec for this message. Field tags 1 to 12 must stay the same across encode,
   * encodedSize and decode, or bytes written by one side will not decode on the other.
   */
  private static final class ProtoAdapter_VoteStatistic extends ProtoAdapter<VoteStatistic> {
    public ProtoAdapter_VoteStatistic() {
      // LENGTH_DELIMITED because an embedded message travels as a length-prefixed byte block.
      super(FieldEncoding.LENGTH_DELIMITED, VoteStatistic.class);
    }

    @Override
    public int encodedSize(VoteStatistic value) {
      // Must total exactly the bytes encode writes, since a containing message uses this size as
      // the length prefix. Each term covers one tag, repeated fields count each element with its
      // own tag, and the retained unknown bytes are added at the end.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.vote_id)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.submit_cnt)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.right_percent)
          + ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(4, value.option_cnt_list)
          + UserVoteItem.ADAPTER.asRepeated().encodedSizeWithTag(5, value.user_vote_item_list)
          + ProtoAdapter.INT64.encodedSizeWithTag(6, value.begin_time)
          + ProtoAdapter.INT64.encodedSizeWithTag(7, value.end_time)
          + ProtoAdapter.INT32.encodedSizeWithTag(8, value.begin_online_cnt)
          + ProtoAdapter.INT32.encodedSizeWithTag(9, value.begin_online_submit_cnt)
          + ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(10, value.begin_option_cnt_list)
          + ProtoAdapter.STRING.encodedSizeWithTag(11, value.begin_right_percent)
          + GroupStatistic.ADAPTER.asRepeated().encodedSizeWithTag(12, value.group_statistic_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VoteStatistic value) throws IOException {
      // Fields are written in ascending tag order, and the unknown bytes are written last,
      // unchanged.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.vote_id);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.submit_cnt);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.right_percent);
      // asRepeated, not a packed form, writes each integer as a separately tagged entry; decode's
      // case 4 therefore appends one element per occurrence.
      ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 4, value.option_cnt_list);
      UserVoteItem.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.user_vote_item_list);
      ProtoAdapter.INT64.encodeWithTag(writer, 6, value.begin_time);
      ProtoAdapter.INT64.encodeWithTag(writer, 7, value.end_time);
      ProtoAdapter.INT32.encodeWithTag(writer, 8, value.begin_online_cnt);
      ProtoAdapter.INT32.encodeWithTag(writer, 9, value.begin_online_submit_cnt);
      ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 10, value.begin_option_cnt_list);
      ProtoAdapter.STRING.encodeWithTag(writer, 11, value.begin_right_percent);
      GroupStatistic.ADAPTER.asRepeated().encodeWithTag(writer, 12, value.group_statistic_list);
      // Re-emits undeclared tags captured by decode, so a round trip does not drop data this type
      // cannot interpret.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VoteStatistic decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token marks the current nesting level, and it must be handed back to
      // endMessageAndGetUnknownFields after the loop so the reader closes this message and not an
      // outer one.
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // For singular fields the last occurrence wins. A tag that appears twice simply
          // overwrites the builder value through the setter.
          case 1: builder.vote_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.submit_cnt(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.right_percent(ProtoAdapter.STRING.decode(reader)); break;
          // Repeated elements are appended straight to the builder's list, skipping the setter's
          // null check, since a decoded value is a real element and not null.
          case 4: builder.option_cnt_list.add(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.user_vote_item_list.add(UserVoteItem.ADAPTER.decode(reader)); break;
          case 6: builder.begin_time(ProtoAdapter.INT64.decode(reader)); break;
          case 7: builder.end_time(ProtoAdapter.INT64.decode(reader)); break;
          case 8: builder.begin_online_cnt(ProtoAdapter.INT32.decode(reader)); break;
          case 9: builder.begin_online_submit_cnt(ProtoAdapter.INT32.decode(reader)); break;
          case 10: builder.begin_option_cnt_list.add(ProtoAdapter.INT32.decode(reader)); break;
          case 11: builder.begin_right_percent(ProtoAdapter.STRING.decode(reader)); break;
          case 12: builder.group_statistic_list.add(GroupStatistic.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags are consumed so parsing can continue. The reader keeps their
            // bytes, and they come back from endMessageAndGetUnknownFields.
            reader.readUnknownField(tag);
          }
        }
      }
      // Attaching the collected unknown bytes lets encode write them back out unchanged.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public VoteStatistic redact(VoteStatistic value) {
      // Works on a copy, so the original message stays intact and a new redacted instance is
      // returned. Scalar fields pass through unchanged.
      Builder builder = value.newBuilder();
      // Each nested vote record and group statistic is replaced by its own adapter's redacted
      // form, so redaction reaches into nested messages.
      Internal.redactElements(builder.user_vote_item_list, UserVoteItem.ADAPTER);
      Internal.redactElements(builder.group_statistic_list, GroupStatistic.ADAPTER);
      // Unknown fields are dropped because their contents cannot be inspected or redacted.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
