/*
 * A plain holder of public fields, filled in by the code that parses the meta answer, with no
 * logic beyond the privacy-policy getter. BdpAppEventHelper reads appId, appName and type from it,
 * and treats type 2 as a game.
 */
package com.bytedance.bdp.appbase.base.launchcache.meta;

/**
 * The meta data of an app as the platform's meta request returns it.
 */
public class MetaInfo {
    public String appId;
    public String appName;
    public String icon;
    public String version;
    public long versionCode;
    public int isOpenLocation;
    public String ttId;
    public int type;
    public String domains;
    public boolean isLandScape;
    public int state;
    public int versionState;
    public String minJssdk;
    public int shareLevel;
    public int innertype;
    public int authPass;
    public int getFromType;
    public String loadingBg;
    public String mExtJson;
    public String privacyPolicyUrl;

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }
}
