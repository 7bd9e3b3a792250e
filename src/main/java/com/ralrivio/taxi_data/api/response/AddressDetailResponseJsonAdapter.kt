/*
 * Converts AddressDetailResponse to and from JSON with Moshi, without reflection. fromJson walks
 * the object key by key, matches each name against options by index and decodes the value with the
 * shared nullable string adapter; toJson writes the seven fields in a fixed order. The JSON keys
 * here are the Kotlin property names, such as addrLng, not the Gson names such as addr_x.
 */
package com.ralrivio.taxi_data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AddressDetailResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<AddressDetailResponse>() {
    /**
     * selectName returns 0 for name through 6 for postcode, and the when branches in fromJson rely
     * on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name",
        "addrLng", "addrLat", "addrRef", "geoDistance", "block", "postcode")

    /**
     * One adapter serves all seven fields because each one is a nullable String.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("AddressDetailResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): AddressDetailResponse {
        reader.beginObject()
        // Each local starts as null, so a key missing from the JSON yields null in the result.
        var name: String? = null
        var addrLng: String? = null
        var addrLat: String? = null
        var addrRef: String? = null
        var geoDistance: String? = null
        var block: String? = null
        var postcode: String? = null
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                -1 -> {
                    // selectName gave -1 for a key not in options, such as addr_x; skipping both
                    // name and value keeps the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> addrLng = nullableStringAdapter.fromJson(reader)
                2 -> addrLat = nullableStringAdapter.fromJson(reader)
                3 -> addrRef = nullableStringAdapter.fromJson(reader)
                4 -> geoDistance = nullableStringAdapter.fromJson(reader)
                5 -> block = nullableStringAdapter.fromJson(reader)
                6 -> postcode = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return AddressDetailResponse(
            name = name,
            addrLng = addrLng,
            addrLat = addrLat,
            addrRef = addrRef,
            geoDistance = geoDistance,
            block = block,
            postcode = postcode
        )
    }

    override fun toJson(writer: JsonWriter, response: AddressDetailResponse?) {
        // A null response cannot be written here; a caller must wrap the adapter in nullSafe() to
        // emit JSON null.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, response.name)
        writer.name("addrLng")
        nullableStringAdapter.toJson(writer, response.addrLng)
        writer.name("addrLat")
        nullableStringAdapter.toJson(writer, response.addrLat)
        writer.name("addrRef")
        nullableStringAdapter.toJson(writer, response.addrRef)
        writer.name("geoDistance")
        nullableStringAdapter.toJson(writer, response.geoDistance)

        writer.name("block")
        nullableStringAdapter.toJson(writer, response.block)
        writer.name("postcode")
        nullableStringAdapter.toJson(writer, response.postcode)

        writer.endObject()
    }
}
