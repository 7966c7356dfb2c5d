/*
 * A debug screen that asks GeckoClient to bring one channel under one access key to a version the
 * user types in. The intent may prefill the channel and access key, and the key can also be picked
 * from a dialog of the keys GeckoDebugTool knows. On the update click the inputs are checked in
 * order, and a new GeckoClient is built from the shared DebugConfig but limited to the chosen key.
 * A one-entry target map then goes to checkUpdateTarget. Each result is shown as a toast through
 * runOnUiThread, so the listener callbacks can arrive on any thread.
 */
package com.bytedance.geckox.debugtool.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.geckox.GeckoClient;
import com.bytedance.geckox.GeckoConfig;
import com.bytedance.geckox.config.DebugConfig;
import com.bytedance.geckox.debugtool.GeckoDebugTool;
import com.bytedance.geckox.debugtool.R;
import com.bytedance.geckox.listener.UpdateListener;
import com.bytedance.geckox.model.CheckRequestBodyModel;
import com.bytedance.geckox.model.UpdatePackage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本代码用以检测指定版本升级
 */
public class GeckoXUpdateTargetChannelActivity extends AppCompatActivity {
    /**
     * Holds the access key that will be sent; it is filled from the intent or from the dialog and
     * only read when update is clicked.
     */
    private TextView accessKeyView;
    private EditText channelInput;
    /**
     * Its text is read at click time and must parse as a long, or no request is made.
     */
    private TextView versionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle("更新指定版本");
        setContentView(R.layout.activity_gecko_update_target_channelx);
        // Either extra may be absent; getStringExtra then returns null, TextView.setText(null)
        // shows empty text, and the empty checks in the update click catch it.
        String channel = this.getIntent().getStringExtra("channel");
        String accessKey = this.getIntent().getStringExtra("accessKey");

        accessKeyView = findViewById(R.id.accessKey);
        accessKeyView.setText(accessKey);

        channelInput = findViewById(R.id.channel);
        channelInput.setText(channel);

        versionView = findViewById(R.id.version);

        findViewById(R.id.accessKeySelect).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The key list is fetched again on every click, so keys known to GeckoDebugTool
                // after the screen opened still appear.
                showAccessKeyDialog(GeckoDebugTool.getAllAccessKeys());
            }
        });

        findViewById(R.id.update).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Checks run channel, version, access key, then numeric version; the first failure
                // shows its toast and returns before any client is built.
                String channel = channelInput.getText().toString().trim();
                if (TextUtils.isEmpty(channel)) {
                    Toast.makeText(GeckoXUpdateTargetChannelActivity.this, "请输入channel", Toast.LENGTH_SHORT).show();
                    return;
                }
                String version = versionView.getText().toString().trim();
                if (TextUtils.isEmpty(version)) {
                    Toast.makeText(GeckoXUpdateTargetChannelActivity.this, "请输入版本号", Toast.LENGTH_SHORT).show();
                    return;
                }

                String accessKey = accessKeyView.getText().toString().trim();
                if (TextUtils.isEmpty(accessKey)) {
                    Toast.makeText(GeckoXUpdateTargetChannelActivity.this, "请选择AccessKey", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Parsed only to validate: "12a" or an out-of-range value such as
                // "99999999999999999999" throws and shows the toast, while "0042" passes and is
                // later sent as 42.
                try {
                    Long.valueOf(version);
                } catch (Throwable e) {
                    Toast.makeText(GeckoXUpdateTargetChannelActivity.this, "请输入正确版本号", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Without a DebugConfig there is no context, app id or network stack to build a
                // client from, so the click returns here and shows no message.
                DebugConfig debugConfig = GeckoDebugTool.getDebugConfig();
                Log.d("ttt", "debugConfig:" + (debugConfig != null));
                if (debugConfig == null) {
                    return;
                }
                // A new client is created on each click, copying the shared settings but with
                // accessKeys set to only the selected key, so the check covers just that key.
                GeckoClient geckoClient = GeckoClient.create(new GeckoConfig.Builder(debugConfig.getContext())
                    .appId(debugConfig.getAppId())
                    .netStack(debugConfig.getNetStack())
                    .accessKeys(new String[]{accessKey})
                    .statisticMonitor(debugConfig.getStatisticMonitor())
                    .resRootDir(debugConfig.getResRootDir())
                    .checkUpdateExecutor(debugConfig.getCheckUpdateExecutor()).appVersion(debugConfig.getAppVersion())
                    .deviceId(debugConfig.getDeviceId())
                    .host(debugConfig.getHost())
                    .updateExecutor(debugConfig.getUpdateExecutor())
                    .build());

                // The request map is keyed by access key and holds the wanted channels; here it
                // always has one key with one channel, e.g. key "abc" maps to [("home", 42)].
                Map<String, List<CheckRequestBodyModel.TargetChannel>> targetChannelsDataMap = new HashMap<>();

                List<CheckRequestBodyModel.TargetChannel> targetChannels = new ArrayList<>();
                // This second Long.valueOf cannot throw, because the same string already parsed
                // above.
                CheckRequestBodyModel.TargetChannel t = new CheckRequestBodyModel.TargetChannel(channel, Long.valueOf(version));
                targetChannels.add(t);
                targetChannelsDataMap.put(accessKey, targetChannels);

                geckoClient.checkUpdateTarget(targetChannelsDataMap, new UpdateListener() {
                    // Shows "already latest" only when the result map is non-null and has no
                    // packages for this key; when packages exist this method shows nothing.
                    @Override public void onCheckSuccess(Map<String, List<Pair<String, Long>>> localChannelDataListMap, Map<String, List<UpdatePackage>> needUpdateDataListCollectMap) {
                        super.onCheckSuccess(localChannelDataListMap, needUpdateDataListCollectMap);
                        if (needUpdateDataListCollectMap != null) {
                            if (needUpdateDataListCollectMap.get(accessKey) == null
                                || needUpdateDataListCollectMap.get(accessKey).isEmpty()) {
                                runOnUiThread(new Runnable() {
                                    @Override public void run() {
                                        Toast.makeText(GeckoXUpdateTargetChannelActivity.this, "本地已经是最新", Toast.LENGTH_SHORT).show();
                                    }
                                });

                            }
                        }
                    }

                    @Override public void onCheckFail(Map<String, List<Pair<String, Long>>> localChannelDataListMap, Throwable error) {
                        super.onCheckFail(localChannelDataListMap, error);
                        runOnUiThread(new Runnable() {
                            @Override public void run() {
                                Toast.makeText(GeckoXUpdateTargetChannelActivity.this, "检查更新失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    // The channel parameter shadows the outer channel local; the toast does not
                    // use either value.
                    @Override public void onUpdateSuccess(String channel, long targetVersion) {
                        super.onUpdateSuccess(channel, targetVersion);
                        runOnUiThread(new Runnable() {
                            @Override public void run() {
                                Toast.makeText(GeckoXUpdateTargetChannelActivity.this, "更新成功", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override public void onUpdateFail(String channel, Throwable throwable) {
                        super.onUpdateFail(channel, throwable);
                        runOnUiThread(new Runnable() {
                            @Override public void run() {
                                Toast.makeText(GeckoXUpdateTargetChannelActivity.this, "更新失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * keys keeps the raw access keys and items the labels shown, at the same index, so the chosen
     * position maps back to the raw key; e.g. key "abc" with type "test" is shown as "abc(test)"
     * but the view gets "abc".
     */
    private void showAccessKeyDialog(List<String> accessKeys) {
        CharSequence[] keys = new CharSequence[accessKeys.size()];
        CharSequence[] items = new CharSequence[accessKeys.size()];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = accessKeys.get(i);
            String accessKeyType = GeckoDebugTool.getAccessKeyType(accessKeys.get(i));
            if (!TextUtils.isEmpty(accessKeyType)) {
                items[i] = accessKeys.get(i) + "(" + accessKeyType + ")";
            } else {
                items[i] = accessKeys.get(i);
            }
        }
        // Index -1 leaves no item checked; choosing one sets the key and closes the dialog, while
        // cancelling keeps the key already shown.
        new AlertDialog.Builder(this).setTitle("选择AccessKey").setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                accessKeyView.setText(keys[which]);
                dialog.dismiss();
            }
        }).setCancelable(true).create().show();
    }
}
