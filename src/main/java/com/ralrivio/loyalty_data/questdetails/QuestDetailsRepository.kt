/*
 * Declares a single suspending fetch of quest details, wrapped in a Result.
 */
package com.ralrivio.loyalty_data.questdetails

import com.ralrivio.marketplace_data.api.response.QuestDetails

internal interface QuestDetailsRepository {
    suspend fun getQuestDetail(): Result<QuestDetails>
}
