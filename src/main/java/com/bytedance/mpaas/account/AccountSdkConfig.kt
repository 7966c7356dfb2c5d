/*
 * Registers AccountConfigImpl and further objects with the account SDK and adds an interceptor to
 * the Retrofit stack. configure keeps no record of earlier calls, so each call repeats every
 * registration.
 */
package com.bytedance.mpaas.account

import com.bytedance.mpaas.app.LaunchApplication
import com.bytedance.ttnet.utils.RetrofitUtils
import com.ss.android.account.TTAccountInit

class AccountSdkConfig {
  companion object {
    fun configure() {
      TTAccountInit.a(AccountConfigImpl())

      RetrofitUtils.addInterceptor(com.ss.android.account.token.a_2())
      TTAccountInit.a(object : com.bytedance.sdk.account.l.d_2 {
        override fun a(): Boolean {
          return false
        }

      })

      com.ss.android.token.d_2.a(LaunchApplication.sApplication,
          com.ss.android.token.b_2().a(600000L).a(true).a(listOf("service.example")))
    }
  }
}
