// Stand-in for the ImageX image-upload SDK's uploader (com.ss.bduploader): start() posts each file,
// with the session token as its upload sign, to the image store of the local backend (the setting
// RpcService.LOCAL_BACKEND_PROPERTY holds its URL) on a thread of its own, and reports each stored
// image's address, then the end of the task; a refused or failed post reports the task failed.
package com.ss.bduploader;

import com.bytedance.rpc.RpcService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Unlike the ImageX SDK, which uploads to the ImageX cloud service, this stub posts each file from
 * a thread of its own to the local backend named by RpcService.LOCAL_BACKEND_PROPERTY, sending the
 * session token as the Authorization header. It reports each stored image, then completion with
 * the file count, or failure with -1 on any IOException.
 */
public class BDImageUploader {
    public static final int MsgIsComplete = 0;
    public static final int MsgIsFail = 2;

    public static final List<BDImageUploader> started = new ArrayList<>();

    public List<String> filePaths = new ArrayList<>();
    public String sessionToken;
    private volatile BDImageUploaderListener listener;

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
        new Thread(this::upload, "BDImageUploader").start();
    }

    private void upload() {
        try {
            String store = System.getProperty(RpcService.LOCAL_BACKEND_PROPERTY);
            if (store == null) throw new IOException("no image store set");
            for (int i = 0; i < filePaths.size(); i++) {
                HttpURLConnection post = (HttpURLConnection) new URL(store + "/imagex/upload/").openConnection();
                post.setRequestMethod("POST");
                post.setDoOutput(true);
                post.setRequestProperty("Authorization", sessionToken == null ? "" : sessionToken);
                post.setRequestProperty("Content-Type", "application/octet-stream");
                try (OutputStream out = post.getOutputStream()) {
                    Files.copy(Paths.get(filePaths.get(i)), out);
                }
                if (post.getResponseCode() != HttpURLConnection.HTTP_OK) throw new IOException("upload refused: " + post.getResponseCode());
                BDImageInfo info = new BDImageInfo();
                info.mFileIndex = i;
                info.mImageUri = read(post.getInputStream());
                notify(MsgIsComplete, i, info);
            }
            notify(MsgIsComplete, filePaths.size(), null);
        } catch (IOException e) {
            notify(MsgIsFail, -1, null);
        }
    }

    private void notify(int what, long parameter, BDImageInfo info) {
        BDImageUploaderListener l = listener;
        if (l != null) l.onNotify(what, parameter, info);
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream body = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = body.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }

    public void close() {
        listener = null;
    }
}
