package com.obsatix.comfort.rateus

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class RateUsViewModel : ViewModel() {
    private val _viewState = MutableStateFlow<RateUsViewState>(RateUsViewState.Idle())
    val viewState: StateFlow<RateUsViewState> = _viewState.asStateFlow()

    /** No stars leaves the screen idle; up to [MAX_FEEDBACK_RATING] asks for feedback, above it for a store review. */
    fun setRating(rating: Float) {
        _viewState.value = when {
            rating <= 0f -> RateUsViewState.Idle(rating)
            rating <= MAX_FEEDBACK_RATING -> RateUsViewState.Feedback(rating)
            else -> RateUsViewState.PlayStore(rating)
        }
    }

    private companion object {
        const val MAX_FEEDBACK_RATING = 3f
    }
}
