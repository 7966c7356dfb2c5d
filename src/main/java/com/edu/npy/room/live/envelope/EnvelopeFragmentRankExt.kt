/*
 * Extension functions on EnvelopeFragment that switch the envelope game screen from play to
 * results. They hide the game controls, then fill either the current user's score card and a
 * podium of up to three ranked players, or an error message with its own sound when data is
 * missing. showSelfRecord and showOtherRecord each choose between the normal display and their
 * error variant. Both rely on calculateGameTime to turn a receive timestamp into seconds elapsed
 * after the prepare phase. Sounds play only while viewModel reports the app is not in the
 * background, and every lookup uses view?., so it does nothing when the fragment has no view.
 */
package com.edu.npy.room.live.envelope

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.npy.room.live.envelope.anim.hideHandView
import com.edu.npy.room.live.envelope.anim.hideViewAnim
import com.edu.npy.room.live.envelope.anim.playRankFirework
import com.edu.npy.room.live.envelope.anim.showFirstBackLight
import com.edu.npy.room.live.envelope.anim.showOtherCard
import com.edu.npy.room.live.envelope.anim.showSelfCard
import com.edu.npy.room.live.envelope.widget.RankInfoView
import com.edu.npy.room.live.envelope.widget.RoundProgressBar
import com.edu.npy.room.live.stimulate.R
import com.facebook.drawee.view.SimpleDraweeView

import edu.drariza.envelope.EnvelopeReceiveInfo

/**
 * Clears gameplay UI before results appear: click_root is hidden through hideViewAnim, while the
 * timer bar, title stars, description animation and countdown image are set to GONE at once.
 */
fun EnvelopeFragment.hideGameViews() {
    hideViewAnim(view?.findViewById<ConstraintLayout>(R.id.click_root))
    hideHandView()
    view?.findViewById<RoundProgressBar>(R.id.envelop_time_bar)?.visibility = View.GONE
    view?.findViewById<ConstraintLayout>(R.id.title_star_container)?.visibility = View.GONE
    view?.findViewById<LottieAnimationView?>(R.id.lottie_discript)?.visibility = View.GONE
    view?.findViewById<ImageView>(R.id.img_countdown)?.visibility = View.GONE
}

fun EnvelopeFragment.showSelfRecord(info: EnvelopeReceiveInfo?) {
    // A null record, or a batter count of zero or less, counts as no personal result, so the error
    // view and its sound are shown instead of the self card.
    if (info == null || info.batter_cnt <= 0) {
        showSelfRecordError()
        return
    }
    showSelfCard()
    // The score sound is skipped while the app is in the background, but the card is still filled
    // in.
    if (!viewModel.isInBackground()) {
        com.edu.npy.room.live.envelope.model.SoundPoolManager.playSystemSoundPool(R.raw.envelope_self_score)
    }
    hideErrorView()
    val selfAvatarSdv: SimpleDraweeView? = view?.findViewById(R.id.drawee_self)
    selfAvatarSdv?.setImageURI(info.user_avatar_url)
    val selfNickNameTv: TextView? = view?.findViewById(R.id.tw_self_name)
    selfNickNameTv?.text = info.username

    val selfBatNumTv: TextView? = view?.findViewById(R.id.tw_self_hitnum)
    // The hit count gets the 次 suffix, e.g. 12 becomes "12次".
    selfBatNumTv?.text = "${info.batter_cnt}次"


    //hit star
    if (info.receive_amount > 0) {
        // A positive amount shows the title and the number; otherwise the title is hidden and the
        // value text reads 未获得.
        view?.findViewById<TextView>(R.id.tw_self_star_title)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.tw_self_star)?.text =
            "${info.receive_amount}"
    } else {
        view?.findViewById<TextView>(R.id.tw_self_star_title)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.tw_self_star)?.text = "未获得"
    }

    // hit time
    val finalTime = calculateGameTime(info.receive_ts_ms)
    // Two decimals in the default locale plus an "s" suffix, e.g. 7.5 becomes "7.50s".
    view?.findViewById<TextView>(R.id.tw_self_time)?.text = "${String.format("%.2f", finalTime)}s"
}


fun EnvelopeFragment.calculateGameTime(receiveTime: Long): Float {
    // Start time is in milliseconds and prepareTime in seconds, hence the ×1000. Example: start
    // 1,000,000, prepareTime 3, receive 1,010,500 gives (10,500 − 3,000) / 1000 = 7.5 s. A receive
    // time before the prepare phase ends yields a negative value, which is returned unchanged.
    val gameTime = ((receiveTime - viewModel.getStartTime() - (viewModel.prepareTime * 1000)) / 1000f)
    // Results above the configured game length are capped. With gameTime 10 and a computed 12.3,
    // the method returns 10.0.
    return if (gameTime > viewModel.gameTime) {
        viewModel.gameTime.toFloat()
    } else {
        gameTime
    }
}

/**
 * Counterpart of the self card for missing data: hides self_score_root, shows the no-self-data
 * message and plays its sound unless in background.
 */
fun EnvelopeFragment.showSelfRecordError() {
    view?.findViewById<ConstraintLayout>(R.id.self_score_root)?.visibility = View.GONE
    showErrorView(resources.getString(R.string.envelope_no_self_data))
    if (!viewModel.isInBackground()) {
        com.edu.npy.room.live.envelope.model.SoundPoolManager.playSystemSoundPool(R.raw.envelope_no_self_data)
    }
}


fun EnvelopeFragment.showOtherRecord(rankList: List<EnvelopeReceiveInfo>) {
    // 展示排行榜的UI
    if (rankList.size > 0) {
        // For any non-empty list, the shared ranking effects (back light, fireworks, sound) run
        // once before the size branch picks the slots.
        view?.findViewById<ConstraintLayout>(R.id.other_score_root)?.visibility = View.VISIBLE
        showFirstBackLight()
        hideErrorView()
        playRankFirework()
        if (!viewModel.isInBackground()) {
            com.edu.npy.room.live.envelope.model.SoundPoolManager.playSystemSoundPool(R.raw.envelope_rank)
        }
    }
    // The list size decides how many podium slots get data. Empty goes to the error path. Unused
    // slots become INVISIBLE rather than GONE, so they keep their layout space. With more than
    // three entries, only the first three are shown.
    when (rankList.size) {
        0 -> showOtherRecordError()
        1 -> {
            view?.findViewById<ConstraintLayout>(R.id.first_place_container)?.visibility = View.VISIBLE
            view?.findViewById<ConstraintLayout>(R.id.second_place_container)?.visibility = View.INVISIBLE
            view?.findViewById<ConstraintLayout?>(R.id.third_place_container)?.visibility = View.INVISIBLE
            showRankInfo(
                view?.findViewById<SimpleDraweeView?>(R.id.drawee_first_place),
                view?.findViewById<RankInfoView?>(R.id.rank_info_first),
                view?.findViewById<ImageView?>(R.id.ic_first_me),
                rankList[0]
            )
            // Only containers that are shown are passed to showOtherCard; listOfNotNull drops any
            // container the lookup did not find.
            showOtherCard(listOfNotNull(view?.findViewById<ConstraintLayout>(R.id.first_place_container)))
        }
        2 -> {
            view?.findViewById<ConstraintLayout>(R.id.first_place_container)?.visibility = View.VISIBLE
            view?.findViewById<ConstraintLayout>(R.id.second_place_container)?.visibility = View.VISIBLE
            view?.findViewById<ConstraintLayout>(R.id.third_place_container)?.visibility = View.INVISIBLE
            // 添加rank头像数据
            showRankInfo(
                view?.findViewById<SimpleDraweeView?>(R.id.drawee_first_place),
                view?.findViewById<RankInfoView?>(R.id.rank_info_first),
                view?.findViewById<ImageView?>(R.id.ic_first_me),
                rankList[0]
            )
            showRankInfo(
                view?.findViewById<SimpleDraweeView?>(R.id.drawee_second_place),
                view?.findViewById<RankInfoView?>(R.id.rank_info_second),
                view?.findViewById<ImageView?>(R.id.ic_second_me),
                rankList[1]
            )
            showOtherCard(listOfNotNull(view?.findViewById<ConstraintLayout>(R.id.first_place_container),
                view?.findViewById<ConstraintLayout>(R.id.second_place_container)))

        }
        else -> {
            // Three or more entries fill all three slots in list order, so rankList[0] is first
            // place.
            view?.findViewById<ConstraintLayout>(R.id.first_place_container)?.visibility = View.VISIBLE
            view?.findViewById<ConstraintLayout>(R.id.second_place_container)?.visibility = View.VISIBLE
            view?.findViewById<ConstraintLayout>(R.id.third_place_container)?.visibility = View.VISIBLE
            // 添加rank头像数据
            showRankInfo(
                view?.findViewById<SimpleDraweeView?>(R.id.drawee_first_place),
                view?.findViewById<RankInfoView?>(R.id.rank_info_first),
                view?.findViewById<ImageView?>(R.id.ic_first_me),
                rankList[0]
            )
            showRankInfo(
                view?.findViewById<SimpleDraweeView?>(R.id.drawee_second_place),
                view?.findViewById<RankInfoView?>(R.id.rank_info_second),
                view?.findViewById<ImageView?>(R.id.ic_second_me),
                rankList[1]
            )
            showRankInfo(
                view?.findViewById<SimpleDraweeView?>(R.id.drawee_third_place),
                view?.findViewById<RankInfoView?>(R.id.rank_info_third),
                view?.findViewById<ImageView?>(R.id.ic_third_me),
                rankList[2]
            )
            showOtherCard(listOfNotNull(view?.findViewById<ConstraintLayout>(R.id.first_place_container),
                view?.findViewById<ConstraintLayout>(R.id.second_place_container),
                view?.findViewById<ConstraintLayout>(R.id.third_place_container)))
        }
    }

}


/**
 * Counterpart for an empty ranking: hides other_score_root, shows the no-rank message and plays
 * its sound unless in background.
 */
fun EnvelopeFragment.showOtherRecordError() {
    view?.findViewById<ConstraintLayout>(R.id.other_score_root)?.visibility = View.GONE
    showErrorView(resources.getString(R.string.envelope_no_rank_data))
    if (!viewModel.isInBackground()) {
        com.edu.npy.room.live.envelope.model.SoundPoolManager.playSystemSoundPool(R.raw.envelope_no_other_data)
    }
}

/**
 * 设置rank排名数据
 * @param avatar 头像控件
 */
fun EnvelopeFragment.showRankInfo(
    avatar: SimpleDraweeView?,
    infoView: RankInfoView?,
    meIconView: View?,
    info: EnvelopeReceiveInfo
) {
    // The avatar is set even when infoView is null; the ranking text and time below need infoView.
    avatar?.setImageURI(info.user_avatar_url)
    // The id is compared with each entry so only the current user's slot shows the "me" icon.
    val userId = ClassroomConfig.get().accountInfo.userIdProvider.invoke()
    meIconView?.visibility = if (info.user_id == userId) View.VISIBLE else View.INVISIBLE
    if (infoView != null) {
        infoView.setData(info)
        // 处理用时
        val finalTime = calculateGameTime(info.receive_ts_ms)
        // Unlike the self card, this string gets no "s" suffix here. It uses the same capped time
        // from calculateGameTime.
        infoView.comboTime = String.format("%.2f", finalTime)
    }
}
