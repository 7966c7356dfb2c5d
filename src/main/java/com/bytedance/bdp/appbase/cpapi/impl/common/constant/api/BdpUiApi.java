/*
 * Holds basic UI API names plus shared int limits for toasts and action sheets.
 */
package com.bytedance.bdp.appbase.cpapi.impl.common.constant.api;

public class BdpUiApi {
    /**
     * Shared default value for toast duration, expressed as an int.
     */
    public static final int DEFAULT_TOAST_DURATION = 1500;
    /**
     * Upper bound on action sheet items, fixed at 6.
     */
    public static final int MAX_ACTION_ITEMS = 6;

    public static class Basis {
        public static final String API_SHOW_TOAST = "showToast";
        public static final String API_HIDE_TOAST = "hideToast";
        public static final String API_ACTION_SHEET = "showActionSheet";
        public static final String API_SHOW_MODAL = "showModal";
    }

}
