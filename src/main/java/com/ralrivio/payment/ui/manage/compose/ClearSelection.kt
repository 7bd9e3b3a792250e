/*
 * When invoked, resets the held selection index to null, so no index is marked selected.
 */
package com.ralrivio.payment.ui.manage.compose

import androidx.compose.runtime.MutableState

private class ClearSelection(
    private val selectedIndex: MutableState<Int?>
) : () -> Unit {

    private fun clearSelection() {
        selectedIndex.value = null
    }

    override fun invoke() {
        clearSelection()
    }

}
