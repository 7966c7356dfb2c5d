/*
 * Checks that the playback courseware manager shows the page the teacher turns to. The manager is
 * wired to a stubbed courseware repository and to proxy collaborators that record every call.
 * Every teacher page arrives on one shared subject. Each test reads the page shown from the
 * manager's keynote LiveData after idling the main looper. The first test turns pages once the
 * courseware is already loaded. The second turns a page before the courseware response arrives and
 * expects it to be shown once the response comes in.
 */
package com.edu.classroom.courseware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Looper;

import com.edu.classroom.authorize.api.IAuthorizeManager;
import com.edu.classroom.courseware.api.provider.entity.KeynotePage;
import com.edu.classroom.courseware.repo.CoursewareRepo;
import com.edu.classroom.handler.PlayStatusHandler;
import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.message.MessageProvider;
import com.edu.classroom.page.api.PageManager;
import com.edu.classroom.room.RoomManager;
import com.edu.classroom.user.api.IUserInfoManager;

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
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The courseware page follows the teacher's page turns (playback courseware manager). */
@RunWith(RobolectricTestRunner.class)
public class CoursewarePageFollowTest {
    /**
     * Source of the teacher's page turns: any proxy asked for observePageData returns this
     * subject, so each onNext reaches the manager as a turn. A PublishSubject only reaches current
     * subscribers, so a turn counts only after the manager has subscribed.
     */
    private final PublishSubject<PageData> teacherPages = PublishSubject.create();
    /**
     * Method names of every call made on any quiet proxy, in call order, shared by all of them.
     */
    private final List<String> roomCalls = new ArrayList<>();

    /** Interfaces the manager only hands on to; every call is recorded, none answers. */
    @SuppressWarnings("unchecked")
    private <T> T quiet(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, m, a) -> {
            roomCalls.add(m.getName());
            // Matched by method name alone, so whichever interface declares observePageData hands
            // out the same subject.
            if (m.getName().equals("observePageData")) return teacherPages;
            return null;
        });
    }

    /**
     * The file index and the list position agree for every page built here (p2 is second with
     * index 2), so the page-number checks hold whichever of the two the manager reads.
     */
    private static Page page(String id, int index) {
        FileData file = new FileData.Builder().file_type(FileType.FileTypeStatic).file_index(index)
                .file_content(FileData.FileContent.FileContentUnknown)
                .url_info(new FileData.UrlInfo.Builder().img_urls(Collections.singletonList("https://cdn.test/" + id + ".webp"))
                        .pdf_urls(Collections.emptyList()).build())
                .interactive_index(0).cocos_index(0).build();
        return new Page.Builder().page_id(id).file(file).build();
    }

    private PlaybackCoursewareManagerImpl manager;

    @Before
    public void setUp() {
        // Swaps the IO scheduler for trampoline so work the manager schedules on io runs at once
        // on the calling thread.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        Courseware courseware = new Courseware.Builder().courseware_id("cw1")
                .page_list(Arrays.asList(page("p1", 1), page("p2", 2), page("p3", 3))).build();
        GetRoomCoursewareResponse response = new GetRoomCoursewareResponse.Builder()
                .courseware_list(Collections.singletonList(courseware)).current_courseware_id("cw1").build();
        // Only getRoomCourseware is answered. Any other repository call fails the test, because
        // every page asked for is already in the courseware.
        CoursewareRepo repo = (CoursewareRepo) Proxy.newProxyInstance(CoursewareRepo.class.getClassLoader(),
                new Class[]{CoursewareRepo.class}, (p, m, a) -> {
                    if (m.getName().equals("getRoomCourseware")) return Observable.just(response);
                    throw new AssertionError("page " + Arrays.toString(a) + " is in the courseware");
                });
        // The play status handler and room manager are recording proxies, so the last assertions
        // can see which of their methods were called.
        manager = new PlaybackCoursewareManagerImpl("room1", quiet(PlayStatusHandler.class), quiet(RoomManager.class));
        manager.setRepo(repo);
        manager.setPageManager(quiet(PageManager.class));
        manager.setMessageDispatcher(quiet(MessageDispatcher.class));
        manager.setUserManager(quiet(IUserInfoManager.class));
        manager.setAuthorizeManager(quiet(IAuthorizeManager.class));
        manager.setMessageProvider(quiet(MessageProvider.class));
    }

    @After
    public void tearDown() {
        // Release comes before the plugin resets, so anything it tears down still runs under the
        // same schedulers.
        manager.release();
        // Undoes the scheduler swap so later tests get the real schedulers.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private KeynotePage shown() {
        // LiveData values may be posted to the main looper, so the looper is drained before the
        // value is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((com.edu.classroom.courseware.api.CoursewareManager) manager).getKeynotePageLiveData().getValue();
    }

    @Test
    public void pageFollowsTheTeachersTurns() {
        manager.pause();
        // No PageData has been emitted yet, so no page is shown.
        assertNull(shown());

        teacherPages.onNext(new PageData.Builder().courseware_id("cw1").page_id("p2").build());
        KeynotePage page = shown();
        assertEquals("p2", page.getPageId());
        // p2 is the second page with file index 2, so its number is 2.
        assertEquals(2, page.getPageNum());
        assertEquals("cw1", page.getCourseWareId());

        teacherPages.onNext(new PageData.Builder().courseware_id("cw1").page_id("p3").build());
        assertEquals(3, shown().getPageNum());
        // A turn back to the first page is followed as well.
        teacherPages.onNext(new PageData.Builder().courseware_id("cw1").page_id("p1").build());
        assertEquals("p1", shown().getPageId());
        // the playback manager follows the play clock and the room while it shows pages
        assertEquals(true, roomCalls.contains("onPlayStatusStart"));
        assertEquals(true, roomCalls.contains("addRoomLifecycleListener"));
    }

    @Test
    public void pageTurnedBeforeTheCoursewareArrivesIsShownOnceItDoes() {
        // Holds the courseware response back until the test emits it, so a page turn can arrive
        // first.
        PublishSubject<GetRoomCoursewareResponse> late = PublishSubject.create();
        Courseware courseware = new Courseware.Builder().courseware_id("cw1")
                .page_list(Arrays.asList(page("p1", 1), page("p2", 2))).build();
        // Replaces the repository from setUp; every call on this one returns the late subject.
        manager.setRepo((CoursewareRepo) Proxy.newProxyInstance(CoursewareRepo.class.getClassLoader(),
                new Class[]{CoursewareRepo.class}, (p, m, a) -> late));
        manager.pause();
        teacherPages.onNext(new PageData.Builder().courseware_id("cw1").page_id("p2").build());
        // The page is known but the courseware isn't loaded yet, so nothing is shown.
        assertNull(shown());

        late.onNext(new GetRoomCoursewareResponse.Builder().courseware_list(Collections.singletonList(courseware))
                .current_courseware_id("cw1").build());
        // The turn held back earlier is applied once the courseware arrives, so p2 is shown with
        // page number 2.
        assertEquals(2, shown().getPageNum());
    }
}
