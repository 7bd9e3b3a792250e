/*
 * Converts OptionsItem to and from JSON objects with Moshi. fromJson matches each key against a
 * fixed name table and reads its value with one of the shared per-type adapters. It also records
 * in a bitmask which of four defaulted properties were present. When all four were seen it calls
 * the primary constructor; otherwise it uses Kotlin's default-argument constructor, which it finds
 * by reflection once and caches. toJson writes every property back under the same names.
 */
package com.ralrivio.marketplace_data.model.menu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OptionsItemJsonAdapter(moshi: Moshi) : JsonAdapter<OptionsItem>() {
    /**
     * selectName returns a key's position in this list, so this order must match the branch
     * numbers in fromJson; a key not listed gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "minCount", "maxCount",
            "name", "isSelected", "description", "price", "sortIndex", "product",
            "parentVariantId", "selectedCount", "disabled", "selectable", "chooserOptionType")

    /**
     * Shared by id, name, description and parentVariantId; callers turn a null result into an
     * unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * Reads minCount, maxCount, sortIndex and selectedCount.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "minCount")

    /**
     * Reads isSelected, disabled and selectable.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isSelected")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
            "price")

    /**
     * The only adapter whose null result is kept, so product is the one property read without a
     * null check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "product")

    private val chooserOptionTypeAdapter: JsonAdapter<ChooserOptionType> =
            moshi.adapter(ChooserOptionType::class.java, emptySet(), "chooserOptionType")

    /**
     * Looked up on the first parse that needs defaults and reused afterwards; Volatile makes the
     * stored reference visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<OptionsItem>? = null

    /**
     * Returns a new item or throws; no path returns null despite the nullable return type.
     */
    override fun fromJson(reader: JsonReader): OptionsItem? {
        var id: String? = null
        var minCount: Int? = null
        var maxCount: Int? = null
        var name: String? = null
        var isSelected: Boolean? = null
        var description: String? = null
        var price: Double? = null
        var sortIndex: Int? = null
        var product: String? = null
        var parentVariantId: String? = null
        // These start as non-null placeholders because the reflective call passes them to
        // primitive parameters, which cannot take null; when the key is absent its mask bit stays
        // set and the declared default replaces the placeholder.
        var selectedCount: Int? = 0
        var disabled: Boolean? = false
        var selectable: Boolean? = false
        var chooserOptionType: ChooserOptionType? = null
        // A set bit means the parameter at that position was absent and takes its default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values, nested ones included,
                    // so extra fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> minCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minCount",
                        "minCount", reader)
                2 -> maxCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxCount",
                        "maxCount", reader)
                3 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                4 -> isSelected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isSelected", "isSelected", reader)
                5 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "description", "description", reader)
                6 -> price = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price",
                        "price", reader)
                7 -> sortIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sortIndex", "sortIndex", reader)
                // Accepts JSON null and has no mask bit, so an absent key leaves product null and
                // that null is passed on.
                8 -> product = nullableStringAdapter.fromJson(reader)
                9 -> {
                    parentVariantId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parentVariantId",
                            "parentVariantId", reader)
                    // Clears bit 9 (0x200), the position of parentVariantId among the constructor
                    // parameters, marking it as supplied.
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    selectedCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selectedCount", "selectedCount",
                            reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    disabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("disabled", "disabled",
                            reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    selectable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selectable", "selectable", reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    // Required although listed last: it has no mask bit, so an absent key throws
                    // missingProperty below.
                    chooserOptionType = chooserOptionTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chooserOptionType", "chooserOptionType",
                            reader)
                }
            }
        }
        reader.endObject()
        // Worked example: with all four defaulted keys present, bits 9 to 12 are cleared, giving
        // 0xffffe1ff and the primary constructor. If selectedCount is missing, bit 10 stays set,
        // mask0 is 0xffffe5ff and the reflective path runs.
        return if (mask0 == 0xffffe1ff.toInt()) {
            // The cast of parentVariantId cannot fail here, since bit 9 is cleared only after a
            // non-null value was assigned.
            OptionsItem(
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    minCount = minCount ?: throw Util.missingProperty("minCount", "minCount", reader),
                    maxCount = maxCount ?: throw Util.missingProperty("maxCount", "maxCount", reader),
                    name = name ?: throw Util.missingProperty("name", "name", reader),
                    isSelected = isSelected ?: throw Util.missingProperty("isSelected", "isSelected", reader),
                    description = description ?: throw Util.missingProperty("description", "description", reader),
                    price = price ?: throw Util.missingProperty("price", "price", reader),
                    sortIndex = sortIndex ?: throw Util.missingProperty("sortIndex", "sortIndex", reader),
                    product = product,
                    parentVariantId = parentVariantId as String,
                    selectedCount = selectedCount ?: 0,
                    disabled = disabled ?: false,
                    selectable = selectable ?: false,
                    chooserOptionType = chooserOptionType ?: throw Util.missingProperty("chooserOptionType", "chooserOptionType",
                            reader)
            )
        } else {
            // The type list must follow OptionsItem's parameters in declaration order, then the
            // Int mask and the marker; a mismatch throws NoSuchMethodException.
            val localConstructor: Constructor<OptionsItem> = constructorRef ?:
            OptionsItem::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType, String::class.java, Double::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, ChooserOptionType::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }
            // The mask tells the constructor which passed values to replace with defaults, and the
            // trailing null fills the marker parameter.
            localConstructor.newInstance(
                    id ?: throw Util.missingProperty("id", "id", reader),
                    minCount ?: throw Util.missingProperty("minCount", "minCount", reader),
                    maxCount ?: throw Util.missingProperty("maxCount", "maxCount", reader),
                    name ?: throw Util.missingProperty("name", "name", reader),
                    isSelected ?: throw Util.missingProperty("isSelected", "isSelected", reader),
                    description ?: throw Util.missingProperty("description", "description", reader),
                    price ?: throw Util.missingProperty("price", "price", reader),
                    sortIndex ?: throw Util.missingProperty("sortIndex", "sortIndex", reader),
                    product,
                    parentVariantId,
                    selectedCount,
                    disabled,
                    selectable,
                    chooserOptionType ?: throw Util.missingProperty("chooserOptionType", "chooserOptionType",
                            reader),
                    mask0,
                    null
            )
        }
    }

    /**
     * Writes all 14 keys in option-table order; a null item throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: OptionsItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("minCount")
        intAdapter.toJson(writer, value_.minCount)
        writer.name("maxCount")
        intAdapter.toJson(writer, value_.maxCount)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("isSelected")
        booleanAdapter.toJson(writer, value_.isSelected)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("price")
        doubleAdapter.toJson(writer, value_.price)
        writer.name("sortIndex")
        intAdapter.toJson(writer, value_.sortIndex)
        writer.name("product")
        nullableStringAdapter.toJson(writer, value_.product)
        writer.name("parentVariantId")
        stringAdapter.toJson(writer, value_.parentVariantId)
        writer.name("selectedCount")
        intAdapter.toJson(writer, value_.selectedCount)
        writer.name("disabled")
        booleanAdapter.toJson(writer, value_.disabled)
        writer.name("selectable")
        booleanAdapter.toJson(writer, value_.selectable)
        writer.name("chooserOptionType")
        chooserOptionTypeAdapter.toJson(writer, value_.chooserOptionType)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OptionsItem)"
}
