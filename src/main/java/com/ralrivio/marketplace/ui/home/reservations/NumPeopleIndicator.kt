/*
 * Holds one selectable party size. Identity, equality and hashing use only num, while checked and
 * enabled are UI state compared by areUiContentsTheSame. A bare copy() keeps num and enabled and
 * marks the indicator as checked.
 */
package com.ralrivio.marketplace.ui.home.reservations

class NumPeopleIndicator(
    val num: Int,
    var checked: Boolean = false,
    val enabled: Boolean = true,
) {

    fun areUiContentsTheSame(other: NumPeopleIndicator): Boolean {
        return checked == other.checked && enabled == other.enabled
    }

    fun copy(checked: Boolean = true) = NumPeopleIndicator(
        num = num,
        checked = checked,
        enabled = enabled,
    )

    /**
     * checked and enabled are ignored, so indicators with the same num are equal whatever their
     * state.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || (other is NumPeopleIndicator && other.num == num)
    }

    override fun hashCode(): Int {
        return num.hashCode()
    }
}
