package com.edu.classroom.channel.net;

import com.bytedance.retrofit2.http.ExtraInfo;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.retrofit2.mime.TypedInput;

import java.util.Map;

import io.reactivex.Single;

/**
 * The polling requests of the message channel. Each answers with the raw body, which the channel's
 * ChannelMessageDecoder parses in the format the request asked for.
 */
public interface PollApiService {

    /**
     * Polls the general (low-priority) messages after cursor; messageIds are the ids of the previous
     * batch, lastPollCost the time the previous poll took and pollToken what it returned.
     */
    @GET
    Single<TypedInput> pollGeneralMessages(@Url String url, @Query("cursor") String cursor,
            @Query("message_ids") String messageIds, @Query("client_time") long clientTime,
            @Query("trace") String trace, @Query("last_poll_cost") long lastPollCost,
            @Query("internal_ext") String pollToken, @ExtraInfo Map<String, String> headers,
            @Query("poll_type") int pollType, @Query("format") String format);

    /**
     * Polls the emergent (high-priority) messages after cursor.
     */
    @GET
    Single<TypedInput> pollEmergentMessages(@Url String url, @Query("cursor") String cursor,
            @Query("message_ids") String messageIds, @Query("client_time") long clientTime,
            @Query("trace") String trace, @Query("last_poll_cost") long lastPollCost,
            @Query("internal_ext") String pollToken, @Query("format") String format);

    /**
     * Fetches the messages a sequence gap left out.
     */
    @GET
    Single<TypedInput> fetchGapData(@Url String url, @Query("format") String format);
}
