// Stand-in for the vendor's QR code scanning SDK (com.bytedance.qrcode): keeps the callbacks it is given
// and records each scan it is asked to start; no camera, no answers of its own.
package com.bytedance.qrcode;

import android.app.Activity;

import com.journeyapps.barcodescanner.BarcodeCallback;

import java.util.ArrayList;
import java.util.List;

public class QrCodeManager {
    private static final QrCodeManager INSTANCE = new QrCodeManager();

    public final List<BarcodeCallback> callbacks = new ArrayList<>();
    public final List<BarcodeCallback> scansStarted = new ArrayList<>();

    public static QrCodeManager getInstance() {
        return INSTANCE;
    }

    public void addCallback(BarcodeCallback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(BarcodeCallback callback) {
        callbacks.remove(callback);
    }

    public void startScan(Activity activity, BarcodeCallback callback) {
        scansStarted.add(callback);
    }
}
