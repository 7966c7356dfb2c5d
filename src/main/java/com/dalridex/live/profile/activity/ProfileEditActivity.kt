/*
 * Two view models work together here. ProfileViewModel pulls the stored user, and its first value
 * seeds ProfileEditViewModel. ProfileEditViewModel holds the form, whether it can be sent
 * (canSubmit and tips) and the submit request. The Epoxy controller rebuilds the four form rows
 * from the edit state, and each row writes changes back through an update call. The birthday and
 * grade rows open dialogs. invalidate redraws the header avatar, and onResume picks up an avatar
 * the avatar editor changed.
 */
package com.dalridex.live.profile.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.dalridex.live.baseapp.BaseMvRxFragment2
import com.dalridex.live.baseapp.inputcontrol.simpleController
import com.dalridex.live.biz_api.globalinfo_api.GlobalInfoApiDelegate
import com.dalridex.live.biz_api.homepage_api.HomepageApiServices
import com.dalridex.live.biz_api.profile_api.ProfileApiDelegate
import com.dalridex.live.monitor.SubmitProfileEventHelper
import com.dalridex.live.profile.R
import com.dalridex.live.profile.cache.ProfileCache
import com.dalridex.live.profile.dialog.BirthdayDialog
import com.dalridex.live.profile.dialog.GradeDialog
import com.dalridex.live.profile.state.ProfileEditState
import com.dalridex.live.profile.state.ProfileShowState
import com.dalridex.live.profile.view.BirthdayItemModel
import com.dalridex.live.profile.view.GenderSelectModel
import com.dalridex.live.profile.view.GradeItemViewModel
import com.dalridex.live.profile.view.NameItemViewModel
import com.dalridex.live.profile.viewmodel.ProfileEditViewModel
import com.dalridex.live.profile.viewmodel.ProfileViewModel
import com.dalridex.live.ui.ToastHelper
import com.dalridex.live.ui.image.loadImgFromNetWork
import com.ss.android.ex.ui.mvrx.core.MvRxEpoxyController
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The profile form (route //profile/activity_profile_edit): avatar, nickname, gender, birthday and
 * grade of the signed-in user. It is sent only when every field is filled in (else the missing
 * ones are named); once the backend keeps it, the first form after signing up opens the home
 * screen (jump_to_main_after_submit), any other goes back.
 */
class ProfileEditActivity : BaseMvRxFragment2() {

    private val viewModel: ProfileEditViewModel by viewModel()
    /**
     * This one only supplies the starting user; edits and the submit go through viewModel.
     */
    private val userViewModel: ProfileViewModel by viewModel()

    /**
     * The extra is read on first use, which happens only when the click event is logged in submit.
     */
    private val fromLogin by lazy { intent.getBooleanExtra("from_login", false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.profile_activity_profile_edit)
        findViewById<ImageView>(R.id.imgBack).setOnClickListener { finish() }
        findViewById<ImageView>(R.id.imgAvatar).setOnClickListener {
            // "profile_edit" is passed as the avatar editor's enter_from.
            ProfileApiDelegate.launchAvatarEditActivity(this, "profile_edit")
        }
        findViewById<View>(R.id.btnSubmit).setOnClickListener { submit() }
        // The form starts from the user the backend keeps; 15 is the app's "no grade".
        userViewModel.selectSubscribe(this, ProfileShowState::userInfo, uniqueOnly()) { info ->
            info?.let { viewModel.updateUserInfo(it.copy(grade = if (it.grade == 15) 0 else it.grade)) }
        }
        // The pull comes after the subscription, so the fetched user is there to seed the form.
        userViewModel.pullUserInfo()
        // uniqueOnly keeps the same Success or Fail from being handled again, for example when the
        // subscription starts anew.
        viewModel.selectSubscribe(this, ProfileEditState::userInfoSubmit, uniqueOnly()) { async ->
            if (async is Success) {
                // Flags the session profile cache to refresh before the page leaves.
                ProfileCache.sessionCache.setRefresh(true)
                if (intent.getBooleanExtra("jump_to_main_after_submit", false)) {
                    HomepageApiServices.launchMainActivity(this)
                }
                finish()
            } else if (async is Fail) {
                // An error with no message shows an empty toast.
                ToastHelper.showToast(this, async.error.message.orEmpty(), true)
            }
        }
        viewModel.pullUsingGoods()
    }

    override fun onResume() {
        super.onResume()
        // The avatar editor keeps a new avatar in the global user info.
        GlobalInfoApiDelegate.getGlobalUserInfo()?.avatar?.takeIf { it.isNotEmpty() }?.let { viewModel.updateAvatar(it) }
    }

    /**
     * tips is the text that names the missing fields. A null userInfo also blocks the submit, with
     * the same toast.
     */
    private fun submit() = withState(viewModel) { state ->
        val info = state.userInfo
        if (!state.canSubmit || info == null) {
            ToastHelper.showToast(this, state.tips, true)
            return@withState
        }
        // The birthday is logged as its raw number of seconds, and the gender as its raw value.
        SubmitProfileEventHelper.logClickFinishFillInTheInformation(birthday = info.birthday.toString(),
            enterFrom = if (fromLogin) "login" else "profile", gender = info.gender.toString())
        viewModel.submitUserInfo()
    }

    override fun createController(): MvRxEpoxyController = simpleController(viewModel) { state ->
        val info = state.userInfo ?: return@simpleController
        NameItemViewModel()
            .id("name")
            .setName(state.modifiedName)
            .setOnNameChanged { name -> viewModel.updateNickName(name) }
            .addTo(this)
        GenderSelectModel()
            .id("gender")
            .titleVisible(true)
            .gender(info.gender)
            .genderCallback { gender -> viewModel.updateGender(gender) }
            .addTo(this)
        BirthdayItemModel()
            .id("birthday")
            .birthday(if (info.birthday > 0) SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(info.birthday * 1000))
                else getString(R.string.profile_birthday))
            .birthdayClick { _, _, _, _ -> pickBirthday() }
            .addTo(this)
        GradeItemViewModel()
            .setIdText("grade")
            .setGradeTextValue(resources.getStringArray(R.array.profile_grades).getOrNull(info.grade - 1) ?: getString(R.string.profile_grade))
            .setGradeClickListener { _, _, _, _ -> pickGrade() }
            .addTo(this)
    }

    /** Birthdays are kept in seconds; the picker works in milliseconds. */
    private fun pickBirthday() = withState(viewModel) { state ->
        val dialog = BirthdayDialog(this) { date -> viewModel.updateBirthday(date.time / 1000) }
        val birthday = state.userInfo?.birthday ?: 0L
        // A known birthday opens the picker at that date in milliseconds; otherwise the picker
        // opens at its default.
        if (birthday > 0) dialog.showWithDate(birthday * 1000) else dialog.show()
    }

    /** Grades count from 1, in the order of the grade dialog. */
    private fun pickGrade() = withState(viewModel) { state ->
        GradeDialog(this) { dialog, position ->
            viewModel.updateGrade(position + 1)
            // The current grade is preselected as grade minus 1, so grade 0 preselects -1.
            dialog.dismiss()
        }.showSelected((state.userInfo?.grade ?: 0) - 1)
    }

    override fun invalidate() {
        withState(viewModel) { state ->
            val avatar = state.userInfo?.avatar
            // An empty avatar leaves whatever image the view already shows.
            if (!avatar.isNullOrEmpty()) {
                findViewById<ImageView>(R.id.imgAvatar).loadImgFromNetWork(avatar)
            }
        }
        super.invalidate()
    }
}
