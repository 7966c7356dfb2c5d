// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk, not served): a web page link.
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
    public WXWebpageObject(String url) { this.webpageUrl = url; }
}
