package com.dalridex.live.handwrite

import com.bytedance.retrofit2.c.aa
import com.bytedance.retrofit2.c.af
import com.bytedance.retrofit2.c.d_2
import com.bytedance.retrofit2.c.l
import com.bytedance.retrofit2.c.o
import com.bytedance.retrofit2.c.t
import com.bytedance.retrofit2.e.h

interface HandWriteRequestApi {
    /**
     * Every parameter is annotated and non-null, so callers must pass all six, including extra.
     */
    @t
    fun postBody(@o number: Int, @af text: String, @aa(a = true) map: MutableMap<String, String>, @com.bytedance.retrofit2.c.b_2 requestBody: h, @l headerList: MutableList<com.bytedance.retrofit2.b.b_2>, @d_2 extra: Any): com.bytedance.retrofit2.b_2<String>
}
