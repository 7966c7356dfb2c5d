/*
 * Provides the "edu-board" Lynx element, which hosts a board view supplied by BoardManager. The
 * behaviour builds BoardLynxUI, whose own view starts as an empty FrameLayout. At construction the
 * UI registers a board observer, and each onBoardViewChanged callback passes the new view to
 * attachBoardView. That method moves the view out of any previous parent and fills the container
 * with it, but only while the container is still empty.
 */
package com.edu.classroom.card.element

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.edu.classroom.board.BoardManager
import com.edu.classroom.board.IBoardChangeObserver
import com.edu.classroom.doodle.api.IDoodleAction
import com.lynx.tasm.behavior.Behavior
import com.lynx.tasm.behavior.LynxContext
import com.lynx.tasm.behavior.ui.LynxUI
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class CardEduBoard(private val boardManager: BoardManager) : Behavior("edu-board") {
    companion object {
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * When PatchProxy reports the call supported, its result is returned instead of a new
     * BoardLynxUI.
     */
    override fun createUI(context: LynxContext): LynxUI<*> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(context), this, patchRedirect, false, 3443)
        if (result.isSupported) {
            return result.result as LynxUI<*>
        }
        return BoardLynxUI(context, boardManager)
    }

    class BoardLynxUI(context: LynxContext, boardManager: BoardManager) : LynxUI<View>(context) {
        companion object {
            var patchRedirect: ChangeQuickRedirect? = null
        }

        init {
            // Registered once per UI instance at construction; each callback forwards only
            // boardView to attachBoardView, which casts mView to FrameLayout.
            boardManager.registerBoardObserver(object : IBoardChangeObserver {
                override fun onBoardViewChanged(
                    id: String,
                    boardView: View,
                    doodleAction: IDoodleAction
                ) {
                    if (PatchProxy.proxy(
                            arrayOf<Any>(id, boardView, doodleAction),
                            this,
                            patchRedirect,
                            false,
                            3448
                        )
                            .isSupported
                    ) {
                        return
                    }
                    attachBoardView(boardView)
                }
            })
        }

        override fun createView(context: Context): View {
            return createFrameLayout(context)
        }

        private fun attachBoardView(it: View) {
            if (PatchProxy.proxy(arrayOf(it), this, patchRedirect, false, 3445).isSupported) {
                return
            }
            // Only the first board view is kept: once the container has a child, later board
            // changes leave it in place.
            if ((mView as FrameLayout).childCount > 0) {
                return
            }
            // A View can have only one parent and addView throws if it already has one, so it is
            // detached from the old parent first.
            if (it.parent != null) {
                (it.parent as ViewGroup).removeView(it)
            }
            (mView as FrameLayout).removeAllViews()
            (mView as FrameLayout).addView(
                it,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        }

        /**
         * Returns an empty container; content arrives only through attachBoardView.
         */
        fun createFrameLayout(context: Context): FrameLayout {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(context), this, patchRedirect, false, 3446)
            if (result.isSupported) {
                return result.result as FrameLayout
            }
            return FrameLayout(context)
        }
    }
}
