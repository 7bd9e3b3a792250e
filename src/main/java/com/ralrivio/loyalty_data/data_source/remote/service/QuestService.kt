/*
 * Retrofit suspend endpoints for quest content, quest status, and linking or unlinking the user's
 * challenge account. Two calls carry an ExceptionsMapper annotation naming
 * ChallengerUserExceptionMapper: the link-status read and the link post.
 */
package com.ralrivio.loyalty_data.data_source.remote.service

import com.ralrivio.core.data.client.ExceptionsMapper
import com.ralrivio.loyalty_data.data_source.remote.response.LinkAccountResponse
import com.ralrivio.loyalty_data.mapper.ChallengerUserExceptionMapper
import com.ralrivio.marketplace_data.api.response.QuestDetails
import com.ralrivio.marketplace_data.api.response.QuestStatusResponse
import com.ralrivio.marketplace_data.api.response.StatusLinkingAccountResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface QuestService {

    @GET("content")
    suspend fun getQuestDetail(
        @Query("contentType") contentType: String = "loyaltyChallengeQuestDetail",
        @Query("html") html: Boolean = true,
    ): QuestDetails

    @GET("challenge/quest-status")
    suspend fun getQuestStatus(): QuestStatusResponse

    /**
     * ExceptionsMapper attaches ChallengerUserExceptionMapper to this call, as it does for
     * linkAccount.
     */
    @GET("challenge/user")
    @ExceptionsMapper(ChallengerUserExceptionMapper::class)
    suspend fun getStatusLinkingAccount(): StatusLinkingAccountResponse

    @POST("challenge/unlink")
    suspend fun unlinkAccount(): LinkAccountResponse

    /**
     * Sent as a form body. Both fields default to empty strings, so a call with no arguments still
     * sends source and deeplinkUserId, each with an empty value.
     */
    @POST("challenge/link")
    @FormUrlEncoded
    @ExceptionsMapper(ChallengerUserExceptionMapper::class)
    suspend fun linkAccount(
        @Field("source") source: String = "",
        @Field("deeplinkUserId") deeplinkUserId: String = "",
    ): LinkAccountResponse
}
