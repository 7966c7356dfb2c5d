package com.bytedance.bdp.serviceapi.hostimpl.ui.location;

/** What the host's location picker starts from (the picker's own page decides the rest). */
public class LocationChooseParams {
}
