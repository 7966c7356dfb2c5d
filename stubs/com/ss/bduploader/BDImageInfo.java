// Stand-in for the ImageX upload SDK's result of one image (com.ss.bduploader).
package com.ss.bduploader;

public class BDImageInfo {
    public long mFileIndex;
    public String mImageUri;
}
