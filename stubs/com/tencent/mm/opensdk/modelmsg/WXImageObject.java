// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk, not served): a picture.
package com.tencent.mm.opensdk.modelmsg;

import android.graphics.Bitmap;

public class WXImageObject implements WXMediaMessage.IMediaObject {
    public final Bitmap bitmap;
    public WXImageObject(Bitmap bitmap) { this.bitmap = bitmap; }
}
