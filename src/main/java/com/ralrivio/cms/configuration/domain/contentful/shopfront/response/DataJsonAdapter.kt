/*
 * Decodes and encodes Data, an object with a single optional uri, through Moshi using one nested
 * String adapter. fromJson records in a mask whether uri was seen and, when it was not, falls back
 * to the cached reflective defaults constructor; toJson always writes the uri name.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("uri")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "uri",
        )

    @Volatile
    private var constructorRef: Constructor<Data>? = null

    override fun fromJson(reader: JsonReader): Data {
        var mask = -1
        var uri: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    uri = nullableStringAdapter.fromJson(reader)
                    // With one property, assigning 0xfffffffe equals clearing bit 0 of -1, so a
                    // present uri, even a JSON null, marks the only field as supplied.
                    mask = 0xfffffffe.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask still at -1 means no uri key appeared, so the else branch lets the synthetic
        // constructor apply the default.
        return if (mask == 0xfffffffe.toInt()) {
            Data(
                uri = uri,
            )
        } else {
            // Parameters are uri, the defaults bit mask and the marker, matching Kotlin's
            // synthetic constructor for Data.
            val localConstructor: Constructor<Data> =
                this.constructorRef ?: Data::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                uri,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Data?,
    ) {
        // Null values are rejected; wrap the adapter with nullSafe to write them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("uri")
        nullableStringAdapter.toJson(writer, value_.uri)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Data)"
}
