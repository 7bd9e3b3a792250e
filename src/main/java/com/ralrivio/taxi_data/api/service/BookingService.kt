/*
 * Declares the Retrofit calls around a booking: tracking the driver, listing active bookings,
 * looking up a vehicle type for a pickup point, creating and cancelling bookings, and pairing a
 * street hail with a vehicle number. Every call except trackDriver returns a Single; trackDriver
 * returns an Observable over the same endpoint that trackDriverSingle uses. The form-encoded
 * methods send each value under its @Field name, not the Kotlin parameter name, and Retrofit drops
 * any field whose value is null, so nullable parameters act as optional fields.
 */
package com.ralrivio.taxi_data.api.service

import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.taxi_data.api.response.ActiveBookingListResponse
import com.ralrivio.taxi_data.api.response.CheckVehicleNumResponse
import com.ralrivio.taxi_data.api.response.TrackDriverResponse
import com.ralrivio.taxi_data.api.response.VehicleTypeIdResponse
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import io.reactivex.Single

interface BookingService {
    /**
     * Same path and field as trackDriverSingle; only the RxJava type differs, so a caller picks
     * whichever fits its stream.
     */
    @POST("v3/trackDriver")
    @FormUrlEncoded
    fun trackDriver(
        @Field("refID") refID: String
    ): Observable<TrackDriverResponse>

    @POST("v3/trackDriver")
    @FormUrlEncoded
    fun trackDriverSingle(
        @Field("refID") refId: String
    ): Single<TrackDriverResponse>

    @POST("v3/getActiveBookings")
    fun getActiveBookings(): Single<ActiveBookingListResponse>

    /**
     * All three pickup values are required strings; the coordinates go out as text, so the caller
     * formats them.
     */
    @FormUrlEncoded
    @POST("v1/getVehicleTypeID")
    fun getVehicleTypeID(
        @Field("pickupAddrRef") pickupAddrRef: String,
        @Field("pickupAddrLat") pickupAddrLat: String,
        @Field("pickupAddrLng") pickupAddrLng: String
    ): Single<VehicleTypeIdResponse>

    /**
     * The Kotlin name bookingRef is sent as refID; feedback and comments are optional and vanish
     * from the form when null.
     */
    @POST("v3/cancelBooking")
    @FormUrlEncoded
    fun cancelBooking(
        @Field("refID") bookingRef: String,
        @Field("cancelBy") cancelBy: String,
        @Field("feedback") feedback: String?,
        @Field("comments") comments: String?
    ): Single<GenericResponse>


    @POST("v4/createBooking")
    @FormUrlEncoded
    fun createBooking(
        @Field("jobType") jobType: String,
        @Field("refID") refID: String,
        @Field("paxName") paxName: String,
        @Field("notificationToken") notificationToken: String,
        @Field("appVer") appVer: String,
        @Field("osVer") osVer: String,
        @Field("vehTypeID") vehTypeID: Int,
        @Field("pickupAddrRef") pickupAddrRef: String,
        @Field("pickupAddrLat") pickupAddrLat: String,
        @Field("pickupAddrLng") pickupAddrLng: String,
        @Field("pickupAddrStr") pickupAddrStr: String,
        @Field("pickupPt") pickupPt: String?,
        @Field("intermediateAddressRef") intermediateRef: String?,
        @Field("intermediateAddressLat") intermediateLat: String?,
        @Field("intermediateAddressLng") intermediateLng: String?,
        @Field("intermediateAddressStr") intermediateStr: String?,
        @Field("destAddrRef") destAddrRef: String?,
        @Field("destAddrLat") destAddrLat: String?,
        @Field("destAddrLng") destAddrLng: String?,
        @Field("destAddrStr") destAddrStr: String?,
        @Field("advPickupTime") advPickupTime: String?,
        @Field("driverNote") driverNote: String?,
        @Field("promoCode") promoCode: String?,
        @Field("isCabRewardsMember") isCabRewardsMember: Boolean?,
        @Field("cabPoints") pointsToRedeem: Int?,
        @Field("cabPointsValue") pointsValue: String?,
        @Field("tripCode") tripCode: String?,
        @Field("tripReason") tripReason: String?,
        @Field("tripDesc") tripDesc: String?,
        @Field("repeating") repeating: Boolean,
        @Field("fareID") fareId: String?,
        @Field("fareCalcTime") fareCalcTime: String?,
        @Field("pdtID") pdtId: String,
        @Field("paymentMode") paymentMode: Int,
        @Field("maskedCardNo") maskedCardNo: String?,
        @Field("cardExpMonth") cardExpMonth: String?,
        @Field("cardExpYear") cardExpYear: String?,
        @Field("cardRegRef") cardRegRef: String?,
        @Field("mpTxnID") mpTxnID: String?,
        @Field("mpTokenID") mpTokenID: String?,
        @Field("mpProviderRef") mpProviderRef: String?,
        @Field("mpProviderID") mpProviderID: String?,
        @Field("mpPreauthID") mpPreauthID: String?,
        @Field("insuranceActivated") insuranceActivated: String?,
        @Field("freeInsurance") freeInsurance: String?,
        @Field("userEligibility") userEligibility: String?,
        @Field("isChildOnBoard") isChildOnBoard: Boolean,
        @Field("odrdTripId") odrdTripId: String?
    ): Single<GenericResponse>

    /**
     * The Kotlin name vehicleNumber travels as vehNo.
     */
    @POST("v3/checkVehicleNo")
    @FormUrlEncoded
    fun checkVehicleNumber(@Field("vehNo") vehicleNumber: String): Single<CheckVehicleNumResponse>

    /**
     * Like createBooking, this carries payment, promo, points and trip-reason fields. refID,
     * notificationToken, appVer, osVer, paxName and paymentMode are non-null and always sent, and
     * the rest drop out when null. pointsToRedeem and pointsValue go out as cabPoints and
     * cabPointsValue.
     */
    @POST("v3/pairStreetHail")
    @FormUrlEncoded
    fun pairStreetHail(
        @Field("refID") refID: String,
        @Field("notificationToken") notificationToken: String,
        @Field("appVer") appVer: String,
        @Field("osVer") osVer: String,
        @Field("paxName") paxName: String,
        @Field("paymentMode") paymentMode: Int,
        @Field("maskedCardNo") maskedCardNo: String?,
        @Field("cardExpMonth") cardExpMonth: String?,
        @Field("cardExpYear") cardExpYear: String?,
        @Field("cardRegRef") cardRegRef: String?,
        @Field("promoCode") promoCode: String?,
        @Field("isCabRewardsMember") isCabRewardsMember: Boolean?,
        @Field("cabPoints") pointsToRedeem: Int?,
        @Field("cabPointsValue") pointsValue: String?,
        @Field("tripCode") tripCode: String?,
        @Field("tripReason") tripReason: String?,
        @Field("tripDesc") tripDesc: String?,
        @Field("paxLat") paxLat: String?,
        @Field("paxLng") paxLng: String?,
        @Field("mpTxnID") mpTxnID: String?,
        @Field("mpTokenID") mpTokenID: String?,
        @Field("mpProviderRef") mpProviderRef: String?,
        @Field("mpProviderID") mpProviderID: String?,
        @Field("mpPreauthID") mpPreauthID: String?,
        @Field("vehNo") vehNo: String?
    ): Single<GenericResponse>

    /**
     * The pairingKey parameter is sent under the field name refID, the same name pairStreetHail
     * uses for its reference.
     */
    @POST("v3/checkStreetHail")
    @FormUrlEncoded
    fun checkStreetHailPairingResult(@Field("refID") pairingKey: String): Single<GenericResponse>
}
