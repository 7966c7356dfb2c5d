/*
 * Hosts embedded cards, each keyed by a card id with its own CardInfo record holding the
 * container, observer, launched instance, host bridge, playback wrapper and message observers.
 * addObserver must run first because it creates the CardInfo and the bridge; openCard then stores
 * the container only on an existing record and launches the card with a query built from the
 * classroom config. Calls from a card arrive through the bridge and are routed by method name to
 * room, rtc, message and playback handlers, or forwarded to the card's observer. Native events
 * reach a card through callMethod, which needs the instance stored in onLaunchFinish, and
 * releaseCard tears the card down, posting the final container work to the view thread.
 */
package com.edu.classroom.card

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.net.TrafficStats
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.bytedance.bdp.app.onecard.launch.OneCardAppInstance
import com.bytedance.bdp.app.onecard.launch.OneCardStartUpParam
import com.bytedance.bdp.bdlynxapi.BDLynxHostBridge
import com.bytedance.bdp.bdlynxapi.BDLynxHostBridgeProxy
import com.bytedance.bdp.bdlynxapi.BDLynxHostCallback
import com.bytedance.bdp.bdlynxapi.SchemaCallback
import com.bytedance.bdp.bdpbase.core.BdpAppStatusListener
import com.bytedance.bdp.bdpbase.core.BdpError
import com.bytedance.bdp.bdpbase.core.IBdpAppInstance
import com.bytedance.bdp.bdpbase.core.container.BdpAppContainer
import com.bytedance.bdp.bdpplatform.BdpAppLauncher
import com.bytedance.news.common.settings.internal.GlobalConfig
import com.bytedance.news.common.settings.internal.LocalCache
import com.edu.classroom.IApertureController
import com.edu.classroom.IValidStreamManager
import com.edu.classroom.base.applog.IAppLog
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.di.ClassroomUiScope
import com.edu.classroom.base.ntp.RealTime
import com.edu.classroom.base.player.PlayerException
import com.edu.classroom.base.sdkmonitor.ESDKMonitor
import com.edu.classroom.base.utils.DeviceUtils
import com.edu.classroom.card.api.CardObserver
import com.edu.classroom.card.api.ICompManager
import com.edu.classroom.card.api.IRoomCardManager
import com.edu.classroom.card.api.RoomCardConstant
import com.edu.classroom.card.comp.EduCompFactory
import com.edu.classroom.handler.PlayStatusHandler
import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.message.MessageObserver
import com.edu.classroom.playback.PlayStatusWrapper
import com.edu.classroom.room.RoomEnvStatisticsListener
import com.edu.classroom.room.RoomEventListener
import com.edu.classroom.room.RoomLifecycleListener
import com.edu.classroom.room.RoomManager
import com.edu.classroom.room.module.ClassroomStatus
import com.edu.classroom.room.module.EnterRoomInfo
import com.edu.classroom.room.statistics.IRoomEnvStatisticsManager
import com.edu.classroom.rtc.api.OnerExtraLog
import com.edu.classroom.rtc.api.UserStream
import com.lynx.react.bridge.JavaOnlyArray
import com.ss.android.agilelogger.ALog
import com.tt.miniapphost.schema.PrioritizedSchema
import edu.drariza.common.ClientType
import edu.drariza.common.Fsm
import edu.drariza.common.UserState
import io.reactivex.Completable
import java.net.URLDecoder
import java.net.URLEncoder
import javax.inject.Inject
import org.json.JSONObject

@ClassroomUiScope
class RoomCardManagerImpl: IRoomCardManager {

  /**
   * State for one card; releaseCard nulls observer, hostCallback and oneCardInstance but leaves
   * the container and the observers map in place.
   */
  class CardInfo{
    /**
     * Set by openCard; while it is non-null, another openCard for the same id returns false.
     */
    var container: ViewGroup? = null
    var observer: CardObserver? = null
    /**
     * Filled in onLaunchFinish; until then callMethod sends nothing to this card.
     */
    var oneCardInstance: OneCardAppInstance? = null
    /**
     * Built in addObserver and handed to the launcher in openCard, so the card's bridge calls land
     * in it.
     */
    var hostCallback: BDLynxHostBridge? = null
    /**
     * Created once by setupPlayStatusListener and kept afterwards, including after it is stopped.
     */
    var playStatusWrapper: PlayStatusWrapper? = null
    /**
     * Keyed by message type, so each type has at most one dispatcher observer per card.
     */
    val observers: MutableMap<String, MessageObserver<Any?>> = mutableMapOf()
  }
    
  /**
   * Injected fields may stay uninitialized; most uses below first check ::field.isInitialized.
   */
  @Inject
  lateinit var messageDispatcher: MessageDispatcher

  @Inject
  lateinit var roomManager: RoomManager
  
  @Inject
  lateinit var appLog: IAppLog

  @Inject
  lateinit var playStatusHandler: PlayStatusHandler

  /**
   * Used in registerRoomListeners without an isInitialized check; if it throws there, openCard's
   * catch absorbs it and the launch still proceeds.
   */
  @Inject
  lateinit var roomEnvStatisticsManager: IRoomEnvStatisticsManager
      
  @Inject
  lateinit var clientType: ClientType

  @Inject
  lateinit var validStreamManager: IValidStreamManager
  @Inject
  lateinit var apertureController: IApertureController

  /**
   * Created in openCard with a null comp manager unless setCompManager already ran; the instance
   * is passed as launch state, so a replacement only affects cards opened later.
   */
  private var compFactory: EduCompFactory? = null
  
  private val tag = "RoomCardManagerImpl"
  /**
   * Card id to state; read by bridge callbacks, listeners and, through getCardInfos, by helpers
   * that hold the manager.
   */
  private val cardInfos = hashMapOf<String, CardInfo>()
  /**
   * Equals 300; it is read only through getTimeout.
   */
  private val timeout = 5 * 60L

    /**
     * Replaces any existing CardInfo for the id, which drops a stored container and observers map,
     * so a later openCard for that id is no longer refused.
     */
    override fun addObserver(cardId: String, observer: CardObserver) {
        cardInfos[cardId] = CardInfo().apply {
            this.observer = observer
            // The bridge captures cardId and observer, so every call it receives is handled for
            // this one card.
            hostCallback = object:BDLynxHostBridgeProxy() {
                override fun callHostMethodAsync(
                    activity: Activity?,
                    method: String,
                    json: JSONObject?,
                    callback: BDLynxHostCallback
                ) {
                    // Exact method names are matched first; anything else falls to the substring
                    // routing in the else branch.
                    when (method) {
                        "onResult" -> {
                            // Both "onResult" and "leavRoom" hand json to the observer and then
                            // release the card; "leavRoom" first requests leaving the room,
                            // subscribing without handlers.
                            observer.onResult(json)
                            releaseCard(cardId)
                        }
                        "leavRoom" -> {
                            if (::roomManager.isInitialized) {
                                roomManager.leaveRoom()?.subscribe()
                            }
                            observer.onResult(json)
                            releaseCard(cardId)
                        }
                        "realtime" -> {
                            val time = RealTime.now()
                            // Replies as {"realtime": value} with the current RealTime value.
                            callback.onSuccess(JSONObject().put("realtime", time))
                        }
                        "observeMsg" -> {
                            // optString returns an empty string for a missing key, so this null
                            // check only filters a null json.
                            val type = json?.optString("type")
                            if (type != null) {
                                observeMessage(cardId, type)
                            }
                        }
                        "removeObserveMsg" -> {
                            val type = json?.optString("type")
                            if (type != null) {
                                removeObserveMessage(cardId, type)
                            }
                        }
                        "registerPlayStatus" -> {
                            // Playback wrappers are only started in the "Playback" scene; other
                            // scenes ignore the request.
                            if (ClassroomConfig.get().scene == "Playback") {
                                setupPlayStatusListener(cardId)
                            }
                        }
                        "releasePlayStatusListener" -> {
                            removePlayStatusListener(cardId)
                        }
                        "onReady" -> {
                            cardInfos[cardId]?.observer?.onReady()
                        }
                        else -> {
                            // Matching uses contains, so a name with the token anywhere routes
                            // here, and "room_base_" is tested before "rtc_" and "show_toast".
                            if (method.contains("room_base_")) {
                                handleRoomBaseMethod(cardId, activity, method, json, callback)
                            } else if (method.contains("rtc_")) {
                                handleRtcMethod(cardId, activity, method, json, callback)
                            } else if (method.contains("show_toast")) {
                                // The toast work is posted to the container's thread; nothing
                                // happens if the card has no container.
                                cardInfos[cardId]?.container?.post(ShowToastRunnable(json, activity))
                            } else {
                                // Unrecognized methods go to the observer together with the
                                // callback, so the observer is the one that answers.
                                cardInfos[cardId]?.observer?.methodCall(activity, method, json, callback)
                            }
                        }
                    }
                }

                // The marker substring decides the sink and is removed from the event name before
                // it is logged.
                override fun reportAnalytic(eventName: String, eventData: JSONObject) {
                    if (eventName.contains("edu_alog")) {
                        ALog.i(eventName.replace("edu_alog", ""), eventData.toString())
                    } else if (eventName.contains("monitor_common")) {
                        ESDKMonitor.sendLog(eventName.replace("monitor_common", ""), eventData)
                    } else if (eventName.contains("monitor_event")) {
                        // category, metric and logExtra arrive as JSON text; an empty or missing
                        // value becomes null, and non-JSON text makes the JSONObject constructor
                        // throw.
                        ESDKMonitor.sendEvent(
                            eventName.replace("monitor_event", ""),
                            eventData.optString("category").let { if (it.isNullOrEmpty()) null else JSONObject(it) },
                            eventData.optString("metric").let { if (it.isNullOrEmpty()) null else JSONObject(it) },
                            eventData.optString("logExtra").let { if (it.isNullOrEmpty()) null else JSONObject(it) }
                        )
                    } else {
                        // Every value is copied as a string; for {"n": 3}, getString coerces the
                        // number, so the bundle gets "n" -> "3".
                        val bundle = Bundle()
                        eventData.keys().forEach { key ->
                            val value = eventData.getString(key)
                            bundle.putString(key, value)
                        }
                        // The event is dropped when no IAppLog was injected.
                        if (::appLog.isInitialized) {
                            appLog.onEvent(eventName, bundle)
                        }
                    }
                }

                override fun openSchema(
                    context: Context,
                    uri: Uri,
                    callback: SchemaCallback
                ) {
                    val schema = uri.toString()
                    // Only schemas starting with "sslocal" are accepted; among those, the checks
                    // run on the whole URI string, with "webview" tested first.
                    if (schema.startsWith("sslocal")) {
                        val url = uri.getQueryParameter("url")
                        if (uri.toString().contains("webview")) {
                            handleShowWebview(cardId, url)
                        } else if (uri.toString().contains("native")
                                || uri.toString().contains("microapp")
                                || uri.toString().contains("microgame")){
                            // The whole URI is passed on here, not the url query parameter used
                            // for webviews.
                            handleShowOneCard(cardId, uri.toString())
                        }
                        // Success is reported for any "sslocal" schema, even when neither branch
                        // above matched.
                        callback.onSuccess()
                    } else {
                        callback.onFail("bad schema")
                    }
                }
            }
        }
    }

  /**
   * Handles "rtc_" calls that need the aperture controller or the extra log; none of the known
   * branches replies through the callback.
   */
  private fun handleRtcMethod(cardId: String, activity: Activity?, method: String, json: JSONObject?, callback: BDLynxHostCallback) {
    when (method) {
      "rtc_displayResolution" -> {
        if (::apertureController.isInitialized) {
          // optInt gives 0 for a missing key, so {"viewWidth": 640} sets 640 x 0.
          val w = json?.optInt("viewWidth")
          val h = json?.optInt("viewHeight")
          if (json != null) apertureController.setDisplayResolution(w!!, h!!)
        }
      }
      "rtc_setToDefaultResolution" -> {
        if (::apertureController.isInitialized) apertureController.setToDefaultResolution()
      }
      "rtc_enableBeauty" -> {
        if (::apertureController.isInitialized && json != null) {
          val enable = json.optBoolean("enable")
          apertureController.enableBeauty(enable)
        }
      }
      "rtc_addExtRtcReportParams" -> {
        // The card's JSON is appended to the extra log as given.
        json?.also { OnerExtraLog.appendTo(json) }
      }
      else -> {
        cardInfos[cardId]?.observer?.methodCall(activity, method, json, callback)
      }
    }

  }

  /**
   * Device queries reply as {"data": value}; the stream-list update branch sends no reply.
   */
  private fun handleRoomBaseMethod(cardId: String, activity: Activity?, method: String, json: JSONObject?, callback: BDLynxHostCallback) {
      when (method) {
          "room_base_cpuusage" -> {
              // CPU usage is always answered with an empty string.
              callback.onSuccess(JSONObject().put("data", ""))
          }
          "room_base_memusage" -> {
              callback.onSuccess(JSONObject().put("data", RoomUtils.getMemoryUsagePercent(ClassroomConfig.get().context)))
          }
          "room_base_simoperator" -> {
              callback.onSuccess(JSONObject().put("data",
                  RoomUtils.getSimOperator(
                      ClassroomConfig.get().context
                  )
              ))
          }
          "room_base_rssi" -> {
              callback.onSuccess(JSONObject().put("data", RoomUtils.getWifiRssi(ClassroomConfig.get().context)))
          }
          "room_base_updatestreamwhite" -> {
              // old and new are null only when json is null; when a key is missing, optString
              // yields an empty string that is still passed on.
              val old = json?.optString("old")
              val new = json?.optString("new")
              if (::validStreamManager.isInitialized) {
                if (old != null) {
                  validStreamManager.removeValidStream(old)
                }
                if (new != null) {
                  validStreamManager.addValidStream(
                      UserStream(
                          new,
                    json?.optBoolean("audio") ?: true,
                    json?.optBoolean("video") ?: true
                      )
                  )
                }
              }
          }
          "room_base_txbytes" -> {
              // TrafficStats totals are device-wide counts since boot.
              callback.onSuccess(JSONObject().put("data", TrafficStats.getTotalTxBytes()))
          }
          "room_base_rxbytes" -> {
              callback.onSuccess(JSONObject().put("data", TrafficStats.getTotalRxBytes()))
          }
          else -> {
              cardInfos[cardId]?.observer?.methodCall(activity, method, json, callback)
          }
      }
  }
  
  private fun handleCardGoBack(cardId: String, view: View) {
    // The go-back work is posted to the container's thread with the manager and the view.
    cardInfos[cardId]?.container?.let { it.post(HandleCardGoBackRunnable(it, this, view)) }
  }

  /**
   * Stops the stored wrapper but keeps it in CardInfo; setupPlayStatusListener only creates and
   * starts a wrapper when none is stored.
   */
  private fun removePlayStatusListener(cardId: String) {
    if (::playStatusHandler.isInitialized) {
      cardInfos[cardId]?.playStatusWrapper?.also {
        playStatusHandler.onPlayStatusStop(it)
      }
    }
  }

  /**
   * Maps player callbacks to global card events named after each callback, with the callback
   * arguments pushed in order as params.
   */
  private fun setupPlayStatusListener(cardId: String) {
    if (cardInfos[cardId]?.playStatusWrapper == null){
      cardInfos[cardId]?.also {
        // Only assigned when a CardInfo exists, so an unknown card id gets no wrapper.
        cardInfos[cardId]?.playStatusWrapper = object : PlayStatusWrapper() {
          override fun onComplete() {
            val params = JavaOnlyArray()
            callMethod(cardId, "onComplete", params)
          }

          override fun onSpeedChanged(speed: Float) {
            val params = JavaOnlyArray()
            params.add(speed)
            callMethod(cardId, "onSpeedChanged", params)
          }

          override fun onPause() {
            val params = JavaOnlyArray()
            callMethod(cardId, "onPause", params)
          }

          // Buffering progress is not forwarded to the card.
          override fun onBufferingUpdate(percent: Int) {}

          override fun onPlay() {
            val params = JavaOnlyArray()
            callMethod(cardId, "onPlay", params)
          }

          override fun onError(error: PlayerException) {
            val params = JavaOnlyArray()
            params.add(error.what)
            params.add(error.extra)
            callMethod(cardId, "onError", params)
          }

          override fun onSeekStart(flag: Boolean) {
            // Only seek starts with flag true are forwarded.
            if (flag) {
              val params = JavaOnlyArray()
              params.add(flag)
              callMethod(cardId, "onSeekStart", params)
            }
          }

          override fun onSeekEnd(flag: Boolean, time: Long) {
            val params = JavaOnlyArray()
            params.add(flag)
            params.add(time)
            callMethod(cardId, "onSeekEnd", params)
          }

          override fun onPlayerInit(teacherId: String, state: Int, time: Long) {
            val params = JavaOnlyArray()
            params.add(teacherId)
            params.add(state)
            params.add(time)
            callMethod(cardId, "onPlayerInit", params)
          }
        }
      }
      
      // Inside the null-wrapper branch, so the handler is started only when a new wrapper was just
      // created.
      if(::playStatusHandler.isInitialized) {
        cardInfos[cardId]?.playStatusWrapper?.also {
          playStatusHandler.onPlayStatusStart(it)
        }
      }
    }
  }

  /**
   * Unregisters from the dispatcher but keeps the map entry, so a later observeMessage for the
   * same type finds it and registers nothing.
   */
  private fun removeObserveMessage(cardId: String, type: String) {
    if (::messageDispatcher.isInitialized) {
      cardInfos[cardId]?.observers?.get(type)?.also {
        messageDispatcher.removeObserver(it)
      }
    }
  }

  /**
   * Each payload is delivered as the event "fsm_<type>", for example "fsm_abc" for the type "abc",
   * with the bytes as the single parameter.
   */
  private fun observeMessage(cardId: String, messageType: String) {
    
    val exists = cardInfos[cardId]?.observers?.get(messageType)
    
    if (exists == null) {
      val observer: MessageObserver<Any?> = object : MessageObserver<Any?> {
        // Observers receive raw payloads; only ByteArray, Fsm and UserState values are forwarded,
        // and anything else is dropped.
        override val isRawData: Boolean
          get() = true

        override fun onMessage(message: Any?) {
          if (message != null) {
            if (message is ByteArray) {
              val params = JavaOnlyArray()
              params.add(message)
              callMethod(cardId, "fsm_$messageType", params)
            }
            
            if (message is Fsm) {
              // Decoded messages are re-encoded with their ADAPTER, so the card always gets bytes.
              val b = Fsm.ADAPTER.encode(message as Fsm?)
              val params = JavaOnlyArray()
              params.add(b)
              callMethod(cardId, "fsm_$messageType", params)
            }
            if (message is UserState) {
              val params = JavaOnlyArray()
              val b = UserState.ADAPTER.encode(message as UserState?)
              params.add(b)
              callMethod(cardId, "fsm_$messageType", params)
            }
          }
        }
      }
      // Stored even when the dispatcher is missing, which makes later calls for this type skip
      // registration.
      cardInfos[cardId]?.observers?.set(messageType, observer)
      if (::messageDispatcher.isInitialized) {
          messageDispatcher.registerObserver(messageType, observer)
      }
    }
  }
  
  private fun handleShowOneCard(cardId: String, url: String) {
    // Posted to the container's thread along with the manager, card id and full URI.
    cardInfos[cardId]?.container?.let { it.post(ShowOneCardRunnable(it, this, cardId, url)) }
  }

  private fun handleShowWebview(cardId: String, url: String) {
      // Posted to the container's thread; the card must already have a container.
      cardInfos[cardId]?.container?.let { it.post(ShowWebviewRunnable(it, this, url, cardId)) }
  }

  /**
   * The container!! throws on null; is_root is tagged on the container even when openCard returned
   * false.
   */
  override fun open(cardId: String, url: String, container: ViewGroup?, json: JSONObject?, firstRoot: Boolean): Boolean {
    val result = openCard(cardId, url, container!!, json, true, firstRoot)
    container.setTag(R.id.is_root, true)
    return result
  }

  /**
   * Only views tagged through open count as roots; a null view or a missing tag gives false.
   */
  private fun isRootView(v: View?): Boolean {
      return if (v != null) {
          val tag = v.getTag(R.id.is_root)
          if (tag != null) {
              tag as Boolean
          } else {
              false
          }
      } else {
          false
      }
  }

  /**
   * Returns false when the card already has a container; otherwise it starts the launch and
   * returns true, with the outcome reported later through onOpenSuccess or onOpenFail.
   */
  private fun openCard(cardId: String, url: String, container: ViewGroup, json: JSONObject?, reusable: Boolean, firstRoot: Boolean = false): Boolean {
    if (cardInfos[cardId]?.container != null) {
      return false
    }
    // Runs for every successful open; each call adds a new layout listener on the container.
    observeKeyboardHeight(cardId, container)
    // A passed-in json is changed in place with the config keys below.
    val newJson = json ?: JSONObject()
    val uid = ClassroomConfig.get().accountInfo.userId.invoke()
    val roomId = ClassroomConfig.get().roomId
    
    newJson.putOpt("isBoe", ClassroomConfig.get().networkConfig.boe)
    newJson.putOpt("uid", uid)
    newJson.putOpt("scene", ClassroomConfig.get().scene)
    newJson.putOpt("baseHost", ClassroomConfig.get().networkConfig.baseUrl)
    newJson.putOpt("version", ClassroomConfig.get().appInfo.appVersion)
    newJson.putOpt("channel", ClassroomConfig.get().appInfo.channel)
    newJson.putOpt("roomId", roomId)
    newJson.putOpt("aid", ClassroomConfig.get().appInfo.appId.toString())
    newJson.putOpt("isPad", DeviceUtils.isTablet())
    // When no settings are cached, the safe call gives null and toString turns it into the text
    // "null".
    newJson.putOpt("appSetting", LocalCache.getInstance(GlobalConfig.getContext()).getLocalSettingsData("classroom_core_settings")?.appSettings.toString())
    try {
      if (::clientType.isInitialized) {
        newJson.putOpt("clientType", clientType)
      }
    } catch (e: Exception) {
    }
    // The url is decoded before parsing; the config JSON is then URL-encoded into the
    // one_card_query parameter.
    val uri = Uri.parse(URLDecoder.decode(url))
        .buildUpon().appendQueryParameter("one_card_query", URLEncoder.encode(newJson.toString())).build()
    // Has no effect unless addObserver created a CardInfo for this id.
    cardInfos[cardId]?.container = container
    // A failure while registering listeners is ignored so the launch still happens.
    try {
      registerRoomListeners(cardId)
    } catch (e: Exception) {
    }
    BdpAppLauncher.getInstance().openApplication(
        uri.toString(), OneCardStartUpParam().apply {
      appContainer = BdpAppContainer(container)
      if (compFactory == null) {
        compFactory = EduCompFactory(null)
      }
        compFactory?.let { state = it }
      cardInfos[cardId]?.let { hostCallback = it.hostCallback }
      // The first root card also requires "asset"; all other cards require only "meta".
      requiredKeys = if (firstRoot) listOf("asset", "meta") else listOf("meta")
      // The room id is passed as customer_id.
      extras = mutableMapOf("customer_id" to ClassroomConfig.get().roomId)
    }, object : BdpAppStatusListener {
      override fun onLaunchStart(schema: String?) {
      }

      override fun onMetaReady() {
      }

      override fun onLaunchFinish(instance: IBdpAppInstance) {
        // An instance of any other type is stored as null, which leaves callMethod silent for this
        // card.
        cardInfos[cardId]?.oneCardInstance = (instance as? OneCardAppInstance)
        cardInfos[cardId]?.observer?.onOpenSuccess()
      }

      override fun onAppFinish(exitType: Int) {
      }

      override fun onLoadPackageSuccess() {
      }

      override fun onPrepareLoadPackage() {
      }

      override fun onPackageDownloadProgress(process: Int) {
      }

      override fun onPackageDownloadSuccess() {
      }

      override fun onPackageInstallSuccess() {
      }

      // Any launch error is reported to the observer as a failed open.
      override fun onAppError(error: BdpError) {
        cardInfos[cardId]?.observer?.onOpenFail()
      }

      override fun onAppFallback(schema: String?): Boolean {
        // Returning false leaves fallback handling to the launcher.
        return false
      }

      override fun onCustomEvent(event: String, bundle: Bundle?) {
      }
    })
    return true
  }

  /**
   * Registers room, lifecycle and heartbeat listeners that capture cardId; each openCard call adds
   * a new set.
   */
  private fun registerRoomListeners(cardId: String) {
    if (!::roomManager.isInitialized) return

      roomManager.addRoomEventListener(object : RoomEventListener {
          override fun onRoomStatusChanged(status: ClassroomStatus) {
              
          }

          override fun onEnterRoom(result: Any) {
          }

          override fun onExitRoom(result: Any) {
              // Exit results are expected to be Result values; only a non-null success value is
              // forwarded as "onExitRoom".
              val value = (result as Result<*>).getOrNull()
              if (value != null) {
                  val params = JavaOnlyArray()
                  params.add(value)
                  callMethod(cardId, "onExitRoom", params)
              }
          }
      })
      
    roomManager.addRoomLifecycleListener(object : RoomLifecycleListener{
      override fun onAppBackground() {
        // The card gets "isAppBackground" true before its lynx view is told it entered the
        // background.
        val params = JavaOnlyArray()
        params.add(true)
        callMethod(cardId, "isAppBackground", params)
        super.onAppBackground()
        cardInfos[cardId]?.oneCardInstance?.oneCardView?.lynxView?.onEnterBackground()
      }
      override fun onAppForeground() {
        // Foreground mirrors this with false, then resumes the lynx view.
        val params = JavaOnlyArray()
        params.add(false)
        callMethod(cardId, "isAppBackground", params)
        super.onAppForeground()
        cardInfos[cardId]?.oneCardInstance?.oneCardView?.lynxView?.onEnterForeground()
      }

      override fun onEnterRoom(result: EnterRoomInfo): Completable {
        return Completable.complete()
      }

      override fun onExitRoom(): Completable {
        return Completable.complete()
      }
    })

    roomEnvStatisticsManager.addListener(object : RoomEnvStatisticsListener {
      override fun onHeartBeatSuccess() {
        // A null array becomes an empty parameter list in callMethod.
        callMethod(cardId, "onHeartBeatSuccess", null)
      }

      override fun onHeartBeatTimeOut() {
        callMethod(cardId, "onHeartBeatTimeOut", null)
      }
    })
  }

  // Reports the change of the visible window height (e.g. soft keyboard) to the card
  private fun observeKeyboardHeight(cardId: String, container: ViewGroup?) {
    // The first measured height is the baseline; the value sent is baseline minus current height,
    // for example 2000 - 1200 = 800 while a keyboard is shown and 0 once the height returns to
    // 2000.
    var currentHeight = 0
    var keyboardHeightDiff = 0
    val r = Rect()
    container?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
      override fun onGlobalLayout() {
        container?.getWindowVisibleDisplayFrame(r)
        val h = r.height()
        // The first layout pass only records the baseline and sends nothing.
        if (currentHeight == 0) {
          currentHeight = h
        } else if(currentHeight != h) {
          // An event is sent only when the difference changed, so repeated layout passes at the
          // same height stay silent.
          if(keyboardHeightDiff != currentHeight - h) {
            keyboardHeightDiff = currentHeight - h
            val params = JavaOnlyArray()
            params.pushInt(keyboardHeightDiff)
            callMethod(cardId, RoomCardConstant.getKeyboardStatusChange(), params)
          }
        } else {
          if(keyboardHeightDiff != currentHeight - h) {
            keyboardHeightDiff = currentHeight - h
            val params = JavaOnlyArray()
            params.pushInt(keyboardHeightDiff)
            callMethod(cardId, RoomCardConstant.getKeyboardStatusChange(), params)
          }
        }
      }
    })
  }

  /**
   * Sends nothing when the card has no launched instance or view; a null array is replaced by an
   * empty one.
   */
  override fun callMethod(cardId: String, name: String, array: JavaOnlyArray?) {
    if (array == null) {
      cardInfos[cardId]?.oneCardInstance?.oneCardView?.sendGlobalEvent(name, JavaOnlyArray())
    } else {
      cardInfos[cardId]?.oneCardInstance?.oneCardView?.sendGlobalEvent(name, array)
    }
  }

  fun preloadPackages(list: List<String>) {
    val sch = arrayListOf<PrioritizedSchema>()
    list.forEach {
      // Every schema is queued with priority 0.
      sch.add(PrioritizedSchema(it, 0))
    }
    BdpAppLauncher.getInstance().preloadApps(sch, null, null)
  }
  override fun setCompManager(compManager: ICompManager) {
      // Only cards launched afterwards receive the new factory as their state.
      compFactory = EduCompFactory(compManager)
  }
  
  /**
   * Order: destroy the lynx view, unregister message observers, stop playback, drop references,
   * then post the container cleanup; the container stays set in CardInfo here.
   */
  fun releaseCard(cardId: String) {
    cardInfos[cardId]?.oneCardInstance?.oneCardView?.lynxView?.destroy()
    if (::messageDispatcher.isInitialized) {
      cardInfos[cardId]?.observers?.forEach { _, u ->
        messageDispatcher.removeObserver(u)
      }
    }
    if (::playStatusHandler.isInitialized) {
      cardInfos[cardId]?.playStatusWrapper?.also { playStatusHandler.onPlayStatusStop(it) }
    }
    cardInfos[cardId]?.observer = null
    cardInfos[cardId]?.hostCallback = null
    cardInfos[cardId]?.oneCardInstance = null
    // Nothing is posted when the card has no container.
    cardInfos[cardId]?.container?.let { it.post(ReleaseCardRunnable(it, this, cardId)) }
  }

  /**
   * Static accessors that take a manager, so code outside the class that holds a manager can reach
   * its private state.
   */
  companion object {
    fun getTimeout(manager: RoomCardManagerImpl): Long = manager.timeout

    fun isRootViewFor(manager: RoomCardManagerImpl, v: View?): Boolean = manager.isRootView(v)

    fun getCardInfos(manager: RoomCardManagerImpl): HashMap<String, CardInfo> = manager.cardInfos

    /**
     * Opens with no extra json, reusable false and firstRoot false, so only "meta" is required.
     */
    fun openCardFor(manager: RoomCardManagerImpl, cardId: String, url: String, container: ViewGroup): Boolean =
        manager.openCard(cardId, url, container, null, false)
  }
}
