/*
 * Shows a course list whose RecyclerView drives a layered moving background: each scroll step
 * shifts the background, and the list's overscroll bounce sets its velocity. The base class's
 * state callbacks pick the background, with a static image for error states and the moving one for
 * content or empty states. Subclasses do the loading in refreshData, which runs in onCreate and
 * again on each later resume.
 */
package com.dalridex.live.my_course

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dalridex.live.baseapp.BaseMvRxFragment2
import com.dalridex.live.my.course.R
import com.dalridex.live.ui.click.throttleClick
import com.dalridex.live.ui.diy.LongLoopBgView
import com.dalridex.live.ui.recyclerview.decoration.LinearSpacingItemDecoration
import com.dallaren.android.ui.dimen.dp2px
import com.dallaren.android.ui.dimen.setGone
import com.dallaren.android.ui.dimen.setVisible
import me.everything.android.ui.overscroll.HorizontalOverScrollBounceEffectDecorator
import me.everything.android.ui.overscroll.IOverScrollUpdateListener
import me.everything.android.ui.overscroll.adapters.RecyclerViewOverScrollDecorAdapter

open class CourseListActivity : BaseMvRxFragment2() {

    // 初次进页面的时候 不要刷新
    private var isFirstResume = true

    override fun isImmersiveMode(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.my_course_activity_course_list)
        findViewById<ImageView>(R.id.imgBack).throttleClick {
            finish()
        }
        initRecyclerView()
        refreshData()
    }

    private fun initRecyclerView() {
        val manager = ScaleLinearLayoutManager(this, 0.85F)
        // getRecyclerView may return null, and these safe calls then skip the layout manager, the
        // spacing and the scroll syncing.
        getRecyclerView()?.layoutManager = manager
        getRecyclerView()?.addItemDecoration(
            LinearSpacingItemDecoration(40.dp2px(), 3)
        )
        // 动态背景
        val longLoopBgView = findViewById<LongLoopBgView>(R.id.longLoopBgView)
        // Each pair holds a drawable resource and a float for one layer, passed as varargs in
        // array order: sky, then ground, then plant.
        longLoopBgView.setDrawableRedAndVelocity(*getLayerSpecs())
        getRecyclerView()?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // dx and dy are this step's pixel deltas, added to the background's offset so it
                // keeps moving with the list.
                findViewById<LongLoopBgView>(R.id.longLoopBgView).addOffset(dx, dy)
            }
        })
        // 回弹时同步背景
        HorizontalOverScrollBounceEffectDecorator(RecyclerViewOverScrollDecorAdapter(getRecyclerView()))
            .setOverScrollUpdateListener(IOverScrollUpdateListener { _, _, offset ->
                findViewById<LongLoopBgView>(R.id.longLoopBgView).setVelocity(offset.toInt())
            })
    }

    open fun getLayerSpecs() =
        arrayOf(
            Pair(R.drawable.long_map_bg_sky, 0.5f),
            Pair(R.drawable.long_map_bg_ground, 0.8f),
            Pair(R.drawable.long_map_bg_plant, 1.2f)
        )

    /**
     * Empty hook for subclasses, run from onCreate and from every resume after the first.
     */
    open fun refreshData() {}

    override fun showError(
        text: String,
        code: Int,
        btnText: String,
        onBackClick: (View.() -> Unit)?,
        onBtnClick: (View.() -> Unit)?,
        titleText: String
    ) {
        super.showError(text, code, btnText, onBackClick, onBtnClick, titleText)
        // Error states hide the moving background and show the static image instead.
        showGlobalBackground()
    }

    override fun showContent() {
        super.showContent()
        showLoopBackground()
    }

    override fun showEmptyContent() {
        super.showEmptyContent()
        showLoopBackground()
    }

    override fun showTitleError(
        onBackClick: (View.() -> Unit)?,
        titleText: String,
        onBtnClick: (View.() -> Unit)?
    ) {
        super.showTitleError(onBackClick, titleText, onBtnClick)
        showGlobalBackground()
    }

    private fun showGlobalBackground() {
        findViewById<ImageView>(R.id.imgGlobalBg).setVisible()
        findViewById<LongLoopBgView>(R.id.longLoopBgView).setGone()
    }

    private fun showLoopBackground() {
        findViewById<ImageView>(R.id.imgGlobalBg).setGone()
        findViewById<LongLoopBgView>(R.id.longLoopBgView).setVisible()
    }

    override fun onResume() {
        super.onResume()
        // Only the first resume after creation returns early; later ones, such as coming back from
        // another screen, reload.
        if (isFirstResume) {
            isFirstResume = false
            return
        }
        refreshData()
    }
}
