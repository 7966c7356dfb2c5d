/*
 * An RxJava consumer that casts each received item to AnswerBuzzerResponse and hands it to the
 * optional callback. When the callback is null, the response is dropped.
 */
package com.edu.classroom.buzzer.repo

import edu.drariza.buzzer.AnswerBuzzerResponse
import io.reactivex.functions.Consumer

/**
 * @Description: 处理抢答请求返回的 AnswerBuzzerResponse 的消费者
 */
public class RequestBuzzerResponseConsumer<T>(val callback: ((AnswerBuzzerResponse) -> Unit)?) :
    Consumer<T> {
    override fun accept(t: T) {
        // A non-response item makes this cast throw ClassCastException.
        handleResponse(t as AnswerBuzzerResponse)
    }

    fun handleResponse(response: AnswerBuzzerResponse) {
        callback?.invoke(response)
    }
}
