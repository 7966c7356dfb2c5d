// Stand-in for the ImageX image-upload SDK's uploader (com.ss.bduploader): no upload service here.
// It records the files and credentials it is given; start() reports the task failed.
package com.ss.bduploader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BDImageUploader {
    public static final int MsgIsComplete = 0;
    public static final int MsgIsFail = 2;

    public static final List<BDImageUploader> started = new ArrayList<>();

    public List<String> filePaths = new ArrayList<>();
    public String sessionToken;
    private BDImageUploaderListener listener;

    public void setFilePath(int count, String[] paths) {
        filePaths = new ArrayList<>(Arrays.asList(paths).subList(0, count));
    }

    public void setTopSessionToken(String token) {
        sessionToken = token;
    }

    public void setListener(BDImageUploaderListener listener) {
        this.listener = listener;
    }

    public void start() {
        started.add(this);
        if (listener != null) {
            listener.onNotify(MsgIsFail, -1, null);
        }
    }

    public void close() {
        listener = null;
    }
}
