/*
 * Reads and writes DriverTippingConfig as a JSON object with two boolean keys. fromJson stores
 * each known value it reads and clears that key's bit in a mask. If both keys were seen, it calls
 * the constructor directly. Otherwise it calls the Kotlin defaults constructor, which fills in
 * whichever keys are missing. That constructor is found by reflection on first need and then
 * reused through constructorRef.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DriverTippingConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DriverTippingConfig>() {
    /**
     * selectName returns the position in this list, so 0 means driverTippingEnabled and 1 means
     * activityCTAEnabled.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "driverTippingEnabled",
        "activityCTAEnabled",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType, emptySet(),
        "driverTippingEnabled",
    )

    @Volatile
    private var constructorRef: Constructor<DriverTippingConfig>? = null

    override fun fromJson(reader: JsonReader): DriverTippingConfig {
        // The mask starts with every bit set; bits 0 and 1 are cleared as the two keys are read,
        // and a bit still set tells the defaults constructor to use that parameter's default.
        var result1: Boolean?
        var result2: Boolean?
        var mask = -0x1

        reader.beginObject()
        // false is only a placeholder, because primitive parameters cannot take null and the
        // constructor ignores any slot whose bit is still set.
        result1 = false
        result2 = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val nullableResult1 = booleanAdapter.fromJson(reader)
                    result1 = nullableResult1 ?: run {
                        // A JSON null for a non-null Boolean fails here instead of falling back to
                        // the default.
                        throw Util.unexpectedNull(
                            "driverTippingEnabled",
                            "driverTippingEnabled",
                            reader
                        )
                    }
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    val nullableResult2 = booleanAdapter.fromJson(reader)
                    result2 = nullableResult2 ?: run {
                        throw Util.unexpectedNull(
                            "activityCTAEnabled",
                            "activityCTAEnabled",
                            reader
                        )
                    }
                    mask = mask and 0x2.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both bits cleared gives 0xfffffffc. Example: with only driverTippingEnabled present, the
        // mask is 0xfffffffe, so the else branch runs and activityCTAEnabled gets its default.
        return if (mask == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            DriverTippingConfig(
                driverTippingEnabled = result1 as Boolean,
                activityCTAEnabled = result2 as Boolean
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<DriverTippingConfig> =
                this.constructorRef ?: DriverTippingConfig::class.java.getDeclaredConstructor(
                    java.lang.Boolean.TYPE,
                    java.lang.Boolean.TYPE,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(result1, result2, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: DriverTippingConfig?) {
        // Null is refused; wrapping the adapter with nullSafe() writes JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("driverTippingEnabled")
        booleanAdapter.toJson(writer, value_.driverTippingEnabled)
        writer.name("activityCTAEnabled")
        booleanAdapter.toJson(writer, value_.activityCTAEnabled)
        writer.endObject()
    }

    /**
     * The capacity of 41 equals the length of the built text,
     * GeneratedJsonAdapter(DriverTippingConfig).
     */
    override fun toString() = buildString(41) {
        append("GeneratedJsonAdapter(").append("DriverTippingConfig").append(')')
    }
}
