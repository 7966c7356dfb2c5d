/*
 * Drives the environment-header debug screen under Robolectric and reads the stored value back
 * from the project preferences under the key X-TT-ENV. One test types a value and submits it, then
 * checks that it is stored, echoed in the hint and cleared from the field. The other seeds an old
 * value and submits an empty field, which must overwrite it with an empty string and bring back
 * the not-configured hint.
 */
package com.edu.npy.room;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;
import com.edu.npy.room.activity.TestNetEnvHeaderActivity;
import com.edu.npy.room.project.common.SPHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The environment-header debug screen: the value it stores is the one the network layer sends. */
@RunWith(RobolectricTestRunner.class)
public class TestNetEnvHeaderActivityTest {

    @Test
    public void submittedHeaderIsStoredAndShown() {
        // setupActivity runs create, start and resume, so the hint read here is the text the
        // screen shows at launch.
        TestNetEnvHeaderActivity activity = Robolectric.setupActivity(TestNetEnvHeaderActivity.class);
        TextView hint = activity.findViewById(R.id.hint);
        EditText edit = activity.findViewById(R.id.edit);
        assertEquals("当前未配置环境标志", hint.getText().toString());

        edit.setText("boe_test");
        activity.findViewById(R.id.submit).performClick();

        assertEquals("boe_test", SPHelper.getProjectPrefs(activity).getString("X-TT-ENV", ""));
        assertEquals("当前环境标志：boe_test", hint.getText().toString());
        assertEquals("", edit.getText().toString());
    }

    @Test
    public void emptySubmitClearsTheHeader() {
        TestNetEnvHeaderActivity activity = Robolectric.setupActivity(TestNetEnvHeaderActivity.class);
        // The old value is written after launch, so the test covers what submit does rather than
        // what the screen read on start; commit writes before the click.
        SPHelper.getProjectEditor(activity).putString("X-TT-ENV", "old").commit();

        activity.findViewById(R.id.submit).performClick();

        // The default "old" makes this fail if submit removed the key or left it alone instead of
        // writing an empty string.
        assertEquals("", SPHelper.getProjectPrefs(activity).getString("X-TT-ENV", "old"));
        assertEquals("当前未配置环境标志", ((TextView) activity.findViewById(R.id.hint)).getText().toString());
    }
}
