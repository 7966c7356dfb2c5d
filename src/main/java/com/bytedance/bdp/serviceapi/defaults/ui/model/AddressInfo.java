/*
 * Holds one address entry as name, code and type strings and supplies its name to WheelItem and
 * toString; getAddrHashCode joins all three strings into one key.
 */
package com.bytedance.bdp.serviceapi.defaults.ui.model;

public class AddressInfo implements WheelItem {

    public String name = "";
    public String code = "";
    public String type = "";

    public AddressInfo(String name, String code, String type) {
        this.name = name;
        this.code = code;
        this.type = type;
    }

    public String getAddrHashCode() {
        return name + code + type;
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public String getName() {
        return name;
    }
}
