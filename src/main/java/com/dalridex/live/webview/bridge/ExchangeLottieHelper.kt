/*
 * Plays exchange animations over a given root view and reports the user's choice back to the page
 * in webView as an app.exchange_lottie_complete event. For a pendant exchange, cancelling reports
 * cancel. Choosing to wear the pendant sends an update-pendant request on the network scheduler;
 * back on the main scheduler it reports success or fail and shows a toast. Every method and
 * callback first offers its call to PatchProxy and does nothing more if the patch handles it.
 */
package com.dalridex.live.webview.bridge

import android.view.ViewGroup
import com.bytedance.npy_student_api.v1_update_pendant.Pb_NpyStudentApiUpdatePendantV1
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.api.StudentApiRx
import com.dalridex.live.ui.ToastHelper
import com.dalridex.live.ui.animation.AnimationOverlay
import com.dalridex.live.ui.animation.ExchangeType
import com.dalridex.live.webview.BridgeWebView
import com.dallaren.android.threadpool.PrekScheduler
import io.reactivex.functions.Consumer
import org.json.JSONObject

class ExchangeLottieHelper(private val webView: BridgeWebView) {

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  fun showBuildingSuccessDialog(photo: String, name: String, rootView: ViewGroup, listener: (() -> Unit)?) {
    val patchRes = PatchProxy.proxy(
            arrayOf(photo, name, rootView, listener), this,
            changeQuickRedirect, false, 25069
    )
    if (patchRes.isSupported) {
      return
    }

    // No pendant id is involved and nothing is reported to the page here; listener is handed to
    // the overlay as onDress.
    AnimationOverlay.showExchangeAnim(ExchangeType.EXCHANGE_BUILDING_SUCCESS, photo, name, rootView, onDress = listener)
  }

  fun exchangePendant(photo: String, id: String, name: String, rootView: ViewGroup) {
    val patchRes = PatchProxy.proxy(
            arrayOf(photo, id, name, rootView), this,
            changeQuickRedirect, false, 25071
    )
    if (patchRes.isSupported) {
      return
    }

    AnimationOverlay.showExchangeAnim(ExchangeType.EXCHANGE_SUCCESS, photo, name, rootView, {
      // 取消兑换
      val patchRes1 = PatchProxy.proxy(
              arrayOf(), this,
              changeQuickRedirect, false, 25077
      )
      if (patchRes1.isSupported) {
        return@showExchangeAnim
      }

      reportAction("cancel")
    }, {
      // 立刻佩戴
      val patchRes2 = PatchProxy.proxy(
              arrayOf(), this,
              changeQuickRedirect, false, 25074
      )
      if (patchRes2.isSupported) {
        return@showExchangeAnim
      }

      val req = Pb_NpyStudentApiUpdatePendantV1.UpdatePendantV1Request()
      // equipStatus 1 together with pendantId id is the wear-now request for the pendant that was
      // just exchanged.
      req.equipStatus = 1
      req.pendantId = id

      // The request runs on the network scheduler. Both outcome handlers run on main, where the
      // toast and the web event are sent.
      StudentApiRx.getUpdatePendant().invoke(req)
              .subscribeOn(PrekScheduler.network())
              .observeOn(PrekScheduler.main())
              .subscribe(Consumer<Pb_NpyStudentApiUpdatePendantV1.UpdatePendantV1Response> {
                val patchRes3 = PatchProxy.proxy(
                        arrayOf(it), this,
                        changeQuickRedirect, false, 25075
                )
                if (patchRes3.isSupported) {
                  return@Consumer
                }

                reportAction("success")
                ToastHelper.showToast("佩戴成功")
              }, Consumer<Throwable> {
                val patchRes4 = PatchProxy.proxy(
                        arrayOf(it), this,
                        changeQuickRedirect, false, 25076
                )
                if (patchRes4.isSupported) {
                  return@Consumer
                }

                reportAction("fail")
                ToastHelper.showToast("佩戴失败")
              })
    })
  }

  private fun reportAction(action: String) {
    val patchRes5 = PatchProxy.proxy(
            arrayOf(action), this,
            changeQuickRedirect, false, 25072
    )
    if (patchRes5.isSupported) {
      return
    }

    val json = JSONObject()
    // The payload is a JSON string such as {"action":"cancel"}; exchangePendant only passes
    // cancel, success or fail.
    json.put("action", action)
    webView.sendEvent("app.exchange_lottie_complete", json.toString())
  }
}
