/*
 * Reads and writes ManualCompleteOrderFailedStatus as a JSON object with the keys success and
 * message, skipping any other key. fromJson stores each value in a local and clears a bit of mask0
 * for each key seen. The plain constructor is used only when both keys appeared; otherwise a
 * cached reflective constructor applies defaults for the missing ones. toJson writes both keys in
 * order.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class ManualCompleteOrderFailedStatusJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ManualCompleteOrderFailedStatus>() {
    /**
     * success is index 0 and message is index 1, matching the mask values 1 and 2 below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("success", "message")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    @Volatile
    private var constructorRef: Constructor<ManualCompleteOrderFailedStatus>? = null

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("ManualCompleteOrderFailedStatus").append(')')
    }

    override fun fromJson(reader: JsonReader): ManualCompleteOrderFailedStatus {
        reader.beginObject()
        var success: Boolean? = null
        var message: String? = null
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null is stored as null and still marks the key as present.
                    success = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()

        // Both keys seen leaves 0xfffffffc; with only {"success":true}, mask0 is 0xfffffffd and
        // message gets its default through the reflective constructor.
        return if (mask0 == 0xfffffffc.toInt()) {
            ManualCompleteOrderFailedStatus(
                success = success,
                message = message
            )
        } else {
            // Some properties were absent: the synthetic constructor applies their defaults.
            val localConstructor: Constructor<ManualCompleteOrderFailedStatus> =
                constructorRef ?: ManualCompleteOrderFailedStatus::class.java.getDeclaredConstructor(
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // The mask tells the constructor which arguments to replace with defaults, and the
            // trailing null fills the marker parameter. The looked-up parameter types must match
            // that constructor exactly, or getDeclaredConstructor throws NoSuchMethodException.
            localConstructor.newInstance(success, message, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ManualCompleteOrderFailedStatus?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        nullableBooleanAdapter.toJson(writer, value.success)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
