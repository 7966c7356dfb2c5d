/*
 * Base class for a page component owned by a PageAdapter. Subclasses override the empty on* hooks,
 * while the final dispatch* methods are the entry points that code in this package calls to drive
 * them. The visible flag makes repeated visibility calls fire a hook only on an actual change, and
 * dispatchDestroy calls clear() before onDestroy. getActivity and getIntent read through root
 * rather than the activity field set by attachActivity.
 */
package com.bytedance.bdp.appbase.base.ui.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public abstract class UiFragment extends UiComponent {

    /**
     * @hide
     */
    protected Activity activity;

    /**
     * @hide
     */
    protected PageAdapter root;

    private Bundle params;

    /**
     * @hide
     */
    protected boolean visible;

    public void setParams(Bundle params) {
        this.params = params;
    }

    public Bundle getParams() {
        return params;
    }

    public void onCreate(){}

    public void onStart(){}

    /**
     * @hide
     */
    protected final void dispatchStart(){
        onStart();
    }

    public void onResume(){}

    /**
     * @hide
     */
    protected final void dispatchResume(){
        onResume();
    }

    public void onDestroy(){}

    /**
     * @hide
     */
    protected final void dispatchDestroy(){
        clear();
        onDestroy();
    }

    /**
     * @hide
     */
    protected final void dispatchCreate(){
        onCreate();
    }

    public void onAttach(Activity activity){}

    public void onVisible(int animType){}

    public void onInvisible(int animType){}

    /**
     * @hide
     */
    protected final void dispatchVisible(int animType){
        // For example, calling dispatchVisible(0) twice invokes onVisible once; after a
        // dispatchInvisible, the next dispatchVisible fires it again.
        if (!visible){
            visible = true;
            onVisible(animType);
        }
    }

    /**
     * @hide
     */
    protected final void dispatchInvisible(int animType){
        if (visible){
            visible = false;
            onInvisible(animType);
        }
    }

    /**
     * @hide
     */
    public void attachActivity(Activity activity){
        // Re-attaching the same activity does nothing; onAttach runs before the field changes, so
        // inside it this.activity still holds the previous value.
        if (this.activity == activity){
            return;
        }
        onAttach(activity);
        this.activity = activity;
    }

    /**
     * @hide
     */
    public PageAdapter getRoot() {
        return root;
    }

    /**
     * @hide
     */
    public Activity getActivity() {
        // This returns null until root is assigned, whether or not attachActivity has been called.
        return root != null?root.getActivity():null;
    }

    /**
     * 可以直接在UiFragment中获得
     */
    public Intent getIntent(){
        Activity activity = getActivity();
        if (activity!=null) {
            return activity.getIntent();
        }
        return null;
    }

    /**
     * Activity中的onActivityResult回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void detach() {
        // This throws NullPointerException if root has not been set.
        getRoot().removeFragment(this);
    }

    /**
     * Activity中的onActivityResult回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    protected final void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }
    /**
     * @hide
     */
    public boolean onBackPressed(){
        return false;
    }
}
