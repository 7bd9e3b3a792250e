/*
 * Converts NgpBookingDetail to and from JSON with Moshi, one named property at a time. The
 * constructor resolves one shared adapter per property type from the supplied Moshi instance.
 * toJson writes all 72 properties in a fixed order. fromJson matches each incoming name to an
 * index in the options table, keeps each value in a local, and rejects explicit nulls for non-null
 * properties. Five properties are tracked in three bit masks: if all five were present, the
 * primary constructor is called directly; otherwise a reflective constructor that takes the masks
 * applies the class's own defaults, and it is cached after the first lookup.
 */
package com.ralrivio.ngp.car_ride_data.domain

import com.ralrivio.core.domain.PaymentMode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Every nested adapter, including those for PaymentMode, CancelBy, AdditionalFee and
 * WaitingFeeBlock, is looked up once in the field initializers below. A Moshi instance that cannot
 * supply one of them therefore fails when this adapter is built, not on the first parse.
 */
internal class NgpBookingDetailJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NgpBookingDetail>() {
    /**
     * A name's position in this list is the index that selectName returns and that fromJson's when
     * branches switch on. The order also follows the class's constructor parameter order, which
     * the mask bits count. Inserting or reordering a name shifts every later index, so the
     * branches must change with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "advPickupTime", "cdgProtectDesc", "cdgProtectEnable",
        "destAddrLat", "destAddrLng", "destAddrRef", "destAddrStr", "driverMobile", "driverName", "driverNote",
        "fareLower", "fareUpper", "fareType", "intermediateAddrLat", "intermediateAddrLng",
        "intermediateAddrRef", "intermediateAddrStr", "isPhcVehicle", "jobType", "maskedCardNo", "message",
        "odrdTripId", "paymentMode", "paymentType", "pdtDesc", "vehicleTags", "pdtId", "pickupAddrLat",
        "pickupAddrLng", "pickupAddrRef", "pickupAddrStr", "promoAmt", "promoCode", "promoDesc", "refId",
        "replacementRefId", "responseCode", "status", "totalFare", "trackingUrl", "tripCode", "tripDesc",
        "tripReason", "vehCompany", "vehModel", "vehModelDesc", "vehNo", "vehTypeId", "confirmationDateTime",
        "bookingDateTime", "pickupPoint", "isReportDB", "jobNo", "cardRegRef", "isVip", "isDriverOnApp",
        "confirmationTime", "driverPhoto", "cancellationReason", "hasCancellationCharge", "cancelBy",
        "cancelDue", "additionalFees", "cancellationFee", "arrivalTime", "serverTime", "waitingFeeBlock",
        "isWaitingFeeEnabled", "haveRedispatchJob", "isSkipDropOff", "tipFlag", "startTime",
    )

    /**
     * Shared by every nullable String property, not only advPickupTime; the trailing name only
     * labels the lookup in error messages. A JSON null reads back as null, which these properties
     * keep as is.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "advPickupTime")

    /**
     * Uses the boxed Boolean class so that a JSON null is accepted and returned as null. It serves
     * the four nullable flags: cdgProtectEnable, isPhcVehicle, haveRedispatchJob and tipFlag.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "cdgProtectEnable")

    /**
     * Boxed Double, so null passes through; used for the coordinates, the fare bounds and
     * promoAmt.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "destAddrLat")

    /**
     * Resolves the same String type as nullableStringAdapter but is typed non-null. fromJson still
     * checks its result and turns a null into unexpectedNull for the seven required String
     * properties.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "message")

    /**
     * paymentMode is a required property. A null result from this adapter is rejected in fromJson,
     * and toJson always passes it a non-null value.
     */
    private val paymentModeAdapter: JsonAdapter<PaymentMode> =
        moshi.adapter(PaymentMode::class.java, emptySet(), "paymentMode")

    /**
     * Built with Types.newParameterizedType so that Moshi sees Map<String, Boolean> with boxed
     * values. JSON object names become the keys, and the whole map may be null.
     */
    private val nullableMapOfStringBooleanAdapter: JsonAdapter<Map<String, Boolean>?> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, Boolean::class.javaObjectType),
            emptySet(),
            "vehicleTags",
        )

    /**
     * Primitive int adapter for responseCode, the only required Int property; absence and null are
     * both rejected.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "responseCode")

    /**
     * Boxed Integer adapter shared by status and vehTypeId, so a JSON null is kept as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "status")

    /**
     * Primitive boolean adapter for the seven required flags, from isReportDB through
     * isSkipDropOff; each read checks for null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isReportDB")

    /**
     * cancelBy may be null, so a null result is stored without a check.
     */
    private val nullableCancelByAdapter: JsonAdapter<CancelBy?> =
        moshi.adapter(CancelBy::class.java, emptySet(), "cancelBy")

    /**
     * additionalFees is required. An empty JSON array gives an empty list, but null or absence
     * raises an exception.
     */
    private val listOfAdditionalFeeAdapter: JsonAdapter<List<AdditionalFee>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, AdditionalFee::class.java),
            emptySet(),
            "additionalFees",
        )

    /**
     * Single AdditionalFee for cancellationFee; unlike additionalFees, null is allowed.
     */
    private val nullableAdditionalFeeAdapter: JsonAdapter<AdditionalFee?> =
        moshi.adapter(AdditionalFee::class.java, emptySet(), "cancellationFee")

    /**
     * Nested WaitingFeeBlock object handled by its own adapter; null is allowed.
     */
    private val nullableWaitingFeeBlockAdapter: JsonAdapter<WaitingFeeBlock?> =
        moshi.adapter(WaitingFeeBlock::class.java, emptySet(), "waitingFeeBlock")

    // Cached synthetic constructor that fills in default parameter values
    @Volatile
    private var constructorRef: Constructor<NgpBookingDetail>? = null

    /**
     * Emits one JSON object with the properties in the options order, each through the adapter for
     * its type. A null property value is handed to its adapter unchanged. With the writer's
     * serializeNulls off, Moshi drops a name whose value is written as null, so unset nullable
     * properties are left out of the output.
     */
    override fun toJson(writer: JsonWriter, value_: NgpBookingDetail?) {
        if (value_ == null) {
            // A null root is refused because this adapter only writes objects. Wrapping it with
            // nullSafe() lets null be written before this method is reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // beginObject and endObject must enclose the pairs, and each name call must be followed by
        // exactly one value write, or the writer throws for a misplaced name or value.
        writer.beginObject()
        writer.name("advPickupTime"); nullableStringAdapter.toJson(writer, value_.advPickupTime)
        writer.name("cdgProtectDesc"); nullableStringAdapter.toJson(writer, value_.cdgProtectDesc)
        writer.name("cdgProtectEnable"); nullableBooleanAdapter.toJson(writer, value_.cdgProtectEnable)
        writer.name("destAddrLat"); nullableDoubleAdapter.toJson(writer, value_.destAddrLat)
        writer.name("destAddrLng"); nullableDoubleAdapter.toJson(writer, value_.destAddrLng)
        writer.name("destAddrRef"); nullableStringAdapter.toJson(writer, value_.destAddrRef)
        writer.name("destAddrStr"); nullableStringAdapter.toJson(writer, value_.destAddrStr)
        writer.name("driverMobile"); nullableStringAdapter.toJson(writer, value_.driverMobile)
        writer.name("driverName"); nullableStringAdapter.toJson(writer, value_.driverName)
        writer.name("driverNote"); nullableStringAdapter.toJson(writer, value_.driverNote)
        writer.name("fareLower"); nullableDoubleAdapter.toJson(writer, value_.fareLower)
        writer.name("fareUpper"); nullableDoubleAdapter.toJson(writer, value_.fareUpper)
        writer.name("fareType"); nullableStringAdapter.toJson(writer, value_.fareType)
        writer.name("intermediateAddrLat"); nullableDoubleAdapter.toJson(writer, value_.intermediateAddrLat)
        writer.name("intermediateAddrLng"); nullableDoubleAdapter.toJson(writer, value_.intermediateAddrLng)
        writer.name("intermediateAddrRef"); nullableStringAdapter.toJson(writer, value_.intermediateAddrRef)
        writer.name("intermediateAddrStr"); nullableStringAdapter.toJson(writer, value_.intermediateAddrStr)
        writer.name("isPhcVehicle"); nullableBooleanAdapter.toJson(writer, value_.isPhcVehicle)
        writer.name("jobType"); nullableStringAdapter.toJson(writer, value_.jobType)
        writer.name("maskedCardNo"); nullableStringAdapter.toJson(writer, value_.maskedCardNo)
        // message, paymentMode and paymentType are non-null in the class, so their non-null
        // adapters never receive null here.
        writer.name("message"); stringAdapter.toJson(writer, value_.message)
        writer.name("odrdTripId"); nullableStringAdapter.toJson(writer, value_.odrdTripId)
        writer.name("paymentMode"); paymentModeAdapter.toJson(writer, value_.paymentMode)
        writer.name("paymentType"); stringAdapter.toJson(writer, value_.paymentType)
        writer.name("pdtDesc"); nullableStringAdapter.toJson(writer, value_.pdtDesc)
        // A null vehicleTags is written as null (or dropped), not replaced by the class default;
        // defaults only apply when reading.
        writer.name("vehicleTags"); nullableMapOfStringBooleanAdapter.toJson(writer, value_.vehicleTags)
        writer.name("pdtId"); nullableStringAdapter.toJson(writer, value_.pdtId)
        writer.name("pickupAddrLat"); nullableDoubleAdapter.toJson(
            writer,
            value_.pickupAddrLat,
        )
        writer.name("pickupAddrLng"); nullableDoubleAdapter.toJson(
            writer,
            value_.pickupAddrLng,
        )
        writer.name("pickupAddrRef"); nullableStringAdapter.toJson(writer, value_.pickupAddrRef)
        writer.name("pickupAddrStr"); nullableStringAdapter.toJson(writer, value_.pickupAddrStr)
        writer.name("promoAmt"); nullableDoubleAdapter.toJson(writer, value_.promoAmt)
        writer.name("promoCode"); nullableStringAdapter.toJson(writer, value_.promoCode)
        writer.name("promoDesc"); nullableStringAdapter.toJson(writer, value_.promoDesc)
        writer.name("refId"); nullableStringAdapter.toJson(writer, value_.refId)
        writer.name("replacementRefId"); nullableStringAdapter.toJson(writer, value_.replacementRefId)
        // responseCode is a primitive int and is always written, including zero.
        writer.name("responseCode"); intAdapter.toJson(writer, value_.responseCode)
        // status and vehTypeId go through the boxed adapter, so null is passed on, unlike
        // responseCode.
        writer.name("status"); nullableIntAdapter.toJson(writer, value_.status)
        writer.name("totalFare"); nullableStringAdapter.toJson(writer, value_.totalFare)
        writer.name("trackingUrl"); nullableStringAdapter.toJson(writer, value_.trackingUrl)
        writer.name("tripCode"); nullableStringAdapter.toJson(writer, value_.tripCode)
        writer.name("tripDesc"); nullableStringAdapter.toJson(writer, value_.tripDesc)
        writer.name("tripReason"); nullableStringAdapter.toJson(writer, value_.tripReason)
        writer.name("vehCompany"); nullableStringAdapter.toJson(writer, value_.vehCompany)
        writer.name("vehModel"); nullableStringAdapter.toJson(writer, value_.vehModel)
        writer.name("vehModelDesc"); nullableStringAdapter.toJson(writer, value_.vehModelDesc)
        writer.name("vehNo"); nullableStringAdapter.toJson(writer, value_.vehNo)
        writer.name("vehTypeId"); nullableIntAdapter.toJson(writer, value_.vehTypeId)
        writer.name("confirmationDateTime"); stringAdapter.toJson(writer, value_.confirmationDateTime)
        writer.name("bookingDateTime"); stringAdapter.toJson(writer, value_.bookingDateTime)
        writer.name("pickupPoint"); stringAdapter.toJson(writer, value_.pickupPoint)
        // The seven primitive boolean properties are always written, whether true or false.
        writer.name("isReportDB"); booleanAdapter.toJson(writer, value_.isReportDB)
        writer.name("jobNo"); stringAdapter.toJson(writer, value_.jobNo)
        writer.name("cardRegRef"); nullableStringAdapter.toJson(writer, value_.cardRegRef)
        writer.name("isVip"); booleanAdapter.toJson(writer, value_.isVip)
        writer.name("isDriverOnApp"); booleanAdapter.toJson(writer, value_.isDriverOnApp)
        writer.name("confirmationTime"); nullableStringAdapter.toJson(writer, value_.confirmationTime)
        writer.name("driverPhoto"); nullableStringAdapter.toJson(writer, value_.driverPhoto)
        writer.name("cancellationReason"); stringAdapter.toJson(writer, value_.cancellationReason)
        writer.name("hasCancellationCharge"); booleanAdapter.toJson(writer, value_.hasCancellationCharge)
        writer.name("cancelBy"); nullableCancelByAdapter.toJson(writer, value_.cancelBy)
        writer.name("cancelDue"); booleanAdapter.toJson(writer, value_.cancelDue)
        // An empty additionalFees list is written as an empty array, never as null.
        writer.name("additionalFees"); listOfAdditionalFeeAdapter.toJson(writer, value_.additionalFees)
        writer.name("cancellationFee"); nullableAdditionalFeeAdapter.toJson(
            writer,
            value_.cancellationFee,
        )
        writer.name("arrivalTime"); nullableStringAdapter.toJson(writer, value_.arrivalTime)
        writer.name("serverTime"); nullableStringAdapter.toJson(writer, value_.serverTime)
        writer.name("waitingFeeBlock"); nullableWaitingFeeBlockAdapter.toJson(
            writer,
            value_.waitingFeeBlock,
        )
        writer.name("isWaitingFeeEnabled"); booleanAdapter.toJson(
            writer,
            value_.isWaitingFeeEnabled,
        )
        writer.name("haveRedispatchJob"); nullableBooleanAdapter.toJson(
            writer,
            value_.haveRedispatchJob,
        )
        // isSkipDropOff is required, while the neighbouring haveRedispatchJob and tipFlag are
        // nullable and may vanish from the output when null.
        writer.name("isSkipDropOff"); booleanAdapter.toJson(writer, value_.isSkipDropOff)
        writer.name("tipFlag"); nullableBooleanAdapter.toJson(writer, value_.tipFlag)
        writer.name("startTime"); nullableStringAdapter.toJson(writer, value_.startTime)
        // Closes the object that beginObject opened; nothing else is written after it.
        writer.endObject()
    }

    /**
     * Reads exactly one JSON object. Each local starts as null, meaning not seen, and is set only
     * by the branch for its name. Unknown names are skipped, and a repeated name overwrites the
     * earlier value, so the last one wins. After endObject, required properties that are still
     * null raise missingProperty, and the masks decide which constructor builds the result.
     */
    override fun fromJson(reader: JsonReader): NgpBookingDetail {
        // beginObject throws a JsonDataException if the next token is not an object, so a JSON
        // array or a bare value fails here.
        reader.beginObject()
        // Bit masks of defaulted parameters: a cleared bit means the value was read from JSON
        var mask0 = -1
        // mask1 covers constructor parameters 32 to 63, one bit per parameter in declaration
        // order. Starting at -1 sets every bit, so each tracked property counts as absent until
        // its branch clears the bit.
        var mask1 = -1
        // mask2 covers parameters 64 onward; only bits 0 to 7 map to real parameters, 64 to 71,
        // and bits 6 and 7 are the ones cleared below.
        var mask2 = -1
        // Even non-null properties get nullable locals so that null can mean "not seen"; the
        // checks after the loop rely on this.
        var advPickupTime: String? = null
        var cdgProtectDesc: String? = null
        var cdgProtectEnable: Boolean? = null
        var destAddrLat: Double? = null
        var destAddrLng: Double? = null
        var destAddrRef: String? = null
        var destAddrStr: String? = null
        var driverMobile: String? = null
        var driverName: String? = null
        var driverNote: String? = null
        var fareLower: Double? = null
        var fareUpper: Double? = null
        var fareType: String? = null
        var intermediateAddrLat: Double? = null
        var intermediateAddrLng: Double? = null
        var intermediateAddrRef: String? = null
        var intermediateAddrStr: String? = null
        var isPhcVehicle: Boolean? = null
        var jobType: String? = null
        var maskedCardNo: String? = null
        var message: String? = null
        var odrdTripId: String? = null
        var paymentMode: PaymentMode? = null
        var paymentType: String? = null
        var pdtDesc: String? = null
        var vehicleTags: Map<String, Boolean>? = null
        var pdtId: String? = null
        var pickupAddrLat: Double? = null
        var pickupAddrLng: Double? = null
        var pickupAddrRef: String? = null
        var pickupAddrStr: String? = null
        var promoAmt: Double? = null
        var promoCode: String? = null
        var promoDesc: String? = null
        var refId: String? = null
        var replacementRefId: String? = null
        // Held as Int? only while parsing; the primitive property itself never receives null.
        var responseCode: Int? = null
        var status: Int? = null
        var totalFare: String? = null
        var trackingUrl: String? = null
        var tripCode: String? = null
        var tripDesc: String? = null
        var tripReason: String? = null
        var vehCompany: String? = null
        var vehModel: String? = null
        var vehModelDesc: String? = null
        var vehNo: String? = null
        var vehTypeId: Int? = null
        var confirmationDateTime: String? = null
        var bookingDateTime: String? = null
        var pickupPoint: String? = null
        var isReportDB: Boolean? = null
        var jobNo: String? = null
        var cardRegRef: String? = null
        var isVip: Boolean? = null
        var isDriverOnApp: Boolean? = null
        var confirmationTime: String? = null
        var driverPhoto: String? = null
        var cancellationReason: String? = null
        var hasCancellationCharge: Boolean? = null
        var cancelBy: CancelBy? = null
        var cancelDue: Boolean? = null
        var additionalFees: List<AdditionalFee>? = null
        var cancellationFee: AdditionalFee? = null
        var arrivalTime: String? = null
        var serverTime: String? = null
        var waitingFeeBlock: WaitingFeeBlock? = null
        var isWaitingFeeEnabled: Boolean? = null
        var haveRedispatchJob: Boolean? = null
        var isSkipDropOff: Boolean? = null
        var tipFlag: Boolean? = null
        var startTime: String? = null

        // Loops until the reader reaches the closing brace. Names may arrive in any order.
        while (reader.hasNext()) {
            // selectName compares the next name against the prepared options and returns its
            // index, or -1 without consuming the name when nothing matches.
            when (reader.selectName(options)) {
                // Nullable branches store whatever the adapter returns, null included, and do not
                // track presence. A missing key and an explicit null both leave null here.
                0 -> advPickupTime = nullableStringAdapter.fromJson(reader)
                1 -> cdgProtectDesc = nullableStringAdapter.fromJson(reader)
                2 -> cdgProtectEnable = nullableBooleanAdapter.fromJson(reader)
                3 -> destAddrLat = nullableDoubleAdapter.fromJson(reader)
                4 -> destAddrLng = nullableDoubleAdapter.fromJson(reader)
                5 -> destAddrRef = nullableStringAdapter.fromJson(reader)
                6 -> destAddrStr = nullableStringAdapter.fromJson(reader)
                7 -> driverMobile = nullableStringAdapter.fromJson(reader)
                8 -> driverName = nullableStringAdapter.fromJson(reader)
                9 -> driverNote = nullableStringAdapter.fromJson(reader)
                10 -> fareLower = nullableDoubleAdapter.fromJson(reader)
                11 -> fareUpper = nullableDoubleAdapter.fromJson(reader)
                12 -> fareType = nullableStringAdapter.fromJson(reader)
                13 -> intermediateAddrLat = nullableDoubleAdapter.fromJson(reader)
                14 -> intermediateAddrLng = nullableDoubleAdapter.fromJson(reader)
                15 -> intermediateAddrRef = nullableStringAdapter.fromJson(reader)
                16 -> intermediateAddrStr = nullableStringAdapter.fromJson(reader)
                17 -> isPhcVehicle = nullableBooleanAdapter.fromJson(reader)
                18 -> jobType = nullableStringAdapter.fromJson(reader)
                19 -> maskedCardNo = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for message fails at once with unexpectedNull, a
                // JsonDataException naming the property and the reader path. A missing key is
                // caught only after the loop, through missingProperty.
                20 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "message", "message", reader,
                )
                21 -> odrdTripId = nullableStringAdapter.fromJson(reader)
                // Any null result from paymentModeAdapter, whether from JSON null or produced by
                // the adapter itself, is rejected the same way.
                22 -> paymentMode = paymentModeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "paymentMode", "paymentMode", reader,
                )
                23 -> paymentType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "paymentType", "paymentType", reader,
                )
                24 -> pdtDesc = nullableStringAdapter.fromJson(reader)
                // vehicleTags is parameter 25, so it maps to bit 25 of mask0 (0x02000000). This
                // branch both stores the value and records that the key was present.
                25 -> {
                    vehicleTags = nullableMapOfStringBooleanAdapter.fromJson(reader)
                    // The and with 0xfdffffff clears only bit 25. The bit is cleared even when the
                    // value is null, so "vehicleTags": null gives a null property, not the class
                    // default.
                    mask0 = mask0 and 0xfdffffff.toInt()
                }
                26 -> pdtId = nullableStringAdapter.fromJson(reader)
                27 -> pickupAddrLat = nullableDoubleAdapter.fromJson(
                    reader,
                )
                28 -> pickupAddrLng = nullableDoubleAdapter.fromJson(
                    reader,
                )
                29 -> pickupAddrRef = nullableStringAdapter.fromJson(reader)
                30 -> pickupAddrStr = nullableStringAdapter.fromJson(reader)
                31 -> promoAmt = nullableDoubleAdapter.fromJson(reader)
                32 -> promoCode = nullableStringAdapter.fromJson(reader)
                33 -> promoDesc = nullableStringAdapter.fromJson(reader)
                34 -> refId = nullableStringAdapter.fromJson(reader)
                35 -> replacementRefId = nullableStringAdapter.fromJson(reader)
                // The primitive int adapter makes responseCode fail on null just like the String
                // checks. Absence is reported later.
                36 -> responseCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "responseCode", "responseCode", reader,
                )
                37 -> status = nullableIntAdapter.fromJson(reader)
                38 -> totalFare = nullableStringAdapter.fromJson(reader)
                39 -> trackingUrl = nullableStringAdapter.fromJson(reader)
                40 -> tripCode = nullableStringAdapter.fromJson(reader)
                41 -> tripDesc = nullableStringAdapter.fromJson(reader)
                42 -> tripReason = nullableStringAdapter.fromJson(reader)
                43 -> vehCompany = nullableStringAdapter.fromJson(reader)
                44 -> vehModel = nullableStringAdapter.fromJson(reader)
                45 -> vehModelDesc = nullableStringAdapter.fromJson(reader)
                46 -> vehNo = nullableStringAdapter.fromJson(reader)
                47 -> vehTypeId = nullableIntAdapter.fromJson(reader)
                48 -> confirmationDateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "confirmationDateTime", "confirmationDateTime", reader,
                )
                49 -> bookingDateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "bookingDateTime", "bookingDateTime", reader,
                )
                50 -> pickupPoint = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "pickupPoint", "pickupPoint", reader,
                )
                // Required flags follow the same pattern: a JSON null fails at once, and a missing
                // key fails after the loop.
                51 -> isReportDB = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isReportDB", "isReportDB", reader,
                )
                52 -> jobNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "jobNo", "jobNo", reader,
                )
                53 -> cardRegRef = nullableStringAdapter.fromJson(reader)
                54 -> isVip = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isVip", "isVip", reader,
                )
                55 -> isDriverOnApp = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isDriverOnApp", "isDriverOnApp", reader,
                )
                // confirmationTime is parameter 56, which maps to bit 56 − 32 = 24 of mask1, value
                // 0x01000000.
                56 -> {
                    confirmationTime = nullableStringAdapter.fromJson(reader)
                    // 0xfeffffff clears bit 24 and leaves every other bit of mask1 set.
                    mask1 = mask1 and 0xfeffffff.toInt()
                }
                57 -> {
                    driverPhoto = nullableStringAdapter.fromJson(reader)
                    // driverPhoto is parameter 57, which maps to bit 25 of mask1 (0x02000000),
                    // cleared by 0xfdffffff.
                    mask1 = mask1 and 0xfdffffff.toInt()
                }
                58 -> cancellationReason = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "cancellationReason", "cancellationReason", reader,
                )
                59 -> hasCancellationCharge = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "hasCancellationCharge", "hasCancellationCharge", reader,
                )
                60 -> cancelBy = nullableCancelByAdapter.fromJson(reader)
                61 -> cancelDue = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "cancelDue", "cancelDue", reader,
                )
                // An empty array is accepted and yields an empty list; only null is refused.
                62 -> additionalFees = listOfAdditionalFeeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "additionalFees", "additionalFees", reader,
                )
                // cancellationFee is a single nested object and may be null, unlike the required
                // additionalFees list.
                63 -> cancellationFee = nullableAdditionalFeeAdapter.fromJson(
                    reader,
                )
                64 -> arrivalTime = nullableStringAdapter.fromJson(reader)
                65 -> serverTime = nullableStringAdapter.fromJson(reader)
                66 -> waitingFeeBlock = nullableWaitingFeeBlockAdapter.fromJson(
                    reader,
                )
                67 -> isWaitingFeeEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isWaitingFeeEnabled", "isWaitingFeeEnabled", reader,
                )
                68 -> haveRedispatchJob = nullableBooleanAdapter.fromJson(
                    reader,
                )
                69 -> isSkipDropOff = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isSkipDropOff", "isSkipDropOff", reader,
                )
                70 -> {
                    tipFlag = nullableBooleanAdapter.fromJson(reader)
                    // tipFlag is parameter 70, which maps to bit 70 − 64 = 6 of mask2, value 0x40;
                    // the and with 0xffffffbf clears it.
                    mask2 = mask2 and 0xffffffbf.toInt()
                }
                71 -> {
                    startTime = nullableStringAdapter.fromJson(reader)
                    // startTime is parameter 71, which maps to bit 7 of mask2, value 0x80; the and
                    // with 0xffffff7f clears it.
                    mask2 = mask2 and 0xffffff7f.toInt()
                }
                -1 -> {
                    // The unmatched name is still pending after selectName, so it must be consumed
                    // before the value.
                    reader.skipName()
                    // skipValue discards the whole value, including nested objects or arrays, so
                    // the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace. The reader is then positioned after this object, as an
        // enclosing adapter expects.
        reader.endObject()

        // All defaulted parameters were present: call the primary constructor directly
        if (mask0 == 0xfdffffff.toInt() && mask1 == 0xfcffffff.toInt() && mask2 == 0xffffff3f.toInt()) {
            // The expected values are the all-ones start with exactly the tracked bits cleared:
            // bit 25 of mask0, bits 24 and 25 of mask1 (0xfcffffff) and bits 6 and 7 of mask2
            // (0xffffff3f). For example, JSON holding all five keys, even as nulls, takes this
            // plain call. If only startTime is missing, mask2 stays 0xffffffbf and the reflective
            // path runs. Named arguments are evaluated in order, so the first absent required
            // property, starting with message, is the one reported.
            return NgpBookingDetail(
                advPickupTime = advPickupTime,
                cdgProtectDesc = cdgProtectDesc,
                cdgProtectEnable = cdgProtectEnable,
                destAddrLat = destAddrLat,
                destAddrLng = destAddrLng,
                destAddrRef = destAddrRef,
                destAddrStr = destAddrStr,
                driverMobile = driverMobile,
                driverName = driverName,
                driverNote = driverNote,
                fareLower = fareLower,
                fareUpper = fareUpper,
                fareType = fareType,
                intermediateAddrLat = intermediateAddrLat,
                intermediateAddrLng = intermediateAddrLng,
                intermediateAddrRef = intermediateAddrRef,
                intermediateAddrStr = intermediateAddrStr,
                isPhcVehicle = isPhcVehicle,
                jobType = jobType,
                maskedCardNo = maskedCardNo,
                message = message ?: throw Util.missingProperty(
                    "message", "message", reader,
                ),
                odrdTripId = odrdTripId,
                paymentMode = paymentMode
                    ?: throw Util.missingProperty(
                        "paymentMode", "paymentMode",
                        reader,
                    ),
                paymentType = paymentType ?: throw Util.missingProperty(
                    "paymentType", "paymentType", reader,
                ),
                pdtDesc = pdtDesc,
                vehicleTags = vehicleTags,
                pdtId = pdtId,
                pickupAddrLat = pickupAddrLat,
                pickupAddrLng = pickupAddrLng,
                pickupAddrRef = pickupAddrRef,
                pickupAddrStr = pickupAddrStr,
                promoAmt = promoAmt,
                promoCode = promoCode,
                promoDesc = promoDesc,
                refId = refId,
                replacementRefId = replacementRefId,
                responseCode = responseCode
                    ?: throw Util.missingProperty(
                        "responseCode",
                        "responseCode",
                        reader,
                    ),
                status = status,
                totalFare = totalFare,
                trackingUrl = trackingUrl,
                tripCode = tripCode,
                tripDesc = tripDesc,
                tripReason = tripReason,
                vehCompany = vehCompany,
                vehModel = vehModel,
                vehModelDesc = vehModelDesc,
                vehNo = vehNo,
                vehTypeId = vehTypeId,
                confirmationDateTime = confirmationDateTime ?: throw Util.missingProperty(
                    "confirmationDateTime",
                    "confirmationDateTime",
                    reader,
                ),
                bookingDateTime = bookingDateTime ?: throw Util.missingProperty(
                    "bookingDateTime",
                    "bookingDateTime",
                    reader,
                ),
                pickupPoint = pickupPoint ?: throw Util.missingProperty(
                    "pickupPoint",
                    "pickupPoint",
                    reader,
                ),
                isReportDB = isReportDB ?: throw Util.missingProperty(
                    "isReportDB", "isReportDB",
                    reader,
                ),
                jobNo = jobNo ?: throw Util.missingProperty(
                    "jobNo", "jobNo", reader,
                ),
                cardRegRef = cardRegRef,
                isVip = isVip ?: throw Util.missingProperty(
                    "isVip", "isVip", reader,
                ),
                isDriverOnApp = isDriverOnApp ?: throw Util.missingProperty(
                    "isDriverOnApp",
                    "isDriverOnApp",
                    reader,
                ),
                confirmationTime = confirmationTime,
                driverPhoto = driverPhoto,
                cancellationReason = cancellationReason ?: throw Util.missingProperty(
                    "cancellationReason",
                    "cancellationReason",
                    reader,
                ),
                hasCancellationCharge = hasCancellationCharge ?: throw Util.missingProperty(
                    "hasCancellationCharge", "hasCancellationCharge",
                    reader,
                ),
                cancelBy = cancelBy,
                cancelDue = cancelDue ?: throw Util.missingProperty(
                    "cancelDue", "cancelDue",
                    reader,
                ),
                additionalFees = additionalFees
                    ?: throw Util.missingProperty(
                        "additionalFees", "additionalFees",
                        reader,
                    ),
                cancellationFee = cancellationFee,
                arrivalTime = arrivalTime,
                serverTime = serverTime,
                waitingFeeBlock = waitingFeeBlock,
                isWaitingFeeEnabled = isWaitingFeeEnabled ?: throw Util.missingProperty(
                    "isWaitingFeeEnabled",
                    "isWaitingFeeEnabled",
                    reader,
                ),
                haveRedispatchJob = haveRedispatchJob,
                isSkipDropOff = isSkipDropOff ?: throw Util.missingProperty(
                    "isSkipDropOff", "isSkipDropOff",
                    reader,
                ),
                tipFlag = tipFlag,
                startTime = startTime,
            )
        }

        // Some defaulted parameters are missing: use the synthetic constructor with the masks
        val localConstructor: Constructor<NgpBookingDetail> = this.constructorRef
            ?: NgpBookingDetail::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                String::class.java,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                PaymentMode::class.java,
                String::class.java,
                String::class.java,
                Map::class.java,
                String::class.java,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                String::class.java,
                String::class.java,
                Double::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                CancelBy::class.java,
                Boolean::class.javaPrimitiveType,
                List::class.java,
                AdditionalFee::class.java,
                String::class.java,
                String::class.java,
                WaitingFeeBlock::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaObjectType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }

        // The reflective constructor is found by its exact parameter list: the 72 property types
        // in declaration order, primitives for non-null Int and Boolean and boxed types for
        // nullable ones, then three int masks and the marker class. These arguments follow the
        // same order. A set mask bit makes the constructor use that parameter's default instead of
        // the value passed. The trailing null fills the marker slot. Required values are checked
        // here too, and an exception from the class's initializer arrives wrapped in
        // InvocationTargetException.
        return localConstructor.newInstance(
            advPickupTime,
            cdgProtectDesc,
            cdgProtectEnable,
            destAddrLat,
            destAddrLng,
            destAddrRef,
            destAddrStr,
            driverMobile,
            driverName,
            driverNote,
            fareLower,
            fareUpper,
            fareType,
            intermediateAddrLat,
            intermediateAddrLng,
            intermediateAddrRef,
            intermediateAddrStr,
            isPhcVehicle,
            jobType,
            maskedCardNo,
            message ?: throw Util.missingProperty("message", "message", reader),
            odrdTripId,
            paymentMode ?: throw Util.missingProperty("paymentMode", "paymentMode", reader),
            paymentType ?: throw Util.missingProperty("paymentType", "paymentType", reader),
            pdtDesc,
            vehicleTags,
            pdtId,
            pickupAddrLat,
            pickupAddrLng,
            pickupAddrRef,
            pickupAddrStr,
            promoAmt,
            promoCode,
            promoDesc,
            refId,
            replacementRefId,
            responseCode ?: throw Util.missingProperty("responseCode", "responseCode", reader),
            status,
            totalFare,
            trackingUrl,
            tripCode,
            tripDesc,
            tripReason,
            vehCompany,
            vehModel,
            vehModelDesc,
            vehNo,
            vehTypeId,
            confirmationDateTime ?: throw Util.missingProperty(
                "confirmationDateTime",
                "confirmationDateTime",
                reader,
            ),
            bookingDateTime ?: throw Util.missingProperty("bookingDateTime", "bookingDateTime", reader),
            pickupPoint ?: throw Util.missingProperty("pickupPoint", "pickupPoint", reader),
            isReportDB ?: throw Util.missingProperty("isReportDB", "isReportDB", reader),
            jobNo ?: throw Util.missingProperty("jobNo", "jobNo", reader),
            cardRegRef,
            isVip ?: throw Util.missingProperty("isVip", "isVip", reader),
            isDriverOnApp ?: throw Util.missingProperty("isDriverOnApp", "isDriverOnApp", reader),
            confirmationTime,
            driverPhoto,
            cancellationReason ?: throw Util.missingProperty(
                "cancellationReason",
                "cancellationReason",
                reader,
            ),
            hasCancellationCharge ?: throw Util.missingProperty(
                "hasCancellationCharge",
                "hasCancellationCharge",
                reader,
            ),
            cancelBy,
            cancelDue ?: throw Util.missingProperty("cancelDue", "cancelDue", reader),
            additionalFees ?: throw Util.missingProperty("additionalFees", "additionalFees", reader),
            cancellationFee,
            arrivalTime,
            serverTime,
            waitingFeeBlock,
            isWaitingFeeEnabled ?: throw Util.missingProperty(
                "isWaitingFeeEnabled",
                "isWaitingFeeEnabled",
                reader,
            ),
            haveRedispatchJob,
            isSkipDropOff ?: throw Util.missingProperty("isSkipDropOff", "isSkipDropOff", reader),
            tipFlag,
            startTime,
            mask0,
            mask1,
            mask2,
            null,
        )
    }

    /**
     * Returns a fixed label. The capacity of 38 equals its length, 21 + 16 + 1 characters, so the
     * builder never has to grow.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("NgpBookingDetail").append(')')
    }
}
