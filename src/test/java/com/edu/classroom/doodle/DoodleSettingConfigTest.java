/*
 * Checks DoodleSettingConfig built with a null model config. It covers the canvas size, the
 * drawable state that follows the active and paused flags, and the auto-save setting, which then
 * takes the snap setting of the global DoodleConfig.
 */
package com.edu.classroom.doodle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.edu.classroom.doodle.model.DoodleConfig;
import com.edu.classroom.doodle.model.DoodleSettingConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DoodleSettingConfigTest {
    /**
     * The global DoodleConfig is reset to defaults before each test, because the last test
     * replaces it.
     */
    @Before
    public void setUp() {
        DoodleConfig.Companion.setConfig(new DoodleConfig.Builder(RuntimeEnvironment.getApplication()).build());
    }

    @Test
    public void canvasSizeKeepsWidthAndHeightApart() {
        DoodleSettingConfig config = new DoodleSettingConfig(null);
        // Width and height are different numbers, so a swap would be caught.
        config.setCanvasSize(1080, 720);
        assertEquals(1080, config.getCanvasWidth());
        assertEquals(720, config.getCanvasHeight());
    }

    @Test
    public void drawingNeedsActiveAndNotPaused() {
        DoodleSettingConfig config = new DoodleSettingConfig(null);
        // A new config is not active, so drawing is off until setActive(true).
        assertFalse(config.isDrawable());
        config.setActive(true);
        assertTrue(config.isDrawable());
        config.setPaused(true);
        assertFalse(config.isDrawable());
        config.reset();
        assertFalse(config.isDrawable());
    }

    @Test
    public void autoSaveFollowsGlobalSnapWithoutModelConfig() {
        // The global config is replaced with snap turned off before the DoodleSettingConfig is
        // created; with a null model config, autoSave is then expected to be false.
        DoodleConfig.Builder builder = new DoodleConfig.Builder(RuntimeEnvironment.getApplication());
        builder.setEnableSnap(false);
        DoodleConfig.Companion.setConfig(builder.build());
        assertFalse(new DoodleSettingConfig(null).getAutoSave());
    }
}
