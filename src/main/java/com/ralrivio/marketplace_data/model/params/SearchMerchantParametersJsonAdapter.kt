/*
 * Converts SearchMerchantParameters to and from JSON objects with the keys location, query,
 * searchFrom, type, categoryID and fetchOnlyRecent. The constructor fetches each value adapter
 * from Moshi once; query, type and categoryID share one nullable String adapter. For each
 * defaulted value it reads, fromJson clears a bit in mask0. If any defaulted value is missing,
 * fromJson builds the object through the reflected Kotlin default-argument constructor kept in
 * constructorRef. Only searchFrom must be present and non-null; fetchOnlyRecent may be omitted but
 * must not be null.
 */
package com.ralrivio.marketplace_data.model.params

import com.ralrivio.marketplace_data.model.Location
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class SearchMerchantParametersJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchMerchantParameters>() {
    /**
     * The position of each name in this list is the index that selectName returns, so it must line
     * up with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("location", "query",
            "searchFrom", "type", "categoryID", "fetchOnlyRecent")

    private val nullableLocationAdapter: JsonAdapter<Location?> = moshi.adapter(Location::class.java,
            emptySet(), "location")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "query")

    private val modeAdapter: JsonAdapter<Mode> = moshi.adapter(Mode::class.java,
            emptySet(), "searchFrom")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "fetchOnlyRecent")

    @Volatile
    private var constructorRef: Constructor<SearchMerchantParameters>? = null

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("SearchMerchantParameters").append(')')
    }

    override fun fromJson(reader: JsonReader): SearchMerchantParameters {
        var location: Location? = null
        var query: String? = null
        var searchFrom: Mode? = null
        var type: String? = null
        var categoryID: String? = null
        // Placeholder false; whenever bit 5 stays set, the real default comes from the
        // constructor.
        var fetchOnlyRecent: Boolean? = false
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    location = nullableLocationAdapter.fromJson(reader)
                    // Clears bit 0 (0x1), the index of location.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                // query has no default and therefore no mask bit: an absent key leaves it null,
                // and an explicit null is accepted.
                1 -> query = nullableStringAdapter.fromJson(reader)
                2 -> searchFrom = modeAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("searchFrom",
                        "searchFrom", reader)
                3 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    categoryID = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    // Unlike the String values, fetchOnlyRecent rejects an explicit null, even
                    // though the key may be omitted.
                    fetchOnlyRecent = booleanAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util.unexpectedNull("fetchOnlyRecent",
                            "fetchOnlyRecent", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffc6 equals ~0x39: bits 0, 3, 4 and 5 are cleared, for location, type, categoryID
        // and fetchOnlyRecent. For example, a body with only searchFrom and query leaves mask0 at
        // -1, so the reflective path supplies null, null, null and false.
        if (mask0 == 0xffffffc6.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return SearchMerchantParameters(
                    location = location,
                    query = query,
                    searchFrom = searchFrom ?: throw com.squareup.moshi.internal.Util.missingProperty("searchFrom", "searchFrom", reader),
                    type = type,
                    categoryID = categoryID,
                    fetchOnlyRecent = fetchOnlyRecent!!
            )
        } else {
            // The parameter list follows the data class order, then the int mask and the
            // default-constructor marker. Below, the marker argument is passed as null.
            @Suppress("UNCHECKED_CAST") 
            val localConstructor = this.constructorRef ?:
            SearchMerchantParameters::class.java.getDeclaredConstructor(Location::class.java,
                    String::class.java, Mode::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                    location,
                    query,
                    searchFrom ?: throw com.squareup.moshi.internal.Util.missingProperty("searchFrom", "searchFrom", reader),
                    type,
                    categoryID,
                    fetchOnlyRecent,
                    mask0,
                    null
            )
        }
    }

    /**
     * Emits all six keys in declaration order. Nulls for location, query, type and categoryID pass
     * through the nullable adapters; whether they appear in the output depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: SearchMerchantParameters?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("location")
        nullableLocationAdapter.toJson(writer, value_.location)
        writer.name("query")
        nullableStringAdapter.toJson(writer, value_.query)
        writer.name("searchFrom")
        modeAdapter.toJson(writer, value_.searchFrom)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("categoryID")
        nullableStringAdapter.toJson(writer, value_.categoryID)
        writer.name("fetchOnlyRecent")
        booleanAdapter.toJson(writer, value_.fetchOnlyRecent)
        writer.endObject()
    }
}
