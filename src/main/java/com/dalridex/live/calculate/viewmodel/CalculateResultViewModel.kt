/*
 * Loads a finished checkpoint challenge for the calculate result screen and renders a shareable
 * image of it. fetchInteractionDetail runs the detail request on the network scheduler and folds
 * each async result into CalculateResultState: on success it stores the quiz outcomes both in
 * pairs and as a flat list, along with a summed answer count and the share picture URL.
 * createShareBitmap later takes that interaction and list, fills an offscreen share layout, and
 * draws it into a bitmap. Image loads block, so the suspend functions move them onto
 * Dispatchers.IO.
 */
package com.dalridex.live.calculate.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon
import com.bytedance.npy_student_api.v1_get_checkpoint_interaction_detail.Pb_NpyStudentApiGetCheckpointInteractionDetailV1
import com.dalridex.live.api.StudentApiRx
import com.dalridex.live.calculate.R
import com.dalridex.live.calculate.view.CalcQuestionView
import com.dalridex.live.handwrite.core.BitmapScaler
import com.dalridex.live.monitor.ChallengeResultLoadLogger
import com.dalridex.live.ui.flowlayout.FlowLayout
import com.dalridex.live.ui.flowlayout.TagAdapter
import com.dalridex.live.ui.flowlayout.TagFlowLayout
import com.dalridex.live.ui.image.GlideUtils
import com.dalridex.live.ui.image.formatUrl
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.threadpool.PrekScheduler
import com.dallaren.android.ui.dimen.dp2px
import com.ss.android.ex.error.getErrorMsg
import com.ss.android.ex.error.getErrorNo
import com.ss.android.ex.ui.mvrx.core.BaseMvRxViewModel
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * MvRx view model; every state change goes through a copy of CalculateResultState, either inside
 * executeSafe or through setState.
 */
class CalculateResultViewModel(
    initState: CalculateResultState
) : BaseMvRxViewModel<CalculateResultState>(initState) {
    /**
     * Each call sends a new request, and each async stage (loading, success, fail) replaces
     * getCheckPointInteractionDetailRequest, so the UI can follow the progress of the load.
     */
    fun fetchInteractionDetail(interactionId: String) {
        val random = Pb_NpyStudentApiGetCheckpointInteractionDetailV1.GetCheckpointInteractionDetailV1Request()
        random.interactionId = interactionId
        StudentApiRx.getCheckpointInteractionDetail().invoke(random)
            .subscribeOn(PrekScheduler.network())
            .executeSafe { asyncResponse ->
                when (asyncResponse) {
                    is Success -> {
                        // Success is reported to the load logger with error code 0, an empty
                        // message and a success flag of 1; the Fail branch sends the real error
                        // number and message with flag 0.
                        ChallengeResultLoadLogger.logChallengeResultLoad(0, "", 1)
                        // Any null link in the chain gives an empty string, so qrCodeUrl is never
                        // null.
                        val picUri = asyncResponse()?.data?.wxShareInfo?.picUri.orEmpty()
                        val data = asyncResponse()?.data
                        val interaction = data?.interaction
                        val quizzes = interaction?.outcomes
                        val itemContentGroupList = arrayListOf<ItemContentGroupData>()
                        val itemContentList = arrayListOf<ItemContentData>()
                        var quizCount = 0
                        // Only even indices do work, and each one also takes the next outcome. For
                        // example, 5 outcomes give groups (0,1), (2,3) and (4,null), while the
                        // flat list keeps all 5 in order.
                        quizzes?.forEachIndexed { index, checkpointQuizOutcome ->
                            if (index % 2 == 0) {
                                val itemResult = checkpointQuizOutcome
                                val itemQuestion = itemResult.quiz.content
                                val itemMyResult = itemResult.result
                                val itemIsAnswer = itemResult.quizRight == 1
                                val firstItemData = ItemContentData(
                                    itemQuestion,
                                    itemMyResult,
                                    itemIsAnswer
                                )
                                // getOrNull covers an odd-sized list, where the last group has no
                                // second item.
                                val secondItemResult = quizzes.getOrNull(index + 1)
                                val secondItemData = if (secondItemResult != null) {
                                    val itemQuestion = secondItemResult.quiz.content
                                    val itemMyResult = secondItemResult.result
                                    val itemIsAnswer = secondItemResult.quizRight == 1
                                    ItemContentData(
                                        itemQuestion,
                                        itemMyResult,
                                        itemIsAnswer
                                    )
                                } else {
                                    null
                                }
                                val groupData = ItemContentGroupData(
                                    firstItemData,
                                    secondItemData
                                )
                                itemContentGroupList.add(groupData)
                                itemContentList.add(firstItemData)
                                if (secondItemData != null) itemContentList.add(secondItemData)
                                // Adds the quizCount of both outcomes in the pair, counting a
                                // missing second outcome as 0.
                                quizCount += itemResult.quizCount.toInt() + (secondItemResult?.quizCount?.toInt() ?: 0)
                            }
                        }
                        val isPass = interaction?.passStatus == 1
                        LogDelegator.i("CalculateResult", "拉取闯关结果成功, 通关结果：${interaction?.passStatus}, 星星数：${interaction?.star}")
                        // Stores the raw response data and interaction next to the derived lists,
                        // so share rendering can use the interaction later without fetching again.
                        copy(
                            getCheckPointInteractionDetailRequest = asyncResponse,
                            interactionDetailDoubleList = itemContentGroupList,
                            interactionDetailSingleList = itemContentList,
                            checkpointResultData = data,
                            interactionDetailData = interaction,
                            answerCount = quizCount,
                            qrCodeUrl = picUri
                        )
                    }
                    is Fail -> {
                        ChallengeResultLoadLogger.logChallengeResultLoad(
                            asyncResponse.getErrorNo(),
                            asyncResponse.getErrorMsg(),
                            0
                        )
                        LogDelegator.e(
                            "CalculateResult",
                            "拉取闯关结果失败, error no: ${asyncResponse.getErrorNo()}, errorTips: ${asyncResponse.getErrorMsg()}, exception: ${asyncResponse.error}"
                        )
                        // On failure, only the async field changes, so any lists loaded earlier
                        // stay in state.
                        copy(getCheckPointInteractionDetailRequest = asyncResponse)
                    }
                    else -> {
                        copy(getCheckPointInteractionDetailRequest = asyncResponse)
                    }
                }
            }
    }

    /**
     * Applied through setState, so the flag changes asynchronously, like the other state updates.
     */
    fun updateShareState(isEnabled: Boolean) {
        setState { copy(enableShare = isEnabled) }
    }

    /**
     * Appends ".png" to the formatted URL, loads it fit-centered at 160×160, then scales it to fit
     * 160×160. The result is null if the load fails.
     */
    suspend fun getAvatar(context: Context, url: String): Bitmap? = withContext(Dispatchers.IO) {
        val bitmap = syncFetchBitmap(context, "${formatUrl(url)}.png", 160, 160, false)
        bitmap?.let { BitmapScaler.scaleToFit(it, 160, 160) }
    }

    /**
     * Builds the share image offscreen. The layout is inflated without a parent and is never
     * attached to a window, so renderViewToBitmap must measure and lay it out by hand before
     * drawing.
     */
    suspend fun createShareBitmap(
        context: Context,
        userName: String,
        avatar: String,
        qrCode: String,
        interaction: Pb_NpyApiCommon.CheckpointInteraction,
        resultList: List<ItemContentData>,
    ): Bitmap = withContext(Dispatchers.IO) {
        LogDelegator.i("CalculateResult", "async createShareBitmap start")
        // The width is fixed at 375dp. 2000dp is only a height limit, and the final height comes
        // from the measured content.
        val width = 375.dp2px()
        val height = 2000.dp2px()
        // The avatar is loaded circle-cropped at 48×48 and the QR code fit-centered at 335×102.
        // Either can be null, and then the layout's own image stays in place.
        val cAvatar = syncFetchBitmap(context, "${formatUrl(avatar)}.png", 48, 48, true)
        val cQrCode = syncFetchBitmap(context, "${formatUrl(qrCode)}.png", 335, 102, false)
        val view = LayoutInflater.from(context).inflate(R.layout.layout_calc_result_share, null, false)
        val ivStar1 = view.findViewById<ImageView>(R.id.ivStar1)
        val ivStar2 = view.findViewById<ImageView>(R.id.ivStar2)
        val ivStar3 = view.findViewById<ImageView>(R.id.ivStar3)
        // Star counts of 1 to 3 light up that many stars. Any other value leaves the drawables
        // that the layout defines.
        when (interaction.star) {
            1L -> {
                ivStar1.setImageResource(R.drawable.img_share_star_light_s)
                ivStar2.setImageResource(R.drawable.img_share_star_gray_l)
                ivStar3.setImageResource(R.drawable.img_share_star_gray_s)
            }
            2L -> {
                ivStar1.setImageResource(R.drawable.img_share_star_light_s)
                ivStar2.setImageResource(R.drawable.img_share_star_light_l)
                ivStar3.setImageResource(R.drawable.img_share_star_gray_s)
            }
            3L -> {
                ivStar1.setImageResource(R.drawable.img_share_star_light_s)
                ivStar2.setImageResource(R.drawable.img_share_star_light_l)
                ivStar3.setImageResource(R.drawable.img_share_star_light_s)
            }
        }
        if (cAvatar != null) {
            view.findViewById<CircleImageView>(R.id.ivShareAvatar).setImageBitmap(cAvatar)
        }
        if (cQrCode != null) {
            view.findViewById<ImageView>(R.id.ivQrCode).setImageBitmap(cQrCode)
        }
        view.findViewById<TextView>(R.id.tvUserName).text = userName
        view.findViewById<TextView>(R.id.secondContent).text = "恭喜你，已完成${interaction.checkpointName}"
        val tvCount1 = view.findViewById<TextView>(R.id.tvCount1)
        val tvDuration1 = view.findViewById<TextView>(R.id.tvDuration1)
        val tvSpeed1 = view.findViewById<TextView>(R.id.tvSpeed1)
        tvCount1.text = interaction.rightCount.toString()
        tvDuration1.text = formatDuration(interaction.duration)
        // Subtracting 0.005 before %.2f cancels the rounding up: an average of 2349 ms gives
        // 2.344, which shows as "2.34" instead of "2.35".
        tvSpeed1.text =  String.format("%.2f", interaction.avgQuizDuration/1000f-0.005) + "秒/题"
        //初始化列表
        view.findViewById<TagFlowLayout>(R.id.resultShareList).setTagAdapter(object : TagAdapter<ItemContentData>(resultList) {
            // Inflates a new row for each item. The result text color and the right/wrong icon
            // both depend on item.answer.
            override fun getView(parent: FlowLayout, position: Int): View {
                val item = getItem(position)
                val vItem = View.inflate(context, R.layout.layout_calc_result_item_for_share, null)
                val vQuestion = vItem.findViewById<CalcQuestionView>(R.id.resultShareQuestion)
                val vContentSign = vItem.findViewById<ImageView>(R.id.ivResultShareAnswer)
                vQuestion.setContent(item.question)
                vQuestion.setResult(item.result)
                if (item.answer) {
                    vQuestion.setResultTextColor(Color.parseColor("#5C6662"))
                    vContentSign.setImageResource(R.drawable.calculate_result_right)
                } else {
                    vQuestion.setResultTextColor(Color.parseColor("#FF4D4D"))
                    vContentSign.setImageResource(R.drawable.calculate_result_wrong)
                }
                return vItem
            }

            // Selection is not used in the static image.
            override fun onSelected(view: View, position: Int) {}
        })
        return@withContext renderViewToBitmap(view, width, height)
    }

    /**
     * Measures the view at exactly the given width and at most the given height, lays it out at
     * its measured size, and draws it onto a white ARGB_8888 bitmap of the same size. The white
     * fill matters because a new bitmap starts out transparent.
     */
    private fun renderViewToBitmap(view: View, width: Int, height: Int): Bitmap {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST)
        )
        val measureWidth = view.measuredWidth
        val measureHeight = view.measuredHeight
        // Without layout(), view.width and view.height would stay 0 and createBitmap would fail.
        view.layout(0, 0, measureWidth, measureHeight)
        val b = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(b)
        canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        return b
    }

    /**
     * Blocks on Glide's future until the image is decoded, so it must run off the main thread.
     * Both callers run it inside Dispatchers.IO. Any exception is logged along with the URL and
     * turned into null, so a failed image never stops the share rendering.
     */
    private fun syncFetchBitmap(context: Context, url: String, width: Int, height: Int, isCircle: Boolean): Bitmap? {
        return try {
            LogDelegator.i("CalculateResult", "syncFetchBitmap: $url")
            GlideUtils.with(context)
                .setDefaultRequestOptions(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).format(DecodeFormat.PREFER_RGB_565))
                .asBitmap().load(url)
                .transform(if (isCircle) CircleCrop() else FitCenter()).submit(width, height).get() as Bitmap?
        } catch (e: Exception) {
            LogDelegator.e("CalculateResult", e, "bitmap error: $url")
            null
        }
    }

    /**
     * Turns milliseconds into text. From 1000 ms up, whole seconds are split into minutes and
     * leftover seconds: 125300 gives "2分5秒" and 45000 gives "45秒". Below 1000 ms, two decimals are
     * kept, so 640 gives "0.64秒".
     */
    fun formatDuration(duration: Long): String {
        if (duration >= 1000) {
            val seconds = duration / 1000
            val minutes = seconds / 60
            val leftSeconds = seconds % 60
            return if (minutes > 0) "${minutes}分$leftSeconds" + "秒" else "$leftSeconds" + "秒"
        } else {
            return String.format("%.2f", duration/1000f) + "秒"
        }
    }

    companion object
}
