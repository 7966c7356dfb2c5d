/*
 * Holds the UiFragments of one activity's page and passes activity events on to them. Each
 * dispatch loops over a copy of the list, so a fragment may remove itself or others during a
 * callback without a ConcurrentModificationException. Resume sends resume and then visible, while
 * pause sends only invisible. removeFragment and dispatchDestroy send destroy.
 */
package com.bytedance.bdp.appbase.base.ui.page;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of an activity made of UiFragments: the activity's result, resume, pause and destroy are
 * passed on to its fragments (ActivityDispatcher).
 */
public class PageAdapter {
    private final Activity activity;
    private final List<UiFragment> fragments = new ArrayList<>();

    public PageAdapter(Activity activity) {
        this.activity = activity;
        // Registration comes after activity is set, so ActivityDispatcher never reaches this
        // adapter while its activity field is still null.
        ActivityDispatcher.addPageAdapter(this);
    }

    public Activity getActivity() {
        return activity;
    }

    public void removeFragment(UiFragment fragment) {
        // remove returns false for a fragment that is not in the list, so removing the same
        // fragment twice sends no second invisible or destroy.
        if (fragments.remove(fragment)) {
            fragment.dispatchInvisible(0);
            fragment.dispatchDestroy();
            // Dropping root after destroy releases the fragment's reference to its root once it
            // has left this page.
            fragment.root = null;
        }
    }

    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        for (UiFragment fragment : new ArrayList<>(fragments)) {
            fragment.dispatchActivityResult(requestCode, resultCode, data);
        }
    }

    public void dispatchResume() {
        for (UiFragment fragment : new ArrayList<>(fragments)) {
            fragment.dispatchResume();
            fragment.dispatchVisible(0);
        }
    }

    public void dispatchPause() {
        for (UiFragment fragment : new ArrayList<>(fragments)) {
            fragment.dispatchInvisible(0);
        }
    }

    public void dispatchDestroy() {
        for (UiFragment fragment : new ArrayList<>(fragments)) {
            fragment.dispatchDestroy();
        }
        // The list is cleared only after every fragment has been told, so later dispatches reach
        // no fragment.
        fragments.clear();
    }
}
