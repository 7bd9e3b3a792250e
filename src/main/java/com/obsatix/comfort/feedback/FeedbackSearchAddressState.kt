/*
 * Immutable screen state, where addressList stays null by default until a search sets it.
 */
package com.obsatix.comfort.feedback

import com.ralrivio.core.ngp.model.NgpAddress

data class FeedbackSearchAddressState(
    val isSearching: Boolean = false,
    val currentAddress: NgpAddress? = null,
    val currentSearch: String = "",
    val addressList: List<NgpAddress>? = null
)
