package com.bytedance.bdp.serviceapi.defaults.ui.widgetinterface;

/** A toast the host created; marker of the toast returned by createToast. */
public interface IToast {
}
