/*
 * Entry menu of the debug tool, with four buttons. One opens GeckoLocalFileActivity on a set of
 * resource root directories, one checks every configured group for updates, one opens
 * GeckoXUpdateTargetChannelActivity and one opens GeckoNetRequestListActivity. The version label
 * is filled after bindClickListeners, because that method is where versionView gets looked up.
 * Update checks run through a new GeckoClient built from GeckoDebugTool's debug config, and its
 * callbacks report each group's progress as toasts posted to the UI thread.
 */
package com.bytedance.geckox.debugtool.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.geckox.GeckoConfig;
import com.bytedance.geckox.GeckoClient;
import com.bytedance.geckox.config.DebugConfig;
import com.bytedance.geckox.debugtool.DebugInfo;
import com.bytedance.geckox.debugtool.GeckoDebugTool;
import com.bytedance.geckox.debugtool.R;
import com.bytedance.geckox.listener.UpdateListener;
import com.bytedance.geckox.model.UpdatePackage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GeckoDebugMenuActivity extends AppCompatActivity {
    /**
     * Assigned in bindClickListeners; showVersion needs that call to have run first.
     */
    private TextView versionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("GeckoX Debug Tools");
        setContentView(R.layout.activity_gecko_debug_menu);
        bindClickListeners();
        showVersion();
    }

    private void bindClickListeners() {
        versionView = findViewById(R.id.version);
        findViewById(R.id.file).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Gathers the resource root directories of all registered configs and skips
                // entries that have no config or no root dir. The set drops duplicates when
                // several configs share one directory.
                List<DebugInfo> registerDebugInfos = GeckoDebugTool.getRegisterDebugInfo();
                Set<String> dirPaths = new HashSet<>();
                for (DebugInfo info : registerDebugInfos) {
                    GeckoConfig config = info.getConfig();
                    if (config == null) {
                        continue;
                    }
                    if (config.getResRootDir() != null) {
                        dirPaths.add(config.getResRootDir().getAbsolutePath());
                    }
                }
                // The gecko_offline_res_x directory under the app's files dir is always added,
                // whether or not it exists or any config names it.
                dirPaths.add(new File(getApplicationContext().getFilesDir(), "gecko_offline_res_x")
                        .getAbsolutePath());

                // Null-checked here; without a debug config, only the registered directories and
                // the default directory are listed.
                DebugConfig debugConfig = GeckoDebugTool.getDebugConfig();
                if (debugConfig != null && debugConfig.getResRootDir() != null) {
                    dirPaths.add(debugConfig.getResRootDir().getAbsolutePath());
                }

                Intent intent = new Intent(getApplicationContext(), GeckoLocalFileActivity.class);
                // The paths go as a string list under "file", with "type" set to "type_res"; their
                // order comes from the HashSet and isn't fixed.
                intent.putStringArrayListExtra("file", new ArrayList<>(dirPaths));
                intent.putExtra("type", "type_res");
                startActivity(intent);
            }
        });

        findViewById(R.id.updateAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateAllGroups();
            }
        });

        findViewById(R.id.updateTarget).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), GeckoXUpdateTargetChannelActivity.class));
            }
        });

        findViewById(R.id.netLog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), GeckoNetRequestListActivity.class));
            }
        });
    }

    private void showVersion() {
        // The version text is written into this string, not read from the SDK when the app runs.
        versionView.setText("Gecko SDK Version：2.0.3-rc.18");
    }

    /**
     * Each tap builds a new GeckoClient from the debug config and passes the same access key to
     * both accessKey and allLocalAccessKeys. It then calls checkUpdate once for each configured
     * group. This path needs GeckoDebugTool.getDebugConfig() to return non-null. The checks are
     * started one after another, and each group's listener reports on its own.
     */
    private void updateAllGroups() {
        DebugConfig debugConfig = GeckoDebugTool.getDebugConfig();
        final GeckoClient client = GeckoClient.create(new GeckoConfig.Builder(debugConfig.getContext())
                .resRootDir(debugConfig.getResRootDir())
                .accessKey(debugConfig.getAccessKey())
                .allLocalAccessKeys(debugConfig.getAccessKey())
                .appId(debugConfig.getAppId())
                .host(debugConfig.getHost())
                .appVersion(debugConfig.getAppVersion())
                .deviceId(debugConfig.getDeviceId())
                .region(debugConfig.getRegion())
                .netStack(debugConfig.getNetStack())
                .statisticMonitor(debugConfig.getStatisticMonitor())
                .build());
        // groupName is final, so each listener's toasts name the group that listener was created
        // for.
        for (final String groupName : debugConfig.getGroups()) {
            client.checkUpdate(groupName, new UpdateListener() {
                @Override
                public void onUpdateStart(Map<String, List<Pair<String, Long>>> updatePackageMap, Map<String, List<UpdatePackage>> updatePackageVersionMap) {
                    // Each override calls super first, so the base UpdateListener behaviour runs
                    // before the toast is posted.
                    super.onUpdateStart(updatePackageMap, updatePackageVersionMap);
                    // The toast is posted with runOnUiThread, so the callback's thread doesn't
                    // matter.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(GeckoDebugMenuActivity.this,
                                    "start check update " + groupName + " group，please waiting...", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onUpdateFailed(Map<String, List<Pair<String, Long>>> successDownloadPath, Throwable error) {
                    super.onUpdateFailed(successDownloadPath, error);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(GeckoDebugMenuActivity.this, "update " + groupName + " group failed", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    });
                }

                @Override
                public void onUpdateFinish() {
                    super.onUpdateFinish();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(GeckoDebugMenuActivity.this, "update " + groupName + " group finished",
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        }
    }

}
