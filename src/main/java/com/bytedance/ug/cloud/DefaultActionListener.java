package com.bytedance.ug.cloud;

import android.util.Log;

/** Logs the errors among the actions, tagged with the app id. */
public class DefaultActionListener implements ActionListener {
    private final String tag;

    DefaultActionListener(String appId) {
        this.tag = "UGCloud-" + appId;
    }

    @Override
    public void onAction(ActionEvent actionEvent) {
        if (actionEvent.isError()) {
            Log.w(tag, actionEvent.action + " " + actionEvent.code + " " + actionEvent.message);
        }
    }
}
