package com.ralrivio.marketplace.ui.home.myorders.detail

import com.ralrivio.marketplace.databinding.FragmentOrderDetailsBinding

/**
 * Shows the current loyalty point of [fragment] in the points text of [binding].
 * The emitted value [it] is not used.
 * */
internal fun bindLoyaltyPointText(binding: FragmentOrderDetailsBinding, fragment: OrderDetailsFragment, it: String) {
    // Reads fragment.loyaltyPoint at call time, which applyOrderResult sets from the latest order.
    binding.zigPointBinding.pointsText.text = fragment.loyaltyPoint
}
