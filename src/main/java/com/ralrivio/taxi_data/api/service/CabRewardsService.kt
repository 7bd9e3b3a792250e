package com.ralrivio.taxi_data.api.service

import com.ralrivio.auth.api.response.CabRewardsResponse
import com.ralrivio.auth.api.response.CabRewardsTransactionListResponse
import com.ralrivio.core.data.network.GenericResponse
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The legacy taxi API's cab rewards calls (on the "ComfortRetrofit"), as CabRewardsRemoteData makes them: the
 * member's points and tier, sign-up, and a page of the points history. Answers carry the legacy envelope
 * (responseCode 0 on success; 7 for a user who is no member).
 */
interface CabRewardsService {
    @GET("v4/cabRewards")
    suspend fun fetchCabRewards(): CabRewardsResponse

    /** The fifth field is sent empty by the app. */
    @POST("v4/cabRewards/register")
    @FormUrlEncoded
    fun registerCabRewards(
        @Field("email") email: String,
        @Field("salutation") salutation: String,
        @Field("name") name: String,
        @Field("referralCode") referralCode: String,
        @Field("dob") dateOfBirth: String,
    ): Single<GenericResponse?>

    @GET("v4/cabRewards/transactions")
    suspend fun fetchTransactions(@Query("page") page: Int): CabRewardsTransactionListResponse
}
