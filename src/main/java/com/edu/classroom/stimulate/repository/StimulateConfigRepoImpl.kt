/*
 * Implements StimulateConfigRepo on top of an IRetrofit. The StimulateDataFetcher client is built
 * lazily on first access, so retrofit is asked to create it at most once. A patch proxy may supply
 * that client instead.
 */
package com.edu.classroom.stimulate.repository

import com.edu.classroom.base.network.IRetrofit
import com.edu.classroom.stimulate.api.StimulateConfigRepo
import com.edu.classroom.stimulate.fetcher.StimulateDataFetcher
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class StimulateConfigRepoImpl(private val retrofit: IRetrofit) : StimulateConfigRepo {

    private val stimulateApi: StimulateDataFetcher by lazy {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 7388)
        if (result.isSupported) {
            result.result as StimulateDataFetcher
        } else {
            this.retrofit.create(StimulateDataFetcher::class.java)
        }
    }


    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
