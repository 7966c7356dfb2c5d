// Stand-in for the ImageX upload SDK's listener (com.ss.bduploader).
package com.ss.bduploader;

public interface BDImageUploaderListener {
    void onNotify(int what, long parameter, BDImageInfo info);
}
