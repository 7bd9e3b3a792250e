/*
 * Converts ZigBizDomain to and from a JSON object with eleven keys, eight strings and three
 * booleans, using one Moshi String adapter and one Boolean adapter for every value. fromJson walks
 * the object by index into options, keeps each value in a local, and records in an int mask which
 * of the three flags appeared. When all three appeared it calls the constructor directly.
 * Otherwise it looks up the Kotlin defaults constructor, caches it in constructorRef and calls it,
 * so each missing flag takes its declared default. toJson writes every key back in the same fixed
 * order.
 */
package com.ralrivio.core.model.taxi.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("NAME_SHADOWING", "DEPRECATION")
class ZigBizDomainJsonAdapter(moshi: Moshi) : JsonAdapter<ZigBizDomain>() {
    /**
     * Holds the reflective defaults constructor, found on the first read that lacks a flag;
     * volatile so a stored reference is visible to other threads, and a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ZigBizDomain>? = null
    /**
     * selectName returns a key's position in this list, so this order must match the branch
     * numbers in fromJson, and each flag's index equals its mask bit: isDefaultGroup is 8 and bit
     * 0x100, default is 9 and 0x200, selected is 10 and 0x400.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "source",
        "userId",
        "companyId",
        "companyName",
        "name",
        "parentGroupName",
        "groupId",
        "paymentType",
        "isDefaultGroup",
        "default",
        "selected"
    )
    private val stringAdapter: JsonAdapter<String>
    private val booleanAdapter: JsonAdapter<Boolean>
    override fun toString(): String {
        return "GeneratedJsonAdapter(".plus("ZigBizDomain").plus(')')
    }

    init {
        // One adapter per value type serves every key of that type; the last argument only names
        // the property for Moshi's error reporting.
        stringAdapter = moshi.adapter(String::class.java, emptySet(), "source")
        booleanAdapter = moshi.adapter(
            Boolean::class.javaPrimitiveType!!, emptySet(),
            "isDefaultGroup"
        )
    }

    override fun fromJson(reader: JsonReader): ZigBizDomain {
        var constructor: Constructor<ZigBizDomain>?
        reader.beginObject()
        // Starts with every bit set; a set bit tells the defaults constructor to use that
        // parameter's default, and only bits 8 to 10, for the three flags, are ever cleared.
        var mask = -1
        var source: String? = null
        var userId: String? = null
        var companyId: String? = null
        var companyName: String? = null
        var name: String? = null
        var parentGroupName: String? = null
        var groupId: String? = null
        var paymentType: String? = null
        // Placeholders only: when a flag is absent its mask bit stays set, and the constructor
        // uses the declared default instead of this false.
        var isDefaultGroup = false
        var default = false
        var selected = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for any key fails at once with unexpectedNull, while
                    // an absent string key fails only after the object ends, with missingProperty.
                    source =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source", "source", reader)
                }
                1 -> {
                    userId =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
                }
                2 -> {
                    companyId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("companyId", "companyId", reader)
                }
                3 -> {
                    companyName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("companyName", "companyName", reader)
                }
                4 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                5 -> {
                    parentGroupName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("parentGroupName", "parentGroupName", reader)
                }
                6 -> {
                    groupId =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId", "groupId", reader)
                }
                7 -> {
                    paymentType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("paymentType", "paymentType", reader)
                }
                8 -> {
                    isDefaultGroup = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isDefaultGroup", "isDefaultGroup", reader)
                    // Clears bit 8 to record that the key was present, e.g. -1 (0xffffffff)
                    // becomes 0xfffffeff.
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    default = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("default", "default", reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    selected = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("selected", "selected", reader)
                    mask = mask and 0x400.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffff8ff is -1 with bits 8, 9 and 10 cleared, so this holds only when all three flags
        // were read and no reflection is needed.
        if (mask == 0xfffff8ff.toInt()) {
            return ZigBizDomain(
                source ?: throw Util.missingProperty("source", "source", reader),
                userId ?: throw Util.missingProperty("userId", "userId", reader),
                companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
                companyName ?: throw Util.missingProperty("companyName", "companyName", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                parentGroupName
                    ?: throw Util.missingProperty("parentGroupName", "parentGroupName", reader),
                groupId ?: throw Util.missingProperty("groupId", "groupId", reader),
                paymentType ?: throw Util.missingProperty("paymentType", "paymentType", reader),
                isDefaultGroup,
                default,
                selected
            )
        }
        // Reached when at least one flag is missing; e.g. with only selected absent the mask is
        // 0xfffffcff, bit 10 is still set, and selected gets its default.
        constructor = this.constructorRef
        if (constructor == null) {
            // Parameter list of the defaults constructor: the eleven properties in declaration
            // order, then the int mask, then the marker type.
            constructor = ZigBizDomain::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = constructor
        }
        // The string checks repeat because this path bypasses the earlier ones; the trailing null
        // fills the marker slot.
        return constructor.newInstance(
            source ?: throw Util.missingProperty("source", "source", reader),
            userId ?: throw Util.missingProperty("userId", "userId", reader),
            companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
            companyName ?: throw Util.missingProperty("companyName", "companyName", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            parentGroupName
                ?: throw Util.missingProperty("parentGroupName", "parentGroupName", reader),
            groupId ?: throw Util.missingProperty("groupId", "groupId", reader),
            paymentType ?: throw Util.missingProperty("paymentType", "paymentType", reader),
            isDefaultGroup,
            default,
            selected,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ZigBizDomain?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key, flags included, is always written, so reading this output back clears all
        // three bits and takes the direct constructor path.
        writer.beginObject()
        writer.name("source")
        stringAdapter.toJson(writer, value_.source)
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("companyId")
        stringAdapter.toJson(writer, value_.companyId)
        writer.name("companyName")
        stringAdapter.toJson(writer, value_.companyName)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("parentGroupName")
        stringAdapter.toJson(writer, value_.parentGroupName)
        writer.name("groupId")
        stringAdapter.toJson(writer, value_.groupId)
        writer.name("paymentType")
        stringAdapter.toJson(writer, value_.paymentType)
        writer.name("isDefaultGroup")
        booleanAdapter.toJson(writer, value_.isDefaultGroup)
        writer.name("default")
        booleanAdapter.toJson(writer, value_.default)
        writer.name("selected")
        booleanAdapter.toJson(writer, value_.selected)
        writer.endObject()
    }
}
