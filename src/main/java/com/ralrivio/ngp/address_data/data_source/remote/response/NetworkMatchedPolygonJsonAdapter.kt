/*
 * Converts NetworkMatchedPolygon to and from JSON with Moshi. fromJson walks the object's names
 * and matches each one to an index in the options table. It reads the values through the int and
 * string adapters, which are resolved once in the constructor, and builds the object only after
 * endObject. Required properties fail in two ways: at once when the JSON value is null, and after
 * the loop when the name never appeared. toJson writes the seven properties in a fixed order,
 * using the nullable adapter only for geoJsonIoFeatureCollection.
 */
package com.ralrivio.ngp.address_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class NetworkMatchedPolygonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NetworkMatchedPolygon>() {
    /**
     * The order of these names fixes the indices that selectName returns, and the when branches 0
     * to 6 rely on them, so reordering one means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "polygonId", "polygonCode", "polygonName", "usage", "matchType", "polygonGeoJson",
        "geoJsonIoFeatureCollection"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "polygonId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "polygonCode")

    /**
     * Kept apart from stringAdapter so that a JSON null is accepted here, while the other string
     * branches turn a null result into an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "geoJsonIoFeatureCollection")

    public override fun fromJson(reader: JsonReader): NetworkMatchedPolygon {
        // Each local starts as null so that, after the loop, a name that never appeared can be
        // told apart from one that was read.
        var polygonId: Int? = null
        var polygonCode: String? = null
        var polygonName: String? = null
        var usage: String? = null
        var matchType: String? = null
        var polygonGeoJson: String? = null
        var geoJsonIoFeatureCollection: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a name appears twice, the later value overwrites the earlier one, because each
            // branch simply reassigns its local.
            when (reader.selectName(options)) {
                // A present but null required value, such as "polygonId": null, throws here at
                // once rather than reaching the missing-property check.
                0 -> polygonId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("polygonId",
                    "polygonId", reader)
                1 -> polygonCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("polygonCode", "polygonCode", reader)
                2 -> polygonName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("polygonName", "polygonName", reader)
                3 -> usage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("usage",
                    "usage", reader)
                4 -> matchType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("matchType", "matchType", reader)
                5 -> polygonGeoJson = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("polygonGeoJson", "polygonGeoJson", reader)
                6 -> geoJsonIoFeatureCollection = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // For names not in options (index -1), both the name and its value are
                    // consumed so the reader stays aligned, and extra fields from the server do
                    // not cause a failure.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required name absent from the object throws here, while geoJsonIoFeatureCollection
        // simply stays null when it is absent.
        return NetworkMatchedPolygon(
                polygonId = polygonId ?: throw Util.missingProperty("polygonId", "polygonId", reader),
                polygonCode = polygonCode ?: throw Util.missingProperty("polygonCode", "polygonCode", reader),
                polygonName = polygonName ?: throw Util.missingProperty("polygonName", "polygonName", reader),
                usage = usage ?: throw Util.missingProperty("usage", "usage", reader),
                matchType = matchType ?: throw Util.missingProperty("matchType", "matchType", reader),
                polygonGeoJson = polygonGeoJson ?: throw Util.missingProperty("polygonGeoJson", "polygonGeoJson", reader),
                geoJsonIoFeatureCollection = geoJsonIoFeatureCollection,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: NetworkMatchedPolygon?): Unit {
        // A null top-level value throws instead of writing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("polygonId")
        this@NetworkMatchedPolygonJsonAdapter.intAdapter.toJson(writer, value_.polygonId)
        writer.name("polygonCode")
        this@NetworkMatchedPolygonJsonAdapter.stringAdapter.toJson(writer, value_.polygonCode)
        writer.name("polygonName")
        this@NetworkMatchedPolygonJsonAdapter.stringAdapter.toJson(writer, value_.polygonName)
        writer.name("usage")
        this@NetworkMatchedPolygonJsonAdapter.stringAdapter.toJson(writer, value_.usage)
        writer.name("matchType")
        this@NetworkMatchedPolygonJsonAdapter.stringAdapter.toJson(writer, value_.matchType)
        writer.name("polygonGeoJson")
        this@NetworkMatchedPolygonJsonAdapter.stringAdapter.toJson(writer, value_.polygonGeoJson)
        writer.name("geoJsonIoFeatureCollection")
        this@NetworkMatchedPolygonJsonAdapter.nullableStringAdapter.toJson(writer,
            value_.geoJsonIoFeatureCollection)
        writer.endObject()
    }

    /**
     * The capacity 43 equals the built length: 21 characters for the prefix, 21 for the class name
     * and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("NetworkMatchedPolygon").append(')')
    }
}
