package com.edu.classroom.courseware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.edu.classroom.courseware.api.provider.entity.KeynotePage;
import com.edu.classroom.courseware.api.provider.keynote.KeynoteBuildUtils;
import com.edu.classroom.courseware.api.provider.keynote.normal.cache.CourseWareCache;

import edu.drariza.page.Courseware;
import edu.drariza.page.FileData;
import edu.drariza.page.FileType;
import edu.drariza.page.Page;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;

/** A courseware page the teacher turns to, built from the room's courseware. */
public class CoursewarePageTest {
    private static Page page(String id, int index, String... imgUrls) {
        FileData file = new FileData.Builder()
                .file_type(FileType.FileTypeStatic)
                .url_info(new FileData.UrlInfo.Builder()
                        .img_urls(Arrays.asList(imgUrls))
                        .pdf_urls(Collections.singletonList("https://cdn.example/" + id + ".pdf"))
                        .build())
                .file_index(index)
                .file_content(FileData.FileContent.FileContentUnknown)
                .layout("")
                .interactive_index(0)
                .cocos_index(0)
                .build();
        return new Page.Builder().page_id(id).file(file).build();
    }

    private static final Courseware COURSEWARE = new Courseware.Builder()
            .courseware_id("cw-1")
            .page_list(Arrays.asList(page("p-1", 1, "https://cdn.example/1.webp"),
                    page("p-2", 2, "https://cdn.example/2.webp", "https://backup.example/2.webp")))
            .build();

    @After
    public void clearCache() {
        CourseWareCache.INSTANCE.clear();
    }

    @Test
    public void turnedPageIsBuiltFromTheCachedCourseware() {
        CourseWareCache.INSTANCE.cache(COURSEWARE);
        String pageId = KeynoteBuildUtils.INSTANCE.findPageIdByFileIndex(COURSEWARE, 2);
        assertEquals("p-2", pageId);

        KeynotePage shown = KeynoteBuildUtils.INSTANCE.buildKeynotePage("cw-1", COURSEWARE.page_list.get(1), COURSEWARE);
        assertEquals("p-2", shown.getPageId());
        assertEquals("cw-1", shown.getCourseWareId());
        assertEquals(2, shown.getPageNum());
        assertEquals("https://cdn.example/2.webp", shown.getPageWebpAddr());
        assertEquals("https://backup.example/2.webp", shown.getPageWebpBkAddr());
        assertEquals("https://cdn.example/p-2.pdf", shown.getPageAddr());
        assertEquals(FileType.FileTypeStatic, shown.getPageType());
        assertTrue(CourseWareCache.INSTANCE.has(shown));
    }

    @Test
    public void pageOutsideTheCoursewareIsNotFound() {
        assertNull(KeynoteBuildUtils.INSTANCE.findPageIdByFileIndex(COURSEWARE, 9));
        CourseWareCache.INSTANCE.cache(COURSEWARE);
        assertFalse(CourseWareCache.INSTANCE.has(new KeynotePage("p-9", "cw-1")));
    }
}
