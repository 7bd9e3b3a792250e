/*
 * Declares suspending operations for quest status, linking-account status, and linking or
 * unlinking an account by phone number and token; each returns a Result, so failures arrive as
 * values.
 */
package com.ralrivio.loyalty_data.questdetails

import com.ralrivio.loyalty_data.data_source.remote.response.LinkAccountResponse
import com.ralrivio.marketplace_data.api.response.QuestStatusResponse
import com.ralrivio.marketplace_data.api.response.StatusLinkingAccountResponse

internal interface StatusAccountRepository {
    suspend fun getQuestStatus(): Result<QuestStatusResponse>
    suspend fun getStatusLinkingAccount(): Result<StatusLinkingAccountResponse>
    suspend fun unlinkAccount(): Result<LinkAccountResponse>
    suspend fun linkAccount(
        phoneNumber: String,
        linkedToken: String,
    ): Result<LinkAccountResponse>
}
