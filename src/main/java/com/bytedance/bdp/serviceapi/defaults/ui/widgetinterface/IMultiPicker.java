package com.bytedance.bdp.serviceapi.defaults.ui.widgetinterface;

/** A multi-column picker the host created; marker of the picker returned by createMultiPicker. */
public interface IMultiPicker {
}
