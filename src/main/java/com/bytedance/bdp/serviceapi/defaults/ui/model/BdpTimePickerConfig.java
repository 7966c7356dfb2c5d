package com.bytedance.bdp.serviceapi.defaults.ui.model;

/** Range and current value of a time picker. */
public class BdpTimePickerConfig {
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;
    public int currentHour;
    public int currentMinute;
}
