/*
 * Reads and writes OrderItem as JSON through Moshi, handing each field to a shared adapter for
 * nullable Int, Double, String or ModifierItem lists. fromJson records which of the 13 known names
 * appeared in a bit mask. If all of them appeared, it calls the primary constructor. Otherwise it
 * calls the default-argument constructor through reflection, so absent fields get their declared
 * defaults. toJson writes the same 13 names in a fixed order, and additionalTag and
 * additionalTagImageUrl are neither read nor written.
 */
package com.ralrivio.marketplace_data.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

internal class OrderItemJsonAdapter(moshi: Moshi): JsonAdapter<OrderItem>() {
    /**
     * Each name's position here is the index selectName returns and the mask bit cleared in
     * fromJson, so id is 0 and variantName is 12; reordering it means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "product", "quantity",
        "currentPrice", "normalPrice", "imageUrl", "total", "productName", "requestNote", "modifiers",
        "variant", "specialRequest", "variantName")

    /**
     * One Int adapter serves id, product, quantity and variant.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "id")

    /**
     * Shared by currentPrice, normalPrice and total.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "currentPrice")

    /**
     * Shared by imageUrl, productName, requestNote, specialRequest and variantName.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "imageUrl")

    private val nullableListOfModifierItemAdapter: JsonAdapter<List<ModifierItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ModifierItem::class.java),
            emptySet(), "modifiers")

    @Volatile
    private var constructorRef: Constructor<OrderItem>? = null

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("OrderItem").append(')')
    }

    override fun fromJson(reader: JsonReader): OrderItem {
        var id: Int? = null
        var product: Int? = null
        var quantity: Int? = null
        var currentPrice: Double? = null
        var normalPrice: Double? = null
        var imageUrl: String? = null
        var total: Double? = null
        var productName: String? = null
        var requestNote: String? = null
        var modifiers: List<ModifierItem>? = null
        var variant: Int? = null
        var specialRequest: String? = null
        var variantName: String? = null
        // Starts with every bit set; each field read clears its own bit, so the bits still set
        // after the loop mark fields absent from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = this.nullableIntAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit null
                    // stays null while an absent key later takes the default; JSON without
                    // "quantity" gives 0, but "quantity": null gives null.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    product = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    quantity = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    currentPrice = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    normalPrice = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    imageUrl = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    total = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    productName = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    requestNote = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    modifiers = this.nullableListOfModifierItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    variant = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }
                11 -> {
                    specialRequest = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }
                12 -> {
                    variantName = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFE000 is -1 with the low 13 bits cleared, meaning all 13 keys were seen.
        return if (mask0 == 0xFFFFE000.toInt()) {
            // Passing all 13 values leaves additionalTag and additionalTagImageUrl at their null
            // defaults.
            OrderItem(id, product, quantity, currentPrice, normalPrice, imageUrl, total, productName, requestNote, modifiers, variant, specialRequest, variantName)
        } else {
            // The signature looked up is the 15 constructor parameters followed by an Int mask and
            // a DefaultConstructorMarker.
            val localConstructor = this.constructorRef
                ?: OrderItem::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.javaObjectType, Double::class.javaObjectType,
                    Double::class.javaObjectType, String::class.java, Double::class.javaObjectType,
                    String::class.java, String::class.java, MutableList::class.java,
                    Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java).also { this.constructorRef = it }
            // Bits 13 and 14 are still set in the mask, so the two trailing nulls give way to the
            // tag fields' defaults; JSON with only "id" also leaves bits 1 to 12 set, so quantity
            // becomes 0 and modifiers an empty list.
            localConstructor.newInstance(id, product, quantity, currentPrice, normalPrice, imageUrl, total, productName, requestNote, modifiers, variant, specialRequest, variantName, null, null, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: OrderItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes the 13 keys in the same order as options and passes nulls on to the field
        // adapters; the two tag fields are not written, so a round trip through JSON drops them.
        writer.beginObject()
        writer.name("id")
        this.nullableIntAdapter.toJson(writer, value_.id)
        writer.name("product")
        this.nullableIntAdapter.toJson(writer, value_.product)
        writer.name("quantity")
        this.nullableIntAdapter.toJson(writer, value_.quantity)
        writer.name("currentPrice")
        this.nullableDoubleAdapter.toJson(writer, value_.currentPrice)
        writer.name("normalPrice")
        this.nullableDoubleAdapter.toJson(writer, value_.normalPrice)
        writer.name("imageUrl")
        this.nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("total")
        this.nullableDoubleAdapter.toJson(writer, value_.total)
        writer.name("productName")
        this.nullableStringAdapter.toJson(writer, value_.productName)
        writer.name("requestNote")
        this.nullableStringAdapter.toJson(writer, value_.requestNote)
        writer.name("modifiers")
        this.nullableListOfModifierItemAdapter.toJson(writer, value_.modifiers)
        writer.name("variant")
        this.nullableIntAdapter.toJson(writer, value_.variant)
        writer.name("specialRequest")
        this.nullableStringAdapter.toJson(writer, value_.specialRequest)
        writer.name("variantName")
        this.nullableStringAdapter.toJson(writer, value_.variantName)
        writer.endObject()
    }
}
