/*
 * Round-trips a KeynotePage through Gson using its generated type adapter. It checks that the page
 * is written as a single JSON primitive and that equality and each field set before writing
 * survive the trip.
 */
package com.edu.classroom.courseware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.edu.classroom.courseware.api.provider.entity.KeynotePage;
import com.edu.classroom.courseware.api.provider.entity.KeynotePage_TypeAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import edu.drariza.page.FileType;

import org.junit.Test;

public class KeynotePageAdapterTest {
    @Test
    public void pageTravelsAsAStringAndComesBackWhole() {
        // The adapter is registered by hand, so this Gson instance uses it for KeynotePage instead
        // of reflection.
        Gson gson = new GsonBuilder().registerTypeAdapter(KeynotePage.class, new KeynotePage_TypeAdapter()).create();
        KeynotePage page = new KeynotePage("page-2", "cw-1");
        page.setPageNum(2);
        page.setPageAddr("https://cdn.example/cw-1/2.pdf");
        page.setPageType(FileType.FileTypeStatic);

        JsonElement wire = gson.toJsonTree(page, KeynotePage.class);
        // The page is written as one primitive value, not a JSON object.
        assertTrue(wire.isJsonPrimitive());

        KeynotePage back = gson.fromJson(wire, KeynotePage.class);
        // The read-back page equals the original, and the getters below confirm the individual
        // fields.
        assertEquals(page, back);
        assertEquals("cw-1", back.getCourseWareId());
        assertEquals(2, back.getPageNum());
        assertEquals("https://cdn.example/cw-1/2.pdf", back.getPageAddr());
        assertEquals(FileType.FileTypeStatic, back.getPageType());
    }
}
