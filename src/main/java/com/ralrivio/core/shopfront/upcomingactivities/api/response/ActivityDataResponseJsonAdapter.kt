/*
 * Converts between JSON objects and ActivityDataResponse, a flat value with sixty-five properties,
 * in both directions with Moshi. The constructor looks up one delegate adapter per value type, and
 * both fromJson and toJson share them. fromJson matches each key against the options table, reads
 * the value through the matching delegate, and clears one bit per property in three Int masks. If
 * every key was seen, it calls the constructor directly. Otherwise it finds, caches and invokes a
 * reflective constructor that takes the masks, so the properties whose bits are still set get
 * their constructor defaults. toJson writes all properties back in a fixed order under the same
 * JSON keys, so one adapter's output is its own valid input.
 */
package com.ralrivio.core.shopfront.upcomingactivities.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

/**
 * The Moshi instance is only used here, to build the delegate adapters held in the fields below.
 * Each instance keeps nothing from one call to the next except the cached constructor.
 */
class ActivityDataResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ActivityDataResponse>() {
    /**
     * The position of each key in this list is the index selectName returns, and that index picks
     * the when branch and the mask bit in fromJson. Reordering or inserting a key means
     * renumbering both. Some keys differ from the property names they fill: userId fills userID,
     * refID fills refId, bookingId fills busBookingId, value fills busTotalPrice, dropOffAddress
     * fills busDropOffLocation, totalPax fills asTotalPax and totalLuggage fills asTotalLuggage.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "tripEstimatedFixedAmount",
            "transactionAmount",
            "transactionCurrency",
            "tripFrom",
            "tripCarPlateNumber",
            "userId",
            "pointsRedeemedAmount",
            "tripCarModel",
            "tripType",
            "bookingDt",
            "tripFareType",
            "promoCode",
            "tripStartTime",
            "pickupTime",
            "refID",
            "tripDestination",
            "tripNumber",
            "tripEstimatedAmountMin",
            "tripEstimatedAmountMax",
            "source",
            "id",
            "total",
            "currencySymbol",
            "orderNumber",
            "status",
            "fulfillmentTime",
            "orderPlaceTime",
            "storeId",
            "storeName",
            "restaurantName",
            "restaurantId",
            "dateTime",
            "confirmationId",
            "reservationId",
            "adults",
            "children",
            "orderNo",
            "createdAt",
            "updatedAt",
            "taxiId",
            "items",
            "bookingId",
            "bookingDateTime",
            "serviceType",
            "pickupDateTime",
            "pickUpLocation",
            "pickUpLat",
            "pickUpLong",
            "dropOffDateTime",
            "dropOffAddress",
            "dropOffLat",
            "dropOffLong",
            "value",
            "totalPax",
            "totalLuggage",
            "shuttleType",
            "routeName",
            "bookingCode",
            "serviceDateTime",
            "origin",
            "destination",
            "noOfLuggages",
            "currencyCode",
            "amount",
            "vehicle",
        )

    @Volatile
    private var constructorRef: Constructor<ActivityDataResponse>? = null

    /**
     * Shared by every nullable String property, not only the one named in its last argument. A
     * JSON null yields null here rather than an exception.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "tripEstimatedFixedAmount")
    private val nullableTripFromAdapter: JsonAdapter<TripFrom?> = moshi.adapter(TripFrom::class.java, emptySet(), "tripFrom")
    /**
     * The parameterized List<TripDestination> type makes Moshi pick an element adapter for
     * TripDestination instead of reading the array elements as untyped values.
     */
    private val nullableListOfTripDestinationAdapter: JsonAdapter<List<TripDestination>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, TripDestination::class.java),
            emptySet(),
            "tripDestination",
        )
    /**
     * javaObjectType asks for the boxed Double, so a JSON null for total is accepted as null;
     * doubleAdapter below asks for the primitive type for amount.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "total")
    /**
     * Reads the items array with an element adapter for Items, the same way as tripDestination
     * above.
     */
    private val nullableListOfItemsAdapter: JsonAdapter<List<Items>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Items::class.java),
            emptySet(),
            "items",
        )
    /**
     * Primitive Int adapter shared by asTotalPax, asTotalLuggage and noOfLuggages, whatever name
     * its last argument gives.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "asTotalPax")
    /**
     * Used for the three non-null String properties: bookingCode, serviceDateTime and
     * currencyCode. Each read through it is followed by a null check in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "bookingCode")
    /**
     * One adapter serves both origin and destination.
     */
    private val tripLocationAdapter: JsonAdapter<TripLocation> = moshi.adapter(TripLocation::class.java, emptySet(), "origin")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "amount")
    private val tripVehicleAdapter: JsonAdapter<TripVehicle> = moshi.adapter(TripVehicle::class.java, emptySet(), "vehicle")

    override fun toString(): String = "GeneratedJsonAdapter(ActivityDataResponse)"

    /**
     * Makes one pass over the object's keys in whatever order they arrive, then builds the result
     * on one of two paths, depending on whether all 65 keys were seen. Unknown keys are skipped. A
     * repeated key overwrites the earlier value and clears the same bit again. Malformed JSON, or
     * a JSON null for a non-null property, throws instead of returning.
     */
    @Suppress("MagicNumber")
    override fun fromJson(reader: JsonReader): ActivityDataResponse {
        // Every local starts empty and gets a value only if its key appears. What an absent key
        // ends up as is decided by its mask bit, not by this starting value.
        var tripEstimatedFixedAmount: String? = null
        var transactionAmount: String? = null
        var transactionCurrency: String? = null
        var tripFrom: TripFrom? = null
        var tripCarPlateNumber: String? = null
        var userId: String? = null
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
        var orderNo: String? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var taxiId: String? = null
        var items: List<Items>? = null
        var busBookingId: String? = null
        var busBookingDateTime: String? = null
        var busServiceType: String? = null
        var busPickupDateTime: String? = null
        var busPickupLocation: String? = null
        var busPickupLat: String? = null
        var busPickupLong: String? = null
        var busDropOffDateTime: String? = null
        var busDropOffLocation: String? = null
        var busDropOffLat: String? = null
        var busDropOffLong: String? = null
        var busTotalPrice: String? = null
        // Primitive-typed properties start at 0 or 0.0 rather than null, because the reflective
        // newInstance call cannot pass null into a primitive int or double parameter. When the key
        // is absent, the bit stays set and the constructor ignores this 0 in favour of its own
        // default.
        var asTotalPax: Int? = 0
        var asTotalLuggage: Int? = 0
        var shuttleType: String? = null
        var routeName: String? = null
        var bookingCode: String? = null
        var serviceDateTime: String? = null
        var origin: TripLocation? = null
        var destination: TripLocation? = null
        // Same reason as asTotalPax: noOfLuggages is a primitive constructor parameter, so it
        // needs a non-null placeholder.
        var noOfLuggages: Int? = 0
        var currencyCode: String? = null
        // Placeholder for the primitive double amount. It is replaced if the key is read and
        // ignored by the constructor if it is not.
        var amount: Double? = 0.0
        var vehicle: TripVehicle? = null
        // A cleared bit marks a property read from JSON; set bits fall back to the constructor default.
        var mask0 = -1
        // mask1 covers key indices 32 to 63: index 32 + n clears bit n. For example, totalPax is
        // index 53, so it clears bit 21, 0x200000.
        var mask1 = -1
        // mask2 uses only bit 0, for index 64 (vehicle). Its other 31 bits stay set throughout.
        var mask2 = -1

        // The input must be a JSON object; any other token makes beginObject throw before any key
        // is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName compares the next key against the prepared options, so a key must equal
            // an entry exactly, including letter case, to be matched.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and the whole value are consumed, including any nested object
                    // or array, so the loop resumes at the next key.
                    reader.skipValue()
                }
                // Indices 0 to 31 clear bit n of mask0; for index 0, 0x01.inv() is every bit
                // except bit 0.
                0 -> {
                    // A key that is present with a JSON null stores null and still clears the bit.
                    // The property then ends up null even if the constructor's default for it is
                    // something else.
                    tripEstimatedFixedAmount = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x01.inv()
                }
                1 -> {
                    transactionAmount = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x02.inv()
                }
                2 -> {
                    transactionCurrency = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x04.inv()
                }
                3 -> {
                    // Reads a nested TripFrom object, or null, through its own adapter.
                    tripFrom = nullableTripFromAdapter.fromJson(reader)
                    mask0 = mask0 and 0x08.inv()
                }
                4 -> {
                    tripCarPlateNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    pointsRedeemedAmount = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    tripCarModel = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    tripType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    bookingDt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    tripFareType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    promoCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    tripStartTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    pickupTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    refId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    // Reads the whole array in one call, leaving the reader positioned at the next
                    // key.
                    tripDestination = nullableListOfTripDestinationAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    tripNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    tripEstimatedAmountMin = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    tripEstimatedAmountMax = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000.inv()
                }
                19 -> {
                    source = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80000.inv()
                }
                20 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100000.inv()
                }
                21 -> {
                    // The value must be a JSON number (or null) for the Double adapter; a string
                    // such as "12.5" in quotes is not converted here.
                    total = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200000.inv()
                }
                22 -> {
                    currencySymbol = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400000.inv()
                }
                23 -> {
                    orderNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800000.inv()
                }
                24 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000000.inv()
                }
                25 -> {
                    fulfillmentTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000000.inv()
                }
                26 -> {
                    orderPlaceTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000000.inv()
                }
                27 -> {
                    storeId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000000.inv()
                }
                28 -> {
                    storeName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000000.inv()
                }
                29 -> {
                    restaurantName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000000.inv()
                }
                30 -> {
                    restaurantId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000000.inv()
                }
                // Index 31 is the top bit of mask0.
                31 -> {
                    dateTime = nullableStringAdapter.fromJson(reader)
                    // 0x7fffffff is every bit except bit 31, which is the same as
                    // 0x80000000.inv(); that form is not used because 0x80000000 is too large for
                    // an Int literal in Kotlin. Once all 32 keys in this range are read, mask0 is
                    // exactly 0.
                    mask0 = mask0 and 0x7fffffff
                }
                // Index 32 starts mask1 over at bit 0.
                32 -> {
                    confirmationId = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x01.inv()
                }
                33 -> {
                    reservationId = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x02.inv()
                }
                34 -> {
                    adults = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x04.inv()
                }
                35 -> {
                    children = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x08.inv()
                }
                36 -> {
                    orderNo = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x10.inv()
                }
                37 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x20.inv()
                }
                38 -> {
                    updatedAt = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x40.inv()
                }
                39 -> {
                    taxiId = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x80.inv()
                }
                40 -> {
                    items = nullableListOfItemsAdapter.fromJson(reader)
                    mask1 = mask1 and 0x100.inv()
                }
                // The JSON key here is bookingId; it fills busBookingId, and toJson writes it back
                // under the same key.
                41 -> {
                    busBookingId = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x200.inv()
                }
                42 -> {
                    busBookingDateTime = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x400.inv()
                }
                43 -> {
                    busServiceType = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x800.inv()
                }
                44 -> {
                    busPickupDateTime = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x1000.inv()
                }
                45 -> {
                    busPickupLocation = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x2000.inv()
                }
                46 -> {
                    busPickupLat = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x4000.inv()
                }
                47 -> {
                    busPickupLong = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x8000.inv()
                }
                48 -> {
                    busDropOffDateTime = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x10000.inv()
                }
                49 -> {
                    // Fed by the JSON key dropOffAddress, not by a key named after the property.
                    busDropOffLocation = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x20000.inv()
                }
                50 -> {
                    busDropOffLat = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x40000.inv()
                }
                51 -> {
                    busDropOffLong = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x80000.inv()
                }
                // The JSON key value fills busTotalPrice, which is a nullable String rather than a
                // number.
                52 -> {
                    busTotalPrice = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x100000.inv()
                }
                53 -> {
                    // The adapter reads a JSON integer into a primitive Int.
                    asTotalPax = intAdapter.fromJson(reader)
                    // A null result is refused because asTotalPax is a non-null Int. The thrown
                    // exception names both the property and its JSON key (totalPax), which differ
                    // here.
                    if (asTotalPax == null) {
                        throw Util.unexpectedNull("asTotalPax", "totalPax", reader)
                    }
                    mask1 = mask1 and 0x200000.inv()
                }
                54 -> {
                    asTotalLuggage = intAdapter.fromJson(reader)
                    if (asTotalLuggage == null) {
                        throw Util.unexpectedNull("asTotalLuggage", "totalLuggage", reader)
                    }
                    mask1 = mask1 and 0x400000.inv()
                }
                55 -> {
                    shuttleType = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x800000.inv()
                }
                56 -> {
                    routeName = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x1000000.inv()
                }
                57 -> {
                    // Reads a string that must not be null.
                    bookingCode = stringAdapter.fromJson(reader)
                    // stringAdapter gives null for a JSON null, and this check turns that into an
                    // exception instead of passing null into a non-null String property.
                    if (bookingCode == null) {
                        throw Util.unexpectedNull("bookingCode", "bookingCode", reader)
                    }
                    mask1 = mask1 and 0x2000000.inv()
                }
                58 -> {
                    serviceDateTime = stringAdapter.fromJson(reader)
                    if (serviceDateTime == null) {
                        throw Util.unexpectedNull("serviceDateTime", "serviceDateTime", reader)
                    }
                    mask1 = mask1 and 0x4000000.inv()
                }
                59 -> {
                    // A nested TripLocation object is required here. A JSON null stops the parse,
                    // while an absent key leaves the bit set for the constructor default.
                    origin = tripLocationAdapter.fromJson(reader)
                    if (origin == null) {
                        throw Util.unexpectedNull("origin", "origin", reader)
                    }
                    mask1 = mask1 and 0x8000000.inv()
                }
                60 -> {
                    // Same rule as origin, read through the same tripLocationAdapter.
                    destination = tripLocationAdapter.fromJson(reader)
                    if (destination == null) {
                        throw Util.unexpectedNull("destination", "destination", reader)
                    }
                    mask1 = mask1 and 0x10000000.inv()
                }
                61 -> {
                    noOfLuggages = intAdapter.fromJson(reader)
                    if (noOfLuggages == null) {
                        throw Util.unexpectedNull("noOfLuggages", "noOfLuggages", reader)
                    }
                    mask1 = mask1 and 0x20000000.inv()
                }
                62 -> {
                    currencyCode = stringAdapter.fromJson(reader)
                    if (currencyCode == null) {
                        throw Util.unexpectedNull("currencyCode", "currencyCode", reader)
                    }
                    mask1 = mask1 and 0x40000000.inv()
                }
                63 -> {
                    // Only a JSON number fits the primitive double adapter; a null result is
                    // rejected just below.
                    amount = doubleAdapter.fromJson(reader)
                    if (amount == null) {
                        throw Util.unexpectedNull("amount", "amount", reader)
                    }
                    // Bit 31 of mask1 is cleared with 0x7fffffff for the same reason as dateTime
                    // in mask0. With every key from 32 to 63 read, mask1 is 0.
                    mask1 = mask1 and 0x7fffffff
                }
                64 -> {
                    vehicle = tripVehicleAdapter.fromJson(reader)
                    if (vehicle == null) {
                        throw Util.unexpectedNull("vehicle", "vehicle", reader)
                    }
                    // The only bit in mask2. After this read, mask2 goes from -1 to -2, which is
                    // the value the fast path checks for.
                    mask2 = mask2 and 0x01.inv()
                }
            }
        }
        // Consumes the closing brace. Content left inside the object at this point would make
        // endObject throw.
        reader.endObject()
        // All keys were seen only when mask0 and mask1 are 0 and mask2 is -2. For example, if only
        // vehicle is missing, mask2 stays -1 and the reflective path below is taken, so vehicle
        // gets its constructor default.
        if (mask0 == 0 && mask1 == 0 && mask2 == -2) {
            // The casts cannot fail: reaching this point means every branch ran, and each non-null
            // branch would already have thrown on a null.
            @Suppress("UNCHECKED_CAST")
            return ActivityDataResponse(
                tripEstimatedFixedAmount = tripEstimatedFixedAmount,
                transactionAmount = transactionAmount,
                transactionCurrency = transactionCurrency,
                tripFrom = tripFrom,
                tripCarPlateNumber = tripCarPlateNumber,
                userID = userId,
                pointsRedeemedAmount = pointsRedeemedAmount,
                tripCarModel = tripCarModel,
                tripType = tripType,
                bookingDt = bookingDt,
                tripFareType = tripFareType,
                promoCode = promoCode,
                tripStartTime = tripStartTime,
                pickupTime = pickupTime,
                refID = refId,
                tripDestination = tripDestination,
                tripNumber = tripNumber,
                tripEstimatedAmountMin = tripEstimatedAmountMin,
                tripEstimatedAmountMax = tripEstimatedAmountMax,
                source = source,
                id = id,
                total = total,
                currencySymbol = currencySymbol,
                orderNumber = orderNumber,
                status = status,
                fulfillmentTime = fulfillmentTime,
                orderPlaceTime = orderPlaceTime,
                storeId = storeId,
                storeName = storeName,
                restaurantName = restaurantName,
                restaurantId = restaurantId,
                dateTime = dateTime,
                confirmationId = confirmationId,
                reservationId = reservationId,
                adults = adults,
                children = children,
                orderNo = orderNo,
                createdAt = createdAt,
                updatedAt = updatedAt,
                taxiId = taxiId,
                items = items,
                busBookingId = busBookingId,
                busBookingDateTime = busBookingDateTime,
                busServiceType = busServiceType,
                busPickupDateTime = busPickupDateTime,
                busPickupLocation = busPickupLocation,
                busPickupLat = busPickupLat,
                busPickupLong = busPickupLong,
                busDropOffDateTime = busDropOffDateTime,
                busDropOffLocation = busDropOffLocation,
                busDropOffLat = busDropOffLat,
                busDropOffLong = busDropOffLong,
                busTotalPrice = busTotalPrice,
                asTotalPax = asTotalPax as Int,
                asTotalLuggage = asTotalLuggage as Int,
                shuttleType = shuttleType,
                routeName = routeName,
                bookingCode = bookingCode as String,
                serviceDateTime = serviceDateTime as String,
                origin = origin as TripLocation,
                destination = destination as TripLocation,
                noOfLuggages = noOfLuggages as Int,
                currencyCode = currencyCode as String,
                amount = amount as Double,
                vehicle = vehicle as TripVehicle,
            )
        }

        // Reached when at least one key was absent. The constructor taking three extra Int masks
        // and a marker applies the default for every property whose bit is still set. Its
        // parameter types must list the 65 properties in the exact order of ActivityDataResponse's
        // constructor; any mismatch makes getDeclaredConstructor throw NoSuchMethodException at
        // run time.
        @Suppress("ktlint")
        return if (constructorRef == null) {
            // Int::class.javaPrimitiveType marks primitive parameters: asTotalPax, asTotalLuggage
            // and noOfLuggages, then the three masks. Double::class.javaPrimitiveType marks
            // amount, while total uses the boxed Double.
            ActivityDataResponse::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                TripFrom::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Double::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                TripLocation::class.java,
                TripLocation::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Double::class.javaPrimitiveType,
                TripVehicle::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
        } else {
            // Later calls reuse the cached constructor. The arguments follow the same order as the
            // parameter types, then the three masks and a null for the marker slot. An exception
            // thrown inside the constructor reaches the caller wrapped in
            // InvocationTargetException, as with any reflective call.
            constructorRef!!
        }.newInstance(
            tripEstimatedFixedAmount, transactionAmount, transactionCurrency,
            tripFrom, tripCarPlateNumber, userId, pointsRedeemedAmount,
            tripCarModel, tripType, bookingDt, tripFareType, promoCode,
            tripStartTime, pickupTime, refId, tripDestination, tripNumber,
            tripEstimatedAmountMin, tripEstimatedAmountMax, source, id,
            total, currencySymbol, orderNumber, status, fulfillmentTime,
            orderPlaceTime, storeId, storeName, restaurantName, restaurantId,
            dateTime, confirmationId, reservationId, adults, children,
            orderNo, createdAt, updatedAt, taxiId, items,
            busBookingId, busBookingDateTime, busServiceType,
            busPickupDateTime, busPickupLocation, busPickupLat, busPickupLong,
            busDropOffDateTime, busDropOffLocation, busDropOffLat, busDropOffLong,
            busTotalPrice, asTotalPax, asTotalLuggage,
            shuttleType, routeName, bookingCode, serviceDateTime,
            origin, destination, noOfLuggages, currencyCode, amount, vehicle,
            // Masks
            mask0, mask1, mask2,
            null,
        )
    }

    /**
     * Writes every property as one JSON object, using the same delegate adapters and JSON keys
     * that fromJson reads.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: ActivityDataResponse?,
    ) {
        // A null value is rejected rather than written as JSON null. Callers that need null wrap
        // this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in a fixed order, whatever the order they came in, and all 65 are
        // attempted each time.
        writer.beginObject()
        writer.name("tripEstimatedFixedAmount")
        // For a null value, whether the name and a null are emitted or both are dropped depends on
        // the writer's serializeNulls setting.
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
        // The property userID is written under the key userId, matching options, so fromJson reads
        // it back into the same property.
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
        // Written under refID, which is both this property's name and the key options expects.
        nullableStringAdapter.toJson(writer, value_.refID)
        writer.name("tripDestination")
        nullableListOfTripDestinationAdapter.toJson(writer, value_.tripDestination)
        writer.name("tripNumber")
        nullableStringAdapter.toJson(writer, value_.tripNumber)
        writer.name("tripEstimatedAmountMin")
        nullableStringAdapter.toJson(writer, value_.tripEstimatedAmountMin)
        writer.name("tripEstimatedAmountMax")
        nullableStringAdapter.toJson(writer, value_.tripEstimatedAmountMax)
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
        writer.name("orderNo")
        nullableStringAdapter.toJson(writer, value_.orderNo)
        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, value_.createdAt)
        writer.name("updatedAt")
        nullableStringAdapter.toJson(writer, value_.updatedAt)
        writer.name("taxiId")
        nullableStringAdapter.toJson(writer, value_.taxiId)
        writer.name("items")
        // Writes the list and each element through the Items element adapter, or null.
        nullableListOfItemsAdapter.toJson(writer, value_.items)

        // From here to totalLuggage, the JSON keys differ from the bus-prefixed and as-prefixed
        // property names; each key matches the one fromJson maps to the same property.
        writer.name("bookingId")
        nullableStringAdapter.toJson(writer, value_.busBookingId)
        writer.name("bookingDateTime")
        nullableStringAdapter.toJson(writer, value_.busBookingDateTime)
        writer.name("serviceType")
        nullableStringAdapter.toJson(writer, value_.busServiceType)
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
        // busTotalPrice goes out under value, as a string or null.
        nullableStringAdapter.toJson(writer, value_.busTotalPrice)
        writer.name("totalPax")
        // Non-null Int values are always written as numbers, so a default 0 from construction
        // appears as 0 in the output.
        intAdapter.toJson(writer, value_.asTotalPax)
        writer.name("totalLuggage")
        intAdapter.toJson(writer, value_.asTotalLuggage)

        writer.name("shuttleType")
        nullableStringAdapter.toJson(writer, value_.shuttleType)
        writer.name("routeName")
        nullableStringAdapter.toJson(writer, value_.routeName)
        writer.name("bookingCode")
        // Non-null Strings go through stringAdapter, so these keys carry a string value whenever
        // serialization succeeds.
        stringAdapter.toJson(writer, value_.bookingCode)
        writer.name("serviceDateTime")
        stringAdapter.toJson(writer, value_.serviceDateTime)
        writer.name("origin")
        // Both locations are written as nested objects by the shared tripLocationAdapter.
        tripLocationAdapter.toJson(writer, value_.origin)
        writer.name("destination")
        tripLocationAdapter.toJson(writer, value_.destination)
        writer.name("noOfLuggages")
        intAdapter.toJson(writer, value_.noOfLuggages)
        writer.name("currencyCode")
        stringAdapter.toJson(writer, value_.currencyCode)
        writer.name("amount")
        // amount is written as a JSON number through the primitive double adapter.
        doubleAdapter.toJson(writer, value_.amount)
        writer.name("vehicle")
        tripVehicleAdapter.toJson(writer, value_.vehicle)
        // Closes the object opened by beginObject. A delegate that throws partway leaves the
        // writer with an unfinished object.
        writer.endObject()
    }

}
