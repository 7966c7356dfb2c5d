/*
 * Declares the account contract a host provides as an IBdpService. It covers reading the login
 * cookie and user info, and starting login or phone binding from an Activity. It also covers
 * adding and removing logout listeners, reading the carrier, and querying the masked phone number
 * and its token. Login, binding and the masked-phone queries report their results through the
 * callback types passed in; the annotations attach a description to each method and parameter.
 */
package com.bytedance.bdp.serviceapi.hostimpl.account;

import android.app.Activity;

import com.bytedance.bdp.bdpbase.annotation.BdpService;
import com.bytedance.bdp.bdpbase.annotation.MainProcess;
import com.bytedance.bdp.bdpbase.annotation.doc.Method;
import com.bytedance.bdp.bdpbase.annotation.doc.Param;
import com.bytedance.bdp.bdpbase.annotation.doc.Return;
import com.bytedance.bdp.bdpbase.service.IBdpService;
import com.bytedance.bdp.serviceapi.hostimpl.account.listener.LogoutListener;
import com.bytedance.bdp.serviceapi.hostimpl.account.a.StringCallback;
import com.bytedance.bdp.serviceapi.hostimpl.account.a.SuccessCallback;
import com.bytedance.bdp.serviceapi.hostimpl.account.a.TwoStringCallback;
import com.bytedance.bdp.serviceapi.hostimpl.account.a.VoidCallback;
import com.bytedance.bdp.serviceapi.hostimpl.account.b.UserInfo;

import java.util.HashMap;

@BdpService(
        desc = "这是一个宿主账户相关接口，包含登录、账户信息、手机号绑定等接口",
        category = "账户",
        since = "6.0.0",
        owner = "service.owner",
        title = "宿主账户信息接口定义"
)
public interface BdpAccountService extends IBdpService {

    @Method(
            desc = "获取账户登录cookie"
    )
    @MainProcess
    @Return(
            desc = "返回账户登录cookie"
    )
    String getLoginCookie();

    /**
     * The returned UserInfo carries the fields listed in the Return description, including whether
     * the user is logged in.
     */
    @Method(
            desc = "获取宿主账户信息"
    )
    @MainProcess
    @Return(
            desc = "返回一个Model，BdpUserInfo：\n" +
                    "avatarUrl--用户头像\n" +
                    "nickName--用户昵称\n" +
                    "gender--性别\n" +
                    "language--语言\n" +
                    "country--国家\n" +
                    "isLogin--是否登录\n" +
                    "userId--用户ID\n" +
                    "secUID--用户加密ID\n" +
                    "sessionId--用户会话ID\n" +
                    "isVerified--是否已实名认证\n" +
                    "authInfo--认证信息\n"
    )
    UserInfo getUserInfo();

    /**
     * Takes the calling Activity, and the ext map holds extra login options; the outcome is
     * reported to callback while the method also returns a boolean.
     */
    @Method(
            desc = "宿主登录"
    )
    boolean login(
            @Param(desc = "调用Activity") Activity activity,
            @Param(desc = "预留调用登录参数") HashMap<String, Object> ext,
            @Param(desc = "登录回调结果") TwoStringCallback callback
    );

    /**
     * A listener added here stays registered until the same instance is passed to
     * unRegisterLogoutListener.
     */
    @Method(
            desc = "注册宿主登出监听"
    )
    void registerLogoutListener(@Param(desc = "登出监听回调") LogoutListener listener);

    @Method(
            desc = "注销宿主登出监听"
    )
    void unRegisterLogoutListener(@Param(desc = "登出监听回调") LogoutListener listener);

    @Method(
            desc = "绑定手机号"
    )
    boolean bindPhoneNumber(
            @Param(desc = "调用Activity") Activity activity,
            @Param(desc = "绑定手机号结果回调") VoidCallback callback
    );

    @Method(
            desc = "获取手机号运营商"
    )
    @Return(
            desc = "返回手机号运营商"
    )
    String getCurrentCarrier();

    /**
     * Returns nothing; the masked number is delivered only through the SuccessCallback.
     */
    @Method(
            desc = "获取掩码手机号"
    )
    void getMaskedPhone(
            @Param(desc = "获取掩码手机号结果回调") SuccessCallback callback
    );

    /**
     * Like getMaskedPhone, the token arrives only through the StringCallback.
     */
    @Method(
            desc = "获取掩码手机号Token"
    )
    void getMaskedPhoneAuthToken(
            @Param(desc = "获取掩码手机号Token结果回调")StringCallback callback
    );
}
