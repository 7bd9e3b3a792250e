/*
 * Reads and writes GenericResponse as JSON with Moshi. fromJson records in a bit mask which of the
 * three keys appeared. If all three appeared, it calls the primary constructor directly. Otherwise
 * it calls a reflected default-arguments constructor that takes the mask, so Kotlin applies the
 * defaults for the missing keys. toJson always writes all three keys, nulls included.
 */
package com.ralrivio.core.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GenericResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenericResponse>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("message", "status", "responseCode")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        kotlin.collections.emptySet(), "message")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        kotlin.collections.emptySet(), "responseCode")

    @Volatile
    private var constructorRef: Constructor<GenericResponse>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("GenericResponse").append(')')
    }

    @Suppress("EXPERIMENTAL_API_USAGE")
    override fun fromJson(reader: JsonReader): GenericResponse {
        var message: String? = null
        var status: String? = null
        var responseCode: Int? = null
        // The mask starts with every bit set, and reading a key clears that key's bit: 1 for
        // message, 2 for status and 4 for responseCode.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    responseCode = nullableIntAdapter.fromJson(reader)

                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means all three bits were cleared, so every key was present. For example,
        // JSON with only message gives a mask of -2 and takes the else path.
        if (mask == 0xfffffff8.toInt()) {
            return GenericResponse(
                    message = message,
                    status = status,
                    responseCode = responseCode)
        } else {
            // The constructor is looked up once and then cached. @Volatile makes the cached
            // reference visible across threads, and if two threads race here they simply look it
            // up twice.
            val localConstructor: Constructor<GenericResponse> = this.constructorRef
                    ?: GenericResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask tells the default-arguments constructor which parameters to replace with
            // their defaults, and the final null fills its marker parameter.
            return localConstructor.newInstance(
                    message,
                    status,
                    responseCode,
                    mask,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: GenericResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("responseCode")
        nullableIntAdapter.toJson(writer, value_.responseCode)
        writer.endObject()
    }
}
