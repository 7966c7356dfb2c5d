/*
 * Plain mutable holder for a user's profile, login state and identity fields, read and written
 * directly through public fields with no validation. toString prints every field on its own line
 * for logging.
 */
package com.bytedance.bdp.serviceapi.hostimpl.account.b;

public class UserInfo {
  public String avatarUrl;
  public String nickName;
  public String gender;
  public String language;
  public String country;
  /**
   * Starts false, so a new instance reads as logged out until a caller sets it.
   */
  public boolean isLogin = false;
  public String userId;
  public String secUid;
  public String sessionId;
  public boolean isVerified;
  public String authInfo;
  public String phoneNum;
  public String did;

  @Override
  public String toString() {
    // Entries are joined with the platform line separator; string fields are quoted, the two
    // booleans are not, and null fields print as the text null.
    return "BdpUserInfo{" + System.lineSeparator() +
        "avatarUrl='" + avatarUrl + "'," + System.lineSeparator() +
        "nickName='" + nickName + "'," + System.lineSeparator() +
        "gender='" + gender + "'," + System.lineSeparator() +
        "language='" + language + "'," + System.lineSeparator() +
        "country='" + country + "'," + System.lineSeparator() +
        "isLogin=" + isLogin + "," + System.lineSeparator() +
        "userId='" + userId + "'," + System.lineSeparator() +
        "secUID='" + secUid + "'," + System.lineSeparator() +
        "sessionId='" + sessionId + "'," + System.lineSeparator() +
        "isVerified=" + isVerified + "," + System.lineSeparator() +
        "authInfo='" + authInfo + "'," + System.lineSeparator() +
        "phoneNum='" + phoneNum + "'," + System.lineSeparator() +
        "did='" + did + "'," + System.lineSeparator() +
        '}';
  }
}
