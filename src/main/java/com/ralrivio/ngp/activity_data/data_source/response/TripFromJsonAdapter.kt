/*
 * Converts between JSON objects and TripFrom values with Moshi. fromJson reads four string fields
 * by key, and toJson writes them back in a fixed order. One nullable string adapter serves every
 * field, so JSON null is accepted for each. While reading, a bitmask records which keys appeared.
 * If all four appeared, the plain constructor is used; otherwise a reflected default-arguments
 * constructor is looked up once, cached in constructorRef, and given the mask so that absent
 * fields take their declared defaults.
 */
package com.ralrivio.ngp.activity_data.data_source.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TripFromJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TripFrom>() {
    /**
     * Key order sets the index that selectName returns, so the branches in fromJson must follow
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fromLat", "fromAddress", "fromLong", "fromRef")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "fromLat",
        )

    @Volatile private var constructorRef: Constructor<TripFrom>? = null

    override fun fromJson(reader: JsonReader): TripFrom {
        // Starts with every bit set; each key that is read clears its own bit, and a bit still set
        // later asks the constructor for that field's default. For input holding only fromLat and
        // fromRef, the mask ends as 0xFFFFFFF6, leaving bits 1 and 2 set.
        var mask0 = -1
        reader.beginObject()
        var fromLat: String? = null
        var fromAddress: String? = null
        var fromLong: String? = null
        var fromRef: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null still clears the bit, so the field becomes null rather
                    // than its default.
                    fromLat = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    fromAddress = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    fromLong = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    fromRef = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This holds only when all four low bits were cleared, meaning every key appeared at least
        // once.
        if (mask0 == 0xFFFFFFF0.toInt()) {
            return TripFrom(fromLat, fromAddress, fromLong, fromRef)
        } else {
            // Copied to a local so the volatile field is read once; two threads may both do the
            // lookup, and either result works the same.
            val localConstructor: Constructor<TripFrom>? = constructorRef
            val result =
                if (localConstructor == null) {
                    val constructor =
                        TripFrom::class.java.getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        )
                    constructorRef = constructor
                    constructor
                } else {
                    localConstructor
                }
            return result.newInstance(fromLat, fromAddress, fromLong, fromRef, mask0, null)
        }
    }

    override fun toString(): String =
        buildString(30) {
            append("GeneratedJsonAdapter(").append("TripFrom").append(')')
        }

    override fun toJson(
        writer: JsonWriter,
        value_: TripFrom?,
    ) {
        // A null value is refused here rather than written as JSON null.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("fromLat")
        nullableStringAdapter.toJson(writer, value_.fromLat)
        writer.name("fromAddress")
        nullableStringAdapter.toJson(writer, value_.fromAddress)
        writer.name("fromLong")
        nullableStringAdapter.toJson(writer, value_.fromLong)
        writer.name("fromRef")
        nullableStringAdapter.toJson(writer, value_.fromRef)
        writer.endObject()
    }
}
