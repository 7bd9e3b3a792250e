/*
 * Fetches quest details from QuestDetailsService and wraps the outcome in a Result, so callers
 * receive failures as values rather than thrown exceptions.
 */
package com.ralrivio.marketplace_data.repository.questdetails

import com.ralrivio.marketplace_data.api.response.QuestDetails
import com.ralrivio.loyalty_data.questdetails.QuestDetailsRepository
import unnamed.QuestDetailsService

class QuestDetailsRepositoryImpl constructor(
    private val service: QuestDetailsService
) : QuestDetailsRepository {

    override suspend fun getQuestDetail(): Result<QuestDetails> {
        return try {
            val result = service.getQuestDetail()
            Result.success(result)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
