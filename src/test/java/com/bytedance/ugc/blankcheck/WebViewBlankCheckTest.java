package com.bytedance.ugc.blankcheck;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The white-screen check over a web view: an empty page is blank, a page showing text is not.
@RunWith(RobolectricTestRunner.class)
public class WebViewBlankCheckTest {

    @Test
    public void blankWebViewIsDetectedAndDrawnOneIsNot() {
        WebView webView = new WebView(ApplicationProvider.getApplicationContext());
        // Frames set directly: the web view's own layout pass is the engine's.
        webView.setRight(400);
        webView.setBottom(800);
        assertTrue(ViewMapper.map(webView).isBlank());

        TextView text = new TextView(webView.getContext());
        text.setText("page");
        webView.addView(text);
        text.setRight(400);
        text.setBottom(200);
        MapInfo drawn = ViewMapper.map(webView);
        assertFalse(drawn.isBlank());

        // Hidden content draws nothing.
        text.setVisibility(View.INVISIBLE);
        assertTrue(ViewMapper.map(webView).isBlank());
    }
}
