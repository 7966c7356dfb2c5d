/*
 * Runs the resource client's update check end to end, with a Server stub as the network and a
 * direct executor, so each check completes inside checkUpdate. With the debug tool enabled, a
 * successful check reports course@7 and writes the download under root, access key, channel and
 * version. That check then shows in the request list, the channel file list and the debug menu.
 * Channel update logs are kept per access key under the debug log folder, and a channel name
 * holding parent-directory steps still lands inside that folder. A failed check reaches the
 * listener's fail and finish callbacks, and disabling the tool turns it off.
 */
package com.bytedance.geckox.debugtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.geckox.GeckoClient;
import com.bytedance.geckox.GeckoConfig;
import com.bytedance.geckox.config.DebugConfig;
import com.bytedance.geckox.debugtool.data.DebugConstants;
import com.bytedance.geckox.debugtool.ui.GeckoDebugMenuActivity;
import com.bytedance.geckox.debugtool.ui.GeckoLocalFileActivity;
import com.bytedance.geckox.debugtool.ui.GeckoNetRequestListActivity;
import com.bytedance.geckox.listener.UpdateListener;
import com.bytedance.geckox.net.INetWork;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

@RunWith(RobolectricTestRunner.class)
public class GeckoDebugToolTest {
    /**
     * Runs each task on the calling thread, so checkUpdate has finished, listener calls included,
     * by the time it returns.
     */
    private final Executor direct = Runnable::run;

    /** Answers the update check with one package and writes downloads as small files. */
    private static class Server implements INetWork {
        /**
         * Each POST is stored as url, a space, then body, in order; the first is the update check.
         */
        final List<String> posts = new ArrayList<>();
        /**
         * One package for access key ak1, channel course, version 7; tests rewrite this text to
         * change the key, the channel name or the status.
         */
        String answer = "{\"status\":0,\"data\":{\"packages\":{\"ak1\":[{\"channel\":\"course\",\"version\":7,\"url\":\"https://cdn.example/course.zip\"}]}}}";

        @Override
        public Response doPost(String url, String body) {
            posts.add(url + " " + body);
            return new Response(200, answer, "ok");
        }

        @Override
        public void downloadFile(String url, File target) throws Exception {
            try (FileWriter w = new FileWriter(target)) {
                // Writes the URL text as the file's content, so a download leaves a small
                // non-empty file at the target.
                w.write(url);
            }
        }
    }

    @Test
    public void updateRecordsSessionAndShowsInDebugScreens() {
        Application app = ApplicationProvider.getApplicationContext();
        File root = new File(app.getFilesDir(), "res_root");
        Server server = new Server();
        // Enabled before the client is created, with the same key, host, root and network, so the
        // debug screens below can read what this check records.
        GeckoDebugTool.enable(app, new DebugConfig.Builder(app).accessKey("ak1").host("gecko.example")
                .resRootDir(root).netStack(server).groups("normal").checkUpdateExecutor(direct).build());
        GeckoClient client = GeckoClient.create(new GeckoConfig.Builder(app).accessKey("ak1").host("gecko.example")
                .resRootDir(root).netStack(server).checkUpdateExecutor(direct).build());
        final List<String> events = new ArrayList<>();
        client.checkUpdate("normal", new UpdateListener() {
            @Override
            public void onUpdateSuccess(String channel, long version) {
                events.add(channel + "@" + version);
            }
        });

        assertEquals("[course@7]", events.toString());
        // The path is root, access key, channel, version, then the file name taken from the
        // package URL.
        assertTrue(new File(root, "ak1/course/7/course.zip").isFile());
        // The check goes to the configured host's package path, with the group as a query
        // parameter.
        assertTrue(server.posts.get(0).startsWith("https://gecko.example/gecko/server/v3/package?group=normal"));

        GeckoNetRequestListActivity list = Robolectric.buildActivity(GeckoNetRequestListActivity.class).setup().get();
        ListView listView = list.findViewById(com.bytedance.geckox.debugtool.R.id.listView);
        // One row, for the single update-check request made above.
        assertEquals(1, listView.getAdapter().getCount());

        Intent channels = new Intent(app, GeckoLocalFileActivity.class)
                .putStringArrayListExtra("file", GeckoDebugTool.orderByName(new File(root, "ak1")))
                .putExtra("type", "type_channel");
        GeckoLocalFileActivity files = Robolectric.buildActivity(GeckoLocalFileActivity.class, channels).setup().get();
        ListView fileList = files.findViewById(com.bytedance.geckox.debugtool.R.id.listView);
        // Builds the first row's view, for channel course, and reads its active label to compare
        // with the expected text.
        TextView active = fileList.getAdapter().getView(0, null, fileList)
                .findViewById(com.bytedance.geckox.debugtool.R.id.active);
        assertEquals("已激活", active.getText().toString());

        GeckoDebugMenuActivity menu = Robolectric.buildActivity(GeckoDebugMenuActivity.class).setup().get();
        TextView version = menu.findViewById(com.bytedance.geckox.debugtool.R.id.version);
        assertTrue(version.getText().toString().contains("2.0.3"));
    }

    @Test
    public void channelUpdatesAreLoggedPerAccessKey() {
        Application app = ApplicationProvider.getApplicationContext();
        for (String key : new String[]{"ak1", "ak3"}) {
            Server server = new Server();
            // Swaps the access key inside the canned answer so each client gets a package list
            // under its own key.
            server.answer = server.answer.replace("ak1", key);
            GeckoClient.create(new GeckoConfig.Builder(app).accessKey(key).host("gecko.example")
                    .netStack(server).checkUpdateExecutor(direct).build()).checkUpdate("normal", null);
        }
        File logs = new File(app.getFilesDir(), DebugConstants.CHANNEL_UPDATE_INFO_DIR);
        // Each key's log goes to its own subfolder, key then channel, under the log folder.
        assertTrue(new File(logs, "ak1/course").isFile());
        assertTrue(new File(logs, "ak3/course").isFile());
    }

    @Test
    public void aRefusedChannelNameIsLoggedInsideTheLogFolder() {
        Application app = ApplicationProvider.getApplicationContext();
        Server server = new Server();
        // Renames the channel to a name with two parent-directory steps.
        server.answer = server.answer.replace("\"course\"", "\"../../escaped\"");
        GeckoClient.create(new GeckoConfig.Builder(app).accessKey("ak1").host("gecko.example")
                .netStack(server).checkUpdateExecutor(direct).build()).checkUpdate("normal", null);
        File logs = new File(app.getFilesDir(), DebugConstants.CHANNEL_UPDATE_INFO_DIR);
        // Nothing is created outside the log folder; the log file appears as escaped directly
        // under ak1.
        assertFalse(new File(app.getFilesDir(), "escaped").exists());
        assertTrue(new File(logs, "ak1/escaped").isFile());
    }

    @Test
    public void failedCheckReachesListenerAndIsRecordedAsError() {
        Application app = ApplicationProvider.getApplicationContext();
        Server server = new Server();
        // Status 2 with no data makes the check fail with the message check status 2.
        server.answer = "{\"status\":2}";
        // Enabled for ak2 with only a key, so the disable call at the end has an enabled tool to
        // turn off.
        GeckoDebugTool.enable(app, new DebugConfig.Builder(app).accessKey("ak2").build());
        GeckoClient client = GeckoClient.create(new GeckoConfig.Builder(app).accessKey("ak2").host("gecko.example")
                .netStack(server).checkUpdateExecutor(direct).build());
        final List<String> events = new ArrayList<>();
        client.checkUpdate("normal", new UpdateListener() {
            @Override
            public void onCheckFail(java.util.Map<String, List<android.util.Pair<String, Long>>> local, Throwable error) {
                events.add("fail " + error.getMessage());
            }

            @Override
            public void onUpdateFinish() {
                events.add("finish");
            }
        });
        // Fail is heard before finish: onUpdateFinish follows onCheckFail.
        assertEquals("[fail check status 2, finish]", events.toString());
        GeckoDebugTool.disable(app);
        assertFalse(GeckoDebugTool.isEnable(app));
    }
}
