/*
 * Converts protobuf bodies in both directions. Both converter methods go through adapterOf, which
 * finds the message's ProtoAdapter or returns null so that Retrofit moves on to its next converter
 * factory. Each decoded response is passed to the listener that the optional supplier returns at
 * that moment; with no supplier or no listener, nothing is told.
 */
package com.edu.classroom.base.network.converter

import com.bytedance.retrofit2.Converter
import com.bytedance.retrofit2.Retrofit
import com.bytedance.retrofit2.mime.TypedByteArray
import com.bytedance.retrofit2.mime.TypedInput
import com.bytedance.retrofit2.mime.TypedOutput
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import java.lang.reflect.Type

/**
 * Reads and writes Wire messages (their static ADAPTER) as protobuf bodies. Other types are left
 * to the next converter factory.
 */
class WireConverterFactory private constructor(private val supplier: WireListenerSupplier?) : Converter.Factory() {

    companion object {
        const val MIME_TYPE = "application/x-protobuf"

        @JvmStatic
        @JvmOverloads
        fun create(supplier: WireListenerSupplier? = null) = WireConverterFactory(supplier)

        @Suppress("UNCHECKED_CAST")
        private fun adapterOf(type: Type): ProtoAdapter<Any>? {
            // Only a plain Class that extends Message qualifies, so parameterized types and
            // non-Wire classes return null. A Message class whose static ADAPTER cannot be read
            // throws instead of falling through.
            if (type !is Class<*> || !Message::class.java.isAssignableFrom(type)) {
                return null
            }
            return try {
                type.getField("ADAPTER").get(null) as ProtoAdapter<Any>
            } catch (e: Exception) {
                throw IllegalArgumentException("Wire message ${type.name} has no ADAPTER", e)
            }
        }
    }

    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<TypedInput, *>? {
        val adapter = adapterOf(type) ?: return null
        return Converter<TypedInput, Any> { value ->
            val decoded = value.`in`().use { adapter.decode(it) }
            supplier?.getConvertListener()?.onConverted(type as Class<*>, decoded)
            decoded
        }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, TypedOutput>? {
        val adapter = adapterOf(type) ?: return null
        // Each request message is fully encoded into a byte array, sent with the protobuf MIME
        // type.
        return Converter<Any, TypedOutput> { value -> TypedByteArray(MIME_TYPE, adapter.encode(value)) }
    }
}
