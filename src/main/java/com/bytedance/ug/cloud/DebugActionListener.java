package com.bytedance.ug.cloud;

import android.util.Log;

/** Logs every action with its whole event, for debugging. */
public class DebugActionListener implements ActionListener {
    @Override
    public void onAction(ActionEvent actionEvent) {
        Log.d("UGCloud", actionEvent.toJson().toString());
    }
}
