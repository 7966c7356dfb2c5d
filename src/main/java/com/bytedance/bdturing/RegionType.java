package com.bytedance.bdturing;

/** The service region the captcha SDK talks to. */
public enum RegionType {
    REGION_CN("cn"), REGION_SINGAPOER("sg"), REGION_USA_EAST("va");

    private final String name;

    RegionType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
