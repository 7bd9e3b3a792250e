/*
 * Converts NgpValidateBlacklistRequest to and from a JSON object with five keys. fromJson reads
 * keys in any order and skips unknown ones. Each of the four nullable keys clears its own bit in
 * an int mask when present, while paymentMode is required and fails on null or absence. If all
 * four optional keys appeared, the plain constructor is called. Otherwise the Kotlin defaults
 * constructor, looked up once by reflection and cached in constructorRef, receives the mask so
 * that absent fields take their declared defaults. toJson writes all five keys in declaration
 * order.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class NgpValidateBlacklistRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<NgpValidateBlacklistRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("maskedCardNo", "countryCode", "mobile", "paymentMode", "udid")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "maskedCardNo")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType ?: Int::class.java, emptySet(), "paymentMode")

    @Volatile
    private var constructorRef: Constructor<NgpValidateBlacklistRequest>? = null

    override fun fromJson(reader: JsonReader): NgpValidateBlacklistRequest {
        reader.beginObject()

        var maskedCardNo: String? = null
        var countryCode: String? = null
        var mobile: String? = null
        var paymentMode: Int? = null
        var udid: String? = null
        // Bit i stands for constructor parameter i: maskedCardNo 1, countryCode 2, mobile 4,
        // paymentMode 8, udid 16. The paymentMode bit is never cleared because that parameter has
        // no default.
        var mask: Int = -1
        while (reader.hasNext()) {
            val index: Int = reader.selectName(options)
            when (index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    maskedCardNo = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1.inv())
                    continue
                }

                1 -> {
                    countryCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and (2.inv())
                    continue
                }

                2 -> {
                    mobile = nullableStringAdapter.fromJson(reader)
                    mask = mask and (4.inv())
                    continue
                }

                // paymentMode has no default, so it leaves the mask alone, and an explicit null
                // fails here.
                3 -> paymentMode = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("paymentMode", "paymentMode", reader)

                4 -> {
                    udid = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0x10.inv())
                    continue
                }
            }
        }
        reader.endObject()
        // Clearing bits 1, 2, 4 and 16 from -1 gives -1 - 23 = -24, which means all optional keys
        // were present.
        if (mask == -24) {
            return NgpValidateBlacklistRequest(
                maskedCardNo = maskedCardNo,
                countryCode = countryCode,
                mobile = mobile,
                paymentMode = paymentMode ?: throw Util.missingProperty("paymentMode", "paymentMode", reader),
                udid = udid
            )
        } else {
            // For example, with udid absent the mask is -24 + 16 = -8, so bit 4 stays set and the
            // constructor gives udid its default null. The parameter list is the five fields, then
            // the mask, then the marker.
            val localConstructor: Constructor<NgpValidateBlacklistRequest> =
                this.constructorRef ?: NgpValidateBlacklistRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType ?: Int::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType ?: Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            // The trailing null fills the marker parameter, and a missing paymentMode still fails
            // before the call.
            return localConstructor.newInstance(
                maskedCardNo,
                countryCode,
                mobile,
                paymentMode ?: throw Util.missingProperty("paymentMode", "paymentMode", reader),
                udid,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: NgpValidateBlacklistRequest?) {
        value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        writer.beginObject()
        writer.name("maskedCardNo")
        nullableStringAdapter.toJson(writer, value.maskedCardNo)
        writer.name("countryCode")
        nullableStringAdapter.toJson(writer, value.countryCode)
        writer.name("mobile")
        nullableStringAdapter.toJson(writer, value.mobile)
        writer.name("paymentMode")
        intAdapter.toJson(writer, value.paymentMode)
        writer.name("udid")
        nullableStringAdapter.toJson(writer, value.udid)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 49 is the exact length: 21 for the prefix, 27 for the class name and 1 for
        // the closing parenthesis.
        return buildString(49) {
            append("GeneratedJsonAdapter(")
                    .append("NgpValidateBlacklistRequest")
                    .append(')')
        }
    }
}
