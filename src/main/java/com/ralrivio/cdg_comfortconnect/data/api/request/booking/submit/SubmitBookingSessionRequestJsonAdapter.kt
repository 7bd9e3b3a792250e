/*
 * Converts SubmitBookingSessionRequest to and from JSON with Moshi, which locates this class by
 * name for a @JsonClass(generateAdapter = true) type. Child adapters are fetched once from the
 * supplied Moshi in the constructor and reused on every call. fromJson fills one nullable local
 * per key, then builds the object and throws if any key was absent. toJson writes the five keys in
 * the same order as the options table.
 */
package com.ralrivio.cdg_comfortconnect.data.api.request.booking.submit

import com.ralrivio.cdg_comfortconnect.data.api.request.booking.session.OtherInformation
import com.ralrivio.cdg_comfortconnect.data.api.request.charter.Service
import com.ralrivio.cdg_comfortconnect.data.api.request.poc.PocReqItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SubmitBookingSessionRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<SubmitBookingSessionRequest>() {
    /**
     * The position of each name here is the index selectName returns, so this order must match the
     * when branches in fromJson: OtherInformation is 0 and PointOfContacts is 4.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("OtherInformation", "CardRegRef", "Service", "ReferenceId", "PointOfContacts")

    private val otherInformationAdapter: JsonAdapter<OtherInformation> =
        moshi.adapter(OtherInformation::class.java, emptySet(), "otherInformation")

    /**
     * Serves both CardRegRef and ReferenceId, since both are plain String with no qualifier
     * annotations.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "cardRegRef")

    private val serviceAdapter: JsonAdapter<Service> =
        moshi.adapter(Service::class.java, emptySet(), "service")

    /**
     * Types.newParameterizedType keeps the element type, so each array item is decoded as a
     * PocReqItem rather than a raw map.
     */
    private val listOfPocReqItemAdapter: JsonAdapter<List<PocReqItem>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PocReqItem::class.java),
            emptySet(),
            "pointOfContacts"
        )

    override fun fromJson(reader: JsonReader): SubmitBookingSessionRequest {
        var otherInformation: OtherInformation? = null
        var cardRegRef: String? = null
        var service: Service? = null
        var referenceId: String? = null
        var pointOfContacts: List<PocReqItem>? = null

        reader.beginObject()
        // Keys may arrive in any order; if a key repeats, the later value overwrites the earlier
        // one.
        while (reader.hasNext()) {
            // selectName matches the next key against options and returns its index, or -1 for a
            // key not in the table.
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once via unexpectedNull; an absent key is
                // caught only after the loop.
                0 -> otherInformation = otherInformationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "otherInformation",
                    "OtherInformation",
                    reader
                )
                1 -> cardRegRef = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "cardRegRef",
                    "CardRegRef",
                    reader
                )
                2 -> service = serviceAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "service",
                    "Service",
                    reader
                )
                3 -> referenceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "referenceId",
                    "ReferenceId",
                    reader
                )
                4 -> pointOfContacts = listOfPocReqItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "pointOfContacts",
                    "PointOfContacts",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well keeps the reader aligned on the next name, so
                    // extra fields do not cause a failure.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are checked in declaration order, so for {"CardRegRef":"x"} the first error
        // reported is the missing OtherInformation.
        return SubmitBookingSessionRequest(
            otherInformation = otherInformation ?: throw Util.missingProperty(
                "otherInformation",
                "OtherInformation",
                reader
            ),
            cardRegRef = cardRegRef ?: throw Util.missingProperty("cardRegRef", "CardRegRef", reader),
            service = service ?: throw Util.missingProperty("service", "Service", reader),
            referenceId = referenceId ?: throw Util.missingProperty(
                "referenceId",
                "ReferenceId",
                reader
            ),
            pointOfContacts = pointOfContacts ?: throw Util.missingProperty(
                "pointOfContacts",
                "PointOfContacts",
                reader
            )
        )
    }

    /**
     * A null request cannot be written; callers that want JSON null must wrap the adapter with
     * nullSafe(), as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: SubmitBookingSessionRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("OtherInformation")
        otherInformationAdapter.toJson(writer, value_.otherInformation)
        writer.name("CardRegRef")
        stringAdapter.toJson(writer, value_.cardRegRef)
        writer.name("Service")
        serviceAdapter.toJson(writer, value_.service)
        writer.name("ReferenceId")
        stringAdapter.toJson(writer, value_.referenceId)
        writer.name("PointOfContacts")
        listOfPocReqItemAdapter.toJson(writer, value_.pointOfContacts)
        writer.endObject()
    }

    /**
     * Label shown in debugging output, not part of any JSON.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(SubmitBookingSessionRequest)"
    }
}
