/*
 * The link-account screen's state: a loading flag, linked and unlinked flags, the last link
 * response and an error message, all false or null by default.
 */
package com.obsatix.comfort.rewards.linkaccount

import com.ralrivio.loyalty_data.data_source.remote.response.LinkAccountResponse

data class LinkAccountState(
    val isLoading: Boolean = false,
    val isLinked: Boolean = false,
    val isUnlinked: Boolean = false,
    val linkAccountResponse: LinkAccountResponse? = null,
    val errorMessage: String? = null,
)
