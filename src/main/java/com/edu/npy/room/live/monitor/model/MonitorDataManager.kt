/*
 * Holds the classroom monitor's shared state and its network calls in one singleton, which
 * publishes every result through LiveData for observers. A timer started by startMonitor calls
 * monitorTask, which calls getUserInfo; that method loads the local info and the statistic of the
 * student in currUid. getUserStatistic loads the statistic map and room info map for the whole
 * room, then splits the students into online, away and offline lists. Each request kind drives its
 * own MonitorState LiveData through loading, success and error. The detail fetch only runs once
 * currUid appears in the room map from getUserStatistic, so the user list must be loaded first.
 */
package com.edu.npy.room.live.monitor.model

import androidx.lifecycle.MutableLiveData
import com.bytedance.common.utility.Logger
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.rxjava.io2Main
import com.edu.npy.room.live.monitor.api.MonitorProvider
import com.edu.npy.room.live.monitor.bean.GetStudentStatisticRequest
import com.edu.npy.room.live.monitor.bean.GetStudentStatisticResponse
import com.edu.npy.room.live.monitor.bean.GetUserLocalInfoRequest
import com.edu.npy.room.live.monitor.bean.GetUserLocalInfoResponse
import com.edu.npy.room.live.monitor.bean.SetSuperviseUserRequest
import com.edu.npy.room.live.monitor.bean.SetSuperviseUserResponse
import com.edu.npy.room.live.stimulate.api.StimulateProvider
import edu.drariza.common.UserLocalInfo
import edu.drariza.student.list.GetUserListRequest
import edu.drariza.student.list.GetUserListResponse
import edu.drariza.student.list.UserAttr
import edu.drariza.student.list.UserInClassStatus
import edu.drariza.student.list.UserRoomInfo
import edu.drariza.student.list.UserStatistic
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.text.Collator
import java.util.Locale
import java.util.concurrent.TimeUnit

object MonitorDataManager {
    /**
     * All requests in this object are sent through this single provider instance.
     */
    val monitorProvider: MonitorProvider = MonitorProvider()
    /**
     * Set to true after the first startMonitor; stopMonitor leaves it true.
     */
    public var inited = false
    /**
     * Guards startMonitor so repeated calls do not create a second interval timer.
     */
    public var monitorRunning = false
    private var monitorDisposable: Disposable? = null
    /**
     * Timer period in seconds; it is read only when startMonitor builds the timer, so a change
     * takes effect only after a stop and restart.
     */
    var monitorPeriod: Long = 10

    /**
     * Written only by saveCurrUid, as a snapshot of currUid.
     */
    var initSwitchUid = ""
        get() = field
        set(value) {
            field = value
        }

    /**
     * The student whose details are shown; requests compare their own uid with this to drop
     * responses that have gone stale.
     */
    var currUid = ""
        get() = field
        set(value) {
            // Publishes the (old, new) pair before the field changes. Setting the same uid again
            // still emits, with equal values in both slots. Because LiveData.setValue is used, it
            // must be set on the main thread.
            uidLiveData.value = Pair(field, value)
            field = value
        }

    val uidLiveData = MutableLiveData<Pair<String, String>>()
        get() = field

    /**
     * Filled by getUserLocalInfo, only for a response that still matches currUid.
     */
    var userLocalInfoLiveData = MutableLiveData<UserLocalInfo>()
        get() = field
        set(value) {
            field = value
        }

    /**
     * Map keyed by uid, replaced on each getUserStatistic success; getUserState reads it.
     */
    var userStatisticLiveData = MutableLiveData<Map<String, UserStatistic>>()
        get() = field
        set(value) {
            field = value
        }

    /**
     * Room info keyed by uid from the same response; getUserName and getUserInfo's guard depend on
     * it.
     */
    var userRoomInfoData = MutableLiveData<Map<String, UserRoomInfo>>()
        get() = field
        set(value) {
            field = value
        }

    /**
     * Statistic of currUid alone, from getSingleUserStatistic.
     */
    var currUserStatisticLiveData = MutableLiveData<UserStatistic>()
        get() = field
        set(value) {
            field = value
        }

    var userListLiveData = MutableLiveData<List<UserAttr>>()
        get() = field
        set(value) {
            field = value
        }



    /**
     * Online and away lists are ordered by first enter time, earliest first; the offline list is
     * ordered by display name.
     */
    var userOnline = MutableLiveData<List<Pair<UserStatistic, UserRoomInfo>>>()
    get() = field
    set(value) {
        field = value
    }

    var userGoaway = MutableLiveData<List<Pair<UserStatistic, UserRoomInfo>>>()
        get() = field
        set(value) {
            field = value
        }

    var userOffline = MutableLiveData<List<Pair<UserStatistic, UserRoomInfo>>>()
        get() = field
        set(value) {
            field = value
        }

    /**
     * When true, getSingleUserStatistic does not post the star count.
     */
    var geniusStarLocked = false

    /**
     * Tracks getUserStatistic: it is set to loading at the call, then to success or error.
     */
    var userListStatus = MutableLiveData(MonitorState.STATUS_DEFAULT)
        get() = field
        set(value) {
            field = value
        }

    /**
     * Tracks getUserLocalInfo, or is set to error directly when getUserInfo cannot run.
     */
    var userInfoStatus = MutableLiveData(MonitorState.STATUS_DEFAULT)
        get() = field
        set(value) {
            field = value
        }

    /**
     * Tracks getSingleUserStatistic, with the same error fallback in getUserInfo.
     */
    var userInteractiveInfoStatus = MutableLiveData(MonitorState.STATUS_DEFAULT)
        get() = field
        set(value) {
            field = value
        }

    /**
     * Tracks setSuperviceUser.
     */
    var changeStudentStatus = MutableLiveData(MonitorState.STATUS_DEFAULT)
        get() = field
        set(value) {
            field = value
        }



   fun startMonitor() {
       if (!monitorRunning){
           monitorRunning = true
           Logger.i("xingkong", "startMonitor")
           // Flowable.interval emits its first tick only after one full period, with 10 s giving a
           // first tick at 10 s. Ticks are observed on the main thread, where the LiveData are
           // set.
           monitorDisposable = Flowable.interval(monitorPeriod, TimeUnit.SECONDS)
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe { monitorTask()  }
           // Runs once at once, so details load without waiting for the first tick.
           monitorTask()
           this.inited = true
       }
   }

    /**
     * Returns null when no statistics have loaded or the uid is not in the map.
     */
    fun getUserState(uid: String): UserInClassStatus? {
        return userStatisticLiveData.value?.get(uid)?.user_in_class_status
    }

    fun getUserName(uid: String): String {
        val info = userRoomInfoData.value?.get(uid)
        // The remark name wins unless it is null or empty. For example, remark "" and user name
        // "Li" gives "Li". A uid with no room info gives "".
        return (if (info?.remark_name.isNullOrEmpty()) info?.user_name else info?.remark_name) ?: ""
    }

    fun stopMonitor() {
        Logger.i("xingkong", "stopMonitor")
        // Stops the timer; a later startMonitor creates a new one.
        monitorDisposable?.dispose()
        monitorRunning = false
    }

    fun monitorTask() {
        getUserInfo()
    }

    /**
     * Copies currUid as it is now; a later change to currUid does not update the copy.
     */
    fun saveCurrUid() {
        initSwitchUid = currUid
    }

    fun postGeniusStar(num: Int) {
        StimulateProvider.postStarNum(num)
    }

    fun refreshUserList() {
        // The empty handlers discard the result; observers see it through userListStatus and the
        // three lists. Passing an error consumer keeps RxJava from sending the error to its global
        // handler.
        getUserStatistic(ClassroomConfig.get().roomId).io2Main().subscribe(
            { },
            { }
        )
    }

    fun getUserInfo() {
        val room_id = ClassroomConfig.get().roomId
        // The uid must be in the room map from the last getUserStatistic; before that list loads,
        // or for an unknown uid, both detail statuses become error.
        if (currUid.isNotEmpty()&&userRoomInfoData.value?.containsKey(currUid) == true) {
            // Both requests run in parallel, and each reports through its own status LiveData.
            getUserLocalInfo(room_id, currUid).io2Main().subscribe(
                { },
                { }
            )
            getSingleUserStatistic(room_id, currUid).io2Main().subscribe(
                { },
                { }
            )
        } else {
            userInfoStatus.value = MonitorState.STATUS_ERROR
            userInteractiveInfoStatus.value = MonitorState.STATUS_ERROR
        }
    }

    /**
     * Asks for offset 0 with limit 30, and stores the returned list in userListLiveData on
     * success.
     */
    fun getUserList(room_id: String): Single<GetUserListResponse>{
        val builder = GetUserListRequest.Builder()
        builder.room_id = room_id
        builder.offset = 0
        builder.limit = 30
        val request = builder.build()
        return monitorProvider.getUserList(request)
            .doOnSuccess(
                object : Consumer<GetUserListResponse?>{
                    override fun accept(response: GetUserListResponse?) {
                        userListLiveData.value = response!!.user_list
                    }
                }
            )
            .doOnError(
                object : Consumer<Throwable> {
                    override fun accept(t: Throwable?) {
                    }
                }
            )
    }


    fun getSingleUserStatistic(room_id: String, userId: String): Single<GetStudentStatisticResponse>{
        val builder = GetStudentStatisticRequest.Builder()
        builder.room_id = room_id
        builder.offset = 0
        builder.limit = 30
        builder.user_id_list = listOf(userId)
        val request = builder.build()
        // Set when the Single is built, before subscription, so it happens on the caller's thread.
        userInteractiveInfoStatus.value = MonitorState.STATUS_LOADING
        return monitorProvider.getUserStatistic(request)
            .io2Main()
            .doOnSuccess(
                object : Consumer<GetStudentStatisticResponse?>{
                    override fun accept(response: GetStudentStatisticResponse?) {
                        // A response for a uid that is no longer current is ignored, so the status
                        // is left to the request for the new uid.
                        if (userId != currUid) return
                        val userStatistic = response!!.user_statistic_map[userId]
                        currUserStatisticLiveData.value = userStatistic
                        if (!geniusStarLocked){
                            // genius_star arrives as a string: "12" posts 12, while a missing or
                            // non-numeric value posts 0.
                            postGeniusStar(userStatistic?.genius_star?.toIntOrNull()?:0)
                        }
                        userInteractiveInfoStatus.value = MonitorState.STATUS_LOAD_SUCCESS
                    }
                }
            )
            .doOnError(
                object : Consumer<Throwable> {
                    override fun accept(t: Throwable?) {
                        userInteractiveInfoStatus.value = MonitorState.STATUS_ERROR
                    }
                }
            )
    }


    fun getUserStatistic(room_id: String): Single<GetStudentStatisticResponse>{
        // Set before the request is built, so observers see loading at once.
        userListStatus.value = MonitorState.STATUS_LOADING
        val builder = GetStudentStatisticRequest.Builder()
        builder.room_id = room_id
        builder.offset = 0
        builder.limit = 30
        val request = builder.build()
        return monitorProvider.getUserStatistic(request)
            .io2Main()
            .doOnSuccess(
                object : Consumer<GetStudentStatisticResponse?>{
                    override fun accept(response: GetStudentStatisticResponse?) {
                        userStatisticLiveData.value = response!!.user_statistic_map
                        // Stored before the lists are built, so getUserInfo's guard sees the new
                        // map right after this success.
                        userRoomInfoData.value = response.user_room_map
                        val userOnline = mutableListOf<Pair<UserStatistic, UserRoomInfo>>()
                        val userGoaway = mutableListOf<Pair<UserStatistic, UserRoomInfo>>()
                        val userOffline = mutableListOf<Pair<UserStatistic, UserRoomInfo>>()
                        val userInfoList = mutableListOf<Pair<UserStatistic, UserRoomInfo>>()
                        response.user_statistic_map.forEach {
                            // Pairs each statistic with the room info under the same uid; the
                            // statistic map decides which students appear.
                            userInfoList.add(Pair(it.value, response.user_room_map[it.key]!!))
                        }

                        // Attending students are online unless marked away; the rest are offline
                        userInfoList.forEach {
                            if (it.first.attend){
                                if (it.first.user_in_class_status != UserInClassStatus.UserInClassStatusAway){
                                    userOnline.add(it)
                                }else{
                                    userGoaway.add(it)
                                }
                            }else{
                                userOffline.add(it)
                            }
                        }
                        // first_enter_time is converted to Long so the sort is numeric: for
                        // example, "9" sorts before "10", while a text sort would put "10" first.
                        userOnline.sortBy { it.first.first_enter_time.toLong() }
                        userGoaway.sortBy { it.first.first_enter_time.toLong() }
                        // The collator compares names by Chinese-locale collation rules instead of
                        // raw character codes.
                        val collator = Collator.getInstance(Locale.CHINA)
                        userOffline.sortWith(object : Comparator<Pair<UserStatistic, UserRoomInfo>>{
                            override fun compare(
                                lhs: Pair<UserStatistic, UserRoomInfo>?,
                                rhs: Pair<UserStatistic, UserRoomInfo>?
                            ): Int {
                                // Uses the same name rule as getUserName: the remark name unless
                                // it is empty, else the user name, else "".
                                return collator.getCollationKey(lhs!!.second.remark_name.let {if(it.isNullOrEmpty()){ lhs.second.user_name }else{lhs.second.remark_name}} ?: "").compareTo(
                                    collator.getCollationKey(rhs!!.second.remark_name.let {if(it.isNullOrEmpty()){ rhs.second.user_name }else{rhs.second.remark_name}} ?: ""))
                            }
                        })
                        // Qualified with the object, because the local lists shadow these
                        // properties.
                        this@MonitorDataManager.userOnline.value = userOnline
                        this@MonitorDataManager.userGoaway.value = userGoaway
                        this@MonitorDataManager.userOffline.value = userOffline
                        // Set last, so an observer reacting to success finds all three lists
                        // already updated.
                        userListStatus.value = MonitorState.STATUS_LOAD_SUCCESS
                    }
                }
            )
            .doOnError(
                object : Consumer<Throwable> {
                    override fun accept(t: Throwable?) {
                        // Earlier values of the maps and lists are kept on error; only the status
                        // changes.
                        userListStatus.value = MonitorState.STATUS_ERROR
                        Logger.e("xingkong", "获取学生状态:" +
                            t.toString())
                    }
                }
            )
    }

    fun getUserLocalInfo(room_id: String, user_id: String): Single<GetUserLocalInfoResponse>{
        val builder = GetUserLocalInfoRequest.Builder()
        builder.room_id = room_id
        builder.user_id = user_id
        val request = builder.build()
        // Set before subscription, as in the other detail request.
        userInfoStatus.value = MonitorState.STATUS_LOADING

        return monitorProvider.getUserLocalInfo(request)
            .io2Main()
            .doOnSuccess(
                object : Consumer<GetUserLocalInfoResponse?>{
                    override fun accept(response: GetUserLocalInfoResponse?) {
                        // A stale response sets neither the data nor the status.
                        if (user_id != currUid) return
                        userLocalInfoLiveData.value = response!!.local_info
                        userInfoStatus.value = MonitorState.STATUS_LOAD_SUCCESS
                    }
                }
            )
            .doOnError(
                object : Consumer<Throwable> {
                    override fun accept(t: Throwable?) {
                        userInfoStatus.value = MonitorState.STATUS_ERROR
                        Logger.i("xingkong", t.toString())
                    }
                }
            )
    }

    fun setSuperviceUser(room_id: String, supervice_user_id: String): Single<SetSuperviseUserResponse>{
        val builder = SetSuperviseUserRequest.Builder()
        builder.room_id = room_id
        builder.supervice_user_id = supervice_user_id
        val request = builder.build()
        // Marks the switch as loading as soon as the Single is built.
        changeStudentStatus.value = MonitorState.STATUS_LOADING
        // io2Main is applied before the callbacks, as in the other requests, so they run on the
        // main thread, where the live data are set.
        return monitorProvider.setSuperviceUser(request)
            .io2Main()
            .doOnSuccess(
                object : Consumer<SetSuperviseUserResponse?>{
                    override fun accept(response: SetSuperviseUserResponse?) {
                        // The comparison keeps uidLiveData from emitting when the student does not
                        // change.
                        if (currUid != supervice_user_id) currUid = supervice_user_id
                        // Must follow the uid change, because getUserInfo reads currUid to choose
                        // whose details to load.
                        monitorTask()
                        changeStudentStatus.value = MonitorState.STATUS_LOAD_SUCCESS
                        // Reloads the room list so the grouped lists reflect the server state
                        // after the switch.
                        refreshUserList()
                    }
                }
            )
            .doOnError(
                object :Consumer<Throwable>{
                    override fun accept(t: Throwable?) {
                        changeStudentStatus.value = MonitorState.STATUS_ERROR
                        Logger.i("xingkong", t.toString())
                    }
                }
            )
    }
}
