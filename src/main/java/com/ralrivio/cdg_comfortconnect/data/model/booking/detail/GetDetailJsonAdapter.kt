/*
 * Converts booking detail JSON objects to GetDetail instances and back with Moshi. The adapters
 * for each value type are fetched once from the Moshi instance when this adapter is built.
 * fromJson walks the object key by key, matching names against a fixed options table whose order
 * sets the branch numbers. Only BusDetailList and AddOnDetailList are tracked in a bit mask. When
 * either of them is missing, a cached reflective constructor is used so GetDetail can fill in its
 * own defaults. toJson writes the same twenty keys that fromJson accepts.
 */
package com.ralrivio.cdg_comfortconnect.data.model.booking.detail

import com.ralrivio.cdg_comfortconnect.data.api.request.booking.session.OtherInformation
import com.ralrivio.cdg_comfortconnect.data.api.request.booking.session.PointOfContact
import com.ralrivio.cdg_comfortconnect.data.model.misc.location.Location
import com.ralrivio.cdg_comfortconnect.data.model.misc.tax.PaymentInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class GetDetailJsonAdapter(moshi: Moshi) : JsonAdapter<GetDetail>() {
    @Volatile
    private var constructorRef: Constructor<GetDetail>? = null

    /**
     * selectName returns a key's position in this list, so this order must match the when branches
     * in fromJson. The JSON keys PointOfContacts and DisposalServiceHours land in poc and
     * returnHour.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("BookingDateTime", "BookingId",
        "BookingStatus", "BusDetailList", "AddOnDetailList", "DropOffLocation", "JourneyDateTime",
        "ReturnDateTime", "NoOfBikes", "NoOfPax", "PaymentInfo", "PickUpLocation", "ServiceType",
        "TripStatus", "TripType", "OtherInformation", "PointOfContacts", "DisposalServiceHours",
        "CardDetails", "EstimatedZigPointsEarned")

    /**
     * One String adapter serves every String field; the last argument only labels the lookup, so
     * it says bookingDateTime even when reading TripType or ServiceType.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "bookingDateTime")

    /**
     * Int::class.javaObjectType asks for the boxed Integer adapter, so a JSON null yields null
     * instead of failing as a primitive int would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "bookingId")

    /**
     * Types.newParameterizedType builds List<BusDetail> at runtime, because List::class.java alone
     * would lose the element type.
     */
    private val nullableListOfBusDetailAdapter: JsonAdapter<List<BusDetail>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BusDetail::class.java),
        emptySet(), "busDetailList")

    private val nullableListOfAddOnDetailAdapter: JsonAdapter<List<AddOnDetail>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AddOnDetail::class.java),
            emptySet(), "addOnDetailList")

    /**
     * This adapter reads both DropOffLocation and PickUpLocation.
     */
    private val nullableLocationAdapter: JsonAdapter<Location?> =
        moshi.adapter(Location::class.java, emptySet(), "dropOffLocation")

    private val nullablePaymentInfoAdapter: JsonAdapter<PaymentInfo?> =
        moshi.adapter(PaymentInfo::class.java, emptySet(), "paymentInfo")

    private val nullableOtherInformationAdapter: JsonAdapter<OtherInformation?> =
        moshi.adapter(OtherInformation::class.java, emptySet(), "otherInformation")

    private val nullableListOfPointOfContactAdapter: JsonAdapter<List<PointOfContact>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PointOfContact::class.java),
        emptySet(), "poc")

    private val nullableCardDetailsAdapter: JsonAdapter<CardDetails?> =
        moshi.adapter(CardDetails::class.java, emptySet(), "cardDetails")

    /**
     * Reads one JSON object. A missing key leaves its field null, an unknown key is skipped, and a
     * repeated key keeps the last value read. No field is required, so an empty object {} yields a
     * GetDetail that is null everywhere except the two list fields, which get whatever defaults
     * GetDetail declares.
     */
    override fun fromJson(reader: JsonReader): GetDetail {
        // A cleared bit marks a defaulted parameter that was present in the JSON
        var mask0 = -1
        var bookingDateTime: String? = null
        var bookingId: Int? = null
        var bookingStatus: String? = null
        var busDetailList: List<BusDetail>? = null
        var addOnDetailList: List<AddOnDetail>? = null
        var dropOffLocation: Location? = null
        var journeyDateTime: String? = null
        var returnDateTime: String? = null
        var noOfBikes: Int? = null
        var noOfPax: Int? = null
        var paymentInfo: PaymentInfo? = null
        var pickUpLocation: Location? = null
        var serviceType: String? = null
        var tripStatus: String? = null
        var tripType: String? = null
        var otherInformation: OtherInformation? = null
        var poc: List<PointOfContact>? = null
        var returnHour: Int? = null
        var cardDetails: CardDetails? = null
        var estimatedZigPointsEarned: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> bookingDateTime = nullableStringAdapter.fromJson(reader)
                1 -> bookingId = nullableIntAdapter.fromJson(reader)
                2 -> bookingStatus = nullableStringAdapter.fromJson(reader)
                3 -> {
                    busDetailList = nullableListOfBusDetailAdapter.fromJson(reader)
                    // Clears bit 3 (value 8), the position of busDetailList among the constructor
                    // parameters, to record that the key was seen. An explicit JSON null still
                    // clears it, so null is passed in place of the default.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    addOnDetailList = nullableListOfAddOnDetailAdapter.fromJson(reader)
                    // Clears bit 4 (value 16) for addOnDetailList, the fifth constructor
                    // parameter.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> dropOffLocation = nullableLocationAdapter.fromJson(reader)
                6 -> journeyDateTime = nullableStringAdapter.fromJson(reader)
                7 -> returnDateTime = nullableStringAdapter.fromJson(reader)
                8 -> noOfBikes = nullableIntAdapter.fromJson(reader)
                9 -> noOfPax = nullableIntAdapter.fromJson(reader)
                10 -> paymentInfo = nullablePaymentInfoAdapter.fromJson(reader)
                11 -> pickUpLocation = nullableLocationAdapter.fromJson(reader)
                12 -> serviceType = nullableStringAdapter.fromJson(reader)
                13 -> tripStatus = nullableStringAdapter.fromJson(reader)
                14 -> tripType = nullableStringAdapter.fromJson(reader)
                15 -> otherInformation = nullableOtherInformationAdapter.fromJson(reader)
                16 -> poc = nullableListOfPointOfContactAdapter.fromJson(reader)
                17 -> returnHour = nullableIntAdapter.fromJson(reader)
                18 -> cardDetails = nullableCardDetailsAdapter.fromJson(reader)
                19 -> estimatedZigPointsEarned = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // selectName returned -1 for a key not in options. Both the name and its whole
                    // value, nested objects included, must be consumed before the next hasNext.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe7 is -1 with bits 3 and 4 cleared, meaning both list keys were present, so the
        // plain constructor can take every value as read. For example, reading only BusDetailList
        // gives 0xfffffff7, which fails this test and goes to the reflective path.
        if (mask0 == 0xffffffe7.toInt()) {
            return GetDetail(
                bookingDateTime,
                bookingId,
                bookingStatus,
                busDetailList,
                addOnDetailList,
                dropOffLocation,
                journeyDateTime,
                returnDateTime,
                noOfBikes,
                noOfPax,
                paymentInfo,
                pickUpLocation,
                serviceType,
                tripStatus,
                tripType,
                otherInformation,
                poc,
                returnHour,
                cardDetails,
                estimatedZigPointsEarned
            )
        }
        // Missing defaulted fields: use the synthetic constructor so GetDetail applies its defaults
        val localConstructor: Constructor<GetDetail> = this.constructorRef
            ?: GetDetail::class.java.getDeclaredConstructor(
                String::class.java, Int::class.javaObjectType, String::class.java, List::class.java,
                List::class.java, Location::class.java, String::class.java, String::class.java,
                Int::class.javaObjectType, Int::class.javaObjectType, PaymentInfo::class.java,
                Location::class.java, String::class.java, String::class.java, String::class.java,
                OtherInformation::class.java, List::class.java, Int::class.javaObjectType,
                CardDetails::class.java, String::class.java, Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also { this.constructorRef = it }
        // The arguments mirror the looked-up parameter types: the twenty fields, then mask0 as a
        // primitive int, then null for the DefaultConstructorMarker slot. Each bit still set in
        // mask0 tells GetDetail to use its default, so with only BusDetailList read, bit 4 stays
        // set and addOnDetailList gets its default.
        return localConstructor.newInstance(
            bookingDateTime,
            bookingId,
            bookingStatus,
            busDetailList,
            addOnDetailList,
            dropOffLocation,
            journeyDateTime,
            returnDateTime,
            noOfBikes,
            noOfPax,
            paymentInfo,
            pickUpLocation,
            serviceType,
            tripStatus,
            tripType,
            otherInformation,
            poc,
            returnHour,
            cardDetails,
            estimatedZigPointsEarned,
            mask0,
            null
        )
    }

    /**
     * Writes every field under the key names fromJson reads. A null GetDetail is rejected
     * outright, so callers that need null output must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: GetDetail?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("BookingDateTime")
        // Null fields go through the nullable adapters as JSON null; whether the key then appears
        // depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.bookingDateTime)
        writer.name("BookingId")
        nullableIntAdapter.toJson(writer, value.bookingId)
        writer.name("BookingStatus")
        nullableStringAdapter.toJson(writer, value.bookingStatus)
        writer.name("BusDetailList")
        nullableListOfBusDetailAdapter.toJson(writer, value.busDetailList)
        writer.name("AddOnDetailList")
        nullableListOfAddOnDetailAdapter.toJson(writer, value.addOnDetailList)
        writer.name("DropOffLocation")
        nullableLocationAdapter.toJson(writer, value.dropOffLocation)
        writer.name("JourneyDateTime")
        nullableStringAdapter.toJson(writer, value.journeyDateTime)
        writer.name("ReturnDateTime")
        nullableStringAdapter.toJson(writer, value.returnDateTime)
        writer.name("NoOfBikes")
        nullableIntAdapter.toJson(writer, value.noOfBikes)
        writer.name("NoOfPax")
        nullableIntAdapter.toJson(writer, value.noOfPax)
        writer.name("PaymentInfo")
        nullablePaymentInfoAdapter.toJson(writer, value.paymentInfo)
        writer.name("PickUpLocation")
        nullableLocationAdapter.toJson(writer, value.pickUpLocation)
        writer.name("ServiceType")
        nullableStringAdapter.toJson(writer, value.serviceType)
        writer.name("TripStatus")
        nullableStringAdapter.toJson(writer, value.tripStatus)
        writer.name("TripType")
        nullableStringAdapter.toJson(writer, value.tripType)
        writer.name("OtherInformation")
        nullableOtherInformationAdapter.toJson(writer, value.otherInformation)
        writer.name("PointOfContacts")
        nullableListOfPointOfContactAdapter.toJson(writer, value.poc)
        writer.name("DisposalServiceHours")
        // returnHour is written back under DisposalServiceHours, the key that fromJson maps to it.
        nullableIntAdapter.toJson(writer, value.returnHour)
        writer.name("CardDetails")
        nullableCardDetailsAdapter.toJson(writer, value.cardDetails)
        writer.name("EstimatedZigPointsEarned")
        nullableStringAdapter.toJson(writer, value.estimatedZigPointsEarned)
        writer.endObject()
    }

    /**
     * Gives a fixed label naming GetDetail for debugging output.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(GetDetail)"
    }
}
