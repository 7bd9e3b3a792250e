package com.obsatix.comfort.shopfront.home

import com.ralrivio.ngp.account_data.domain.NgpUserProfile

/**
 * Events the shop front screen hands to its view model.
 */
sealed interface ShopfrontUIEvent {
    data class UpdateUserProfile(val profile: NgpUserProfile) : ShopfrontUIEvent
}
