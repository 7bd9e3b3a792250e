/*
 * Converts between JSON objects and NgpFaresResponseItem using Moshi. Reading walks the object's
 * names once and matches each against a fixed list of fifteen names. Each matched value goes to
 * one of four shared nullable adapters, for Int, String, Double or Boolean, and unknown names are
 * skipped. Fields that never appear stay null, so even an empty object yields an item. Writing
 * emits the same fifteen names in the same order, using the same four adapters, which are built
 * once from the Moshi instance given at construction.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NgpFaresResponseItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NgpFaresResponseItem>() {
    /**
     * Order matters here: selectName returns the position of the matched name, and the when
     * branches in fromJson rely on 0 being vehTypeId through 14 being cdgProtectDesc. Inserting or
     * reordering a name shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("vehTypeId", "pdtId", "pdtDesc",
        "pdtDisclaimer", "oriFareLower", "oriFareUpper", "discFareLower", "discFareUpper", "isNew",
        "remarks", "isSurge", "surgeIndicator", "childIconEnabled", "informationIconEnabled",
        "cdgProtectDesc")

    /**
     * Shared by vehTypeId and surgeIndicator. The boxed Integer type lets a JSON null read back as
     * null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "vehTypeId")

    /**
     * Reused for pdtId, pdtDesc, pdtDisclaimer, remarks and cdgProtectDesc.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "pdtId")

    /**
     * Reused for all four fare bounds, so JSON numbers such as 12 and 12.5 both read as a Double.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "oriFareLower")

    /**
     * Reused for isNew, isSurge, childIconEnabled and informationIconEnabled.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isNew")

    /**
     * Gives a fixed label naming the target type for when the adapter is printed; 42 is only the
     * builder's starting capacity.
     */
    override fun toString(): String {
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("NgpFaresResponseItem").append(')')
        }
    }

    /**
     * Expects the reader to be at the start of a JSON object, and leaves it just past the closing
     * brace. A field that is absent or holds JSON null stays null, and if a name repeats, the
     * later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): NgpFaresResponseItem {
        var vehTypeId: Int? = null
        var pdtId: String? = null
        var pdtDesc: String? = null
        var pdtDisclaimer: String? = null
        var oriFareLower: Double? = null
        var oriFareUpper: Double? = null
        var discFareLower: Double? = null
        var discFareUpper: Double? = null
        var isNew: Boolean? = null
        var remarks: String? = null
        var isSurge: Boolean? = null
        var surgeIndicator: Int? = null
        var childIconEnabled: Boolean? = null
        var informationIconEnabled: Boolean? = null
        var cdgProtectDesc: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // On a match, selectName consumes the name and returns its index. Otherwise it returns
            // -1 without consuming the name, which is why the -1 branch must skip the name before
            // skipping the value.
            when (reader.selectName(options)) {
                0 ->
                    vehTypeId = nullableIntAdapter.fromJson(reader)

                1 ->
                    pdtId = nullableStringAdapter.fromJson(reader)

                2 ->
                    pdtDesc = nullableStringAdapter.fromJson(reader)

                3 ->
                    pdtDisclaimer = nullableStringAdapter.fromJson(reader)

                4 ->
                    oriFareLower = nullableDoubleAdapter.fromJson(reader)

                5 ->
                    oriFareUpper = nullableDoubleAdapter.fromJson(reader)

                6 ->
                    discFareLower = nullableDoubleAdapter.fromJson(reader)

                7 ->
                    discFareUpper = nullableDoubleAdapter.fromJson(reader)

                8 ->
                    isNew = nullableBooleanAdapter.fromJson(reader)

                9 ->
                    remarks = nullableStringAdapter.fromJson(reader)

                10 ->
                    isSurge = nullableBooleanAdapter.fromJson(reader)

                11 ->
                    surgeIndicator = nullableIntAdapter.fromJson(reader)

                12 ->
                    childIconEnabled = nullableBooleanAdapter.fromJson(reader)

                13 ->
                    informationIconEnabled = nullableBooleanAdapter.fromJson(reader)

                14 ->
                    cdgProtectDesc = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value too keeps the reader on the next name. For example, in
                    // {"foo": {...}, "pdtId": "A"} the whole nested object is skipped and pdtId is
                    // still read.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so the caller's reader then sits on whatever follows, such
        // as the next array element.
        reader.endObject()
        return NgpFaresResponseItem(
            vehTypeId = vehTypeId,
            pdtId = pdtId,
            pdtDesc = pdtDesc,
            pdtDisclaimer = pdtDisclaimer,
            oriFareLower = oriFareLower,
            oriFareUpper = oriFareUpper,
            discFareLower = discFareLower,
            discFareUpper = discFareUpper,
            isNew = isNew,
            remarks = remarks,
            isSurge = isSurge,
            surgeIndicator = surgeIndicator,
            childIconEnabled = childIconEnabled,
            informationIconEnabled = informationIconEnabled,
            cdgProtectDesc = cdgProtectDesc
        )
    }

    /**
     * A null item throws instead of being written as JSON null, so a nullable item must go through
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: NgpFaresResponseItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each property is written under the same key fromJson reads, so the output can be read
        // back by this adapter.
        writer.beginObject()
        writer.name("vehTypeId")
        nullableIntAdapter.toJson(writer, value_.vehTypeId)

        writer.name("pdtId")
        nullableStringAdapter.toJson(writer, value_.pdtId)

        writer.name("pdtDesc")
        nullableStringAdapter.toJson(writer, value_.pdtDesc)

        writer.name("pdtDisclaimer")
        nullableStringAdapter.toJson(writer, value_.pdtDisclaimer)

        writer.name("oriFareLower")
        nullableDoubleAdapter.toJson(writer, value_.oriFareLower)

        writer.name("oriFareUpper")
        nullableDoubleAdapter.toJson(writer, value_.oriFareUpper)

        writer.name("discFareLower")
        nullableDoubleAdapter.toJson(writer, value_.discFareLower)

        writer.name("discFareUpper")
        nullableDoubleAdapter.toJson(writer, value_.discFareUpper)

        writer.name("isNew")
        nullableBooleanAdapter.toJson(writer, value_.isNew)

        writer.name("remarks")
        nullableStringAdapter.toJson(writer, value_.remarks)

        writer.name("isSurge")
        nullableBooleanAdapter.toJson(writer, value_.isSurge)

        writer.name("surgeIndicator")
        nullableIntAdapter.toJson(writer, value_.surgeIndicator)

        writer.name("childIconEnabled")
        nullableBooleanAdapter.toJson(writer, value_.childIconEnabled)

        writer.name("informationIconEnabled")
        nullableBooleanAdapter.toJson(writer, value_.informationIconEnabled)

        writer.name("cdgProtectDesc")
        nullableStringAdapter.toJson(writer, value_.cdgProtectDesc)

        // Closes the object opened above. A null property is either written as null or dropped
        // along with its name, depending on the writer's serializeNulls setting.
        writer.endObject()
    }
}
