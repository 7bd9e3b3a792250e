/*
 * Converts between Items and a JSON object with the keys name, quantity and total for Moshi.
 * fromJson accepts the keys in any order, skips unknown ones and records in a bit mask which of
 * the three it saw. toJson writes all three keys in a fixed order. Both directions share the three
 * delegate adapters taken from Moshi at construction.
 */
package com.ralrivio.core.shopfront.upcomingactivities.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ItemsJsonAdapter(moshi: Moshi) : JsonAdapter<Items>() {
    @Volatile
    private var constructorRef: Constructor<Items>? = null

    /**
     * selectName returns an index into this list, so its order must match the when branches in
     * fromJson: 0 is name, 1 is quantity and 2 is total.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "quantity", "total")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "quantity")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "total")

    override fun fromJson(reader: JsonReader): Items {
        reader.beginObject()
        var name: String? = null
        var quantity: Int? = null
        var total: Double? = null
        // Each bit still set marks a property absent from the JSON, which then takes its default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    quantity = nullableIntAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    total = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Seeing all three keys clears bits 1, 2 and 4, which leaves -8. Seeing only name and
        // total leaves -6 with bit 2 still set, so the reflective call below lets quantity take
        // its default.
        if (mask == -8) {
            return Items(
                    name = name,
                    quantity = quantity,
                    total = total
            )
        }
        // Kotlin's default-argument constructor takes the properties, then the Int mask, then a
        // marker that is passed as null.
        val localConstructor: Constructor<Items> = this.constructorRef
                ?: Items::class.java.getDeclaredConstructor(
                        String::class.java,
                        Int::class.javaObjectType,
                        Double::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        return localConstructor.newInstance(name, quantity, total, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: Items?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("quantity")
        nullableIntAdapter.toJson(writer, value.quantity)
        writer.name("total")
        nullableDoubleAdapter.toJson(writer, value.total)
        writer.endObject()
    }

    /**
     * The capacity of 27 is the exact length of the built text: 21 + 5 + 1.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Items").append(')') }
}
