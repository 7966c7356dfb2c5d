/*
 * Stands in for the account service when no real account support is present: it reports no user,
 * no phone data and no login, and holds logout listeners in a list. Methods that take a callback
 * invoke it at once on the calling thread with a placeholder result, and skip it when it is null.
 */
package com.bytedance.bdp.bdpplatform.service.account;

import android.app.Activity;

import com.bytedance.bdp.bdpbase.annotation.BdpServiceImpl;
import com.bytedance.bdp.serviceapi.hostimpl.account.BdpAccountService;
import com.bytedance.bdp.serviceapi.hostimpl.account.listener.LogoutListener;
import com.bytedance.bdp.serviceapi.hostimpl.account.a.StringCallback;
import com.bytedance.bdp.serviceapi.hostimpl.account.a.SuccessCallback;
import com.bytedance.bdp.serviceapi.hostimpl.account.a.TwoStringCallback;
import com.bytedance.bdp.serviceapi.hostimpl.account.a.VoidCallback;
import com.bytedance.bdp.serviceapi.hostimpl.account.b.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * desc   : 默认实现，不做任何处理
 */
@BdpServiceImpl(services = BdpAccountService.class, desc = "", owner = "alex.moore", title = "空实现", priority = -10)
public class AccountServiceImpl2 implements BdpAccountService {

    /**
     * Copy-on-write list, so listeners can be added or removed while another thread iterates over
     * it; only add and remove touch it here.
     */
    private final List<LogoutListener> logoutListeners = new CopyOnWriteArrayList<>();

    @Override
    public UserInfo getUserInfo() {
        // Hands back a newly constructed UserInfo on each call rather than null, so callers can
        // read it without a null check.
        return new UserInfo();
    }

    @Override
    public void getMaskedPhone(SuccessCallback success) {
        if (success != null) {
            // The success path is taken with a "not impl" message in place of a masked phone
            // number.
            success.onSuccess("BdpAccountServiceservice not impl");
        }
    }

    @Override
    public void getMaskedPhoneAuthToken(StringCallback callback) {
        if (callback != null) {
            callback.onResult("BdpAccountServiceservice not impl");
        }
    }

    @Override
    public boolean bindPhoneNumber(Activity activity, VoidCallback callback) {
        if (callback != null) {
            // Completes the callback right away, then returns false to show that no binding screen
            // was opened.
            callback.onComplete();
        }
        return false;
    }

    @Override
    public boolean login(Activity context, HashMap<String, Object> extra, TwoStringCallback callback) {
        if (callback != null) {
            // Reports failure code -10000, passed as the string "-10000", together with the "not
            // impl" message.
            callback.onDone(String.valueOf(-10000), "BdpAccountServiceservice not impl");
        }
        return false;
    }

    @Override
    public void registerLogoutListener(LogoutListener listener) {
        // Duplicates and null are stored as given, since the list does no checks.
        logoutListeners.add(listener);
    }

    @Override
    public void unRegisterLogoutListener(LogoutListener listener) {
        // Removes only the first matching entry, so a listener added twice stays registered once.
        logoutListeners.remove(listener);
    }

    @Override
    public String getCurrentCarrier() {
        // Null here, whereas getLoginCookie returns an empty string.
        return null;
    }

    @Override
    public String getLoginCookie() {
        return "";
    }
}
