/*
 * Holds the whole quest details screen in one immutable value. Every field has a default, so a
 * no-argument instance is the empty, unlinked, idle state.
 */
package com.obsatix.comfort.rewards.questdetails

import com.ralrivio.marketplace_data.api.response.QuestDetails
import com.ralrivio.marketplace_data.api.response.QuestStatusResponse
import com.ralrivio.marketplace_data.api.response.StatusLinkingAccountResponse

data class QuestDetailsState(
    val questDetails: QuestDetails? = null,
    val questStatus: QuestStatusResponse? = null,
    val statusLinkingAccount: StatusLinkingAccountResponse? = null,
    val isLinked: Boolean = false,
    val loading: Boolean = false,
    val error: Throwable? = null,
)
