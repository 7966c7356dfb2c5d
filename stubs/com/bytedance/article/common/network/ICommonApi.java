// Stand-in for the network library's ICommonApi (com.bytedance.article.common.network): the
// general-purpose service of the Retrofit fork for plain GET, form POST and raw-body POST calls to
// any path, answering the body as text.
package com.bytedance.article.common.network;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.HeaderList;
import com.bytedance.retrofit2.http.MaxLength;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.retrofit2.mime.TypedOutput;
import java.util.List;
import java.util.Map;

public interface ICommonApi {
    /** addCommonParams asks the client to add the app's common query parameters. */
    @GET("")
    Call<String> get(@MaxLength int maxLength, @Url String url, @HeaderList List<Header> headers,
            boolean addCommonParams);

    @FormUrlEncoded
    @POST("")
    Call<String> postForm(@MaxLength int maxLength, @Url String url, @FieldMap Map<String, String> fields,
            @HeaderList List<Header> headers, boolean addCommonParams);

    @POST("")
    Call<String> postData(@MaxLength int maxLength, @Url String url, @Body TypedOutput body,
            @HeaderList List<Header> headers, boolean addCommonParams);
}
