/*
 * Reads and writes `PayOnboardDomain` as a JSON object of two booleans through Moshi. `fromJson`
 * matches keys by their index in `options`, skips unknown keys, throws on an explicit null, and
 * clears a mask bit for each flag it finds. If both flags appear, it calls the constructor
 * directly. If not, it uses the reflected Kotlin defaults constructor, cached in `constructorRef`,
 * which puts false in place of each missing flag. `toJson` always writes both keys.
 */
package com.ralrivio.core.model.taxi.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PayOnboardDomainJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PayOnboardDomain>() {

    private val options = JsonReader.Options.of("default", "selected")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "default")
    
    /**
     * Volatile makes a cached constructor visible across threads; a race only repeats the
     * reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PayOnboardDomain>? = null

    override fun fromJson(reader: JsonReader): PayOnboardDomain {
        var default = false
        var selected = false
        // Bit 0 (0x01) stands for `default` and bit 1 (0x02) for `selected`; both are set until
        // their key is read.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    default = booleanAdapter.fromJson(reader) 
                        ?: throw Util.unexpectedNull("default", "default", reader)
                    mask = mask and 0x01.inv()
                }
                1 -> {
                    selected = booleanAdapter.fromJson(reader) 
                        ?: throw Util.unexpectedNull("selected", "selected", reader)
                    mask = mask and 0x02.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -4 is ~0x03, so both bits are clear and both keys were present. Example: with only
        // `default` given, mask = -1 & ~0x01 = -2, and the reflective path runs.
        if (mask == -4) {
            return PayOnboardDomain(
                default = default,
                selected = selected
            )
        }

        // The signature is the two booleans plus the int mask and the marker; the lookup happens
        // once, on the first object missing a key.
        val localConstructor = this.constructorRef ?: PayOnboardDomain::class.java
            .getDeclaredConstructor(
                Boolean::class.java,
                Boolean::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // For each set mask bit, the constructor ignores the passed `false` and uses the declared
        // default; the marker argument is passed as null.
        return localConstructor.newInstance(
            default,
            selected,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: PayOnboardDomain?) {
        // Rejects null; use `nullSafe()` to allow null values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("default")
        booleanAdapter.toJson(writer, value.default)
        writer.name("selected")
        booleanAdapter.toJson(writer, value.selected)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PayOnboardDomain)"
}
