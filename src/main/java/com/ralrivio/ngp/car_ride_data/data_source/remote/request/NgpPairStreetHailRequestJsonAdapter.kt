/*
 * Converts NgpPairStreetHailRequest to and from JSON with Moshi. fromJson reads the object key by
 * key and matches each name against options by index. It hands each value to one of the per-type
 * adapters and records in a bit mask which defaulted parameters appeared. It then calls the
 * primary constructor directly, or calls a cached synthetic constructor through reflection so the
 * class fills in defaults for absent keys. toJson writes all eighteen properties in the same order
 * as options, and both directions share the adapters built once in the constructor.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NgpPairStreetHailRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NgpPairStreetHailRequest>() {
    /**
     * The position of each name in this list is the number selectName returns, so reordering
     * entries means renumbering the when branches in fromJson to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "bookingRef",
        "isPairStreetHail",
        "vehNo",
        "notificationToken",
        "cardExpMonth",
        "cardExpYear",
        "cardRegRef",
        "maskedCardNo",
        "paxLat",
        "paxLng",
        "paymentMode",
        "promoCode",
        "tripCode",
        "tripDesc",
        "tripReason",
        "businessProfile",
        "appVersion",
        "osVersion",
    )

    /**
     * Shared by the five non-null string properties; the last argument names the property for
     * Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "bookingRef")

    /**
     * Uses the primitive boolean type because isPairStreetHail is non-null, whereas the nullable
     * number adapters below use boxed types so a JSON null can be read.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isPairStreetHail")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "cardExpMonth")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "paxLat")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "paymentMode")

    /**
     * An explicit JSON null for businessProfile is accepted and stored as null.
     */
    private val nullableBusinessProfileRequestAdapter: JsonAdapter<BusinessProfileRequest?> = moshi.adapter(BusinessProfileRequest::class.java, emptySet(), "businessProfile")

    @Volatile
    private var constructorRef: Constructor<NgpPairStreetHailRequest>? = null

    /**
     * An absent required key throws missingProperty only after the whole object is read, while an
     * explicit JSON null for any non-null property throws unexpectedNull at once. A repeated key
     * overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): NgpPairStreetHailRequest {
        var bookingRef: String? = null
        var isPairStreetHail: Boolean? = null
        var vehNo: String? = null
        var notificationToken: String? = null
        var cardExpMonth: String? = null
        var cardExpYear: String? = null
        var cardRegRef: String? = null
        var maskedCardNo: String? = null
        var paxLat: Double? = null
        var paxLng: Double? = null
        var paymentMode: Int? = null
        var promoCode: String? = null
        var tripCode: String? = null
        var tripDesc: String? = null
        var tripReason: String? = null
        var businessProfile: BusinessProfileRequest? = null
        var appVersion: String? = null
        var osVersion: String? = null
        // A cleared bit marks a defaulted parameter that was present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName gives -1 for names outside options, and these are skipped
                    // together with their values, so extra fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The four required parameters never clear a mask bit; their presence is
                    // checked only when the result is built.
                    bookingRef = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookingRef", "bookingRef", reader)
                }
                1 -> {
                    isPairStreetHail = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPairStreetHail", "isPairStreetHail", reader)
                }
                2 -> {
                    vehNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehNo", "vehNo", reader)
                }
                3 -> {
                    notificationToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notificationToken", "notificationToken", reader)
                }
                4 -> {
                    cardExpMonth = nullableStringAdapter.fromJson(reader)
                    // Bit n is cleared for the parameter at constructor position n, here position
                    // 4; a JSON null still counts as present and overrides the default.
                    mask = mask and 0x0000_0010.inv()
                }
                5 -> {
                    cardExpYear = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000_0020.inv()
                }
                6 -> {
                    cardRegRef = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000_0040.inv()
                }
                7 -> {
                    maskedCardNo = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000_0080.inv()
                }
                8 -> {
                    paxLat = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0x0000_0100.inv()
                }
                9 -> {
                    paxLng = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0x0000_0200.inv()
                }
                10 -> {
                    paymentMode = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x0000_0400.inv()
                }
                11 -> {
                    promoCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000_0800.inv()
                }
                12 -> {
                    tripCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000_1000.inv()
                }
                13 -> {
                    tripDesc = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000_2000.inv()
                }
                14 -> {
                    tripReason = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000_4000.inv()
                }
                15 -> {
                    businessProfile = nullableBusinessProfileRequestAdapter.fromJson(reader)
                    mask = mask and 0x0000_8000.inv()
                }
                16 -> {
                    // appVersion rejects null like the required fields, yet it still clears bit 16
                    // because the class takes a default for it when the key is absent.
                    appVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appVersion", "appVersion", reader)
                    mask = mask and 0x0001_0000.inv()
                }
                17 -> {
                    osVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("osVersion", "osVersion", reader)
                    mask = mask and 0x0002_0000.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffc000f has exactly bits 4 to 17 cleared, which happens only when all fourteen
        // defaulted keys were read. For example, JSON with only the four required keys plus
        // appVersion and osVersion clears bits 16 and 17, leaves mask 0xfffcffff and takes the
        // reflective branch.
        return if (mask == 0xfffc_000f.toInt()) {
            // The casts of appVersion and osVersion cannot fail here, because bits 16 and 17 are
            // cleared only after a non-null read.
            NgpPairStreetHailRequest(
                bookingRef = bookingRef ?: throw Util.missingProperty("bookingRef", "bookingRef", reader),
                isPairStreetHail = isPairStreetHail ?: throw Util.missingProperty("isPairStreetHail", "isPairStreetHail", reader),
                vehNo = vehNo ?: throw Util.missingProperty("vehNo", "vehNo", reader),
                notificationToken = notificationToken ?: throw Util.missingProperty("notificationToken", "notificationToken", reader),
                cardExpMonth = cardExpMonth,
                cardExpYear = cardExpYear,
                cardRegRef = cardRegRef,
                maskedCardNo = maskedCardNo,
                paxLat = paxLat,
                paxLng = paxLng,
                paymentMode = paymentMode,
                promoCode = promoCode,
                tripCode = tripCode,
                tripDesc = tripDesc,
                tripReason = tripReason,
                businessProfile = businessProfile,
                appVersion = appVersion as String,
                osVersion = osVersion as String,
            )
        } else {
            // The parameter types mirror the primary constructor, followed by the int mask and
            // Moshi's DefaultConstructorMarker. Kotlin substitutes the default for every parameter
            // whose mask bit is still set, so the nulls passed for those parameters are ignored.
            @Suppress("UNCHECKED_CAST")
            val localConstructorRef = this.constructorRef
            (
                localConstructorRef ?: NgpPairStreetHailRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    BusinessProfileRequest::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            )
                .newInstance(
                    bookingRef ?: throw Util.missingProperty("bookingRef", "bookingRef", reader),
                    isPairStreetHail ?: throw Util.missingProperty("isPairStreetHail", "isPairStreetHail", reader),
                    vehNo ?: throw Util.missingProperty("vehNo", "vehNo", reader),
                    notificationToken ?: throw Util.missingProperty("notificationToken", "notificationToken", reader),
                    cardExpMonth,
                    cardExpYear,
                    cardRegRef,
                    maskedCardNo,
                    paxLat,
                    paxLng,
                    paymentMode,
                    promoCode,
                    tripCode,
                    tripDesc,
                    tripReason,
                    businessProfile,
                    appVersion,
                    osVersion,
                    mask,
                    null,
                )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: NgpPairStreetHailRequest?,
    ) {
        // Null is rejected here; callers that need null support use the nullSafe() wrapper, which
        // handles null before this method runs.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in options order. Null properties are written through writer.nullValue,
        // so whether their keys appear in the output depends on the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("bookingRef")
        stringAdapter.toJson(writer, value_.bookingRef)
        writer.name("isPairStreetHail")
        booleanAdapter.toJson(writer, value_.isPairStreetHail)
        writer.name("vehNo")
        stringAdapter.toJson(writer, value_.vehNo)
        writer.name("notificationToken")
        stringAdapter.toJson(writer, value_.notificationToken)
        writer.name("cardExpMonth")
        nullableStringAdapter.toJson(writer, value_.cardExpMonth)
        writer.name("cardExpYear")
        nullableStringAdapter.toJson(writer, value_.cardExpYear)
        writer.name("cardRegRef")
        nullableStringAdapter.toJson(writer, value_.cardRegRef)
        writer.name("maskedCardNo")
        nullableStringAdapter.toJson(writer, value_.maskedCardNo)
        writer.name("paxLat")
        nullableDoubleAdapter.toJson(writer, value_.paxLat)
        writer.name("paxLng")
        nullableDoubleAdapter.toJson(writer, value_.paxLng)
        writer.name("paymentMode")
        nullableIntAdapter.toJson(writer, value_.paymentMode)
        writer.name("promoCode")
        nullableStringAdapter.toJson(writer, value_.promoCode)
        writer.name("tripCode")
        nullableStringAdapter.toJson(writer, value_.tripCode)
        writer.name("tripDesc")
        nullableStringAdapter.toJson(writer, value_.tripDesc)
        writer.name("tripReason")
        nullableStringAdapter.toJson(writer, value_.tripReason)
        writer.name("businessProfile")
        nullableBusinessProfileRequestAdapter.toJson(writer, value_.businessProfile)
        writer.name("appVersion")
        stringAdapter.toJson(writer, value_.appVersion)
        writer.name("osVersion")
        stringAdapter.toJson(writer, value_.osVersion)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(46) {
            append("GeneratedJsonAdapter(").append("NgpPairStreetHailRequest").append(')')
        }
}
