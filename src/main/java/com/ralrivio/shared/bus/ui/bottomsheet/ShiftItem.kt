package com.ralrivio.shared.bus.ui.bottomsheet

/**
 * One row of the shift picker: its three text rows, whether it is the picked one, and how many
 * passenger steps booking it takes (its seat count).
 */
data class ShiftItem(
    val id: String = "",
    val primaryText: String = "",
    val primaryDetail: String = "",
    val secondaryText: String = "",
    val footerDetail: String = "",
    val isSelected: Boolean = false,
    val stepCount: Int = 0,
)
