package com.dalridex.live.profile.cache

/**
 * What the profile screens share for the app session: whether the profile page has to pull the
 * user again (set after an edit, cleared once the page has reset its state).
 */
object ProfileCache {

    val sessionCache = SessionCache()

    class SessionCache {
        @Volatile
        private var refresh = false

        fun setRefresh(refresh: Boolean) {
            this.refresh = refresh
        }

        fun isRefresh(): Boolean = refresh
    }
}
