/*
 * Shows the signed-in user's profile. onCreate wires the back, avatar and edit clicks, then starts
 * the user-info and equipped-goods pulls on the ProfileViewModel. The state then feeds two
 * outputs: createController builds the single profile row from state.userInfo, and invalidate puts
 * the avatar into the header image. onResume reads the shared ProfileCache session flag and, when
 * it is set, resets the view model and pulls the user again, so changes made on the edit screens
 * appear here.
 */
package com.dalridex.live.profile.activity

import android.os.Bundle
import android.widget.ImageView
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.dalridex.live.baseapp.BaseMvRxFragment2
import com.dalridex.live.baseapp.inputcontrol.simpleController
import com.dalridex.live.biz_api.profile_api.ProfileApiDelegate
import com.dalridex.live.profile.R
import com.dalridex.live.profile.cache.ProfileCache
import com.dalridex.live.profile.view.ProfileShowViewModel
import com.dalridex.live.profile.viewmodel.ProfileViewModel
import com.dalridex.live.ui.image.loadImgFromNetWork
import com.ss.android.ex.ui.mvrx.core.MvRxEpoxyController

/**
 * The profile page (route //profile/activity_profile_show): the avatar and the user's name,
 * gender, grade and birthday from the user info pull. The avatar opens the avatar editor and the
 * edit button the profile form; coming back after an edit pulls the user again.
 */
class ProfileShowActivity : BaseMvRxFragment2() {

    private val viewModel: ProfileViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.profile_activity_profile_show)
        findViewById<ImageView>(R.id.imgBack).setOnClickListener { finish() }
        findViewById<ImageView>(R.id.imgAvatar).setOnClickListener {
            ProfileApiDelegate.launchAvatarEditActivity(this, "profile")
        }
        findViewById<android.view.View>(R.id.btnEdit).setOnClickListener {
            ProfileApiDelegate.launchProfileEditActivity(this, false, false)
        }
        // Both pulls start once per creation; onResume repeats only the user-info pull, and only
        // when the session flag asks for it.
        viewModel.pullUserInfo()
        viewModel.pullUsingGoods()
    }

    override fun onResume() {
        super.onResume()
        if (ProfileCache.sessionCache.isRefresh()) {
            // The state is reset before the new pull starts, so the page does not keep showing the
            // old user data while the pull runs.
            viewModel.resetState()
            viewModel.pullUserInfo()
        }
    }

    override fun createController(): MvRxEpoxyController = simpleController(viewModel) { state ->
        val info = state.userInfo ?: return@simpleController
        ProfileShowViewModel()
            .id("profile")
            .setName(info.nickName)
            .setGender(info.gender)
            .setGrade(info.grade)
            .setBirthday(info.birthday)
            .addTo(this)
    }

    override fun invalidate() {
        withState(viewModel) { state ->
            val avatar = state.userInfo?.avatar
            // A null or empty avatar leaves the image view unchanged instead of clearing it.
            if (!avatar.isNullOrEmpty()) {
                findViewById<ImageView>(R.id.imgAvatar).loadImgFromNetWork(avatar)
            }
        }
        // The avatar is loaded before the base class rebuilds the Epoxy list, so both follow the
        // same state snapshot.
        super.invalidate()
    }
}
