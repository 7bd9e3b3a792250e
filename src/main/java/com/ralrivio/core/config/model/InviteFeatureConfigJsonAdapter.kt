/*
 * Converts InviteFeatureConfig to and from a JSON object with the keys id, tag, priority and
 * allowedUsers. fromJson reads the keys in any order, rejects explicit nulls, and clears one mask
 * bit for each key it finds. When all four bits are cleared, it calls the ordinary constructor.
 * Otherwise it passes the mask to the synthetic defaults constructor, which is looked up once by
 * reflection and cached in constructorRef, so the class's own defaults fill the missing fields.
 * toJson always writes all four keys in declaration order.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InviteFeatureConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<InviteFeatureConfig>() {
    /**
     * Order matters: the indexes selectName returns from this list match the when branches and the
     * mask bits 1, 2, 4 and 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "tag", "priority", "allowedUsers")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "priority")

    /**
     * Built with Types.newParameterizedType because a class literal alone cannot carry the String
     * element type.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        String::class.java), emptySet(), "allowedUsers")

    override fun toString(): String = "GeneratedJsonAdapter(${"InviteFeatureConfig"})"

    override fun fromJson(reader: JsonReader): InviteFeatureConfig {
        var id: String? = null
        var tag: String? = null
        // Starts at 0 so the primitive int parameter of the synthetic constructor can be unboxed
        // even when the key is absent.
        var priority: Int? = 0
        var allowedUsers: List<String>? = null
        // Each cleared bit marks a defaulted parameter that was present in the JSON
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    // Clearing bit 1 turns -1 into -2; once all four keys are read the mask is
                    // -16, which the check below tests for.
                    mask = mask and 1.inv()
                }
                1 -> {
                    tag = stringAdapter.fromJson(reader)
                    if (tag == null) {
                        throw Util.unexpectedNull("tag", "tag", reader)
                    }
                    mask = mask and 2.inv()
                }
                2 -> {
                    priority = intAdapter.fromJson(reader)
                    if (priority == null) {
                        throw Util.unexpectedNull("priority", "priority", reader)
                    }
                    mask = mask and 4.inv()
                }
                3 -> {
                    allowedUsers = listOfStringAdapter.fromJson(reader)
                    if (allowedUsers == null) {
                        throw Util.unexpectedNull("allowedUsers", "allowedUsers", reader)
                    }
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with bits 1, 2, 4 and 8 cleared, meaning every field was read and non-null, so
        // the casts below hold; for example, JSON with only id and priority leaves -1 and 1.inv()
        // and 4.inv() = -6 and goes to the synthetic constructor.
        if (mask == -16) {
            return InviteFeatureConfig(
                id = id as String,
                tag = tag as String,
                priority = priority as Int,
                allowedUsers = allowedUsers as List<String>)
        }
        // Some parameters were absent: use the synthetic constructor that applies their defaults
        val localConstructor: Constructor<InviteFeatureConfig> = this.constructorRef ?:
        InviteFeatureConfig::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Int::class.javaPrimitiveType, List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Absent fields arrive as null or 0 and are replaced by the defaults that their still-set
        // mask bits select; the trailing null fills the marker parameter.
        return localConstructor.newInstance(id, tag, priority, allowedUsers, mask, null) }

    override fun toJson(writer: JsonWriter, value_: InviteFeatureConfig?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("tag")
        stringAdapter.toJson(writer, value_.tag)
        writer.name("priority")
        intAdapter.toJson(writer, value_.priority)
        writer.name("allowedUsers")
        listOfStringAdapter.toJson(writer, value_.allowedUsers)
        writer.endObject()
    }

    /**
     * Volatile so that a constructor cached by one thread is visible to others; concurrent first
     * calls may each look it up, and the last write wins.
     */
    @Volatile
    private var constructorRef: Constructor<InviteFeatureConfig>? = null
}
