/*
 * Binds one shift to a selection callback, giving a no-argument click handler that reports that
 * shift.
 */
package com.ralrivio.shared.bus.ui.bottomsheet


internal class ItemSelectAction(
    private val setSelected: (ShiftItem) -> Unit,
    private val shift: ShiftItem
) : (() -> Unit) {
    override fun invoke() {
        onClick(setSelected, shift)
    }

    private fun onClick(setSelected: (ShiftItem) -> Unit, shift: ShiftItem) {
        setSelected(shift)
    }
}
