/*
 * Same forwarding wrapper: each invocation requests recommendations from the view model.
 */
package com.ralrivio.taxi_ui.activebooking

internal class RecommendationsCallbackB(private val viewModel: ActiveBookingViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.getRecommendations()
    }
}
