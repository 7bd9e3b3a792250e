/*
 * Callback through which option rows report a changed selection for the group found at parentId.
 */
package com.ralrivio.marketplace.ui.home.order

import com.ralrivio.marketplace_data.model.menu.OptionsItem

interface MenuOptionsGroupListener {
    fun onCheckListChecked(parentId: Int, option: OptionsItem, position: Int, isChecked: Boolean)
}
