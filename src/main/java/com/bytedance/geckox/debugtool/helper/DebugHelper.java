package com.bytedance.geckox.debugtool.helper;

import android.text.TextUtils;

import com.bytedance.geckox.GeckoClient;
import com.bytedance.geckox.GeckoConfig;
import com.bytedance.geckox.debugtool.data.DebugConstants;
import com.bytedance.geckox.listener.UpdateListener;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps a log of every channel update of a client, one file per channel under
 * files/CHANNEL_UPDATE_INFO_DIR/access-key-of-client (several keys joined by ","), read by the
 * channel update info screen.
 */
public class DebugHelper {
    public static void init(GeckoClient client, final GeckoConfig config) {
        client.addUpdateObserver(new UpdateListener() {
            @Override
            public void onUpdateSuccess(String channel, long version) {
                append(config, channel, "update success, version " + version);
            }

            @Override
            public void onUpdateFail(String channel, Throwable error) {
                append(config, channel, "update failed: " + error);
            }
        });
    }

    private static synchronized void append(GeckoConfig config, String channel, String line) {
        File dir = new File(new File(config.getContext().getFilesDir(), DebugConstants.CHANNEL_UPDATE_INFO_DIR),
                config.getAccessKeys() == null ? "" : TextUtils.join(",", config.getAccessKeys()));
        dir.mkdirs();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        // Only the channel's last name segment is used, so a name such as "../x" stays inside dir.
        try (FileWriter w = new FileWriter(new File(dir, new File(channel).getName()), true)) {
            w.write(time + " " + line + "\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
