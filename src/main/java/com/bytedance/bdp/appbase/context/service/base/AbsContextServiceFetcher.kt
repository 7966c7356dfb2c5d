/*
 * Creates and caches one ContextService per requested service class, finding the implementation
 * class in a map that the subclass supplies and that is built lazily once. fetchContextServiceImpl
 * creates a service on demand, and preload creates every mapped service up front. Both go through
 * createService, which picks a one-argument constructor that accepts the context and calls init on
 * the new instance. The cache is shared, so a service created by either path is the one that later
 * fetches return.
 */
package com.bytedance.bdp.appbase.context.service.base

import com.bytedance.bdp.appbase.base.log.BdpLogger
import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.service.ContextService
import java.util.concurrent.ConcurrentHashMap

abstract class AbsContextServiceFetcher {

    companion object {
        const val TAG = "AbsContextServiceFetcher"
        /**
         * Shared fetcher with an empty map; both public methods check for it and return nothing at
         * once.
         */
        private val EMPTY: AbsContextServiceFetcher = object : AbsContextServiceFetcher() {

            override fun getContextServiceImplClassMap(): HashMap<Class<*>, Class<ContextService<*>>> = HashMap()
        }
    }

    /**
     * Keyed by the requested service class, not the implementation class, so each requested class
     * maps to at most one instance.
     */
    private val serviceCache = ConcurrentHashMap<Class<*>, ContextService<*>?>()

    /**
     * Built under a lock on first use, so getContextServiceImplClassMap runs at most once for each
     * fetcher.
     */
    private val implClassMapLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getContextServiceImplClassMap()
    }

    protected abstract fun getContextServiceImplClassMap(): HashMap<Class<*>, Class<ContextService<*>>>

    private fun getImplClassMap() = implClassMapLazy.value

    fun <T : ContextService<*>> fetchContextServiceImpl(appContext: BdpAppContext, contextServiceClass: Class<T>): T? {
        if (this == EMPTY) {
            return null
        }
        // Fast path without locking; an unmapped class or a failed creation leaves service null
        // and the method returns null.
        var service: ContextService<*>? = serviceCache[contextServiceClass]
        if (service == null) {
            val serviceClass = getImplClassMap()[contextServiceClass]
            if (serviceClass != null) {
                val createService = createService(appContext, serviceClass)
                if (createService != null) {
                    // The service was created outside the lock, so the cache is checked again
                    // here; the first stored instance wins and is returned to every caller.
                    synchronized(this) {
                        service = serviceCache[contextServiceClass]
                        if (service == null) {
                            service = createService
                            serviceCache[contextServiceClass] = createService
                        }
                    }
                }
            }
        }

        @Suppress("UNCHECKED_CAST")
        return service as T?
    }

    open fun preload(appContext: BdpAppContext) {
        if (this == EMPTY) {
            return
        }
        // Holds the same lock as the second check in fetchContextServiceImpl, so the two never
        // store different instances for one key.
        synchronized(this) {
            for (key in getImplClassMap().keys) {
                // Keys already filled by an earlier fetch or preload keep their existing instance.
                if (serviceCache[key] != null) continue
                val serviceClass = getImplClassMap()[key]
                val service: ContextService<*>? = if (serviceClass != null) {
                    createService(appContext, serviceClass)
                } else {
                    null
                }
                if (service != null) {
                    serviceCache[key] = service
                }
            }
        }
    }

    /**
     * Throws when the class declares no constructor. Otherwise it uses the first constructor whose
     * single parameter type accepts the given context, for example one taking the context's own
     * subtype; if none matches, it reports through logOrThrow and returns null.
     */
    private fun createService(context: BdpAppContext, cls: Class<ContextService<*>>): ContextService<*>? {
        val declaredConstructors = cls.declaredConstructors
        if (declaredConstructors.isEmpty()) {
            throw IllegalArgumentException("Can't get even one available constructor for $cls")
        }

        declaredConstructors.forEach { constructor ->
            val argsCls = constructor.parameterTypes
            if (argsCls.size == 1 && argsCls[0].isInstance(context)) {
                // Lets reflection call private or internal constructors.
                constructor.isAccessible = true
                val service = (constructor.newInstance(context)).let {
                    if (it is ContextService<*>?) {
                        it
                    } else {
                        BdpLogger.logOrThrow(TAG, IllegalArgumentException("not ContextService $cls"))
                        null
                    }
                }
                // init registers the new service with the context's lifecycle before anyone can
                // get it.
                service?.init()
                return service
            }
        }

        BdpLogger.logOrThrow(TAG, RuntimeException("cannot find correct constructor $cls"))
        return null
    }
}
