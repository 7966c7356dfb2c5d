/*
 * Plays two full-screen Lottie overlays inside a caller-supplied ViewGroup: a star reward and a
 * mall exchange result. Each entry point inflates its layout into rootView, returns at once if
 * that layout's root id is already present, fades in a background when the Lottie animation
 * starts, plays a sound through the shared eventTracker, and later removes the inflated root from
 * rootView. The reward path parses a raw JSON resource into a composition and removes itself when
 * playback ends. The exchange path feeds a scaled photo into the animation through an image asset
 * delegate and stays until one of its buttons is tapped. Most methods and callbacks first call
 * Robust's PatchProxy and skip their own body when it reports the call as supported.
 */
package com.dalridex.live.ui.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.lottie.ImageAssetDelegate
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.LottieOnCompositionLoadedListener
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.sound.SoundManager
import com.dalridex.live.ui.R
import com.dalridex.live.ui.bitmap.BitmapUtils
import com.dalridex.live.ui.lottie.LottieProgressHelper
import com.dallaren.android.ui.animation.AnimatorListenerDefaults
import com.dallaren.android.ui.dimen.setGone
import com.dallaren.android.ui.dimen.setVisible
import java.io.InputStreamReader
import java.nio.charset.Charset

/**
 * A tool class for animation effect.
 */
object AnimationOverlay {
    /**
     * Redirect passed to each PatchProxy.proxy call in this object; when a call reports
     * isSupported, the surrounding method or callback returns early.
     */
    private var patchRedirect: ChangeQuickRedirect? = null

    /**
     * Shared by both overlays; play is called once per animation start, with 7 for the reward
     * stars and 8 for the exchange.
     */
    private val eventTracker = SoundManager()

    /**
     * Shows the star reward for starCount and calls onAnimationEnd after the overlay has been
     * removed from rootView. The composition loads through a listener, so playback starts from
     * that callback rather than before this method returns.
     */
    fun showRewardStars(
        starCount: ShakeCount,
        rootView: ViewGroup,
        onAnimationEnd: () -> Unit,
    ) {
        if (PatchProxy.proxy(
                arrayOf(starCount, rootView, onAnimationEnd),
                this,
                patchRedirect,
                false,
                23822
            ).isSupported
        ) {
            return
        }
        val context = rootView.context

        // Only one reward overlay per rootView: if one is still attached, this call returns
        // without showing anything and without calling onAnimationEnd.
        if (rootView.findViewById<View>(R.id.rewardStarsAnimRoot) != null) {
            return
        }

        // With attachToRoot true, inflate returns rootView rather than the new layout, so the root
        // is looked up again by id below.
        LayoutInflater.from(context).inflate(R.layout.anim_reward_stars, rootView, true)

        rootView.findViewById<View>(R.id.rewardStarsAnimRoot)?.also { root ->
            val bg = root.findViewById<View>(R.id.rewardAnimBg)
            val bgInAnimator = ObjectAnimator.ofFloat(bg, View.ALPHA, 0F, 1F).apply {
                duration = 150
            }
            // Fades the whole inflated root, not just bg, to transparent; it is started from the
            // update listener once the frame reaches 200.
            val bgOutAnimator = ObjectAnimator.ofFloat(root, View.ALPHA, 1F, 0F).apply {
                duration = 150
            }

            val lottieView = root.findViewById<LottieAnimationView>(R.id.rewardStarsAnimView)

            val starAnimRes = when (starCount) {
                ShakeCount.THREE -> R.raw.reward_3_stars
                ShakeCount.FIVE -> R.raw.reward_5_stars
            }
            // The raw resource is parsed with Gson as UTF-8, and use closes the stream; toString
            // then turns the JsonObject back into the JSON string that fromJsonString takes.
            val starAnimJson = context.resources
                .openRawResource(starAnimRes)
                .use {
                    Gson().fromJson(
                        InputStreamReader(it, Charset.forName("UTF-8")),
                        JsonObject::class.java
                    )
                }
            val jsonAnimation = starAnimJson.toString()

            // A null cache key keeps this composition out of Lottie's composition cache, so the
            // raw resource is parsed again on every call.
            LottieCompositionFactory.fromJsonString(jsonAnimation, null).addListener(object : LottieListener<LottieComposition> {
                override fun onResult(composition: LottieComposition) {
                    applyComposition(composition)
                }

                // Order matters here: composition and image folder first, then listeners, then
                // playAnimation, so onAnimationStart fires with the listeners already attached.
                fun applyComposition(composition: LottieComposition) {
                    if (PatchProxy.proxy(
                            arrayOf(composition),
                            this,
                            patchRedirect,
                            false,
                            23837
                        ).isSupported
                    ) {
                        return
                    }
                    lottieView.setComposition(composition)
                    // Image assets referenced by the composition are loaded from the reward_stars
                    // folder of the app assets.
                    lottieView.imageAssetsFolder = "reward_stars"
                    // Clears any animator listeners left on the view so only the one added below
                    // reacts to start and end.
                    lottieView.removeAllAnimatorListeners()
                    lottieView.addAnimatorUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                        override fun onAnimationUpdate(animation: ValueAnimator?) {
                            if (PatchProxy.proxy(
                                    arrayOf(animation),
                                    this,
                                    patchRedirect,
                                    false,
                                    23838
                                ).isSupported
                            ) {
                                return
                            }
                            if (animation == null) {
                                return
                            }
                            // fade out the whole overlay near the end
                            if (lottieView.frame >= 200) {
                                // Removing itself means the fade-out starts once; otherwise every
                                // later frame at or past 200 would restart bgOutAnimator from full
                                // opacity.
                                lottieView.removeUpdateListener(this)
                                bgOutAnimator.start()
                            }
                        }
                    })
                    lottieView.addAnimatorListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                            if (PatchProxy.proxy(
                                    arrayOf(animation),
                                    this,
                                    patchRedirect,
                                    false,
                                    23840
                                ).isSupported
                            ) {
                                return
                            }
                            // bg is made visible before its alpha animation starts, so the fade
                            // from 0 to 1 can be seen.
                            bg.setVisible()
                            bgInAnimator.start()

                            eventTracker.play(7)
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            if (PatchProxy.proxy(
                                    arrayOf(animation),
                                    this,
                                    patchRedirect,
                                    false,
                                    23839
                                ).isSupported
                            ) {
                                return
                            }
                            // Removal is posted to rootView's message queue, so root is detached
                            // after Lottie finishes dispatching this end callback; onAnimationEnd
                            // then runs. Removing root also lets a later call inflate a new
                            // overlay.
                            rootView.post {
                                if (PatchProxy.proxy(
                                        arrayOf(),
                                        this,
                                        patchRedirect,
                                        false,
                                        23841
                                    ).isSupported
                                ) {
                                    return@post
                                }
                                rootView.removeView(root)
                                onAnimationEnd.invoke()
                            }
                        }

                        // Cancel and repeat are ignored; only a normal end removes the overlay and
                        // calls onAnimationEnd.
                        override fun onAnimationCancel(animation: Animator) {}

                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                    lottieView.playAnimation()
                }
            })
        }
    }

    /**
     * Shows the exchange result over rootView with the given photo drawn into the animation. The
     * overlay stays until close, continue or dress is tapped; onDismiss and onDress are optional.
     */
    fun showExchangeAnim(
        type: ExchangeType,
        photo: String,
        buildingName: String,
        rootView: ViewGroup,
        onDismiss: (() -> Unit)? = null,
        onDress: (() -> Unit)? = null,
    ) {
        if (PatchProxy.proxy(
                arrayOf(type, photo, buildingName, rootView, onDismiss, onDress),
                this,
                patchRedirect,
                false,
                23824
            ).isSupported
        ) {
            return
        }
        val context = rootView.context
        // As with the reward overlay, an exchange overlay already attached to rootView makes this
        // call a no-op.
        if (rootView.findViewById<View>(R.id.exchangeAnimRoot) != null) {
            return
        }
        LayoutInflater.from(context).inflate(R.layout.anim_mall_exchange, rootView, true)
        rootView.findViewById<View>(R.id.exchangeAnimRoot)?.also { root ->
            val closeIv = root.findViewById<View>(R.id.ivClose)
            // Close and continue both call onDismiss before removing root, so the callback runs
            // while the overlay is still attached.
            closeIv.setOnClickListener {
                if (PatchProxy.proxy(
                        arrayOf(it),
                        this,
                        patchRedirect,
                        false,
                        23826
                    ).isSupported
                ) {
                    return@setOnClickListener
                }
                onDismiss?.invoke()
                rootView.removeView(root)
            }
            val continueTv = root.findViewById<View>(R.id.txtContinue)
            continueTv.setOnClickListener {
                if (PatchProxy.proxy(
                        arrayOf(it),
                        this,
                        patchRedirect,
                        false,
                        23827
                    ).isSupported
                ) {
                    return@setOnClickListener
                }
                onDismiss?.invoke()
                rootView.removeView(root)
            }
            val dressTv = root.findViewById<TextView>(R.id.txtDress)
            dressTv.setOnClickListener {
                if (PatchProxy.proxy(
                        arrayOf(it),
                        this,
                        patchRedirect,
                        false,
                        23828
                    ).isSupported
                ) {
                    return@setOnClickListener
                }
                // Dress calls onDress instead of onDismiss, so onDismiss does not run on this
                // path.
                onDress?.invoke()
                rootView.removeView(root)
            }

            // For EXCHANGE_SUCCESS the continue button is hidden and dress is relabeled;
            // EXCHANGE_BUILDING_SUCCESS keeps both buttons with the layout's own text.
            if (type == ExchangeType.EXCHANGE_SUCCESS) {
                continueTv.setGone()
                dressTv.text = context.getString(R.string.common_dress_right_now)
            }

            val tipsTv = root.findViewById<TextView>(R.id.txtTips)
            // buildingName is inserted into the exchange_success_tips string for both types.
            tipsTv.text = context.getString(R.string.exchange_success_tips, buildingName)
            val bg = root.findViewById<View>(R.id.animBg)
            val bgInAnimator = ObjectAnimator.ofFloat(bg, View.ALPHA, 0F, 1F).apply {
                duration = 150
            }

            val lottieView = root.findViewById<LottieAnimationView>(R.id.animView)

            // photo is treated as base64 PNG data and wrapped in a data URI; the decoded bitmap is
            // stretched to 600×600, and a null decode stays null through scale.
            val scaledBitmap = BitmapScaler.scale(
                BitmapUtils.decodeDataUri("data:image/png;base64,$photo"),
                600,
                600
            )

            // Lottie asks this delegate for each image asset by id. image_0 gets the scaled photo,
            // or pendant/img_0.webp when there is none, and image_2 to image_4 load fixed images.
            // Any other id, image_1 included, gets null.
            lottieView.setImageAssetDelegate(ImageAssetDelegate { asset ->
                val patch = PatchProxy.proxy(
                    arrayOf(asset),
                    this,
                    patchRedirect,
                    false,
                    23829
                )
                if (patch.isSupported) {
                    return@ImageAssetDelegate patch.result as Bitmap?
                }
                val bitmap: Bitmap?
                when (asset.id) {
                    "image_0" -> {
                        bitmap = scaledBitmap ?: BitmapUtils.loadBitmap(context, "pendant/img_0.webp")
                    }
                    "image_2" -> {
                        bitmap = BitmapUtils.loadBitmap(context, "pendant/img_2.png")
                    }
                    "image_3" -> {
                        bitmap = BitmapUtils.loadBitmap(context, "pendant/img_3.png")
                    }
                    "image_4" -> {
                        bitmap = BitmapUtils.loadBitmap(context, "pendant/img_4.png")
                    }
                    else -> {
                        bitmap = null
                    }
                }
                bitmap
            })
            // Each time a composition loads, null is passed to updateBitmap for image_0 and
            // image_1.
            lottieView.addLottieOnCompositionLoadedListener(object : LottieOnCompositionLoadedListener {
                override fun onCompositionLoaded(composition: LottieComposition) {
                    if (PatchProxy.proxy(
                            arrayOf(composition),
                            this,
                            patchRedirect,
                            false,
                            23831
                        ).isSupported
                    ) {
                        return
                    }
                    lottieView.updateBitmap("image_0", null as Bitmap?)
                    lottieView.updateBitmap("image_1", null as Bitmap?)
                }
            })
            // Only the start listener added below stays on the view; no end listener is added, and
            // the overlay is removed only through its buttons.
            lottieView.removeAllAnimatorListeners()

            lottieView.addAnimatorListener(object : AnimatorListenerDefaults {
                override fun onAnimationStart(animation: Animator) {
                    if (PatchProxy.proxy(
                            arrayOf(animation),
                            this,
                            patchRedirect,
                            false,
                            23832
                        ).isSupported
                    ) {
                        return
                    }
                    bg.setVisible()
                    bgInAnimator.start()

                    eventTracker.play(8)
                }
            })

            // once frame 165 is reached, play only from there on
            LottieProgressHelper.onFrameReached(lottieView, 165) { frame ->
                if (PatchProxy.proxy(
                        arrayOf<Any>(frame),
                        this,
                        patchRedirect,
                        false,
                        23836
                    ).isSupported
                ) {
                    return@onFrameReached
                }
                // With the minimum frame at 165, any later restart of the animation begins at 165
                // rather than at the first frame; Int.MAX_VALUE leaves the upper end open.
                lottieView.setMinAndMaxFrame(165, Int.MAX_VALUE)
            }
            lottieView.playAnimation()
        }
    }
}
