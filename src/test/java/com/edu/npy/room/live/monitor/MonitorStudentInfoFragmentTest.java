/*
 * Hosts the student info panel inside a host fragment that injects its view model, then pushes one
 * device report into the shared monitor data and checks the listed rows. The host must be attached
 * and its view created before the panel is added into it. The report then reaches the screen only
 * after the main looper runs. Rows are read back as label-to-value pairs, so the checks do not
 * depend on row order.
 */
package com.edu.npy.room.live.monitor;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.edu.classroom.base.ui.viewmodel.ViewModelFactory;
import com.edu.classroom.message.MessageDecoder;
import com.edu.classroom.message.MessageDispatcherImpl;
import com.edu.classroom.message.MessageFilter;
import com.edu.classroom.message.repo.LiveMessageRepo;
import com.edu.classroom.room.RoomEventListener;
import com.edu.classroom.room.RoomLifecycleListener;
import com.edu.classroom.room.RoomManager;
import com.edu.npy.room.live.monitor.di.MonitorStudentInfoFragmentInjector;
import com.edu.npy.room.live.monitor.model.MonitorDataManager;
import com.edu.npy.room.live.monitor.viewmodel.MonitorStudentInfoViewModel;
import com.edu.npy.room.live.monitor.widgets.BaseMonitorView;
import edu.drariza.common.NetWorkType;
import edu.drariza.common.NetworkSignalStrength;
import edu.drariza.common.RoomInfo;
import edu.drariza.common.RoomUserBaseInfo;
import edu.drariza.common.UserLocalInfo;
import io.reactivex.Completable;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The monitor's student info panel: the watched student's uploaded device info is listed, the
 * device id and app version read from its extra info, a missing one shown as not available.
 */
@RunWith(RobolectricTestRunner.class)
public class MonitorStudentInfoFragmentTest {

    /** The monitor room screen's part that hands the panel its view model. */
    public static class Room extends Fragment implements MonitorStudentInfoFragmentInjector {
        /**
         * Read only when the provider runs during injection, so it must be assigned before the
         * panel is attached.
         */
        MonitorStudentInfoViewModel viewModel;

        @Override
        public void inject(@NonNull MonitorStudentInfoFragment fragment) {
            // The cast fixes the lambda's target type; the factory hands out whatever this field
            // holds at that moment.
            fragment.viewModelFactory = new ViewModelFactory<>((javax.inject.Provider<MonitorStudentInfoViewModel>) () -> viewModel);
        }

        @Override
        public View onCreateView(@NonNull android.view.LayoutInflater inflater, ViewGroup container, Bundle state) {
            FrameLayout root = new FrameLayout(inflater.getContext());
            // This is the container id the child transaction below targets; without a view
            // carrying it, adding the panel fails with no view found for that id.
            root.setId(android.R.id.content + 1);
            return root;
        }
    }

    @Test
    public void watchedStudentsDeviceInfoIsListed() {
        // Room stub: both completables finish at once and the live data stay empty, which is all
        // the view model constructor needs here.
        RoomManager roomManager = new RoomManager() {
            @Override public Completable enterRoom() { return Completable.complete(); }
            @Override public Completable leaveRoom() { return Completable.complete(); }
            @Override public void addRoomLifecycleListener(RoomLifecycleListener listener) { }
            @Override public void addRoomEventListener(RoomEventListener listener) { }
            @Override public void enterForeground() { }
            @Override public void enterBackground() { }
            @Override public LiveData<RoomInfo> getRoomInfo() { return new MutableLiveData<>(); }
            @Override public LiveData<RoomUserBaseInfo> getRoomUserBaseInfo() { return new MutableLiveData<>(); }
        };
        Room room = new Room();
        room.viewModel = new MonitorStudentInfoViewModel(roomManager, new MessageDispatcherImpl(
                new HashMap<String, MessageDecoder<?>>(), new HashMap<String, MessageFilter<?>>(), new LiveMessageRepo()));
        // setupActivity drives the activity to resumed, so the synchronous commits below can run.
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // commitNow, not commit, so the host's view and its container exist before the panel is
        // added.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, room).commitNow();
        MonitorStudentInfoFragment panel = new MonitorStudentInfoFragment();
        room.getChildFragmentManager().beginTransaction().add(android.R.id.content + 1, panel).commitNow();

        // Only the device id is supplied, so the app version row is expected to show the
        // not-available text.
        Map<String, String> extra = new HashMap<>();
        extra.put("device_id", "d-42");
        // The monitor data manager is a singleton shared by the whole process, and the panel picks
        // its rows up from this live data.
        MonitorDataManager.INSTANCE.getUserLocalInfoLiveData().setValue(new UserLocalInfo.Builder()
                .network_upstream_speed("120KB/s").network_downstream_speed("2MB/s")
                .network_type(NetWorkType.NetWorkTypeWifi).device_type("Pixel 4")
                .network_signal(NetworkSignalStrength.NetworkSignalStrengthGood).system_version("10")
                .cpu_usage("").network_operator("").ram_usage("40%").extra_info(extra).build());
        // Delivers the posted update, so the rows exist before they are read.
        ShadowLooper.idleMainLooper();

        Map<String, String> rows = new HashMap<>();
        // Reads the whole list of rows; a duplicate label would keep only the last row's value.
        ViewGroup list = panel.requireView().findViewById(R.id.box_monitor_base_info);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every child of the list is expected to be a BaseMonitorView; any other view fails
            // the cast.
            BaseMonitorView row = (BaseMonitorView) list.getChildAt(i);
            rows.put(row.getKey(), row.getValue());
        }
        assertEquals("d-42", rows.get("Device ID:"));
        assertEquals("无法获取", rows.get("软件版本:"));
        assertEquals("Pixel 4", rows.get("设备型号:"));
        // The Wi-Fi enum value is shown as "wifi", and the blank CPU usage is expected to show the
        // not-available text.
        assertEquals("wifi", rows.get("网络类型:"));
        assertEquals("无法获取", rows.get("CPU占用率:"));
    }
}
