/*
 * Declares the Retrofit-style TTNet service that TtnetNetworkServiceImpl creates for a base URL
 * and calls once per request, with one method per HTTP verb. Every method takes the same leading
 * arguments: a @MaxLength value, a @Url path resolved against that base, an already-encoded query
 * map, a header list and an @ExtraInfo request config. Verbs that carry a body add a TypedOutput,
 * and all methods except postBody end with a followRedirects flag bound through @AddCommonParam.
 */
package com.bytedance.bdp.service.plug.network;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.QueryMap;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.retrofit2.http.ExtraInfo;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.HEAD;
import com.bytedance.retrofit2.http.HTTP;
import com.bytedance.retrofit2.http.HeaderList;
import com.bytedance.retrofit2.http.MaxLength;
import com.bytedance.retrofit2.http.OPTIONS;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.PUT;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.retrofit2.mime.TypedOutput;

import java.util.List;
import java.util.Map;

/**
 * desc: 网络请求的接口
 */
public interface BdpNetworkTTNetApi {
    /**
     * Returns the raw TypedInput so the caller reads the response stream itself instead of having
     * it converted.
     */
    @OPTIONS
    Call<TypedInput> options(
            @MaxLength int timeout,
            @Url String url,
            @QueryMap(encoded = true) Map<String, String> params,
            @com.bytedance.retrofit2.http.Body TypedOutput body,
            @HeaderList List<com.bytedance.retrofit2.client.Header> headerList,
            @ExtraInfo Object requestConfig,
            @AddCommonParam boolean followRedirects
    );
    /**
     * A HEAD response carries no body, so the call is typed Void and there is no body parameter.
     */
    @HEAD
    Call<Void> head(
            @MaxLength int timeout,
            @Url String url,
            @QueryMap(encoded = true) Map<String, String> params,
            @HeaderList List<com.bytedance.retrofit2.client.Header> extraHeaders,
            @ExtraInfo Object requestConfig,
            @AddCommonParam boolean followRedirects
    );

    @PUT
    Call<TypedInput> put(
            @MaxLength int timeout,
            @Url String url,
            @QueryMap(encoded = true) Map<String, String> params,
            @com.bytedance.retrofit2.http.Body TypedOutput body,
            @HeaderList List<com.bytedance.retrofit2.client.Header> extraHeaders,
            @ExtraInfo Object requestConfig,
            @AddCommonParam boolean followRedirects
    );

    @HTTP(method = "DELETE", hasBody = true)
    Call<TypedInput> delete(
            @MaxLength int timeout,
            @Url String url,
            @QueryMap(encoded = true) Map<String, String> params,
            @com.bytedance.retrofit2.http.Body TypedOutput body,
            @HeaderList List<com.bytedance.retrofit2.client.Header> extraHeaders,
            @ExtraInfo Object requestConfig,
            @AddCommonParam boolean followRedirects
    );

    /**
     * GET sends no body, so only the query map and headers carry request data.
     */
    @GET
    Call<TypedInput> getRaw(
            @MaxLength int timeout,
            @Url String url,
            @QueryMap(encoded = true) Map<String, String> params,
            @HeaderList List<com.bytedance.retrofit2.client.Header> extraHeaders,
            @ExtraInfo Object requestConfig,
            @AddCommonParam boolean followRedirects
    );

    /**
     * Unlike post, the response body is converted to a String and there is no followRedirects
     * argument.
     */
    @POST
    Call<String> postBody(
            @MaxLength int timeout,
            @Url String url,
            @QueryMap(encoded = true) Map<String, String> params,
            @com.bytedance.retrofit2.http.Body TypedOutput body,
            @HeaderList List<com.bytedance.retrofit2.client.Header> headerList,
            @ExtraInfo Object requestConfig
    );

    @POST
    Call<TypedInput> post(
            @MaxLength int timeout,
            @Url String url,
            @QueryMap(encoded = true) Map<String, String> params,
            @com.bytedance.retrofit2.http.Body TypedOutput body,
            @HeaderList List<com.bytedance.retrofit2.client.Header> headerList,
            @ExtraInfo Object requestConfig,
            @AddCommonParam boolean followRedirects
    );
}
