/*
 * Wraps a launch schema URI and reads its query parameters into typed, lazily computed properties;
 * the nested Builder assembles such URIs, and the companion parses and caches them. Data enters
 * through parse, which builds from a string via Builder and keeps up to 50 results in an LRU
 * cache, or through a Parcel, which restores only the Uri. Builder collects parameters in
 * insertion order and fills in defaults. It then drops any incoming bdp_log and bdpsum, appends
 * bdp_log from its own JSONObject, and adds a bdpsum computed over everything before it. Every
 * property derives from the one immutable uri, so equality, hashing and parceling all go through
 * it.
 */
package com.bytedance.bdp.bdpbase.schema

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.collection.LruCache
import com.tt.miniapphost.MiniAppLogger
import org.json.JSONException
import org.json.JSONObject
import java.net.URLDecoder
import java.util.LinkedHashMap

/**
 * The constructor is private, so instances come only from Builder.build or a Parcel. Each lazy
 * property uses PUBLICATION mode: racing threads may each run an initializer, but all see the
 * first value stored, and each initializer only reads the uri.
 */
class SchemaInfo private constructor(private val uri: Uri) : Parcelable {


    /**
     * Reads back the Uri written by writeToParcel; the non-null assertion throws if the parcel
     * held null.
     */
    constructor(parcel: Parcel) : this(parcel.readParcelable<Uri>(Uri::class.java.classLoader)!!)

    //协议
    val protocol: String by lazy(LazyThreadSafetyMode.PUBLICATION) {
        // An absent or empty scheme reads as sslocal, the same default Builder uses.
        if (!uri.scheme.isNullOrEmpty()) uri.scheme!! else "sslocal"
    }

    //Host
    val host: Host by lazy(LazyThreadSafetyMode.PUBLICATION) {
        // Matching against microapp and microgame ignores case; a missing or unknown host falls
        // back to MICROAPP, so this is never null.
        Host.from(uri.host) ?: Host.MICROAPP
    }

    //appId
    val appId: String by lazy(LazyThreadSafetyMode.PUBLICATION) {
        // Instances from Builder.build always carry a non-empty app_id, since build returns null
        // otherwise.
        getCustomField("app_id").toString()
    }

    //版本类型
    val versionType: VersionType by lazy(LazyThreadSafetyMode.PUBLICATION) {
        // Matched against the enum names ignoring case; missing or unknown text gives current,
        // which makes isLocalTest false.
        VersionType.from(getCustomField("version_type")) ?: VersionType.current
    }

    val token: String? by lazy(LazyThreadSafetyMode.PUBLICATION) {
        getCustomField("token")
    }

    val meta: JSONObject? by lazy(LazyThreadSafetyMode.PUBLICATION) {
        // Empty or unparsable JSON yields null rather than an error, through toJsonObject.
        toJsonObject(getCustomField("meta"))
    }

    val scene: String by lazy(LazyThreadSafetyMode.PUBLICATION) {
        getCustomField("scene").toString()
    }

    val launchMode: LaunchMode? by lazy(LazyThreadSafetyMode.PUBLICATION) {
        // Null unless launch_mode equals hostStack, ignoring case.
        LaunchMode.from(getCustomField("launch_mode"))
    }

    //refererInfo
    val refererInfo: JSONObject? by lazy(LazyThreadSafetyMode.PUBLICATION) {
        toJsonObject(getCustomField("referer_info"))
    }

    /**
     * Also feeds launchFrom and location, which prefer this object's non-empty entry, then the
     * plain query parameter of the same name, then an empty string. bizLocation reads only from
     * here and is empty when bdp_log is absent.
     */
    val bdpLog: JSONObject? by lazy(LazyThreadSafetyMode.PUBLICATION) {
        toJsonObject(getCustomField("bdp_log"))
    }

    /**
     * Chosen in order: a non-zero tech_type parameter wins; otherwise a listed app id maps to its
     * fixed constant; otherwise a 20-character app id is read as hex from its last two characters,
     * so one ending in 1f gives 31; otherwise 0.
     */
    val techType: Int by lazy(LazyThreadSafetyMode.PUBLICATION) {
        var ret = 0
        try {
            // 非0的tech_type参数优先
            getCustomField("tech_type")?.toInt()?.takeIf { it != 0 }?.also {
                // Returns straight from the lazy block, skipping the app id checks.
                return@lazy it
            }
            if (ucAppSets.contains(appId)) {
                ret = UC_APP_APPID_SUFFIX
            } else if (lynxAppIdSets.contains(appId)) {
                ret = LYNX_APPID_SUFFIX
            } else if (appId.length == 20) {
                ret = appId.substring(18).toInt(16)
            }
        } catch (ex: Exception) {
            MiniAppLogger.error(TAG, ex)
        }
        ret
    }

    //小程序、小游戏首页路由
    val startPage: String? by lazy(LazyThreadSafetyMode.PUBLICATION) {
        getCustomField("start_page")
    }

    val startPagePath: String? by lazy(LazyThreadSafetyMode.PUBLICATION) {
        // Splits on every question mark and keeps the text before the first, so pages/index?a=1
        // gives pages/index.
        startPage?.split("\\?".toRegex())?.getOrNull(0)
    }

    val startPageQueryEncodedString: String? by lazy(LazyThreadSafetyMode.PUBLICATION) {
        // Takes only the segment between the first and second question mark, so anything after a
        // second one is dropped; a start page without one gives null.
        startPage?.split("\\?".toRegex())?.getOrNull(1)
    }

    val startPageQuery: Map<String, String>? by lazy(LazyThreadSafetyMode.PUBLICATION) {
        // Decoded with parseQuery, so a repeated key keeps its last value and a malformed escape
        // makes the whole map null.
        startPageQueryEncodedString?.run {
            SchemaInfo.parseQuery(this)
        }
    }

    val query: JSONObject? by lazy(LazyThreadSafetyMode.PUBLICATION) {
        toJsonObject(getCustomField("query"))
    }

    //兜底web降级地址
    val fallbackUrl: String? by lazy(LazyThreadSafetyMode.PUBLICATION) {
        getCustomField("fallback_url")
    }

    //渠道
    val launchFrom: String by lazy(LazyThreadSafetyMode.PUBLICATION) {
        (bdpLog?.optString("launch_from").takeIf { !it.isNullOrEmpty() }
                ?: getCustomField("launch_from") ?: "")
    }

    //坑位
    val location: String by lazy(LazyThreadSafetyMode.PUBLICATION) {
        (bdpLog?.optString("location").takeIf { !it.isNullOrEmpty() }
                ?: getCustomField("location") ?: "")
    }

    //业务坑位
    val bizLocation: String by lazy(LazyThreadSafetyMode.PUBLICATION) {
        (bdpLog?.optString("biz_location") ?: "")
    }

    val inspect: JSONObject? by lazy(LazyThreadSafetyMode.PUBLICATION) {
        toJsonObject(getCustomField("inspect"))
    }

    //广告参数
    val adParams: JSONObject? by lazy(LazyThreadSafetyMode.PUBLICATION) {
        // Mini games read ad_params as a JSON object nested in the query parameter. Other hosts
        // read it as a raw query parameter of start_page. Any parse error is logged and gives
        // null.
        try {
            if (host == Host.MICROGAME) {
                query?.optJSONObject("ad_params")
            } else {
                startPage?.takeIf { it.isNotEmpty() }?.run {
                    var startPageUri = this
                    // Gives a bare page path a scheme before parsing, so the string is read as a
                    // full URI with its query intact.
                    if (!SchemaChecker.isNormalUri(startPageUri)) {
                        startPageUri = "temp://$startPageUri"
                    }
                    val uri = Uri.parse(startPageUri)
                    // A missing parameter returns null from the whole lazy block; an empty one
                    // also gives null, and non-JSON text throws into the catch below.
                    val adLogres = uri.getQueryParameter("ad_params") ?: return@lazy null
                    if (adLogres.isEmpty()) null else JSONObject(adLogres)
                }
            }
        } catch (e: Exception) {
            MiniAppLogger.error(TAG, e)
            null
        }
    }

    //获取自定义参数
    fun getCustomField(key: String): String? {
        // Uri.getQueryParameter decodes the value and returns only the first occurrence of a
        // repeated key. It throws on opaque URIs; that failure is logged and read as null.
        return try {
            uri.getQueryParameter(key)
        } catch (ex: Exception) {
            MiniAppLogger.error(TAG, ex)
            null
        }
    }


    //获取自定义Boolean值参数
    fun getBooleanCustomField(key: String): Boolean {
        // Absent keys give false; a present value is false only when it is false or 0, ignoring
        // case, and true otherwise.
        return try {
            uri.getBooleanQueryParameter(key, false)
        } catch (ex: Exception) {
            MiniAppLogger.error(TAG, ex)
            false
        }
    }

    //获取自定义JSONObject参数
    fun getJsonObjectCustomField(key: String): JSONObject? {
        return toJsonObject(getCustomField(key))
    }

    //是否是本地调试模式
    fun isLocalTest(): Boolean {
        // True for every version type except current: latest, audit, preview and local_dev.
        val versionType = versionType
        return versionType != VersionType.current
    }

    //是否是审核版
    fun isAudit(): Boolean {
        return versionType == VersionType.audit
    }

    //是否是预览版
    fun isPreviewVersion(): Boolean {
        return versionType == VersionType.preview
    }


    //是否是小游戏
    fun isGame(): Boolean {
        return host == Host.MICROGAME
    }

    /**
     * Hash and equality both come from the uri, so instances built from identical strings match,
     * while the same parameters in another order do not.
     */
    override fun hashCode(): Int {
        return uri.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        return if (other is SchemaInfo) {
            uri == other.uri
        } else false
    }


    fun toSchema(): String {
        return uri.toString()
    }

    override fun toString(): String {
        return uri.toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the uri is written; every lazy property is recomputed after unparceling.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(uri, flags)
    }

    enum class Host(val value: String) {

        MICROAPP("microapp"),
        MICROGAME("microgame");

        companion object {
            /**
             * Linear scan over value, ignoring case; null input matches nothing and gives null.
             */
            fun from(value: String?): Host? {
                for (element in values()) {
                    if (element.value.equals(value, ignoreCase = true)) {
                        return element
                    }
                }
                return null
            }

            fun from(value: String?, defaultHost: Host): Host {
                return from(value) ?: defaultHost
            }
        }
    }

    enum class VersionType {

        current,
        latest,
        audit,
        preview,
        local_dev;

        companion object {
            /**
             * Matches on the constant's name, which is also what Builder.versionType writes, so
             * the two round-trip.
             */
            fun from(value: String?): VersionType? {
                for (element in values()) {
                    if (element.name.equals(value, ignoreCase = true)) {
                        return element
                    }
                }
                return null
            }

            fun from(value: String?, defaultType: VersionType): VersionType {
                return from(value) ?: defaultType
            }
        }
    }

    enum class LaunchMode(val mode: String) {

        HOST_STACK("hostStack");

        companion object {
            fun from(value: String?): LaunchMode? {
                for (element in values()) {
                    if (element.mode.equals(value, ignoreCase = true)) {
                        return element
                    }
                }
                return null
            }
        }
    }

    enum class BdpsumCheckResult(val value: String) {

        NORMAL("normal"),
        NONE("none"),
        ERROR("error"),
    }

    enum class TTidCheckResult(val value: String) {

        INNER("inner"),
        OUTER("outer"),
        BOTH("both"),
        NEITHER("neither"),
    }

    enum class LaunchFromCheckResult(val value: String) {

        INNER("inner"),
        OUTER("outer"),
        BOTH("both"),
        NEITHER("neither"),
    }

    enum class LocationCheckResult(val value: String) {

        INNER("inner"),
        OUTER("outer"),
        BOTH("both"),
        NEITHER("neither"),
    }

    enum class SceneCheckResult(val value: String) {

        NORMAL("normal"),
        NONE("none"),
        DEFAULT("0"),
    }

    /**
     * Params keep insertion order. That order sets the order of query parameters in the built URI,
     * and so the text bdpsum is computed over. bdp_log lives apart in bdpLog so its fields can be
     * edited before build serializes it.
     */
    class Builder() {

        private var protocol: String = "sslocal"
        private var host: Host = Host.MICROAPP
        private val params = LinkedHashMap<String, String>()
        private var bdpLog: JSONObject? = null

        /**
         * A null string parses as an empty URI, which leaves params empty and the defaults in
         * place.
         */
        constructor(schema: String?) : this(Uri.parse(schema ?: ""))

        /**
         * Copies every decoded query parameter, including any old version, bdpsum and bdp_log, and
         * takes the host from the authority. A bdp_log that is not valid JSON throws JSONException
         * here.
         */
        @Throws(JSONException::class)
        constructor(uri: Uri?) : this() {
            val queryMap = getQueryMap(uri)
            params.putAll(queryMap ?: hashMapOf())
            protocol = if (uri?.scheme != null) uri.scheme!! else "sslocal"
            host = Host.from(uri?.authority) ?: Host.MICROAPP
            bdpLog = if (params.containsKey("bdp_log")) {
                JSONObject(params["bdp_log"])
            } else {
                null
            }
        }

        /**
         * Copies the wrapped uri, so a rebuilt schema keeps all old parameters and gets a fresh
         * bdpsum.
         */
        @Throws(JSONException::class)
        constructor(schemaInfo: SchemaInfo) : this(schemaInfo.uri)

        fun protocol(protocol: String): Builder {
            this.protocol = protocol
            return this
        }

        fun host(host: Host): Builder {
            this.host = host
            return this
        }

        fun appId(appId: String): Builder {
            params["app_id"] = appId
            return this
        }

        fun versionType(versionType: VersionType): Builder {
            params["version_type"] = versionType.name
            return this
        }

        fun token(token: String): Builder {
            params["token"] = token
            return this
        }

        fun meta(meta: JSONObject): Builder {
            params["meta"] = meta.toString()
            return this
        }

        fun scene(scene: String): Builder {
            params["scene"] = scene
            return this
        }

        fun launchMode(launchMode: LaunchMode): Builder {
            params["launch_mode"] = launchMode.mode
            return this
        }

        fun refererInfo(refererInfo: JSONObject): Builder {
            params["referer_info"] = refererInfo.toString()
            return this
        }

        fun startPage(startPage: String): Builder {
            params["start_page"] = startPage
            return this
        }

        /**
         * Appends each entry as key=value, with the value percent-encoded by Uri.encode and the
         * key left as is. The first entry opens with ? unless the path already has one, so path
         * pages/a?x=1 with {b: "c d"} becomes pages/a?x=1&b=c%20d. Replaces any earlier
         * start_page.
         */
        fun startPageAndQuery(
            startPagePath: String,
            startPageQuery: Map<String, String>
        ): Builder {
            val start_page = StringBuilder(startPagePath)
            startPageQuery.entries.forEachIndexed { index, mutableEntry ->
                if (index == 0 && !start_page.contains("?")) {
                    start_page.append("?")
                } else {
                    start_page.append("&")
                }
                start_page.append(mutableEntry.key).append("=")
                start_page.append(Uri.encode(mutableEntry.value))
            }
            params["start_page"] = start_page.toString()
            return this
        }

        /**
         * Same joining rules as the Map overload; values come from optString, so nested objects
         * and arrays are written as their JSON text.
         */
        fun startPageAndQuery(
            startPagePath: String,
            startPageQuery: JSONObject
        ): Builder {
            val start_page: StringBuilder = StringBuilder(startPagePath)
            startPageQuery.keys().withIndex().forEach { value ->
                val key = value.value
                val strValue = startPageQuery.optString(key, "")
                if (value.index == 0 && !start_page.contains("?")) {
                    start_page.append("?")
                } else {
                    start_page.append("&")
                }
                start_page.append(key).append("=")
                start_page.append(Uri.encode(strValue))
            }
            params["start_page"] = start_page.toString()
            return this
        }

        fun query(query: JSONObject): Builder {
            params["query"] = query.toString()
            return this
        }

        fun inspect(inspect: JSONObject): Builder {
            params["inspect"] = inspect.toString()
            return this
        }

        /**
         * The caller's object is kept, not copied, so later bdpLogField calls change it as well.
         */
        fun bdpLog(value: JSONObject): Builder {
            this.bdpLog = value
            return this
        }

        fun fallbackUrl(fallbackUrl: String): Builder {
            params["fallback_url"] = fallbackUrl
            return this
        }

        /**
         * Any key can be written here, but build discards bdp_log and bdpsum entries; bdp_log
         * reaches the output only through bdpLog.
         */
        fun customField(key: String, rawValue: String): Builder {
            params[key] = rawValue
            return this
        }

        fun customField(key: String, rawValue: JSONObject): Builder {
            params[key] = rawValue.toString()
            return this
        }

        fun customField(key: String, rawValue: Boolean): Builder {
            params[key] = rawValue.toString()
            return this
        }

        /**
         * Removing bdp_log also clears the bdpLog object, since that object is what build writes.
         */
        fun removeCustomField(key: String): Builder {
            if (key.isNotEmpty()) {
                if (key == "bdp_log") {
                    bdpLog = null
                }
                params.remove(key)
            }

            return this
        }

        @Throws(JSONException::class)
        fun bdpLogField(key: String, value: String): Builder {
            // Creates bdp_log on first use; JSONObject.put returns the same object, so the
            // assignment keeps it.
            bdpLog = (bdpLog ?: JSONObject()).put(key, value)
            return this
        }

        @Throws(JSONException::class)
        fun bdpLogField(key: String, value: JSONObject): Builder {
            bdpLog = (bdpLog ?: JSONObject()).put(key, value)
            return this
        }

        /**
         * Does nothing when no bdp_log object exists.
         */
        fun removeBdpLogField(key: String): Builder {
            if (key.isNotEmpty()) {
                bdpLog?.remove(key)
            }
            return this
        }

        @Throws(JSONException::class)
        fun bdpLogLaunchFrom(launchFrom: String): Builder {
            bdpLogField("launch_from", launchFrom)
            return this
        }

        @Throws(JSONException::class)
        fun bdpLogLocation(location: String): Builder {
            bdpLogField("location", location)
            return this
        }

        @Throws(JSONException::class)
        fun bdpLogBizLocation(bizLocation: String): Builder {
            bdpLogField("biz_location", bizLocation)
            return this
        }

        /**
         * Returns null without app_id. Otherwise it fills version, version_type and scene when
         * empty, writing them into params so later builds see them too. Scheme and authority come
         * from protocol and host, followed by params in insertion order.
         */
        fun build(): SchemaInfo? {
            if (TextUtils.isEmpty(params["app_id"])) {
                return null
            }
            if (TextUtils.isEmpty(params["version"])) {
                params["version"] = SCHEMA_VERSION
            }
            if (TextUtils.isEmpty(params["version_type"])) {
                params["version_type"] = VersionType.current.name
            }
            if (TextUtils.isEmpty(params["scene"])) {
                params["scene"] = "0"
            }

            // bdp_log和bdpsum在最后重新追加
            params.remove("bdp_log")
            params.remove("bdpsum")

            // The sum is taken over the URI text built so far, bdp_log included, so it is appended
            // only after every other parameter.
            try {
                val builder = Uri.Builder()
                    .scheme(protocol)
                    .authority(host.value)
                params.forEach {
                    builder.appendQueryParameter(it.key, it.value)
                }
                bdpLog?.also {
                    builder.appendQueryParameter("bdp_log", it.toString())
                }

                val originUri = builder.toString()

                val bdpsum = SchemaChecker.genBdpSum(originUri)


                builder.appendQueryParameter("bdpsum", bdpsum)
                return SchemaInfo(builder.build())
            } catch (ex: Exception) {
                MiniAppLogger.error(TAG, ex)
            }
            return null
        }
    }

    companion object {

        private const val TAG = "SchemaInfo"

        /**
         * Caps parse's cache at 50 schema strings, evicting the least recently used.
         */
        private const val MAX_SCHEMA_CACHE_COUNT = 50
        private const val SCHEMA_VERSION = "v2"
        private val sSchemaLruCache = LruCache<String, SchemaInfo>(MAX_SCHEMA_CACHE_COUNT)

        @JvmField
        val CREATOR = object : Parcelable.Creator<SchemaInfo> {
            override fun createFromParcel(parcel: Parcel): SchemaInfo {
                return SchemaInfo(parcel)
            }

            override fun newArray(size: Int): Array<SchemaInfo?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Exact app ids that set techType to UC_APP_APPID_SUFFIX when no non-zero tech_type is
         * given; checked before lynxAppIdSets.
         */
        private val ucAppSets = hashSetOf<String>(
            "tta8e5de5837cfcdb1",
            "tt9a4aecf7057074ae",
            "tt9ef0e84d01caffc2",
            "tte11397ae7e29bfb9",
            "ttc3efb5525cd59c67",
            "tt55e42359cade21b0",
            "tt8061f6dc1f5a2fab",
            "tt73ae0513ec84350a",
            "ttb74dc1f028767642",
            "tt474e31f3d875864e",
            "tt548f2232cbb4a42c",
            "tt657413c9fa4f9510",
            "ttd234a4894d0f218f",
            "tt65ab1316fa9095bf",
            "tt75ac0311ea9785b9",
            "tt25a7531aba9cd5af",
            "tt35b84305aa83c5b1",
            "tt45b43309da8fb5b6",
            "tt8107f7ba1e3c4b0a",
            "ttb9b7cf0a268c7f27",
            "ttb74dc1f028767642",
            "tt474e31f3d875864e",
            "tt1a0a6cb78531ce0e",
            "tt700406b9ef3fa3d5",
            "tt525e24e3cd657323",
            "tt63ad1510fc87250e",
            "tt04af72129b94a6af",
            "ttbb93cd2e24a9c0c0",
            "ttecd19a6c73eacef7",
            "ttc1a2b71f5e99ea67",
            "tt28f25e4fb7c90776",
            "ttc10db7b05e361b9a",
            "ttc181b73c5eba1ad6",
        )

        /**
         * Exact app ids that set techType to LYNX_APPID_SUFFIX when neither tech_type nor
         * ucAppSets applies.
         */
        private val lynxAppIdSets = hashSetOf<String>(
            "ttc9b5bf08568f9ab2",
            "tt28f55e48b7ce0cb6"
        )

        private const val UC_APP_APPID_SUFFIX = 7
        private const val LYNX_APPID_SUFFIX = 10

        /**
         * Null or empty input gives null. A cache miss is rechecked under a lock before building,
         * so concurrent callers with the same string share one instance. A build that returns null
         * is not cached and is retried on the next call. A JSONException from a malformed bdp_log
         * reaches the caller.
         */
        @JvmStatic
        fun parse(schema: String?): SchemaInfo? {
            if (schema.isNullOrEmpty()) return null
            var schemaInfo = sSchemaLruCache[schema]
            if (schemaInfo == null) {
                synchronized(sSchemaLruCache) {
                    schemaInfo = sSchemaLruCache[schema]
                    if (schemaInfo == null) {
                        schemaInfo = Builder(schema).build()
                    }
                    schemaInfo?.also {
                        sSchemaLruCache.put(schema, it)
                    }
                }
            }
            return schemaInfo
        }

        /**
         * Turns null, empty or invalid JSON text into null, swallowing the parse error.
         */
        private fun toJsonObject(str: String?): JSONObject? {
            if (str.isNullOrEmpty()) return null
            var res: JSONObject? = null
            try {
                res = JSONObject(str!!)
            } catch (e: Exception) {

            }
            return res
        }

        /**
         * Passes the still-encoded query so that parseQuery decodes each key and value exactly
         * once.
         */
        private fun getQueryMap(uri: Uri?): LinkedHashMap<String, String>? {
            if (uri == null) return null
            val queryString: String? = uri.encodedQuery
            return if (queryString != null) parseQuery(queryString) else null
        }

        /**
         * Splits on & and then on the first = of each part; a part without = maps to an empty
         * value. A repeated key keeps its first position with its last value, so a=1&b&a=2 gives
         * {a=2, b=}. URLDecoder also turns + into a space, and any decoding failure makes the
         * whole map null.
         */
        private fun parseQuery(queryString: String?): LinkedHashMap<String, String>? {
            if (queryString.isNullOrEmpty()) return null
            return try {
                val map = LinkedHashMap<String, String>()
                val names = queryString.split("&".toRegex()).toTypedArray()
                for (name in names) {
                    val idx = name.indexOf("=")
                    if (idx >= 0) {
                        val key = URLDecoder.decode(name.substring(0, idx), "UTF-8")
                        val value = URLDecoder.decode(name.substring(idx + 1), "UTF-8")
                        map[key] = value
                    } else {
                        val k = URLDecoder.decode(name, "UTF-8")
                        map[k] = ""
                    }
                }
                map
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
        }
    }

}
