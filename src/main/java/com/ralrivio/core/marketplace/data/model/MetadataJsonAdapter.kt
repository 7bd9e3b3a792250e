/*
 * Reads and writes Metadata as a JSON object keyed imageURL and deeplinkURL, the names set on its
 * properties. fromJson reads each key through a nullable adapter and skips any other key. It
 * tracks which of the two keys appeared in a two-bit mask, which decides between the primary
 * constructor and the cached default-arguments constructor. toJson writes both keys on every call.
 */
package com.ralrivio.core.marketplace.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("SpellCheckingInspection", "DEPRECATION")
class MetadataJsonAdapter(moshi: Moshi) : JsonAdapter<Metadata>() {
    private val options: JsonReader.Options = JsonReader.Options.of("imageURL", "deeplinkURL")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "imageUrl")

    private val nullableDeepLinkAdapter: JsonAdapter<DeepLink?> = moshi.adapter(DeepLink::class.java, emptySet(), "deeplinkUrl")

    /**
     * Filled the first time the reflective path runs and reused afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<Metadata>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(Metadata)"
    }

    override fun fromJson(reader: JsonReader): Metadata {
        var imageURL: String? = null
        var deeplinkURL: DeepLink? = null
        // imageURL clears bit 1 and deeplinkURL clears bit 2, so seeing both keys leaves -4.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    imageURL = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    deeplinkURL = nullableDeepLinkAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Both values are passed directly only when both keys were present; an explicit JSON null
        // still counts as present.
        if (mask == -4) {
            return Metadata(imageURL, deeplinkURL)
        } else {
            @Suppress("UNCHECKED_CAST")
            val constructor = constructorRef ?: Metadata::class.java.getDeclaredConstructor(
                String::class.java,
                DeepLink::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            // Set bits leave a property at its declared default, which is null for both Metadata
            // fields, so an absent key and a JSON null give the same result. Example: with only
            // imageURL present the mask is -2, and deeplinkUrl takes its default.
            return constructor.newInstance(imageURL, deeplinkURL, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Metadata?) {
        if (value_ == null) {
            // A null value is refused here; wrapping the adapter with nullSafe() writes a JSON
            // null instead.
            throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imageURL")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("deeplinkURL")
        nullableDeepLinkAdapter.toJson(writer, value_.deeplinkUrl)
        writer.endObject()
    }
}
