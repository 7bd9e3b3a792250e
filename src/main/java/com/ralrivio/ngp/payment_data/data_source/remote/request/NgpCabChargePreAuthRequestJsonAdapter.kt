/*
 * Converts NgpCabChargePreAuthRequest to and from a JSON object field by field, without
 * reflection. The options table maps each key to an index, and fromJson switches on that index to
 * read the value through one of five typed delegate adapters. It keeps the results in locals and
 * calls the constructor only after the object ends. deviceUDID, cardRegRef and refID must be
 * present and non-null, while the other thirteen keys are optional. toJson writes all sixteen keys
 * in a fixed order with the same delegates.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class NgpCabChargePreAuthRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NgpCabChargePreAuthRequest>() {

    /**
     * selectName returns the position of the matched key in this list, or -1, so this order must
     * match the when branches in fromJson; moving a name would put its value into the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "deviceUDID",
        "cardRegRef",
        "refID",
        "pickupAddrRef",
        "pickupAddrLat",
        "pickupAddrLng",
        "destAddrRef",
        "destAddrLat",
        "destAddrLng",
        "vehTypeID",
        "hasTripReason",
        "jobType",
        "advPickupTime",
        "fareType",
        "preauthAmt",
        "newPreauthCalc",
    )

    /**
     * Each delegate is shared by every field of its type, and the trailing name is only the first
     * field that uses it. This non-null String delegate also reads cardRegRef and refID, and
     * nullness is enforced by the explicit checks in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "deviceUDID",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "pickupAddrRef",
    )

    /**
     * javaObjectType asks for the boxed Double, whose Moshi adapter accepts JSON null; the
     * primitive double adapter would reject it. The Int and Boolean delegates below follow the
     * same rule.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(),
        "pickupAddrLat",
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "vehTypeID",
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "hasTripReason",
    )

    /**
     * The capacity of 48 is the exact length: 21 prefix characters, 26 for the class name and 1
     * closing parenthesis.
     */
    override fun toString(): String {
        return buildString(48) {
            append("GeneratedJsonAdapter(")
            append("NgpCabChargePreAuthRequest")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): NgpCabChargePreAuthRequest {
        reader.beginObject()
        // Every field starts null, so a required field that is still null after the loop means its
        // key never appeared. Optional fields keep null whether the key is missing or holds JSON
        // null.
        var _deviceUDID: String? = null
        var _cardRegRef: String? = null
        var _refID: String? = null
        var _pickupAddrRef: String? = null
        var _pickupAddrLat: Double? = null
        var _pickupAddrLng: Double? = null
        var _destAddrRef: String? = null
        var _destAddrLat: Double? = null
        var _destAddrLng: Double? = null
        var _vehTypeID: Int? = null
        var _hasTripReason: Boolean? = null
        var _jobType: String? = null
        var _advPickupTime: String? = null
        var _fareType: String? = null
        var _preauthAmt: Int? = null
        var _newPreauthCalc: String? = null
        while (reader.hasNext()) {
            // Unknown keys give -1 and need both skipName and skipValue to leave the reader at the
            // next key. A repeated key is read again and the later value wins; for example,
            // {"refID":"x","refID":"y"} leaves refID as y.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    _deviceUDID = stringAdapter.fromJson(reader)
                    // A required key that is present with JSON null fails here at once with the
                    // exception Util.unexpectedNull builds, instead of waiting for the
                    // constructor.
                    _deviceUDID ?: throw Util.unexpectedNull(
                        "deviceUDID",
                        "deviceUDID",
                        reader,
                    )
                }
                1 -> {
                    _cardRegRef = stringAdapter.fromJson(reader)
                    _cardRegRef ?: throw Util.unexpectedNull(
                        "cardRegRef",
                        "cardRegRef",
                        reader,
                    )
                }
                2 -> {
                    _refID = stringAdapter.fromJson(reader)
                    _refID ?: throw Util.unexpectedNull(
                        "refID",
                        "refID",
                        reader,
                    )
                }
                3 -> _pickupAddrRef = nullableStringAdapter.fromJson(reader)
                4 -> _pickupAddrLat = nullableDoubleAdapter.fromJson(reader)
                5 -> _pickupAddrLng = nullableDoubleAdapter.fromJson(reader)
                6 -> _destAddrRef = nullableStringAdapter.fromJson(reader)
                7 -> _destAddrLat = nullableDoubleAdapter.fromJson(reader)
                8 -> _destAddrLng = nullableDoubleAdapter.fromJson(reader)
                9 -> _vehTypeID = nullableIntAdapter.fromJson(reader)
                10 -> _hasTripReason = nullableBooleanAdapter.fromJson(reader)
                11 -> _jobType = nullableStringAdapter.fromJson(reader)
                12 -> _advPickupTime = nullableStringAdapter.fromJson(reader)
                13 -> _fareType = nullableStringAdapter.fromJson(reader)
                14 -> _preauthAmt = nullableIntAdapter.fromJson(reader)
                15 -> _newPreauthCalc = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Required keys missing from the object fail here with Util.missingProperty. Input with
        // only deviceUDID, cardRegRef and refID gives those three strings and null in the other
        // thirteen properties.
        return NgpCabChargePreAuthRequest(
            deviceUDID = _deviceUDID ?: throw Util.missingProperty(
                "deviceUDID",
                "deviceUDID",
                reader,
            ),
            cardRegRef = _cardRegRef ?: throw Util.missingProperty(
                "cardRegRef",
                "cardRegRef",
                reader,
            ),
            refID = _refID ?: throw Util.missingProperty("refID", "refID", reader),
            pickupAddrRef = _pickupAddrRef,
            pickupAddrLat = _pickupAddrLat,
            pickupAddrLng = _pickupAddrLng,
            destAddrRef = _destAddrRef,
            destAddrLat = _destAddrLat,
            destAddrLng = _destAddrLng,
            vehTypeID = _vehTypeID,
            hasTripReason = _hasTripReason,
            jobType = _jobType,
            advPickupTime = _advPickupTime,
            fareType = _fareType,
            preauthAmt = _preauthAmt,
            newPreauthCalc = _newPreauthCalc,
        )
    }

    /**
     * A null value is rejected with NullPointerException instead of being written as JSON null, so
     * callers writing optional values must wrap the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: NgpCabChargePreAuthRequest?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // All sixteen names are written even when a value is null; the writer's serializeNulls
        // setting decides whether a name with null reaches the output.
        writer.beginObject()
        writer.name("deviceUDID")
        stringAdapter.toJson(writer, value_.deviceUDID)
        writer.name("cardRegRef")
        stringAdapter.toJson(writer, value_.cardRegRef)
        writer.name("refID")
        stringAdapter.toJson(writer, value_.refID)
        writer.name("pickupAddrRef")
        nullableStringAdapter.toJson(writer, value_.pickupAddrRef)
        writer.name("pickupAddrLat")
        nullableDoubleAdapter.toJson(writer, value_.pickupAddrLat)
        writer.name("pickupAddrLng")
        nullableDoubleAdapter.toJson(writer, value_.pickupAddrLng)
        writer.name("destAddrRef")
        nullableStringAdapter.toJson(writer, value_.destAddrRef)
        writer.name("destAddrLat")
        nullableDoubleAdapter.toJson(writer, value_.destAddrLat)
        writer.name("destAddrLng")
        nullableDoubleAdapter.toJson(writer, value_.destAddrLng)
        writer.name("vehTypeID")
        nullableIntAdapter.toJson(writer, value_.vehTypeID)
        writer.name("hasTripReason")
        nullableBooleanAdapter.toJson(writer, value_.hasTripReason)
        writer.name("jobType")
        nullableStringAdapter.toJson(writer, value_.jobType)
        writer.name("advPickupTime")
        nullableStringAdapter.toJson(writer, value_.advPickupTime)
        writer.name("fareType")
        nullableStringAdapter.toJson(writer, value_.fareType)
        writer.name("preauthAmt")
        nullableIntAdapter.toJson(writer, value_.preauthAmt)
        writer.name("newPreauthCalc")
        nullableStringAdapter.toJson(writer, value_.newPreauthCalc)
        writer.endObject()
    }
}
