package com.edu.classroom.npy.courseware_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.edu.classroom.authorize.api.IAuthorizeManager;
import com.edu.classroom.base.config.ClassroomConfig;
import com.edu.classroom.base.ui.viewmodel.ViewModelFactory;
import com.edu.classroom.classvideo.api.INPYCourseWareVideoController;
import com.edu.classroom.core.Scene;
import com.edu.classroom.courseware.BaseCoursewareManagerImpl;
import com.edu.classroom.courseware.api.provider.entity.KeynotePage;
import com.edu.classroom.courseware.api.provider.keynote.KeynoteView;
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.CocosWebView;
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.CocosWebViewProvider;
import com.edu.classroom.courseware.repo.CoursewareRepoImpl;
import com.edu.classroom.handler.PlayStatusHandler;
import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.npy.courseware_ui.fragment.BaseCourseWareFragment;
import com.edu.classroom.npy.courseware_ui.fragment.BaseCourseWareFragment_MembersInjector;
import com.edu.classroom.npy.courseware_ui.viewmodel.CourseWareViewModel;
import com.edu.classroom.page.api.PageManager;
import com.edu.classroom.user.api.IUserInfoManager;

import edu.drariza.common.ClientType;
import edu.drariza.page.PageData;

import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import org.robolectric.Robolectric;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import localbackend.LocalBackendRule;

/**
 * The room around a courseware pane (live or playback tests): class k1's room (7001) entered on the
 * classroom server, whose courseware (cw-k1, pages p1 to p3, Cocos) the app's courseware repo fetches,
 * the teacher's pages from the page manager, the pane injected as the room's component does.
 */
final class CourseWareRoom {
    static final String ROOM = "7001";
    static final String COURSEWARE = "cw-k1";
    static PublishSubject<PageData> teacherPages;
    static final List<Object> playListeners = new ArrayList<>();
    static final List<String> videoCalls = new ArrayList<>();
    static BaseCoursewareManagerImpl manager;
    private static Scene scene;

    static void setUp(Scene roomScene) {
        scene = roomScene;
        // as in a fresh app: no Cocos view cached from an earlier test's room (another server address)
        CocosWebView cached = CocosWebViewProvider.INSTANCE.getCachedWebView();
        if (cached != null) cached.destroy();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        teacherPages = PublishSubject.create();
        playListeners.clear();
        videoCalls.clear();
    }

    static void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** Interfaces the pane and manager only hand on to; calls are recorded, the page manager gives the teacher's pages. */
    @SuppressWarnings("unchecked")
    static <T> T quiet(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, m, a) -> {
            if (m.getName().equals("observePageData")) return teacherPages;
            if (m.getName().equals("observeGroupAuth")) return Observable.never();
            if (m.getName().equals("onPlayStatusStart")) playListeners.add(a[0]);
            if (type == INPYCourseWareVideoController.class) videoCalls.add(m.getName());
            return null;
        });
    }

    /** The manager's repo is the app's, asking the classroom server for the room's courseware. */
    static <M extends BaseCoursewareManagerImpl> M wire(LocalBackendRule backend, M coursewareManager) {
        backend.enterClass("k1");
        coursewareManager.setRepo(new CoursewareRepoImpl(ClassroomConfig.get().getRetrofit()));
        coursewareManager.setPageManager(quiet(PageManager.class));
        coursewareManager.setMessageDispatcher(quiet(MessageDispatcher.class));
        coursewareManager.setUserManager(quiet(IUserInfoManager.class));
        coursewareManager.setAuthorizeManager(quiet(IAuthorizeManager.class));
        manager = coursewareManager;
        return coursewareManager;
    }

    /** What the room's injector does for the pane. */
    static void inject(BaseCourseWareFragment pane) {
        BaseCourseWareFragment_MembersInjector.injectViewModelFactory(pane, new ViewModelFactory<>((javax.inject.Provider<CourseWareViewModel>) () ->
                new CourseWareViewModel(ROOM, scene, ClientType.ClientTypeStudentNormal, quiet(MessageDispatcher.class), manager)));
        BaseCourseWareFragment_MembersInjector.injectPlayStatusHandler(pane, quiet(PlayStatusHandler.class));
        BaseCourseWareFragment_MembersInjector.injectClassVideoManager(pane, () -> quiet(INPYCourseWareVideoController.class));
    }

    static <F extends Fragment> F open(Class<? extends FragmentActivity> room, F pane) {
        FragmentActivity activity = Robolectric.buildActivity(room).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pane).commitNow();
        idle();
        return pane;
    }

    /** The teacher turns to [pageId] of the room's courseware. */
    static void turnTo(String pageId) {
        turnTo(COURSEWARE, pageId);
    }

    /** The page is shown once the room's courseware has come from the server. */
    static void turnTo(String coursewareId, String pageId) {
        teacherPages.onNext(new PageData.Builder().courseware_id(coursewareId).page_id(pageId).build());
        for (int i = 0; i < 300 && !pageId.equals(managersPage()); i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    /**
     * The teacher turns to p1: the pane shows the room's Cocos courseware for it; then to p2 inside the
     * same courseware: the loaded courseware stays. Returns the pane's Cocos view.
     */
    static CocosWebView showsAndTurnsPages(BaseCourseWareFragment pane) {
        turnTo("p1");
        KeynoteView keynote = pane.requireView().findViewById(R.id.keynoteView);
        CocosWebView cocos = keynote.getCocosWebView();
        assertNotNull(cocos);
        assertSame(cocos, pane.getCocosWebView());
        assertEquals(View.VISIBLE, cocos.getVisibility());
        String loaded = shadowOf(cocos).getLastLoadedUrl();
        assertTrue(loaded, loaded.contains("/local/classroom/courseware/" + ROOM + "/index.html"));
        assertEquals("p1", pane.getKeynotePage().getPageId());

        // the teacher turns the page inside the same courseware: the loaded courseware stays
        turnTo("p2");
        assertSame(cocos, keynote.getCocosWebView());
        assertEquals("p2", CourseWareRoom.managersPage());
        return cocos;
    }

    /** The page the manager hands the pane (a turn inside the loaded courseware keeps the pane's own page). */
    static String managersPage() {
        KeynotePage page = manager.getKeynotePageLiveData().getValue();
        return page == null ? null : page.getPageId();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
