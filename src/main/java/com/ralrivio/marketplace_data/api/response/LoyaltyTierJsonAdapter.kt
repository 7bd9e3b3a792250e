/*
 * Reads and writes LoyaltyTier as a JSON object through Moshi, handling name, cardImage and
 * content and skipping other keys. fromJson tracks which keys appeared in mask0. It uses the plain
 * constructor only when all three did, and otherwise a cached reflective constructor that applies
 * defaults. cardImage is the one non-null property: an explicit JSON null for it is rejected,
 * while its absence is left to the constructor's defaults.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class LoyaltyTierJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoyaltyTier>() {

    /**
     * Indexes 0 name, 1 cardImage and 2 content line up with the when branches and the mask values
     * 1, 2 and 4.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "cardImage", "content")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")
    private val listOfCardImageAdapter: JsonAdapter<List<CardImage>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, CardImage::class.java),
            emptySet(),
            "cardImage"
        )

    @Volatile
    private var constructorRef: Constructor<LoyaltyTier>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(")
        append("LoyaltyTier")
        append(')')
    }

    override fun fromJson(reader: JsonReader): LoyaltyTier {
        reader.beginObject()
        var name: String? = null
        var cardImage: List<CardImage>? = null
        var content: String? = null
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    // Util.unexpectedNull builds a JsonDataException naming the property and the
                    // reader's path, so {"cardImage": null} fails instead of storing null.
                    cardImage = listOfCardImageAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "cardImage",
                            "cardImage",
                            reader
                        )
                    // Clears the bit with value 2, the same as 2.inv().
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    content = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // All three keys present leaves 0xfffffff8; cardImage is then known to be non-null, which
        // makes the cast below hold.
        return if (mask0 == 0xfffffff8.toInt()) {
            LoyaltyTier(
                name = name,
                cardImage = cardImage as List<CardImage>,
                content = content
            )
        } else {
            // Some properties were absent: the synthetic constructor applies their defaults.
            val localConstructor: Constructor<LoyaltyTier> = constructorRef
                ?: LoyaltyTier::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // For {"name":"Gold"}, mask0 is 0xfffffffe, so cardImage and content are passed as
            // null with their bits still set.
            localConstructor.newInstance(name, cardImage, content, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, tier: LoyaltyTier?) {
        if (tier == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, tier.name)
        writer.name("cardImage")
        listOfCardImageAdapter.toJson(writer, tier.cardImage)
        writer.name("content")
        nullableStringAdapter.toJson(writer, tier.content)
        writer.endObject()
    }
}
