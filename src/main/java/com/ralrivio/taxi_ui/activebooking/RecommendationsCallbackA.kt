/*
 * Wraps the view model's recommendations request as a no-argument callback.
 */
package com.ralrivio.taxi_ui.activebooking

internal class RecommendationsCallbackA(private val viewModel: ActiveBookingViewModel) : () -> Unit{
    override fun invoke() {
        viewModel.getRecommendations()
    }
}
