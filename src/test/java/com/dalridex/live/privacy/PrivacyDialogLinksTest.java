/*
 * Shows the privacy dialog over a bare Robolectric activity and collects the clickable spans in
 * its content text. It then clicks each span in order and checks that every click starts the
 * protocol web activity with the address expected for that position. The expected addresses are
 * read from the settings singleton when the test runs, so the test follows whatever protocol list
 * it returns.
 */
package com.dalridex.live.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.dalridex.live.privacy.dialog.PrivacyDialog;
import com.dalridex.live.protocol.ProtocolWebActivity;
import com.dalridex.live.settings_api.NpySettingsDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The privacy dialog's links: the user agreement and the privacy policy (both places it is
 * named) open the protocol page with the addresses the settings give.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyDialogLinksTest {
    @Test
    public void linksOpenTheProtocolPages() {
        Activity host = Robolectric.setupActivity(Activity.class);
        Dialog dialog = new PrivacyDialog(host);
        dialog.show();
        assertTrue(dialog.isShowing());
        TextView content = dialog.findViewById(R.id.txtPrivacyContent);
        // The count of three fixes how many links the text holds; the loop below pairs each span
        // with the expected entry at the same index.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.getText().length(), ClickableSpan.class);
        assertEquals(3, links.length);

        // The privacy policy appears twice because it is named in two places in the text, and both
        // of those spans must open the same address.
        String[] expected = {
                NpySettingsDelegate.INSTANCE.getProtocolList().getUser_protocol(),
                NpySettingsDelegate.INSTANCE.getProtocolList().getPrivacy_protocol(),
                NpySettingsDelegate.INSTANCE.getProtocolList().getPrivacy_protocol()};
        for (int i = 0; i < links.length; i++) {
            links[i].onClick(content);
            // getNextStartedActivity takes out the intent that the click just queued, so each pass
            // checks only the page its own click started; a click that starts nothing leaves null,
            // and the next line then fails.
            Intent page = shadowOf(host).getNextStartedActivity();
            assertEquals(ProtocolWebActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(expected[i], page.getStringExtra("url"));
        }
    }
}
