package com.ralrivio.ngp.car_ride_ui.mytrips.advance

import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontUIDataItem

/**
 * Uses the first item keyed "safety-center-support" and always overwrites hotlineNumber, even when
 * falling back to the default.
 */
internal fun applyHotlineNumber(
    viewModel: AdvanceTripDetailsViewModel,
    items: List<ShopFrontUIDataItem>,
) {
    // Falls back to the default hotline when the configured value is missing or not a tel: URI
    val hotlineNumber =
        items.find { it.key == "safety-center-support" }?.link?.takeIf { it.startsWith("tel:") }
            ?: "tel:+6555501234"
    viewModel.updateState { copy(hotlineNumber = hotlineNumber) }
}
