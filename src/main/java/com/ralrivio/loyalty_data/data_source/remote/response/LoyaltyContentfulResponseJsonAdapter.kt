/*
 * Maps JSON objects with the keys total, data, limit and skip to and from
 * LoyaltyContentfulResponse, using child adapters fetched once from Moshi. fromJson reads the keys
 * in any order and records in a bit mask which ones appeared. When all four are present it calls
 * the primary constructor; otherwise it uses a cached reflective constructor that lets the class
 * default the absent ones. toJson writes all four keys back in a fixed order.
 */
package com.ralrivio.loyalty_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class LoyaltyContentfulResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LoyaltyContentfulResponse>() {
    /**
     * selectName returns a name's index in this list, and both the when branches and the mask bits
     * in fromJson follow that index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("total", "data", "limit", "skip")

    /**
     * Boxed Integer, so a JSON null becomes a Kotlin null; this one adapter serves total, limit
     * and skip.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "total"
    )

    private val nullableListOfNullableLoyaltyDataItemAdapter:
        JsonAdapter<List<LoyaltyDataItem>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, LoyaltyDataItem::class.java), emptySet(), "data"
    )

    @Volatile
    private var constructorRef: Constructor<LoyaltyContentfulResponse>? = null

    override fun fromJson(reader: JsonReader): LoyaltyContentfulResponse {
        reader.beginObject()
        var total: Int? = null
        var data: List<LoyaltyDataItem>? = null
        var limit: Int? = null
        var skip: Int? = null
        // All bits start set. Reading option n clears bit n even when the value is JSON null, so
        // only absent keys keep their bit.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    total = nullableIntAdapter.fromJson(reader)
                    mask = mask and 1.inv() // Unset bit 0
                }
                1 -> {
                    data = nullableListOfNullableLoyaltyDataItemAdapter.fromJson(reader)
                    mask = mask and 2.inv() // Unset bit 1
                }
                2 -> {
                    limit = nullableIntAdapter.fromJson(reader)
                    mask = mask and 4.inv() // Unset bit 2
                }
                3 -> {
                    skip = nullableIntAdapter.fromJson(reader)
                    mask = mask and 8.inv() // Unset bit 3
                }
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 has bits 0 to 3 clear, meaning all four keys were seen. Example:
        // {"total":5,"data":[]} leaves -4, so limit and skip take the class defaults.
        if (mask == -16) {
            return LoyaltyContentfulResponse(
                total = total,
                data = data,
                limit = limit,
                skip = skip,
            )
        } else {
            // The volatile cache is read once here. The local declared below shadows the field,
            // and the also block writes the field through this.
            val localConstructorRef = constructorRef
            val constructorRef :Constructor<LoyaltyContentfulResponse>
            if (localConstructorRef == null){
                // Matches the Kotlin defaults constructor: the four properties, an int mask of the
                // parameters to default, and a marker that is passed as null.
                constructorRef = LoyaltyContentfulResponse::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    List::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also{ this.constructorRef = it }
            }else{
                constructorRef = localConstructorRef
            }
            return constructorRef.newInstance(total, data, limit, skip, mask, null)
        }
    }

    /**
     * Every key is written even when its value is null; whether null pairs appear depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, response: LoyaltyContentfulResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        nullableIntAdapter.toJson(writer, response.total)
        writer.name("data")
        nullableListOfNullableLoyaltyDataItemAdapter.toJson(writer, response.data)
        writer.name("limit")
        nullableIntAdapter.toJson(writer, response.limit)
        writer.name("skip")
        nullableIntAdapter.toJson(writer, response.skip)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(47)
            .append("GeneratedJsonAdapter(")
            .append("LoyaltyContentfulResponse")
            .append(')')
            .toString()
    }}
