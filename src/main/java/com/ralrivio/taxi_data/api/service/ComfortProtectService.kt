/*
 * Declares the Retrofit calls for the insurance feature: turning it on or off, quoting insurance
 * for a payment mode, loading its menu and toolbar, and updating the insured person's profile. All
 * methods return a Single, and the form-encoded ones leave out any field whose value is null.
 */
package com.ralrivio.taxi_data.api.service

import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.taxi_data.api.response.comfortprotect.ComfortProtectMenuResponse
import com.ralrivio.taxi_data.api.response.comfortprotect.InsuranceResponse
import com.ralrivio.taxi_data.api.response.comfortprotect.ToolbarResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import io.reactivex.Single

interface ComfortProtectService {
    /**
     * Two overloads share this name: this one posts a reason and optional remarks to the v3 path,
     * while the other posts no fields to the v1 path.
     */
    @POST("v3/deactivateInsurance")
    @FormUrlEncoded
    fun deactivateInsurance(
        @Field("reason") reason: String,
        @Field("remarks") remarks: String?
    ): Single<GenericResponse>

    @POST("v1/deactivateInsurance")
    fun deactivateInsurance(): Single<GenericResponse>

    @POST("v1/activateInsurance")
    fun activateInsurance(): Single<GenericResponse>

    @POST("v1/getInsurance")
    @FormUrlEncoded
    fun getInsurance(
        @Field("paymentMode") paymentMode: Int,
        @Field("ptdID") ptdID: String?,
        @Field("ptdDesc") ptdDesc: String?,
        @Field("jobType") jobType: String
    ): Single<InsuranceResponse>

    /**
     * Same endpoint as getInsurance, but the form has no jobType field at all rather than an empty
     * one.
     */
    @POST("v1/getInsurance")
    @FormUrlEncoded
    fun getInsuranceWithoutJobType(
        @Field("paymentMode") paymentMode: Int,
        @Field("ptdID") ptdID: String?,
        @Field("ptdDesc") ptdDesc: String?
    ): Single<InsuranceResponse>

    @POST("v1/getInsuranceMenu")
    @FormUrlEncoded
    fun getComfortProtectMenu(@Field("paymentMode") paymentMode: Int): Single<ComfortProtectMenuResponse>

    /**
     * Every parameter is non-null, so each field is always sent. Several wire names differ from
     * the parameters: dob as dateOfBirth, NRIC as nric, unitNo as unitNumber and
     * getSingPassAddress as singpassAddress.
     */
    @POST("v1/updateInsuranceProfile")
    @FormUrlEncoded
    fun updateInsuranceProfile(
        @Field("salutation") salutation: String,
        @Field("firstName") firstName: String,
        @Field("lastName") lastName: String,
        @Field("email") email: String,
        @Field("countryCode") countryCode: String,
        @Field("mobile") mobile: String,
        @Field("dateOfBirth") dob: String,
        @Field("nric") NRIC: String,
        @Field("homeAddress") homeAddress: String,
        @Field("unitNumber") unitNo: String,
        @Field("singpassAddress") getSingPassAddress: String,
        @Field("singpassFlag") singPassFlag: String
    ): Single<GenericResponse>

    /**
     * Callers that skip app send ev; passing null drops the field, as do null address references.
     */
    @POST("v1/getToolBar")
    @FormUrlEncoded
    fun getToolbar(
        @Field("jobType") jobType: String,
        @Field("pickupAddrRef") pickupAddrRef: String?,
        @Field("destAddrRef") destAddrRef: String?,
        @Field("paymentMode") paymentMode: Int,
        @Field("intermediateAddressRef") intermediateRef: String?,
        @Field("app") app: String? = "ev",
    ): Single<ToolbarResponse>



}
