/*
 * Maps GenericCtaButtonListItem to and from a JSON object with seven string keys, including
 * __typename for the typename property. A single nullable String adapter from the supplied Moshi
 * reads and writes every value. fromJson records each key it meets as a cleared bit in an int
 * mask. With all seven keys present it calls the constructor directly; otherwise it calls the
 * default-argument constructor by reflection, so missing keys fall back to the null defaults.
 * toJson emits all seven keys in a fixed order.
 */
package com.ralrivio.loyalty_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GenericCtaButtonListItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenericCtaButtonListItem>() {
    /**
     * The order here fixes the indices that selectName returns, and the when branches and mask
     * bits below depend on those indices. Reordering the names without changing the branches would
     * store values in the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("createdAt", "__typename", "id",
        "ctaLink", "ctaLabel", "key", "updatedAt")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "createdAt")

    @Volatile
    private var constructorRef: Constructor<GenericCtaButtonListItem>? = null

    /**
     * The capacity 46 is 21 prefix characters, plus 24 for the class name, plus 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(").append("GenericCtaButtonListItem").append(')') }

    override fun fromJson(reader: JsonReader): GenericCtaButtonListItem {
        var createdAt: String? = null
        var typename: String? = null
        var id: String? = null
        var ctaLink: String? = null
        var ctaLabel: String? = null
        var key: String? = null
        var updatedAt: String? = null
        // Bit n is cleared when the key at index n is read, so bits 0 to 6 cover createdAt through
        // updatedAt.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    typename = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    ctaLink = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    ctaLabel = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    key = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    updatedAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFF80 is ~127, the mask with all seven low bits cleared. Example: a JSON object
        // that lacks only key leaves bit 5 (value 32) set, giving 0xFFFFFFA0, so the reflective
        // path runs.
        if (mask0 == 0xFFFFFF80.toInt()) {
            return GenericCtaButtonListItem(
                createdAt = createdAt,
                typename = typename,
                id = id,
                ctaLink = ctaLink,
                ctaLabel = ctaLabel,
                key = key,
                updatedAt = updatedAt
            )
        }
        val localConstructor = constructorRef ?:
        (GenericCtaButtonListItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it })
        // The trailing mask tells the default-argument constructor which parameters to replace
        // with their defaults, and the final null fills the marker parameter.
        return localConstructor.newInstance(
            createdAt,
            typename,
            id,
            ctaLink,
            ctaLabel,
            key,
            updatedAt,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: GenericCtaButtonListItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, value_.createdAt)
        writer.name("__typename")
        nullableStringAdapter.toJson(writer, value_.typename)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("ctaLink")
        nullableStringAdapter.toJson(writer, value_.ctaLink)
        writer.name("ctaLabel")
        nullableStringAdapter.toJson(writer, value_.ctaLabel)
        writer.name("key")
        nullableStringAdapter.toJson(writer, value_.key)
        writer.name("updatedAt")
        nullableStringAdapter.toJson(writer, value_.updatedAt)
        writer.endObject()
    }
}
