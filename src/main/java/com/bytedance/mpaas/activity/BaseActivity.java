/*
 * Base activity that reports resume and pause to an `IBdtrackerService` looked up from
 * `ServiceManager` in `onCreate`. It passes its short component name and `hashCode` on resume.
 * Permission results are forwarded to `PermissionsManager` unless the request code marks a
 * fragment request. Subclasses can return false from `isTrackingEnabled` to stop the reports.
 */
package com.bytedance.mpaas.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.mpaas.applog.IBdtrackerService;
import com.bytedance.news.common.service.manager.ServiceManager;
import com.ss.android.common.app.permission.PermissionsManager;

public abstract class BaseActivity extends AppCompatActivity {

    private IBdtrackerService trackerService;
    private String activityName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null when no implementation is registered, which is why the lifecycle calls check
        // it.
        trackerService = ServiceManager.getService(IBdtrackerService.class);
        // This is the class name relative to the package, e.g. ".MainActivity" for an activity in
        // the app's own package.
        this.activityName = this.getComponentName().getShortClassName();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (trackerService != null && isTrackingEnabled()) {
            trackerService.onActivityResume(activityName, hashCode());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (trackerService != null && isTrackingEnabled()) {
            trackerService.onActivityPaused();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
                                           final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A request code with any of its upper 16 bits set counts as a fragment request. For
        // example, 0x00010005 gives 1 and is skipped, while 5 gives 0 and is forwarded.
        boolean fragmentRequest = ((requestCode >> 16) & 65535) != 0;
        if (!fragmentRequest) {
            PermissionsManager.getInstance().onRequestPermissionsResult(this, permissions, grantResults);
        }
    }

    /**
     * 可按需重写,默认是开启的
     */
    protected boolean isTrackingEnabled() {
        return true;
    }
}
