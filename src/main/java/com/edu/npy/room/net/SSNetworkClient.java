/*
 * Adapts the NetworkClient API to Retrofit's ICommonApi. Each request method splits the absolute
 * URL into a base (scheme, host and port) and a spec (encoded path and query). It builds a service
 * for that base through RetrofitUtils, turns the header map into a Header list, and runs the call
 * synchronously, returning the response body as a String. get sends a GET, while the two post
 * overloads send form fields or a raw byte body. The post methods convert every failure into a
 * CommonHttpException, whereas get lets exceptions reach the caller as thrown.
 */
package com.edu.npy.room.net;

import android.net.Uri;
import android.util.Pair;

import com.bytedance.article.common.network.ICommonApi;
import com.bytedance.common.utility.CommonHttpException;
import com.bytedance.common.utility.NetworkClient;
import com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SSNetworkClient extends NetworkClient {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * A null map yields null rather than an empty list, and an empty map yields an empty list.
   * Header order follows the map's iteration order.
   */
  private static List<Header> toHeaderList(Map<String, String> map) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, 15690);
    if (proxy.isSupported) {
      return (List<Header>) proxy.result;
    }
    if (map == null) {
      return null;
    }
    List<Header> headerList = new ArrayList<>();
    for (Map.Entry<String, String> entry : map.entrySet()) {
      headerList.add(new Header(entry.getKey(), entry.getValue()));
    }
    return headerList;
  }

  private static Pair<String, String> splitUrl(String url) throws Exception {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 15691);
    if (proxy.isSupported) {
      return (Pair<String, String>) proxy.result;
    }
    Uri uri = Uri.parse(url);
    StringBuilder buf = new StringBuilder();
    String scheme = uri.getScheme();
    String host = uri.getHost();
    // Android's Uri.getPort returns -1 when the URL names no port, so the check below leaves the
    // port out of the base in that case.
    int port = uri.getPort();
    // Without a host the base stays empty, and the scheme is dropped as well.
    if (host != null) {
      if (scheme != null) {
        buf.append(scheme);
        buf.append("://");
      }
      buf.append(host);
      if (port > 0) {
        buf.append(':');
        buf.append(port);
      }
    }
    String base = buf.toString();
    // Encoded forms are used so escaped characters reach the service exactly as they appeared in
    // the URL.
    String path = uri.getEncodedPath();
    String query = uri.getEncodedQuery();
    // If there is no query, the spec is the path alone, with no trailing "?".
    String spec = query != null ? path + "?" + query : path;
    return new Pair<>(base, spec);
  }

  @Override
  public String get(String url, Map<String, String> headers, NetworkClient.ReqContext cookieFlag)
      throws Exception {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, headers, cookieFlag}, this, changeQuickRedirect, false, 15692);
    if (proxy.isSupported) {
      return (String) proxy.result;
    }
    Pair<String, String> split = splitUrl(url);
    String base = split.first;
    String spec = split.second;
    // A service is created on each call for that URL's base, so one client can reach any host.
    ICommonApi commonApi = RetrofitUtils.createSsService(base, ICommonApi.class);
    // A null cookieFlag means common parameters are not added. execute() blocks the calling thread
    // until the response arrives.
    return commonApi.get(-1, spec, toHeaderList(headers), cookieFlag != null && cookieFlag.addCommonParams)
        .execute().body();
  }

  @Override
  public String post(
      String url, List<Pair<String, String>> params, Map<String, String> headers, NetworkClient.ReqContext cookieFlag)
      throws CommonHttpException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, params, headers, cookieFlag}, this, changeQuickRedirect, false, 15693);
    if (proxy.isSupported) {
      return (String) proxy.result;
    }
    try {
      Pair<String, String> split = splitUrl(url);
      String base = split.first;
      String spec = split.second;
      ICommonApi commonApi = RetrofitUtils.createSsService(base, ICommonApi.class);
      List<Header> header = toHeaderList(headers);
      // The LinkedHashMap keeps each name at its first position and keeps the last value for a
      // repeated name; for example, (a,1),(b,2),(a,3) becomes a=3, b=2.
      Map<String, String> map = new LinkedHashMap<>();
      // A null params list sends an empty form rather than failing.
      if (params != null) {
        for (Pair<String, String> param : params) {
          map.put(param.first, param.second);
        }
      }
      return commonApi.postForm(-1, spec, map, header, cookieFlag != null && cookieFlag.addCommonParams).execute()
          .body();
    } catch (Exception e) {
      // An HttpResponseException keeps its own status code. Any other failure is reported with code 0.
      if (e instanceof HttpResponseException) {
        throw new CommonHttpException(((HttpResponseException) e).getStatusCode(), e.getMessage());
      } else {
        throw new CommonHttpException(0, e.getMessage());
      }
    }
  }

  @Override
  public String post(String url, byte[] body, Map<String, String> headers, NetworkClient.ReqContext cookieFlag)
      throws CommonHttpException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, body, headers, cookieFlag}, this, changeQuickRedirect, false, 15694);
    if (proxy.isSupported) {
      return (String) proxy.result;
    }
    try {
      Pair<String, String> split = splitUrl(url);
      String base = split.first;
      String spec = split.second;
      ICommonApi commonApi = RetrofitUtils.createSsService(base, ICommonApi.class);
      // Content-Type is moved out of the header list and into the TypedByteArray, so it travels as
      // the body's MIME type. If there is no header map, or the map has no such entry, the type is
      // null.
      String contentType = null;
      if (headers != null) {
        contentType = headers.get("Content-Type");
        // This removes the entry from the caller's own map, so the caller sees the map without
        // Content-Type after the call.
        headers.remove("Content-Type");
      }

      List<Header> headerList = toHeaderList(headers);

      // The byte array is passed as given, with no copy made in this method.
      return commonApi.postData(-1, spec, new TypedByteArray(contentType, body), headerList,
          cookieFlag != null && cookieFlag.addCommonParams).execute().body();
    } catch (Exception e) {
      // The status code of an HttpResponseException is kept; any other exception, including a URL
      // parsing failure, is reported with code 0.
      if (e instanceof HttpResponseException) {
        throw new CommonHttpException(((HttpResponseException) e).getStatusCode(), e.getMessage());
      } else {
        throw new CommonHttpException(0, e.getMessage());
      }
    }
  }
}
