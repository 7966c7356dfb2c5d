// Stand-in for the praise-dialog SDK's network interface (com.bytedance.praisedialoglib; not served):
// the app posts the SDK's form requests and hands back the answer's text.
package com.bytedance.praisedialoglib.depend;

import java.util.Map;

public interface IPraiseDialogNetwork {
    String executePost(int maxLength, String url, Map<String, String> params) throws Exception;
}
