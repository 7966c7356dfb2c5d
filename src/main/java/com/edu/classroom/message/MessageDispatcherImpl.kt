package com.edu.classroom.message

import com.edu.classroom.channel.api.MessageLog
import com.edu.classroom.channel.api.model.ClassroomMessage
import com.edu.classroom.message.repo.LiveMessageRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Routes each message by its type, one after another in the order they came: the decoder
 * registered for the type turns the payload into its model (on the decoder's dispatcher), the
 * filter registered for the type may drop it (for example an fsm older than the last one), then
 * every observer keyed on the type gets it on the main thread; a type with no decoder reaches them
 * as the payload's bytes. Observers that ask for raw data get the ClassroomMessage itself, as do
 * the observers added without a key.
 *
 * The latest value of each key is kept (from messages and from putState), and an observer added
 * for a key that already has one gets it at once.
 */
class MessageDispatcherImpl internal constructor(
    private val decoders: Map<String, MessageDecoder<*>>,
    private val filters: Map<String, MessageFilter<*>>,
    private val repo: LiveMessageRepo
) : MessageDispatcher, CoroutineScope {

    override val coroutineContext = SupervisorJob() + Dispatchers.Main

    private val keyedObservers = ConcurrentHashMap<String, CopyOnWriteArraySet<MessageObserver<*>>>()
    private val observers = CopyOnWriteArraySet<MessageObserver<*>>()
    private val states = ConcurrentHashMap<String, Any>()
    /** Messages are decoded and delivered one after another, in the order they were dispatched. */
    private val inOrder = Mutex()

    override fun dispatch(message: ClassroomMessage) {
        val type = message.msgType ?: return
        launch { inOrder.withLock {
            val decoder = decoders[type]
            val decoded = if (decoder == null) null else try {
                withContext(decoder.dispatcher) { decoder.decode(message) }
            } catch (e: Throwable) {
                MessageLog.instance.error("decode $type failed", e, null)
                null
            }
            message.decodedAt = System.currentTimeMillis()
            if (decoded != null && !accept(type, decoded)) {
                return@launch
            }
            if (decoded != null) {
                states[type] = decoded
            }
            deliver(type, message, if (decoder == null) message.payloadPb else decoded)
            message.handledAt = System.currentTimeMillis()
        } }
    }

    @Suppress("UNCHECKED_CAST")
    private fun accept(type: String, decoded: Any): Boolean {
        val filter = filters[type] as MessageFilter<Any>? ?: return true
        return filter.matches(decoded)
    }

    @Suppress("UNCHECKED_CAST")
    private fun deliver(type: String, message: ClassroomMessage, decoded: Any?) {
        keyedObservers[type]?.forEach {
            val observer = it as MessageObserver<Any?>
            when {
                observer.isRawData -> observer.onMessage(message)
                decoded != null -> observer.onMessage(decoded)
            }
        }
        observers.forEach { (it as MessageObserver<Any?>).onMessage(message) }
    }

    override fun <T> addObserver(observer: MessageObserver<T>) {
        observers.add(observer)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> addKeyedObserver(key: String, observer: MessageObserver<T>) {
        keyedObservers.getOrPut(key) { CopyOnWriteArraySet() }.add(observer)
        val state = states[key] ?: return
        if (!observer.isRawData) {
            launch { (observer as MessageObserver<Any?>).onMessage(state) }
        }
    }

    override fun <T> registerObserver(key: String, observer: MessageObserver<T>) {
        addKeyedObserver(key, observer)
    }

    override fun <T> removeObserver(observer: MessageObserver<T>) {
        observers.remove(observer)
        keyedObservers.values.forEach { it.remove(observer) }
    }

    override fun <T> removeKeyedObserver(key: String, observer: MessageObserver<T>) {
        keyedObservers[key]?.remove(observer)
    }

    @Suppress("UNCHECKED_CAST")
    override fun putState(stateKey: String, state: Any?) {
        state ?: return
        if (!accept(stateKey, state)) {
            return
        }
        states[stateKey] = state
        launch {
            keyedObservers[stateKey]?.forEach {
                val observer = it as MessageObserver<Any?>
                if (!observer.isRawData) {
                    observer.onMessage(state)
                }
            }
        }
    }

    override fun clear() {
        coroutineContext.cancelChildren()
        keyedObservers.clear()
        observers.clear()
        states.clear()
    }
}
