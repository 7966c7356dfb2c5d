/*
 * The avatar editor joins two flows. The view model's AvatarEditData redraws the avatar and
 * pendant images. A gallery pick runs through onActivityResult, then copyToCache, then
 * viewModel.uploadAvatar, whose callbacks toast the outcome. The pendant list is a separate
 * PendantListFragment, which gets PendantListArgs under MvRx's KEY_ARG bundle key and is added
 * only on a fresh start.
 */
package com.dalridex.live.profile.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.airbnb.mvrx.MvRx
import com.airbnb.mvrx.viewModel
import com.dalridex.live.baseapp.BaseMvRxFragment2
import com.dalridex.live.profile.R
import com.dalridex.live.profile.fragment.PendantListArgs
import com.dalridex.live.profile.fragment.PendantListFragment
import com.dalridex.live.profile.viewmodel.AvatarEditData
import com.dalridex.live.profile.viewmodel.AvatarEditViewModel
import com.dalridex.live.ui.image.loadImgFromNetWork
import java.io.File

/**
 * Shows the user's avatar with the pendant in use and lets the user pick a new avatar from the
 * gallery (the picked image is uploaded and set as the avatar) or a pendant from the list.
 */
class AvatarEditActivity : BaseMvRxFragment2() {

    companion object {
        private const val KEY_ENTER_FROM = "enter_from"
        /**
         * This code is checked in onActivityResult to tell the gallery pick apart from other
         * results.
         */
        private const val REQUEST_PICK_IMAGE = 1001

        fun start(context: Context, enterFrom: String) {
            val intent = Intent(context, AvatarEditActivity::class.java)
            intent.putExtra(KEY_ENTER_FROM, enterFrom)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private val viewModel: AvatarEditViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.profile_activity_avatar_edit)
        findViewById<ImageView>(R.id.imgBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.btnAlbum).setOnClickListener {
            val pick = Intent(Intent.ACTION_PICK).setType("image/*")
            startActivityForResult(pick, REQUEST_PICK_IMAGE)
        }
        // Every state change runs bindState, so the images follow the view model.
        viewModel.subscribe(this) { state -> bindState(state) }
        viewModel.getTag()
        // After a recreation the fragment manager restores the pendant fragment itself, so adding
        // it again would put a second one on screen.
        if (savedInstanceState == null) {
            // A missing enter_from extra becomes an empty string.
            val args = PendantListArgs(0, intent.getStringExtra(KEY_ENTER_FROM).orEmpty())
            supportFragmentManager.beginTransaction()
                .add(R.id.containerPendant, PendantListFragment().apply { arguments = Bundle().apply { putParcelable(MvRx.KEY_ARG, args) } })
                .commit()
        }
    }

    private fun bindState(state: AvatarEditData) {
        if (state.userAvatar.isNotEmpty()) {
            findViewById<ImageView>(R.id.imgAvatar).loadImgFromNetWork(state.userAvatar)
        }
        // An empty pendant clears the image, so a pendant that was taken off does not stay on
        // screen.
        if (state.userPendant.isNotEmpty()) {
            findViewById<ImageView>(R.id.imgPendant).loadImgFromNetWork(state.userPendant)
        } else {
            findViewById<ImageView>(R.id.imgPendant).setImageDrawable(null)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or another request's result ends here and uploads nothing.
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != Activity.RESULT_OK) {
            return
        }
        // With no uri, or a stream that cannot be opened, nothing is uploaded and no toast is
        // shown.
        val path = data?.data?.let { copyToCache(it) } ?: return
        // Both callbacks post their toast through runOnUiThread, so it is shown on the main thread
        // whichever thread calls back.
        viewModel.uploadAvatar(path, {
            runOnUiThread { Toast.makeText(this, R.string.profile_avatar_upload_success, Toast.LENGTH_SHORT).show() }
        }, {
            runOnUiThread { Toast.makeText(this, R.string.profile_avatar_upload_failed, Toast.LENGTH_SHORT).show() }
        })
    }

    /**
     * The uploader takes a file path, so the picked content is copied into the cache first.
     */
    private fun copyToCache(uri: Uri): String? {
        val input = contentResolver.openInputStream(uri) ?: return null
        // The fixed name means each pick overwrites the last copy instead of adding files to the
        // cache.
        val file = File(cacheDir, "avatar_upload.jpg")
        // use closes both streams even when the copy throws; the exception still leaves this
        // method.
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file.absolutePath
    }
}
