/*
 * Converts LoyaltyTier to and from JSON through Moshi. The key table and the two child adapters
 * are built once per adapter instance and reused on every call. fromJson matches each key against
 * the table and fills one nullable slot per property, then builds the tier only after the object
 * closes. toJson writes all seven keys in a fixed order.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LoyaltyTierJsonAdapter(moshi: Moshi) : JsonAdapter<LoyaltyTier>() {
    /**
     * selectName returns a key's index in this list, so this order must match the branch numbers
     * in fromJson: cardImage is 0 and updatedAt is 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cardImage", "content", "createdAt",
            "id", "name", "__typename", "updatedAt")

    /**
     * Handles the List<CardImage> type as a whole, so each element is parsed by the adapter Moshi
     * holds for CardImage.
     */
    private val listOfCardImageAdapter: JsonAdapter<List<CardImage>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            CardImage::class.java), emptySet(), "cardImage")

    /**
     * One String adapter serves all six string properties; the "content" argument only labels this
     * lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "content")

    override fun fromJson(reader: JsonReader): LoyaltyTier {
        // Each slot stays null until its key is read, which is how a missing key is detected after
        // the loop. A repeated key overwrites the earlier value.
        var result0: List<CardImage>? = null
        var result1: String? = null
        var result2: String? = null
        var result3: String? = null
        var result4: String? = null
        var result5: String? = null
        var result6: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped along with their whole value, including
                    // nested objects, instead of failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    result0 = listOfCardImageAdapter.fromJson(reader)
                    // A key that is present but holds JSON null fails at once. The error names the
                    // Kotlin property and its JSON key, which differ only for typename and
                    // __typename.
                    if (result0 == null) {
                        throw Util.unexpectedNull("cardImage", "cardImage", reader)
                    }
                }
                1 -> {
                    result1 = stringAdapter.fromJson(reader)
                    if (result1 == null) {
                        throw Util.unexpectedNull("content", "content", reader)
                    }
                }
                2 -> {
                    result2 = stringAdapter.fromJson(reader)
                    if (result2 == null) {
                        throw Util.unexpectedNull("createdAt", "createdAt", reader)
                    }
                }
                3 -> {
                    result3 = stringAdapter.fromJson(reader)
                    if (result3 == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                4 -> {
                    result4 = stringAdapter.fromJson(reader)
                    if (result4 == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                5 -> {
                    result5 = stringAdapter.fromJson(reader)
                    if (result5 == null) {
                        throw Util.unexpectedNull("typename", "__typename", reader)
                    }
                }
                6 -> {
                    result6 = stringAdapter.fromJson(reader)
                    if (result6 == null) {
                        throw Util.unexpectedNull("updatedAt", "updatedAt", reader)
                    }
                }
            }
        }

        reader.endObject()
        // Arguments are evaluated left to right, so with several keys absent the error names the
        // first one in this list. For {"id":"7"} it reports cardImage.
        return LoyaltyTier(
                result0 ?: throw Util.missingProperty("cardImage", "cardImage", reader),
                result1 ?: throw Util.missingProperty("content", "content", reader),
                result2 ?: throw Util.missingProperty("createdAt", "createdAt", reader),
                result3 ?: throw Util.missingProperty("id", "id", reader),
                result4 ?: throw Util.missingProperty("name", "name", reader),
                result5 ?: throw Util.missingProperty("typename", "__typename", reader),
                result6 ?: throw Util.missingProperty("updatedAt", "updatedAt", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LoyaltyTier?) {
        // Only non-null values are accepted here; a caller that needs null written must wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, with nothing skipped, because all of them are non-null types.
        writer.beginObject()
        writer.name("cardImage")
        listOfCardImageAdapter.toJson(writer, value_.cardImage)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("createdAt")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("__typename")
        stringAdapter.toJson(writer, value_.typename)
        writer.name("updatedAt")
        stringAdapter.toJson(writer, value_.updatedAt)
        writer.endObject()
    }

    /**
     * The capacity of 33 is exactly the length of "GeneratedJsonAdapter(LoyaltyTier)": 21 + 11 + 1
     * characters.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("LoyaltyTier").append(')')
    }
}
