/*
 * Converts EunoiaOutlet objects to and from JSON with Moshi, where every property is optional.
 * fromJson reads each known name through a nullable delegate adapter and clears one mask bit for
 * each property it sees. If all six appeared, it calls the constructor directly. Otherwise it
 * passes the mask to a reflected default-filling constructor cached in constructorRef. toJson
 * writes the six properties back in options order.
 */
package com.ralrivio.core.marketplace.data.model.eunoia

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EunoiaOutletJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EunoiaOutlet>() {

    /**
     * A name's position in this list equals its when branch number and its mask bit index in
     * fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("apiCode", "name", "description", "openingHoursString", "address", "openingHours")


    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "apiCode")


    private val nullableEunoiaAddressAdapter: JsonAdapter<EunoiaAddress?> =
        moshi.adapter(EunoiaAddress::class.java, emptySet(), "address")


    /**
     * This list adapter accepts null, so an explicit JSON null is stored as null rather than
     * replaced by the emptyList default.
     */
    private val nullableListOfEunoiaHourAdapter: JsonAdapter<List<EunoiaHour>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, EunoiaHour::class.java), emptySet(), "openingHours")

    @Volatile
    private var constructorRef: Constructor<EunoiaOutlet>? = null

    /**
     * 34 is the exact length of the result: 21 characters for the prefix, 12 for the class name
     * and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("EunoiaOutlet").append(')')
    }

    override fun fromJson(reader: JsonReader): EunoiaOutlet {
        var apiCode: String? = null
        var name: String? = null
        var description: String? = null
        var openingHoursString: String? = null
        var address: EunoiaAddress? = null
        var openingHours: List<EunoiaHour>? = null
        // Each cleared bit marks a parameter with a default value that was read from the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    apiCode = nullableStringAdapter.fromJson(reader)
                    // Bit 0 is apiCode, bit 1 is name, and so on up to bit 5 for openingHours,
                    // matching the constructor parameter order.
                    mask = mask and (1.inv())
                }

                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and (2.inv())
                }

                2 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and (4.inv())
                }

                3 -> {
                    openingHoursString = nullableStringAdapter.fromJson(reader)
                    mask = mask and (8.inv())
                }
                4 -> {
                    address = nullableEunoiaAddressAdapter.fromJson(reader)
                    mask = mask and (0x10.inv())
                }
                5 -> {
                    openingHours = nullableListOfEunoiaHourAdapter.fromJson(reader)
                    mask = mask and (0x20.inv())
                }
            }
        }
        reader.endObject()
        // All defaulted parameters were present, so the primary constructor can be used
        if (mask == 0xffffffc0.toInt()) {
            // Clearing bits 0 to 5 from -1 leaves 0xffffffc0, so this path runs only when all six
            // keys appeared, even if their values were null.
            return EunoiaOutlet(
                apiCode = apiCode,
                name = name,
                description = description,
                openingHoursString = openingHoursString,
                address = address,
                openingHours = openingHours,
            )
        } else {
            // Kotlin's default-argument constructor takes the six values, an Int mask and a marker
            // argument passed as null.
            val localConstructor: Constructor<EunoiaOutlet> =
                constructorRef ?:
                EunoiaOutlet::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, EunoiaAddress::class.java, List::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
            // Example: JSON holding only name gives mask 0xfffffffd, so every other property takes
            // its default and openingHours becomes an empty list.
            return localConstructor.newInstance(
                apiCode,
                name,
                description,
                openingHoursString,
                address,
                openingHours,
                mask,
                null
            )
        }
    }

    /**
     * A null outlet is refused rather than written. Null properties go to the nullable adapters,
     * and the writer's serializeNulls setting decides whether they appear.
     */
    override fun toJson(writer: JsonWriter, value_: EunoiaOutlet?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("apiCode")
        nullableStringAdapter.toJson(writer, value_.apiCode)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("openingHoursString")
        nullableStringAdapter.toJson(writer, value_.openingHoursString)
        writer.name("address")
        nullableEunoiaAddressAdapter.toJson(writer, value_.address)
        writer.name("openingHours")
        nullableListOfEunoiaHourAdapter.toJson(writer, value_.openingHours)
        writer.endObject()
    }
}
