/*
 * Builds numbered action events and sends each one to an event reporter and then to a list of
 * listeners. The constructor always registers a DefaultActionListener first, adds one more
 * listener chosen by listenerType when the config enables it, and creates a CloudEventReporter.
 * The Bundle overload of dispatch converts its extras and hands off to the JSON overload, which
 * fills the ActionEvent and delivers it.
 */
package com.bytedance.ug.cloud;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionDispatcher implements ActionTracker {
    /**
     * Gives each event a sequence number starting at 1. The atomic increment keeps the numbers
     * distinct when several threads dispatch at once.
     */
    private AtomicInteger counter;
    private final CloudConfig cloudConfig;
    private EventReporter eventReporter;
    /**
     * Copy-on-write, so dispatch can iterate over the list while another thread adds a listener.
     */
    private List<ActionListener> listeners;

    ActionDispatcher(CloudConfig cloudConfig) {
        this.listeners = new CopyOnWriteArrayList();
        this.counter = new AtomicInteger(0);
        this.cloudConfig = cloudConfig;
        addListener(new DefaultActionListener(this.cloudConfig.appId));
        if (this.cloudConfig.listenerEnabled) {
            ActionListener createListener = createListener(this.cloudConfig);
            if (createListener != null) {
                addListener(createListener);
            }
        }
        this.eventReporter = new CloudEventReporter(this.cloudConfig.appId, this.cloudConfig.channel);
    }

    private ActionListener createListener(CloudConfig cloudConfig) {
        int listenerType = this.cloudConfig.listenerType;
        // Type 1 gives a toast listener, type 2 a debug listener, and any other value gives no
        // extra listener.
        if (listenerType != 1) {
            if (listenerType != 2) {
                return null;
            }
            return new DebugActionListener();
        }
        return new ToastActionListener(this.cloudConfig.context, this.cloudConfig.appId);
    }

    @Override
    public void dispatch(String action, int code, String message, Bundle bundle) {
        JSONObject extra;
        if (bundle != null) {
            extra = new JSONObject();
            // Each bundle entry becomes a JSON field. An entry that JSONObject rejects is printed
            // and skipped, and a null bundle gives null extras.
            for (String key : bundle.keySet()) {
                try {
                    extra.put(key, bundle.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            extra = null;
        }
        dispatch(action, code, message, extra);
    }

    public ActionTracker addListener(ActionListener actionListener) {
        this.listeners.add(actionListener);
        return this;
    }

    public void dispatch(String action, int code, String message, JSONObject extra) {
        // A non-zero code with a null or empty message gets a fixed default text, so listeners get
        // a message for every non-zero code.
        if (code != 0 && TextUtils.isEmpty(message)) {
            message = "其他错误";
        }
        int addAndGet = this.counter.addAndGet(1);
        ActionEvent actionEvent = new ActionEvent(addAndGet);
        actionEvent.appId = this.cloudConfig.appId;
        actionEvent.channel = this.cloudConfig.channel;
        actionEvent.action = action;
        actionEvent.code = code;
        actionEvent.extra = extra;
        actionEvent.message = message;
        actionEvent.timestamp = String.valueOf(System.currentTimeMillis());
        // The event is reported under one fixed name before any listener runs, in the order the
        // listeners were added.
        this.eventReporter.report("ug_sdk_action_check", actionEvent.toJson());
        for (ActionListener actionListener : this.listeners) {
            actionListener.onAction(actionEvent);
        }
    }
}
