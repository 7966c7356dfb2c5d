/*
 * Builds a Retrofit over a fake Client that logs each request, throws any queued IOException
 * first, and otherwise answers with the current status and body plus a log-id header. The tests
 * check the JSON request body and URL, the Gson-mapped response, response interceptors seeing the
 * converted body, HTTP errors turning into HttpException without reaching the interceptors, and
 * that @Retry bounds the attempts. Each test sets status, answer or failures before it builds its
 * Retrofit.
 */
package com.edu.classroom.base.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.frameworks.baselib.network.http.retrofit.converter.gson.GsonConverterFactory;
import com.bytedance.retrofit2.Retrofit;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Client;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.client.Response;
import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.edu.classroom.base.network.adapters.rxjava2.HttpException;
import com.edu.classroom.base.network.adapters.rxjava2.RxJava2CallAdapterFactory;
import com.edu.classroom.base.network.adapters.rxjava2.retry.Retry;

import io.reactivex.Single;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClassroomNetworkTest {

    /**
     * Gson writes the field under its own name, giving the body {"room_id":"room-7"}.
     */
    static class EnterRequest {
        String room_id;

        EnterRequest(String roomId) {
            room_id = roomId;
        }
    }

    static class EnterResponse {
        int err_no;
        String err_tips;
    }

    interface RoomApi {
        @POST("/classroom/room/v1/enter_room/")
        Single<EnterResponse> enter(@Body EnterRequest request);
    }

    /**
     * With a count of 1, a failing call is tried twice in all, as the last test shows.
     */
    interface RetryApi {
        @Retry(count = 1)
        @POST("/classroom/room/v1/enter_room/")
        io.reactivex.Observable<EnterResponse> enter(@Body EnterRequest request);
    }

    /**
     * Every request the client receives, including attempts that then throw.
     */
    private final List<Request> sent = new ArrayList<>();
    /**
     * Failures are thrown in queue order, one per request, before any normal answer is given.
     */
    private final List<java.io.IOException> failures = new ArrayList<>();
    private int status = 200;
    private String answer = "";

    private Retrofit retrofit(GlobalRetrofitInterceptor interceptor) {
        // The request is logged before a queued failure is thrown, so failed attempts count in
        // sent.
        Client client = request -> {
            sent.add(request);
            if (!failures.isEmpty()) {
                throw failures.remove(0);
            }
            // The reason phrase is "OK" only for 200 and "Server Error" otherwise, which gives the
            // message "HTTP 500 Server Error".
            return new Response(request.getUrl(), status, status == 200 ? "OK" : "Server Error",
                    Collections.singletonList(new Header("x-tt-logid", "log-1")),
                    new TypedByteArray("application/json", answer.getBytes(StandardCharsets.UTF_8)));
        };
        // The client provider hands out the same client instance, so every attempt goes through
        // the same log and failure queue.
        return new Retrofit.Builder()
                .baseUrl("https://classroom.local")
                .client(() -> client)
                .addInterceptor(interceptor)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    @Test
    public void requestGoesOutAndResponseIsMappedThroughTheInterceptors() throws Exception {
        GlobalRetrofitInterceptor interceptor = new GlobalRetrofitInterceptor();
        List<Object> seen = new ArrayList<>();
        interceptor.addInterceptor(response -> {
            // Records response.body(); seen then equals the returned response, which shows that
            // the interceptor sees the already converted object.
            seen.add(response.body());
            return response;
        });
        answer = "{\"err_no\":0,\"err_tips\":\"success\"}";

        EnterResponse response = retrofit(interceptor).create(RoomApi.class)
                .enter(new EnterRequest("room-7")).blockingGet();

        assertEquals(0, response.err_no);
        assertEquals("success", response.err_tips);
        assertEquals(1, sent.size());
        Request request = sent.get(0);
        assertEquals("POST", request.getMethod());
        assertEquals("https://classroom.local/classroom/room/v1/enter_room/", request.getUrl());
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        request.getBody().writeTo(body);
        assertEquals("{\"room_id\":\"room-7\"}", body.toString("UTF-8"));
        assertEquals(Collections.singletonList(response), seen);
    }

    @Test
    public void httpErrorBecomesHttpExceptionAndSkipsResponseInterceptors() {
        GlobalRetrofitInterceptor interceptor = new GlobalRetrofitInterceptor();
        List<SsResponse<?>> seen = new ArrayList<>();
        interceptor.addInterceptor(response -> {
            seen.add(response);
            return response;
        });
        status = 500;
        // The body is not JSON, but the 500 status is expected to fail the call before any
        // conversion.
        answer = "oops";

        Throwable error = null;
        try {
            retrofit(interceptor).create(RoomApi.class).enter(new EnterRequest("room-7")).blockingGet();
        } catch (RuntimeException e) {
            error = e;
        }
        assertTrue(String.valueOf(error), error instanceof HttpException);
        assertEquals("HTTP 500 Server Error", error.getMessage());
        // The interceptor was never called for the failed response.
        assertTrue(seen.isEmpty());
    }

    @Test
    public void networkFailureIsRetriedAsOftenAsTheMethodAllows() {
        answer = "{\"err_no\":0}";
        // One failure, then a normal answer: the single retry succeeds after 2 requests.
        failures.add(new java.io.IOException("reset"));

        EnterResponse response = retrofit(new GlobalRetrofitInterceptor()).create(RetryApi.class)
                .enter(new EnterRequest("room-7")).blockingFirst();

        assertEquals(0, response.err_no);
        assertEquals(2, sent.size());

        // Two failures use up the single retry; the second attempt's error is the one that
        // surfaces.
        sent.clear();
        failures.add(new java.io.IOException("reset"));
        failures.add(new java.io.IOException("reset again"));
        Throwable error = null;
        try {
            retrofit(new GlobalRetrofitInterceptor()).create(RetryApi.class)
                    .enter(new EnterRequest("room-7")).blockingFirst();
        } catch (RuntimeException e) {
            // Unwraps the cause because the blocking call wraps checked exceptions such as
            // IOException in a RuntimeException.
            error = e.getCause() != null ? e.getCause() : e;
        }
        assertEquals("reset again", error.getMessage());
        // Still 2 requests: no third attempt is made after the retry fails.
        assertEquals(2, sent.size());
    }
}
