/*
 * Converts NgpValidateBlacklistResponse to and from JSON with Moshi for four keys, two strings and
 * two ints. fromJson reads each known key through a shared nullable adapter, clears that key's bit
 * in a mask and skips unknown keys. If all four keys were seen it calls the constructor directly.
 * Otherwise it calls the reflective default-argument constructor, cached in constructorRef, with
 * the mask. Every default in the data class is null, so an absent key and an explicit JSON null
 * both produce a null property.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NgpValidateBlacklistResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NgpValidateBlacklistResponse>() {
    /**
     * Indices 0 to 3 tie each name to its when branch and to mask bits 0x1 to 0x8, so reordering
     * means renumbering both.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "description",
            "message",
            "responseCode",
            "result",
        )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "description")

    /**
     * The boxed Integer adapter accepts JSON null; responseCode and result share it.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "responseCode")

    @Volatile
    private var constructorRef: Constructor<NgpValidateBlacklistResponse>? = null

    override fun fromJson(r: JsonReader): NgpValidateBlacklistResponse {
        var description: kotlin.String? = null
        var message: kotlin.String? = null
        var responseCode: Int? = null
        var result: Int? = null
        // Bits 0 to 3 start set to mark each key as not seen.
        var mask: Int = 0xffffffff.toInt()
        r.beginObject()
        while (r.hasNext()) {
            when (r.selectName(options)) {
                -1 -> {
                    r.skipName()
                    // Unknown names and their values are discarded so that parsing continues.
                    r.skipValue()
                }
                0 -> {
                    description = nullableStringAdapter.fromJson(r)
                    // The bit is cleared even if the JSON value is null.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    message = nullableStringAdapter.fromJson(r)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    responseCode = nullableIntAdapter.fromJson(r)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    result = nullableIntAdapter.fromJson(r)
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        r.endObject()
        // All four keys seen gives 0xfffffff0. If only description and result arrive, bits 0x1 and
        // 0x8 are cleared, leaving 0xfffffff6, and the reflective path runs.
        return if (mask == 0xfffffff0.toInt()) {
            NgpValidateBlacklistResponse(
                description = description,
                message = message,
                responseCode = responseCode,
                result = result,
            )
        } else {
            // The order must match the synthetic constructor: the four boxed field types in
            // declaration order, then the primitive int mask, then the marker class.
            val localConstructor: Constructor<NgpValidateBlacklistResponse> =
                this.constructorRef ?: NgpValidateBlacklistResponse::class.java.getDeclaredConstructor(
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    Integer::class.java,
                    Integer::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Set bits tell the constructor to use defaults for those slots; the marker argument
            // is null.
            localConstructor.newInstance(
                /* description = */
                description,
                /* message = */
                message,
                /* responseCode = */
                responseCode,
                /* result = */
                result,
                /* mask1 = */
                mask,
                /* DefaultConstructorMarker = */
                null,
            )
        }
    }

    override fun toJson(
        w: JsonWriter,
        value_: NgpValidateBlacklistResponse?,
    ) {
        // A null value is rejected; nullSafe() turns it into a JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        w.beginObject()
        w.name("description")
        nullableStringAdapter.toJson(w, value_.description)
        w.name("message")
        nullableStringAdapter.toJson(w, value_.message)
        w.name("responseCode")
        nullableIntAdapter.toJson(w, value_.responseCode)
        w.name("result")
        nullableIntAdapter.toJson(w, value_.result)
        w.endObject()
    }

    override fun toString(): kotlin.String =
        buildString(50) {
            append(
                "GeneratedJsonAdapter(",
            ).append("NgpValidateBlacklistResponse").append(')')
        }
}
