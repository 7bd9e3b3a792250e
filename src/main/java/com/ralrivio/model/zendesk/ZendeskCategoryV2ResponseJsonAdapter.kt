/*
 * Reads and writes a JSON object whose only known key is ticket_field, passing the nested value to
 * the TicketField adapter obtained from Moshi. fromJson records in one mask bit whether the key
 * appeared. It then picks either the direct constructor or a cached constructor that fills
 * defaults. toJson always writes the key, and other keys in the input are skipped.
 */
package com.ralrivio.model.zendesk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class ZendeskCategoryV2ResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ZendeskCategoryV2Response>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ticket_field")

    private val nullableTicketFieldAdapter: JsonAdapter<TicketField?> =
        moshi.adapter(
            TicketField::class.java,
            emptySet(), "ticketField",
        )

    @Volatile
    private var constructorRef: Constructor<ZendeskCategoryV2Response>? = null
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ZendeskCategoryV2Response").append(')') }

    override fun fromJson(reader: JsonReader): ZendeskCategoryV2Response {
        reader.beginObject()
        var ticketField: TicketField? = null
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    ticketField = nullableTicketFieldAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 is -1 with bit 0 cleared, meaning ticket_field was read, even if its value was JSON
        // null.
        if (mask == -2) {
            return ZendeskCategoryV2Response(ticketField = ticketField)
        } else {
            // Reached only when ticket_field is absent: mask stays -1, so the constructor uses the
            // parameter's default, null, for ticketField. The lookup result is cached in
            // constructorRef for later calls.
            val localConstructor: Constructor<ZendeskCategoryV2Response> =
                this.constructorRef ?: ZendeskCategoryV2Response::class.java
                    .getDeclaredConstructor(
                        TicketField::class.java,
                        Int::class.javaPrimitiveType,
                        DefaultConstructorMarker::class.java,
                    ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                ticketField,
                mask,
                null
            )
        }
    }

    /**
     * A null response throws instead of writing JSON null; wrap the adapter with nullSafe() to
     * allow it.
     */
    override fun toJson(writer: JsonWriter, value: ZendeskCategoryV2Response?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ticket_field")
        nullableTicketFieldAdapter.toJson(writer, value.ticketField)
        writer.endObject()
    }
}
