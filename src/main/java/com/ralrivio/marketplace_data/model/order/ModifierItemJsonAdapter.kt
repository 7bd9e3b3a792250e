/*
 * Reads and writes ModifierItem as a JSON object with Moshi, recursing into nested modifiers
 * through a List<ModifierItem> adapter. Sub-adapters come from the Moshi instance once, at
 * construction, and are reused on each call. fromJson accepts fields in any order, skips unknown
 * names and rejects explicit nulls for non-nullable fields. A bit mask records which defaulted
 * parameters arrived and chooses between the plain constructor and a cached reflective
 * default-arguments constructor. toJson writes all five fields in declaration order.
 */
package com.ralrivio.marketplace_data.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ModifierItemJsonAdapter(moshi: Moshi) : JsonAdapter<ModifierItem>() {
/**
 * The capacity 34 is the exact length of GeneratedJsonAdapter(ModifierItem).
 */
public override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("ModifierItem").append(')')
}

    /**
     * The index of each name here is the branch number in fromJson, 0 for id through 4 for
     * modifiers, and an unlisted name selects -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "modifierName",
        "modifierId", "quantity", "modifiers")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "modifierName")

    /**
     * One adapter serves both modifierId and quantity.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
        emptySet(), "modifierId")

    private val listOfModifierItemAdapter: JsonAdapter<List<ModifierItem>> =
        moshi.adapter<List<ModifierItem>>(Types.newParameterizedType(List::class.java,
            ModifierItem::class.java), emptySet(), "modifiers")

    /**
     * The default-arguments constructor is looked up on first need and then reused, and Volatile
     * makes a stored reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<ModifierItem>? = null

    override fun fromJson(reader: JsonReader): ModifierItem {
        var id: Int? = null
        var modifierName: String? = null
        var modifierIdValue: Int? = null
        // This starts at 0, but if quantity is absent, bit 3 stays set and the constructor applies
        // the declared default instead.
        var quantityValue: Int? = 0
        // Bit mask of parameters that were not read and must take their defaults
        var i = -1
        // This stays null when absent, and the set mask bit makes the constructor substitute the
        // default list.
        var modifiers: List<ModifierItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    // Clears bit 0, the position of id among the constructor parameters; an
                    // explicit JSON null still counts as read, so id stays null.
                    i = i and 0xfffffffe.toInt()
                }
                1 -> {
                    modifierName = stringAdapter.fromJson(reader)
                    if (modifierName == null) {
                        // Required fields have no mask bit, so a missing one is caught after the
                        // loop by missingProperty.
                        throw Util.unexpectedNull("modifierName", "modifierName", reader)
                    }
                }
                2 -> {
                    modifierIdValue = intAdapter.fromJson(reader)
                    if (modifierIdValue == null) {
                        throw Util.unexpectedNull("modifierId", "modifierId", reader)
                    }
                }
                3 -> {
                    quantityValue = intAdapter.fromJson(reader)
                    if (quantityValue == null) {
                        throw Util.unexpectedNull("quantity", "quantity", reader)
                    }
                    // Clears bit 3, the position of quantity.
                    i = i and 0xfffffff7.toInt()
                }
                4 -> {
                    modifiers = listOfModifierItemAdapter.fromJson(reader)
                    if (modifiers == null) {
                        throw Util.unexpectedNull("modifiers", "modifiers", reader)
                    }
                    // Clears bit 4, the position of modifiers.
                    i = i and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Starting from -1 with all bits set, clearing bits 0, 3 and 4 removes 1 + 8 + 16 = 25,
        // which leaves 0xffffffe6, so this branch runs only when id, quantity and modifiers were
        // all read.
        if (i == 0xffffffe6.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ModifierItem(
                id = id,
                modifierName = modifierName ?:
                        throw Util.missingProperty("modifierName", "modifierName", reader),
                modifierId = modifierIdValue ?:
                        throw Util.missingProperty("modifierId", "modifierId", reader),
                quantity = quantityValue as Int,
                modifiers = modifiers as List<ModifierItem>
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The synthetic constructor takes the five properties, then the int mask and a
                // DefaultConstructorMarker.
                localConstructor = ModifierItem::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    List::class.java, Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java)
                constructorRef = localConstructor
            }
            // If only modifiers was missing, i is 0xffffffef with bit 4 still set, so the
            // constructor uses the default list for the null passed here; the trailing null fills
            // the marker slot.
            return localConstructor.newInstance(
                id,
                modifierName ?: throw Util.missingProperty("modifierName", "modifierName", reader),
                modifierIdValue ?: throw Util.missingProperty("modifierId", "modifierId", reader),
                quantityValue,
                modifiers,
                i,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ModifierItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written even for defaulted values, so output carries all five keys.
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("modifierName")
        stringAdapter.toJson(writer, value.modifierName)
        writer.name("modifierId")
        intAdapter.toJson(writer, value.modifierId)
        writer.name("quantity")
        intAdapter.toJson(writer, value.quantity)
        writer.name("modifiers")
        listOfModifierItemAdapter.toJson(writer, value.modifiers)
        writer.endObject()
    }
}
