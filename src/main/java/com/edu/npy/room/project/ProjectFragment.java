/*
 * A developer entry screen for opening classrooms and changing debug settings. A developer types
 * or scans room ids, then opens live, playback or card-page classrooms, preloads courseware,
 * downloads shared resources and flips debug settings. onCreateView inflates the layout, keeps
 * views in fields, restores the last-used ids from the "sp_project" preferences and binds buttons
 * to private handlers. Handlers read the text fields, put a room id and a buildSignature token
 * into the ClassroomConfig singleton where needed, then call a delegate or start an activity. Scan
 * buttons register a BarcodeCallback with the QrCodeManager singleton; the callback removes itself
 * on its first result and fills one field. Some toggles persist a flag and end the process 500 ms
 * later, so the value takes effect on the next launch.
 */
package com.edu.npy.room.project;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.bytedance.common.utility.ToastUtils;
import com.bytedance.qrcode.QrCodeManager;
import com.edu.classroom.base.config.ClassroomConfig;
import com.edu.classroom.base.ui.utils.FileUtils;
import com.edu.classroom.base.utils.SharedPref;
import com.edu.classroom.card.api.RoomCardConstant;
import com.edu.classroom.courseware.api.provider.CoursewareProvider;
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.preload.CommonResourceManager;
import com.edu.classroom.lynx.LynxClassroomActivity;
import com.edu.classroom.lynx.LynxDirectOpenActivity;
import com.edu.classroom.npy.courseware_ui.impl.ClassroomCoursewareImpl;
import com.edu.classroom.npy.courseware_ui.log.NpyCourseCommonLog;
import com.edu.npy.room.R;
import com.edu.npy.room.live.monitor.messagemonitor.model.MessageMonitorDataManager;
import com.edu.npy.room.model.ScreenUtils;
import com.edu.npy.room.project.RoomHelper.RoomIDViewModel;
import com.edu.npy.room.project.common.InfoCollection;
import com.edu.npy.room.project.common.MD5Util;
import com.edu.npy.room.project.common.SPHelper;
import com.edu.npy.room.util.LowDevSetting;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.dalridex.live.components.context.NpyApkConfigDelegate;
import com.dalridex.live.equipment.ClassroomEquipmentDelegate;
import com.dalridex.live.feedback.ClassroomFeedbackDelegate;
import com.dalridex.live.living.ClassroomLivingDelegate;
import com.dalridex.live.playback.ClassroomPlaybackDelegate;
import com.ttnet.org.chromium.base.Logger;

import edu.drariza.page.CommonResourceSrc;
import edu.drariza.page.CommonResourceType;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

/**
 * View fields stay null until onCreateView has run, so handlers and helpers that touch them rely
 * on being bound from there.
 */
public class ProjectFragment extends Fragment {

    /**
     * Holds the inflated layout; refreshDeviceInfo, initRtcPanelSwitch and initPpeSwitch look
     * views up through it, so they need onCreateView to have assigned it first.
     */
    private View rootView;

    /**
     * Scoped to this fragment by ViewModelProviders.of(this), so its roomId survives configuration
     * changes; its value only fills roomIdEt when that field is empty.
     */
    private RoomIDViewModel roomIdViewModel;
    private TextView scanLiveRoomIdBtn;
    private TextView scanPlaybackRoomIdBtn;
    private TextView preloadSizeText;
    private TextView cleanAllText;
    private EditText preloadMaxSizeEt;
    private EditText preloadMaxTimeEt;
    private TextView startDownloadCommonResBtn;
    private TextView openCoursewareResourceBtn;
    private TextView scanPreloadRoomIdBtn;
    private EditText roomIdEt;
    private EditText teacherIdEt;
    private EditText classTimeEt;
    private EditText playbackRoomIdEt;
    private EditText preloadIdEt;

    /**
     * Derived in setupEnvToggle as the inverse of the environment config's isBoe flag and used to
     * pick the button label.
     */
    private boolean useTestEnv;
    /**
     * Starts true and is pushed into the quiz switch in onCreateView, unlike the other two switch
     * flags, which are read from their switches.
     */
    private boolean quizModeEnabled = true;
    private boolean recordEnabled = false;
    private boolean useHttps;
    private boolean multiEhEnabled = false;

    /**
     * Taken from the application context in onCreateView; the did and uid long-press handlers
     * write to it.
     */
    ClipboardManager clipboardManager = null;

    private LogoutCallback logoutCallback = null;

    public static class LogoutCallback {
    }

    // 刷新 did/uid 显示
    public void refreshDeviceInfo() {
        ((TextView) rootView.findViewById(R.id.tv_did))
                .setText("did=" + ClassroomConfig.getInstance().getDeviceInfo().getDeviceIdProvider().invoke()
                + ", 长按复制到剪切板");
        ((TextView) rootView.findViewById(R.id.tv_uid))
                .setText("uid=" + ClassroomConfig.getInstance().getAccountInfo().getUserIdProvider().invoke()
                + ", 长按复制到剪切板");
    }

    /**
     * Builds the screen in one pass: views are cached first, because helpers called later
     * (initScanButtons, the switch initialisers) read the fields and rootView; then saved values
     * are restored and handlers are attached.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.project_activity, container, false);
        // Needs an attached activity; the clipboard service comes from the application.
        clipboardManager = (ClipboardManager) getActivity().getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        scanPlaybackRoomIdBtn = rootView.findViewById(R.id.btn_scan_playback_room_id);
        scanLiveRoomIdBtn = rootView.findViewById(R.id.btn_scan_live_room_id);
        preloadSizeText = rootView.findViewById(R.id.tvPreloadSize);
        cleanAllText = rootView.findViewById(R.id.tvCleanAll);
        preloadMaxSizeEt = rootView.findViewById(R.id.etPreloadMaxSize);
        preloadMaxTimeEt = rootView.findViewById(R.id.etPreloadMaxTime);
        startDownloadCommonResBtn = rootView.findViewById(R.id.startDownloadCommonResBtn);
        openCoursewareResourceBtn = rootView.findViewById(R.id.tv_open_courseware_resource);
        scanPreloadRoomIdBtn = rootView.findViewById(R.id.btn_scan_preload_room_id);
        // These two fields are declared further down but must be assigned here, before
        // initScanButtons binds a click handler to scanCommonResRoomIdBtn.
        scanCommonResRoomIdBtn = rootView.findViewById(R.id.btn_scan_common_res_room_id);
        commonResEt = rootView.findViewById(R.id.et_common_res);
        preloadIdEt = rootView.findViewById(R.id.preloadIdEt);
        final TextView releaseDescText = rootView.findViewById(R.id.release_desc);
        releaseDescText.setText("getReleaseBuildString尚未支持");

        TextView tv_did = rootView.findViewById(R.id.tv_did);
        tv_did.setText("did=" + ClassroomConfig.getInstance().getDeviceInfo().getDeviceIdProvider().invoke() + ", 长按复制到剪切板");
        tv_did.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The id is read again at press time instead of being parsed from the label, so
                // the copied value is the provider's current one.
                String did = ClassroomConfig.getInstance().getDeviceInfo().getDeviceIdProvider().invoke();
                ClipData clipData = ClipData.newPlainText("did", did);
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(getActivity().getApplication(), "复制 did :" + did + "成功", Toast.LENGTH_LONG).show();
                return true;
            }
        });
        // Three preference files are used: "sp_project" for last-entered ids, "ResourceManager"
        // for the preload size and time limits, and "courseWareResourceBoard" for the resource
        // board flag.
        SharedPreferences prefs = this.requireContext().getSharedPreferences("sp_project", Context.MODE_PRIVATE);
        SharedPreferences resourceBoardSpf = this.requireContext().getSharedPreferences("ResourceManager", Context.MODE_PRIVATE);
        SharedPreferences boardSpf = this.requireContext().getSharedPreferences("courseWareResourceBoard", Context.MODE_PRIVATE);
        String userId = prefs.getString("user_id", "");
        TextView tv_uid = rootView.findViewById(R.id.tv_uid);
        // The label prefers the user_id saved by enterLive or enterLynx and falls back to the
        // account provider when none is stored; the long-press copy below always reads the
        // provider.
        tv_uid.setText("uid=" + (userId.isEmpty() ? ClassroomConfig.getInstance().getAccountInfo().getUserIdProvider().invoke() : userId)
                + ", 长按复制到剪切板");
        tv_uid.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                String uid = ClassroomConfig.getInstance().getAccountInfo().getUserIdProvider().invoke();
                ClipData clipData = ClipData.newPlainText("uid", uid);
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(getActivity().getApplication(), "复制 uid :" + uid + "成功", Toast.LENGTH_LONG).show();
                return true;
            }
        });
        roomIdEt = rootView.findViewById(R.id.roomIdEt);
        teacherIdEt = rootView.findViewById(R.id.teacherIdEt);
        classTimeEt = rootView.findViewById(R.id.classTimeEt);
        classTimeEt.setText("31");
        // ViewModelProviders.of(this) returns the same RoomIDViewModel instance for this fragment
        // across view recreations.
        roomIdViewModel = ViewModelProviders.of(this).get(RoomIDViewModel.class);

        // Observing with the view lifecycle owner stops delivery once this view is destroyed, so
        // the callback never writes into a stale roomIdEt.
        roomIdViewModel.roomId.observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                fillRoomId((String) value);
            }

            private void fillRoomId(String value) {
                // Only an empty field is filled, so an id typed by hand or restored from
                // preferences is kept; the value comes from the LiveData's current value rather
                // than the callback argument.
                if (TextUtils.isEmpty(roomIdEt.getText())) {
                    roomIdEt.setText(roomIdViewModel.roomId.getValue());
                }
            }
        });

        ((Switch) rootView.findViewById(R.id.switch_eh_multi)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                multiEhEnabled = isChecked;
            }
        });

        // setOnCheckedChangeListener does not fire for the current state, so the initial value is
        // read explicitly after the listener is attached.
        multiEhEnabled = ((Switch) rootView.findViewById(R.id.switch_eh_multi)).isChecked();

        ((Switch) rootView.findViewById(R.id.record_switch)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                recordEnabled = isChecked;
            }
        });

        recordEnabled = ((Switch) rootView.findViewById(R.id.record_switch)).isChecked();

        ((Switch) rootView.findViewById(R.id.quiz_mode_switch)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                quizModeEnabled = isChecked;
            }
        });

        ((Switch) rootView.findViewById(R.id.quiz_mode_switch)).setChecked(quizModeEnabled);

        // LiveData only delivers to an observer once its owner is at least started, which is after
        // onCreateView returns, so this restored id is in place first and the observer then leaves
        // it alone.
        String roomId = prefs.getString("room_id", "");
        if (!roomId.isEmpty()) {
            roomIdEt.setText(roomId);
        }
        // The handler lambdas capture the "sp_project" prefs so they can save the ids they launch
        // with.
        rootView.findViewById(R.id.enterRoomBtn).setOnClickListener(view -> enterLive(prefs, view));

        playbackRoomIdEt = rootView.findViewById(R.id.playbackRoomIdEt);
        String playbackRoomId = prefs.getString("playback_room_id", "");
        if (!playbackRoomId.isEmpty()) {
            playbackRoomIdEt.setText(playbackRoomId);
        }
        rootView.findViewById(R.id.enterPlaybackBtn).setOnClickListener(view -> enterPlayback(prefs, view));
        startDownloadCommonResBtn.setOnClickListener(view -> downloadCommonRes(view));
        preloadIdEt.setText(prefs.getString("preload_roomId", ""));

        rootView.findViewById(R.id.startPreloadBtn).setOnClickListener(view -> startPreload(prefs, view));
        rootView.findViewById(R.id.showPreloadSize).setOnClickListener(view -> showPreloadSize(view));
        rootView.findViewById(R.id.cleanAllPreload).setOnClickListener(view -> cleanAllPreload(view));

        // The limit is stored in bytes and shown in MB by integer division; for example, the
        // default 10 * 1024 * 1024 = 10485760 bytes shows as 10, and any remainder below 1 MB is
        // dropped.
        preloadMaxSizeEt.setText("" + (resourceBoardSpf.getLong("sp_key_size_limit", 10 * 1024 * 1024L) / (1024 * 1024)));
        rootView.findViewById(R.id.tvPreloadMaxSize).setOnClickListener(view -> saveSizeLimit(resourceBoardSpf, view));
        // The interval is stored in milliseconds and shown in minutes; for example, the default
        // 1000 * 60 * 10 = 600000 ms shows as 10.
        preloadMaxTimeEt.setText("" + (resourceBoardSpf.getLong("sp_key_clear_time_interval", 1000 * 60 * 10L) / (1000 * 60)));
        rootView.findViewById(R.id.tvPreloadMaxTime).setOnClickListener(view -> saveClearInterval(resourceBoardSpf, view));
        rootView.findViewById(R.id.enableMessageMonitor).setOnClickListener(view -> enableMessageMonitor(view));
        openCoursewareResourceBtn.setOnClickListener(view -> toggleResourceBoard(boardSpf, view));

        setupHttpsToggle((TextView) rootView.findViewById(R.id.button_https));
        bindResetButton(rootView.findViewById(R.id.button_reset));
        bindResetGuideButton(rootView.findViewById(R.id.button_reset_guide));
        setupEnvToggle((TextView) rootView.findViewById(R.id.button_server));
        bindTestNetHeader(rootView.findViewById(R.id.button_server_header));
        bindDeviceDetect(rootView.findViewById(R.id.device_detect));
        setupLowDevToggle((TextView) rootView.findViewById(R.id.lowDevMonitor));
        // Binds the four room-id scan buttons; it reads scanCommonResRoomIdBtn and commonResEt,
        // which are assigned near the top of this method.
        initScanButtons();
        bindNpyLiveEntry(rootView.findViewById(R.id.button_student_live));

        rootView.findViewById(R.id.button_js_bridge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        enterFeedbackBtn = rootView.findViewById(R.id.enterFeedback);
        enterFeedbackBtn.setOnClickListener(view -> launchFeedback(view));
        enterFeedbackResultBtn = rootView.findViewById(R.id.enterFeedbackResult);
        enterFeedbackResultBtn.setOnClickListener(view -> launchFeedbackResult(view));
        forceVerticalBtn = rootView.findViewById(R.id.forceVertical);
        forceVerticalBtn.setOnClickListener(view -> toggleForceVertical(view));
        // These helpers look up their own views from the root and read saved state, so they run
        // after the layout is inflated.
        setupLynxPanel(rootView);
        initRtcPanelSwitch();
        initPpeSwitch();

        return rootView;
    }

    private TextView enterFeedbackBtn;
    private TextView enterFeedbackResultBtn;
    private TextView forceVerticalBtn;

    private EditText commonResEt;
    private TextView scanCommonResRoomIdBtn;

    /**
     * A fixed sample passed to the feedback result screen: dimension_list names the tabs, and each
     * dimension_map entry carries a name, the chosen and available labels, free text and a grade
     * on a scale of max_grade 5 with step 1.
     */
    private String feedbackDimensionJson = "{\n" +
            "    \"dimension_list\": [\n" +
            "        \"default\",\n" +
            "        \"主讲老师\",\n" +
            "        \"动画\",\n" +
            "        \"题目\",\n" +
            "        \"流畅度\",\n" +
            "        \"其他\"\n" +
            "    ],\n" +
            "    \"dimension_map\": {\n" +
            "        \"题目\": {\n" +
            "            \"dimension_name\": \"题目\",\n" +
            "            \"submit_label_list\": {\n" +
            "                \"label_list\": [\n" +
            "                    \"难度适中\"\n" +
            "                ],\n" +
            "                \"all_labelList\": [\n" +
            "                    \"好玩\",\n" +
            "                    \"容易看懂\",\n" +
            "                    \"难度适中\",\n" +
            "                    \"逻辑合理\",\n" +
            "                    \"学会了\"\n" +
            "                ],\n" +
            "                \"isSingle\": false,\n" +
            "                \"isMust\": false\n" +
            "            },\n" +
            "            \"submit_text\": \"\",\n" +
            "            \"submit_grade\": {\n" +
            "                \"max_grade\": 5,\n" +
            "                \"interval\": 1,\n" +
            "                \"submit_grade\": 2\n" +
            "            }\n" +
            "        },\n" +
            "        \"wrong\": {\n" +
            "            \"dimension_name\": \"default\",\n" +
            "            \"submit_label_list\": {\n" +
            "                \"label_list\": [],\n" +
            "                \"allLabelList\": [],\n" +
            "                \"isSingle\": false,\n" +
            "                \"isMust\": false\n" +
            "            },\n" +
            "            \"submit_text\": \"\",\n" +
            "            \"submit_grade\": {\n" +
            "                \"max_grade\": 5,\n" +
            "                \"interval\": 1,\n" +
            "                \"submit_grade\": 0\n" +
            "            }\n" +
            "        },\n" +
            "        \"流畅度\": {\n" +
            "            \"dimension_name\": \"流畅度\",\n" +
            "            \"submit_label_list\": {\n" +
            "                \"label_list\": [\n" +
            "                    \"画质清晰\"\n" +
            "                ],\n" +
            "                \"all_labelList\": [\n" +
            "                    \"无卡顿\",\n" +
            "                    \"音画同步\",\n" +
            "                    \"画质清晰\"\n" +
            "                ],\n" +
            "                \"isSingle\": false,\n" +
            "                \"isMust\": false\n" +
            "            },\n" +
            "            \"submit_text\": \"\",\n" +
            "            \"submit_grade\": {\n" +
            "                \"max_grade\": 5,\n" +
            "                \"interval\": 1,\n" +
            "                \"submit_grade\": 3\n" +
            "            }\n" +
            "        },\n" +
            "        \"其他\": {\n" +
            "            \"dimension_name\": \"其他\",\n" +
            "            \"submit_label_list\": {\n" +
            "                \"label_list\": [],\n" +
            "                \"allLabelList\": [],\n" +
            "                \"isSingle\": false,\n" +
            "                \"isMust\": false\n" +
            "            },\n" +
            "            \"submit_text\": \"没啥可说的\",\n" +
            "            \"submit_grade\": {\n" +
            "                \"max_grade\": 5,\n" +
            "                \"interval\": 1,\n" +
            "                \"submit_grade\": 5\n" +
            "            }\n" +
            "        },\n" +
            "        \"主讲老师\": {\n" +
            "            \"dimension_name\": \"主讲老师\",\n" +
            "            \"submit_label_list\": {\n" +
            "                \"label_list\": [\n" +
            "                    \"老师关注到位\",\n" +
            "                    \"老师不会教课\"\n" +
            "                ],\n" +
            "                \"allLabelList\": [\n" +
            "                    \"讲解清晰\",\n" +
            "                    \"授课有趣\",\n" +
            "                    \"提问次数多\",\n" +
            "                    \"答题次数多\",\n" +
            "                    \"老师关注到位\"\n" +
            "                ],\n" +
            "                \"isSingle\": false,\n" +
            "                \"isMust\": false\n" +
            "            },\n" +
            "            \"submit_text\": \"\",\n" +
            "            \"submit_grade\": {\n" +
            "                \"max_grade\": 5,\n" +
            "                \"interval\": 1,\n" +
            "                \"submit_grade\": 4\n" +
            "            }\n" +
            "        },\n" +
            "        \"动画\": {\n" +
            "            \"dimension_name\": \"动画\",\n" +
            "            \"submit_label_list\": {\n" +
            "                \"label_list\": [\n" +
            "                    \"音乐配音好\"\n" +
            "                ],\n" +
            "                \"all_label_list\": [\n" +
            "                    \"情节有趣\",\n" +
            "                    \"台词幽默\",\n" +
            "                    \"逻辑合理\",\n" +
            "                    \"画面好看\",\n" +
            "                    \"音乐配音好\",\n" +
            "                    \"动作特效流畅\"\n" +
            "                ],\n" +
            "                \"isSingle\": false,\n" +
            "                \"isMust\": false\n" +
            "            },\n" +
            "            \"submit_text\": \"\",\n" +
            "            \"submit_grade\": {\n" +
            "                \"max_grade\": 5,\n" +
            "                \"interval\": 1,\n" +
            "                \"submit_grade\": 1\n" +
            "            }\n" +
            "        }\n" +
            "    }\n" +
            "}";

    /**
     * Opens a live classroom for the typed room id. An empty id only shows a toast. Otherwise the
     * id and its signature are stored in ClassroomConfig before launching, so the classroom reads
     * them from there. The id and the current user id are saved afterwards, so they reappear on
     * the next visit.
     */
    private void enterLive(SharedPreferences prefs, View view) {
        String roomIdStr = roomIdEt.getText().toString();
        if (roomIdStr.isEmpty()) {
            Toast.makeText(requireContext(), R.string.project_invalid_room_id, Toast.LENGTH_SHORT).show();
            return;
        }
        // Config is set before launchLiveRoom; buildSignature is deterministic for the same room
        // id and user, so the token stored here equals the signature passed to the launch.
        ClassroomConfig.getInstance().setRoomId(roomIdStr);
        ClassroomConfig.getInstance().setToken(buildSignature(roomIdStr));
        launchLiveRoom(roomIdStr, buildSignature(roomIdStr), "live");
        // Each edit is a separate apply, which writes memory at once and disk in the background.
        prefs.edit().putString("room_id", roomIdStr).apply();
        prefs.edit().putString("user_id", ClassroomConfig.getInstance().getAccountInfo().getUserIdProvider().invoke()).apply();
    }

    /**
     * Opens playback for the typed id. Unlike enterLive it does not write ClassroomConfig; the
     * signature only reaches the delegate.
     */
    private void enterPlayback(SharedPreferences prefs, View view) {
        String playbackRoomIdStr = playbackRoomIdEt.getText().toString();
        if (playbackRoomIdStr.isEmpty()) {
            Toast.makeText(requireContext(), R.string.project_invalid_room_id, Toast.LENGTH_SHORT).show();
            return;
        }
        // app id 4029 is the one the classroom is initialised with (ClassroomInitializer); the device info has no app id to set: InfoCollection.Companion.getSecondaryInfo().setAppId(4029);
        launchPlaybackRoom(playbackRoomIdStr, buildSignature(playbackRoomIdStr), "playback");
        prefs.edit().putString("playback_room_id", playbackRoomIdStr).apply();
    }


    /**
     * Downloads shared resources for a comma-separated list of ids; for example, "a,b" becomes
     * ["a", "b"]. The first id and its signature go into ClassroomConfig before the download
     * starts. Spaces are not trimmed, so "a, b" yields " b".
     */
    private void downloadCommonRes(View view) {
        String commonResIdStr = commonResEt.getText().toString();
        if (!commonResIdStr.isEmpty()) {
            String[] split = commonResIdStr.split(",");
            List<String> roomIds = Arrays.asList(split);
            ClassroomConfig.getInstance().setRoomId(roomIds.get(0));
            ClassroomConfig.getInstance().setToken(buildSignature(roomIds.get(0)));
            CommonResourceManager.INSTANCE.downloadResources(roomIds, CommonResourceType.CommonResourceTypeCocos, CommonResourceSrc.CommonResourceSrcNPY);
        }
    }

    /**
     * Same comma parsing as downloadCommonRes, handing the ids to the courseware preloader; the
     * raw input string, not the parsed list, is saved for the next visit.
     */
    private void startPreload(SharedPreferences prefs, View view) {
        String preloadRoomIdStr = preloadIdEt.getText().toString();
        if (!preloadRoomIdStr.isEmpty()) {
            String[] split = preloadRoomIdStr.split(",");
            List<String> roomIds = Arrays.asList(split);
            ClassroomConfig.getInstance().setRoomId(roomIds.get(0));
            ClassroomConfig.getInstance().setToken(buildSignature(roomIds.get(0)));
            CoursewareProvider.INSTANCE.preloadRoom(roomIds);
            prefs.edit().putString("preload_roomId", preloadRoomIdStr).apply();
        }
    }

    /**
     * The size is computed asynchronously; the callback routes it to updateCacheSize, which
     * updates the label and logs the value.
     */
    private void showPreloadSize(View view) {
        new ClassroomCoursewareImpl().getResourceSize(getContext(), size -> updateCacheSize(size));
    }

    /**
     * Shows the size formatted by FileUtils and logs the raw byte count under
     * "npy_cocos_preload_size".
     */
    private Unit updateCacheSize(Long size) {
        preloadSizeText.setText(FileUtils.formatSize(size));
        Bundle bundle = new Bundle();
        bundle.putLong("size", size);
        NpyCourseCommonLog.INSTANCE.i("npy_cocos_preload_size", bundle);
        return null;
    }

    /**
     * Calls checkResourcesReady and discards the boolean it reports through ignoreBoolean; this
     * handler clears nothing itself.
     */
    private static void cleanAllPreload(View view) {
        CoursewareProvider.INSTANCE.checkResourcesReady(value -> ignoreBoolean(value));
    }

    /**
     * Parses the typed megabytes and stores bytes; for example, "20" gives 20 * 1024 * 1024 =
     * 20971520. Empty or non-numeric input throws NumberFormatException, which is caught, so
     * nothing is saved.
     */
    private void saveSizeLimit(SharedPreferences prefs, View view) {
        try {
            String sizeLimitStr = "" + Long.parseLong(preloadMaxSizeEt.getText().toString());
            if (!sizeLimitStr.isEmpty()) {
                prefs.edit().putLong("sp_key_size_limit", Long.parseLong(sizeLimitStr) * 1024 * 1024).apply();
            }
        } catch (NumberFormatException e) {
            // do nothing
        }
    }

    /**
     * Parses the typed minutes and stores milliseconds; for example, "15" gives 15 * 1000 * 60 =
     * 900000. Bad input is caught and nothing is saved.
     */
    private void saveClearInterval(SharedPreferences prefs, View view) {
        try {
            String sizeLimitStr = "" + Long.parseLong(preloadMaxTimeEt.getText().toString());
            if (!sizeLimitStr.isEmpty()) {
                prefs.edit().putLong("sp_key_clear_time_interval", Long.parseLong(sizeLimitStr) * 1000 * 60).apply();
            }
        } catch (NumberFormatException e) {
            // do nothing
        }
    }

    private static Unit ignoreBoolean(Boolean bool) {
        return null;
    }

    /**
     * Only switches the message monitor on; this screen has no control to switch it back off.
     */
    private static void enableMessageMonitor(View view) {
        MessageMonitorDataManager.INSTANCE.setEnableMessageMonitor(true);
    }

    /**
     * Flips the stored flag and labels the button with the new state; for example, a stored false
     * becomes true and the label shows the "open" text.
     */
    private void toggleResourceBoard(SharedPreferences boardSpf, View view) {
        boolean showResourceBoard = boardSpf.getBoolean("showResourceBoard", false);
        boardSpf.edit().putBoolean("showResourceBoard", !showResourceBoard).apply();
        openCoursewareResourceBtn.setText("课件资源面板 - " + (!showResourceBoard ? "打开" : "关闭"));
    }

    /**
     * Uses the live room id field as it stands, empty or not, and signs it for the feedback
     * screen.
     */
    private void launchFeedback(View view) {
        final String roomIdStr = roomIdEt.getText().toString();
        ClassroomFeedbackDelegate.INSTANCE.launchFeedback(roomIdStr, getActivity(), buildSignature(roomIdStr));
    }

    private void launchFeedbackResult(View view) {
        ClassroomFeedbackDelegate.INSTANCE.launchFeedbackResult(feedbackDimensionJson, getActivity());
    }

    /**
     * A vertical ratio above 2 counts as forced-vertical: 3.0 switches back to 1.45, while 1.45,
     * or exactly 2, switches to 3.0.
     */
    private void toggleForceVertical(View view) {
        if (ScreenUtils.INSTANCE.getVerticalRatio() > 2) {
            ScreenUtils.INSTANCE.setVerticalRatio(1.45);
            ToastUtils.showToast(getContext(), "强制竖屏关闭");
        } else {
            ScreenUtils.INSTANCE.setVerticalRatio(3.0);
            ToastUtils.showToast(getContext(), "强制竖屏开启");
        }
    }


    // RTC监控面板
    private void initRtcPanelSwitch() {

        // One editor is created here and reused by each later toggle of the switch.
        SharedPreferences prefs = SharedPref.INSTANCE.getPrefs(getContext());
        SharedPreferences.Editor editor = prefs.edit();
        SwitchCompat switchCompat = (SwitchCompat) rootView.findViewById(R.id.rtc_panel_switch);
        // The saved state is applied before the listener is attached, so restoring it does not
        // trigger the exit in onRtcSwitchChanged.
        switchCompat.setChecked(prefs.getBoolean("rtc_panel_switch", false));
        switchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onRtcSwitchChanged(editor, buttonView, isChecked);
        });
    }

    /**
     * 保存开关后退出APP
     */
    private static void onRtcSwitchChanged(SharedPreferences.Editor editor, CompoundButton buttonView, boolean isChecked) {
        // Saving the panel flag also removes "rtc_valid_stream_enable". The process is then ended
        // 500 ms later on this thread's Handler, so the new flag is read on the next launch.
        editor.putBoolean("rtc_panel_switch", isChecked)
                .remove("rtc_valid_stream_enable").apply();
        new Handler().postDelayed(() -> exitApp(), 500);
    }

    private static void exitApp() {
        System.exit(0);
    }

    // 直播业务 - PPE环境切换
    private void initPpeSwitch() {
        // Reads from the project preferences obtained through the application rather than this
        // fragment's context. Here too the saved state is set before the listener, and toggling
        // only saves, without a restart.
        SharedPreferences prefs = SPHelper.getProjectPrefs(NpyApkConfigDelegate.INSTANCE.getApplication());
        SharedPreferences.Editor editor = prefs.edit();
        SwitchCompat switchCompat = (SwitchCompat) rootView.findViewById(R.id.ppe_switch);
        switchCompat.setChecked(prefs.getBoolean("ppe_switch", false));
        switchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onPpeSwitchChanged(editor, buttonView, isChecked);
        });
    }

    private static void onPpeSwitchChanged(SharedPreferences.Editor editor, CompoundButton buttonView, boolean isChecked) {
        editor.putBoolean("ppe_switch", isChecked).apply();
    }

    // Lynx 页面
    private void setupLynxPanel(View root) {
        // Looks up its own views; this roomIdEt is a separate field from the live-room one and
        // shadows it inside this method.
        final CheckBox sceneCbox = (CheckBox) root.findViewById(R.id.sceneCB);
        final EditText roomIdEt = (EditText) root.findViewById(R.id.LynxroomIdEt);
        final EditText url = (EditText) root.findViewById(R.id.LynxUrlEt);
        final EditText startParams = (EditText) root.findViewById(R.id.LynxstartParamsEt);
        SharedPreferences prefs = requireContext().getSharedPreferences("sp_project", Context.MODE_PRIVATE);
        View enter_lynx_button = root.findViewById(R.id.enterLynxBtn);
        // The click handler reads the three fields at click time, so the text restored just below
        // is what gets used unless edited.
        enter_lynx_button.setOnClickListener(view -> enterLynx(roomIdEt, url, startParams, sceneCbox, prefs, view));
        roomIdEt.setText(prefs.getString("lynx_room_id", ""));
        // The RoomCardConstant values serve both as preference keys here and as intent extra keys
        // in enterLynx and the open-url scanner.
        url.setText(prefs.getString(RoomCardConstant.INSTANCE.getRoomCardUrl(), ""));
        startParams.setText(prefs.getString(RoomCardConstant.INSTANCE.getRoomCardParams(), ""));

        BarcodeCallback lynxRoomIdReceiver = new BarcodeCallback() {
            @Override
            public void possibleResultPoints(List<ResultPoint> list) {

            }

            @Override
            public void barcodeResult(BarcodeResult result) {
                // The callback unregisters itself before handling the result, so each scan fills
                // the field at most once.
                QrCodeManager.getInstance().removeCallback(this);
                String scanResult = result.getText();
                if (!TextUtils.isEmpty(scanResult)) {
                    ToastUtils.showToast(getContext(), "扫描成功");
                    roomIdEt.setText(scanResult);
                }
            }
        };

        View lynxRoomIdBtn = root.findViewById(R.id.btn_scan_lynx_room_id);

        lynxRoomIdBtn.setOnClickListener(view -> scanForLynxRoomId(lynxRoomIdReceiver, view));

        BarcodeCallback lynxUrlReceiver = new BarcodeCallback() {
            @Override
            public void possibleResultPoints(List<ResultPoint> list) {

            }

            @Override
            public void barcodeResult(BarcodeResult result) {
                QrCodeManager.getInstance().removeCallback(this);
                String scanResult = result.getText();
                if (!TextUtils.isEmpty(scanResult)) {
                    ToastUtils.showToast(getContext(), "扫描成功");
                    // The scanned URL is encoded before being placed in the field; enterLynx later
                    // passes the field text unchanged.
                    url.setText(Uri.encode(scanResult));
                }
            }
        };

        View lynxUrlBtn = root.findViewById(R.id.btn_scan_lynx_url);

        lynxUrlBtn.setOnClickListener(view -> scanForLynxUrl(lynxUrlReceiver, view));

        // Skips the room id and the launch checks: a non-empty scan immediately opens
        // LynxDirectOpenActivity with the encoded URL and the current params text.
        BarcodeCallback ClassroomOpenUrlReceiver = new BarcodeCallback() {
            @Override
            public void possibleResultPoints(List<ResultPoint> list) {

            }

            @Override
            public void barcodeResult(BarcodeResult result) {
                QrCodeManager.getInstance().removeCallback(this);
                String scanResult = result.getText();
                if (!TextUtils.isEmpty(scanResult)) {
                    String startParamsStr = startParams.getText().toString();
                    ToastUtils.showToast(getContext(), "扫描成功");
                    Intent intent = new Intent(getActivity(), LynxDirectOpenActivity.class);
                    intent.putExtra(RoomCardConstant.INSTANCE.getRoomCardUrl(), Uri.encode(scanResult));
                    intent.putExtra(RoomCardConstant.INSTANCE.getRoomCardParams(), startParamsStr);
                    ProjectFragment.this.getActivity().startActivity(intent);
                }
            }
        };

        View classroomOpenUrlBtn = root.findViewById(R.id.btn_scan_open_url);

        classroomOpenUrlBtn.setOnClickListener(view -> scanForOpenUrl(ClassroomOpenUrlReceiver, view));
    }

    /**
     * Requires an attached activity, a room id and a URL, and shows a toast for each missing
     * field. A checked scene box maps to "Live", unchecked to "Playback". The token is set in
     * ClassroomConfig, the activity is started with the fields as extras, and the inputs plus the
     * current user id are saved for the next visit.
     */
    private void enterLynx(EditText roomIdEt, EditText url, EditText startParams, CheckBox saneCb, SharedPreferences prefs, View view) {
        if (getActivity() == null) {
            return;
        }
        String roomIdStr = roomIdEt.getText().toString();
        String urlStr = url.getText().toString();
        String startParamsStr = startParams.getText().toString();
        if (roomIdStr.isEmpty()) {
            Toast.makeText(requireContext(), R.string.project_invalid_room_id, Toast.LENGTH_SHORT).show();
            return;
        }
        if (urlStr.isEmpty()) {
            Toast.makeText(requireContext(), "请输入lynx url", Toast.LENGTH_SHORT).show();
            return;
        }
        Boolean scene = saneCb.isChecked();
        String token = buildSignature(roomIdStr);

        ClassroomConfig.getInstance().setToken(token);
        ClassroomConfig.getInstance().setRoomId(roomIdStr);
        Intent intent = new Intent(getActivity(), LynxClassroomActivity.class);
        intent.putExtra("room_id", roomIdStr);
        intent.putExtra("scene", scene ? "Live" : "Playback");
        intent.putExtra("token", token);
        intent.putExtra(RoomCardConstant.INSTANCE.getRoomCardUrl(), urlStr);
        intent.putExtra(RoomCardConstant.INSTANCE.getRoomCardParams(), startParamsStr);
        intent.putExtra(RoomCardConstant.INSTANCE.getClassroomId(), "classroom");
        intent.putExtra("enter_from", "quick_entry");
        getActivity().startActivity(intent);
        prefs.edit().putString("lynx_room_id", roomIdStr).apply();
        prefs.edit().putString(RoomCardConstant.INSTANCE.getRoomCardUrl(), urlStr).apply();
        prefs.edit().putString(RoomCardConstant.INSTANCE.getRoomCardParams(), startParamsStr).apply();
        prefs.edit().putString("user_id", ClassroomConfig.getInstance().getAccountInfo().getUserIdProvider().invoke()).apply();
    }

    /**
     * The receiver is both registered with QrCodeManager and passed to startScan; registration is
     * undone by the receiver itself once a result arrives.
     */
    private void scanForLynxRoomId(BarcodeCallback receiver, View view) {
        if (getActivity() == null) {
            return;
        }
        QrCodeManager.getInstance().addCallback(receiver);
        QrCodeManager.getInstance().startScan(getActivity(), receiver);
    }

    private void scanForLynxUrl(BarcodeCallback receiver, View view) {
        if (getActivity() == null) {
            return;
        }
        QrCodeManager.getInstance().addCallback(receiver);
        QrCodeManager.getInstance().startScan(getActivity(), receiver);
    }

    private void scanForOpenUrl(BarcodeCallback receiver, View view) {
        if (getActivity() == null) {
            return;
        }
        QrCodeManager.getInstance().addCallback(receiver);
        QrCodeManager.getInstance().startScan(getActivity(), receiver);
    }

    // 设备检查
    private void bindDeviceDetect(View v_btn) {
        // Opens the equipment check with an empty string as its second argument.
        v_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClassroomEquipmentDelegate.INSTANCE.launchCheckEquipment(getActivity(), "");
            }
        });
    }

    // 设置低端设备测试
    private void setupLowDevToggle(TextView lowDevBtn) {
        // The label is set from the current low-device mode, and each click flips the mode and
        // relabels to match.
        if (LowDevSetting.INSTANCE.isLowDevMode())
            lowDevBtn.setText("低端设备：开启");
        else
            lowDevBtn.setText("低端设备：关闭");
        lowDevBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LowDevSetting.INSTANCE.isLowDevMode()) {
                    LowDevSetting.INSTANCE.setLowDevMode(false);
                    lowDevBtn.setText("低端设备：关闭");
                } else {
                    LowDevSetting.INSTANCE.setLowDevMode(true);
                    lowDevBtn.setText("低端设备：开启");
                }
            }
        });
    }

    /**
     * Builds the classroom token as the MD5 of
     * "app_id=4029&user_id=<uid>&room_id=<roomId>&secret=<secret>", with the secret chosen by the
     * environment config's isBoe flag. For example, uid 42 and room 100 give
     * "app_id=4029&user_id=42&room_id=100&secret=" followed by the secret, and that string is then
     * hashed.
     */
    private String buildSignature(String roomId) {
        String secret = ClassroomConfig.getInstance().getEnvConfig().isBoe() ? "YOUR_TEST_SECRET" : "YOUR_RELEASE_SECRET";

        Integer aid = 4029;

        Logger.e("ProjectFragment", "aid : " + aid);
        String uid = ClassroomConfig.getInstance().getAccountInfo().getUserIdProvider().invoke();
        // Field order and spelling are part of the hashed input; any change produces a different
        // token.
        String ori = "app_id=" + aid + "&user_id=" + uid + "&room_id=" + roomId + "&secret="
                + secret;

        //MD5方式
        return MD5Util.md5(ori);
    }

    /**
     * Passes "quick_entry" as the entry source; productType is not forwarded to the delegate.
     */
    private void launchLiveRoom(final String roomIdStr, String signature, String productType) {
        ClassroomLivingDelegate.INSTANCE.launchLiveClassRoom(roomIdStr, signature,
                "quick_entry", getActivity());
    }

    private void launchPlaybackRoom(final String roomIdStr, String signature, String productType) {
        ClassroomPlaybackDelegate.INSTANCE.launchPlaybackClassRoom(roomIdStr, signature,
                "quick_entry", getActivity());
    }

    private void bindNpyLiveEntry(View v_btn) {
        v_btn.setOnClickListener(view -> openNpyLiveActivity(view));
    }

    /**
     * The activity class is resolved by name at run time. If it cannot be found, the stack trace
     * is printed and nothing opens. The room_id extra is a fixed value.
     */
    private void openNpyLiveActivity(View view) {
        Intent intent = null;
        try {
            String liveAutoCertify = "com.dalridex.live.activity.NpyLiveActivity";
            intent = new Intent(getActivity(), Class.forName(liveAutoCertify));
            intent.putExtra("room_id", "6811340037700065038");
            startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void bindTestNetHeader(View v_btn) {
        v_btn.setOnClickListener(view -> openTestNetHeader(view));
    }

    /**
     * Same run-time lookup as openNpyLiveActivity; a missing class only prints a stack trace.
     */
    private void openTestNetHeader(View view) {
        try {
            String testEnvAct = "com.edu.npy.room.activity.TestNetEnvHeaderActivity";
            startActivity(new Intent(getContext(), Class.forName(testEnvAct)));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void bindResetButton(View btn) {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click shows a toast and performs no other action.
                ToastUtils.showToast(getContext(), "标志位清除");
            }
        });
    }

    private void bindResetGuideButton(View btn) {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showToast(getContext(), "标志位清除");
            }
        });
    }

    /**
     * The label is derived from isBoe at setup; the click only shows a toast telling the user to
     * switch the environment from outside the classroom.
     */
    private void setupEnvToggle(TextView envBtn) {
        useTestEnv = !ClassroomConfig.getInstance().getEnvConfig().isBoe();
        envBtn.setText(useTestEnv ? "切测试服" : "切正式服");
        envBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showToast(getActivity(), "请使用教室外BOE切换开关，本开关切换无效");
            }
        });
    }

    private void setupHttpsToggle(TextView httpsBtn) {
        // Defaults to https when the "server_https" flag has never been saved.
        useHttps = SPHelper.getAppPrefs(getActivity()).getBoolean("server_https", true);
        httpsBtn.setText(useHttps ? "切http" : "切https");
        httpsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the flag, saves and relabels it, then ends the process 500 ms later so the
                // new scheme is used on the next launch.
                useHttps = !useHttps;
                SPHelper.getAppEditor(getActivity()).putBoolean("server_https", useHttps).apply();
                httpsBtn.setText(useHttps ? "切http" : "切https");
                ToastUtils.showToast(getActivity(), useHttps ? "使用https" : "使用http");

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        System.exit(0);
                    }
                }, 500);
            }
        });
    }

    /**
     * Creates one receiver per field: live, playback, preload and shared-resource ids. Each is
     * bound to its button and writes a non-empty scan into its own field.
     */
    private void initScanButtons() {
        BarcodeCallback liveRoomIdReceiver = new BarcodeCallback() {
            @Override
            public void possibleResultPoints(List<ResultPoint> list) {

            }

            @Override
            public void barcodeResult(BarcodeResult result) {
                // Removing the callback first keeps one scan from being delivered to this receiver
                // again.
                QrCodeManager.getInstance().removeCallback(this);
                String scanResult = result.getText();
                if (!TextUtils.isEmpty(scanResult)) {
                    ToastUtils.showToast(getContext(), "扫描成功");
                    roomIdEt.setText(scanResult);
                }
            }
        };

        scanLiveRoomIdBtn.setOnClickListener(view ->
                scanForLiveRoomId(liveRoomIdReceiver, view)
        );

        BarcodeCallback playbackRoomIdReceiver = new BarcodeCallback() {
            @Override
            public void possibleResultPoints(List<ResultPoint> list) {

            }

            @Override
            public void barcodeResult(BarcodeResult result) {
                QrCodeManager.getInstance().removeCallback(this);
                String scanResult = result.getText();
                if (!TextUtils.isEmpty(scanResult)) {
                    ToastUtils.showToast(getContext(), "扫描成功");
                    playbackRoomIdEt.setText(scanResult);
                }
            }
        };
        scanPlaybackRoomIdBtn.setOnClickListener(view ->
                scanForPlaybackRoomId(playbackRoomIdReceiver, view)
        );

        BarcodeCallback preloadRoomIdReceiver = new BarcodeCallback() {
            @Override
            public void possibleResultPoints(List<ResultPoint> list) {

            }

            @Override
            public void barcodeResult(BarcodeResult result) {
                QrCodeManager.getInstance().removeCallback(this);
                String scanResult = result.getText();
                if (!TextUtils.isEmpty(scanResult)) {
                    ToastUtils.showToast(getContext(), "扫描成功");
                    preloadIdEt.setText(scanResult);
                }
            }
        };
        scanPreloadRoomIdBtn.setOnClickListener(view ->
                scanForPreloadRoomId(preloadRoomIdReceiver, view)
        );

        BarcodeCallback commonResIdReceiver = new BarcodeCallback() {
            @Override
            public void possibleResultPoints(List<ResultPoint> list) {

            }

            @Override
            public void barcodeResult(BarcodeResult result) {
                QrCodeManager.getInstance().removeCallback(this);
                String scanResult = result.getText();
                if (!TextUtils.isEmpty(scanResult)) {
                    ToastUtils.showToast(getContext(), "扫描成功");
                    commonResEt.setText(scanResult);
                }
            }
        };
        scanCommonResRoomIdBtn.setOnClickListener(view ->
                scanForCommonResId(commonResIdReceiver, view)
        );
    }

    /**
     * Does nothing if the fragment is detached; otherwise it registers the receiver and starts the
     * scanner with it.
     */
    private void scanForLiveRoomId(BarcodeCallback receiver, View view) {
        if (getActivity() == null) {
            return;
        }
        QrCodeManager.getInstance().addCallback(receiver);
        QrCodeManager.getInstance().startScan(getActivity(), receiver);
    }

    private void scanForPlaybackRoomId(BarcodeCallback receiver, View view) {
        if (getActivity() == null) {
            return;
        }
        QrCodeManager.getInstance().addCallback(receiver);
        QrCodeManager.getInstance().startScan(getActivity(), receiver);
    }

    private void scanForPreloadRoomId(BarcodeCallback receiver, View view) {
        if (getActivity() == null) {
            return;
        }
        QrCodeManager.getInstance().addCallback(receiver);
        QrCodeManager.getInstance().startScan(getActivity(), receiver);
    }

    private void scanForCommonResId(BarcodeCallback receiver, View view) {
        if (getActivity() == null) {
            return;
        }
        QrCodeManager.getInstance().addCallback(receiver);
        QrCodeManager.getInstance().startScan(getActivity(), receiver);
    }

}
