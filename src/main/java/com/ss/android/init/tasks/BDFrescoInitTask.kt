/*
 * Builds a Fresco image pipeline configuration and initializes Fresco with it. initFrescoPipeline
 * first sets request listeners, the TTNet network fetcher, downsampling and experiment flags on a
 * builder. It then changes shared settings outside the builder: pipeline strategy, progressive
 * rendering, the statistics callback, retry timeouts and the registry listener. Next it hands the
 * builder to an optional BDFrescoInitTaskHook before building. Disk cache events go to
 * ImageListenerRegistry, the same registry FrescoImageListener is added to, and image statistics
 * reach CoreMonitor through ImageMonitorListener.
 */
package com.ss.android.init.tasks

import com.bytedance.framwork.core.monitor.CoreMonitor
import com.bytedance.lego.init.task.InitTask
import com.bytedance.mpaas.app.MpaasApplication
import com.bytedance.mpaas.log.MpaasLog
import com.bytedance.mpaas.service.MpaasServices
import com.bytedance.mpaas.monitor.MpaasMonitor
import com.bytedance.ttnet.metrics.TTNetMetrics
import com.facebook.cache.disk.DiskCacheConfig
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.optimize.statistics.ImageRequestListener
import com.optimize.statistics.StatisticsCallback
import com.optimize.statistics.StatisticsManager
import com.bytedance.flutter.frescoadapter.FrescoAdapter
import com.ss.android.image.ImageListenerRegistry
import org.json.JSONObject

class BDFrescoInitTask : InitTask() {
    override fun run() {
        MpaasLog.info("", "BDFrescoInitTask start")
        initFrescoPipeline()
        MpaasLog.info("", "BDFrescoInitTask end")
    }

    private fun initFrescoPipeline() {
        // May be null. Each hook call below uses ?., so a missing hook skips before, after and the
        // monitor record.
        val hook = MpaasServices.getService(BDFrescoInitTaskHook::class.java)
        val listeners = HashSet<com.facebook.imagepipeline.listener.RequestListener>()
        listeners.add(ImageRequestListener())
        val builder = ImagePipelineConfig
            .newBuilder(MpaasApplication.mainApplication)
            .setRequestListeners(listeners)
            .setNetworkFetcher(com.facebook.net.TTNetNetworkFetcher())
            .setDownsampleEnabled(true)
            .experiment()
            .setBitmapPrepareToDraw(true, 0, Integer.MAX_VALUE, true)
            .experiment()
            .setWebpSupportEnabled(true)
            .experiment()
            .setUseDownsampligRatioForResizing(true)
        // From here to the disk cache setup, the calls change shared state outside the builder.
        // hook.before only receives the builder, so it cannot revert these through it.
        com.facebook.imagepipeline.core.PipelineStrategy
            .use(com.facebook.imagepipeline.core.PipelineStrategy.PRESET)
        val requestConfig = ImagePipelineConfig.getDefaultImageRequestConfig()
        requestConfig.isProgressiveRenderingEnabled = true
        StatisticsManager.register(ImageMonitorListener())
        configureNetworkTimeouts()
        ImageListenerRegistry.getInstance()
            .addListener(FrescoImageListener())
        builder.setMainDiskCacheConfig(
            DiskCacheConfig
                .newBuilder(MpaasApplication.mainApplication)
                .setCacheEventListener(ImageListenerRegistry.getInstance())
                .build()
        )
        // Runs after every default is set and before build, so anything the hook sets on the
        // builder overrides the values above.
        hook?.before(builder)
        Fresco.initialize(
            MpaasApplication.mainApplication,
            builder.build()
        )
        hook?.after()
        // Records the hook class name only when a hook was found, and only after Fresco.initialize
        // has returned.
        hook?.let { MpaasMonitor.record(BDFrescoInitTaskHook::class.java.name) }
    }

    /**
     * Low-network timeouts are 3000, 5000 and 15000. Middle-network timeouts are 5000, 10000 and
     * 20000. Each middle entry is at least as large as the matching low entry.
     */
    fun configureNetworkTimeouts() {
        val timeoutsLowNetwork = ArrayList<Int?>()
        timeoutsLowNetwork.add(3 * 1000)
        timeoutsLowNetwork.add(5 * 1000)
        timeoutsLowNetwork.add(15 * 1000)
        val timeoutsMiddleNetwork = ArrayList<Int?>()
        timeoutsMiddleNetwork.add(5 * 1000)
        timeoutsMiddleNetwork.add(10 * 1000)
        timeoutsMiddleNetwork.add(20 * 1000)
        com.facebook.net.RetryTimeouts.getInstance().setTimeouts(
            timeoutsLowNetwork,
            timeoutsMiddleNetwork
        )
    }

    class ImageMonitorListener : StatisticsCallback {
        override fun onEvent(
            resultSuccess: Boolean,
            imagePath: String?,
            jsonObject: JSONObject?
        ) {
            // Sends the JSON payload as image_monitor_v2 whether or not the request succeeded;
            // resultSuccess and imagePath are not read.
            CoreMonitor.send("image_monitor_v2", jsonObject)
        }

        override fun onEvent(
            decodeTime: Long,
            resultSize: Long,
            width: String?,
            metrics: TTNetMetrics?,
            throwable: Throwable?,
            jsonObject: JSONObject?
        ) {

        }
    }

    /**
     * Passes each disk cache add or remove event, possibly null, straight to the FrescoAdapter
     * delegate.
     */
    class FrescoImageListener : ImageListenerRegistry.ImageListener {
        override fun onAdd(imageInfo: com.facebook.cache.common.CacheEvent?) {
            FrescoAdapter.getInstance().delegate.onAdd(imageInfo)
        }

        override fun onRemove(imageInfo: com.facebook.cache.common.CacheEvent?) {
            FrescoAdapter.getInstance().delegate.onRemove(imageInfo)
        }
    }
}
