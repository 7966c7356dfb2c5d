/*
 * Describes one plugin: its package identity, version bounds, type, routing and load options, and
 * its current lifecycle state. A descriptor is built empty, from a JSON config object, or from a
 * Parcel. The Parcel constructor and writeToParcel must handle the same fields in the same order.
 * The lifecycle predicates compare mLifeCycle numerically against the ordered LIFE_ constants.
 * Install and load state come from PluginStateManager, keyed by package name and often by version
 * code.
 */
package com.bytedance.mira.plugin;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bytedance.mira.core.PluginStateManager;
import com.bytedance.mira.log.MiraLogger;
import com.bytedance.mira.util.PluginDirNames;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Plugin implements Parcelable {

    //  - LoadSign of Plugin
    public static final int LOAD_SIGN_LAZY = 1;
    public static final int LOAD_SIGN_RIGHTNOW = 2;

    //  - LifeCycle of Plugin
    public static final int LIFE_PENDING = 1;
    /**
     * The lifecycle values rise in step with progress: the predicates below use < and >= on them,
     * so any new state must be numbered to keep that order.
     */
    public static final int LIFE_INSTALLING = 2;
    public static final int LIFE_INSTALL_FAILED = 3;
    public static final int LIFE_INSTALLED = 4;
    public static final int LIFE_RESOLVING = 5;
    public static final int LIFE_RESOLVE_FAILED = 6;
    public static final int LIFE_RESOLVED = 7;
    public static final int LIFE_ACTIVE = 8;

    //  - Type of Plugin
    public static final int TYPE_INTERNAL = 1;
    public static final int TYPE_EXTERNAL = 2;

    //  - InstallPriority of Plugin
    public static final int INSTALL_PRIORITY_LOW = 1;
    public static final int INSTALL_PRIORITY_NORMAL = 2;
    public static final int INSTALL_PRIORITY_HIGH = 3;
    private static final String TAG = "Plugin";

    public String mPackageName;
    /**
     * -1 stays until a version is assigned; getPluginDirName treats any value not above zero as
     * unversioned.
     */
    public int mVersionCode = -1;
    public int mPluginType;
    public boolean mShareRes = true;
    public String mClassToVerify;
    public List<String> mExtraPackages = new ArrayList<>();
    public int mMinVersionCode;
    /**
     * With MAX_VALUE as the default, the accepted version range has no upper bound unless the
     * config sets one.
     */
    public int mMaxVersionCode = Integer.MAX_VALUE;
    public String mInternalPluginMD5;
    public int mInternalPluginVersion;
    public String mRouterModuleName;
    public String mRouterRegExp;
    /**
     * volatile so a lifecycle change made on one thread is visible to other threads that call the
     * is* predicates without holding a lock.
     */
    public volatile int mLifeCycle = LIFE_PENDING;
    public int mLoadSign = LOAD_SIGN_LAZY;
    public boolean mIsMiraInternalPluginSwitcher;
    public boolean mLoadAsHostClass;
    public boolean mDisabledInDebug;
    public boolean mInternalAsSo;
    public int mReinstallIfRomUpdate;
    private String mPackageDir;

    /**
     * state used to solve concurrency problem.
     */
    AtomicInteger mInstallingCount = new AtomicInteger(0);
    /**
     * Package-private, so other classes in this package can share these counters and locks for one
     * plugin instance.
     */
    AtomicInteger mResolvingCount = new AtomicInteger(0);
    Object mInstallLock = new Object();
    Object mResolveLock = new Object();
    public boolean mMultiDex;

    public Plugin() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Fields not written, such as
     * mShareRes and mClassToVerify, keep their initializer defaults (mShareRes becomes true).
     */
    protected Plugin(Parcel in) {
        mPackageName = in.readString();
        mVersionCode = in.readInt();
        mPluginType = in.readInt();
        mExtraPackages = in.createStringArrayList();
        mMinVersionCode = in.readInt();
        mMaxVersionCode = in.readInt();
        mInternalPluginMD5 = in.readString();
        mInternalPluginVersion = in.readInt();
        mLifeCycle = in.readInt();
        mRouterModuleName = in.readString();
        mRouterRegExp = in.readString();
        mLoadSign = in.readInt();
        mInternalAsSo = in.readByte() != 0;
        mReinstallIfRomUpdate = in.readInt();
        mLoadAsHostClass = in.readByte() != 0;
        mDisabledInDebug = in.readByte() != 0;
    }

    /**
     * Missing keys fall back to defaults: optString gives an empty string, not null, and optInt
     * gives 0. So a config without pluginType gets type 0, which isValid rejects.
     */
    public Plugin(JSONObject object) throws JSONException {

        mPackageName = object.optString("packageName");
        mPluginType = object.optInt("pluginType");
        mShareRes = object.optBoolean("shareRes", true);

        mClassToVerify = object.optString("classToVerify");

        mInternalPluginMD5 = object.optString("internalPluginMD5");
        mInternalPluginVersion = object.optInt("internalPluginVersion");

        // Only a JSON value of 1 maps to LOAD_SIGN_RIGHTNOW (2). For example, "loadSign": 2 in the
        // config yields LOAD_SIGN_LAZY.
        mLoadSign = object.optInt("loadSign") == 1 ? LOAD_SIGN_RIGHTNOW : LOAD_SIGN_LAZY;
        mRouterModuleName = object.optString("routerModuleName");
        mRouterRegExp = object.optString("routerRegExp");

        mMinVersionCode = object.optInt("minVersionCode", 0);
        mMaxVersionCode = object.optInt("maxVersionCode", Integer.MAX_VALUE);
        mIsMiraInternalPluginSwitcher = object.optBoolean("_isMiraInternalPluginSwitcher", false);
        mLoadAsHostClass = object.optBoolean("loadAsHostClass", false);
        mDisabledInDebug = object.optBoolean("disabledInDebug", false);

        mInternalAsSo = object.optBoolean("internalAsSo", false);

        mReinstallIfRomUpdate = object.optInt("reinstallIfRomUpdate", 0);

        JSONArray extraPackages = object.optJSONArray("extraPackages");
        // The declared JSONException can only come from getString here, since every other read
        // uses the non-throwing opt* methods.
        if (extraPackages != null) {
            for (int i = 0; i < extraPackages.length(); i++) {
                mExtraPackages.add(extraPackages.getString(i));
            }
        }
    }

    /**
     * A plugin counts as internal when its type is 1 or when it is flagged internalAsSo, even if
     * its type is 2.
     */
    public boolean isInternal() {
        return mPluginType == TYPE_INTERNAL || mInternalAsSo;
    }

    /**
     * Requires the switcher flag to be false, whereas isValid requires it to be true for internal
     * plugins, so these two checks accept different descriptors.
     */
    public boolean isInternalPluginValid() {
        return !TextUtils.isEmpty(mPackageName)
                && mPluginType == TYPE_INTERNAL
                && !mIsMiraInternalPluginSwitcher;
    }

    /**
     * Checks run in order and the first failure is logged and returned. External plugins only need
     * a package name and a valid type.
     */
    boolean isValid() {
        if (TextUtils.isEmpty(mPackageName)) {
            MiraLogger.e("mira", "Plugin isValid missing mPackageName.");
            return false;
        }
        if (mPluginType != TYPE_INTERNAL && mPluginType != TYPE_EXTERNAL) {
            MiraLogger.e("mira", "Plugin isValid[" + mPackageName + "] must be 1 or 2.");
            return false;
        }
        if (mPluginType == TYPE_INTERNAL) {
            if (!mIsMiraInternalPluginSwitcher) {
                MiraLogger.e("mira", "Plugin isValid[" + mPackageName + "] not being built as plugin but as a host module.");
                return false;
            }
            if (mInternalPluginVersion <= 0) {
                MiraLogger.e("mira", "Plugin isValid[" + mPackageName + "] missing internalPluginVersion.");
                return false;
            }
            if (TextUtils.isEmpty(mInternalPluginMD5)) {
                MiraLogger.e("mira", "Plugin isValid[" + mPackageName + "] missing internalPluginMD5.");
                return false;
            }
        }
        return true;
    }

    public boolean isNotInstalled() {
        // True for PENDING, INSTALLING and INSTALL_FAILED (1 to 3).
        return mLifeCycle < LIFE_INSTALLED;
    }

    public boolean isInstalled() {
        return mLifeCycle >= LIFE_INSTALLED;
    }

    public boolean isStable() {
        // Matches INSTALLED (4) and RESOLVE_FAILED (6) only; RESOLVING (5) in between is not
        // stable.
        return mLifeCycle == LIFE_INSTALLED || mLifeCycle == LIFE_RESOLVE_FAILED;
    }

    public boolean isResolved() {
        return mLifeCycle == LIFE_RESOLVED;
    }

    public boolean isResolvedOrLater() {
        // True for RESOLVED (7) and ACTIVE (8).
        return mLifeCycle >= LIFE_RESOLVED;
    }

    public boolean isPreInstall() {
        // True only for PENDING (1) and INSTALLING (2), so a failed install is no longer
        // pre-install.
        return mLifeCycle < LIFE_INSTALL_FAILED;
    }

    public boolean isActive() {
        return mLifeCycle == LIFE_ACTIVE;
    }

    public int getInstallState() {
        // Keyed by package and version; with mVersionCode still -1, the lookup uses -1 as the
        // version.
        return PluginStateManager.getInstance().getInstallState(mPackageName, mVersionCode);
    }

    public int getLoadState() {
        return PluginStateManager.getInstance().getLoadState(mPackageName, mVersionCode);
    }

    public boolean isInstalledInCore() {
        // Keyed by package name only, so any installed version makes this true.
        return PluginStateManager.getInstance().isInstalled(mPackageName);
    }

    public String getPluginDirName() {
        // For example, version 3 gives the versioned name for the package, while -1 or 0 gives the
        // plain name.
        if (mVersionCode > 0) {
            return PluginDirNames.getVersionedDirName(mPackageName, mVersionCode);
        } else {
            return PluginDirNames.getDirName(mPackageName);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Plugin plugin = (Plugin) o;

        // Lifecycle, type and the other options are ignored, so the same package and version
        // compare equal at any lifecycle stage.
        if (mVersionCode != plugin.mVersionCode) return false;
        if (mLoadAsHostClass != plugin.mLoadAsHostClass) return false;
        if (mDisabledInDebug != plugin.mDisabledInDebug) return false;
        return mPackageName != null ? mPackageName.equals(plugin.mPackageName) : plugin.mPackageName == null;
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, keeping equal objects at equal hash codes.
        int result = mPackageName != null ? mPackageName.hashCode() : 0;
        result = 31 * result + mVersionCode;
        result = 31 * result + (mLoadAsHostClass ? 1 : 0);
        result = 31 * result + (mDisabledInDebug ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Plugin{" +
                "pkg=" + mPackageName +
                ", ver=" + mVersionCode +
                ", type=" + mPluginType +
                ", life=" + mLifeCycle +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are written as bytes 1 or 0. Any field added here must also be read at the same
        // position in the Parcel constructor.
        dest.writeString(mPackageName);
        dest.writeInt(mVersionCode);
        dest.writeInt(mPluginType);
        dest.writeStringList(mExtraPackages);
        dest.writeInt(mMinVersionCode);
        dest.writeInt(mMaxVersionCode);
        dest.writeString(mInternalPluginMD5);
        dest.writeInt(mInternalPluginVersion);
        dest.writeInt(mLifeCycle);
        dest.writeString(mRouterModuleName);
        dest.writeString(mRouterRegExp);
        dest.writeInt(mLoadSign);
        dest.writeByte((byte)(mInternalAsSo ? 1 : 0));
        dest.writeInt(mReinstallIfRomUpdate);
        dest.writeByte((byte)(mLoadAsHostClass ? 1 : 0));
        dest.writeByte((byte)(mDisabledInDebug ? 1 : 0));
    }

    /**
     * Parcelable requires this public static CREATOR; it rebuilds descriptors through the Parcel
     * constructor.
     */
    public static final Creator<Plugin> CREATOR = new Creator<Plugin>() {

        @Override
        public Plugin createFromParcel(Parcel in) {
            return new Plugin(in);
        }

        @Override
        public Plugin[] newArray(int size) {
            return new Plugin[size];
        }
    };
}
