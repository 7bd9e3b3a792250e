package com.ralrivio.taxi_ui.ratedriver

internal class RatingChangeListener(
    private val fragment: RateDriverFragment
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        // This writes straight into the form's rating state. For example, 3.2 becomes 4 and 3.0
        // stays 3.
        val state = fragment.getViewModel().ratingFormState.rating
        val whole = value.toInt()
        // A fractional rating counts as the next whole star
        state.value = if (value == whole.toFloat()) whole.coerceAtLeast(0) else whole + 1
    }
}
