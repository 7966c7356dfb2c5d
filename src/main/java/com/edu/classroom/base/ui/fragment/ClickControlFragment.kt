/*
 * Blocks touches on a fragment's root view while the fragment is hidden. The root is captured only
 * if it implements IClickControlLayout. Each hide or show then toggles its touch interception, and
 * the reference is dropped when the view is destroyed.
 */
package com.edu.classroom.base.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.edu.classroom.base.ui.view.clickcontrollayout.IClickControlLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

open class ClickControlFragment : Fragment() {

  private var clickControlLayout: IClickControlLayout? = null

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // For any other root type, as? yields null, so the later calls do nothing.
    clickControlLayout = view as? IClickControlLayout
  }

  override fun onHiddenChanged(hidden: Boolean) {
    // The flag reaches the patch proxy as a byte: 1 when hidden, 0 when shown.
    if (PatchProxy.proxy(arrayOf<Any>(if (hidden) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 2266).isSupported) {
      return
    }
    super.onHiddenChanged(hidden)
    clickControlLayout?.setInterceptTouch(hidden)
  }

  override fun onDestroyView() {
    if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 2269).isSupported) {
      return
    }
    super.onDestroyView()
    // Clearing the reference keeps a destroyed view from being touched. The next onViewCreated
    // captures the new view.
    clickControlLayout = null
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
