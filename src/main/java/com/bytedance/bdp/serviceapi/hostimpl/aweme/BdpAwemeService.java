/*
 * Host-implemented service contract for aweme social and authorization features: checking and
 * performing follows, opening a user profile, joining a group chat, and requesting authorization
 * codes, tickets and scope info. Results come back through the callback passed with each request.
 * joinChatGroup also returns a boolean. isSupportAwemeAuthAbility is the one method with no
 * callback.
 */
package com.bytedance.bdp.serviceapi.hostimpl.aweme;

import android.app.Activity;

import com.bytedance.bdp.bdpbase.annotation.BdpService;
import com.bytedance.bdp.bdpbase.annotation.doc.Method;
import com.bytedance.bdp.bdpbase.annotation.doc.Return;
import com.bytedance.bdp.bdpbase.service.IBdpService;

import java.util.List;

@BdpService(
    category = "抖音",
    owner = "lisi",
    title = "抖音特有相关服务",
    desc = "抖音特有相关服务，如判断用户是否已关注抖音号，打开抖音个人主页，加入群聊，是否支持授权等"
)
public interface BdpAwemeService extends IBdpService {

  @Method(
      desc = "判断用户是否已关注该aweme号"
  )
  void checkFollowAwemeState(
      String followedUserId,
      String appId,
      AwemeFollowCallback followCallback
  );

  /**
   * followStatus, followWay, enterForm and relationCall are plain ints with no declared range, so
   * the caller and the implementation must agree on their values.
   */
  @Method(
      desc = "一键关注抖音号"
  )
  void followAwemeAccountWithOutJump(
      String uid,
      String awemeId,
      int followStatus,
      int followWay,
      int enterForm,
      String awemeEnterFrom,
      int relationCall,
      String eventTrack,
      FollowCallback callback
  );

  @Method(
      desc = "调用后跳转个人主页"
  )
  void openAwemeUserProfile(
      Activity context,
      String eventCode,
      String extraInfo,
      boolean isRetouchedOwner,
      boolean showFollowButton,
      ProfileCallback callback
  );

  /**
   * Returns a boolean as well as taking a callback; no Return annotation documents what the value
   * means.
   */
  @Method(
      desc = "尝试加入群聊"
  )
  boolean joinChatGroup(
      Activity context,
      String groupId,
      boolean isFromMention,
      ChatGroupCallback callback
  );

  /**
   * Carries only a Return annotation, no Method one; it reports whether the authorization requests
   * below are supported.
   */
  @Return(
      desc = "是否支持抖音授权能力"
  )
  boolean isSupportAwemeAuthAbility();

  /**
   * requestAuthCode and requestAuthTicket share entryUId and a scope list; only the code request
   * also takes a from string.
   */
  @Method(
      desc = "请求授权码"
  )
  void requestAuthCode(
      String entryUId,
      List<String> scopeList,
      String from,
      AuthCodeCallback callback
  );

  @Method(
      desc = "请求授权 ticket"
  )
  void requestAuthTicket(
      String entryUId,
      List<String> scopeList,
      AuthTicketCallback callback
  );

  @Method(
      desc = "请求授权权限信息"
  )
  void requestAuthScopeInfo(
      String entryUId,
      AuthScopeInfo authScopeInfo,
      AuthScopeCallback callback
  );

  class AuthScopeInfo {
  }

  interface FollowCallback {

  }
}
