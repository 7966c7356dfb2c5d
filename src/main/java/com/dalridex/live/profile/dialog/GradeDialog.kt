/*
 * Shows a non-cancelable three-column grid of grades and reports taps to a caller-supplied
 * callback. The adapter is built in init, so showSelected can mark the current choice before
 * show() triggers onCreate. onCreate binds the RecyclerView, its grid layout, two spacing
 * decorations, the click listener and the adapter. A tap passes the dialog and the position to
 * selectCallback without dismissing, leaving the callback to close the dialog. Cancel dismisses
 * directly.
 */
package com.dalridex.live.profile.dialog

import android.app.AlertDialog
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dalridex.live.profile.R
import com.dalridex.live.profile.adapter.GradeAdapter
import com.dalridex.live.ui.recyclerview.decoration.GridSpacingItemDecoration
import com.dallaren.android.ui.dimen.dp2px

class GradeDialog constructor(context: Context, selectCallback: (AlertDialog, Int) -> Unit)
    : AlertDialog(context) {

   companion object {
      @JvmField
      var patchRedirect: ChangeQuickRedirect? = null
   }

   private val adapter: GradeAdapter

   var selectCallback: ((AlertDialog, Int) -> Unit)? = selectCallback
      private set

   init {
      adapter = GradeAdapter(context)
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, patchRedirect, false, 22687).isSupported) {
        return
      }
      super.onCreate(savedInstanceState)
      setContentView(R.layout.dialog_grade_select_layout)
      setCancelable(false)
      window
         .setBackgroundDrawableResource(android.R.color.transparent)

      val gradeDialog = findViewById<RecyclerView>(R.id.gradeDialog)
      gradeDialog.layoutManager = GridLayoutManager(gradeDialog.context, 3)
      adapter.setOnItemClickListener(ItemClickListener(gradeDialog))
      gradeDialog.addItemDecoration(
         GridSpacingItemDecoration(
            dp2px(16),
            dp2px(16),
            false
         )
      )
      // RecyclerView adds up the offsets from both decorations, so items in the last row get 40dp
      // of bottom space on top of the grid spacing.
      gradeDialog.addItemDecoration(LastRowSpaceDecoration())
      gradeDialog.adapter = adapter

      findViewById<Button>(R.id.btnCancel).setOnClickListener {
         if (PatchProxy.proxy(arrayOf<Any?>(it), this, patchRedirect, false, 22693).isSupported) {
           return@setOnClickListener
         }
         dismiss()
      }
   }

   fun showSelected(position: Int) {
      if (PatchProxy.proxy(arrayOf<Any?>(position), this, patchRedirect, false, 22688).isSupported) {
        return
      }
      // This works even before the first show, because the adapter already exists from init.
      adapter.setSelectedPosition(position)
      show()
   }

   private inner class ItemClickListener(recyclerView: RecyclerView): GradeAdapter.OnItemClickListener {
      private val recyclerView: RecyclerView

      init {
         this.recyclerView = recyclerView
      }

      override fun onItemClick(view: View, position: Int) {
         if (PatchProxy.proxy(arrayOf<Any?>(view, position), this, patchRedirect, false, 22690).isSupported) {
           return
         }
         // The outer dialog is passed rather than this listener, so the callback can dismiss it.
         selectCallback?.invoke(this@GradeDialog, position)
      }
   }

   /**
    * Pads only the bottom of items in the final row, working out rows from a grid of 10 items in 3
    * columns.
    */
   private class LastRowSpaceDecoration: RecyclerView.ItemDecoration() {

      companion object {
         @JvmField
         var patchRedirect: ChangeQuickRedirect? = null
      }

      override fun getItemOffsets(
         outRect: Rect,
         view: View,
         parent: RecyclerView,
         state: RecyclerView.State
      ) {
         if (PatchProxy.proxy(arrayOf<Any?>(outRect, view, parent, state), this, patchRedirect, false, 22691).isSupported) {
           return
         }
         super.getItemOffsets(outRect, view, parent, state)
         val viewLayoutPosition = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
         // The span and item count are fixed at 3 and 10 here instead of being read from the
         // layout manager or the adapter.
         val isLastRow = isLastRow(parent, viewLayoutPosition, 3, 10)
         if (isLastRow) {
            outRect.bottom = dp2px(40)
         }
      }

      private fun isLastRow(view: RecyclerView, position: Int, spanCount: Int, itemCount: Int): Boolean {
         val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(view, position, spanCount, itemCount), this, patchRedirect, false, 22692)
         if (proxy.isSupported) {
            return proxy.result as Boolean
         }
         val layoutManager = view.layoutManager
         // Without a grid layout manager, no row is treated as last and no extra space is added.
         if (layoutManager !is GridLayoutManager) {
            return false
         }
         // This is the item's one-based row; for example, position 9 with span 3 gives 9 / 3 + 1 =
         // 4.
         val group = position / spanCount + 1
         // number of rows, rounded up
         val rows = if (itemCount % spanCount == 0) itemCount / spanCount else itemCount / spanCount + 1
         // With 10 items and span 3, 10 % 3 is 1, so rows is 3 + 1 = 4. Only position 9 lands in
         // row 4, while position 8 gives row 3 and gets no extra space.
         return group == rows
      }
   }
}
