package com.edu.npy.aperture;

import static org.junit.Assert.assertEquals;

import com.edu.npy.aperture.ui.utils.QualityHelperKt;
import java.util.LinkedHashMap;
import java.util.Map;
import localbackend.LocalBackendRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The quality overlay of the video seats: each seat's uid is tagged as this student (M), the
 * teacher (T) or both, and each stream's figures are listed with "--" for the ones not reported.
 */
@RunWith(RobolectricTestRunner.class)
public class QualityHelperTest {

    @Rule
    public final TestRule signedIn = LocalBackendRule.signedIn("u1");

    @Test
    public void seatsAreTaggedAndMissingFiguresShownAsDashes() {
        assertEquals("M:u1", QualityHelperKt.tagOriginUid("u1", ""));
        assertEquals("T:t1", QualityHelperKt.tagOriginUid("t1", "t1"));
        assertEquals("TM:u1", QualityHelperKt.tagOriginUid("u1", "u1"));
        assertEquals("u2", QualityHelperKt.tagOriginUid("u2", "t1"));

        Map<String, String> main = new LinkedHashMap<>();
        main.put("W*H", "640*360");
        main.put("F", "15");
        Map<String, Map<String, String>> streams = new LinkedHashMap<>();
        streams.put("u2_main", main);
        assertEquals("u2_main W*H:640*360 F:15 T:-- R:-- AB:-- VB:-- A:-- V:--",
                QualityHelperKt.formatStreamDetails(streams));
    }
}
