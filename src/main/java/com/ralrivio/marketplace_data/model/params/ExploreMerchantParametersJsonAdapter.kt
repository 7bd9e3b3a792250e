/*
 * Converts ExploreMerchantParameters to and from JSON objects with the keys forced, forType,
 * latitude and longitude, handing each value to an adapter taken from the Moshi instance. Reading
 * walks the object once and records in a bitmask which defaulted properties appeared. It then
 * builds the result with the plain constructor, or, when some were absent, with the Kotlin
 * defaults constructor found by reflection and cached. Writing emits the four keys in a fixed
 * order.
 */
package com.ralrivio.marketplace_data.model.params

import com.ralrivio.core.marketplace.data.model.ForType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class ExploreMerchantParametersJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExploreMerchantParameters>() {
    /**
     * Key order here fixes the indexes 0 to 3 that selectName returns in fromJson, so reordering
     * it would send values to the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("forced", "forType", "latitude",
        "longitude")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "forced")

    private val forTypeAdapter: JsonAdapter<ForType> = moshi.adapter(ForType::class.java, emptySet(),
        "forType")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "latitude")

    /**
     * Volatile makes a constructor looked up on one thread visible to the others; a race only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ExploreMerchantParameters>? = null

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ExploreMerchantParameters").append(')')
    }

    override fun fromJson(reader: JsonReader): ExploreMerchantParameters {
        var forced: Boolean? = false
        var forType: ForType? = null
        var latitude: Double? = null
        var longitude: Double? = null
        // A set bit marks a parameter that should take its default. Reading forced, latitude and
        // longitude clears bits 0, 2 and 3, while forType has no default and never touches bit 1.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, and a repeated known
                    // key overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    forced = booleanAdapter.fromJson(reader)
                    if (forced == null) {
                        throw Util.unexpectedNull("forced", "forced", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> forType = forTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("forType", "forType", reader)
                2 -> {
                    latitude = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    longitude = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff2 has exactly bits 0, 2 and 3 cleared. The direct path therefore runs only when
        // all three defaulted keys were present, which also guarantees forced!! is non-null.
        if (mask0 == 0xfffffff2.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ExploreMerchantParameters(
                forced = forced!!,
                forType = forType ?: throw Util.missingProperty("forType", "forType", reader),
                latitude = latitude,
                longitude = longitude
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ExploreMerchantParameters> =
                this.constructorRef ?:
                        ExploreMerchantParameters::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                        ForType::class.java, Double::class.javaObjectType,
                        Double::class.javaObjectType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Example: JSON with only forced and forType leaves mask0 at 0xfffffffe, so bits 2 and
            // 3 stay set and the constructor supplies the latitude and longitude defaults; the
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(
                forced,
                forType ?: throw Util.missingProperty("forType", "forType", reader),
                latitude,
                longitude,
                mask0,
                null
            )
        }
    }

    /**
     * All four names are written, and whether null coordinates appear depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: ExploreMerchantParameters?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("forced")
        booleanAdapter.toJson(writer, value.forced)
        writer.name("forType")
        forTypeAdapter.toJson(writer, value.forType)
        writer.name("latitude")
        nullableDoubleAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        nullableDoubleAdapter.toJson(writer, value.longitude)
        writer.endObject()
    }
}
