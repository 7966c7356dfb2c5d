/*
 * Reports each dispatched classroom message to the SDK monitor as a channel_monitor log with its
 * identifiers, priority, send and local times and the delivery gap. Messages with a non-positive
 * id are skipped. A board message whose send time is older than that of the previous board message
 * is logged as an error and not reported.
 */
package com.edu.classroom.channel.api.monitor;

import com.bytedance.common.utility.Logger;
import com.edu.classroom.base.sdkmonitor.ESDKMonitor;
import com.edu.classroom.channel.api.model.ClassroomMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelMonitorUtils {
  public static ChangeQuickRedirect patchRedirect;

  /**
   * Static, so it is shared by all calls; it is replaced even when the new message is rejected, so
   * ordering is judged against the most recent arrival.
   */
  private static ClassroomMessage lastBoardMessage;

  public static void report(ClassroomMessage message) {
    if (PatchProxy.proxy(new Object[]{message}, null, patchRedirect, true, 3540).isSupported) {
      return;
    }
    if (isInvalidTime(message.getMsgId())) {
      return;
    }
    if ("board".equalsIgnoreCase(message.getMsgType())) {
      if (lastBoardMessage != null && lastBoardMessage.getSendTimestamp() > message.getSendTimestamp()) {
        Logger.e("monitorNew", "bad board data" + message);
        lastBoardMessage = message;
        return;
      } else {
        lastBoardMessage = message;
      }
    }

    JSONObject jsonObject = new JSONObject();
    long localTime = System.currentTimeMillis();
    // Local time minus sender time, in milliseconds; for example, a send time of 1000 and a local
    // time of 1250 give 250, and a sender clock ahead of the local one makes it negative.
    long gap = localTime - message.getSendTimestamp();
    try {
      jsonObject.put("channel_type", message.getChannelKind());
      jsonObject.put("event", "channel_data_filtered");
      jsonObject.put("room_id", message.getRoomId());
      jsonObject.put("msg_id", message.getMsgId());
      jsonObject.put("seq_id", message.getSeqId());
      jsonObject.put("msg_type", message.getMsgType());
      jsonObject.put("priority", message.getPriority());
      jsonObject.put("send_time", message.getSendTimestamp());
      jsonObject.put("local_time", localTime);
      jsonObject.put("msg_inqueue_stamp", message.getEnqueueStamp());
      jsonObject.put("gap", gap);

    } catch (JSONException e) {
      e.printStackTrace();
    }
    ESDKMonitor.INSTANCE.sendLog("channel_monitor", jsonObject);
    long sec = gap / 1000;
  }

  private static boolean isInvalidTime(long time) {
    return time <= 0;
  }
}
