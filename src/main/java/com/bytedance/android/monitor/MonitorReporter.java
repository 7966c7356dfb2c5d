/*
 * Packs the arguments of a monitoring report into a MonitorEvent along with a WebView monitor,
 * then hands the event to MonitorSender. report uses whichever monitor the setter last stored, and
 * reportWithMonitor takes one explicitly. dispatch picks the thread: a call on the main thread is
 * moved onto the shared monitor executor, and a call on any other thread sends at once on that
 * thread.
 */
package com.bytedance.android.monitor;

import android.os.Looper;

import com.bytedance.android.monitor.executor.MonitorExecutor;
import com.bytedance.android.monitor.timing.MonitorEvent;
import com.bytedance.android.monitor.webview.DefaultWebViewMonitor;
import com.bytedance.android.monitor.webview.WebViewMonitor;

import org.json.JSONObject;

public class MonitorReporter {

    /**
     * A DefaultWebViewMonitor is used until setWebViewMonitor replaces it. The setter stores its
     * argument as given, null included.
     */
    private WebViewMonitor webViewMonitor = new DefaultWebViewMonitor();

    public void setWebViewMonitor(WebViewMonitor webViewMonitor) {
        this.webViewMonitor = webViewMonitor;
    }

    public WebViewMonitor getWebViewMonitor() {
        return webViewMonitor;
    }

    /**
     * Reads webViewMonitor at call time, so a setter call made before this takes effect for the
     * report.
     */
    void report(
            String serviceName,
            String eventName,
            String type,
            JSONObject logExtra,
            JSONObject metrics,
            JSONObject setting,
            JSONObject setCategory,
            int status) {
        reportWithMonitor(serviceName, eventName, type, logExtra, metrics, setting, setCategory, status, webViewMonitor);
    }

    void reportWithMonitor(
            String serviceName,
            String eventName,
            String type,
            JSONObject logExtra,
            JSONObject metrics,
            JSONObject setting,
            JSONObject setCategory,
            int status,
            WebViewMonitor monitor
    ) {
        // the same object serves as the event's timing and is handed on with it
        final JSONObject extra = new JSONObject();
        final MonitorEvent monitorEvent = new MonitorEvent.MonitorEventBuilder(type).service(serviceName).event(eventName)
                .category(logExtra).metric(metrics).extra(setting).timing(extra)
                .logExtra(setCategory).status(status).webViewMonitor(monitor).build();
        dispatch(monitorEvent, extra);
    }

    void dispatch(final MonitorEvent event, final JSONObject extra) {
        // Comparing loopers tells whether the caller is on the main thread. Only in that case is
        // sending deferred, which keeps MonitorSender.send off the main thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            MonitorExecutor.INSTANCE.getExecutor().submit(new Runnable() {
                @Override
                public void run() {
                    MonitorSender.send(event, extra);
                }
            });
        } else {
            // On a worker thread the send runs synchronously, so the caller waits for it and sees
            // anything it throws.
            MonitorSender.send(event, extra);
        }
    }
}
