/*
 * Declares the post-trip Retrofit calls: trip history, either all at once or paged by month, plus
 * scheduled bookings, receipts, booking details, insurance policy history and opt-in updates.
 * Every method returns a Single.
 */
package com.ralrivio.taxi_data.api.service

import com.ralrivio.taxi_data.api.response.BookingDetailsResponse
import com.ralrivio.taxi_data.api.response.HistoryListResponse
import com.ralrivio.taxi_data.api.response.ReceiptResponse
import com.ralrivio.taxi_data.api.response.ScheduledBookingListResponse
import com.ralrivio.taxi_data.api.response.comfortprotect.PolicyHistoryResponse
import com.ralrivio.taxi_data.api.response.comfortprotect.UpdateOptInResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import io.reactivex.Single

interface PostBookingService {

    @POST("v3/getHistory")
    fun getHistory(): Single<HistoryListResponse>

    @POST("v3/getScheduledBookings")
    fun getScheduledBookings(): Single<ScheduledBookingListResponse>

    /**
     * Paged variant on the v4 path; page, month and year are strings, so the caller supplies them
     * already formatted.
     */
    @POST("v4/getHistory")
    @FormUrlEncoded
    fun getHistoryByMonth(
        @Field("pageNumber") pageNumber: String,
        @Field("month") month: String,
        @Field("year") year: String
    ): Single<HistoryListResponse>

    /**
     * Insurance flags are Ints here and go out as decimal text, whereas getBookingDetails and
     * updateOptIn take them as nullable strings.
     */
    @POST("v6/getEReceipt")
    @FormUrlEncoded
    fun getReceipt(
        @Field("refID") refID: String,
        @Field("month") month: String,
        @Field("year") year: String,
        @Field("insuranceActivated") insuranceActivated: Int,
        @Field("freeInsurance") freeInsurance: Int,
        @Field("userEligibility") userEligibility: Int
    ): Single<ReceiptResponse>

    /**
     * Unlike getReceipt, a null flag removes that field from the form rather than sending a value.
     */
    @POST("v5/getBookingDetails")
    @FormUrlEncoded
    fun getBookingDetails(
        @Field("refID") refID: String,
        @Field("month") month: String,
        @Field("year") year: String,
        @Field("insuranceActivated") insuranceActivated: String?,
        @Field("freeInsurance") freeInsurance: String?,
        @Field("userEligibility") userEligibility: String?
    ): Single<BookingDetailsResponse>

    @POST("v1/policyHistory")
    fun getPolicyHistory(): Single<PolicyHistoryResponse>

    /**
     * Every field is nullable, so a call with all nulls posts an empty form.
     */
    @POST("v1/updateOptIn")
    @FormUrlEncoded
    fun updateOptIn(
        @Field("insuranceActivated") insuranceActivated: String?,
        @Field("freeInsurance") freeInsurance: String?,
        @Field("userEligibility") userEligibility: String?,
        @Field("bookingRef") bookingRef: String?
    ): Single<UpdateOptInResponse>
}
