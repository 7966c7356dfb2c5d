/*
 * Forwards Android Activity lifecycle events to the registered PageAdapter objects whose
 * getActivity matches the event's activity. A static initializer registers one
 * ActivityLifecycleCallbacks on the host Application obtained from BdpManager. Those callbacks
 * record each activity's latest state code in a weak map and forward resume, pause and destroy
 * events. dispatchActivityResult, by contrast, must be called from outside. Adapters are held
 * through weak references in a synchronized list; each dispatch pass locks the list and prunes
 * cleared references while it iterates, and a destroy pass also drops the adapters of the
 * destroyed activity.
 */
package com.bytedance.bdp.appbase.base.ui.page;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.bdp.bdpbase.manager.BdpManager;
import com.bytedance.bdp.serviceapi.hostimpl.info.BdpContextService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

/**
 * @hide
 */
public class ActivityDispatcher {
    /**
     * Weak references let adapters be garbage-collected without explicit unregistering; cleared
     * entries are pruned during the next dispatch pass over the list.
     */
    private static List<WeakReference<PageAdapter>> pageRefs;
    // Activity生命周期状态：1创建 2启动 3恢复 4暂停 5停止 6销毁
    private static WeakHashMap<Activity, Integer> activityStates;

    static {
        // This runs on first use of ActivityDispatcher, so a null host Application here throws and
        // fails class initialization. The callbacks are registered before the two collections
        // below are assigned and only read them when a lifecycle event is delivered.
        registerLifecycleCallbacks(BdpManager.getInst()
                .getService(BdpContextService.class)
                .getHostApplication());
        pageRefs = Collections.synchronizedList(new ArrayList<WeakReference<PageAdapter>>());
        // Weak keys let an Activity be collected even though its final state code 6 stays recorded
        // here.
        activityStates = new WeakHashMap<>();
    }

    private static void registerLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                activityStates.put(activity, 1);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                activityStates.put(activity, 2);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                activityStates.put(activity, 3);
                dispatchResume(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                activityStates.put(activity, 4);
                dispatchPause(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityStates.put(activity, 5);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activityStates.put(activity, 6);
                dispatchDestroy(activity);
            }
        });
    }

    /**
     * There is no duplicate check, so adding the same adapter twice makes it receive every event
     * twice, until both weak entries are pruned.
     */
    static void addPageAdapter(PageAdapter adapter) {
        pageRefs.add(new WeakReference<>(adapter));
    }

    /**
     * ActivityLifecycleCallbacks has no result callback, so this public method has to be invoked
     * with the result; every adapter whose activity is the same instance gets it.
     */
    public static void dispatchActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Manual iteration over a synchronizedList must hold the list's own monitor; this also
        // blocks addPageAdapter on other threads until the pass ends.
        synchronized (pageRefs) {
            Iterator<WeakReference<PageAdapter>> itAdapter = pageRefs.iterator();
            while(itAdapter.hasNext()) {
                WeakReference<PageAdapter> ref = itAdapter.next();
                // addPageAdapter never stores null, but null entries are still tolerated here and
                // dropped.
                if (ref == null) {
                    itAdapter.remove();
                } else {
                    PageAdapter adapter = ref.get();
                    if (adapter == null) {
                        itAdapter.remove();
                    } else {
                        // The comparison is by identity: adapters bound to another activity, or
                        // reporting no activity, are skipped and kept in the list.
                        if (adapter.getActivity() == activity) {
                            adapter.dispatchActivityResult(requestCode, resultCode, data);
                        }
                    }
                }
            }
        }
    }

    private static void dispatchPause(Activity activity) {
        synchronized (pageRefs) {
            Iterator<WeakReference<PageAdapter>> itAdapter = pageRefs.iterator();
            while(itAdapter.hasNext()) {
                WeakReference<PageAdapter> ref = itAdapter.next();
                if (ref == null) {
                    itAdapter.remove();
                } else {
                    PageAdapter adapter = ref.get();
                    if (adapter == null) {
                        itAdapter.remove();
                    } else {
                        if (adapter.getActivity() == activity) {
                            // Adapter callbacks run inside the locked iteration, so they must not
                            // add adapters to this list on the same thread, since that would
                            // change the list mid-loop.
                            adapter.dispatchPause();
                        }
                    }
                }
            }
        }
    }

    private static void dispatchResume(Activity activity) {
        synchronized (pageRefs) {
            Iterator<WeakReference<PageAdapter>> itAdapter = pageRefs.iterator();
            while(itAdapter.hasNext()) {
                WeakReference<PageAdapter> ref = itAdapter.next();
                if (ref == null) {
                    itAdapter.remove();
                } else {
                    PageAdapter adapter = ref.get();
                    if (adapter == null) {
                        itAdapter.remove();
                    } else {
                        if (adapter.getActivity() == activity) {
                            adapter.dispatchResume();
                        }
                    }
                }
            }
        }
    }

    private static void dispatchDestroy(Activity activity) {
        synchronized (pageRefs) {
            Iterator<WeakReference<PageAdapter>> itAdapter = pageRefs.iterator();
            while(itAdapter.hasNext()) {
                WeakReference<PageAdapter> ref = itAdapter.next();
                if (ref == null) {
                    itAdapter.remove();
                } else {
                    PageAdapter adapter = ref.get();
                    if (adapter == null) {
                        itAdapter.remove();
                    } else {
                        if (adapter.getActivity() == activity) {
                            adapter.dispatchDestroy();
                            // Removing the adapter after destroy means it receives no further
                            // events and the list stops holding its reference.
                            itAdapter.remove();
                        }
                    }
                }
            }
        }
    }
}
