/*
 * Receives messages from a sequence service, logs each one with its string form, and passes it on
 * to the tunneled-service listener. The nested comparator orders messages by ascending message id.
 */
package com.edu.classroom.channel.channel;

import android.os.Bundle;

import com.edu.classroom.channel.ChannelLog;
import com.edu.classroom.channel.api.model.ClassroomMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Comparator;

public class TunneledMessageServiceImpl implements ISequenceServiceListener, TunneledMessageService {
  /**
   * When a patch redirect is installed and supports a method's id, PatchProxy runs the patched
   * body and the method returns right after.
   */
  public static ChangeQuickRedirect patchRedirect;

  private ITunneledServiceListener listener;
  private final static String logTag = "TunneledMessageServiceImpl";

  @Override
  public void onSequenceMessage(ClassroomMessage item) {
    if (PatchProxy.proxy(new Object[]{item}, this, patchRedirect, false, 3605).isSupported) {
      return;
    }
    Bundle params = new Bundle();
    params.putString("classroomMessage", item.toString());

    ChannelLog.instance.info("TunneledMessageServiceImpl.onSequenceMessageReceived()", params);
    listener.onTunneledMessage(item);
  }

  public static class MessageTimeComparator implements Comparator {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public int compare(Object first, Object second) {
      return compareByTime((ClassroomMessage) first, (ClassroomMessage) second);
    }

    public int compareByTime(ClassroomMessage msg1, ClassroomMessage msg2) {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{msg1, msg2}, this, patchRedirect, false, 3606);
      if (proxyResult.isSupported) {
        // A patched comparison returns its own result, which is cast to int here.
        return (int) proxyResult.result;
      }
      // Equal ids give 0. The second branch can only see a strictly negative difference, so ids 5
      // and 9 give -1 and 9 and 5 give 1.
      if (msg1.getMsgId() == msg2.getMsgId()) {
        return 0;
      } else if (msg1.getMsgId() - msg2.getMsgId() <= 0) {
        return -1;
      } else {
        return 1;
      }
    }
  }

}
