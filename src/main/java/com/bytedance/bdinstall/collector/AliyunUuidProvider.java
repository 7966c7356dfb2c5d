package com.bytedance.bdinstall.collector;

/**
 * The device uuid of the Aliyun OS, read from its system property "ro.aliyun.clouduuid"; null on
 * other systems.
 */
public final class AliyunUuidProvider {
    private static final AliyunUuidProvider INSTANCE = new AliyunUuidProvider();

    public static AliyunUuidProvider getInstance() {
        return INSTANCE;
    }

    public String getUuid() {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            String uuid = (String) properties.getMethod("get", String.class, String.class)
                    .invoke(null, "ro.aliyun.clouduuid", "");
            return uuid == null || uuid.isEmpty() ? null : uuid;
        } catch (Exception e) {
            return null;
        }
    }
}
