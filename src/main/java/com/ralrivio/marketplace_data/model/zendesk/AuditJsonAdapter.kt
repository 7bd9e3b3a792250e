/*
 * Converts Audit objects to and from JSON with Moshi, using per-type adapters fetched from the
 * Moshi instance at construction. fromJson reads each key once and records in a bit mask which of
 * the seven properties appeared. It builds the object through the primary constructor when all
 * seven appeared, and otherwise through Kotlin's synthetic defaults constructor, found by
 * reflection and cached in constructorRef. toJson writes all seven keys in declaration order.
 */
package com.ralrivio.marketplace_data.model.zendesk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuditJsonAdapter(moshi: Moshi) : JsonAdapter<Audit>() {

    /**
     * Key order here fixes the indexes selectName returns, from metadata at 0 to via at 6,
     * matching the when branches and bit positions in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("metadata",
        "createdAt",
        "id",
        "ticketId",
        "authorId",
        "events",
        "via")

    private val nullableMetadataAdapter: JsonAdapter<Metadata?> =
            moshi.adapter(Metadata::class.java, emptySet(), "metadata")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "createdAt")

    /**
     * Shared by both id and authorId, since both are nullable Long.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "ticketId")

    private val nullableListOfNullableEventsItemAdapter:
            JsonAdapter<List<EventsItem?>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, EventsItem::class.java),
                    emptySet(), "events")

    private val nullableViaAdapter: JsonAdapter<Via?> =
            moshi.adapter(Via::class.java, emptySet(), "via")

    @Volatile
    private var constructorRef: Constructor<Audit>? = null

    /**
     * Capacity 27 is the exact length of GeneratedJsonAdapter(Audit): 21 + 5 + 1 characters.
     */
    override fun toString(): String = buildString(27) {
            append("GeneratedJsonAdapter(").append("Audit").append(')') }

            override fun fromJson(reader: JsonReader): Audit {
        var metadata: Metadata? = null
        var createdAt: String? = null
        var id: Long? = null
        var ticketId: Int? = null
        var authorId: Long? = null
        var events: List<EventsItem?>? = null
        var via: Via? = null
        // Starts with all 32 bits set; each key read clears its bit (metadata 0x1 through via
        // 0x40), so bits still set later mark properties to default. A JSON null still clears the
        // bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys (-1) are skipped along with their values; a repeated key is decoded
            // again and the later value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    metadata = nullableMetadataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    id = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    ticketId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    authorId = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    events = nullableListOfNullableEventsItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    via = nullableViaAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
            }
        }
        reader.endObject()
        // Clearing all seven bits leaves ~0x7F, i.e. 0xffffff80, which means every key was
        // present.
        if (mask0 == 0xffffff80.toInt()) {
            return Audit(metadata, createdAt, id, ticketId, authorId, events, via)
        } else {
            // Example: if only id and via are present, 0x4 and 0x40 are cleared, leaving mask0 =
            // ~0x44; the synthetic constructor then gives the five parameters whose bits are still
            // set their defaults. The trailing marker argument is passed as null.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Audit> = this.constructorRef ?: Audit::class.java.getDeclaredConstructor(Metadata::class.java, String::class.java, Long::class.javaObjectType, Int::class.javaObjectType, Long::class.javaObjectType, List::class.java, Via::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(metadata,
                    createdAt,
                    id,
                    ticketId,
                    authorId,
                    events,
                    via,
                    mask0,
                    /*DefaultConstructorMarker*/null)
        }
    }

    /**
     * Rejects a null Audit; callers wanting null output must wrap the adapter with nullSafe().
     * Null properties go through the nullable adapters, so whether their keys appear depends on
     * the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Audit?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("metadata")
        nullableMetadataAdapter.toJson(writer, value_.metadata)
        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, value_.createdAt)
        writer.name("id")
        nullableLongAdapter.toJson(writer, value_.id)
        writer.name("ticketId")
        nullableIntAdapter.toJson(writer, value_.ticketId)
        writer.name("authorId")
        nullableLongAdapter.toJson(writer, value_.authorId)
        writer.name("events")
        nullableListOfNullableEventsItemAdapter.toJson(writer, value_.events)
        writer.name("via")
        nullableViaAdapter.toJson(writer, value_.via)
        writer.endObject()
    }
}
