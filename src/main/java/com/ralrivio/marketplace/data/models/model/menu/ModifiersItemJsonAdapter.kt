/*
 * Converts ModifiersItem to and from JSON objects for Moshi. fromJson matches each key against a
 * shared options table and passes its value to a nullable per-type adapter. It also records in a
 * bitmask which of the nine fields appeared. When all nine appeared it calls the constructor
 * directly. Otherwise it reflectively calls Kotlin's defaults-aware constructor with that mask,
 * which is cached after the first lookup. toJson writes all nine keys in a fixed order.
 */
package com.ralrivio.marketplace.data.models.model.menu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ModifiersItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ModifiersItem>() {
    /**
     * Key order fixes the index that selectName returns, and index n is tied to mask bit 1 shl n
     * below, so reordering one without the other misassigns fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pluCode", "product", "minQuantity",
        "maxQuantity", "sortIndex", "price", "name", "id", "preSelected")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "pluCode")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "minQuantity")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
        "price")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "preSelected")

    @Volatile
    private var constructorRef: Constructor<ModifiersItem>? = null

    /**
     * Capacity 35 is the exact length of GeneratedJsonAdapter(ModifiersItem).
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ModifiersItem").append(')')
    }

    override fun fromJson(reader: JsonReader): ModifiersItem? {
        var pluCode: String? = null
        var product: String? = null
        var minQuantity: Int? = null
        var maxQuantity: Int? = null
        var sortIndex: Int? = null
        var price: Double? = null
        var name: String? = null
        var id: Int? = null
        var preSelected: Boolean? = null
        // All bits start set, and each field read clears its bit, so a cleared bit means the key
        // was present, even when its value was null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the key is not in options; the name and its value are skipped, so extra
            // JSON properties are ignored.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    pluCode = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and (1.inv())
                }
                1 -> {
                    product = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and (2.inv())
                }
                2 -> {
                    minQuantity = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and (4.inv())
                }
                3 -> {
                    maxQuantity = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and (8.inv())
                }
                4 -> {
                    sortIndex = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and (16.inv())
                }
                5 -> {
                    price = this.nullableDoubleAdapter.fromJson(reader)
                    mask = mask and (32.inv())
                }
                6 -> {
                    name = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and (64.inv())
                }
                7 -> {
                    id = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and (128.inv())
                }
                8 -> {
                    preSelected = this.nullableBooleanAdapter.fromJson(reader)
                    mask = mask and (256.inv())
                }
            }
        }
        reader.endObject()
        // 0xfffffe00 has exactly the low nine bits clear, meaning every key appeared, so no
        // default is needed.
        if (mask == 0xfffffe00.toInt()) {
            return ModifiersItem(
                pluCode = pluCode,
                product = product,
                minQuantity = minQuantity,
                maxQuantity = maxQuantity,
                sortIndex = sortIndex,
                price = price,
                name = name,
                id = id,
                preSelected = preSelected,
            )
        }
        // Example: an object with only name and id clears bits 64 and 128, leaving 0xffffff3f, so
        // this path runs and each still-set bit makes the constructor use that parameter's
        // default.
        val localConstructor: Constructor<ModifiersItem> = this.constructorRef ?:
        ModifiersItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
            Double::class.javaObjectType, String::class.java, Int::class.javaObjectType,
            Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the marker parameter that sets this synthetic constructor's
        // signature apart.
        return localConstructor.newInstance(pluCode, product, minQuantity, maxQuantity, sortIndex, price, name, id, preSelected, mask, null)
    }

    /**
     * Null properties go through their nullable adapters, but a null item itself is refused; wrap
     * the adapter with nullSafe() to write one.
     */
    override fun toJson(writer: JsonWriter, item: ModifiersItem?) {
        if (item == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pluCode")
        this.nullableStringAdapter.toJson(writer, item.pluCode)
        writer.name("product")
        this.nullableStringAdapter.toJson(writer, item.product)
        writer.name("minQuantity")
        this.nullableIntAdapter.toJson(writer, item.minQuantity)
        writer.name("maxQuantity")
        this.nullableIntAdapter.toJson(writer, item.maxQuantity)
        writer.name("sortIndex")
        this.nullableIntAdapter.toJson(writer, item.sortIndex)
        writer.name("price")
        this.nullableDoubleAdapter.toJson(writer, item.price)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, item.name)
        writer.name("id")
        this.nullableIntAdapter.toJson(writer, item.id)
        writer.name("preSelected")
        this.nullableBooleanAdapter.toJson(writer, item.preSelected)
        writer.endObject()
    }
}
