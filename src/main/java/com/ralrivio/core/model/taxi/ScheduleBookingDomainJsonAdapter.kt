/*
 * Converts ScheduleBookingDomain to and from a JSON object with Moshi. fromJson matches each name
 * against the options table, reads the value into a local through one of three delegate adapters,
 * and builds the domain object once the object has ended. toJson writes all eighteen properties in
 * the same order as the options table. The options table and the delegate adapters are built once
 * in the constructor and shared by every call. Eight properties are required and the other ten may
 * be null or absent.
 */
package com.ralrivio.core.model.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ScheduleBookingDomainJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ScheduleBookingDomain>() {
    /**
     * selectName in fromJson returns the position in this list, so each index here must match its
     * branch in the when block. For example, "pickupLat" is index 10. Inserting or reordering a
     * name without renumbering the branches assigns values to the wrong properties.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("referenceId", "status", "date", "driverName", "driverMobile",
            "vehicleCompany", "vehicleNumber", "vehicleModel", "vehicleModelDescription",
            "pickupReferenceId", "pickupLat", "pickupLng", "pickupAddress", "pickupPoint",
            "destinationReferenceId", "destinationLat", "destinationLng", "destinationAddress")

    /**
     * Reads and writes required string properties. A JSON null read through it is turned into an
     * unexpectedNull error in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "referenceId")

    /**
     * Uses the primitive int type and serves only status, which is required.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "status")

    /**
     * Serves the optional string properties. A JSON null is stored as null instead of raising an
     * error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "driverName")

    /**
     * Every local starts as null. If a name appears twice, the later value overwrites the earlier
     * one. A required property behaves differently depending on how it is null: "status": null
     * fails at once with unexpectedNull, while an object without a status key gets through the
     * loop and fails with missingProperty when the result is built.
     */
    override fun fromJson(reader: JsonReader): ScheduleBookingDomain {
        var referenceId: String? = null
        var status: Int? = null
        var date: String? = null
        var driverName: String? = null
        var driverMobile: String? = null
        var vehicleCompany: String? = null
        var vehicleNumber: String? = null
        var vehicleModel: String? = null
        var vehicleModelDescription: String? = null
        var pickupReferenceId: String? = null
        var pickupLat: String? = null
        var pickupLng: String? = null
        var pickupAddress: String? = null
        var pickupPoint: String? = null
        var destinationReferenceId: String? = null
        var destinationLat: String? = null
        var destinationLng: String? = null
        var destinationAddress: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options, and those names are skipped
            // instead of rejected.
            when (reader.selectName(this.options)) {
                0 -> referenceId = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("referenceId", "referenceId", reader)
                1 -> status = this.intAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("status", "status", reader)
                2 -> date = this.stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("date", "date", reader)
                // For optional properties, an explicit null and a missing key end the same way,
                // with the property left null.
                3 -> driverName = this.nullableStringAdapter.fromJson(reader)
                4 -> driverMobile = this.nullableStringAdapter.fromJson(reader)
                5 -> vehicleCompany = this.nullableStringAdapter.fromJson(reader)
                6 -> vehicleNumber = this.nullableStringAdapter.fromJson(reader)
                7 -> vehicleModel = this.nullableStringAdapter.fromJson(reader)
                8 -> vehicleModelDescription = this.nullableStringAdapter.fromJson(reader)
                9 -> pickupReferenceId = this.stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("pickupReferenceId", "pickupReferenceId", reader)
                10 -> pickupLat = this.stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("pickupLat", "pickupLat", reader)
                11 -> pickupLng = this.stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("pickupLng", "pickupLng", reader)
                12 -> pickupAddress = this.stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("pickupAddress", "pickupAddress", reader)
                13 -> pickupPoint = this.nullableStringAdapter.fromJson(reader)
                14 -> destinationReferenceId = this.nullableStringAdapter.fromJson(reader)
                15 -> destinationLat = this.nullableStringAdapter.fromJson(reader)
                16 -> destinationLng = this.nullableStringAdapter.fromJson(reader)
                17 -> destinationAddress = this.stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("destinationAddress", "destinationAddress", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value has to be skipped along with the name. Otherwise the next
                    // selectName call would find itself on a value rather than a name.
                    reader.skipValue()
                }
            }
        }
        // endObject has to be called before returning, so the reader is past the closing brace and
        // its caller can go on with the surrounding JSON.
        reader.endObject()
        // Required properties are checked in argument order, so when several are missing the error
        // names the first one, referenceId.
        return ScheduleBookingDomain(
            referenceId = referenceId ?: throw Util.missingProperty("referenceId", "referenceId",
                reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            date = date ?: throw Util.missingProperty("date", "date", reader),
            driverName = driverName,
            driverMobile = driverMobile,
            vehicleCompany = vehicleCompany,
            vehicleNumber = vehicleNumber,
            vehicleModel = vehicleModel,
            vehicleModelDescription = vehicleModelDescription,
            pickupReferenceId = pickupReferenceId ?: throw
            Util.missingProperty("pickupReferenceId", "pickupReferenceId", reader),
            pickupLat = pickupLat ?: throw Util.missingProperty("pickupLat", "pickupLat", reader),
            pickupLng = pickupLng ?: throw Util.missingProperty("pickupLng", "pickupLng", reader),
            pickupAddress = pickupAddress ?: throw Util.missingProperty("pickupAddress",
                "pickupAddress", reader),
            pickupPoint = pickupPoint,
            destinationReferenceId = destinationReferenceId,
            destinationLat = destinationLat,
            destinationLng = destinationLng,
            destinationAddress = destinationAddress ?: throw
            Util.missingProperty("destinationAddress", "destinationAddress", reader)
        )
    }

    /**
     * Every property is written, optional ones included, and the names go out in the same order as
     * the options table.
     */
    override fun toJson(writer: JsonWriter, value: ScheduleBookingDomain?) {
        if (value == null) {
            // A null top-level value is rejected. To allow null, callers wrap this adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("referenceId")
        this.stringAdapter.toJson(writer, value.referenceId)
        writer.name("status")
        this.intAdapter.toJson(writer, value.status)
        writer.name("date")
        this.stringAdapter.toJson(writer, value.date)
        writer.name("driverName")
        this.nullableStringAdapter.toJson(writer, value.driverName)
        writer.name("driverMobile")
        this.nullableStringAdapter.toJson(writer, value.driverMobile)
        writer.name("vehicleCompany")
        this.nullableStringAdapter.toJson(writer, value.vehicleCompany)
        writer.name("vehicleNumber")
        this.nullableStringAdapter.toJson(writer, value.vehicleNumber)
        writer.name("vehicleModel")
        this.nullableStringAdapter.toJson(writer, value.vehicleModel)
        writer.name("vehicleModelDescription")
        this.nullableStringAdapter.toJson(writer, value.vehicleModelDescription)
        writer.name("pickupReferenceId")
        this.stringAdapter.toJson(writer, value.pickupReferenceId)
        writer.name("pickupLat")
        this.stringAdapter.toJson(writer, value.pickupLat)
        writer.name("pickupLng")
        this.stringAdapter.toJson(writer, value.pickupLng)
        writer.name("pickupAddress")
        this.stringAdapter.toJson(writer, value.pickupAddress)
        writer.name("pickupPoint")
        this.nullableStringAdapter.toJson(writer, value.pickupPoint)
        writer.name("destinationReferenceId")
        this.nullableStringAdapter.toJson(writer, value.destinationReferenceId)
        writer.name("destinationLat")
        this.nullableStringAdapter.toJson(writer, value.destinationLat)
        writer.name("destinationLng")
        this.nullableStringAdapter.toJson(writer, value.destinationLng)
        writer.name("destinationAddress")
        this.stringAdapter.toJson(writer, value.destinationAddress)
        writer.endObject()
    }

    /**
     * Returns the fixed label GeneratedJsonAdapter(ScheduleBookingDomain) for debugging output.
     */
    public override fun toString(): String {
        val result : String = StringBuilder(43).append("GeneratedJsonAdapter(")
                .append("ScheduleBookingDomain").append(')').toString()
        return result
    }
}
