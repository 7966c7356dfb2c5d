package com.edu.classroom.npy.courseware_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.edu.classroom.TestClassroomConfig;
import com.edu.classroom.authorize.api.IAuthorizeManager;
import com.edu.classroom.base.settings.ClassroomSettingsManager;
import com.edu.classroom.base.ui.viewmodel.ViewModelFactory;
import com.edu.classroom.classvideo.api.INPYCourseWareVideoController;
import com.edu.classroom.core.Scene;
import com.edu.classroom.courseware.LiveCoursewareManagerImpl;
import com.edu.classroom.courseware.api.provider.keynote.KeynoteView;
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.CocosWebView;
import com.edu.classroom.courseware.repo.CoursewareRepo;
import com.edu.classroom.handler.PlayStatusHandler;
import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.npy.courseware_ui.di.CourseWareFragmentInjector;
import com.edu.classroom.npy.courseware_ui.fragment.BaseCourseWareFragment_MembersInjector;
import com.edu.classroom.npy.courseware_ui.fragment.CourseWareLiveFragment;
import com.edu.classroom.npy.courseware_ui.viewmodel.CourseWareViewModel;
import com.edu.classroom.page.api.PageManager;
import com.edu.classroom.room.RoomManager;
import com.edu.classroom.user.api.IUserInfoManager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

import edu.drariza.common.ClientType;
import edu.drariza.page.CocosInfo;
import edu.drariza.page.Courseware;
import edu.drariza.page.FileData;
import edu.drariza.page.FileType;
import edu.drariza.page.GetRoomCoursewareResponse;
import edu.drariza.page.Page;
import edu.drariza.page.PageData;

import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;

/** The live room's courseware pane shows the page of the teacher's page message. */
@RunWith(RobolectricTestRunner.class)
public class CourseWareLiveFragmentTest {
    private static final String COCOS_URL = "https://cdn.test/cw1/index.html";
    private static PublishSubject<PageData> teacherPages;
    private static LiveCoursewareManagerImpl manager;

    /** The live room: injects the courseware pane as the room's component does. */
    public static class Room extends FragmentActivity implements CourseWareFragmentInjector {
        @Override
        public void inject(CourseWareLiveFragment fragment) {
            BaseCourseWareFragment_MembersInjector.injectViewModelFactory(fragment, new ViewModelFactory<>((javax.inject.Provider<CourseWareViewModel>) () ->
                    new CourseWareViewModel("room1", Scene.Live, ClientType.ClientTypeStudentNormal, quiet(MessageDispatcher.class), manager)));
            BaseCourseWareFragment_MembersInjector.injectPlayStatusHandler(fragment, quiet(PlayStatusHandler.class));
            BaseCourseWareFragment_MembersInjector.injectClassVideoManager(fragment, () -> quiet(INPYCourseWareVideoController.class));
        }
    }

    /** Interfaces the pane and manager only hand on to; the page manager gives the teacher's pages. */
    @SuppressWarnings("unchecked")
    private static <T> T quiet(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, m, a) -> {
            if (m.getName().equals("observePageData")) return teacherPages;
            if (m.getName().equals("observeGroupAuth")) return Observable.never();
            return null;
        });
    }

    private static Page page(String id, int index) {
        FileData file = new FileData.Builder().file_type(FileType.FileTypeCocos).file_index(index)
                .file_content(FileData.FileContent.FileContentUnknown).interactive_index(0).cocos_index(index)
                .url_info(new FileData.UrlInfo.Builder().img_urls(Collections.emptyList()).pdf_urls(Collections.emptyList()).build()).build();
        return new Page.Builder().page_id(id).file(file).build();
    }

    @Before
    public void setUp() {
        TestClassroomConfig.init();
        TestClassroomConfig.initUi();
        ClassroomSettingsManager.INSTANCE.initialize();
        android.content.Context context = ApplicationProvider.getApplicationContext();
        Fresco.initialize(context, ImagePipelineConfig.newBuilder(context).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        teacherPages = PublishSubject.create();
        Courseware courseware = new Courseware.Builder().courseware_id("cw1")
                .cocos_info(new CocosInfo.Builder().cocos_urls(Collections.singletonList(COCOS_URL)).common_res_version("1").build())
                .page_list(Arrays.asList(page("p1", 1), page("p2", 2))).build();
        GetRoomCoursewareResponse response = new GetRoomCoursewareResponse.Builder()
                .courseware_list(Collections.singletonList(courseware)).current_courseware_id("cw1").build();
        manager = new LiveCoursewareManagerImpl("room1", quiet(RoomManager.class));
        manager.setRepo((CoursewareRepo) Proxy.newProxyInstance(CoursewareRepo.class.getClassLoader(),
                new Class[]{CoursewareRepo.class}, (p, m, a) -> Observable.just(response)));
        manager.setPageManager(quiet(PageManager.class));
        manager.setMessageDispatcher(quiet(MessageDispatcher.class));
        manager.setUserManager(quiet(IUserInfoManager.class));
        manager.setAuthorizeManager(quiet(IAuthorizeManager.class));
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void teachersPageMessageIsShownInThePane() {
        Room room = Robolectric.buildActivity(Room.class).setup().get();
        CourseWareLiveFragment pane = CourseWareLiveFragment.Companion.create();
        room.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pane).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // cached video playback is off: no preload hint
        assertEquals(View.GONE, pane.requireView().findViewById(R.id.tv_preload_desc).getVisibility());

        teacherPages.onNext(new PageData.Builder().courseware_id("cw1").page_id("p2").build());
        shadowOf(Looper.getMainLooper()).idle();
        KeynoteView keynote = pane.requireView().findViewById(R.id.keynoteView);
        CocosWebView cocos = keynote.getCocosWebView();
        assertNotNull(cocos);
        assertSame(cocos, pane.getCocosWebView());
        assertEquals(View.VISIBLE, cocos.getVisibility());
        assertTrue(shadowOf(cocos).getLastLoadedUrl(), shadowOf(cocos).getLastLoadedUrl().startsWith(COCOS_URL));
        assertEquals("p2", pane.getKeynotePage().getPageId());
    }
}
