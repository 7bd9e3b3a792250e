/*
 * Converts AutoCompleteLocationParams to and from JSON with Moshi, using one nullable String
 * adapter for all three keys. fromJson clears one mask bit for each key it reads. If any key is
 * missing, it calls the cached default-argument constructor so the absent keys become empty
 * strings. toJson always writes input, location and components in that order.
 */
package com.ralrivio.core.marketplace.data.model.params

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

class AutoCompleteLocationParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AutoCompleteLocationParams>() {
    /**
     * selectName returns 0, 1 or 2 following this key order, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("input", "location", "components")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "input")

    /**
     * The constructor is looked up only when a key is missing and is then reused; volatile makes a
     * value cached by one thread visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<AutoCompleteLocationParams>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AutoCompleteLocationParams)"
    override fun fromJson(reader: JsonReader): AutoCompleteLocationParams {
        var input: String? = null
        var location: String? = null
        var components: String? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped along with its whole value instead of being
                    // rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null stays null and still clears the bit, so it is not
                    // replaced by the default.
                    input = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    location = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    components = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // Clearing bits 1, 2 and 4 from -1 gives -8, so this branch means all three keys appeared;
        // if only input appeared, mask is -2 and location and components take their defaults.
        if (mask == -8) {
            return AutoCompleteLocationParams(input, location, components)
        } else {
            // Missing properties take their defaults through the synthetic constructor
            val localConstructor: Constructor<AutoCompleteLocationParams> = constructorRef
                ?: AutoCompleteLocationParams::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // Bits still set in mask mark which arguments take defaults, and the final null fills
            // the marker parameter.
            return localConstructor.newInstance(
                input,
                location,
                components,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AutoCompleteLocationParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("input")
        nullableStringAdapter.toJson(writer, value_.input)
        writer.name("location")
        nullableStringAdapter.toJson(writer, value_.location)
        writer.name("components")
        nullableStringAdapter.toJson(writer, value_.components)
        writer.endObject()
    }
}
