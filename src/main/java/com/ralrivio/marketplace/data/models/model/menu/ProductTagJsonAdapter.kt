/*
 * Converts ProductTag to and from JSON objects for Moshi, using one nullable string adapter for
 * all four fields. fromJson tracks in a bitmask which keys appeared. Unless all four did, it
 * reflectively calls the cached defaults-aware constructor, so absent fields get their
 * empty-string defaults. toJson writes the four keys in a fixed order.
 */
package com.ralrivio.marketplace.data.models.model.menu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductTagJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductTag>() {
    /**
     * This order gives each key its selectName index and mask bit: id 1, name 2, type 4, imageId
     * 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "type", "imageId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "id")

    @Volatile
    private var constructorRef: Constructor<ProductTag>? = null

    /**
     * Capacity 32 is the exact length of GeneratedJsonAdapter(ProductTag).
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ProductTag").append(')')
    }

    override fun fromJson(reader: JsonReader): ProductTag? {
        var id: String? = null
        var name: String? = null
        var type: String? = null
        var imageId: String? = null
        // Example: {"id":"7","name":null} clears bits 1 and 2, leaving 0xfffffffc; type and
        // imageId then become "" while name stays null because its key was present.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and (1.inv())
                }
                1 -> {
                    name = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and (2.inv())
                }
                2 -> {
                    type = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and (4.inv())
                }
                3 -> {
                    imageId = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and (8.inv())
                }
            }
        }
        reader.endObject()
        // Only when all four low bits are clear can the plain constructor run without dropping a
        // default.
        if (mask == 0xfffffff0.toInt()) {
            return ProductTag(
                id = id,
                name = name,
                type = type,
                imageId = imageId,
            )
        }
        // Looked up once and kept in the volatile field; the Int slot takes the mask and the
        // marker slot takes null.
        val localConstructor: Constructor<ProductTag> = this.constructorRef ?:
        ProductTag::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(id, name, type, imageId, mask, null)
    }

    /**
     * A null tag is rejected rather than written as JSON null; wrap the adapter with nullSafe() to
     * allow it.
     */
    override fun toJson(writer: JsonWriter, tag: ProductTag?) {
        if (tag == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.nullableStringAdapter.toJson(writer, tag.id)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, tag.name)
        writer.name("type")
        this.nullableStringAdapter.toJson(writer, tag.type)
        writer.name("imageId")
        this.nullableStringAdapter.toJson(writer, tag.imageId)
        writer.endObject()
    }
}
