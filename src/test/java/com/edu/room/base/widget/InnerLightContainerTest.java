/*
 * Renders InnerLightContainer into a 200 by 80 bitmap with Robolectric's native graphics, so
 * drawing produces real pixels. The test checks that the center pixel is not fully transparent
 * even though the container is given no background.
 */
package com.edu.room.base.widget;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes Canvas actually paint the bitmap, so the pixel read reflects real
 * drawing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InnerLightContainerTest {

    @Test
    public void theLightIsDrawnInAContainerWithoutBackground() {
        Context context = ApplicationProvider.getApplicationContext();
        FrameLayout parent = new FrameLayout(context);
        // An empty attribute set builds the container with its defaults.
        parent.addView(new InnerLightContainer(context, Robolectric.buildAttributeSet().build()),
                new FrameLayout.LayoutParams(200, 80));
        // The views are not attached to a window, so measure and layout are run by hand to give
        // them the sizes that draw needs.
        parent.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 200, 80);
        Bitmap bitmap = Bitmap.createBitmap(200, 80, Bitmap.Config.ARGB_8888);
        // Drawn through its parent, as on screen.
        parent.draw(new Canvas(bitmap));
        // Any alpha at the center, (100, 40), shows something was painted there.
        assertTrue(Color.alpha(bitmap.getPixel(100, 40)) > 0);
    }
}
