/*
 * Reads and writes a StationsResponse. The "data" array is decoded element by element through
 * whatever List<Station> adapter the Moshi instance provides, and limit, skip and total share one
 * Int adapter. All four keys are required, so decoding fails if any is null or absent, and unknown
 * keys are skipped.
 */
package com.ralrivio.evcharging_data.model.stations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StationsResponseJsonAdapter (moshi: Moshi): JsonAdapter<StationsResponse>() {



    private val options = JsonReader.Options.of(
        "data", "limit", "skip", "total")

    private val listOfStationAdapter = moshi.adapter<List<Station>> (
        Types.newParameterizedType(List::class.java, Station::class.java),
        emptySet(), "stations")

    private val intAdapter = moshi.adapter<Int>(Int::class.java,
        emptySet(), "limit")

    /**
     * Locals start as null, not zero, because no property here has a default: null means "not seen
     * yet", and no mask or reflective constructor is needed.
     */
    override fun fromJson(reader: JsonReader): StationsResponse {
        reader.beginObject()
        var stations: List<Station>? = null
        var limit: Int? = null
        var skip: Int? = null
        var total: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> stations = listOfStationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stations",
                    "data", reader)
                1 -> limit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limit",
                    "limit", reader)
                2 -> skip = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("skip",
                    "skip", reader)
                3 -> total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total",
                    "total", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws missingProperty here, whereas a key present with JSON
        // null already threw unexpectedNull inside the loop; both errors name the Kotlin property
        // and the JSON key.
        return StationsResponse(
            stations = stations ?: throw Util.missingProperty("stations", "data", reader),
            limit = limit ?: throw Util.missingProperty("limit", "limit", reader),
            skip = skip ?: throw Util.missingProperty("skip", "skip", reader),
            total = total ?: throw Util.missingProperty("total", "total", reader)
        )
    }

    /**
     * The four keys are written in a fixed order, and a null response throws instead of producing
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, value: StationsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfStationAdapter.toJson(writer, value.stations)
        writer.name("limit")
        intAdapter.toJson(writer, value.limit)
        writer.name("skip")
        intAdapter.toJson(writer, value.skip)
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.endObject()
    }

    /**
     * The capacity 38 is exactly the length of "GeneratedJsonAdapter(StationsResponse)": 21 + 16 +
     * 1.
     */
    override fun toString(): String {
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("StationsResponse").append(')')
        }
    }
}
