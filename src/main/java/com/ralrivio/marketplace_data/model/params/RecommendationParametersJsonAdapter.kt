/*
 * Converts RecommendationParameters to and from JSON objects with the keys type, userId, latitude,
 * longitude, limit and forType. The constructor asks Moshi once for an adapter for each value type
 * and keeps it in a field, so fromJson and toJson only delegate to those adapters. fromJson uses a
 * bit mask to record which of the three defaulted values it read. If all three were read, it calls
 * the plain constructor. Otherwise it calls the Kotlin default-argument constructor, which it
 * finds by reflection and caches in constructorRef. type, userId and forType are required: a
 * missing key or an explicit JSON null fails the read.
 */
package com.ralrivio.marketplace_data.model.params

import com.ralrivio.core.marketplace.data.model.ForType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class RecommendationParametersJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecommendationParameters>() {
    /**
     * The position of each name in this list is the index that selectName returns, so it must
     * match the when branches in fromJson: 0 is type and 5 is forType.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type",
            "userId", "latitude", "longitude", "limit", "forType")

    private val recommendationTypeAdapter: JsonAdapter<com.ralrivio.marketplace_data.model.recommendation.RecommendationType>
            = moshi.adapter(com.ralrivio.marketplace_data.model.recommendation.RecommendationType::class.java,
            emptySet(), "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "userId")

    /**
     * Uses the boxed Double class so the adapter can read and write null; latitude and longitude
     * share this adapter.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "latitude")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "limit")

    private val forTypeAdapter: JsonAdapter<ForType> = moshi.adapter(ForType::class.java,
            emptySet(), "forType")

    @Volatile
    private var constructorRef: Constructor<RecommendationParameters>? = null

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("RecommendationParameters").append(')')
    }

    override fun fromJson(reader: JsonReader): RecommendationParameters {
        var type: com.ralrivio.marketplace_data.model.recommendation.RecommendationType? = null
        var userId: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        // Placeholder only: if the limit key is absent, its mask bit stays set and the
        // constructor's default of 10 replaces this 0.
        var limit: Int? = 0
        var forType: ForType? = null
        // Bit n stands for constructor parameter n. Starting at all ones means every default
        // applies until the matching key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped together with their values, so extra fields
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for this non-null property fails here; a missing key is
                // caught later by missingProperty. If a key repeats, the later value overwrites
                // the earlier one.
                0 -> type= recommendationTypeAdapter.fromJson(reader) ?:
                        throw com.squareup.moshi.internal.Util.unexpectedNull("type",
                                "type", reader)
                1 -> userId= stringAdapter.fromJson(reader) ?:
                        throw com.squareup.moshi.internal.Util.unexpectedNull("userId",
                                "userId", reader)
                2 -> {
                    latitude = nullableDoubleAdapter.fromJson(reader)
                    // Clears bit 2 (0x4), latitude's parameter index, so the value read here is
                    // used instead of the default, even when that value is null.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    longitude = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    limit= intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("limit",
                            "limit", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> forType= forTypeAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("forType",
                        "forType", reader)
            }
        }
        reader.endObject()
        // 0xffffffe3 is all ones with bits 2, 3 and 4 (0x1c) cleared, meaning latitude, longitude
        // and limit were all present. For example, JSON with only type, userId and forType leaves
        // mask0 at -1, so the else branch runs and all three defaults apply.
        if (mask0 == 0xffffffe3.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return RecommendationParameters(
                    type = type ?: throw com.squareup.moshi.internal.Util.missingProperty("type", "type", reader),
                    userId = userId ?: throw com.squareup.moshi.internal.Util.missingProperty("userId", "userId", reader),
                    latitude = latitude,
                    longitude = longitude,
                    limit = limit!!,
                    forType = forType ?: throw com.squareup.moshi.internal.Util.missingProperty("forType", "forType", reader)
            )
        } else {
            // The parameter list is the six properties in order, then the int mask and the marker
            // type that Kotlin adds to a constructor with default arguments. Set bits in the mask
            // select the defaults.
            @Suppress("UNCHECKED_CAST") 
            val localConstructor = this.constructorRef ?:
            RecommendationParameters::class.java.getDeclaredConstructor(com.ralrivio.marketplace_data.model.recommendation.RecommendationType::class.java,
                    String::class.java, java.lang.Double::class.java,
                    java.lang.Double::class.java, Int::class.javaPrimitiveType, ForType::class.java, Int::class.javaPrimitiveType,
                    com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Example: if only latitude is given, bit 2 is cleared and bits 3 and 4 stay set.
            // Longitude then becomes null and limit becomes 10, despite the 0 placeholder passed
            // here. The trailing null fills the marker slot.
            return localConstructor.newInstance(
                    type ?: throw com.squareup.moshi.internal.Util.missingProperty("type", "type", reader),
                    userId ?: throw com.squareup.moshi.internal.Util.missingProperty("userId", "userId", reader),
                    latitude,
                    longitude,
                    limit,
                    forType ?: throw com.squareup.moshi.internal.Util.missingProperty("forType", "forType", reader),
                    mask0,
                    null
            )
        }
    }

    /**
     * Writes every property under a fixed key order. Null coordinates go through the nullable
     * adapter; whether a null entry appears in the output depends on the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value_: RecommendationParameters?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        recommendationTypeAdapter.toJson(writer, value_.type)
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("latitude")
        nullableDoubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        nullableDoubleAdapter.toJson(writer, value_.longitude)
        writer.name("limit")
        intAdapter.toJson(writer, value_.limit)
        writer.name("forType")
        forTypeAdapter.toJson(writer, value_.forType)
        writer.endObject()
    }
}
