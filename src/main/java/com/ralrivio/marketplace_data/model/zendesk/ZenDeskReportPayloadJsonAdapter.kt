/*
 * Converts ZenDeskReportPayload to and from JSON. It maps the JSON key userId to the property
 * userID and hands the nested ticket object to the ZendeskTicket adapter obtained from moshi. Both
 * fields are required: fromJson throws on an explicit null when a value is read and on an absent
 * key after the object closes. Any other key is skipped.
 */
package com.ralrivio.marketplace_data.model.zendesk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ZenDeskReportPayloadJsonAdapter(moshi: Moshi) :
        JsonAdapter<ZenDeskReportPayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "ticket")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "userID")

    /**
     * Obtained from moshi, so ticket parsing and writing follow whatever adapter moshi supplies
     * for ZendeskTicket.
     */
    private val zendeskTicketAdapter: JsonAdapter<ZendeskTicket> =
            moshi.adapter(ZendeskTicket::class.java, emptySet(), "ticket")

    override fun toString(): String {
        val result = StringBuilder(42)
        result.append("GeneratedJsonAdapter(").append("ZenDeskReportPayload").append(')')
        return result.toString()
    }

    override fun fromJson(reader: JsonReader): ZenDeskReportPayload? {
        var userID: String? = null
        var ticket: ZendeskTicket? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> userID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userID",
                        "userId", reader)
                // The ticket adapter consumes the whole nested object before the loop reads the
                // next key.
                1 -> ticket = zendeskTicketAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "ticket", "ticket", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in order, so an object lacking both reports userId first.
        return ZenDeskReportPayload(
                userID ?: throw Util.missingProperty("userID", "userId", reader),
                ticket ?: throw Util.missingProperty("ticket", "ticket", reader)
        )
    }

    override fun toJson(writer: JsonWriter, payload: ZenDeskReportPayload?) {
        if (payload == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, payload.userID)
        writer.name("ticket")
        zendeskTicketAdapter.toJson(writer, payload.ticket)
        writer.endObject()
    }
}
