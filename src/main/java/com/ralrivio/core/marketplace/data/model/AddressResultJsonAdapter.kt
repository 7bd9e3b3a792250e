/*
 * Moshi adapter that reads and writes AddressResult under the JSON keys formatted_address,
 * geometry and place_id. fromJson matches keys by index against options and hands each value to a
 * nullable String or Geometry adapter. It records in a bitmask which keys appeared. When all three
 * appear it calls the primary constructor; otherwise it looks up the Kotlin defaults constructor
 * by reflection once and caches it. toJson always writes all three names in the same order.
 */
package com.ralrivio.core.marketplace.data.model

import com.ralrivio.core.marketplace.data.model.location.Geometry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AddressResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddressResult>() {
    /**
     * The order here fixes the indices selectName returns: 0 formatted_address, 1 geometry, 2
     * place_id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("formatted_address", "geometry",
        "place_id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "formattedAddress")

    private val nullableGeometryAdapter: JsonAdapter<Geometry?> = moshi.adapter(Geometry::class.java,
        emptySet(), "geometry")

    @Volatile
    private var constructorRef: Constructor<AddressResult>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AddressResult").append(')') }

    override fun fromJson(reader: JsonReader): AddressResult {
        var formattedAddress: String? = null
        var geometry: Geometry? = null
        var placeId: String? = null
        // All bits start set, and each key that appears clears its bit (bit 0, 1 or 2). A key
        // present with JSON null still clears its bit, so the field stays an explicit null rather
        // than taking the default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    formattedAddress = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    geometry = nullableGeometryAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    placeId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                -1 -> {
                    // An unknown key has its name and whole value skipped, so extra fields never
                    // fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means bits 0 to 2 are all cleared, so every key was read and no defaults are
        // needed.
        return if (mask == 0xfffffff8.toInt()) {
            AddressResult(
                formattedAddress = formattedAddress,
                geometry = geometry,
                placeId = placeId
            )
        } else {
            // If place_id is missing, the mask is 0xfffffffc; bit 2 stays set, telling the
            // defaults constructor to use placeId's default.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AddressResult> = this.constructorRef ?:
            AddressResult::class.java.getDeclaredConstructor(String::class.java, Geometry::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            // The constructor takes the three values, then the mask, then a null marker argument
            // that keeps its signature apart from the primary constructor.
            localConstructor.newInstance(
                formattedAddress,
                geometry,
                placeId,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AddressResult?) {
        if (value_ == null) {
            // Writing a null AddressResult directly throws; the message names nullSafe() as the
            // way to write nullable values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("formatted_address")
        nullableStringAdapter.toJson(writer, value_.formattedAddress)
        writer.name("geometry")
        nullableGeometryAdapter.toJson(writer, value_.geometry)
        writer.name("place_id")
        nullableStringAdapter.toJson(writer, value_.placeId)
        writer.endObject()
    }
}
