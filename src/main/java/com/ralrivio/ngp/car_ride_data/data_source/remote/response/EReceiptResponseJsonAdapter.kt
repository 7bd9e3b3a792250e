/*
 * Converts EReceiptResponse objects to and from JSON with Moshi, matching each of 33 JSON names to
 * the property of the same name. fromJson reads the names in any order into local slots. For each
 * optional name it sees, it clears a bit in one of two masks. It then builds the object with the
 * plain constructor when every optional name was present, and otherwise with a constructor found
 * by reflection that fills the missing ones with their defaults. Reading fails unless message and
 * responseCode are present and non-null, and toJson writes all 33 properties back through the same
 * per-type adapters.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * All element adapters are fetched from the given Moshi once, when this adapter is built. A type
 * with no registered adapter therefore fails here rather than on the first read.
 */
class EReceiptResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EReceiptResponse>() {
    /**
     * The position of each name in this list is the index selectName returns in fromJson, so it
     * must match the when branch and the resultN slot for that property. Moving a name without
     * moving its branch would store values in the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("adminCharge",
        "adminDiscount", "adminOriginal", "amountPaid", "balanceDue", "comfortProtect", "companyName",
        "distanceRun", "startDate", "endDate", "flatFare", "flatFareProduct", "footer", "gst", "gstCompanyName",
        "gstRegistration", "jobNo", "message", "meterFare", "paymentType", "paymentMode", "maskedCardNo", "promoAmt",
        "responseCode", "surcharge", "totalFare", "discount", "voucher", "platformFee", "fareType",
        "additionalCharges", "additionalFees", "paidDate")

    /**
     * One adapter serves every nullable Double property, and the trailing name only labels the
     * lookup. javaObjectType asks for the boxed Double, so a JSON null can come back as null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "adminCharge")

    /**
     * Shared by every nullable String property.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "companyName")

    /**
     * This is the same String lookup as nullableStringAdapter but typed non-null. fromJson still
     * checks the result itself and rejects null for message.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    /**
     * This is the primitive int adapter, and only responseCode uses it.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "responseCode")

    /**
     * Types.newParameterizedType builds List<SurchargeResponse>, so Moshi decodes each element as
     * a SurchargeResponse instead of as a raw list entry.
     */
    private val nullableListOfSurchargeResponseAdapter: JsonAdapter<List<SurchargeResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SurchargeResponse::class.java), emptySet(),
        "surcharge")

    /**
     * additionalCharges here and additionalFees below follow the same pattern. Each list adapter
     * returns null for a JSON null and otherwise decodes element by element.
     */
    private val nullableListOfAdditionalChargeResponseAdapter: JsonAdapter<List<AdditionalChargeResponse>?>
            = moshi.adapter(Types.newParameterizedType(List::class.java, AdditionalChargeResponse::class.java),
        emptySet(), "additionalCharges")

    private val nullableListOfAdditionalFeeResponseAdapter: JsonAdapter<List<AdditionalFeeResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AdditionalFeeResponse::class.java), emptySet(),
        "additionalFees")

    @Volatile
    private var constructorRef: Constructor<EReceiptResponse>? = null

    /**
     * Each resultN stays null until its name is read. mask0 tracks names 0 to 31 and mask1 tracks
     * name 32, and a set bit means that optional property was not seen.
     */
    override fun fromJson(reader: JsonReader): EReceiptResponse {
        var result0: Double? = null
        var result1: Double? = null
        var result2: Double? = null
        var result3: Double? = null
        var result4: Double? = null
        var result5: Double? = null
        var result6: String? = null
        var result7: String? = null
        var result8: String? = null
        var result9: String? = null
        var result10: Double? = null
        var result11: String? = null
        var result12: String? = null
        var result13: Double? = null
        var result14: String? = null
        var result15: String? = null
        var result16: String? = null
        var result17: String? = null
        var result18: Double? = null
        var result19: String? = null
        var result20: String? = null
        var result21: String? = null
        var result22: Double? = null
        var result23: Int? = null
        var result24: List<SurchargeResponse>? = null
        var result25: Double? = null
        var result26: Double? = null
        var result27: Double? = null
        var result28: String? = null
        var result29: String? = null
        var result30: List<AdditionalChargeResponse>? = null
        var result31: List<AdditionalFeeResponse>? = null
        var result32: String? = null

        reader.beginObject()
        // Every bit starts set, so every optional property counts as absent until its name is
        // read.
        var mask0 = -1
        var mask1 = -1

        while (reader.hasNext()) {
            // selectName returns the index into options, or -1 for any other name. A repeated name
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    result0 = nullableDoubleAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null. An explicit null is
                    // therefore passed through instead of the property's default.
                    mask0 = mask0 and (1 .inv())
                }

                1 -> {
                    result1 = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (2 .inv())
                }

                2 -> {
                    result2 = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (4 .inv())
                }

                3 -> {
                    result3 = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (8 .inv())
                }

                4 -> {
                    result4 = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (16 .inv())
                }

                5 -> {
                    result5 = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (32 .inv())
                }

                6 -> {
                    result6 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (64 .inv())
                }

                7 -> {
                    result7 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (128 .inv())
                }

                8 -> {
                    result8 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (256 .inv())
                }

                9 -> {
                    result9 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (512 .inv())
                }

                10 -> {
                    result10 = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1024 .inv())
                }

                11 -> {
                    result11 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2048 .inv())
                }

                12 -> {
                    result12 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (4096 .inv())
                }

                13 -> {
                    result13 = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (8192 .inv())
                }

                14 -> {
                    result14 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (16384 .inv())
                }

                15 -> {
                    result15 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (32768 .inv())
                }

                16 -> {
                    result16 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (65536 .inv())
                }

                17 -> {
                    // message has no mask bit because it has no default. A JSON null here fails at
                    // once, while a missing name fails later, when the object is built.
                    result17 = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("message", "message", reader)
                }

                18 -> {
                    result18 = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (262144 .inv())
                }

                19 -> {
                    result19 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (524288 .inv())
                }

                20 -> {
                    result20 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1048576 .inv())
                }

                21 -> {
                    result21 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2097152 .inv())
                }

                22 -> {
                    result22 = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (4194304 .inv())
                }

                23 -> {
                    // Like message, responseCode clears no mask bit, and a null value fails
                    // immediately.
                    result23 = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "responseCode", "responseCode",
                            reader
                        )
                }

                24 -> {
                    result24 = nullableListOfSurchargeResponseAdapter.fromJson(reader)
                    mask0 = mask0 and (16777216 .inv())
                }

                25 -> {
                    result25 = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (33554432 .inv())
                }

                26 -> {
                    result26 = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (67108864 .inv())
                }

                27 -> {
                    result27 = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (134217728 .inv())
                }

                28 -> {
                    result28 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (268435456 .inv())
                }

                29 -> {
                    result29 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (536870912 .inv())
                }

                30 -> {
                    result30 = nullableListOfAdditionalChargeResponseAdapter.fromJson(reader)
                    mask0 = mask0 and (1073741824 .inv())
                }

                31 -> {
                    result31 = nullableListOfAdditionalFeeResponseAdapter.fromJson(reader)
                    // Name 31 takes the top bit of mask0 (Int.MIN_VALUE), so the 33rd name,
                    // paidDate, falls into bit 0 of mask1.
                    mask0 = mask0 and (Int.MIN_VALUE.inv())
                }

                32 -> {
                    result32 = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1 .inv())
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader aligned, so the names
                    // that follow still parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0x820000 has only bits 17 and 23 set, the two required names that never clear a bit, and
        // -2 is mask1 with only bit 0 cleared. So this test holds only when all 31 optional names
        // were seen. Example: a body with every name gives mask0 0x820000 and mask1 -2. A body
        // missing only footer leaves bit 12 (0x1000) set, giving mask0 0x821000, and takes the
        // else branch.
        if (mask0 == 0x820000 && mask1 == (-2)) {
            // Every property was supplied, so the plain constructor is used and no reflection is
            // needed.
            return EReceiptResponse(adminCharge = result0, adminDiscount = result1, adminOriginal = result2,
                amountPaid = result3, balanceDue = result4, comfortProtect = result5, companyName = result6,
                distanceRun = result7, startDate = result8, endDate = result9, flatFare = result10,
                flatFareProduct = result11, footer = result12, gst = result13, gstCompanyName = result14,
                gstRegistration = result15, jobNo = result16,
                message = result17
                    ?: throw Util.missingProperty("message", "message", reader),
                meterFare = result18, paymentType = result19, paymentMode = result20, maskedCardNo = result21,
                promoAmt = result22,
                responseCode = result23
                    ?: throw Util.missingProperty(
                        "responseCode", "responseCode",
                        reader
                    ),
                surcharge = result24, totalFare = result25, discount = result26, voucher = result27,
                platformFee = result28, fareType = result29, additionalCharges = result30, additionalFees = result31,
                paidDate = result32)
        } else {
            // The parameter types list the 33 properties in order, followed by the two mask Ints
            // and Kotlin's default-argument marker. They must match the declared property types
            // exactly, or getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor = this.constructorRef
                ?: EReceiptResponse::class.java.getDeclaredConstructor(Double::class.javaObjectType,
                    Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
                    Double::class.javaObjectType, Double::class.javaObjectType, String::class.java, String::class.java,
                    String::class.java, String::class.java, Double::class.javaObjectType, String::class.java,
                    String::class.java, Double::class.javaObjectType, String::class.java, String::class.java,
                    String::class.java, String::class.java, Double::class.javaObjectType, String::class.java,
                    String::class.java, String::class.java, Double::class.javaObjectType, Int::class.javaPrimitiveType,
                    List::class.java, Double::class.javaObjectType, Double::class.javaObjectType,
                    Double::class.javaObjectType, String::class.java, String::class.java, List::class.java,
                    List::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // The lookup result is stored so later reads skip reflection.
                    this.constructorRef = it
                }
            // The mask bits still set tell this constructor which parameters to replace with their
            // declared defaults, and the trailing null fills the marker slot. Example: if only
            // message and responseCode arrive, both masks stay -1 and every optional property
            // takes its default.
            return localConstructor.newInstance(
                result0,
                result1,
                result2,
                result3,
                result4,
                result5,
                result6,
                result7,
                result8,
                result9,
                result10,
                result11,
                result12,
                result13,
                result14,
                result15,
                result16,
                result17 ?: throw Util.missingProperty("message", "message", reader),
                result18,
                result19,
                result20,
                result21,
                result22,
                result23 ?: throw Util.missingProperty("responseCode", "responseCode", reader),
                result24,
                result25,
                result26,
                result27,
                result28,
                result29,
                result30,
                result31,
                result32,
                mask0,
                mask1,
                null
            )
        }
    }

    /**
     * Writes every property in the same order as options, required ones included. Whether null
     * values appear in the output depends on the writer's serializeNulls setting. A null receipt
     * is rejected, so callers that must write one need nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: EReceiptResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adminCharge")
        nullableDoubleAdapter.toJson(writer, value_.adminCharge)
        writer.name("adminDiscount")
        nullableDoubleAdapter.toJson(writer, value_.adminDiscount)
        writer.name("adminOriginal")
        nullableDoubleAdapter.toJson(writer, value_.adminOriginal)
        writer.name("amountPaid")
        nullableDoubleAdapter.toJson(writer, value_.amountPaid)
        writer.name("balanceDue")
        nullableDoubleAdapter.toJson(writer, value_.balanceDue)
        writer.name("comfortProtect")
        nullableDoubleAdapter.toJson(writer, value_.comfortProtect)
        writer.name("companyName")
        nullableStringAdapter.toJson(writer, value_.companyName)
        writer.name("distanceRun")
        nullableStringAdapter.toJson(writer, value_.distanceRun)
        writer.name("startDate")
        nullableStringAdapter.toJson(writer, value_.startDate)
        writer.name("endDate")
        nullableStringAdapter.toJson(writer, value_.endDate)
        writer.name("flatFare")
        nullableDoubleAdapter.toJson(writer, value_.flatFare)
        writer.name("flatFareProduct")
        nullableStringAdapter.toJson(writer, value_.flatFareProduct)
        writer.name("footer")
        nullableStringAdapter.toJson(writer, value_.footer)
        writer.name("gst")
        nullableDoubleAdapter.toJson(writer, value_.gst)
        writer.name("gstCompanyName")
        nullableStringAdapter.toJson(writer, value_.gstCompanyName)
        writer.name("gstRegistration")
        nullableStringAdapter.toJson(writer, value_.gstRegistration)
        writer.name("jobNo")
        nullableStringAdapter.toJson(writer, value_.jobNo)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("meterFare")
        nullableDoubleAdapter.toJson(writer, value_.meterFare)
        writer.name("paymentType")
        nullableStringAdapter.toJson(writer, value_.paymentType)
        writer.name("paymentMode")
        nullableStringAdapter.toJson(writer, value_.paymentMode)
        writer.name("maskedCardNo")
        nullableStringAdapter.toJson(writer, value_.maskedCardNo)
        writer.name("promoAmt")
        nullableDoubleAdapter.toJson(writer, value_.promoAmt)
        writer.name("responseCode")
        intAdapter.toJson(writer, value_.responseCode)
        writer.name("surcharge")
        nullableListOfSurchargeResponseAdapter.toJson(writer, value_.surcharge)
        writer.name("totalFare")
        nullableDoubleAdapter.toJson(writer, value_.totalFare)
        writer.name("discount")
        nullableDoubleAdapter.toJson(writer, value_.discount)
        writer.name("voucher")
        nullableDoubleAdapter.toJson(writer, value_.voucher)
        writer.name("platformFee")
        nullableStringAdapter.toJson(writer, value_.platformFee)
        writer.name("fareType")
        nullableStringAdapter.toJson(writer, value_.fareType)
        writer.name("additionalCharges")
        nullableListOfAdditionalChargeResponseAdapter.toJson(writer, value_.additionalCharges)
        writer.name("additionalFees")
        nullableListOfAdditionalFeeResponseAdapter.toJson(writer, value_.additionalFees)
        writer.name("paidDate")
        nullableStringAdapter.toJson(writer, value_.paidDate)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 38 equals the output length. That is 21 characters for the prefix with
        // its opening parenthesis, 16 for EReceiptResponse and 1 for the closing parenthesis.
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("EReceiptResponse").append(')')
        }
    }
}
