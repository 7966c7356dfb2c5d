// Stand-in for the account SDK's network hook (com.bytedance.sdk.account): the app sends the SDK's
// requests through its own network layer and maps its errors to the SDK's codes.
package com.bytedance.sdk.account;

import android.content.Context;
import com.ss.android.HttpHeader;
import com.ss.android.HttpResponse;
import java.util.List;
import java.util.Map;

public interface IAccountNetworkApi {
    HttpResponse executeGet(int autoSyncFrequency, String url, List<HttpHeader> headers) throws Exception;

    HttpResponse executePost(int autoSyncFrequency, String url, Map<String, String> postParams,
                             List<HttpHeader> headers) throws Exception;

    HttpResponse uploadFile(int autoSyncFrequency, String url, Map<String, String> postParams, String paramName,
                            String filePath, List<HttpHeader> headers) throws Exception;

    int getErrorCode(Context context, Throwable e);
}
