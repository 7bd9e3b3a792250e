/*
 * Converts PudoLocation to and from JSON with Moshi's streaming API, and one string adapter is
 * shared across the three fields. fromJson gathers LocationId, Name and LocationType into nullable
 * locals, skipping any other keys, and builds the object only after the whole JSON object is read.
 * toJson writes the same three keys in that order.
 */
package com.ralrivio.zig_around_data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PudoLocationJsonAdapter(moshi: Moshi) : JsonAdapter<PudoLocation>() {
    /**
     * selectName returns 0 for LocationId, 1 for Name and 2 for LocationType.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("LocationId", "Name", "LocationType")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "locationId")
    override fun fromJson(reader: JsonReader): PudoLocation {
        reader.beginObject()
        var locationId: String? = null
        var name: String? = null
        var locationType: String? = null

        while(reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    locationId = this.stringAdapter.fromJson(reader)
                    if(locationId == null) {
                        // A key present with a JSON null fails here through unexpectedNull, before
                        // the rest of the object is read.
                        throw Util.unexpectedNull("locationId", "LocationId", reader)
                    }
                }
                1 -> {
                    name = this.stringAdapter.fromJson(reader)
                    if(name == null) {
                        throw Util.unexpectedNull("name", "Name", reader)
                    }
                }
                2 -> {
                    locationType = this.stringAdapter.fromJson(reader)
                    if(locationType == null) {
                        throw Util.unexpectedNull("locationType", "LocationType", reader)
                    }
                }
            }
        }

        reader.endObject()
        // A missing key is detected only after endObject. The checks run locationId, name, then
        // locationType, so if two are absent, the first of them is reported.
        return if(locationId == null) {
            throw Util.missingProperty("locationId", "LocationId", reader)
        } else if(name == null) {
            throw Util.missingProperty("name", "Name", reader)
        } else if(locationType == null) {
            throw Util.missingProperty("locationType", "LocationType", reader)
        } else {
            PudoLocation(locationId, name, locationType)
        }
    }

    override fun toJson(writer: JsonWriter, location: PudoLocation?) {
        // A null location throws; callers must wrap the adapter with nullSafe() to write null.
        location ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        with(writer) {
            this.beginObject()
            this.name("LocationId")
            this@PudoLocationJsonAdapter.stringAdapter.toJson(this, location.locationId)
            this.name("Name")
            this@PudoLocationJsonAdapter.stringAdapter.toJson(this, location.name)
            this.name("LocationType")
            this@PudoLocationJsonAdapter.stringAdapter.toJson(this, location.locationType)
            this.endObject()
        }
    }

    override fun toString(): String {
        // 34 equals 21 for GeneratedJsonAdapter(, 12 for PudoLocation and 1 for the closing
        // parenthesis.
        val builder = StringBuilder(34)
            .append("GeneratedJsonAdapter(")
            .append("PudoLocation")

        return builder.append(')').toString()
    }
}
