/*
 * Converts HeaderConfigItem to and from JSON with Moshi, using its nine JSON names. fromJson
 * matches each name against a prebuilt options table and decodes the value with a shared Long or
 * String adapter. It also clears one bit per property seen, so it knows which ones were absent. If
 * all nine appear it calls the plain constructor; otherwise it calls the Kotlin defaults
 * constructor by reflection, caches it, and passes the mask. toJson writes the same nine names in
 * a fixed order.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HeaderConfigItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HeaderConfigItem>() {

    /**
     * The index of each name here is what selectName returns and also the bit cleared for it, so
     * reordering this list means changing the when branches and mask bits to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "service",
        "key",
        "value",
        "description",
        "createdBy",
        "updatedBy",
        "createdDate",
        "updatedDate"
    )

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "id"
    )

    /**
     * This one String adapter serves all eight String properties; "service" only labels the
     * lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "service"
    )

    @Volatile
    private var constructorRef: Constructor<HeaderConfigItem>? = null

    override fun fromJson(reader: JsonReader): HeaderConfigItem {
        var id: Long?
        var service: String? = null
        var key: String? = null
        var value: String? = null
        var description: String? = null
        var createdBy: String? = null
        var updatedBy: String? = null
        var createdDate: String? = null
        var updatedDate: String? = null

        // One bit per property; a bit still set means the property was absent and takes its default.
        var mask: Int

        reader.beginObject()

        id = null
        // -1 has every bit set. Each property seen clears its own bit, so after the loop any set
        // bits among the low nine mark absent properties.
        mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names not in options return -1 and are dropped with their values, so unknown
                    // JSON fields never cause an error.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    id = nullableLongAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so it counts as present with a
                    // null value. A repeated name overwrites the earlier value and clears the same
                    // bit again.
                    mask = mask and 1.inv()
                    continue
                }
                1 -> {
                    service = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                    continue
                }
                2 -> {
                    key = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                    continue
                }
                3 -> {
                    value = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                    continue
                }
                4 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                    continue
                }
                5 -> {
                    createdBy = nullableStringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                    continue
                }
                6 -> {
                    updatedBy = nullableStringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                    continue
                }
                7 -> {
                    createdDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                    continue
                }
                8 -> {
                    updatedDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                    continue
                }
            }
        }

        reader.endObject()

        // -512 is -1 with the low nine bits cleared, meaning every property appeared. Example: if
        // only id and key appear, mask is -1 and ~1 and ~4, which is -6, so this branch is
        // skipped.
        return if (mask == -512) {
            HeaderConfigItem(
                id = id,
                service = service,
                key = key,
                value = value,
                description = description,
                createdBy = createdBy,
                updatedBy = updatedBy,
                createdDate = createdDate,
                updatedDate = updatedDate
            )
        } else {
            var constructor: Constructor<HeaderConfigItem>? = constructorRef

            if (constructor == null) {
                // The nine property types come first, then the Int mask and the marker type that
                // Kotlin adds to a constructor with default arguments; the order must match
                // HeaderConfigItem's parameters.
                constructor = HeaderConfigItem::class.java.getDeclaredConstructor(
                    Long::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = constructor
            }
            // Eleven slots: the nine properties at 0 to 8, the mask at 9 and the marker at 10,
            // which is passed as null.
            val arrayOfNulls = arrayOfNulls<Any>(11)
            arrayOfNulls[0] = id
            arrayOfNulls[1] = service
            arrayOfNulls[2] = key
            arrayOfNulls[3] = value
            arrayOfNulls[4] = description
            arrayOfNulls[5] = createdBy
            arrayOfNulls[6] = updatedBy
            arrayOfNulls[7] = createdDate
            arrayOfNulls[8] = updatedDate
            arrayOfNulls[9] = mask
            arrayOfNulls[10] = null
            constructor.newInstance(*arrayOfNulls)
        }
    }

    override fun toJson(writer: JsonWriter, value_: HeaderConfigItem?) {
        // A null item is refused rather than written as JSON null; a caller that needs null output
        // must wrap the adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // Every name is written even for a null property; whether the null values show up in the
        // output depends on the writer's serializeNulls setting.
        this.nullableLongAdapter.toJson(writer, value_.id)
        writer.name("service")
        this.nullableStringAdapter.toJson(writer, value_.service)
        writer.name("key")
        this.nullableStringAdapter.toJson(writer, value_.key)
        writer.name("value")
        this.nullableStringAdapter.toJson(writer, value_.value)
        writer.name("description")
        this.nullableStringAdapter.toJson(writer, value_.description)
        writer.name("createdBy")
        this.nullableStringAdapter.toJson(writer, value_.createdBy)
        writer.name("updatedBy")
        this.nullableStringAdapter.toJson(writer, value_.updatedBy)
        writer.name("createdDate")
        this.nullableStringAdapter.toJson(writer, value_.createdDate)
        writer.name("updatedDate")
        this.nullableStringAdapter.toJson(writer, value_.updatedDate)
        writer.endObject()
    }

    override fun toString(): String {
        // 38 is the exact length: 21 for "GeneratedJsonAdapter(", 16 for the class name and 1 for
        // the closing parenthesis, so the builder never grows.
        val sb = StringBuilder(38)
        sb.append("GeneratedJsonAdapter(")
        sb.append("HeaderConfigItem")
        sb.append(')')
        return sb.toString()
    }
}
