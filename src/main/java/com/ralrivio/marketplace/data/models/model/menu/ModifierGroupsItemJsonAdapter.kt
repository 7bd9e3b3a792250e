/*
 * Reads and writes ModifierGroupsItem as a JSON object of twelve keys through Moshi. fromJson
 * decodes each recognized key with a delegate adapter and clears one mask bit per key. When the
 * object ends, a fully cleared twelve-bit mask calls the primary constructor. Any gap goes through
 * Kotlin's default-arguments constructor, so absent keys take the defaults declared on
 * ModifierGroupsItem. Child groups decode through a list adapter whose element type is
 * ModifierGroupsItem itself, so nesting in the JSON gives nested fromJson calls.
 */
package com.ralrivio.marketplace.data.models.model.menu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "RUNTIME_ANNOTATION_NOT_SUPPORTED", "UNCHECKED_CAST")
class ModifierGroupsItemJsonAdapter(moshi: Moshi) : JsonAdapter<ModifierGroupsItem>() {
    /**
     * Position in this list is both the branch number in fromJson and the mask bit:
     * disabledModifiers is 0 with bit 1, and modifierGroupType is 11 with bit 2048.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("disabledModifiers", "pluCode", "maxModifiers", "sortIndex", "name",
                    "childGroups", "description", "combo", "id", "minModifiers", "modifiers",
                    "modifierGroupType")

    /**
     * Shared by disabledModifiers and modifiers; it accepts JSON null, unlike the childGroups
     * adapter.
     */
    private val nullableListOfModifiersItemAdapter: JsonAdapter<List<ModifiersItem>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ModifiersItem::class.java),
                    emptySet(), "disabledModifiers")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "pluCode")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "maxModifiers")

    /**
     * Non-null list adapter whose elements are this same class, so each child group is decoded by
     * a ModifierGroupsItem adapter in turn.
     */
    private val listOfModifierGroupsItemAdapter: JsonAdapter<List<ModifierGroupsItem>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ModifierGroupsItem::class.java),
                    emptySet(), "childGroups")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "combo")

    /**
     * Reflective constructor for objects missing keys, looked up on first need and volatile so
     * that other threads see the stored value.
     */
    @Volatile
    private var constructorRef: Constructor<ModifierGroupsItem>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ModifierGroupsItem").append(')')
    }

    override fun fromJson(reader: JsonReader): ModifierGroupsItem {
        var disabledModifiers: List<ModifiersItem>? = null
        var pluCode: String? = null
        var maxModifiers: Int? = null
        var sortIndex: Int? = null
        var name: String? = null
        var childGroups: List<ModifierGroupsItem>? = null
        var description: String? = null
        // Starts false only because a primitive needs a value; if the key is absent, bit 128 stays
        // set and the constructor applies the declared default.
        var combo: Boolean = false
        var id: Int? = null
        var minModifiers: Int? = null
        var modifiers: List<ModifiersItem>? = null
        var modifierGroupType: String? = null
        // All bits start set, and bit 2^i is cleared when key i is read whatever its value, so a
        // key present with null differs from an absent one.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.selectName(options)) {

                0 -> {
                    disabledModifiers = nullableListOfModifiersItemAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    pluCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    maxModifiers = nullableIntAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    sortIndex = nullableIntAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }

                5 -> {
                    // A JSON null is rejected because childGroups is non-null in the class; an
                    // absent key instead falls back to an empty list.
                    childGroups = listOfModifierGroupsItemAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("childGroups", "childGroups", reader)
                    mask = mask and 32.inv()
                }

                6 -> {
                    // An explicit null is kept: bit 64 is cleared, so the constructor does not
                    // replace it with the empty default description.
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }

                7 -> {
                    combo = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("combo",
                            "combo", reader)
                    mask = mask and 128.inv()
                }

                8 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }

                9 -> {
                    minModifiers = nullableIntAdapter.fromJson(reader)
                    mask = mask and 512.inv()
                }

                10 -> {
                    modifiers = nullableListOfModifiersItemAdapter.fromJson(reader)
                    mask = mask and 1024.inv()
                }

                11 -> {
                    modifierGroupType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2048.inv()
                }

                -1 -> {
                    // Unknown keys are skipped, name and value together, so extra fields in the
                    // JSON never fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with all twelve keys present, exactly the low twelve bits (4095) are cleared
        // and this branch runs; childGroups!! holds because branch 5 never assigns null.
        if (mask == 4095.inv()) {
            return ModifierGroupsItem(
                    disabledModifiers = disabledModifiers, pluCode = pluCode,
                    maxModifiers = maxModifiers, sortIndex = sortIndex, name = name,
                    childGroups = childGroups!!, description = description, combo =
                    combo, id = id, minModifiers = minModifiers, modifiers = modifiers,
                    modifierGroupType = modifierGroupType)
        } else {
            val localConstructor = constructorRef
            fun generateConstructor(): Constructor<ModifierGroupsItem> {
                // Parameter types follow the primary constructor in order, with a primitive
                // boolean for combo and boxed Integer for the nullable ints, then the mask and the
                // marker; any mismatch with ModifierGroupsItem's declaration makes this lookup
                // throw.
                constructorRef = ModifierGroupsItem::class.java.getDeclaredConstructor(
                        List::class.java, String::class.java, Int::class.javaObjectType,
                        Int::class.javaObjectType, String::class.java, List::class.java,
                        String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaObjectType,
                        Int::class.javaObjectType, List::class.java, String::class.java, Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                return constructorRef!!
            }
            val localConstructor2 = localConstructor ?: generateConstructor()
            // Example: JSON missing only description leaves bit 64 set, so the passed null is
            // ignored and description becomes the declared empty default; the trailing null fills
            // the marker slot.
            return localConstructor2.newInstance(disabledModifiers, pluCode, maxModifiers, sortIndex,
                    name, childGroups, description, combo, id, minModifiers, modifiers,
                    modifierGroupType, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ModifierGroupsItem?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Keys are written in options order, and null properties are written or dropped according
        // to the writer's serializeNulls setting. childGroups recurses through the list adapter.
        writer.beginObject()
        writer.name("disabledModifiers")
        nullableListOfModifiersItemAdapter.toJson(writer, value.disabledModifiers)
        writer.name("pluCode")
        nullableStringAdapter.toJson(writer, value.pluCode)
        writer.name("maxModifiers")
        nullableIntAdapter.toJson(writer, value.maxModifiers)
        writer.name("sortIndex")
        nullableIntAdapter.toJson(writer, value.sortIndex)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("childGroups")
        listOfModifierGroupsItemAdapter.toJson(writer, value.childGroups)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("combo")
        booleanAdapter.toJson(writer, value.combo)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("minModifiers")
        nullableIntAdapter.toJson(writer, value.minModifiers)
        writer.name("modifiers")
        nullableListOfModifiersItemAdapter.toJson(writer, value.modifiers)
        writer.name("modifierGroupType")
        nullableStringAdapter.toJson(writer, value.modifierGroupType)
        writer.endObject()
    }
}
