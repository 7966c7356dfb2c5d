/*
 * Full-screen gallery launched by PicassoImageService. It reads the index, params and URL list
 * from the launching Intent, then shows one ImageView per URL in a ViewPager. Each image is loaded
 * through PicassoLoader when the pager creates its page, and the pager opens at the selected
 * index. The lifecycle overrides add tracing calls to the superclass work.
 */
package com.bytedance.bdp.service.plug.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.bdp.bdpplatform.service.ui.R;
import com.bytedance.bdp.serviceapi.defaults.ui.model.BdpLoadImageOptions;

import java.util.ArrayList;

public class PreviewImageActivity extends Activity {

    ArrayList<String> imageUrls;

    private ViewPager viewPager;

    private int selectedIndex;

    private String params;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.bytedance.bdp.service.plug.ui.PreviewImageActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bdp_activity_preview_image);

        // Must run before the adapter is set, because getCount reads imageUrls and setCurrentItem
        // reads selectedIndex.
        loadIntentData();

        viewPager = findViewById(R.id.bdp_imagePager);
        viewPager.setAdapter(new androidx.viewpager.widget.PagerAdapter() {
            @Override
            public int getCount() {
                return imageUrls.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page gets a fresh ImageView that is removed again in destroyItem. The view
                // itself is the key object that isViewFromObject compares by identity.
                ImageView imageView = new ImageView(container.getContext());
                PicassoLoader.load(PreviewImageActivity.this,
                        new BdpLoadImageOptions(imageUrls.get(position), imageView));
                container.addView(imageView);
                return imageView;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        viewPager.setCurrentItem(selectedIndex);
        ActivityAgent.onTrace("com.bytedance.bdp.service.plug.ui.PreviewImageActivity", "onCreate", false);
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        params = intent.getStringExtra("params");
        // Falls back to the first image when the extra is absent.
        selectedIndex = intent.getIntExtra("selectedIndex", 0);
        imageUrls = intent.getStringArrayListExtra("images");
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.bytedance.bdp.service.plug.ui.PreviewImageActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.bytedance.bdp.service.plug.ui.PreviewImageActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.bytedance.bdp.service.plug.ui.PreviewImageActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.bytedance.bdp.service.plug.ui.PreviewImageActivity", "onStart", false);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.bytedance.bdp.service.plug.ui.PreviewImageActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

}
