package com.bytedance.bdturing;

import com.bytedance.bdturing.bridge.BridgeMessage;
import com.bytedance.bdturing.verify.view.VerifyViewBase;

import java.util.ArrayList;
import java.util.List;

/** One verification under way: the view that shows it and the messages sent to its page. */
public class VerifySession {
    private final VerifyViewBase verifyView;
    public final List<BridgeMessage> posted = new ArrayList<>();

    public VerifySession(VerifyViewBase verifyView) {
        this.verifyView = verifyView;
    }

    public VerifyViewBase getVerifyView() {
        return verifyView;
    }

    public synchronized void postMessage(BridgeMessage message) {
        posted.add(message);
    }
}
