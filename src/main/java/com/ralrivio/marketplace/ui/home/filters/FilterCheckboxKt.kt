/*
 * Turns a category into an unselected checkbox item labelled with its name, or with an empty label
 * when the name is null.
 */
@file:JvmName("FilterCheckboxKt")

package com.ralrivio.marketplace.ui.home.filters

import com.ralrivio.core.marketplace.data.model.MarketplaceCategory

fun MarketplaceCategory.toFilter(): FilterCheckbox =
    FilterCheckbox(
        filter = this,
        isSelected = false,
        text = name.orEmpty(),
    )
