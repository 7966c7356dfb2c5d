/*
 * Checks that OneCardPage.Companion.start launches OneCardPage in a new task and that the page
 * hosts the very OneCardView handed to start. Also checks that a page created with no pending view
 * finishes itself at once.
 */
package com.bytedance.bdp.app.onecard.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.lynx.react.bridge.JavaOnlyArray;
import com.lynx.tasm.LynxViewBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A card opened without a host container is shown in its own OneCardPage. */
@RunWith(RobolectricTestRunner.class)
public class OneCardPageTest {

    @Test
    public void opensWithTheCardViewItWasHanded() {
        Application app = ApplicationProvider.getApplicationContext();
        OneCardView card = OneCardView.Companion.create(app, new LynxViewBuilder());
        // The base url given here is what the card's LynxView reports once the card is hosted.
        card.renderTemplate("template".getBytes(), "{}", "onecard/g1/c1");

        OneCardPage.Companion.start(app, card);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(OneCardPage.class.getName(), started.getComponent().getClassName());
        // start is called with the application context rather than an activity, and Android
        // requires FLAG_ACTIVITY_NEW_TASK to start an activity from such a context.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // The card reaches the page on creation and becomes the first child of the page's root
        // layout, the same object and not a copy.
        OneCardPage page = Robolectric.buildActivity(OneCardPage.class, started).setup().get();
        assertFalse(page.isFinishing());
        ViewGroup content = page.findViewById(android.R.id.content);
        ViewGroup layout = (ViewGroup) content.getChildAt(0);
        assertSame(card, layout.getChildAt(0));
        assertEquals("onecard/g1/c1", card.getLynxView().getBaseUrl());

        // Events the host sends reach the card's template.
        JavaOnlyArray params = new JavaOnlyArray();
        params.pushInt(3);
        card.sendGlobalEvent("keyboard_status_change", params);
        assertEquals("keyboard_status_change", card.getLynxView().getGlobalEvents().get(0)[0]);
    }

    @Test
    public void finishesWhenNoCardWasHandedOver() {
        // The pending view is cleared first because it is companion state shared across tests, and
        // the other test leaves a card there.
        OneCardPage.Companion.setPendingView(null);
        OneCardPage page = Robolectric.buildActivity(OneCardPage.class).setup().get();
        assertTrue(page.isFinishing());
    }
}
