/*
 * Pairs a marketplace category with its checked state and its label, which defaults to empty.
 */
package com.ralrivio.marketplace.ui.home.filters

import com.ralrivio.core.marketplace.data.model.MarketplaceCategory

data class FilterCheckbox(
    val filter: MarketplaceCategory,
    var isSelected: Boolean,
    val text: String = "",
)
