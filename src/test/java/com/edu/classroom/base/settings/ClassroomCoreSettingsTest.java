package com.edu.classroom.base.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.news.common.settings.api.SettingsData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Classroom settings: before the backend answered the core settings give the defaults; settings
 * data the backend sent is stored and read back parsed.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassroomCoreSettingsTest {

    @Test
    public void defaultsUntilSettingsDataArrivesThenItsValues() throws Exception {
        ClassroomCoreSettings core = ClassroomSettingsManager.INSTANCE.getCoreSettings();
        assertEquals(30, core.ttPlayerSettings().getBufferingTimeout());
        assertTrue(core.isUseHardCode());

        JSONObject app = new JSONObject()
                .put("classroom_ttplayer_setting", new JSONObject().put("ttPlayer_buffering_timeout", 12).toString())
                .put("user_hardcode", false);
        core.updateSettings(new SettingsData(app, null));

        assertEquals(12, core.ttPlayerSettings().getBufferingTimeout());
        assertEquals(false, core.isUseHardCode());
    }
}
