/*
 * Shows an error message and a refresh action, finding its child views by id through a lazily
 * built cache that setErrorText and setRefreshClick both use. Each public method first asks
 * PatchProxy and returns early when it reports the call as supported.
 */
package com.edu.classroom.base.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.edu.classroom.base.ui.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.HashMap

class CommonErrorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }


    /**
     * Created on the first lookup, and maps each view id to the view found for it.
     */
    private var viewCache: HashMap<Int, View?>? = null


    fun setErrorText(text:String?) {
        if (PatchProxy.proxy(arrayOf(text), this, patchRedirect, false, 2591).isSupported) return
        (getCachedView(R.id.tv_error_text) as TextView).run {
            // A null or empty text hides the error view with GONE, so it takes no layout space.
            // Any other text is set first, then the view is shown.
            setVisibility(text.isNullOrEmpty().let { isNull ->
                if (isNull) {
                    View.GONE
                } else {
                    (getCachedView(R.id.tv_error_text) as TextView).text = text
                    View.VISIBLE
                }
            })
        }
    }


    fun setRefreshClick(onClick: () -> Unit) {
        if (PatchProxy.proxy(arrayOf(onClick), this, patchRedirect, false, 2592).isSupported) return
        (getCachedView(R.id.tv_refresh) as TextView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf(v), this, patchRedirect, false, 2595).isSupported) return
                onClick.invoke()
            }
        })
    }


    fun getCachedView(id:Int):View? {
        val result = PatchProxy.proxy(arrayOf(id), this, patchRedirect, false, 2593)
        if (result.isSupported) {
            return result.result as View?
        }
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A stored null counts as a miss, so an id not found before is searched again with
        // findViewById on the next call.
        var view = viewCache!!.get(id)
        if (view == null) {
            view = findViewById(id)
            viewCache!!.put(id, view)
        }
        return view
    }
}
