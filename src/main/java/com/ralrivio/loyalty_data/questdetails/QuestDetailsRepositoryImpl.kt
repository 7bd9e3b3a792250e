/*
 * Fetches quest details from QuestService and turns any thrown exception into a failed Result
 * instead of letting it propagate.
 */
package com.ralrivio.loyalty_data.questdetails

import com.ralrivio.loyalty_data.data_source.remote.service.QuestService
import com.ralrivio.marketplace_data.api.response.QuestDetails

internal class QuestDetailsRepositoryImpl (
    private val service: QuestService
) : QuestDetailsRepository {
    override suspend fun getQuestDetail(): Result<QuestDetails> {
        return runCatching {
            service.getQuestDetail()
        }
    }

}
