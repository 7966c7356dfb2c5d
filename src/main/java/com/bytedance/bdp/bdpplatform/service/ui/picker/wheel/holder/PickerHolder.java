package com.bytedance.bdp.bdpplatform.service.ui.picker.wheel.holder;

import com.bytedance.bdp.bdpplatform.service.ui.picker.wheel.MultiPicker;

/**
 * Keeps the multi picker that is on screen, so that updates from the mini-app reach it.
 */
public class PickerHolder {
    private static final PickerHolder INSTANCE = new PickerHolder();

    private MultiPicker<String> currentMultiPicker;

    public static PickerHolder getInstance() {
        return INSTANCE;
    }

    public MultiPicker<String> getCurrentMultiPicker() {
        return currentMultiPicker;
    }

    @SuppressWarnings("unchecked")
    public void setCurrentMultiPicker(MultiPicker<?> picker) {
        currentMultiPicker = (MultiPicker<String>) picker;
    }

    /** Forgets the picker if it is the current one. */
    public void clear(MultiPicker<?> picker) {
        if (currentMultiPicker == picker) currentMultiPicker = null;
    }
}
