package interceptor

import com.bytedance.retrofit2.SsResponse
import com.bytedance.retrofit2.client.Header
import com.bytedance.retrofit2.intercept.Interceptor
import com.dalridex.live.components.account.AppAccountDelegate
import com.dalridex.live.middleware.rpc.IGetInterceptor

/**
 * Gives the network layer the interceptor that signs each request with the logged-in user's
 * x-tt-token.
 */
class RpcInterceptorImpl : IGetInterceptor {

    override fun getTTTokenInterceptor(): Interceptor = TTTokenInterceptor()

    /**
     * Adds the account's token as the X-Tt-Token header; without a logged-in user (empty token)
     * the request goes out unchanged, and a header the request already has is kept.
     */
    class TTTokenInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): SsResponse<*> {
            val request = chain.request()
            val token = AppAccountDelegate.getXTTToken()
            if (token.isEmpty() || request.getFirstHeader(HEADER_TOKEN) != null) {
                return chain.proceed(request)
            }
            val headers = ArrayList(request.headers ?: emptyList())
            headers.add(Header(HEADER_TOKEN, token))
            return chain.proceed(request.newBuilder().headers(headers).build())
        }
    }

    companion object {
        const val HEADER_TOKEN = "X-Tt-Token"
    }
}
