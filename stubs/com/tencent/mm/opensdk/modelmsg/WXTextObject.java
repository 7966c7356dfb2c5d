// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk, not served): plain text.
package com.tencent.mm.opensdk.modelmsg;

public class WXTextObject implements WXMediaMessage.IMediaObject {
    public String text;
    public WXTextObject(String text) { this.text = text; }
}
