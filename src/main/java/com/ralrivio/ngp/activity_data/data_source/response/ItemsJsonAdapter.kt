/*
 * Converts JSON objects to and from Items through Moshi. It reads name, quantity and total with
 * nullable delegate adapters and skips unknown keys. fromJson tracks which keys are present in a
 * bit mask. Absent keys then fall back to the data class defaults through a cached reflective
 * constructor.
 */
package com.ralrivio.ngp.activity_data.data_source.response

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated JSON adapter for [Items]
 */
class ItemsJsonAdapter(moshi: Moshi) : com.squareup.moshi.JsonAdapter<Items>() {
    
    private val options: com.squareup.moshi.JsonReader.Options = 
        com.squareup.moshi.JsonReader.Options.of("name", "quantity", "total")
    
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java, emptySet(), "name"
    )
    
    private val nullableIntAdapter = moshi.adapter<Int?>(
        Int::class.javaObjectType, emptySet(), "quantity"
    )
    
    private val nullableDoubleAdapter = moshi.adapter<Double?>(
        Double::class.javaObjectType, emptySet(), "total"
    )

    @Volatile
    private var constructorRef: Constructor<Items>? = null

    override fun fromJson(reader: com.squareup.moshi.JsonReader): Items {
        var name: String? = null
        var quantity: Int? = null
        var total: Double? = null
        // Bits 0, 1 and 2 stand for name, quantity and total; a set bit means that key was absent.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    // An explicit JSON null still clears the bit, so quantity stays null rather
                    // than defaulting to 0.
                    quantity = nullableIntAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    total = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // Unknown names come back as -1; skipping both the name and its value keeps
                    // the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -8 is -1 with the three low bits cleared, so every key was present. For {"name":"x"} the
        // mask is -2, and the constructor below gives quantity 0 and total 0.0.
        if (mask == -8) {
            return Items(
                name = name,
                quantity = quantity,
                total = total
            )
        }

        val constructor = constructorRef ?: Items::class.java.getDeclaredConstructor(
            String::class.java, Int::class.javaObjectType, Double::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // The trailing null fills the marker parameter that sets this constructor apart from the
        // primary one.
        return constructor.newInstance(name, quantity, total, mask, null)
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: Items?) {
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

    override fun toString(): String {
        return "GeneratedJsonAdapter("
            .plus(
                "Items"
            )
            .plus(')')
    }
}
