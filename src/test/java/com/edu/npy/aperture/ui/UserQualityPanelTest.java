/*
 * Drives the user-quality panel inside a Robolectric activity and checks what it renders. A host
 * fragment supplies the panel's adapter and a view model built over proxy interfaces that answer
 * from in-memory tables. The per-uid quality LiveData objects are kept in a map, so the test can
 * later push new figures into the same object the panel observes. The single test checks the roles
 * line, the local line, the remote rows after a forced layout, and that a row follows a change in
 * its figures.
 */
package com.edu.npy.aperture.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import com.android.clivia.ViewHolderFactory;
import com.android.clivia.ViewItemAdapter;
import com.edu.classroom.IApertureProvider;
import com.edu.classroom.IValidStreamManager;
import com.edu.classroom.base.ui.viewmodel.ViewModelFactory;
import com.edu.classroom.room.RoomManager;
import com.edu.classroom.rtc.api.entity.ClientRole;
import com.edu.classroom.user.api.IUserInfoManager;
import com.edu.npy.aperture.ui.student.di.StudentsModule;
import com.edu.npy.aperture.ui.student.di.UserQualityFragmentInjector;
import edu.drariza.common.RoomInfo;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import kotlin.Pair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The user-quality panel: every remote user of the RTC room gets a row with the user's stream
 * figures, the local user's own figures and the client roles are shown above the list.
 */
@RunWith(RobolectricTestRunner.class)
public class UserQualityPanelTest {

    /** The room's part that hands the panel its adapter and view model. */
    public static class Room extends Fragment implements UserQualityFragmentInjector {
        /**
         * Read only when the factory's provider is invoked, so it must be assigned before the
         * panel fragment is committed.
         */
        UserQualityViewModel viewModel;

        @Override
        public void inject(@NonNull UserQualityFragment fragment) {
            // The pair's first value is a view type and its second the factory that builds rows of
            // that type. The IUserInfoManager passed in has an empty table, so it answers null to
            // every call.
            Pair<Integer, ViewHolderFactory> quality = StudentsModule.Companion.provideRtcQualityViewHolderFactory(
                    fake(IUserInfoManager.class, new HashMap<>()));
            Map<Integer, ViewHolderFactory> factories = new HashMap<>();
            factories.put(quality.getFirst(), quality.getSecond());
            // The adapter looks factories up by view type, so the quality row type is the only
            // type it knows.
            fragment.qualityAdapter = new ViewItemAdapter(factories);
            // The cast gives the lambda a target type. Each request returns the host's current
            // view model instead of creating a new one.
            fragment.viewModelFactory = new ViewModelFactory<>((javax.inject.Provider<UserQualityViewModel>) () -> viewModel);
        }

        @Override
        public View onCreateView(@NonNull android.view.LayoutInflater inflater, ViewGroup container, Bundle state) {
            FrameLayout root = new FrameLayout(inflater.getContext());
            // The panel is added under this id. It differs from android.R.id.content, which the
            // activity's own content container already uses.
            root.setId(android.R.id.content + 1);
            return root;
        }
    }

    /** An interface answered from a name -> value table (null for the rest). */
    @SuppressWarnings("unchecked")
    private static <T> T fake(Class<T> type, Map<String, Object> answers) {
        // Every call is answered by method name alone, so overloads share one answer and any name
        // missing from the table returns null.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (p, m, a) -> answers.get(m.getName()));
    }

    /**
     * Builds one stream's figures as {"video": {"W*H": size, "F": fps}}. For size "640*480" and
     * fps "15", the panel is expected to render "video W*H:640*480 F:15".
     */
    private static Map<String, Map<String, String>> figures(String size, String fps) {
        Map<String, String> video = new HashMap<>();
        video.put("W*H", size);
        video.put("F", fps);
        return Collections.singletonMap("video", video);
    }

    @Test
    public void listsTheRtcQualityOfEveryRemoteUser() {
        Map<String, MutableLiveData<Map<String, Map<String, String>>>> quality = new HashMap<>();
        quality.put("", new MutableLiveData<>(figures("1280*720", "30")));
        quality.put("u2", new MutableLiveData<>(figures("640*480", "15")));
        quality.put("u3", new MutableLiveData<>(figures("320*240", "10")));
        Map<String, ClientRole> roles = new HashMap<>();
        roles.put("u2", ClientRole.CLIENT_ROLE_BROADCASTER);
        Map<String, Object> aperture = new HashMap<>();
        // The LinkedHashSet keeps the insertion order u1, u2, u3, blank. That order fixes the
        // remaining rows as u2, then u3.
        aperture.put("getApertureUids", new MutableLiveData<>(new LinkedHashSet<>(Arrays.asList("u1", "u2", "u3", ""))));
        aperture.put("getClientRoles", new MutableLiveData<>(roles));
        IApertureProvider provider = (IApertureProvider) Proxy.newProxyInstance(IApertureProvider.class.getClassLoader(),
                new Class<?>[]{IApertureProvider.class}, (p, m, a) -> {
                    if (m.getName().equals("getQualityByUid")) {
                        // A uid with no entry, such as u1, gets an empty LiveData that is stored
                        // in the map, so repeated lookups for one uid return the same object.
                        return quality.computeIfAbsent((String) a[0], k -> new MutableLiveData<>());
                    }
                    return aperture.get(m.getName());
                });
        Map<String, Object> room = new HashMap<>();
        room.put("getRoomInfo", new MutableLiveData<>(new RoomInfo.Builder().teacher_id("u1").build()));
        Map<String, Object> streams = new HashMap<>();
        // Stored as a boxed false, which the proxy returns for every hasValidStreams call.
        streams.put("hasValidStreams", false);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Room host = new Room();
        host.viewModel = new UserQualityViewModel(provider, fake(IValidStreamManager.class, streams),
                fake(RoomManager.class, room));
        // commitNow runs the transaction synchronously, so the host's view and its content + 1
        // container exist before the panel is added into it.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        host.getChildFragmentManager().beginTransaction()
                .add(android.R.id.content + 1, new UserQualityFragment()).commitNow();
        // Runs the main-looper work posted during the commits, such as LiveData dispatches, before
        // any view is read.
        shadowOf(Looper.getMainLooper()).idle();

        View panel = host.requireView();
        assertEquals("u2:BROADCASTER", text(panel, R.id.tv_roles));
        // The local stream's figures (the engine's own, under no uid) are the local line.
        assertTrue(text(panel, R.id.tv_local_info).contains("W*H:1280*720 F:30"));
        RecyclerView list = panel.findViewById(R.id.list_remote);
        // A RecyclerView creates no child views until it is measured and laid out; without these
        // calls getChildCount would stay 0. The 1000 by 1000 box leaves room for both rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        // One row per remote user; the blank uid and the room's teacher (the panel's current user) are left out.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, list.getChildCount());
        assertEquals("u2", text(list.getChildAt(0), R.id.tv_remote_name));
        assertTrue(text(list.getChildAt(0), R.id.tv_remote_info).contains("video W*H:640*480 F:15"));
        assertTrue(text(list.getChildAt(1), R.id.tv_remote_info).contains("video W*H:320*240 F:10"));

        // A user's figures change: the row follows.
        quality.get("u2").setValue(figures("640*480", "24"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(list.getChildAt(0), R.id.tv_remote_info).contains("F:24"));
    }

    /**
     * Throws if the id is missing or if the view is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
