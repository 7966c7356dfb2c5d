// Stand-in for TTNet's generic service (com.bytedance.ttnet): a GET, a form POST and a multipart POST to a
// relative url of the service's host, answering the body as text. The id and the cache flag are TTNet's
// request bookkeeping; the stand-in's client does not use them.
package com.bytedance.ttnet;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.http.ExtraInfo;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.HeaderList;
import com.bytedance.retrofit2.http.Multipart;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.PartMap;
import com.bytedance.retrofit2.http.QueryMap;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.retrofit2.mime.TypedOutput;
import java.util.List;
import java.util.Map;

public interface INetworkApi {
    @GET
    Call<String> doGet(boolean forceRefresh, int id, @Url String url, @QueryMap Map<String, String> query,
                       @HeaderList List<Header> headers, @ExtraInfo Object extraInfo);

    @FormUrlEncoded
    @POST
    Call<String> doPost(int id, @Url String url, @QueryMap Map<String, String> query,
                        @FieldMap Map<String, String> fields, @HeaderList List<Header> headers,
                        @ExtraInfo Object extraInfo);

    @Multipart
    @POST
    Call<String> postMultiPart(int id, @Url String url, @QueryMap Map<String, String> query,
                               @PartMap Map<String, TypedOutput> parts, @HeaderList List<Header> headers);
}
