package com.bytedance.bdp.serviceapi.defaults.ui.model;

/** Fields shown ("year", "month" or "day"), range and current value of a date picker. */
public class BdpDatePickerConfig {
    public String fields;
    public int startYear;
    public int startMonth;
    public int startDay;
    public int endYear;
    public int endMoth;
    public int endDay;
    public int currentYear;
    public int currentMonth;
    public int currentDay;
}
