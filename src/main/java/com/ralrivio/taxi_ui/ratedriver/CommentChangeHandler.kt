package com.ralrivio.taxi_ui.ratedriver

import androidx.compose.runtime.State

import unnamed.FormStateHolder

/** Updates the comment text when it fits within the length limit. */
internal class CommentChangeHandler(
    private val holder: FormStateHolder,
    private val maxLength: State<Int>
) : (String) -> Unit {

    override fun invoke(it: String) {
        // Too-long input is dropped whole, not cut: with limit 500, 501 characters leave the old
        // text.
        if (it.length <= RateDriverFragment.amountOf(maxLength)) holder.textState.value = it
    }
}
