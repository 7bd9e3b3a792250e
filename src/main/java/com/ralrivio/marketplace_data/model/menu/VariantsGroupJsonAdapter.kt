/*
 * Converts VariantsGroup objects to and from JSON with Moshi, using one adapter per field type.
 * Reading matches names against a fixed table, skips unknown ones, rejects explicit nulls and
 * reports missing required fields. It then constructs the group from the four constructor fields
 * and sets isSelected afterwards, because that is a body property rather than a constructor
 * parameter. Writing emits all five fields, isSelected included, in a fixed order.
 */
package com.ralrivio.marketplace_data.model.menu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VariantsGroupJsonAdapter(
        moshi: Moshi
) : JsonAdapter<VariantsGroup>() {
    /**
     * The list order defines the indices 0 to 4 that selectName returns below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "variantName", "price",
            "variants", "isSelected")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java,
            emptySet(), "price")

    /**
     * Each list element is decoded by the adapter Moshi resolves for VariantItem.
     */
    private val listOfVariantItemAdapter: JsonAdapter<List<VariantItem>> =
            moshi.adapter<List<VariantItem>>(Types.newParameterizedType(List::class.java,
                    VariantItem::class.java), emptySet(), "variants")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isSelected")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("VariantsGroup").append(')')
    }

    override fun fromJson(reader: JsonReader): VariantsGroup {
        var id: String? = null
        var variantName: String? = null
        var price: Double? = null
        var variants: List<VariantItem>? = null
        // After the loop, null here means the key was absent, which is allowed, unlike the four
        // constructor fields.
        var isSelected: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    variantName = stringAdapter.fromJson(reader)
                    if (variantName == null) {
                        throw Util.unexpectedNull("variantName", "variantName", reader)
                    }
                }
                2 -> {
                    price = doubleAdapter.fromJson(reader)
                    if (price == null) {
                        throw Util.unexpectedNull("price", "price", reader)
                    }
                }
                3 -> {
                    variants = listOfVariantItemAdapter.fromJson(reader)
                    if (variants == null) {
                        throw Util.unexpectedNull("variants", "variants", reader)
                    }
                }
                4 -> {
                    isSelected = booleanAdapter.fromJson(reader)
                    if (isSelected == null) {
                        throw Util.unexpectedNull("isSelected", "isSelected", reader)
                    }
                }
                -1 -> {
                    // Unknown names give -1; skipping both the name and its value lets extra
                    // fields pass without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No defaults mask or reflection is needed, because every constructor parameter is
        // required and isSelected is assigned after construction.
        return VariantsGroup(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                variantName = variantName ?: throw Util.missingProperty("variantName",
                        "variantName", reader),
                price = price ?: throw Util.missingProperty("price", "price", reader),
                variants = variants ?: throw Util.missingProperty("variants",
                        "variants", reader)
        ).apply {
            // An absent key leaves isSelected at the class's own initial value; selectedItem was
            // already computed in the constructor from the variants' flags, so it does not depend
            // on this assignment.
            this.isSelected = isSelected ?: this.isSelected
        }
    }

    override fun toJson(writer: JsonWriter, value_: VariantsGroup?) {
        // A null group is rejected instead of written as JSON null; wrap the adapter with nullSafe
        // for nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("variantName")
        stringAdapter.toJson(writer, value_.variantName)
        writer.name("price")
        doubleAdapter.toJson(writer, value_.price)
        writer.name("variants")
        listOfVariantItemAdapter.toJson(writer, value_.variants)
        // isSelected is written even though it is not a constructor parameter, so fromJson can
        // restore it through the apply block.
        writer.name("isSelected")
        booleanAdapter.toJson(writer, value_.isSelected)
        writer.endObject()
    }
}
