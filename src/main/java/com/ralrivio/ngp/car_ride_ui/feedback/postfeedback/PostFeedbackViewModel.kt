/*
 * Passes in-app review decisions from FeedbackRepository to the screen as events in a StateFlow.
 * hasAskedForInAppReview emits OnPrepareInAppReview only when the repository reports no earlier
 * request. attemptInAppReview calls the repository and then emits OnAttemptInAppReview.
 */
package com.ralrivio.ngp.car_ride_ui.feedback.postfeedback

import androidx.lifecycle.ViewModel
import com.ralrivio.core.util.Event
import com.ralrivio.ngp.account_data.repository.FeedbackRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class PostFeedbackViewModel(private val feedbackRepository: FeedbackRepository) : ViewModel() {
    /**
     * The flow starts with Idle wrapped in an Event, so a collector receives a value before either
     * method is called.
     */
    private val _viewEvent = MutableStateFlow<Event<ViewEvent>>(Event(ViewEvent.Idle))
    val viewEvent: StateFlow<Event<ViewEvent>> = _viewEvent

    fun attemptInAppReview() {
        feedbackRepository.attemptInAppReview()
        _viewEvent.update { Event(ViewEvent.OnAttemptInAppReview) }
    }

    fun hasAskedForInAppReview() {
        // When the repository has already asked, the flow keeps its previous value and nothing new
        // is emitted.
        if (!feedbackRepository.hasAskedForInAppReview()) {
            _viewEvent.update { Event(ViewEvent.OnPrepareInAppReview) }
        }
    }

    sealed class ViewEvent {
        data object Idle : ViewEvent()
        data object OnPrepareInAppReview : ViewEvent()
        data object OnAttemptInAppReview : ViewEvent()
    }
}
