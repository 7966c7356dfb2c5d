package com.ss.android.init.tasks

import com.bytedance.lego.init.task.InitTask
import com.facebook.drawee.backends.pipeline.Fresco
import com.dalridex.live.components.context.NpyApkConfigDelegate

class FrescoInitTask : InitTask() {
    override fun run() {
        // BDFrescoInitTask set the pipeline up at the app's start; a second initialize would drop
        // its network fetcher, listeners and disk cache.
        if (!Fresco.hasBeenInitialized()) Fresco.initialize(NpyApkConfigDelegate.context)
        com.facebook.fresco.animation.drawable.AnimatedDrawableFactories.setFactory(FrescoAnimationFactory)
    }

    object FrescoAnimationFactory : com.facebook.fresco.animation.drawable.AnimatedDrawableFactory {
        override fun create(
            resource: com.facebook.fresco.animation.backend.AnimationInformation?,
            extra: Any?
        ): com.facebook.fresco.animation.drawable.AnimatedDrawable2 {
            return com.facebook.fresco.animation.drawable.AnimatedDrawable2(resource as com.facebook.fresco.animation.backend.AnimationBackend?)
        }
    }
}
