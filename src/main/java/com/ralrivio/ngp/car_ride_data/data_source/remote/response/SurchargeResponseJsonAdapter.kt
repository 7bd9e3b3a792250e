/*
 * Converts SurchargeResponse to and from JSON with Moshi. fromJson records in a bit mask which
 * keys it saw. When both keys appear, it calls the constructor directly. Otherwise it reflectively
 * calls the Kotlin defaults constructor with the mask, so omitted fields take their declared
 * defaults; that constructor is looked up once and cached. toJson always writes both keys.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SurchargeResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SurchargeResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "amount",
            "description"
        )

    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "amount")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    @Volatile
    private var constructorRef: Constructor<SurchargeResponse>? = null

    override fun fromJson(reader: JsonReader): SurchargeResponse {
        var amount: Float? = null
        var description: String? = null
        // Every bit starts set, which means "use the default". Reading a field clears its bit: bit
        // 0 for amount, bit 1 for description.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // amount
                    amount = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // description
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With both keys read, only the two low bits are clear. For example, {"amount":2.5} leaves
        // mask0 at 0xfffffffe, which fails this test, so the reflective path runs and description
        // takes its default.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set
            return SurchargeResponse(
                amount = amount,
                description = description
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SurchargeResponse> = this.constructorRef ?:
                SurchargeResponse::class.java.getDeclaredConstructor(
                    Float::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter, and the mask tells the constructor
            // which arguments to replace with their defaults.
            return localConstructor.newInstance(
                amount,
                description,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SurchargeResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        nullableFloatAdapter.toJson(writer, value.amount)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("SurchargeResponse").append(')')
    }
}
