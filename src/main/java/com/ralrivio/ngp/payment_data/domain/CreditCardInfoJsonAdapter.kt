/*
 * Converts CreditCardInfo to and from a flat JSON object with Moshi. Eight fields share one
 * nullable String adapter and editMode uses a nullable Boolean adapter, both taken from the Moshi
 * passed in. fromJson matches each key against a fixed option list, fills local variables, and
 * builds CreditCardInfo only after the object closes. toJson writes all nine keys in that same
 * order.
 */
package com.ralrivio.ngp.payment_data.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class CreditCardInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreditCardInfo>() {
    /**
     * Order matters: selectName returns the index into this list, so cardRegRef is 0 and dateAdded
     * is 8, matching the branches in fromJson; inserting a key shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cardRegRef", "maskedCardNo", "expMonth", "expYear",
            "cardHolderName", "cardType", "bankName", "editMode", "dateAdded")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "cardRegRef")

    /**
     * Boolean::class.javaObjectType requests the boxed java.lang.Boolean, so the adapter can carry
     * a null editMode instead of a primitive.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "editMode")

    public override fun toString(): String {
        // Capacity 36 is exactly the length of GeneratedJsonAdapter(CreditCardInfo): 21 + 14 + 1
        // characters.
        return StringBuilder(36).append("GeneratedJsonAdapter(").append("CreditCardInfo").append(')').toString()
    }

    public override fun fromJson(reader: JsonReader): CreditCardInfo {
        reader.beginObject()
        // Every field starts null, so a key absent from the JSON reaches CreditCardInfo as null; a
        // key repeated in the object keeps its last value.
        var cardRegRef: String? = null
        var maskedCardNo: String? = null
        var expMonth: String? = null
        var expYear: String? = null
        var cardHolderName: String? = null
        var cardType: String? = null
        var bankName: String? = null
        var editMode: Boolean? = null
        var dateAdded: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // selectName gave -1 for a key not in options, so the name and its whole
                    // value, nested or not, are skipped and reading resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    cardRegRef = this.nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    maskedCardNo = this.nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    expMonth = this.nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    expYear = this.nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    cardHolderName = this.nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    cardType = this.nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    bankName = this.nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    editMode = this.nullableBooleanAdapter.fromJson(reader)
                }
                8 -> {
                    dateAdded = this.nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return CreditCardInfo(
            cardRegRef = cardRegRef,
            maskedCardNo = maskedCardNo,
            expMonth = expMonth,
            expYear = expYear,
            cardHolderName = cardHolderName,
            cardType = cardType,
            bankName = bankName,
            editMode = editMode,
            dateAdded = dateAdded,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CreditCardInfo?) {
        if (value_ == null) {
            // A null value throws instead of writing JSON null; callers that need null output must
            // wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All nine names are written even for null properties; whether a name with a null value
        // appears in the output depends on the writer's serializeNulls setting.
        writer.name("cardRegRef")
        this.nullableStringAdapter.toJson(writer, value_.cardRegRef)

        writer.name("maskedCardNo")
        this.nullableStringAdapter.toJson(writer, value_.maskedCardNo)

        writer.name("expMonth")
        this.nullableStringAdapter.toJson(writer, value_.expMonth)

        writer.name("expYear")
        this.nullableStringAdapter.toJson(writer, value_.expYear)

        writer.name("cardHolderName")
        this.nullableStringAdapter.toJson(writer, value_.cardHolderName)

        writer.name("cardType")
        this.nullableStringAdapter.toJson(writer, value_.cardType)

        writer.name("bankName")
        this.nullableStringAdapter.toJson(writer, value_.bankName)

        writer.name("editMode")
        this.nullableBooleanAdapter.toJson(writer, value_.editMode)

        writer.name("dateAdded")
        this.nullableStringAdapter.toJson(writer, value_.dateAdded)

        writer.endObject()
    }
}
