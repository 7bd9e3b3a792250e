/*
 * Reads and writes Metadata as a JSON object with optional "system" and "custom" keys, handing
 * each value to Moshi's adapter for SystemInfo or Custom. fromJson tracks which keys appeared in a
 * bit mask. When both appeared it calls the Metadata constructor directly. Otherwise it calls a
 * cached reflective constructor that takes the mask, so missing properties get their declared null
 * defaults. toJson writes both keys in a fixed order.
 */
package com.ralrivio.marketplace_data.model.zendesk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MetadataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Metadata>() {
    public override fun toString(): String {
        return buildString(30) {
            append("GeneratedJsonAdapter(").append("Metadata").append(')')
        }
    }
    private val options: JsonReader.Options = JsonReader.Options.of("system", "custom")
    private val nullableSystemInfoAdapter: JsonAdapter<SystemInfo?> =
            moshi.adapter(SystemInfo::class.java, emptySet(), "system")
    private val nullableCustomAdapter: JsonAdapter<Custom?> =
            moshi.adapter(Custom::class.java, emptySet(), "custom")
    @Volatile
    private var constructorRef: Constructor<Metadata>? = null

    public override fun fromJson(reader: JsonReader): Metadata {
        var system: SystemInfo? = null
        var custom: Custom? = null
        // Bit 0 tracks system and bit 1 tracks custom. For example, an object with only "custom"
        // clears bit 1 to give 0xfffffffd. That misses the all-present 0xfffffffc, so the
        // reflective path runs and system is defaulted.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the name's index in options, or -1 for any other key, which is
            // skipped along with its value. A repeated key overwrites the earlier value and leaves
            // the mask unchanged.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    system = nullableSystemInfoAdapter.fromJson(reader)
                    mask = mask and -0x2
                }
                1 -> {
                    custom = nullableCustomAdapter.fromJson(reader)
                    mask = mask and -0x3
                }
            }
        }
        reader.endObject()
        if (mask == 0xfffffffc.toInt()) {
            return Metadata(system, custom)
        }
        var constructor: Constructor<Metadata>? = this.constructorRef
        if(constructor == null) {
            constructor = Metadata::class.java.getDeclaredConstructor(SystemInfo::class.java,
                    Custom::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructor
        }
        return constructor!!.newInstance(system, custom, mask, null)
    }

    public override fun toJson(writer: JsonWriter, value_: Metadata?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("system")
        nullableSystemInfoAdapter.toJson(writer, value_.system)
        writer.name("custom")
        nullableCustomAdapter.toJson(writer, value_.custom)
        writer.endObject()
    }
}
