/*
 * Converts GeoLocationResult to and from a JSON object with one "geometry" key, handing the nested
 * value to Moshi's Geometry adapter. While reading, a bitmask records whether geometry was
 * supplied. The adapter then calls either the plain constructor or a cached reflective one that
 * applies the Kotlin default.
 */
package com.ralrivio.core.marketplace.data.model

import com.ralrivio.core.marketplace.data.model.location.Geometry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GeoLocationResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GeoLocationResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("geometry")

    private val nullableGeometryAdapter: JsonAdapter<Geometry?> =
        moshi.adapter(Geometry::class.java, emptySet(), "geometry")

    @Volatile
    private var constructorRef: Constructor<GeoLocationResult>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"GeoLocationResult"})"

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): GeoLocationResult {
        var result0: Geometry? = null
        // Starting at -1 sets every bit; a set bit 0 means geometry never appeared and its default
        // must be used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped with their values, so extra fields in the payload are
            // ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    result0 = nullableGeometryAdapter.fromJson(reader)

                    // Clearing bit 0 turns -1 into -2, which the check below takes to mean every
                    // defaulted parameter was given.
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()
        if (mask0 == -2) {
            return GeoLocationResult(
                geometry = result0
            )
        }
        // When the key was absent, the synthetic default constructor receives the mask (-1) and a
        // marker so Kotlin fills in null itself; it is looked up once and cached.
        val constructorRef =
                this.constructorRef
                        ?: GeoLocationResult::class.java.getDeclaredConstructor(Geometry::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                            this.constructorRef = it
                        }
        return constructorRef.newInstance(result0, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: GeoLocationResult?) {
        if (value_ == null) {
            // A null top-level value is rejected, so callers must wrap the adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("geometry")
        nullableGeometryAdapter.toJson(writer, value_.geometry)
        writer.endObject()
    }
}
