/*
 * Converts VariantItem objects to and from JSON objects with Moshi, passing each field to a
 * per-type adapter obtained once from the Moshi instance. Reading walks the object's names and
 * matches each against a fixed name table. It rejects explicit nulls and reports missing required
 * fields. It then builds the item directly, or, when isSelected was absent, through a reflective
 * defaults constructor that is looked up once and cached. Writing emits all five fields in a fixed
 * order.
 */
package com.ralrivio.marketplace_data.model.menu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VariantItemJsonAdapter(
        moshi: Moshi
) : JsonAdapter<VariantItem>() {
    /**
     * selectName returns a name's position in this list, so the order here fixes the meaning of
     * the indices 0 to 4 handled in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "variantName",
            "price", "optionGroups", "isSelected")

    /**
     * One String adapter serves both id and variantName; the last argument only names the property
     * in Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")

    private val doubleAdapter: JsonAdapter<Double> =
            moshi.adapter<Double>(Double::class.java, emptySet(), "price")

    private val listOfOptionsGroupAdapter: JsonAdapter<List<OptionsGroup>> =
            moshi.adapter<List<OptionsGroup>>(Types.newParameterizedType(List::class.java,
                    OptionsGroup::class.java), emptySet(), "optionGroups")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isSelected")

    /**
     * Holds the reflective defaults constructor after its first lookup in fromJson; volatile so a
     * reference stored by one thread is seen by others, while concurrent first calls may each
     * repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<VariantItem>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("VariantItem").append(')')
    }

    override fun fromJson(reader: JsonReader): VariantItem {
        // A cleared bit marks a defaulted parameter that was present in the JSON
        var mask0 = -1
        var id: String? = null
        var variantName: String? = null
        var price: Double? = null
        var optionGroups: List<OptionsGroup>? = null
        // Starts as false, but when the key is absent the mask bit stays set and the defaults
        // constructor ignores the value passed for it.
        var isSelected: Boolean? = false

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
                        throw Util.unexpectedNull("variantName", "variantName",
                                reader)
                    }
                }
                2 -> {
                    price = doubleAdapter.fromJson(reader)
                    if (price == null) {
                        throw Util.unexpectedNull("price", "price", reader)
                    }
                }
                3 -> {
                    optionGroups = listOfOptionsGroupAdapter.fromJson(reader)
                    if (optionGroups == null) {
                        throw Util.unexpectedNull("optionGroups", "optionGroups",
                                reader)
                    }
                }
                4 -> {
                    isSelected = booleanAdapter.fromJson(reader)
                    if (isSelected == null) {
                        throw Util.unexpectedNull("isSelected", "isSelected", reader)
                    }
                    // isSelected is the fifth constructor parameter, index 4, so its bit is 1 shl
                    // 4 = 0x10; -1 with that bit cleared is 0xFFFFFFEF.
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                -1 -> {
                    // Names outside options give -1; the name and its whole value, nested or not,
                    // are skipped, so unknown fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All defaulted parameters were given, so the primary constructor suffices
        if (mask0 == 0xFFFFFFEF.toInt()) {
            // The !! cannot throw here, because the mask only reaches this value after case 4
            // stored a non-null Boolean; missing required fields still throw missingProperty.
            return VariantItem(
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    variantName = variantName ?: throw
                    Util.missingProperty("variantName", "variantName", reader),
                    price = price ?: throw Util.missingProperty("price", "price", reader),
                    optionGroups = optionGroups ?: throw
                    Util.missingProperty("optionGroups", "optionGroups", reader),
                    isSelected = isSelected!!
            )
        } else {
            // Reached when isSelected was absent, leaving mask0 at -1; the synthetic constructor
            // takes the five values plus the mask and a marker, and uses the default for each
            // parameter whose bit is set.
            val localConstructor: Constructor<VariantItem> = this.constructorRef ?:
            VariantItem::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Double::class.java, List::class.java, Boolean::class.java,
                    Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
            // Required fields are checked before the call; the trailing null fills the marker
            // parameter.
            return localConstructor.newInstance(
                    id ?: throw Util.missingProperty("id", "id", reader),
                    variantName ?: throw Util.missingProperty("variantName", "variantName",
                    reader),
                    price ?: throw Util.missingProperty("price", "price", reader),
                    optionGroups ?: throw Util.missingProperty("optionGroups",
                            "optionGroups", reader),
                    isSelected,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: VariantItem?) {
        // A null item is rejected instead of being written as JSON null; wrapping the adapter with
        // nullSafe handles nullable values.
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
        writer.name("optionGroups")
        listOfOptionsGroupAdapter.toJson(writer, value_.optionGroups)
        writer.name("isSelected")
        booleanAdapter.toJson(writer, value_.isSelected)
        writer.endObject()
    }
}
