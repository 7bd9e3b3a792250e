/*
 * Converts ZendeskTicketAPIResponse to and from JSON with the optional keys "ticket" and "audit".
 * fromJson records in a bitmask which keys appeared, because the constructor's parameter defaults
 * can only be applied through Kotlin's synthetic defaults constructor. When both keys appear, the
 * plain constructor is used. Otherwise, the defaults constructor is found once by reflection,
 * cached, and passed the mask. toJson always writes both keys, writing null for absent values.
 */
package com.ralrivio.marketplace_data.model.zendesk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ZendeskTicketAPIResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ZendeskTicketAPIResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ticket", "audit")

    private val nullableTicketAdapter: JsonAdapter<Ticket?> = moshi.adapter(Ticket::class.java, emptySet(), "ticket")

    private val nullableAuditAdapter: JsonAdapter<Audit?> = moshi.adapter(Audit::class.java, emptySet(), "audit")

    @Volatile
    private var constructorRef: Constructor<ZendeskTicketAPIResponse>? = null

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("ZendeskTicketAPIResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ZendeskTicketAPIResponse {
        var ticket: Ticket? = null
        var audit: Audit? = null
        // Each bit still set marks a property whose default should be used: bit 0 is ticket and
        // bit 1 is audit.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {

                    ticket = this.nullableTicketAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {

                    audit = this.nullableAuditAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                -1 -> {

                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both properties were present, so no defaults are needed
        if (mask0 == -4) {
            // -4 is -1 with bits 0 and 1 cleared, meaning both keys were seen, even if either
            // value was JSON null.
            @Suppress("UNCHECKED_CAST")
            return ZendeskTicketAPIResponse(
                    ticket,
                    audit
            )
        } else {
            // Example: if only "ticket" is present, mask0 becomes -1 and not 1, which is -2, so
            // the set bit 1 tells the constructor to use audit's default of null.
            val localConstructor: Constructor<ZendeskTicketAPIResponse> = this.constructorRef ?:
            ZendeskTicketAPIResponse::class.java.getDeclaredConstructor(Ticket::class.java, Audit::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                    ticket,
                    audit,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ZendeskTicketAPIResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ticket")
        this.nullableTicketAdapter.toJson(writer, value_.ticket)
        writer.name("audit")
        this.nullableAuditAdapter.toJson(writer, value_.audit)
        writer.endObject()
    }
}
