/*
 * Converts Retrofit service parameters to JSON and response bodies back into objects, using one
 * lenient Gson instance. The private constructor leaves create as the only way to get a factory.
 * responseBodyConverter reads each body through the Gson adapter for the declared type.
 * requestBodyConverter writes each value into an in-memory buffer and wraps the bytes as a JSON
 * request body.
 */
package com.vo.common.network.factory

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okio.Buffer
import retrofit2.Converter
import retrofit2.Retrofit
import java.io.OutputStreamWriter
import java.lang.reflect.Type

/**
 * Gson converter of the services: request beans to JSON, response bodies (the envelope, already
 * decrypted by the response interceptor) to the declared type, read leniently. A raw ResponseBody
 * or Call<ResponseBody> is left to Retrofit's built-in converter.
 */
class CustomGsonConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    companion object {
        fun create(): CustomGsonConverterFactory = CustomGsonConverterFactory(GsonBuilder().setLenient().create())

        /**
         * Parsed once and shared, so every request body this factory builds carries the same
         * content type.
         */
        private val MEDIA_TYPE: MediaType? = MediaType.parse("application/json; charset=UTF-8")
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        if (type == ResponseBody::class.java) return null
        val adapter = gson.getAdapter(TypeToken.get(type))
        // use closes the body even when read throws, which releases the connection; a malformed
        // body reaches the caller as the exception thrown by read.
        return Converter<ResponseBody, Any?> { body ->
            body.use { adapter.read(gson.newJsonReader(it.charStream())) }
        }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        if (type == RequestBody::class.java) return null
        @Suppress("UNCHECKED_CAST")
        val adapter = gson.getAdapter(TypeToken.get(type)) as TypeAdapter<Any?>
        return Converter<Any?, RequestBody> { value ->
            val buffer = Buffer()
            val writer = gson.newJsonWriter(OutputStreamWriter(buffer.outputStream(), Charsets.UTF_8))
            adapter.write(writer, value)
            // Closing flushes the OutputStreamWriter before the buffer is read; without it,
            // characters still held in the writer would be missing from the body.
            writer.close()
            RequestBody.create(MEDIA_TYPE, buffer.readByteString())
        }
    }
}
