/*
 * Reads and writes CN3PlusPickupPointResponse as a five-key JSON object with Moshi. fromJson
 * collects recognised values into locals and skips unknown keys. Once the object closes, it builds
 * the response and fails if a required property is null or absent. toJson writes all five keys
 * back in the options order.
 */
package com.ralrivio.taxi_data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CN3PlusPickupPointResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<CN3PlusPickupPointResponse>() {
    /**
     * selectName returns each key's index in this list, and the when branches in fromJson depend
     * on it: index 0 is name and index 4 is addrLng.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "geoDistance", "addrRef",
            "addrLat", "addrLng")

    /**
     * Used for the four required properties; each call checks for null itself.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "geoDistance")

    /**
     * Capacity 48 matches the result length: a 21-character prefix, a 26-character class name and
     * one closing parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("CN3PlusPickupPointResponse").append(')') }

    override fun fromJson(reader: JsonReader): CN3PlusPickupPointResponse {
        reader.beginObject()
        var name: String? = null
        var geoDistance: String? = null
        var addrRef: String? = null
        var addrLat: String? = null
        var addrLng: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for name, addrRef, addrLat or addrLng throws unexpectedNull as soon
                // as it is read.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                1 -> geoDistance = nullableStringAdapter.fromJson(reader)
                2 -> addrRef = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addrRef",
                        "addrRef", reader)
                3 -> addrLat = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addrLat",
                        "addrLat", reader)
                4 -> addrLng = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addrLng",
                        "addrLng", reader)
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields do not make
                    // parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only geoDistance may stay null; any required key never seen throws missingProperty, so
        // an object lacking name fails even when every other key is present.
        val _result = CN3PlusPickupPointResponse(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                geoDistance = geoDistance,
                addrRef = addrRef ?: throw Util.missingProperty("addrRef", "addrRef", reader),
                addrLat = addrLat ?: throw Util.missingProperty("addrLat", "addrLat", reader),
                addrLng = addrLng ?: throw Util.missingProperty("addrLng", "addrLng", reader)
        )
        return _result
    }

    override fun toJson(writer: JsonWriter, value_: CN3PlusPickupPointResponse?) {
        if (value_ == null) {
            // Null values are refused, and the nullSafe wrapper is needed to write them.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("geoDistance")
        nullableStringAdapter.toJson(writer, value_.geoDistance)
        writer.name("addrRef")
        stringAdapter.toJson(writer, value_.addrRef)
        writer.name("addrLat")
        stringAdapter.toJson(writer, value_.addrLat)
        writer.name("addrLng")
        stringAdapter.toJson(writer, value_.addrLng)
        writer.endObject()
    }
}
