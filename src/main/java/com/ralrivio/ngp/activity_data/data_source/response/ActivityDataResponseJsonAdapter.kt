/*
 * Converts between a JSON object and ActivityDataResponse with Moshi, reading 79 known keys and
 * writing them back under the same names. fromJson matches each key against a fixed options table,
 * decodes its value with one of the delegate adapters held as fields, and clears that key's bit in
 * one of three int masks. When every key was seen it calls the primary constructor directly;
 * otherwise it looks up, caches and invokes Kotlin's defaults constructor with the masks, so
 * absent parameters take their declared defaults. toJson writes all 79 keys in the same order.
 * Each key's options index, when branch, mask bit, constructor argument and reflected parameter
 * type must stay in step.
 */
package com.ralrivio.ngp.activity_data.data_source.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Uses the Moshi instance only while the fields are initialised, to resolve every delegate adapter
 * once. After that the only state that changes is the cached constructor. Each fromJson call keeps
 * its values and masks in locals, so repeated reads and writes share nothing else.
 */
class ActivityDataResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActivityDataResponse>() {
    /**
     * The position of a name in this table is the index selectName returns and the when in
     * fromJson switches on. Key i clears bit i % 32 of mask i / 32; for example "tip" at 78 clears
     * bit 14 of mask2. Inserting a name anywhere but the end shifts every later index and bit.
     * Names are matched exactly, so the input must spell "userId" and "refID" with this casing.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("tripEstimatedFixedAmount", "transactionAmount",
            "transactionCurrency", "tripFrom", "tripCarPlateNumber", "userId",
            "pointsRedeemedAmount", "tripCarModel", "tripType", "bookingDt",
            "tripFareType", "promoCode", "tripStartTime", "pickupTime", "refID",
            "tripDestination", "tripNumber", "tripEstimatedAmountMin",
            "tripEstimatedAmountMax", "paymentMethod", "rating",
            "source", "id", "total", "currencySymbol", "orderNumber", "status", "fulfillmentTime", "orderPlaceTime",
                "storeId", "storeName", "restaurantName", "restaurantId", "dateTime", "confirmationId", "reservationId",
                "adults", "children",
            "createdAt", "updatedAt", "items",
                // bus
                "bookingId", "bookingDateTime", "serviceType", "busNumber", "pickupDateTime", "pickUpLocation",
                "pickUpLat", "pickUpLong", "dropOffDateTime", "dropOffAddress", "dropOffLat",
                "dropOffLong", "value",
                "totalPax", "totalLuggage", "shuttleType", "routeName",
                "bookingCode", "serviceDateTime", "origin", "destination",
                "noOfLuggages", "currencyCode", "amount", "vehicle", "trackingId", "numPassengers",
                "pickup", "dropoff",

                "fare", "shuttle", "payment",

                // Additional fee
                "additionalFeeId", "additionalFeeType", "additionalFeeUsedQuotaOrWaiveFull",
                "additionalFeePaymentStatus", "additionalFeeAmount", "tip")

    /**
     * This one adapter serves every nullable String key, in both directions. The third argument
     * labels the lookup in Moshi's error messages, so it need not match the many keys the adapter
     * is used for.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java, emptySet(), "tripEstimatedFixedAmount"
        )

    /**
     * Decodes tripFrom as a nested object, or gives null for JSON null.
     */
    private val nullableTripFromAdapter: JsonAdapter<TripFrom?> = moshi.adapter(
        TripFrom::class.java, emptySet(),
        "tripFrom")

    /**
     * A parameterized List<TripDestination> type makes Moshi pick a collection adapter that runs
     * each element through TripDestination's own adapter.
     */
    private val nullableListOfTripDestinationAdapter:
            JsonAdapter<List<TripDestination>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                TripDestination::class.java
            ), emptySet(), "tripDestination"
        )

    /**
     * javaObjectType asks for the boxed Integer, which accepts JSON null. It is shared by rating,
     * numPassengers and additionalFeeId.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType, emptySet(),
            "rating")

    /**
     * Boxed Double, shared by total and additionalFeeAmount, so either may be null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(
            Double::class.javaObjectType, emptySet(), "total",

            )
    /**
     * Same list construction as the trip destinations, with Items as the element type.
     */
    private val nullableListOfItemsAdapter:
            JsonAdapter<List<Items>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Items::class.java
            ), emptySet(), "items"
        )


    /**
     * Int::class.java is the primitive int type. It is used for totalPax, totalLuggage and
     * noOfLuggages, which fromJson treats as non-null.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java, emptySet(), "asTotalPax")
    /**
     * Shared by bookingCode, serviceDateTime, currencyCode and amount. fromJson turns a null
     * result from it into an exception.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java, emptySet(), "bookingCode")
    /**
     * Used for both origin and destination. fromJson rejects a null result for either one.
     */
    private val tripLocationAdapter: JsonAdapter<TripLocation> =
        moshi.adapter(
            TripLocation::class.java, emptySet(), "origin")
    /**
     * vehicle is required when present: a null result makes fromJson throw.
     */
    private val tripVehicleAdapter: JsonAdapter<TripVehicle> =
        moshi.adapter(
            TripVehicle::class.java, emptySet(), "vehicle")
    /**
     * Shared by pickup and dropoff, both of which accept JSON null.
     */
    private val nullableStationAdapter: JsonAdapter<Station?> =
        moshi.adapter(
            Station::class.java,
            emptySet(),
            "avPickup")
    /**
     * fare, shuttle and payment each get their own nullable adapter; for each of them a JSON null
     * gives null, not an error.
     */
    private val nullableFareAmountAdapter: JsonAdapter<FareAmount?> =
        moshi.adapter(
            FareAmount::class.java,
            emptySet(),
            "fare")
    private val nullableShuttleAdapter: JsonAdapter<Shuttle?> =
        moshi.adapter(
            Shuttle::class.java,
            emptySet(),
            "shuttle")
    private val nullablePaymentAdapter: JsonAdapter<Payment?> =
        moshi.adapter(
            Payment::class.java,
            emptySet(),
            "payment")
    /**
     * Boxed Boolean, so additionalFeeUsedQuotaOrWaiveFull can be true, false or null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "additionalFeeUsedQuotaOrWaiveFull")

    @Volatile
    private var constructorRef: Constructor<ActivityDataResponse>? = null


    /**
     * Reads one JSON object in a single pass. Keys may arrive in any order. A repeated key
     * overwrites the earlier value and leaves its bit cleared. Keys outside the table are skipped.
     * Ten keys (totalPax, totalLuggage, bookingCode, serviceDateTime, origin, destination,
     * noOfLuggages, currencyCode, amount, vehicle) throw when present with a null value; when
     * absent, their constructor defaults apply like any other parameter's.
     */
    override fun fromJson(reader: JsonReader): ActivityDataResponse {
        // Locals are declared in constructor parameter order, which is also the options order.
        // Both constructor calls below pass them in this order, and the mask bits count along it.
        var tripEstimatedFixedAmount: String? = null
        var transactionAmount: String? = null
        var transactionCurrency: String? = null
        var tripFrom: TripFrom? = null
        var tripCarPlateNumber: String? = null
        // Local names follow the constructor parameters, not the JSON keys: userID is read from
        // "userId" and refId from "refID".
        var userID: String? = null
        var pointsRedeemedAmount: String? = null
        var tripCarModel: String? = null
        var tripType: String? = null
        var bookingDt: String? = null
        var tripFareType: String? = null
        var promoCode: String? = null
        var tripStartTime: String? = null
        var pickupTime: String? = null
        var refId: String? = null
        var tripDestination: List<TripDestination>? = null
        var tripNumber: String? = null
        var tripEstimatedAmountMin: String? = null
        var tripEstimatedAmountMax: String? = null
        var paymentMethod: String? = null
        var rating: Int? = null

        var source: String? = null
        var id: String? = null
        var total: Double? = null
        var currencySymbol: String? = null
        var orderNumber: String? = null
        var status: String? = null
        var fulfillmentTime: String? = null
        var orderPlaceTime: String? = null
        var storeId: String? = null
        var storeName: String? = null
        var restaurantName: String? = null
        var restaurantId: String? = null
        var dateTime: String? = null
        var confirmationId: String? = null
        var reservationId: String? = null
        var adults: String? = null
        var children: String? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var items: List<Items>? = null
        // The bus locals read keys without that prefix: busBookingId from "bookingId",
        // busPickupLocation from "pickUpLocation", busTotalPrice from "value", and so on.
        var busBookingId: String? = null
        var busBookingDateTime: String? = null
        var busServiceType: String? = null
        var busNumber: String? = null
        var busPickupDateTime: String? = null
        var busPickupLocation: String? = null
        var busPickupLat: String? = null
        var busPickupLong: String? = null
        var busDropOffDateTime: String? = null
        var busDropOffAddress: String? = null
        var busDropOffLat: String? = null
        var busDropOffLong: String? = null
        var busTotalPrice: String? = null
        // Primitive, like its constructor parameter, so it cannot hold null. The branch that fills
        // it throws on a null read instead of storing one.
        var totalPax: Int = 0
        var totalLuggage: Int = 0
        var shuttleType: String? = null
        var routeName: String? = null
        var bookingCode: String? = null
        var serviceDateTime: String? = null
        // Declared nullable, but on the direct-constructor path these are cast to non-null. The
        // casts hold because their branches throw rather than store null.
        var origin: TripLocation? = null
        var destination: TripLocation? = null
        var noOfLuggages: Int = 0
        var currencyCode: String? = null
        var amount: String? = null
        var vehicle: TripVehicle? = null
        var trackingId: String? = null
        var numPassengers: Int? = null
        var pickup: Station? = null
        var dropoff: Station? = null
        var fare: FareAmount? = null
        var shuttle: Shuttle? = null
        var payment: Payment? = null
        var additionalFeeId: Int? = null
        var additionalFeeType: String? = null
        var additionalFeeUsedQuotaOrWaiveFull: Boolean?=null
        var additionalFeePaymentStatus: String? = null
        var additionalFeeAmount: Double? = null

        var tip: String? = null

        // One bit per constructor parameter; a cleared bit means the value was read,
        // a set bit lets the constructor use its default value.
        var mask0 = -1
        // mask1 covers keys 32 to 63, one bit each.
        var mask1 = -1
        // mask2 covers keys 64 to 78, so only its low 15 bits are ever cleared.
        var mask2 = -1

        // beginObject fails when the next token is not an object start, such as a JSON array or a
        // bare null.
        reader.beginObject()

        // Each pass consumes one name and its value. Every branch must read exactly one value, or
        // the reader falls out of step with the names.
        while (reader.hasNext()) {
            // selectName compares the next name with the options table and returns its index. It
            // returns -1 when nothing matches and leaves the name unread in that case.
            when (reader.selectName(options)) {
                // Clearing bit 0: (1 shl 0).inv() is all ones except bit 0, so mask0 goes from -1
                // to -2. Every branch repeats this with its own bit, after the value has been
                // read.
                0 -> {
                    tripEstimatedFixedAmount = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    transactionAmount = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    transactionCurrency = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    tripFrom = nullableTripFromAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    tripCarPlateNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    userID = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    pointsRedeemedAmount = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    tripCarModel = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    tripType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    bookingDt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    tripFareType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    promoCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    tripStartTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    pickupTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    refId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    tripDestination = nullableListOfTripDestinationAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    tripNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }
                17 -> {
                    tripEstimatedAmountMin = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 17).inv()
                }
                18 -> {
                    tripEstimatedAmountMax = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 18).inv()
                }
                19 -> {
                    paymentMethod = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 19).inv()
                }
                20 -> {
                    rating = nullableIntAdapter.fromJson(reader)
                    // A JSON null is kept as null and still clears bit 20, so the constructor
                    // receives an explicit null rather than its default. Only a missing key leaves
                    // the bit set.
                    mask0 = mask0 and (1 shl 20).inv()
                }
                21 -> {
                    source = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 21).inv()
                }
                22 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 22).inv()
                }
                23 -> {
                    total = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 23).inv()
                }
                24 -> {
                    currencySymbol = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 24).inv()
                }
                25 -> {
                    orderNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 25).inv()
                }
                26 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 26).inv()
                }
                27 -> {
                    fulfillmentTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 27).inv()
                }
                28 -> {
                    orderPlaceTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 28).inv()
                }
                29 -> {
                    storeId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 29).inv()
                }
                30 -> {
                    storeName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 30).inv()
                }
                31 -> {
                    restaurantName = nullableStringAdapter.fromJson(reader)
                    // Bit 31 is the sign bit. Clearing it alone on -1 gives Int.MAX_VALUE, and
                    // once all 32 bits are cleared mask0 reaches 0.
                    mask0 = mask0 and (1 shl 31).inv()
                }
                32 -> {
                    restaurantId = nullableStringAdapter.fromJson(reader)
                    // Index 32 moves on to mask1 at bit 0; from here key i clears bit i - 32.
                    mask1 = mask1 and (1 shl 0).inv()
                }
                33 -> {
                    dateTime = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 1).inv()
                }
                34 -> {
                    confirmationId = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 2).inv()
                }
                35 -> {
                    reservationId = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 3).inv()
                }
                36 -> {
                    adults = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 4).inv()
                }
                37 -> {
                    children = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 5).inv()
                }
                38 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 6).inv()
                }
                39 -> {
                    updatedAt = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 7).inv()
                }
                40 -> {
                    items = nullableListOfItemsAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 8).inv()
                }
                // bus
                41 -> {
                    // Index 41, the first bus key, clears mask1 bit 9.
                    busBookingId = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 9).inv()
                }
                42 -> {
                    busBookingDateTime = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 10).inv()
                }
                43 -> {
                    busServiceType = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 11).inv()
                }
                44 -> {
                    busNumber = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 12).inv()
                }
                45 -> {
                    busPickupDateTime = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 13).inv()
                }
                46 -> {
                    busPickupLocation = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 14).inv()
                }
                47 -> {
                    busPickupLat = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 15).inv()
                }
                48 -> {
                    busPickupLong = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 16).inv()
                }
                49 -> {
                    busDropOffDateTime = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 17).inv()
                }
                50 -> {
                    busDropOffAddress = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 18).inv()
                }
                51 -> {
                    busDropOffLat = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 19).inv()
                }
                52 -> {
                    busDropOffLong = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 20).inv()
                }
                53 -> {
                    busTotalPrice = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 21).inv()
                }
                54 -> {
                    // On a null read the thrown JsonDataException names the property asTotalPax,
                    // the JSON key totalPax and the reader's path. The mask line is never reached,
                    // but the exception ends the whole read anyway.
                    totalPax = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "asTotalPax",
                            "totalPax", reader
                        )
                    // Bit 22 is cleared only after a non-null value was stored.
                    mask1 = mask1 and (1 shl 22).inv()
                }
                55 -> {
                    totalLuggage = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "asTotalLuggage",
                            "totalLuggage", reader
                        )
                    mask1 = mask1 and (1 shl 23).inv()
                }
                56 -> {
                    shuttleType = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 24).inv()
                }
                57 -> {
                    routeName = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 25).inv()
                }
                58 -> {
                    // A null result from stringAdapter is turned into an error. A missing key
                    // instead leaves bit 26 set, so the defaults constructor supplies bookingCode.
                    bookingCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "bookingCode",
                            "bookingCode",
                            reader
                        )
                    mask1 = mask1 and (1 shl 26).inv()
                }
                59 -> {
                    serviceDateTime = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "serviceDateTime",
                            "serviceDateTime",
                            reader
                        )
                    mask1 = mask1 and (1 shl 27).inv()
                }
                60 -> {
                    // origin and destination share tripLocationAdapter and throw on null in the
                    // same way.
                    origin = tripLocationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("origin", "origin", reader)
                    mask1 = mask1 and (1 shl 28).inv()
                }
                61 -> {
                    destination = tripLocationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "destination",
                            "destination",
                            reader
                        )
                    mask1 = mask1 and (1 shl 29).inv()
                }
                62 -> {
                    noOfLuggages = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "noOfLuggages",
                            "noOfLuggages", reader
                        )
                    mask1 = mask1 and (1 shl 30).inv()
                }
                63 -> {
                    currencyCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "currencyCode",
                            "currencyCode", reader
                        )
                    mask1 = mask1 and (1 shl 31).inv()
                }
                64 -> {
                    amount = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "amount",
                            "amount", reader
                        )
                    // Index 64 moves on to mask2 at bit 0.
                    mask2 = mask2 and (1 shl 0).inv()
                }
                65 -> {
                    vehicle = tripVehicleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "vehicle",
                            "vehicle", reader
                        )
                    mask2 = mask2 and (1 shl 1).inv()
                }
                66 -> {
                    trackingId = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and (1 shl 2).inv()
                }
                67 -> {
                    // Read through the boxed adapter, so unlike totalPax a null numPassengers is
                    // accepted.
                    numPassengers = nullableIntAdapter.fromJson(reader)
                    mask2 = mask2 and (1 shl 3).inv()
                }
                68 -> {
                    // pickup and dropoff share the nullable Station adapter and accept JSON null.
                    pickup = nullableStationAdapter.fromJson(reader)
                    mask2 = mask2 and (1 shl 4).inv()
                }
                69 -> {
                    dropoff = nullableStationAdapter.fromJson(reader)
                    mask2 = mask2 and (1 shl 5).inv()
                }

                70 -> {
                    fare = nullableFareAmountAdapter.fromJson(reader)
                    mask2 = mask2 and (1 shl 6).inv()
                }
                71 -> {
                    shuttle = nullableShuttleAdapter.fromJson(reader)
                    mask2 = mask2 and (1 shl 7).inv()
                }
                72 -> {
                    payment = nullablePaymentAdapter.fromJson(reader)
                    mask2 = mask2 and (1 shl 8).inv()
                }

                73 -> {
                    // The additional fee keys all use nullable adapters, so none of them can throw
                    // for null.
                    additionalFeeId = nullableIntAdapter.fromJson(reader)
                    mask2 = mask2 and (1 shl 9).inv()
                }
                74 -> {
                    additionalFeeType = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and (1 shl 10).inv()
                }
                75 -> {
                    additionalFeeUsedQuotaOrWaiveFull = nullableBooleanAdapter.fromJson(reader)
                    mask2 = mask2 and (1 shl 11).inv()
                }
                76 -> {
                    additionalFeePaymentStatus = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and (1 shl 12).inv()
                }
                77 -> {
                    additionalFeeAmount = nullableDoubleAdapter.fromJson(reader)
                    mask2 = mask2 and (1 shl 13).inv()
                }


                78 -> {
                    tip = nullableStringAdapter.fromJson(reader)
                    // tip is index 78, the last option, and clears bit 14. mask2 bits 15 to 31 are
                    // never cleared by any branch.
                    mask2 = mask2 and (1 shl 14).inv()
                }



                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested object or array, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace; the loop above ends only when hasNext reports no
        // more names.
        reader.endObject()
        // Full-read values: mask0 and mask1 reach 0 once all 32 of their bits are cleared. mask2
        // keeps bits 15 to 31 set, which as an Int is 0xFFFF8000, or -32768. Any missing key fails
        // this test. For example, an object lacking only "tip" leaves mask2 at -32768 + 16384 =
        // -16384. An 80th parameter would move the full value to -65536.
        if (mask0 == 0 && mask1 == 0 && mask2 == -32768) {
            // Every parameter was read, so the primary constructor can be used.
            return ActivityDataResponse(
                tripEstimatedFixedAmount,transactionAmount,transactionCurrency,
                tripFrom,tripCarPlateNumber,userID,pointsRedeemedAmount,
                tripCarModel, tripType, bookingDt, tripFareType, promoCode, tripStartTime, pickupTime,
                refId, tripDestination, tripNumber, tripEstimatedAmountMin, tripEstimatedAmountMax,
                paymentMethod,
                rating,
                source, id, total, currencySymbol,
                orderNumber, status, fulfillmentTime, orderPlaceTime, storeId, storeName, restaurantName,
                restaurantId, dateTime, confirmationId, reservationId, adults, children,
            createdAt, updatedAt, items,
            busBookingId, busBookingDateTime, busServiceType, busNumber, busPickupDateTime,
            busPickupLocation, busPickupLat, busPickupLong, busDropOffDateTime, busDropOffAddress,
            busDropOffLat, busDropOffLong, busTotalPrice,
            totalPax, totalLuggage, shuttleType,
            routeName, bookingCode as String, serviceDateTime as String, origin as TripLocation,
                destination as TripLocation,
                    noOfLuggages, currencyCode as String, amount as String, vehicle as TripVehicle,
                trackingId, numPassengers,
                pickup, dropoff,
                fare, shuttle, payment,
                additionalFeeId, additionalFeeType, additionalFeeUsedQuotaOrWaiveFull,
                additionalFeePaymentStatus, additionalFeeAmount, tip
            )
        }
        // Some parameters are missing: use the synthetic defaults constructor with the masks.
        val localConstructor: Constructor<ActivityDataResponse> = this.constructorRef
            ?: ActivityDataResponse::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java,
                TripFrom::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                List::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaObjectType,
                String::class.java, String::class.java,
                Double::class.javaObjectType,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                List::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                String::class.java, String::class.java, String::class.java, String::class.java,
                TripLocation::class.java, TripLocation::class.java,
                Int::class.javaPrimitiveType,
                String::class.java, String::class.java,
                TripVehicle::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Station::class.java, Station::class.java,
                FareAmount::class.java,
                Shuttle::class.java,
                Payment::class.java,
                Int::class.javaObjectType,
                String::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                Double::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Passes the 79 values, then the three masks, then null for the DefaultConstructorMarker
        // slot. Kotlin's defaults constructor replaces every argument whose bit is set with its
        // declared default. With an empty object all masks stay -1 and every parameter takes its
        // default. The type list above must match the declaration: primitive int for totalPax,
        // totalLuggage and noOfLuggages, and boxed types for nullable Int, Double and Boolean.
        // Otherwise getDeclaredConstructor throws NoSuchMethodException.
        return localConstructor.newInstance(
            tripEstimatedFixedAmount,transactionAmount,transactionCurrency,
            tripFrom,tripCarPlateNumber,userID,pointsRedeemedAmount,
            tripCarModel, tripType, bookingDt, tripFareType, promoCode, tripStartTime, pickupTime,
            refId, tripDestination, tripNumber, tripEstimatedAmountMin, tripEstimatedAmountMax,
            paymentMethod,
            rating,
            source, id, total, currencySymbol,
            orderNumber, status, fulfillmentTime, orderPlaceTime, storeId, storeName, restaurantName,
            restaurantId, dateTime, confirmationId, reservationId, adults, children,
            createdAt, updatedAt, items,
            busBookingId, busBookingDateTime, busServiceType, busNumber, busPickupDateTime,
            busPickupLocation, busPickupLat, busPickupLong, busDropOffDateTime, busDropOffAddress,
            busDropOffLat, busDropOffLong, busTotalPrice,
            totalPax, totalLuggage, shuttleType,
            routeName, bookingCode, serviceDateTime, origin, destination,
            noOfLuggages, currencyCode, amount, vehicle, trackingId, numPassengers,
            pickup, dropoff,
            fare, shuttle, payment,
            additionalFeeId, additionalFeeType, additionalFeeUsedQuotaOrWaiveFull,
            additionalFeePaymentStatus, additionalFeeAmount, tip,
            mask0, mask1, mask2,
            null
        )
    }

    /**
     * Writes value_ as one JSON object with all 79 keys in options order. Null properties become
     * JSON null rather than being left out. The key strings are the ones fromJson matches, so
     * reading this output back clears every mask bit and takes the direct constructor path.
     */
    override fun toJson(writer: JsonWriter, value_: ActivityDataResponse?) {
        // A null value is rejected outright. A null-tolerant adapter comes from nullSafe(), which
        // writes JSON null without calling this method.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tripEstimatedFixedAmount")
        nullableStringAdapter.toJson(writer, value_.tripEstimatedFixedAmount)
        writer.name("transactionAmount")
        nullableStringAdapter.toJson(writer, value_.transactionAmount)
        writer.name("transactionCurrency")
        nullableStringAdapter.toJson(writer, value_.transactionCurrency)
        writer.name("tripFrom")
        nullableTripFromAdapter.toJson(writer, value_.tripFrom)
        writer.name("tripCarPlateNumber")
        nullableStringAdapter.toJson(writer, value_.tripCarPlateNumber)
        writer.name("userId")
        // The userID property goes out under "userId", the key fromJson reads at index 5.
        nullableStringAdapter.toJson(writer, value_.userID)
        writer.name("pointsRedeemedAmount")
        nullableStringAdapter.toJson(writer, value_.pointsRedeemedAmount)
        writer.name("tripCarModel")
        nullableStringAdapter.toJson(writer, value_.tripCarModel)

        writer.name("tripType")
        nullableStringAdapter.toJson(writer, value_.tripType)
        writer.name("bookingDt")
        nullableStringAdapter.toJson(writer, value_.bookingDt)
        writer.name("tripFareType")
        nullableStringAdapter.toJson(writer, value_.tripFareType)
        writer.name("promoCode")
        nullableStringAdapter.toJson(writer, value_.promoCode)
        writer.name("tripStartTime")
        nullableStringAdapter.toJson(writer, value_.tripStartTime)
        writer.name("pickupTime")
        nullableStringAdapter.toJson(writer, value_.pickupTime)
        writer.name("refID")
        nullableStringAdapter.toJson(writer, value_.refID)
        writer.name("tripDestination")
        nullableListOfTripDestinationAdapter.toJson(writer, value_.tripDestination)
        writer.name("tripNumber")
        nullableStringAdapter.toJson(writer, value_.tripNumber)
        writer.name("tripEstimatedAmountMin")
        nullableStringAdapter.toJson(writer, value_.tripEstimatedAmountMin)
        writer.name("tripEstimatedAmountMax")
        nullableStringAdapter.toJson(writer, value_.tripEstimatedAmountMax)
        writer.name("paymentMethod")
        nullableStringAdapter.toJson(writer, value_.paymentMethod)
        writer.name("rating")
        // rating uses the boxed Int adapter, so a null rating is written as JSON null.
        nullableIntAdapter.toJson(writer, value_.rating)

        writer.name("source")
        nullableStringAdapter.toJson(writer, value_.source)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("total")
        nullableDoubleAdapter.toJson(writer, value_.total)
        writer.name("currencySymbol")
        nullableStringAdapter.toJson(writer, value_.currencySymbol)

        writer.name("orderNumber")
        nullableStringAdapter.toJson(writer, value_.orderNumber)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("fulfillmentTime")
        nullableStringAdapter.toJson(writer, value_.fulfillmentTime)
        writer.name("orderPlaceTime")
        nullableStringAdapter.toJson(writer, value_.orderPlaceTime)
        writer.name("storeId")
        nullableStringAdapter.toJson(writer, value_.storeId)
        writer.name("storeName")
        nullableStringAdapter.toJson(writer, value_.storeName)
        writer.name("restaurantName")
        nullableStringAdapter.toJson(writer, value_.restaurantName)
        writer.name("restaurantId")
        nullableStringAdapter.toJson(writer, value_.restaurantId)
        writer.name("dateTime")
        nullableStringAdapter.toJson(writer, value_.dateTime)
        writer.name("confirmationId")
        nullableStringAdapter.toJson(writer, value_.confirmationId)
        writer.name("reservationId")
        nullableStringAdapter.toJson(writer, value_.reservationId)
        writer.name("adults")
        nullableStringAdapter.toJson(writer, value_.adults)
        writer.name("children")
        nullableStringAdapter.toJson(writer, value_.children)
        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, value_.createdAt)
        writer.name("updatedAt")
        nullableStringAdapter.toJson(writer, value_.updatedAt)
        writer.name("items")
        nullableListOfItemsAdapter.toJson(writer, value_.items)

        // bus
        writer.name("bookingId")
        // Bus properties go out under the keys without that prefix that fromJson reads, for
        // example busBookingId as "bookingId".
        nullableStringAdapter.toJson(writer, value_.busBookingId)
        writer.name("bookingDateTime")
        nullableStringAdapter.toJson(writer, value_.busBookingDateTime)
        writer.name("serviceType")
        nullableStringAdapter.toJson(writer, value_.busServiceType)
        writer.name("busNumber")
        nullableStringAdapter.toJson(writer, value_.busNumber)
        writer.name("pickupDateTime")
        nullableStringAdapter.toJson(writer, value_.busPickupDateTime)
        writer.name("pickUpLocation")
        nullableStringAdapter.toJson(writer, value_.busPickupLocation)
        writer.name("pickUpLat")
        nullableStringAdapter.toJson(writer, value_.busPickupLat)
        writer.name("pickUpLong")
        nullableStringAdapter.toJson(writer, value_.busPickupLong)
        writer.name("dropOffDateTime")
        nullableStringAdapter.toJson(writer, value_.busDropOffDateTime)
        writer.name("dropOffAddress")
        nullableStringAdapter.toJson(writer, value_.busDropOffLocation)
        writer.name("dropOffLat")
        nullableStringAdapter.toJson(writer, value_.busDropOffLat)
        writer.name("dropOffLong")
        nullableStringAdapter.toJson(writer, value_.busDropOffLong)
        writer.name("value")
        // busTotalPrice is written under the key "value", index 53 in fromJson.
        nullableStringAdapter.toJson(writer, value_.busTotalPrice)

        writer.name("totalPax")
        // asTotalPax and asTotalLuggage are written under totalPax and totalLuggage through the
        // primitive int adapter.
        intAdapter.toJson(writer, value_.asTotalPax)
        writer.name("totalLuggage")
        intAdapter.toJson(writer, value_.asTotalLuggage)
        writer.name("shuttleType")
        nullableStringAdapter.toJson(writer, value_.shuttleType)
        writer.name("routeName")
        nullableStringAdapter.toJson(writer, value_.routeName)
        writer.name("bookingCode")
        // The non-null String adapter writes bookingCode, serviceDateTime, currencyCode and
        // amount.
        stringAdapter.toJson(writer, value_.bookingCode)
        writer.name("serviceDateTime")
        stringAdapter.toJson(writer, value_.serviceDateTime)
        writer.name("origin")
        // origin and destination are both written through tripLocationAdapter as nested objects.
        tripLocationAdapter.toJson(writer, value_.origin)
        writer.name("destination")
        tripLocationAdapter.toJson(writer, value_.destination)
        writer.name("noOfLuggages")
        intAdapter.toJson(writer, value_.noOfLuggages)
        writer.name("currencyCode")
        stringAdapter.toJson(writer, value_.currencyCode)
        writer.name("amount")
        stringAdapter.toJson(writer, value_.amount)
        writer.name("vehicle")
        tripVehicleAdapter.toJson(writer, value_.vehicle)
        writer.name("trackingId")
        nullableStringAdapter.toJson(writer, value_.trackingId)
        writer.name("numPassengers")
        nullableIntAdapter.toJson(writer, value_.numPassengers)
        writer.name("pickup")
        // avPickup and avDropOff go out under the keys pickup and dropoff, the same keys fromJson
        // reads at indices 68 and 69.
        nullableStationAdapter.toJson(writer, value_.avPickup)
        writer.name("dropoff")
        nullableStationAdapter.toJson(writer, value_.avDropOff)


        // fare, shuttle and payment are written as nested objects, or as JSON null.
        writer.name("fare")
        nullableFareAmountAdapter.toJson(writer, value_.fare)
        writer.name("shuttle")
        nullableShuttleAdapter.toJson(writer, value_.shuttle)
        writer.name("payment")
        nullablePaymentAdapter.toJson(writer, value_.payment)




        // The additional fee values keep their boxed adapters, so nulls are written as JSON null.
        writer.name("additionalFeeId")
        nullableIntAdapter.toJson(writer, value_.additionalFeeId)
        writer.name("additionalFeeType")
        nullableStringAdapter.toJson(writer, value_.additionalFeeType)
        writer.name("additionalFeeUsedQuotaOrWaiveFull")
        nullableBooleanAdapter.toJson(writer, value_.additionalFeeUsedQuotaOrWaiveFull)
        writer.name("additionalFeePaymentStatus")
        nullableStringAdapter.toJson(writer, value_.additionalFeePaymentStatus)
        writer.name("additionalFeeAmount")
        nullableDoubleAdapter.toJson(writer, value_.additionalFeeAmount)




        // tip is the last key, matching index 78 in the options table.
        writer.name("tip")
        nullableStringAdapter.toJson(writer, value_.tip)


        // Closes the object opened by beginObject. Each name above is followed by exactly one
        // value, which JsonWriter requires before endObject.
        writer.endObject()
    }

    /**
     * Returns a fixed label naming ActivityDataResponse; it does not depend on any instance state.
     */
    override fun toString(): String {
        return  ("GeneratedJsonAdapter(" + "ActivityDataResponse" + ")")
    }
}
