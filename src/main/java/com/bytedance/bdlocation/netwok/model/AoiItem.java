package com.bytedance.bdlocation.netwok.model;

/** An area of interest a location lies in, as the location backend names it. */
public class AoiItem {
    public String name;
}
