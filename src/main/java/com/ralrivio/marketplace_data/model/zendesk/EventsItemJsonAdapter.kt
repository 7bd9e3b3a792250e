/*
 * Converts JSON objects to and from EventsItem with Moshi. fromJson reads keys in any order and
 * matches them against a fixed name table. It hands each value to a delegate adapter for its type
 * and records in a bit mask which keys arrived. That mask decides whether EventsItem is built with
 * its plain constructor or through Kotlin's defaults constructor, found by reflection. toJson
 * writes all thirteen properties back under the same names in a fixed order, and the only mutable
 * state is the cached constructor.
 */
package com.ralrivio.marketplace_data.model.zendesk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class EventsItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventsItem>() {
    /**
     * A name's position in this list is the index selectName returns, and each when branch in
     * fromJson depends on it; the key at index i is tracked by bit 1 shl i in the mask, so
     * reordering or inserting names shifts both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("previousValue",
        "id", "type", "value", "fieldName", "via", "auditId", "attachments",
        "jsonMemberPublic", "htmlBody", "plainBody", "authorId", "body")

    /**
     * One delegate serves every property of its type: the Any one covers previousValue and value,
     * the Long one covers id, auditId and authorId, and the String one covers five properties. The
     * last argument is only the property name Moshi uses when reporting errors. The Any delegate
     * yields Moshi's generic JSON values: maps, lists, strings, doubles, booleans or null.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> =
            moshi.adapter(Any::class.java, emptySet(), "previousValue")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "type")

    private val nullableViaAdapter: JsonAdapter<Via?> = moshi.adapter(Via::class.java,
        emptySet(), "via")

    /**
     * Elements go through the generic Any delegate, so attachment entries stay untyped maps, lists
     * or primitives.
     */
    private val nullableListOfNullableAnyAdapter: JsonAdapter<List<Any?>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java),
        emptySet(), "attachments")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "jsonMemberPublic")

    @Volatile
    private var constructorRef: Constructor<EventsItem>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("EventsItem").append(')')
    }

    @Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    override fun fromJson(reader: JsonReader): EventsItem {
        var previousValue: Any? = null
        var id: Long? = null
        var type: String? = null
        var value: Any? = null
        var fieldName: String? = null
        var via: Via? = null
        var auditId: Long? = null
        var attachments: List<Any?>? = null
        var jsonMemberPublic: Boolean? = null
        var htmlBody: String? = null
        var plainBody: String? = null
        var authorId: Long? = null
        var body: String? = null
        // Starts with every bit set, and each key read clears its bit, so after the loop any set
        // bit among the low 13 marks a property absent from the JSON. A key present with JSON null
        // still clears its bit, and a repeated key overwrites the earlier value.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    previousValue = nullableAnyAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    id = nullableLongAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    value = nullableAnyAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    fieldName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    via = nullableViaAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    auditId = nullableLongAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    attachments = nullableListOfNullableAnyAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    jsonMemberPublic = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    htmlBody = nullableStringAdapter.fromJson(reader)
                    mask = mask and 512.inv()
                }
                10 -> {
                    plainBody = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1024.inv()
                }
                11 -> {
                    authorId = nullableLongAdapter.fromJson(reader)
                    mask = mask and 2048.inv()
                }
                12 -> {
                    body = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4096.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consumes the unknown value whole, nested or not, so the reader stays
                    // positioned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffe000 is -1 with only the low 13 bits cleared, meaning all 13 keys were present.
        // Example: JSON with only id and body clears bits 2 and 4096, so the mask differs and the
        // reflective path runs.
        return if (mask == 0xffffe000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            EventsItem(
                previousValue = previousValue,
                id = id,
                type = type,
                value = value,
                fieldName = fieldName,
                via = via,
                auditId = auditId,
                attachments = attachments,
                jsonMemberPublic = jsonMemberPublic,
                htmlBody = htmlBody,
                plainBody = plainBody,
                authorId = authorId,
                body = body
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = this.constructorRef ?:
                    EventsItem::class.java.getDeclaredConstructor(Any::class.java,
                Long::class.javaObjectType, String::class.java, Any::class.java,
                String::class.java, Via::class.java, Long::class.javaObjectType,
                List::class.java, Boolean::class.javaObjectType, String::class.java,
                String::class.java, Long::class.javaObjectType, String::class.java,
                Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
                    .also { this.constructorRef = it }
            // The last two arguments are the mask and a null marker. The defaults constructor
            // reads the mask's set bits as parameters that should take their declared defaults,
            // which are all null in EventsItem.
            localConstructor.newInstance(
                previousValue,
                id,
                type,
                value,
                fieldName,
                via,
                auditId,
                attachments,
                jsonMemberPublic,
                htmlBody,
                plainBody,
                authorId,
                body,
                mask,
                null
            )
        }
    }

    /**
     * Writes every key in options order, null or not; whether null properties actually appear in
     * the output is decided by the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: EventsItem?) {
        // A null model is rejected here; wrapping the adapter with nullSafe() makes it write JSON
        // null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("previousValue")
        nullableAnyAdapter.toJson(writer, value_.previousValue)
        writer.name("id")
        nullableLongAdapter.toJson(writer, value_.id)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("value")
        nullableAnyAdapter.toJson(writer, value_.value)
        writer.name("fieldName")
        nullableStringAdapter.toJson(writer, value_.fieldName)
        writer.name("via")
        nullableViaAdapter.toJson(writer, value_.via)
        writer.name("auditId")
        nullableLongAdapter.toJson(writer, value_.auditId)
        writer.name("attachments")
        nullableListOfNullableAnyAdapter.toJson(writer, value_.attachments)
        writer.name("jsonMemberPublic")
        nullableBooleanAdapter.toJson(writer, value_.jsonMemberPublic)
        writer.name("htmlBody")
        nullableStringAdapter.toJson(writer, value_.htmlBody)
        writer.name("plainBody")
        nullableStringAdapter.toJson(writer, value_.plainBody)
        writer.name("authorId")
        nullableLongAdapter.toJson(writer, value_.authorId)
        writer.name("body")
        nullableStringAdapter.toJson(writer, value_.body)
        writer.endObject()
    }
}
