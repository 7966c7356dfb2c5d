package com.bytedance.bdp.appbase.base.ui.page;

/**
 * A piece of a platform page. clear() lets go of what it holds when it is destroyed; the base
 * holds nothing.
 */
public abstract class UiComponent {
    public void clear() {
    }
}
