/*
 * Launch state for one card: launchTemplate sets container when a host view group exists, and the
 * launch callback sets oneCardView.
 */
package com.bytedance.bdp.app.onecard.launch

import android.view.ViewGroup
import com.bytedance.bdp.app.onecard.view.OneCardView
import com.bytedance.bdp.bdpbase.core.AbsBdpAppInstance

class OneCardAppInstance
(schema: String, startUpParam: OneCardStartUpParam?) : AbsBdpAppInstance(schema, startUpParam) {
    var container: ViewGroup? = null
    var oneCardView: OneCardView? = null
}
