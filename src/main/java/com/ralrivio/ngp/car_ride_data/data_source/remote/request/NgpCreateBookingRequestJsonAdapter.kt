/*
 * Converts NgpCreateBookingRequest to and from a JSON object with Moshi, mapping 45 JSON names to
 * constructor parameters through typed delegate adapters that are resolved once from the supplied
 * Moshi instance. fromJson accepts fields in any order and matches each name to an index in the
 * options table. It rejects JSON null for non-nullable properties and records in two bit masks
 * which parameters with default values were seen. If all of them were seen it calls the primary
 * constructor; otherwise it looks up, caches and calls the defaults-aware constructor with the
 * masks. toJson writes every property back in the same fixed order.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi is used only while the fields below are initialised to resolve delegate adapters and is
 * not kept afterwards. A single instance can therefore serve many fromJson and toJson calls,
 * sharing only the cached constructorRef.
 */
class NgpCreateBookingRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NgpCreateBookingRequest>() {
    /**
     * The position of each name here is the index that selectName returns and that the when
     * branches in fromJson switch on. Index i below 32 maps to bit i of mask0, and index i from 32
     * up maps to bit i-32 of mask1. For example, "tripDesc" at index 32 clears bit 0 of mask1.
     * Moving a name means updating the branch, its mask constant, the expected masks and the
     * constructor order together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("advPickUpTime",
            "cardExpMonth", "cardExpYear", "cardRegRef", "destAddrLat", "destAddrLng", "destAddrRef",
            "destAddrStr", "driverNote", "fareCalcTime", "fareId", "freeInsurance",
            "insuranceActivated", "intermediateAddrLat", "intermediateAddrLng", "intermediateAddrRef",
            "intermediateAddrStr", "jobType", "maskedCardNo", "notificationToken", "odrdTripId",
            "paymentMode", "pdtId", "pickupAddrLat", "pickupAddrLng", "pickupAddrRef",
            "pickupAddrStr", "pickupPt", "promoCode", "refId", "repeating", "tripCode", "tripDesc",
            "tripReason", "tripTag", "userEligibility", "vehTypeId", "businessProfile",
            "zigbizVersion", "feeIds", "bookingAttributes", "preauthAmt", "aj7daysFlag", "appVersion", "osVersion")

    /**
     * One instance serves every nullable String property. The property name only labels the
     * lookup; it does not bind the adapter to that field.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "advPickUpTime")

    /**
     * The boxed java.lang.Double type lets this adapter return null for JSON null, which suits the
     * nullable coordinates.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "destAddrLat")

    /**
     * Used for String properties that may not be null. Each read site follows it with ?: throw
     * Util.unexpectedNull, so a JSON null fails with the reader's path instead of being stored.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "fareCalcTime")

    /**
     * Boxed Boolean, so JSON null becomes a null property value rather than an error.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "freeInsurance")

    /**
     * Shared by paymentMode and vehTypeId. Both are required, and a null from this adapter is
     * turned into unexpectedNull at the read site.
     */
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.java, emptySet(), "paymentMode")

    /**
     * Primitive double, for pickupAddrLat, pickupAddrLng and preauthAmt. Each read is still
     * checked against null and throws rather than storing a missing value.
     */
    private val doubleAdapter: JsonAdapter<Double> =
            moshi.adapter(Double::class.java, emptySet(), "pickupAddrLat")

    /**
     * Primitive boolean, for repeating and aj7daysFlag. Each read site converts a null result into
     * unexpectedNull.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "repeating")

    /**
     * Delegates the nested businessProfile object to whatever adapter Moshi resolves for
     * BusinessProfileRequest.
     */
    private val nullableBusinessProfileRequestAdapter: JsonAdapter<BusinessProfileRequest?> =
            moshi.adapter(BusinessProfileRequest::class.java, emptySet(), "businessProfile")

    /**
     * Types.newParameterizedType builds the List<String> runtime type so that Moshi knows the
     * element type when reading and writing feeIds.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "feeIds")

    /**
     * Map<String, Boolean> with boxed Boolean values, built as a parameterized type so that both
     * key and value types reach Moshi.
     */
    private val nullableMapOfStringBooleanAdapter: JsonAdapter<Map<String, Boolean>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Boolean::class.javaObjectType), emptySet(), "bookingAttributes")

    // Synthetic constructor that applies Kotlin default values, looked up lazily
    @Volatile
    private var constructorRef: Constructor<NgpCreateBookingRequest>? = null

    /**
     * Reads one JSON object into an NgpCreateBookingRequest. Each recognised name is decoded into
     * a local variable. A repeated name overwrites the earlier value, and a defaulted parameter's
     * mask bit simply stays cleared. After the object ends, any required local that is still null
     * triggers Util.missingProperty. This is how an absent required field is told apart from a
     * present one, since a present JSON null would already have thrown unexpectedNull.
     */
    override fun fromJson(reader: JsonReader): NgpCreateBookingRequest {
        // Locals start as null, meaning "not read yet". For required properties, null at the end
        // means the name never appeared.
        var advPickUpTime: String? = null
        var cardExpMonth: String? = null
        var cardExpYear: String? = null
        var cardRegRef: String? = null
        var destAddrLat: Double? = null
        var destAddrLng: Double? = null
        var destAddrRef: String? = null
        var destAddrStr: String? = null
        var driverNote: String? = null
        var fareCalcTime: String? = null
        var fareId: String? = null
        var freeInsurance: Boolean? = null
        var insuranceActivated: Boolean? = null
        var intermediateAddrLat: Double? = null
        var intermediateAddrLng: Double? = null
        var intermediateAddrRef: String? = null
        var intermediateAddrStr: String? = null
        var jobType: String? = null
        var maskedCardNo: String? = null
        var notificationToken: String? = null
        var odrdTripId: String? = null
        var paymentMode: Int? = null
        var pdtId: String? = null
        var pickupAddrLat: Double? = null
        var pickupAddrLng: Double? = null
        var pickupAddrRef: String? = null
        var pickupAddrStr: String? = null
        var pickupPt: String? = null
        var promoCode: String? = null
        var refId: String? = null
        var repeating: Boolean? = null
        var tripCode: String? = null
        var tripDesc: String? = null
        var tripReason: String? = null
        var tripTag: String? = null
        var userEligibility: Boolean? = null
        var vehTypeId: Int? = null
        var businessProfile: BusinessProfileRequest? = null
        var zigbizVersion: String? = null
        var feeIds: List<String>? = null
        var bookingAttributes: Map<String, Boolean>? = null
        // Starts as false rather than null. If the name is absent, this false goes to the
        // defaults-aware constructor, but bit 10 of mask1 stays set, so the declared default is
        // used instead.
        var aj7daysFlag: Boolean? = false
        var appVersion: String? = null
        var osVersion: String? = null
        var preauthAmt: Double? = null
        // A cleared bit marks a parameter with a default value that was present in the JSON
        var mask0 = -1
        // Only bits 0 to 12 of mask1 are ever cleared, for indices 32 to 44. Bits 13 to 31 always
        // stay set.
        var mask1 = -1
        // JsonReader throws if the next token is not the start of an object, so arrays or scalars
        // fail here.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName compares the next name against the prepared options and returns its
            // index, or -1 for a name that is not in the table.
            when (reader.selectName(options)) {
                0 -> {
                    advPickUpTime = nullableStringAdapter.fromJson(reader)
                    // 0xfffffffe clears only bit 0. Starting from -1 (all bits set), mask0 becomes
                    // 0xfffffffe, which is -2 as an Int, showing that advPickUpTime was present.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    cardExpMonth = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    cardExpYear = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    cardRegRef = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    destAddrLat = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    destAddrLng = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    destAddrRef = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    destAddrStr = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    driverNote = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                // fareCalcTime has no default, so it clears no mask bit. Its presence is shown by
                // the local becoming non-null, and bit 9 of mask0 stays set.
                9 -> fareCalcTime = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("fareCalcTime", "fareCalcTime", reader)

                10 -> {
                    fareId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    freeInsurance = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                12 -> {
                    insuranceActivated = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }

                13 -> {
                    intermediateAddrLat = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }

                14 -> {
                    intermediateAddrLng = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }

                15 -> {
                    intermediateAddrRef = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }

                16 -> {
                    intermediateAddrStr = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }

                // Required like fareCalcTime. Bit 17 of mask0 is never cleared, which is part of
                // the expected value 0x47e20200.
                17 -> jobType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jobType",
                    "jobType", reader)

                18 -> {
                    maskedCardNo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }

                19 -> {
                    notificationToken = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }

                20 -> {
                    odrdTripId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }

                // paymentMode, and indices 22 to 26 below, are required and leave bits 21 to 26 of
                // mask0 set, contributing 0x07e00000 to the expected mask.
                21 -> paymentMode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentMode",
                    "paymentMode", reader)

                22 -> pdtId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pdtId",
                    "pdtId", reader)

                // Read through the primitive double adapter. A JSON null throws here, and a
                // missing name throws missingProperty when the object is built.
                23 -> pickupAddrLat = doubleAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("pickupAddrLat", "pickupAddrLat", reader)

                24 -> pickupAddrLng = doubleAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("pickupAddrLng", "pickupAddrLng", reader)

                25 -> pickupAddrRef = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("pickupAddrRef", "pickupAddrRef", reader)

                26 -> pickupAddrStr = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("pickupAddrStr", "pickupAddrStr", reader)

                27 -> {
                    pickupPt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }

                28 -> {
                    promoCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xefffffff.toInt()
                }

                29 -> {
                    refId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xdfffffff.toInt()
                }

                // Required boolean at index 30, so bit 30 of mask0 (0x40000000) stays set.
                30 -> repeating = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("repeating", "repeating", reader)

                31 -> {
                    tripCode = nullableStringAdapter.fromJson(reader)
                    // 0x7fffffff is already a positive Int literal, so no toInt() is needed. It
                    // clears bit 31, the sign bit, of mask0.
                    mask0 = mask0 and 0x7fffffff
                }

                32 -> {
                    tripDesc = nullableStringAdapter.fromJson(reader)
                    // First bit of mask1, for index 32. The same 0xfffffffe pattern as index 0 now
                    // applies to the second mask.
                    mask1 = mask1 and 0xfffffffe.toInt()
                }

                33 -> {
                    tripReason = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffd.toInt()
                }

                34 -> {
                    tripTag = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffb.toInt()
                }

                35 -> {
                    userEligibility = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffff7.toInt()
                }

                // Required at index 36, leaving bit 4 of mask1 set. Bits 6 and 9 stay set
                // likewise, for zigbizVersion and preauthAmt.
                36 -> vehTypeId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehTypeId",
                    "vehTypeId", reader)

                37 -> {
                    businessProfile = nullableBusinessProfileRequestAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffdf.toInt()
                }

                38 -> zigbizVersion = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("zigbizVersion", "zigbizVersion", reader)

                39 -> {
                    feeIds = nullableListOfStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffff7f.toInt()
                }

                40 -> {
                    bookingAttributes = nullableMapOfStringBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffeff.toInt()
                }

                // preauthAmt is required, so it clears no bit. A null or missing value fails
                // rather than defaulting.
                41 -> preauthAmt = doubleAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("preauthAmt", "preauthAmt", reader)

                42 -> {
                    // aj7daysFlag has a default yet is read through the non-null adapter. When the
                    // name is present, JSON null throws, and a real value clears bit 10 of mask1.
                    aj7daysFlag = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("aj7daysFlag", "aj7daysFlag", reader)
                    mask1 = mask1 and 0xfffffbff.toInt()
                }

                43 -> {
                    // appVersion and osVersion also have defaults but reject JSON null. They clear
                    // bits 11 and 12 of mask1 only when a non-null string was read.
                    appVersion = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("appVersion", "appVersion", reader)
                    mask1 = mask1 and 0xfffff7ff.toInt()
                }

                44 -> {
                    osVersion = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("osVersion", "osVersion", reader)
                    mask1 = mask1 and 0xffffefff.toInt()
                }

                -1 -> {
                    // Both the name and its whole value, including nested arrays or objects, are
                    // skipped so the reader stays positioned at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace and throws if the object has trailing content that is not a
        // name.
        reader.endObject()
        // Defaulted bits are cleared when present; required bits never change. So when every
        // defaulted parameter was seen, mask0 keeps only bits 9, 17, 21 to 26 and 30 (0x47e20200).
        // mask1 keeps bits 4, 6 and 9 plus the unused bits 13 to 31 (0xffffe250). Any missing
        // defaulted field leaves one more bit set, the comparison fails, and the reflective path
        // below runs.
        if (mask0 == 0x47e20200 && mask1 == 0xffffe250.toInt()) {
            // Every parameter with a default value was present, so the primary constructor is enough
            return NgpCreateBookingRequest(
                advPickUpTime = advPickUpTime,
                cardExpMonth = cardExpMonth,
                cardExpYear = cardExpYear,
                cardRegRef = cardRegRef,
                destAddrLat = destAddrLat,
                destAddrLng = destAddrLng,
                destAddrRef = destAddrRef,
                destAddrStr = destAddrStr,
                driverNote = driverNote,
                fareCalcTime = fareCalcTime ?: throw Util.missingProperty("fareCalcTime",
                    "fareCalcTime", reader),
                fareId = fareId,
                freeInsurance = freeInsurance,
                insuranceActivated = insuranceActivated,
                intermediateAddrLat = intermediateAddrLat,
                intermediateAddrLng = intermediateAddrLng,
                intermediateAddrRef = intermediateAddrRef,
                intermediateAddrStr = intermediateAddrStr,
                jobType = jobType ?: throw Util.missingProperty("jobType", "jobType", reader),
                maskedCardNo = maskedCardNo,
                notificationToken = notificationToken,
                odrdTripId = odrdTripId,
                paymentMode = paymentMode ?: throw Util.missingProperty("paymentMode", "paymentMode",
                    reader),
                pdtId = pdtId ?: throw Util.missingProperty("pdtId", "pdtId", reader),
                pickupAddrLat = pickupAddrLat ?: throw Util.missingProperty("pickupAddrLat",
                    "pickupAddrLat", reader),
                pickupAddrLng = pickupAddrLng ?: throw Util.missingProperty("pickupAddrLng",
                    "pickupAddrLng", reader),
                pickupAddrRef = pickupAddrRef ?: throw Util.missingProperty("pickupAddrRef",
                    "pickupAddrRef", reader),
                pickupAddrStr = pickupAddrStr ?: throw Util.missingProperty("pickupAddrStr",
                    "pickupAddrStr", reader),
                pickupPt = pickupPt,
                promoCode = promoCode,
                refId = refId,
                repeating = repeating ?: throw Util.missingProperty("repeating", "repeating", reader),
                tripCode = tripCode,
                tripDesc = tripDesc,
                tripReason = tripReason,
                tripTag = tripTag,
                userEligibility = userEligibility,
                vehTypeId = vehTypeId ?: throw Util.missingProperty("vehTypeId", "vehTypeId", reader),
                businessProfile = businessProfile,
                zigbizVersion = zigbizVersion ?: throw Util.missingProperty("zigbizVersion",
                    "zigbizVersion", reader),
                feeIds = feeIds,
                bookingAttributes = bookingAttributes,
                preauthAmt = preauthAmt ?: throw Util.missingProperty("preauthAmt",
                    "preauthAmt", reader),
                aj7daysFlag = aj7daysFlag as Boolean,
                appVersion = appVersion as String,
                osVersion = osVersion as String
           )
        }
        // The defaults-aware constructor takes the 45 properties in declaration order, then the
        // two Int masks and the marker type. Nullable properties use boxed types, and non-null
        // Int, Double and Boolean use primitives; these must match exactly or the lookup fails.
        // Concurrent first calls may each look it up. Each stores an equivalent Constructor, and
        // @Volatile makes the cached reference visible to other threads.
        val localConstructor: Constructor<NgpCreateBookingRequest> = this.constructorRef
            ?: NgpCreateBookingRequest::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Double::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                BusinessProfileRequest::class.java,
                String::class.java,
                List::class.java,
                Map::class.java,
                Double::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Arguments follow the parameter types listed above, so their order must stay in step with
        // them. Required values are checked for absence here. The masks tell the constructor which
        // arguments to replace with declared defaults, and the trailing null fills the marker
        // slot. For example, JSON that omits only "promoCode" leaves bit 28 of mask0 set, so
        // promoCode takes its default while every other value comes from the locals.
        return localConstructor.newInstance(
            advPickUpTime,
            cardExpMonth,
            cardExpYear,
            cardRegRef,
            destAddrLat,
            destAddrLng,
            destAddrRef,
            destAddrStr,
            driverNote,
            fareCalcTime ?: throw Util.missingProperty("fareCalcTime", "fareCalcTime", reader),
            fareId,
            freeInsurance,
            insuranceActivated,
            intermediateAddrLat,
            intermediateAddrLng,
            intermediateAddrRef,
            intermediateAddrStr,
            jobType ?: throw Util.missingProperty("jobType", "jobType", reader),
            maskedCardNo,
            notificationToken,
            odrdTripId,
            paymentMode ?: throw Util.missingProperty("paymentMode", "paymentMode", reader),
            pdtId ?: throw Util.missingProperty("pdtId", "pdtId", reader),
            pickupAddrLat ?: throw Util.missingProperty("pickupAddrLat", "pickupAddrLat", reader),
            pickupAddrLng ?: throw Util.missingProperty("pickupAddrLng", "pickupAddrLng", reader),
            pickupAddrRef ?: throw Util.missingProperty("pickupAddrRef", "pickupAddrRef", reader),
            pickupAddrStr ?: throw Util.missingProperty("pickupAddrStr", "pickupAddrStr", reader),
            pickupPt,
            promoCode,
            refId,
            repeating ?: throw Util.missingProperty("repeating", "repeating", reader),
            tripCode,
            tripDesc,
            tripReason,
            tripTag,
            userEligibility,
            vehTypeId ?: throw Util.missingProperty("vehTypeId", "vehTypeId", reader),
            businessProfile,
            zigbizVersion ?: throw Util.missingProperty("zigbizVersion", "zigbizVersion", reader),
            feeIds,
            bookingAttributes,
            preauthAmt ?: throw Util.missingProperty("preauthAmt", "preauthAmt", reader),
            aj7daysFlag,
            appVersion,
            osVersion,
            mask0,
            mask1,
            null
        )
    }

    /**
     * Writes one JSON object with all 45 names in the same order as the options table, choosing
     * for each property the same delegate used when reading it. A null request is refused rather
     * than written as JSON null; callers that may pass null must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: NgpCreateBookingRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("advPickUpTime")
        // For a null value, the nullable adapters emit JSON null. Moshi's JsonWriter drops that
        // name and null pair unless serializeNulls is enabled on the writer.
        nullableStringAdapter.toJson(writer, value_.advPickUpTime)
        writer.name("cardExpMonth")
        nullableStringAdapter.toJson(writer, value_.cardExpMonth)
        writer.name("cardExpYear")
        nullableStringAdapter.toJson(writer, value_.cardExpYear)
        writer.name("cardRegRef")
        nullableStringAdapter.toJson(writer, value_.cardRegRef)
        writer.name("destAddrLat")
        nullableDoubleAdapter.toJson(writer, value_.destAddrLat)
        writer.name("destAddrLng")
        nullableDoubleAdapter.toJson(writer, value_.destAddrLng)
        writer.name("destAddrRef")
        nullableStringAdapter.toJson(writer, value_.destAddrRef)
        writer.name("destAddrStr")
        nullableStringAdapter.toJson(writer, value_.destAddrStr)
        writer.name("driverNote")
        nullableStringAdapter.toJson(writer, value_.driverNote)
        writer.name("fareCalcTime")
        // Non-null property written through the non-null adapter, so the value is always emitted.
        stringAdapter.toJson(writer, value_.fareCalcTime)
        writer.name("fareId")
        nullableStringAdapter.toJson(writer, value_.fareId)
        writer.name("freeInsurance")
        nullableBooleanAdapter.toJson(writer, value_.freeInsurance)
        writer.name("insuranceActivated")
        nullableBooleanAdapter.toJson(writer, value_.insuranceActivated)
        writer.name("intermediateAddrLat")
        nullableDoubleAdapter.toJson(writer, value_.intermediateAddrLat)
        writer.name("intermediateAddrLng")
        nullableDoubleAdapter.toJson(writer, value_.intermediateAddrLng)
        writer.name("intermediateAddrRef")
        nullableStringAdapter.toJson(writer, value_.intermediateAddrRef)
        writer.name("intermediateAddrStr")
        nullableStringAdapter.toJson(writer, value_.intermediateAddrStr)
        writer.name("jobType")
        stringAdapter.toJson(writer, value_.jobType)
        writer.name("maskedCardNo")
        nullableStringAdapter.toJson(writer, value_.maskedCardNo)
        writer.name("notificationToken")
        nullableStringAdapter.toJson(writer, value_.notificationToken)
        writer.name("odrdTripId")
        nullableStringAdapter.toJson(writer, value_.odrdTripId)
        writer.name("paymentMode")
        // The Int value is boxed to pass through the delegate and written as a JSON number.
        intAdapter.toJson(writer, value_.paymentMode)
        writer.name("pdtId")
        stringAdapter.toJson(writer, value_.pdtId)
        writer.name("pickupAddrLat")
        doubleAdapter.toJson(writer, value_.pickupAddrLat)
        writer.name("pickupAddrLng")
        doubleAdapter.toJson(writer, value_.pickupAddrLng)
        writer.name("pickupAddrRef")
        stringAdapter.toJson(writer, value_.pickupAddrRef)
        writer.name("pickupAddrStr")
        stringAdapter.toJson(writer, value_.pickupAddrStr)
        writer.name("pickupPt")
        nullableStringAdapter.toJson(writer, value_.pickupPt)
        writer.name("promoCode")
        nullableStringAdapter.toJson(writer, value_.promoCode)
        writer.name("refId")
        nullableStringAdapter.toJson(writer, value_.refId)
        writer.name("repeating")
        booleanAdapter.toJson(writer, value_.repeating)
        writer.name("tripCode")
        nullableStringAdapter.toJson(writer, value_.tripCode)
        writer.name("tripDesc")
        nullableStringAdapter.toJson(writer, value_.tripDesc)
        writer.name("tripReason")
        nullableStringAdapter.toJson(writer, value_.tripReason)
        writer.name("tripTag")
        nullableStringAdapter.toJson(writer, value_.tripTag)
        writer.name("userEligibility")
        nullableBooleanAdapter.toJson(writer, value_.userEligibility)
        writer.name("vehTypeId")
        intAdapter.toJson(writer, value_.vehTypeId)
        writer.name("businessProfile")
        // The nested object is written through the BusinessProfileRequest adapter that Moshi
        // resolved, or as null when absent.
        nullableBusinessProfileRequestAdapter.toJson(writer, value_.businessProfile)
        writer.name("zigbizVersion")
        stringAdapter.toJson(writer, value_.zigbizVersion)
        writer.name("feeIds")
        // List and Map values are written by their parameterized delegates, which emit a JSON
        // array and a JSON object respectively.
        nullableListOfStringAdapter.toJson(writer, value_.feeIds)
        writer.name("bookingAttributes")
        nullableMapOfStringBooleanAdapter.toJson(writer, value_.bookingAttributes)
        writer.name("preauthAmt")
        // preauthAmt is written after bookingAttributes, matching its index 41 in the options
        // table rather than its position among the fromJson locals.
        doubleAdapter.toJson(writer, value_.preauthAmt)
        writer.name("aj7daysFlag")
        booleanAdapter.toJson(writer, value_.aj7daysFlag)
        writer.name("appVersion")
        stringAdapter.toJson(writer, value_.appVersion)
        writer.name("osVersion")
        stringAdapter.toJson(writer, value_.osVersion)
        // Closes the object opened at beginObject. Every name written above lies inside it.
        writer.endObject()
    }

    /**
     * The builder capacity of 45 equals the output length: 21 characters for
     * "GeneratedJsonAdapter(", 23 for "NgpCreateBookingRequest" and 1 for the closing parenthesis.
     */
    override fun toString(): String {
        return StringBuilder(45).append("GeneratedJsonAdapter(").append("NgpCreateBookingRequest").append(')').toString()
    }
}
