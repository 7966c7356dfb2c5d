/*
 * Models the link-mic state the server pushes: a mode plus a LinkMicMeta holding a list id, a type
 * and the online users, each one a LinkMicUser. Gson fills the fields by their SerializedName
 * keys. equals and hashCode at every level compare values, so two separately parsed beans with the
 * same content are equal, and a null user list matches an empty one. Each equals, hashCode and
 * toString first offers the call to PatchProxy with its class's static patchRedirect and returns
 * the redirect's result when it reports support.
 */
package com.edu.classroom.rtc.api.entity;

import android.text.TextUtils;

import androidx.core.util.Pools;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 接收服务端系统派发oner连麦状态
 */
public class ServerLinkMicBean {

    /**
     * Synchronized pool that keeps at most three spare instances, so acquire and release on it can
     * be called from any thread.
     */
    private static final Pools.SynchronizedPool<ServerLinkMicBean> POOL = new Pools.SynchronizedPool<>(3);

    // 连麦数据
    @SerializedName("linkmic_data")
    private LinkMicMeta linkMicData;

    // 连麦模式
    @SerializedName("linkmic_mode")
    private int linkMicMode;

    public int getLinkMicMode() {
        return linkMicMode;
    }

    public LinkMicMeta getLinkMicData() {
        return linkMicData;
    }

    /**
     * Two beans are equal when their modes match and their metas are equal under
     * LinkMicMeta.equals, and a null meta equals only another null meta.
     */
    @Override
    public boolean equals(Object o) {
        // When patchRedirect handles the call, its result is cast and returned and the body below
        // is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 8615);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (this == o) {
            return true;
        }
        if (!(o instanceof ServerLinkMicBean)) {
            return false;
        }

        ServerLinkMicBean linkMicBean = (ServerLinkMicBean) o;

        if (getLinkMicMode() != linkMicBean.getLinkMicMode()) {
            return false;
        }
        if (getLinkMicData() != null) {
            return getLinkMicData().equals(linkMicBean.getLinkMicData());
        }
        return linkMicBean.getLinkMicData() == null;
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 8616);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        int result = getLinkMicMode();
        // Multiplying by 31 mixes the mode with the meta hash, e.g. mode 2 with no meta gives 31 *
        // 2 + 0 = 62.
        result = 31 * result + (getLinkMicData() != null ? getLinkMicData().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 8617);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The mode is printed under the label serverState, not linkMicMode.
        return "ServerLinkMicBean{"
                + "serverState=" + linkMicMode
                + ", linkMicMeta=" + linkMicData
                + '}';
    }

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Meta block of the push, with public fields and an implicit no-argument constructor so Gson
     * can build it directly; LinkMicMeta_TypeAdapter parses it from a JSON string wherever that
     * adapter is used.
     */
    public static class LinkMicMeta {

        public static ChangeQuickRedirect patchRedirect;

        //连麦列表ID
        @SerializedName("linkmic_list_id")
        public long callId;

        @SerializedName("online_user")
        public List<LinkMicUser> linkMicUsers;

        /**
         * Gson builds this class through its no-argument constructor, so the value 1 stays when
         * the JSON has no linkmic_type key.
         */
        @SerializedName("linkmic_type")
        public int linkmicType = 1;

        public long getCallId() {
            return callId;
        }

        public List<LinkMicUser> getLinkMicUsers() {
            return linkMicUsers;
        }

        public int getLinkmicType() {
            return linkmicType;
        }

        @Override
        public boolean equals(Object o) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 8621);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
            if (this == o) {
                return true;
            }
            if (!(o instanceof LinkMicMeta)) {
                return false;
            }

            LinkMicMeta that = (LinkMicMeta) o;

            if (getCallId() != that.getCallId()) {
                return false;
            }
            if (getLinkmicType() != that.getLinkmicType()) {
                return false;
            }
            // A non-empty list is compared with List.equals, element by element and in order,
            // using LinkMicUser.equals, so the same users in a different order make two metas
            // unequal.
            if (getLinkMicUsers() != null && getLinkMicUsers().size() != 0) {
                return getLinkMicUsers().equals(that.getLinkMicUsers());
            }
            // A null or empty user list here matches either a null or an empty list on the other
            // side.
            return that.getLinkMicUsers() == null || that.getLinkMicUsers().size() == 0;
        }

        @Override
        public int hashCode() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 8622);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
            // Folds the 64-bit id into an int by XOR-ing its high and low halves, e.g. callId
            // 4294967297 (high half 1, low half 1) gives 0.
            int result = (int) (getCallId() ^ (getCallId() >>> 32));
            // Null and empty lists both add 0, which keeps the hash in step with equals, where the
            // two count as equal.
            result = 31 * result + (getLinkMicUsers() != null && getLinkMicUsers().size() != 0 ? getLinkMicUsers().hashCode() : 0);
            result = 31 * result + getLinkmicType();
            return result;
        }

        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 8623);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            return "LinkMicMeta{"
                    + "callId=" + callId
                    + ", linkMicUsers=" + linkMicUsers
                    + ", linkmicType=" + linkmicType
                    + '}';
        }
    }

    /**
     * One online user in the meta. equals and hashCode cover userId, className, name, state and
     * disableVideoReason but not giveMicWay or userRole, so two users that differ only in those
     * two fields are equal.
     */
    public static class LinkMicUser {

        public static ChangeQuickRedirect patchRedirect;

        @SerializedName("user_id")
        public String userId;

        @SerializedName("xiaoban_name")
        public String className;

        @SerializedName("name")
        public String name;

        @SerializedName("status")
        public int state;

        @SerializedName("disable_video_reason")
        public int disableVideoReason;

        /**
         * Source-retained marker with no members, so it leaves nothing in the compiled class.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface GiveMicWay {}

        // 点麦方式
        @SerializedName("give_mic_way")
        public int giveMicWay = 0;


        @Retention(RetentionPolicy.SOURCE)
        public @interface UserRole {

        }

        // 用户角色
        @SerializedName("user_role")
        public int userRole = 3;


        public String getUserId() {
            return userId;
        }

        public String getClassName() {
            return className;
        }

        public String getName() {
            return name;
        }

        public int getState() {
            return state;
        }

        public int getDisableVideoReason() {
            return disableVideoReason;
        }


        @Override
        public boolean equals(Object o) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 8627);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
            if (this == o) {
                return true;
            }
            if (!(o instanceof LinkMicUser)) {
                return false;
            }

            LinkMicUser that = (LinkMicUser) o;

            if (getState() != that.getState()) {
                return false;
            }

            // TextUtils.equals counts two nulls as equal and a null against a non-null string as
            // unequal.
            if (!TextUtils.equals(getUserId(), that.getUserId())) {
                return false;
            }

            if (!TextUtils.equals(getClassName(), that.getClassName())) {
                return false;
            }

            if (getDisableVideoReason() != that.getDisableVideoReason()) {
                return false;
            }
            return TextUtils.equals(getName(), that.getName());
        }

        @Override
        public int hashCode() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 8628);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
            // Hashes the same five fields that equals compares, using 0 for a null string, so
            // equal users always share a hash.
            int result = getUserId() != null ? getUserId().hashCode() : 0;
            result = 31 * result + (getClassName() != null ? getClassName().hashCode() : 0);
            result = 31 * result + (getName() != null ? getName().hashCode() : 0);
            result = 31 * result + getState();
            result = 31 * result + getDisableVideoReason();
            return result;
        }

        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 8629);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            // Prints only the five compared fields, leaving out giveMicWay and userRole.
            return "LinkMicUser{"
                    + "userId='" + userId + '\''
                    + ", className='" + className + '\''
                    + ", name='" + name + '\''
                    + ", state=" + state
                    + ", disableVideoReason=" + disableVideoReason
                    + '}';
        }
    }

}
