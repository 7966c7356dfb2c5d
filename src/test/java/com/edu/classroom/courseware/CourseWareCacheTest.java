/*
 * CourseWareCache is a single shared INSTANCE, so state would carry from one test to the next
 * without the @After clear. One test caches a list of preloaded coursewares and looks them up by
 * id and by page. The other caches a single room courseware, checks that a page with no courseware
 * id is found in it, and checks that clear forgets it.
 */
package com.edu.classroom.courseware;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.edu.classroom.courseware.api.provider.entity.KeynotePage;
import com.edu.classroom.courseware.api.provider.keynote.normal.cache.CourseWareCache;

import edu.drariza.page.Courseware;
import edu.drariza.page.Page;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;

/** Coursewares fetched ahead by the preload are kept, and a page is known once its courseware is. */
public class CourseWareCacheTest {
    /**
     * A minimal courseware with only its id and the ids of its pages.
     */
    private static Courseware courseware(String id, String... pageIds) {
        Page[] pages = new Page[pageIds.length];
        for (int i = 0; i < pageIds.length; i++) {
            pages[i] = new Page.Builder().page_id(pageIds[i]).build();
        }
        return new Courseware.Builder().courseware_id(id).page_list(Arrays.asList(pages)).build();
    }

    @After
    public void clearCache() {
        CourseWareCache.INSTANCE.clear();
    }

    @Test
    public void preloadedCoursewareKnowsItsPages() {
        Courseware maths = courseware("cw-1", "p-1", "p-2");
        CourseWareCache.INSTANCE.cacheCourseWares(Collections.singletonList(maths));

        assertSame(maths, CourseWareCache.INSTANCE.getCourseware("cw-1"));
        assertTrue(CourseWareCache.INSTANCE.has(new KeynotePage("p-2", "cw-1")));
        // cw-1 is cached, but "p-9" is not among its pages, so has is false.
        assertFalse(CourseWareCache.INSTANCE.has(new KeynotePage("p-9", "cw-1")));
        // Caching the preload list does not set the room courseware, so get stays null.
        assertNull(CourseWareCache.INSTANCE.get());
    }

    @Test
    public void roomCoursewareAnswersForPagesWithoutAnId() {
        CourseWareCache.INSTANCE.cache(courseware("cw-2", "p-7"));
        // The page has a null courseware id, so it is matched against the courseware given to
        // cache.
        assertTrue(CourseWareCache.INSTANCE.has(new KeynotePage("p-7", null)));
        CourseWareCache.INSTANCE.clear();
        assertFalse(CourseWareCache.INSTANCE.has(new KeynotePage("p-7", null)));
    }
}
