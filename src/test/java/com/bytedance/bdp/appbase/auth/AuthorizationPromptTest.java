/*
 * Builds a minimal BdpAppContext whose single module maps AuthorizationService to itself and whose
 * current activity is a Robolectric activity, then drives AppPermissionAuthorizer through its
 * dialog. askForUserInfo requests USER_INFO, idles the main looper until the dialog shows, and
 * returns the dialog with nothing decided yet. The tests then click allow or cancel, touch
 * outside, or inspect the choice item, and read what the callback recorded.
 */
package com.bytedance.bdp.appbase.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bytedance.bdp.appbase.auth.contextservice.AppPermissionAuthorizer;
import com.bytedance.bdp.appbase.auth.contextservice.AuthorizationService;
import com.bytedance.bdp.appbase.auth.contextservice.callback.AppAuthorizeCallback;
import com.bytedance.bdp.appbase.auth.contextservice.entity.AppPermissionRequest;
import com.bytedance.bdp.appbase.auth.contextservice.entity.AppPermissionResult;
import com.bytedance.bdp.appbase.auth.contextservice.entity.AuthorizeError;
import com.bytedance.bdp.appbase.auth.contextservice.entity.BdpPermission;
import com.bytedance.bdp.appbase.auth.contextservice.entity.PermissionFilterResult;
import com.bytedance.bdp.appbase.auth.ui.view.CheckItemView;
import com.bytedance.bdp.appbase.auth.util.AuthDialogUtil;
import com.bytedance.bdp.appbase.context.BdpAppContext;
import com.bytedance.bdp.appbase.context.module.AppBaseModule;
import com.bytedance.bdp.appbase.context.service.base.AbsContextServiceFetcher;
import com.bytedance.bdp.appbase.context.service.operate.sync.ExtendDataFetchResult;
import com.bytedance.bdp.appbase.core.AppInfo;
import com.bytedance.bdp.bdpbase.manager.BdpManager;
import com.bytedance.bdp.bdpplatform.service.ui.BdpHostBaseUIServiceImpl;
import com.bytedance.bdp.serviceapi.defaults.ui.BdpHostBaseUIService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * A card asks for an app permission: the platform's authorization dialog (styled by the host UI
 * service the service table binds) is shown; allow grants it, deny refuses it.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthorizationPromptTest {
    private Activity activity;
    private AppPermissionAuthorizer authorizer;
    /**
     * outcome and result stay null until a callback fires. A new instance per test resets them.
     */
    private String outcome;
    private AppPermissionResult result;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only these three context methods are overridden; the authorizer's dialog flow needs no
        // others here.
        BdpAppContext context = new BdpAppContext() {
            @Override
            public List<AppBaseModule> getDependAppBaseModules() {
                return Collections.singletonList(new AppBaseModule() {
                    private final AbsContextServiceFetcher fetcher = new AbsContextServiceFetcher() {
                        @Override
                        protected HashMap getContextServiceImplClassMap() {
                            HashMap map = new HashMap();
                            map.put(AuthorizationService.class, AuthorizationService.class);
                            return map;
                        }
                    };

                    @Override
                    public AbsContextServiceFetcher getContextServiceFetcher() {
                        return fetcher;
                    }
                });
            }

            @Override
            public AppInfo getAppInfo() {
                return new AppInfo();
            }

            @Override
            public Activity getCurrentActivity() {
                return activity;
            }
        };
        authorizer = new AppPermissionAuthorizer(context);
    }

    private Dialog askForUserInfo() {
        List<BdpPermission> permissions = new ArrayList<>();
        permissions.add(BdpPermission.USER_INFO);
        // The filter result carries the requested permissions in its first list and empty lists in
        // the other two.
        authorizer.authorize(new AppPermissionRequest(permissions, null),
                new PermissionFilterResult(permissions, new ArrayList<>(), new ArrayList<>()),
                new AppAuthorizeCallback() {
                    @Override
                    public void onGranted(AppPermissionResult r) {
                        outcome = "granted";
                        result = r;
                    }

                    @Override
                    public void onDenied(AppPermissionResult r) {
                        outcome = "denied";
                        result = r;
                    }

                    @Override
                    public void onFail(ExtendDataFetchResult<AppPermissionResult, AuthorizeError> r) {
                        // onFail keeps the failure text in outcome, so an unexpected failure shows
                        // up in the assertEquals messages of the tests.
                        outcome = "failed: " + r;
                    }
                });
        // The dialog is shown through the main looper, so it exists only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("the authorization dialog is shown", dialog);
        assertTrue(dialog.isShowing());
        assertNull("nothing is decided before the user answers", outcome);
        return dialog;
    }

    @Test
    public void theHostUiServiceOfTheServiceTableStylesTheDialog() {
        // BdpManager resolves BdpHostBaseUIService to BdpHostBaseUIServiceImpl, the implementation
        // that styles the dialog.
        assertTrue(BdpManager.getInst().getService(BdpHostBaseUIService.class) instanceof BdpHostBaseUIServiceImpl);
    }

    @Test
    public void allowGrantsThePermission() {
        Dialog dialog = askForUserInfo();
        dialog.findViewById(R.id.bdp_auth_dialog_allow).performClick();
        // Idling runs anything the click posted before the outcome is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("granted", outcome);
        // Exactly one entry comes back for the single permission requested.
        assertEquals(1, result.authResult.size());
        assertEquals(BdpPermission.USER_INFO, result.authResult.get(0).permission);
        assertTrue(result.authResult.get(0).isGranted());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void denyRefusesThePermission() {
        Dialog dialog = askForUserInfo();
        dialog.findViewById(R.id.bdp_auth_dialog_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("denied", outcome);
        assertEquals(BdpPermission.USER_INFO, result.authResult.get(0).permission);
        assertFalse(result.authResult.get(0).isGranted());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aCancelableDialogClosesOnAnOutsideTouch() {
        // The last argument makes the dialog cancelable. This builds the dialog directly rather
        // than through authorize, so no callback is involved.
        Dialog dialog = AuthDialogUtil.generatePermissionDialog(authorizer.appContext, activity, new View(activity), true);
        dialog.show();
        // An ACTION_OUTSIDE event at 0,0 with zero times and meta state. Because the dialog is
        // cancelable, this touch alone closes it.
        dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void theChoiceItemTakesItsLabelSizeInPixels() {
        // At xhdpi the density is 2, so pixels and dp differ by a factor of two.
        CheckItemView item = askForUserInfo().findViewById(R.id.bdp_auth_always_choice_item);
        float size = item.getItemTextSize();
        // The pixel size is fed back, cut to an int. If it were read as dp, a 28 px size would
        // become 56 px and the check would fail. The 0.01 tolerance holds only if the size has no
        // fractional part.
        item.setItemTextSize((int) size);

        assertEquals(size, ((TextView) item.findViewById(R.id.microapp_m_tv_item_name)).getTextSize(), 0.01f);
    }
}
