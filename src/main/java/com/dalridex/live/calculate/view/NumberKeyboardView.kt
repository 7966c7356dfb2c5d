/*
 * A digit keypad shown as a three-column grid that an Epoxy controller fills with ten digit keys
 * and one clear key. Every digit tap adds to one shared buffer, cut down to a configured maximum
 * length. It then reports the buffer as the subtitle and restarts a delayed runnable. If no key is
 * tapped before the configured gap runs out, the runnable reports the last input time and the
 * buffer as the title, then empties the buffer.
 */
package com.dalridex.live.calculate.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.dalridex.live.calculate.CalculateCallback
import com.dalridex.live.calculate.R
import com.dalridex.live.calculate.epoxyview.ClearItemViewModel
import com.dalridex.live.calculate.epoxyview.NumberItemViewModel
import com.dalridex.live.settings_api.NpySettingsDelegate
import kotlinx.android.synthetic.main.calculate_number_keyboard_view.view.*

class NumberKeyboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    // Grid order: the first nine fill three rows of three, then 0 takes one cell and the clear
    // key's span of 2 fills the rest of the last row.
    private val digits = listOf(7, 8, 9, 4, 5, 6, 1, 2, 3, 0)

    private var delayMillis = keyboardGapTime
    private var inputBuilder: StringBuilder = StringBuilder()
    private var lastInputTime: Long = 0L
    // Reports come before clear() because the title is read from the buffer that clear() empties.
    private val clearRunnable = Runnable {
        inputStatusCallback?.onTimeUpdate(lastInputTime)
        inputStatusCallback?.onTitleChanged(inputBuilder.toString())
        inputBuilder.clear()
    }
    var inputStatusCallback: CalculateCallback? = null

    // Starts false, so every key is built disabled until setInputEnable(true) is called.
    private var inputEnabled = false
    fun setInputEnable(enable: Boolean) {
        inputEnabled = enable
        // A rebuild is needed because itemEnable reads inputEnabled only inside buildModels.
        controller.requestModelBuild()
    }

    // Lazy, so the controller is first made when init reaches it.
    private val controller by lazy {
        getItemController()
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.calculate_number_keyboard_view, this)
        val layoutManager = GridLayoutManager(context, 3)
        findViewById<RecyclerView>(R.id.listNumberItem).layoutManager = layoutManager
        this.listNumberItem.setController(controller)
        controller.requestModelBuild()
    }

    private fun getItemController(): EpoxyController = object : EpoxyController() {
        override fun buildModels() {
            digits.forEach { number ->
                NumberItemViewModel().apply {
                    title("number $number")
                    number(number)
                    itemEnable(inputEnabled)
                    onClickNumber(View.OnClickListener {
                        // Cancelling the pending timeout keeps the buffer whole and makes the gap
                        // count from this tap.
                        removeCallbacks(clearRunnable)
                        inputStatusCallback?.onClose()
                        inputBuilder.append(number)
                        // Example with a max length of 3: buffer "123" plus 4 gives "1234", which
                        // is cut back to "123", so extra digits are dropped but the timer still
                        // restarts.
                        if (inputBuilder.length > inputMaxLength) {
                            inputBuilder = StringBuilder(inputBuilder.substring(0, inputMaxLength))
                        }
                        lastInputTime = System.currentTimeMillis()
                        postDelayed(clearRunnable, delayMillis)
                        inputStatusCallback?.onSubtitleChanged(inputBuilder.toString())
                    })
                    spanSizeOverride { _, _, _ -> 1 }
                }.addTo(this)
            }
            ClearItemViewModel().apply {
                title("clear item")
                itemEnable(inputEnabled)
                onClickClear(View.OnClickListener {
                    // Because the timeout is cancelled, cleared input is never reported as a title
                    // or time.
                    removeCallbacks(clearRunnable)
                    inputBuilder.clear()
                    inputStatusCallback?.onSubtitleChanged(inputBuilder.toString())
                })
                spanSizeOverride { _, _, _ -> 2 }
            }.addTo(this)
        }
    }

    companion object {
        /**
         * Read once, when the companion object is first set up, so later changes to the settings
         * do not reach this class.
         */
        private val keyboardGapTime: Long = NpySettingsDelegate.calculateAnswerConfig.keyboard_gap_time
        private val inputMaxLength: Int = NpySettingsDelegate.calculateAnswerConfig.keyboard_input_max_length

        fun getInputMaxLength(): Int = inputMaxLength
    }

}
