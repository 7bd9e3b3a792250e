/*
 * Converts LoyaltyTier to and from a JSON object with the keys name, cardImage and content,
 * handing each value to a Moshi adapter built once in the constructor. fromJson accepts the keys
 * in any order and skips unknown ones. It clears one bit of a mask for each known key it reads. If
 * all three keys were read it calls the primary constructor; otherwise it calls a reflected
 * constructor that takes the mask, so LoyaltyTier applies its own defaults for the missing keys.
 * toJson writes the three keys in a fixed order.
 */
package com.ralrivio.loyalty_data.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

class LoyaltyTierJsonAdapter(moshi: Moshi) : JsonAdapter<LoyaltyTier>() {
    /**
     * selectName returns the position in this list: 0 for name, 1 for cardImage and 2 for content.
     * An unmatched key returns -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "cardImage", "content")

    /**
     * Both name and content use this adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "name")

    private val listOfCardImageAdapter: JsonAdapter<List<CardImage>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CardImage::class.java),
        emptySet(), "cardImage")

    // Cached synthetic constructor used when some properties fall back to their defaults
    @Volatile
    private var constructorRef: Constructor<LoyaltyTier>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("LoyaltyTier").append(')')
    }

    override fun fromJson(reader: JsonReader): LoyaltyTier {
        var name: String? = null
        var cardImage: List<CardImage>? = null
        var content: String? = null
        // All bits start set. Bit 0, bit 1 and bit 2 are cleared when name, cardImage and content
        // are read, so reading all three leaves 0xfffffff8, which is -8.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its value, so the reader stays
                    // aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    // A JSON null for cardImage fails the read instead of being stored as null.
                    cardImage = listOfCardImageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardImage",
                        "cardImage", reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    content = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }

        reader.endObject()
        return if (mask == 0xfffffff8.toInt()) {
            // The cast holds because bit 1 is cleared only after a non-null cardImage was
            // assigned.
            LoyaltyTier(name, cardImage as List<CardImage>, content)
        } else {
            // The lookup is cached in constructorRef after its first use. Set bits in the trailing
            // Int tell the synthetic constructor which parameters take their defaults. For
            // example, if only name is read, mask is -2: bits 1 and 2 are still set, so cardImage
            // and content are defaulted.
            val localConstructor: Constructor<LoyaltyTier> = this.constructorRef ?: LoyaltyTier::class.java.getDeclaredConstructor(String::class.java, List::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                name,
                cardImage,
                content,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: LoyaltyTier?) {
        // Null is rejected here; the message points to nullSafe() for nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("cardImage")
        listOfCardImageAdapter.toJson(writer, value_.cardImage)
        writer.name("content")
        nullableStringAdapter.toJson(writer, value_.content)
        writer.endObject()
    }
}
