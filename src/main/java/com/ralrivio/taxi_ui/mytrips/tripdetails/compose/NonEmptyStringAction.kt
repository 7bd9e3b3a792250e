/*
 * Turns an Int callback into a call of onSelect with the stored string, which is skipped when the
 * string is empty.
 */
package com.ralrivio.taxi_ui.mytrips.tripdetails.compose

class NonEmptyStringAction(
    private val value: String,
    private val onSelect: (String) -> Unit
) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        if (value.isNotEmpty()) {
            onSelect(value)
        }
    }
}
