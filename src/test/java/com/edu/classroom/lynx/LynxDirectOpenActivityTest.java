package com.edu.classroom.lynx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.edu.classroom.card.api.RoomCardConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * LynxDirectOpenActivity opens the card named in its intent in its root view (the card's root
 * container); without a card url it shows the empty screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LynxDirectOpenActivityTest {

    private Intent intent() {
        return new Intent(ApplicationProvider.getApplicationContext(), LynxDirectOpenActivity.class);
    }

    @Test
    public void opensTheCardOfItsIntentInTheRootView() {
        Intent intent = intent()
                .putExtra(RoomCardConstant.INSTANCE.getRoomCardUrl(), "sslocal://onecard?group_id=g1&card_id=c1")
                .putExtra(RoomCardConstant.INSTANCE.getRoomCardParams(), "{\"a\":1}");
        LynxDirectOpenActivity activity = Robolectric.buildActivity(LynxDirectOpenActivity.class, intent).setup().get();
        View root = activity.findViewById(R.id.rootView);
        assertEquals(Boolean.TRUE, root.getTag(R.id.is_root));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withoutACardUrlNothingIsOpened() {
        LynxDirectOpenActivity activity = Robolectric.buildActivity(LynxDirectOpenActivity.class, intent()).setup().get();
        assertNull(activity.findViewById(R.id.rootView).getTag(R.id.is_root));
    }
}
