/*
 * Checks that the direct-open activity, when built from an intent with a card url, loads a card
 * template into a LynxView somewhere under its root view, and that an intent without a url leaves
 * the root unmarked. The intent helper gives each test a bare intent. The first test adds the url
 * and params extras, then idles the main looper until the recursive lynxView search finds a
 * LynxView with a template. The final assertions read that same view.
 */
package com.edu.classroom.lynx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.edu.classroom.card.api.RoomCardConstant;
import com.lynx.tasm.LynxView;

import java.nio.charset.StandardCharsets;

import localbackend.LocalBackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * LynxDirectOpenActivity opens the card named in its intent in its root view (the card's root
 * container): the card platform's package gives it its template; without a card url it shows the
 * empty screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LynxDirectOpenActivityTest {
    @Rule
    public final LocalBackendRule classroom = new LocalBackendRule();

    /**
     * A bare explicit intent for the activity: each test adds only the extras it needs, and the
     * second test adds none.
     */
    private Intent intent() {
        return new Intent(ApplicationProvider.getApplicationContext(), LynxDirectOpenActivity.class);
    }

    /** The card view in view's tree, or null. */
    public static LynxView lynxView(View view) {
        // Depth-first and pre-order: the view itself is checked first, then its children in index
        // order, so the first LynxView in that order is returned. A leaf that is not a LynxView
        // gives null.
        if (view instanceof LynxView) return (LynxView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                LynxView found = lynxView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void opensTheCardOfItsIntentWithThePlatformsTemplate() throws Exception {
        // The url extra goes in percent-encoded as one string; the params extra is a JSON object
        // string.
        Intent intent = intent()
                .putExtra(RoomCardConstant.INSTANCE.getRoomCardUrl(), "sslocal%3A%2F%2Fmicroapp%3Fversion%3Dv2%26app_id%3Donecard"
                        + "%26scene%3D0%26version_type%3Dcurrent%26bdp_card_id%3Dlcec290b34fbb33f34%26bdp_group_id%3Dsale_card%26tech_type%3D11")
                .putExtra(RoomCardConstant.INSTANCE.getRoomCardParams(), "{\"a\":1}");
        // setup() drives the activity through create, start and resume, so the root's tag is
        // already decided when it returns.
        LynxDirectOpenActivity activity = Robolectric.buildActivity(LynxDirectOpenActivity.class, intent).setup().get();
        View root = activity.findViewById(R.id.rootView);
        // The is_root tag marks the root as holding an opened card; the second test checks that it
        // stays unset without a url.
        assertEquals(Boolean.TRUE, root.getTag(R.id.is_root));
        // The template arrives asynchronously. The loop runs up to 300 rounds of 10 ms each, about
        // 3 s, idling the main looper every round so queued work runs. It stops as soon as a
        // LynxView with a non-null template is found.
        for (int i = 0; i < 300 && (lynxView(root) == null || lynxView(root).getTemplate() == null); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // The template bytes are decoded as UTF-8 and compared whole; assertFalse then checks that
        // loading did not make the activity finish itself.
        assertEquals("<page><text>Text answer</text></page>", new String(lynxView(root).getTemplate(), StandardCharsets.UTF_8));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withoutACardUrlNothingIsOpened() {
        LynxDirectOpenActivity activity = Robolectric.buildActivity(LynxDirectOpenActivity.class, intent()).setup().get();
        // No polling is needed here: setup() returns with the decision made, so the tag is read
        // directly.
        assertNull(activity.findViewById(R.id.rootView).getTag(R.id.is_root));
    }
}
