/*
 * Converts CheckoutErrorResponse to and from JSON. fromJson reads "timestamp" and "path" through a
 * shared String adapter and "error" through the Error adapter supplied by Moshi, clearing one mask
 * bit for each key seen. When all three keys are present it calls the constructor directly;
 * otherwise it uses a cached reflective constructor so missing properties get their defaults.
 * toJson writes the three keys in a fixed order.
 */
package com.ralrivio.deals_data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.Volatile

class CheckoutErrorResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CheckoutErrorResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("timestamp", "path", "error")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "timestamp")

    private val nullableErrorAdapter: JsonAdapter<CheckoutErrorResponse.Error?> = moshi.adapter(CheckoutErrorResponse.Error::class.java, emptySet(), "error")

    /**
     * Caches the defaults constructor, which is filled in on the first parse that is missing any
     * key.
     */
    @Volatile
    private var constructorRef: Constructor<CheckoutErrorResponse>? = null

    public override fun fromJson(reader: JsonReader): CheckoutErrorResponse {
        var timestamp: String? = null
        var path: String? = null
        var error: CheckoutErrorResponse.Error? = null
        // Each field read clears its bit; bits still set mark parameters left to their defaults.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    timestamp = nullableStringAdapter.fromJson(reader)
                    // A key counts as seen even when its value is null. Here an explicit null and
                    // a default give the same result only because every default is null.
                    mask = mask and (0x1.inv())
                }
                1 -> {
                    path = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0x2.inv())
                }
                2 -> {
                    error = nullableErrorAdapter.fromJson(reader)
                    mask = mask and (0x4.inv())
                }
            }
        }
        reader.endObject()
        // -0x8 is -1 with bits 0 to 2 cleared. Example: a body with only "error" leaves mask at
        // -5, with bits 0 and 1 still set, so timestamp and path get their null defaults through
        // the reflective path.
        return if (mask == -0x8) {
            CheckoutErrorResponse(
                timestamp,
                path,
                error,
            )
        } else {
            val localConstructor: Constructor<CheckoutErrorResponse> =
                this.constructorRef ?: CheckoutErrorResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java, CheckoutErrorResponse.Error::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing mask and null match the Int and DefaultConstructorMarker parameters
            // looked up above.
            localConstructor.newInstance(
                timestamp,
                path,
                error,
                mask,
                null,
            )
        }
    }

    public override fun toJson(writer: JsonWriter, `value`: CheckoutErrorResponse?) {
        // Null input throws, so wrap this adapter with nullSafe() to accept null.
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timestamp")
        nullableStringAdapter.toJson(writer, `value`.timestamp)
        writer.name("path")
        nullableStringAdapter.toJson(writer, `value`.path)
        writer.name("error")
        nullableErrorAdapter.toJson(writer, `value`.error)
        writer.endObject()
    }

    /**
     * Capacity 43 equals the label length: a 21-character prefix, a 21-character type name and 1
     * character for ')'.
     */
    public override fun toString(): String = buildString(capacity = 43, builderAction = {
        append("GeneratedJsonAdapter(")
        append("CheckoutErrorResponse")
        append(')')
    })

}
