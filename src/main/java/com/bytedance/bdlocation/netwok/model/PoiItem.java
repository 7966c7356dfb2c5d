package com.bytedance.bdlocation.netwok.model;

/** A point of interest near a location, as the location backend names it. */
public class PoiItem {
    public String name;
    public String address;
}
