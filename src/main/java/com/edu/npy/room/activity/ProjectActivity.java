/*
 * Hosts a single ProjectFragment inside an ImmersiveActivity. onCreate inflates the layout and
 * installs a new fragment through setupFragment, keeping a reference in currentFragment. Each
 * onResume asks that fragment to refresh its device information. Every lifecycle method first
 * consults PatchProxy.proxy and returns at once, skipping the superclass call, when isSupported is
 * set.
 */
package com.edu.npy.room.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.edu.npy.room.R;
import com.edu.npy.room.project.ProjectFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dalridex.live.baseapp.ImmersiveActivity;

public class ProjectActivity extends ImmersiveActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the fragment created by setupFragment and stays null until that runs.
     */
    Fragment currentFragment = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13434).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setupFragment();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13435).isSupported) {
            return;
        }
        super.onResume();
        // The cast and call sit in a try block, so a null or differently typed currentFragment
        // only prints a stack trace and onResume still completes.
        try {
            ((ProjectFragment) currentFragment).refreshDeviceInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isBaseFeatureEnabled() {
        return false;
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 13436).isSupported) {
            return;
        }
        super.onNewIntent(intent);
    }

    public void setupFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13437).isSupported) {
            return;
        }
        // Runs on every onCreate, so after recreation a new ProjectFragment with an empty argument
        // bundle replaces whatever occupies fragment_container, under the tag "project_fragment".
        setContentView(R.layout.project_fragment_activity);
        currentFragment = new ProjectFragment();

        Bundle bundle = new Bundle();
        currentFragment.setArguments(bundle);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, currentFragment, "project_fragment");
        fragmentTransaction.commit();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13438).isSupported) {
            return;
        }
        super.onDestroy();
    }

}
