/*
 * Callback that a variant row uses to report a check change along with its positions.
 */
package com.ralrivio.marketplace.ui.home.order

import com.ralrivio.marketplace_data.model.menu.VariantItem

interface MenuVariantsGroupListener {
    fun onCheckListChecked(groupPosition: Int, variant: VariantItem, variantPosition: Int, checked: Boolean)
}
