package com.bytedance.bdp.service.plug.network;

import com.bytedance.retrofit2.b_2;
import com.bytedance.retrofit2.c.a_2;
import com.bytedance.retrofit2.c.aa;
import com.bytedance.retrofit2.c.af;
import com.bytedance.retrofit2.c.d_2;
import com.bytedance.retrofit2.c.i;
import com.bytedance.retrofit2.c.j;
import com.bytedance.retrofit2.c.l;
import com.bytedance.retrofit2.c.o;
import com.bytedance.retrofit2.c.r;
import com.bytedance.retrofit2.c.t;
import com.bytedance.retrofit2.c.u;
import com.bytedance.retrofit2.e.g;
import com.bytedance.retrofit2.e.h;

import java.util.List;
import java.util.Map;

/**
 * desc: 网络请求的接口
 */
public interface BdpNetworkTTNetApi {
    /**
     * TtnetNetworkServiceImpl obtains its instance by passing this interface's class along with
     * the base URL. url then carries only the path part, and params carries the query parameters
     * split from it. Every caller passes -1 as timeout, and the connect, write and read timeouts
     * travel in requestConfig.
     */
    @r
    b_2<g> options(
            @o int timeout,
            @af String url,
            @aa(a = true) Map<String, String> params,
            @com.bytedance.retrofit2.c.b_2 h body,
            @l List<com.bytedance.retrofit2.b.b_2> headerList,
            @d_2 Object requestConfig,
            @a_2 boolean followRedirects
    );
    /**
     * Besides getRaw, this is the only call without a body parameter. It is typed Void, so no
     * response body object is produced.
     */
    @i
    b_2<Void> head(
            @o int timeout,
            @af String url,
            @aa(a = true) Map<String, String> params,
            @l List<com.bytedance.retrofit2.b.b_2> extraHeaders,
            @d_2 Object requestConfig,
            @a_2 boolean followRedirects
    );

    @u
    b_2<g> put(
            @o int timeout,
            @af String url,
            @aa(a = true) Map<String, String> params,
            @com.bytedance.retrofit2.c.b_2 h body,
            @l List<com.bytedance.retrofit2.b.b_2> extraHeaders,
            @d_2 Object requestConfig,
            @a_2 boolean followRedirects
    );

    /**
     * The method name "DELETE" is given explicitly, and unlike head and getRaw a request body is
     * accepted.
     */
    @j(a = "DELETE", c = true)
    b_2<g> delete(
            @o int timeout,
            @af String url,
            @aa(a = true) Map<String, String> params,
            @com.bytedance.retrofit2.c.b_2 h body,
            @l List<com.bytedance.retrofit2.b.b_2> extraHeaders,
            @d_2 Object requestConfig,
            @a_2 boolean followRedirects
    );

    @com.bytedance.retrofit2.c.h
    b_2<g> getRaw(
            @o int timeout,
            @af String url,
            @aa(a = true) Map<String, String> params,
            @l List<com.bytedance.retrofit2.b.b_2> extraHeaders,
            @d_2 Object requestConfig,
            @a_2 boolean followRedirects
    );

    @t
    b_2<String> postBody(
            @o int timeout,
            @af String url,
            @aa(a = true) Map<String, String> params,
            @com.bytedance.retrofit2.c.b_2 h body,
            @l List<com.bytedance.retrofit2.b.b_2> headerList,
            @d_2 Object requestConfig
    );

    @t
    b_2<g> post(
            @o int timeout,
            @af String url,
            @aa(a = true) Map<String, String> params,
            @com.bytedance.retrofit2.c.b_2 h body,
            @l List<com.bytedance.retrofit2.b.b_2> headerList,
            @d_2 Object requestConfig,
            @a_2 boolean followRedirects
    );
}
