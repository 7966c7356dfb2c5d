package com.bytedance.ug.cloud;

/** Told of every action event the dispatcher records. */
public interface ActionListener {
    void onAction(ActionEvent actionEvent);
}
