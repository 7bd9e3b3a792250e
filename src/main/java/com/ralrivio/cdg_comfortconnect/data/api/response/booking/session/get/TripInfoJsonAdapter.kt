/*
 * Maps a JSON object with the keys TripType, DisposalServiceHours and ReturnDateTime to a TripInfo
 * and back. fromJson collects each recognised value into a local, skips unknown keys and builds
 * the TripInfo once the object closes. toJson always writes the three keys in that order.
 */
package com.ralrivio.cdg_comfortconnect.data.api.response.booking.session.get

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TripInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TripInfo>() {
    /**
     * The when branches in fromJson match on each name's index here, so reordering this list
     * without the branches sends values to the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("TripType", "DisposalServiceHours",
            "ReturnDateTime")

    /**
     * Shared by TripType and ReturnDateTime; ReturnDateTime stays a raw string and is not parsed
     * as a date here.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "tripType")

    /**
     * A JSON number with a fraction, such as 2.5, makes this adapter throw rather than round.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "disposalServiceHours")

    override fun fromJson(reader: JsonReader): TripInfo {
        var tripType: String? = null
        var disposalServiceHours: Int? = null
        var returnDateTime: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> tripType = nullableStringAdapter.fromJson(reader)
                1 -> disposalServiceHours = nullableIntAdapter.fromJson(reader)
                2 -> returnDateTime = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace, so a caller reading an enclosing object continues
        // from the next token.
        reader.endObject()
        return TripInfo(
            tripType = tripType,
            disposalServiceHours = disposalServiceHours,
            returnDateTime = returnDateTime
        )
    }

    override fun toJson(writer: JsonWriter, value: TripInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("TripType")
        nullableStringAdapter.toJson(writer, value.tripType)
        writer.name("DisposalServiceHours")
        nullableIntAdapter.toJson(writer, value.disposalServiceHours)
        writer.name("ReturnDateTime")
        nullableStringAdapter.toJson(writer, value.returnDateTime)
        writer.endObject()
    }

    /**
     * 30 is the length of GeneratedJsonAdapter(TripInfo): 21 + 8 + 1.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("TripInfo").append(')') }
}
