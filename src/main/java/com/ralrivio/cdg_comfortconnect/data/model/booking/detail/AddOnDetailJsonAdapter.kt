/*
 * Reads and writes AddOnDetail as a JSON object through Moshi. fromJson matches each key against
 * options by index and hands its value to a per-type adapter, skipping unknown keys. A bitmask
 * records whether the only defaulted property, images, was present, and that chooses between the
 * plain constructor and Kotlin's default-argument constructor. The default-argument constructor is
 * found once by reflection and cached in constructorRef. toJson always writes all four keys in a
 * fixed order, nulls included.
 */
package com.ralrivio.cdg_comfortconnect.data.model.booking.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class AddOnDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddOnDetail>() {
    /**
     * selectName returns the position of the matched name in this list, so the when branches below
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("AddOnName", "Quantity", "AddOnPrice", "Images")

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "count")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "price")

    private val nullableListOfImageResponseAdapter: JsonAdapter<List<ImageResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ImageResponse::class.java),
            emptySet(), "images")

    override fun fromJson(reader: JsonReader): AddOnDetail {
        reader.beginObject()
        var name: String? = null
        var count: Int? = null
        var price: Double? = null
        var images: List<ImageResponse>? = null
        // Each cleared bit marks a defaulted property that was present in the JSON
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> count = nullableIntAdapter.fromJson(reader)
                2 -> price = nullableDoubleAdapter.fromJson(reader)
                3 -> {
                    images = nullableListOfImageResponseAdapter.fromJson(reader)
                    // Bit 3 stands for images, the fourth constructor parameter. Clearing it makes
                    // the constructor use the value read here, even a JSON null, instead of the
                    // default.
                    mask = mask and 0x00000008.inv()
                }
            }
        }
        reader.endObject()
        // mask equals the inverse of 0x8 only if Images appeared, and then the plain constructor
        // is enough. If Images was absent, mask stays -1 and the other branch lets the constructor
        // apply the default.
        @Suppress("UNCHECKED_CAST")
        return if (mask == 0x00000008.inv()) {
            AddOnDetail(
                name = name,
                count = count,
                price = price,
                images = images
            )
        } else {
            // The parameter types must match the default-argument constructor exactly: the four
            // property types, then an int bitmask, then the marker type.
            val localConstructor: Constructor<AddOnDetail> = this.constructorRef ?: AddOnDetail::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaObjectType,
                Double::class.javaObjectType,
            List::class.java,
                Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // With bit 3 still set, images takes its default. The trailing null fills the marker
            // parameter.
            localConstructor.newInstance(
                name,
                count,
                price,
                images,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AddOnDetail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("AddOnName")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("Quantity")
        nullableIntAdapter.toJson(writer, value_.count)
        writer.name("AddOnPrice")
        nullableDoubleAdapter.toJson(writer, value_.price)
        writer.name("Images")
        nullableListOfImageResponseAdapter.toJson(writer, value_.images)
        writer.endObject()
    }

    /**
     * Volatile, so a constructor cached by one thread is visible to the others; a race between
     * threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AddOnDetail>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("AddOnDetail").append(')')
    }
}
