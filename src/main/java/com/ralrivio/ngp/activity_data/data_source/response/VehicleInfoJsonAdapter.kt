/*
 * Converts VehicleInfo to and from a JSON object with three optional string fields through one
 * shared nullable String adapter. fromJson accepts keys in any order and tracks which were present
 * in a bit mask. When all three were seen it calls the primary constructor; otherwise it calls the
 * Kotlin defaults constructor by reflection and caches that constructor. toJson writes the three
 * names in a fixed order.
 */
package com.ralrivio.ngp.activity_data.data_source.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VehicleInfoJsonAdapter(moshi: Moshi) : JsonAdapter<VehicleInfo>() {

    /**
     * The order fixes the indices selectName returns: 0 for name, 1 for number, 2 for description.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "number", "description")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Volatile so a constructor found on one thread is seen by others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<VehicleInfo>? = null

    override fun fromJson(reader: JsonReader): VehicleInfo {
        var name: String? = null
        var number: String? = null
        var description: String? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key yields -1 and is skipped with its value; a repeated key overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    number = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0, 1 and 2 cleared, meaning all three keys appeared.
        return if (mask == -8) {
            VehicleInfo(name, number, description)
        } else {
            // Missing properties fall back to the constructor defaults
            val constructor = constructorRef ?: VehicleInfo::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
            // Set bits tell the defaults constructor which arguments to replace; with only "name"
            // present the mask is -2, so number and description take their defaults.
            constructor.newInstance(name, number, description, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: VehicleInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("number")
        nullableStringAdapter.toJson(writer, value_.number)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }

    override fun toString(): String {
        // 33 is the exact length of "GeneratedJsonAdapter(VehicleInfo)".
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("VehicleInfo").append(')')
        }
    }
}
