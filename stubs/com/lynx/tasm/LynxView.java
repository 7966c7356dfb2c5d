// Stand-in for the Lynx engine's LynxView: keeps the template, data and base url it is given to
// render, creates the native modules registered on its builder, reports the load to its
// LynxViewClients and records the global events that native code sends to the template.
package com.lynx.tasm;

import android.content.Context;
import android.widget.FrameLayout;

import com.lynx.react.bridge.JavaOnlyArray;
import com.lynx.tasm.behavior.Behavior;
import com.lynx.tasm.behavior.ImageInterceptor;
import com.lynx.tasm.behavior.LynxContext;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LynxView extends FrameLayout {
    private final LynxContext lynxContext;
    private final List<LynxViewClient> clients = new ArrayList<>();
    private final Map<String, Object> modules = new LinkedHashMap<>();
    private final List<Behavior> behaviors = new ArrayList<>();
    private final List<Object[]> globalEvents = new ArrayList<>();
    private ImageInterceptor imageInterceptor;
    private byte[] template;
    private String templateData;
    private String baseUrl;
    private boolean background;
    private boolean destroyed;

    public LynxView(Context context) {
        this(context, null);
    }

    LynxView(Context context, LynxViewBuilder builder) {
        super(context);
        lynxContext = new LynxContext(context);
        if (builder != null) {
            behaviors.addAll(builder.getBehaviors());
            for (LynxViewBuilder.ModuleEntry entry : builder.getModules()) {
                modules.put(entry.name, entry.create(lynxContext));
            }
        }
    }

    public void addLynxViewClient(LynxViewClient client) {
        if (client != null) clients.add(client);
    }

    public void removeLynxViewClient(LynxViewClient client) {
        clients.remove(client);
    }

    public void setImageInterceptor(ImageInterceptor interceptor) {
        this.imageInterceptor = interceptor;
    }

    public ImageInterceptor getImageInterceptor() {
        return imageInterceptor;
    }

    /** Keeps what it is given and reports the load: page start, load success, first screen. */
    public void renderTemplateWithBaseUrl(byte[] template, String templateData, String baseUrl) {
        this.template = template;
        this.templateData = templateData;
        this.baseUrl = baseUrl;
        for (LynxViewClient c : new ArrayList<>(clients)) c.onPageStart(baseUrl);
        if (template == null || template.length == 0) {
            LynxError error = new LynxError(100, "template is empty");
            for (LynxViewClient c : new ArrayList<>(clients)) c.onReceivedError(error);
            return;
        }
        for (LynxViewClient c : new ArrayList<>(clients)) c.onLoadSuccess();
        for (LynxViewClient c : new ArrayList<>(clients)) c.onFirstScreen();
    }

    public void updateData(String data) {
        this.templateData = data;
        for (LynxViewClient c : new ArrayList<>(clients)) c.onPageUpdate();
    }

    public void sendGlobalEvent(String name, JavaOnlyArray params) {
        if (destroyed) return;
        globalEvents.add(new Object[]{name, params});
    }

    public void onEnterBackground() {
        background = true;
    }

    public void onEnterForeground() {
        background = false;
    }

    public void destroy() {
        destroyed = true;
        for (LynxViewClient c : new ArrayList<>(clients)) c.onDestroy();
    }

    public LynxContext getLynxContext() {
        return lynxContext;
    }

    public byte[] getTemplate() {
        return template;
    }

    public String getTemplateData() {
        return templateData;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /** The native module registered under this name (what the template's NativeModules sees). */
    public Object getModule(String name) {
        return modules.get(name);
    }

    public List<Behavior> getBehaviors() {
        return behaviors;
    }

    /** Every global event sent so far, as {name, params}. */
    public List<Object[]> getGlobalEvents() {
        return globalEvents;
    }

    public boolean isBackground() {
        return background;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
