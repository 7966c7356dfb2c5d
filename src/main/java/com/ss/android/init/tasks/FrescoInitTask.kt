package com.ss.android.init.tasks

import com.bytedance.lego.init.task.InitTask
import com.facebook.drawee.backends.pipeline.Fresco
import com.dalridex.live.components.context.NpyApkConfigDelegate

class FrescoInitTask : InitTask() {
    override fun run() {
        Fresco.initialize(NpyApkConfigDelegate.context)
        com.facebook.fresco.animation.c.a_2.a(FrescoAnimationFactory)
    }

    object FrescoAnimationFactory : com.facebook.fresco.animation.d.c_2 {
        override fun a(
            resource: com.facebook.fresco.animation.a.a_2?,
            extra: Any?
        ): com.facebook.fresco.animation.d.a_2 {
            return com.facebook.fresco.animation.d.a_2(resource as com.facebook.fresco.animation.a.d_2?)
        }
    }
}
