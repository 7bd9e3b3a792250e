/*
 * Adapts the quest service to StatusAccountRepository by forwarding each call unchanged inside
 * runCatching, so any exception the service throws comes back to the caller as a failed Result
 * rather than propagating.
 */
package com.ralrivio.loyalty_data.questdetails

import com.ralrivio.loyalty_data.data_source.remote.response.LinkAccountResponse
import com.ralrivio.loyalty_data.data_source.remote.service.QuestService
import com.ralrivio.marketplace_data.api.response.QuestStatusResponse
import com.ralrivio.marketplace_data.api.response.StatusLinkingAccountResponse

class StatusAccountRepositoryImpl(private val service: QuestService) : StatusAccountRepository {
    override suspend fun getQuestStatus(): Result<QuestStatusResponse> = runCatching {
        service.getQuestStatus()
    }

    override suspend fun getStatusLinkingAccount(): Result<StatusLinkingAccountResponse> =
        runCatching {
            service.getStatusLinkingAccount()
        }

    /**
     * The account id and type go to the service positionally, in this order, with no checks here,
     * so empty strings pass through as they are.
     */
    override suspend fun linkAccount(
        accountId: String,
        accountType: String
    ): Result<LinkAccountResponse> = runCatching {
        service.linkAccount(
            accountId,
            accountType
        )
    }

    override suspend fun unlinkAccount(): Result<LinkAccountResponse> = runCatching {
        service.unlinkAccount()
    }
}
