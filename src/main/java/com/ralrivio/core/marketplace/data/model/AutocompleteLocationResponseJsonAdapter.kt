/*
 * Converts AutocompleteLocationResponse to and from a JSON object with a single predictions key
 * holding a list, and skips any other key. A one-bit mask records whether predictions was seen. If
 * it was, the primary constructor runs. Otherwise a default-argument constructor, found by
 * reflection and cached, lets predictions take its default empty list.
 */
package com.ralrivio.core.marketplace.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class AutocompleteLocationResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AutocompleteLocationResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("predictions")

    /**
     * Built from a parameterized List type so that moshi supplies an adapter that knows the
     * element type, not a raw list.
     */
    private val nullableListOfAutoCompleteLocationAdapter:
        JsonAdapter<List<AutoCompleteLocation>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            AutoCompleteLocation::class.java), emptySet(), "predictions")

    @Volatile
    private var constructorRef: Constructor<AutocompleteLocationResponse>? = null

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("AutocompleteLocationResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): AutocompleteLocationResponse {
        var predictions: List<AutoCompleteLocation>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    predictions = nullableListOfAutoCompleteLocationAdapter.fromJson(reader)
                    // Cleared even for an explicit JSON null, so predictions becomes null, not the
                    // empty-list default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means bit 0 was cleared. An object without predictions leaves the mask at -1,
        // which sends it down the constructor path below.
        if (mask0 == 0xfffffffe.toInt()) {
            return AutocompleteLocationResponse(
                predictions = predictions
            )
        } else {
            val localConstructor: Constructor<AutocompleteLocationResponse> =
                this.constructorRef ?: AutocompleteLocationResponse::class.java.
                    getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask's set bit 0 tells the constructor to use the default empty list for
            // predictions.
            return localConstructor.newInstance(
                predictions,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AutocompleteLocationResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("predictions")
        nullableListOfAutoCompleteLocationAdapter.toJson(writer, value_.predictions)
        writer.endObject()
    }
}
