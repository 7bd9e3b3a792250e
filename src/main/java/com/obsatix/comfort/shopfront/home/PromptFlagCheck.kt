/*
 * Clears a prompt flag once both the shopfront data and the promotions list have finished loading.
 * Each Resource is read through the fragment's state helpers.
 */
package com.obsatix.comfort.shopfront.home

import com.ralrivio.taxi_data.api.response.PromotionListResponse
import unnamed.Resource
import unnamed.ShopfrontData
import unnamed.isLoading
import unnamed.rv4
import androidx.compose.runtime.State

/** Sets [flag] to false once neither [outcome] nor [promotions] is loading. */
internal fun checkPromptFlag(
    outcome: State<Resource<ShopfrontData>>,
    promotions: State<Resource<PromotionListResponse>>,
    flag: rv4<Boolean>,
) {
    // Both loads must be finished. If either is still loading the flag keeps its value, and this
    // function never sets it to true.
    if (!ShopfrontFragment.readOutcomeState(outcome).isLoading() &&
        !ShopfrontFragment.readPromotionState(promotions).isLoading()
    ) {
        ShopfrontFragment.setPromptFlagOf(flag, false)
    }
}
