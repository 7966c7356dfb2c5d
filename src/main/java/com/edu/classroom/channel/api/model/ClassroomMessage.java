/*
 * Carries one classroom channel message. Gson fills the fields named msg_id, msg_type, payload,
 * seq_id, room_id and send_timestamp from JSON; alongside them sit a raw byte payload and routing
 * data such as push type and the target user and device lists. It also records per-stage
 * timestamps, plus the priority and enqueue stamp the router sorts by. The constructor starts the
 * stage timestamps at -1 and the channel and encoding types at their unknown values, while the
 * remaining fields keep Java defaults until a setter or the deserializer fills them.
 */
package com.edu.classroom.channel.api.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import edu.drariza.channel.ChannelMessage;
import edu.drariza.channel.ChannelType;

import java.util.List;

public class ClassroomMessage {
  public static ChangeQuickRedirect redirectTarget;
  @SerializedName("msg_id")
  private long msgId;
  @SerializedName("msg_type")
  private String msgType;
  @SerializedName("payload")
  private String payloadJson;
  /**
   * Public and written directly, since no setter exists for it.
   */
  public byte[] payloadBytes;
  @SerializedName("seq_id")
  private long seqId;
  @SerializedName("room_id")
  private long roomId;
  @SerializedName("send_timestamp")
  private long sendTimestamp;
  /**
   * Read by the router's comparator, where a higher value is dispatched earlier; it stays 0 when
   * never set.
   */
  private int priority;
  private String channelKind;
  /**
   * Set by the router from an increasing counter when the message is queued; among equal
   * priorities the smaller stamp is dispatched first.
   */
  private long enqueueStamp;
  private ChannelType channelType;
  /**
   * These stage timestamps start at -1 in the constructor, so -1 means that stage has not been
   * recorded.
   */
  private long receivedAt;
  private long parsedAt;
  private long decodedAt;
  private long handledAt;
  private ChannelMessage.PushType pushType;
  /**
   * The router checks userIds only for PushByUserId and deviceIds only for PushByDeviceId
   * messages, and a null list there causes the message to be dropped.
   */
  private List<String> userIds;
  private List<String> deviceIds;
  public long payloadSize;
  private boolean fromCache;
  private ChannelMessage.EncodingType encodingType;

  public boolean isFromCache() {
    return this.fromCache;
  }

  public void setFromCache(boolean fromCache) {
    this.fromCache = fromCache;
  }

  public long getHandledAt() {
    return this.handledAt;
  }

  public void setHandledAt(long handledAt) {
    this.handledAt = handledAt;
  }

  public ChannelMessage.EncodingType getEncodingType() {
    return this.encodingType;
  }

  public void setEncodingType(ChannelMessage.EncodingType encodingType) {
    this.encodingType = encodingType;
  }

  public long getDecodedAt() {
    return this.decodedAt;
  }

  public void setDecodedAt(long decodedAt) {
    this.decodedAt = decodedAt;
  }

  public long getParsedAt() {
    return this.parsedAt;
  }

  public void setParsedAt(long parsedAt) {
    this.parsedAt = parsedAt;
  }

  public ClassroomMessage() {
    this.channelType = ChannelType.ChannelTypeUnknown;
    this.receivedAt = -1L;
    this.parsedAt = -1L;
    this.decodedAt = -1L;
    this.handledAt = -1L;
    this.fromCache = false;
    this.encodingType = ChannelMessage.EncodingType.EncodingTypeUnknown;
  }

  public ChannelType getChannelType() {
    return this.channelType;
  }

  public void setChannelType(ChannelType channelType) {
    this.channelType = channelType;
  }

  public long getReceivedAt() {
    return this.receivedAt;
  }

  public void setReceivedAt(long receivedAt) {
    this.receivedAt = receivedAt;
  }

  public long getMsgId() {
    return this.msgId;
  }

  public void setMsgId(long msgId) {
    this.msgId = msgId;
  }

  /**
   * Returns the same array held in payloadBytes, so changes made by the caller are visible through
   * this message.
   */
  public byte[] getPayloadPb() {
    return this.payloadBytes;
  }

  public String getMsgType() {
    return this.msgType;
  }

  public void setMsgType(String msgType) {
    this.msgType = msgType;
  }

  public long getSeqId() {
    return this.seqId;
  }

  public long getRoomId() {
    return this.roomId;
  }

  public void setRoomId(long roomId) {
    this.roomId = roomId;
  }

  public long getSendTimestamp() {
    return this.sendTimestamp;
  }

  public void setSendTimestamp(long sendTimestamp) {
    this.sendTimestamp = sendTimestamp;
  }

  public int getPriority() {
    return this.priority;
  }

  public void setPriority(int priority) {
    this.priority = priority;
  }

  public String getChannelKind() {
    return this.channelKind;
  }

  public void setChannelKind(String channelKind) {
    this.channelKind = channelKind;
  }

  public long getEnqueueStamp() {
    return this.enqueueStamp;
  }

  public void setEnqueueStamp(long enqueueStamp) {
    this.enqueueStamp = enqueueStamp;
  }

  public ChannelMessage.PushType getPushType() {
    return this.pushType;
  }

  public void setPushType(ChannelMessage.PushType pushType) {
    this.pushType = pushType;
  }

  public List<String> getUserIds() {
    return this.userIds;
  }

  public void setUserIds(List<String> userIds) {
    this.userIds = userIds;
  }

  public List<String> getDeviceIds() {
    return this.deviceIds;
  }

  public void setDeviceIds(List<String> deviceIds) {
    this.deviceIds = deviceIds;
  }

  @Override
  public String toString() {
    // Builds a debug string that leaves out payloadBytes, the timestamps and the routing lists;
    // the entry labelled channelType prints channelKind, not the ChannelType enum.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirectTarget, false, 3539);
    return result.isSupported
        ? (String) result.result
        : "ClassroomMessage{msgId=" + this.msgId + ", msgType='" + this.msgType + '\''
            + ", payloadJson='"
            + this.payloadJson
            + '\''
            + ", seqId="
            + this.seqId
            + ", roomId="
            + this.roomId
            + ", timestamp="
            + this.sendTimestamp
            + ", priority="
            + this.priority
            + ", channelType="
            + this.channelKind
            + '}';
  }
}
