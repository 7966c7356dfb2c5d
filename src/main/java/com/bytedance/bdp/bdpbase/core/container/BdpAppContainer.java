package com.bytedance.bdp.bdpbase.core.container;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Where the host wants an app's view placed: a view group, and optionally its activity.
 */
public class BdpAppContainer {
    private final ViewGroup container;
    private final Activity activity;

    public BdpAppContainer(ViewGroup container) {
        this(container, null);
    }

    public BdpAppContainer(ViewGroup container, Activity activity) {
        this.container = container;
        this.activity = activity;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public Activity getActivity() {
        return activity;
    }
}
