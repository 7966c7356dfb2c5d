/*
 * Drives the calculation-breakthrough home screen: it loads the checkpoint list, groups the sorted
 * checkpoints into at most three scenes by each background config's order range, and marks the
 * checkpoint to continue from. fetchList passes the response through convertData and stores the
 * scenes, the current checkpoint and scene indexes, and the items and config of the shown scene in
 * state. selectScene and selectSceneAndReport switch the shown scene from sceneList.
 * reportCurrent, onButtonClick and selectScene send analytics counts worked out from that state by
 * getPassedCount and getSceneOrderCount. Background sound follows the screen lifecycle: resume
 * does nothing until start has run, and stop releases the player.
 */
package com.dalridex.live.calculate.viewmodel

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon.Checkpoint
import com.bytedance.npy_student_api.v1_get_checkpoint_list.Pb_NpyStudentApiGetCheckpointListV1.BackgroundConfig
import com.bytedance.npy_student_api.v1_get_checkpoint_list.Pb_NpyStudentApiGetCheckpointListV1.GetCheckpointListV1Request
import com.dalridex.live.api.GET_CALCULATE_HOME_LIST
import com.dalridex.live.calculate.R
import com.dalridex.live.monitor.ChallengeListLoadLogger
import com.dalridex.live.monitor.ClickCalculateBreakThroughEventHelper
import com.dalridex.live.monitor.EnterCalculationBreakthroughEventHelper
import com.dalridex.live.sound.SoundManager
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.threadpool.PrekScheduler
import com.ss.android.ex.error.getErrorMsg
import com.ss.android.ex.error.getErrorNo
import com.ss.android.ex.ui.mvrx.core.BaseMvRxViewModel

class CalculateHomeViewModel(initialState: CalculateHomeState) : BaseMvRxViewModel<CalculateHomeState>(initialState) {

    /**
     * Set by start and cleared by stop, so resume only restarts sound between those calls; pause
     * is not gated by it.
     */
    private var started = false

    /**
     * Unlocked stone images are cycled by an item's index within its scene, so index 5 gets the
     * second image (5 % 4 = 1).
     */
    private val stoneDrawables = listOf(
        R.drawable.calculate_home_item_stone_1,
        R.drawable.calculate_home_item_stone_2,
        R.drawable.calculate_home_item_stone_3,
        R.drawable.calculate_home_item_stone_4,
    )

    fun start() {
        // Starts looping playback of sound 11 and marks the screen as started so later resume
        // calls take effect.
        soundManager.play(11, loop = true)
        started = true
    }

    fun resume() {
        if (!started) {
            return
        }
        soundManager.resume()
    }

    fun pause() {
        soundManager.pause()
    }

    fun stop() {
        started = false
        // Playback is stopped before the player is released.
        soundManager.stop()
        soundManager.release()
    }

    private val soundManager = SoundManager()

    fun fetchList() = withState { state ->
        val observable = GET_CALCULATE_HOME_LIST(GetCheckpointListV1Request())
            .subscribeOn(PrekScheduler.network())
        // Each async result reaches this reducer, and the copy it returns becomes the new state.
        executeSafe(observable) { async ->
            when (async) {
                is Success -> {
                    val data = async()!!.data
                    // Returns the current item index, its scene index and the scenes; both indexes
                    // are -1 when none of the first three scenes holds a checkpoint.
                    val result = convertData(data.checkpointList, data.configList)
                    val currentPos = result.first
                    val currentScenePos = result.second
                    val scene = result.third
                    // A selectedScenePos of -1 means no scene has been picked yet, so the scene
                    // holding the current checkpoint is shown. With no scene holding a checkpoint
                    // (currentScenePos -1) there is no scene to show: no items, the default config.
                    val items =
                        scene.getOrNull(if (state.selectedScenePos == -1) currentScenePos else selectedScenePos)?.itemList ?: emptyList()
                    val config =
                        scene.getOrNull(if (state.selectedScenePos == -1) currentScenePos else selectedScenePos)?.config ?: BackgroundConfig()

                    // Compares item indexes only, which restart at 0 in each scene: 3 to 4 gives
                    // true, while item 9 of scene 0 to item 0 of scene 1 gives false.
                    val positiveFeedback = currentPos > state.currentPos
                    reportCurrent()
                    LogDelegator.i(
                        TAG, "fetchList $currentPos,${state.currentPos},$positiveFeedback, " +
                                "$currentScenePos, ${state.selectedScenePos}"
                    )

                    // 挑战列表加载监控
                    ChallengeListLoadLogger.logChallengeListLoad(0, "", 1)

                    // A moved checkpoint or scene replaces the scene list and config and sets
                    // walk; selectedScenePos is left as it was.
                    if (state.currentPos != currentPos || state.currentScenePos != currentScenePos) {
                        copy(
                            currentPos = currentPos,
                            currentScenePos = currentScenePos,
                            walk = positiveFeedback,
                            response = async,
                            curItemList = items,
                            curConfig = config,
                            sceneList = scene
                        )
                    } else {
                        // With an unchanged position and scene, the scene list, config and
                        // selection are kept and only the items are refreshed.
                        copy(response = async, curItemList = items)
                    }
                }
                else -> {
                    // Loading and other non-success results also land here; only a Fail is sent to
                    // the load monitor, with 0 as the last argument where success passes 1.
                    if (async is Fail) {
                        ChallengeListLoadLogger.logChallengeListLoad(
                            async.getErrorNo(),
                            async.getErrorMsg(),
                            0
                        )
                    }
                    copy(response = async)
                }
            }
        }
    }

    /**
     * Ignores the scene already shown and any index past sceneList; the click event carries the
     * counts and scene name of the scene shown before the switch, because it is logged before
     * setState.
     */
    fun selectScene(scenePos: Int) = withState { state ->
        if (scenePos != state.selectedScenePos && scenePos < state.sceneList.size) {
            LogDelegator.i(TAG, "updateSelectedScene $scenePos")
            // 点击下一个场景，上报下一场景点击数据
            val passedCount = getPassedCount(state)
            val total = getSceneOrderCount(state)
            ClickCalculateBreakThroughEventHelper.logClickCalculationBreakthroughButton(
                button = "next_scene",
                maxBarrierCnt = passedCount,
                sceneName = state.curConfig.name,
                totalBarrierCnt = total.toInt()
            )
            // Clears walk and takes the items and config straight from the chosen scene.
            setState {
                copy(
                    selectedScenePos = scenePos,
                    walk = false,
                    curItemList = state.sceneList[scenePos].itemList,
                    curConfig = state.sceneList[scenePos].config
                )
            }
        }
    }

    /**
     * Makes the same switch as selectScene but logs an enter event through reportCurrent instead
     * of a button click.
     */
    fun selectSceneAndReport(scenePos: Int) = withState { state ->
        if (scenePos != state.selectedScenePos && scenePos < state.sceneList.size) {
            LogDelegator.i(TAG, "updateSelectedScene $scenePos")
            reportCurrent()
            setState {
                copy(
                    selectedScenePos = scenePos,
                    walk = false,
                    curItemList = state.sceneList[scenePos].itemList,
                    curConfig = state.sceneList[scenePos].config
                )
            }
        }
    }

    /**
     * Logs an enter event with the passed count, the shown scene's name and its order span.
     */
    private fun reportCurrent() = withState { state ->
        val passedCount = getPassedCount(state)
        val total = getSceneOrderCount(state)
        EnterCalculationBreakthroughEventHelper.logEnterCalculationBreakthrough(
            maxBarrierCnt = passedCount,
            sceneName = state.curConfig.name,
            totalBarrierCnt = total.toInt()
        )
    }

    /**
     * Logs a click on the named button with the same counts and scene name that reportCurrent
     * uses.
     */
    fun onButtonClick(btnName: String) = withState { state ->
        val passedCount = getPassedCount(state)
        val total = getSceneOrderCount(state)
        ClickCalculateBreakThroughEventHelper.logClickCalculationBreakthroughButton(
            button = btnName,
            maxBarrierCnt = passedCount,
            sceneName = state.curConfig.name,
            totalBarrierCnt = total.toInt()
        )
    }

    /**
     * The number of orders the shown config spans, ends included: minOrder 1 and maxOrder 20 give
     * 20, whether or not every order has a checkpoint.
     */
    private fun getSceneOrderCount(state: CalculateHomeState) =
        1 + state.curConfig.maxOrder - state.curConfig.minOrder

    /**
     * Counts passed checkpoints in the shown scene. With the current checkpoint at item 3 of scene
     * 1, showing scene 0 with 10 items gives 10, scene 1 gives 4, and scene 2 gives 0.
     */
    private fun getPassedCount(state: CalculateHomeState): Int {
        // A selection of -1 means the scene holding the current checkpoint is shown.
        val tempPos = if (state.selectedScenePos == -1) state.currentScenePos else state.selectedScenePos
        return when {
            state.currentScenePos > tempPos -> {
                state.sceneList[tempPos].itemList.size
            }

            state.currentScenePos == tempPos -> {
                // When both scene indexes are -1 because there are no checkpoints, this gives -1 +
                // 1 = 0.
                state.currentPos + 1
            }

            else -> 0
        }
    }

    private fun convertData(
        list: List<Checkpoint>,
        configList: List<BackgroundConfig>,
    ): Triple<Int, Int, List<CalculateHomeScene>> {
        val result = arrayListOf<CalculateHomeScene>()
        // Sorting by order makes item index i within a scene follow checkpoint order.
        val checkList = list.sortedWith(compareBy { it.order })

        // 记录当前解锁关卡位置
        var scenePosition = -1
        // Overwritten by every current checkpoint met, so the last one in order across the first
        // three scenes wins.
        var itemPosition = -1

        // 是否都通关了
        var allPassed = true

        // configList order gives the scene indexes. Configs after the third are skipped, so
        // checkpoints outside their ranges never appear and never affect allPassed, and a
        // checkpoint inside two overlapping ranges appears in both scenes.
        configList.forEachIndexed { index, config ->
            // 只处理前三个场景
            if (index > 2) {
                return@forEachIndexed
            }
            val itemList = arrayListOf<CalculateHomeItemData>()
            checkList.filter {
                isInSceneRange(it.order, config)
            }.forEachIndexed { i, checkpoint ->
                var isCurrent = false
                // Defaults describe a locked checkpoint. A current one keeps the lock colors and
                // startCount -1 but gets a stone; an unlocked one gets its stars, the unlock
                // colors and a stone.
                var backgroundColor = R.color.calculate_home_item_color_lock
                var startCount = -1
                var stone = R.drawable.calculate_home_item_stone_lock
                var textColor = R.color.calculate_home_item_text_color_lock
                // Current is tested first because a current checkpoint is also unlocked.
                when {
                    isCurrent(checkpoint) -> {
                        isCurrent = true
                        scenePosition = index
                        itemPosition = i
                        stone = stoneDrawables[i % stoneDrawables.size]
                    }
                    isUnlocked(checkpoint) -> {
                        startCount = checkpoint.star.toInt()
                        backgroundColor = R.color.calculate_home_item_color_unlock
                        stone = stoneDrawables[i % stoneDrawables.size]
                        textColor = R.color.calculate_home_item_text_color_unlock
                    }
                }
                // Stays true only if every placed checkpoint has passStatus 1, and also stays true
                // when nothing is placed.
                if (allPassed) {
                    if (!isPassed(checkpoint)) {
                        allPassed = false
                    }
                }
                itemList.add(
                    CalculateHomeItemData(
                        checkpoint, isCurrent,
                        startCount, backgroundColor, stone, textColor
                    )
                )

            }
            result.add(CalculateHomeScene(itemList, config))
        }

        // 找不到可以解锁的关卡，定位到第一个有关卡的场景，第0关
        if (!allPassed && scenePosition == -1) {
            // Reached when some placed checkpoint is unpassed but none is unlocked and unpassed.
            // That checkpoint sits in a scene, so indexOfFirst finds a non-empty scene, whose
            // first item is rebuilt as current with lock colors, no stars and the first stone.
            LogDelegator.e(TAG, "can not find last unlock checkpoint !!!")
            scenePosition = result.indexOfFirst { it.itemList.isNotEmpty() }
            itemPosition = 0
            val data = result[scenePosition]
            val lastCheckpoint = data.itemList[itemPosition]
            val item = CalculateHomeItemData(
                lastCheckpoint.checkpoint,
                true,
                -1,
                R.color.calculate_home_item_color_lock,
                stoneDrawables[0],
                R.color.calculate_home_item_text_color_lock
            )
            (data.itemList as MutableList<CalculateHomeItemData>).removeAt(0)
            // itemList was built as an ArrayList above, so the cast holds; inserting at 0 puts the
            // rebuilt item back in place.
            data.itemList.add(0, item)
        } else if (allPassed && result.any { it.itemList.isNotEmpty() }) {
            // 都已经通过了，定位到最后一个有关卡的场景的最后一关
            scenePosition = result.indexOfLast { it.itemList.isNotEmpty() }
            // With every checkpoint passed, the last item of the last non-empty scene is rebuilt
            // as current, keeping its stars but using the lock colors.
            val data = result[scenePosition]
            itemPosition = data.itemList.size - 1
            val lastCheckpoint = data.itemList[itemPosition]
            val item = CalculateHomeItemData(
                lastCheckpoint.checkpoint,
                true,
                lastCheckpoint.starCount,
                R.color.calculate_home_item_color_lock,
                stoneDrawables[itemPosition % stoneDrawables.size],
                R.color.calculate_home_item_text_color_lock
            )
            (data.itemList as MutableList<CalculateHomeItemData>).removeAt(itemPosition)
            // Appending restores the rebuilt item to the index it was removed from.
            data.itemList.add(item)
            LogDelegator.i(TAG, "convertData, all passed and position to last")
        }
        LogDelegator.i(TAG, "convertData, currentPos = $itemPosition, currentScenePos = $scenePosition")
        // With no checkpoint in the first three scenes, both indexes stay -1 and the scenes hold
        // empty item lists.
        return Triple(itemPosition, scenePosition, result)
    }

    /**
     * True when lockStatus is 1 and passStatus is not 1.
     */
    private fun isCurrent(checkpoint: Checkpoint) = isUnlocked(checkpoint) && !isPassed(checkpoint)
    /**
     * Both ends of the range are included.
     */
    private fun isInSceneRange(order: Long, config: BackgroundConfig) = config.minOrder <= order &&
            order <= config.maxOrder
    fun isUnlocked(c: Checkpoint) = c.lockStatus == 1
    private fun isPassed(checkpoint: Checkpoint) = checkpoint.passStatus == 1

    companion object {
        private const val TAG = "CalculateHome"
    }
}
