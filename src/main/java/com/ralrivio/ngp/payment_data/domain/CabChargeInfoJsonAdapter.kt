/*
 * Converts CabChargeInfo to and from a JSON object, matching the eleven keys by position in a
 * fixed options table. Reading collects each value into a local, skips keys it does not know and
 * then builds the instance at the end. Writing emits every key in the same order as that table.
 * Two delegate adapters, taken from the Moshi instance at construction, handle all string and
 * boolean values.
 */
package com.ralrivio.ngp.payment_data.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class CabChargeInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CabChargeInfo>() {
    /**
     * The order here must match the when branches in fromJson: selectName returns 0 for cardRegRef
     * through 10 for dateAdded, and -1 for any other key, so reordering only one side would put
     * values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cardRegRef",
            "isAddNew", "maskCardNo", "paymentMode", "expMonth", "expYear", "cardHolderName",
            "cardType", "cardTypeId", "editMode", "dateAdded")

    /**
     * One adapter serves all nine string properties; being nullable, it turns a JSON null into a
     * Kotlin null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "cardRegRef")

    /**
     * The boxed Boolean type is requested so that Moshi returns its null-accepting adapter; the
     * primitive boolean type would reject a JSON null for isAddNew or editMode.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isAddNew")

    /**
     * A key that is absent from the input leaves its local at null. A key that appears twice keeps
     * the later value, because each branch simply reassigns.
     */
    override fun fromJson(reader: JsonReader): CabChargeInfo {
        // The reader throws here if the next token is not an object, so a JSON array or scalar
        // never reaches the loop.
        reader.beginObject()
        var cardRegRef: String? = null
        var isAddNew: Boolean? = null
        var maskCardNo: String? = null
        var paymentMode: String? = null
        var expMonth: String? = null
        var expYear: String? = null
        var cardHolderName: String? = null
        var cardType: String? = null
        var cardTypeId: String? = null
        var editMode: Boolean? = null
        var dateAdded: String? = null
        while (reader.hasNext()) {
            // A value that does not fit its delegate, such as a number under expMonth, makes that
            // adapter throw and aborts the whole read.
            when (reader.selectName(options)) {
                0 -> cardRegRef = nullableStringAdapter.fromJson(reader)
                1 -> isAddNew = nullableBooleanAdapter.fromJson(reader)
                2 -> maskCardNo = nullableStringAdapter.fromJson(reader)
                3 -> paymentMode = nullableStringAdapter.fromJson(reader)
                4 -> expMonth = nullableStringAdapter.fromJson(reader)
                5 -> expYear = nullableStringAdapter.fromJson(reader)
                6 -> cardHolderName = nullableStringAdapter.fromJson(reader)
                7 -> cardType = nullableStringAdapter.fromJson(reader)
                8 -> cardTypeId = nullableStringAdapter.fromJson(reader)
                9 -> editMode = nullableBooleanAdapter.fromJson(reader)
                10 -> dateAdded = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader on the next key,
                    // even when the unknown value is a nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CabChargeInfo(
                cardRegRef = cardRegRef,
                isAddNew = isAddNew,
                maskCardNo = maskCardNo,
                paymentMode = paymentMode,
                expMonth = expMonth,
                expYear = expYear,
                cardHolderName = cardHolderName,
                cardType = cardType,
                cardTypeId = cardTypeId,
                editMode = editMode,
                dateAdded = dateAdded
        )
    }

    /**
     * Whether null properties appear as JSON null or are dropped depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: CabChargeInfo?) {
        // A null instance is rejected outright; callers that need to write null must wrap this
        // adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cardRegRef")
        nullableStringAdapter.toJson(writer, value.cardRegRef)
        writer.name("isAddNew")
        nullableBooleanAdapter.toJson(writer, value.isAddNew)
        writer.name("maskCardNo")
        nullableStringAdapter.toJson(writer, value.maskCardNo)
        writer.name("paymentMode")
        nullableStringAdapter.toJson(writer, value.paymentMode)
        writer.name("expMonth")
        nullableStringAdapter.toJson(writer, value.expMonth)
        writer.name("expYear")
        nullableStringAdapter.toJson(writer, value.expYear)
        writer.name("cardHolderName")
        nullableStringAdapter.toJson(writer, value.cardHolderName)
        writer.name("cardType")
        nullableStringAdapter.toJson(writer, value.cardType)
        writer.name("cardTypeId")
        nullableStringAdapter.toJson(writer, value.cardTypeId)
        writer.name("editMode")
        nullableBooleanAdapter.toJson(writer, value.editMode)
        writer.name("dateAdded")
        nullableStringAdapter.toJson(writer, value.dateAdded)
        writer.endObject()
    }

    /**
     * 35 is only the builder's starting capacity; the result is a label shown when the adapter is
     * printed.
     */
    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("CabChargeInfo").append(')')
    }
}
