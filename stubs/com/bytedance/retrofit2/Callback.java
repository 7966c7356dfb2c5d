// Stand-in for the vendor's Retrofit fork (com.bytedance.retrofit2): the answer of an enqueued call.
package com.bytedance.retrofit2;

public interface Callback<T> {
    void onResponse(Call<T> call, SsResponse<T> response);

    void onFailure(Call<T> call, Throwable t);
}
