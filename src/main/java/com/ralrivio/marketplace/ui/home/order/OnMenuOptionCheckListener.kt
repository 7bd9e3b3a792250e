/*
 * Callback that reports a menu option check, with the state passed as an Int.
 */
package com.ralrivio.marketplace.ui.home.order

import com.ralrivio.marketplace_data.model.menu.OptionsItem

interface OnMenuOptionCheckListener {
    fun onCheckListChecked(option: OptionsItem, isChecked: Int)
}
