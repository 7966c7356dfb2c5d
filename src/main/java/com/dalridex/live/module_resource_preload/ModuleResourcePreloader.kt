/*
 * Queues resource ids, sent as class or lesson ids depending on classType, either from a given
 * list or from positions near a scroll index. It fetches their module lists from the preload class
 * list API on the network scheduler and keeps each id's video modules as a PreloadResourceModel.
 * It then starts video preloads for items close to the current index. preloadResources fetches at
 * once and preloads every returned video through PreloadModelsAction. checkPreloadResources queues
 * ids from an outer ring of positions, fetches once scrollCounter reaches preloadSize, and
 * preloads videos for an inner ring. The pending queue and the fetched models are shared state,
 * and an id already queued or fetched is not queued again. Both calls do nothing while
 * "moduleResourcePreload" is in the downgrade feature list.
 */
package com.dalridex.live.module_resource_preload

import android.annotation.SuppressLint
import com.bytedance.npy_student_api.v1_preload_class_list.Pb_NpyStudentApiPreloadClassListV1.PreloadClassListV1Request
import com.bytedance.npy_student_api.v1_preload_class_list.Pb_NpyStudentApiPreloadClassListV1.PreloadClassListV1Response
import com.dalridex.live.api.StudentApiRx
import com.dalridex.live.module_resource_preload.video.VideoPreloader
import com.dalridex.live.settings_api.NpySettingsDelegate
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.threadpool.PrekScheduler
import io.reactivex.functions.Consumer
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.max
import kotlin.math.min

class ModuleResourcePreloader(
  private val classType: Int,
  val preloadSize: Int,
  private val preloadHelper: PreloadHelper
) {

  /**
   * Counts in-range ids checked since the last scroll-triggered fetch; reaching preloadSize starts
   * a fetch and resets it to zero.
   */
  private var scrollCounter: Int = 0
  /**
   * Ids waiting to be sent; an id leaves only when a successful response arrives for a request
   * that contained it.
   */
  private val preloadResourceIdList = CopyOnWriteArrayList<String>()

  /**
   * Built from successful responses; only ids whose class had at least one video module get a
   * model, so ids without videos can be queued again later.
   */
  private val resourceModels: MutableList<PreloadResourceModel> = CopyOnWriteArrayList()

  /**
   * preload model resources
   *
   * @param resList resource id list
   */
  fun preloadResources(resList: List<String>) {
    if (!isPreloadEnabled()) {
      return
    }
    resList.forEach {
      addResourceId(it)
    }

    if (preloadResourceIdList.size > 0) {
      // Fetches immediately, ignoring scrollCounter, and once the response arrives preloads every
      // not-yet-loaded video in all known models.
      preloadClassModuleResource(preloadResourceIdList.toList(), PreloadModelsAction)
    }
  }

  fun checkPreloadResources(index: Int) {
    if (!isPreloadEnabled()) {
      return
    }

    LogDelegator.d(TAG, "call checkPreloadModuleResource, index: $index")
    // preload module resources
    for (i in (preloadSize + 1) / 2 until (preloadSize + 1) / 2 + 2) {
      checkResourceId(index + i)
      checkResourceId(index - i)
    }

    // preload videos
    preloadVideoIfNeeded(index)
    // Inner ring gets video preloads: with preloadSize 5, the index itself plus offsets 1 and 2;
    // these only start if the id's model was already fetched.
    for (i in 1 until (preloadSize + 1) / 2) {
      preloadVideoIfNeeded(index + i)
      preloadVideoIfNeeded(index - i)
    }
  }

  private fun checkResourceId(index: Int) {
    LogDelegator.d(TAG, "call checkModuleResourceId, index: $index")
    if (index >= 0 && index < preloadHelper.getCount()) {
      addResourceId(preloadHelper.getResourceId(index))
      // Counted even when the id is already queued or fetched, so the counter follows scrolling,
      // not new ids.
      scrollCounter++
      checkFetchPreload()
    }
  }

  private fun addResourceId(s: String) {
    if (s.isEmpty()) {
      return
    }
    if (preloadResourceIdList.contains(s)) {
      return
    }
    // Ids already fetched with video modules are skipped.
    for (model in resourceModels) {
      if (model.resourceId == s) {
        return
      }
    }
    preloadResourceIdList.add(s)
    LogDelegator.d(TAG, "call addModuleResourceId, resId: $s, list.size: ${preloadResourceIdList.size}")
  }

  private fun checkFetchPreload() {
    LogDelegator.d(
      TAG,
      "call checkFetchPreload, preLoadResourceIdList.size=${preloadResourceIdList.size}, scrollCounter=${scrollCounter}"
    )
    if (preloadResourceIdList.size > 0 && scrollCounter >= preloadSize) {
      scrollCounter = 0

      // Zero only when preloadSize is zero or less; otherwise the request still sends the whole
      // queue, not size ids.
      val size = max(min(preloadResourceIdList.size, preloadSize), 0)
      if (size == 0) {
        return
      }

      preloadClassModuleResource(preloadResourceIdList.toList(), null)
    }
  }

  @SuppressLint("CheckResult")
  private fun preloadClassModuleResource(
    resList: List<String>,
    callback: ((List<PreloadResourceModel>) -> Unit)?
  ) {
    LogDelegator.d(TAG, "call preloadClassModuleResource")
    val request = PreloadClassListV1Request().apply {
      this.preloadClassType = classType
      // Other classType values set neither id list.
      if (this.preloadClassType == 1) {
        this.classIds = resList
      } else if (this.preloadClassType == 2) {
        this.lessonIds = resList
      }
    }
    StudentApiRx.getPreloadClassList()
      .invoke(request)
      .subscribeOn(PrekScheduler.network())
      .subscribe(object : Consumer<PreloadClassListV1Response> {
        override fun accept(response: PreloadClassListV1Response) {
          LogDelegator.d(
            TAG,
            "get preload class list succeed：${response.data}, thread: ${Thread.currentThread()}"
          )
          for (data in response.data.classList) {
            val videoModelList = mutableListOf<VideoPreloadModel>()
            for (module in data.moduleList) {
              // Only resType 4 and 2 modules are kept; other types are dropped.
              if (module.resType == 4 || module.resType == 2) {
                videoModelList.add(VideoPreloadModel(module.resType, module.resUri))
              }
            }
            if (videoModelList.isNotEmpty()) {
              resourceModels.add(
                PreloadResourceModel(
                  if (classType == 1) data.classId else data.lessonId,
                  videoModelList,
                  false
                )
              )
            }
          }
          // Both callers pass a snapshot of the queue, so only the ids that were sent are removed.
          preloadResourceIdList.removeAll(resList)
          // Passes all models known so far, not only this response's, so PreloadModelsAction
          // relies on hasLoaded to avoid repeats.
          callback?.invoke(resourceModels.toList())
        }
      }, PreloadErrorHandler)
  }

  private fun preloadVideoIfNeeded(index: Int) {
    LogDelegator.d(TAG, "call preloadVideoIfNeeded, index: $index")
    try {
      if (index < 0 || index >= preloadHelper.getCount()) {
        return
      }
      val id = preloadHelper.getResourceId(index)
      val preloadModel = resourceModels.firstOrNull { it.resourceId == id }
      // No model means the id is not fetched yet or had no videos, so nothing happens.
      preloadModel?.let {
        if (it.hasLoaded) {
          return
        }
        it.videoModelList.forEach { model ->
          if (model.resType == 2) {
            VideoPreloader.preloadByVid(model.resUri)
          } else if (model.resType == 4) {
            VideoPreloader.preloadByUrl(model.resUri)
          }
        }
        // Set after issuing the preloads so later scroll checks and PreloadModelsAction skip this
        // model.
        it.hasLoaded = true
      }
    } catch (e: Exception) {
      // Exceptions from the helper or VideoPreloader are printed and swallowed so they do not
      // propagate from the scroll check.
      e.printStackTrace()
    }
  }

  object PreloadModelsAction : (List<PreloadResourceModel>) -> Unit {
    override fun invoke(modelList: List<PreloadResourceModel>) {
      for (model in modelList) {
        if (!model.hasLoaded) {
          model.videoModelList.forEach {
            if (it.resType == 2) {
              VideoPreloader.preloadByVid(it.resUri)
            } else if (it.resType == 4) {
              VideoPreloader.preloadByUrl(it.resUri)
            }
          }
          model.hasLoaded = true
        }
      }
    }
  }

  object PreloadErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable) {
      // Failures are only logged; the sent ids stay queued and go out again with the next fetch.
      LogDelegator.d(TAG, "get preload class list failed：${t.message}")
    }
  }

  private fun isPreloadEnabled(): Boolean {
    // Checked at the start of both public calls, so a downgrade stops new queueing, fetching and
    // video preloads from them.
    return !NpySettingsDelegate.downgrade.feature_list.contains("moduleResourcePreload")
  }

  companion object {
    private var TAG = "NPYModuleResourcePreloader"
  }
}
