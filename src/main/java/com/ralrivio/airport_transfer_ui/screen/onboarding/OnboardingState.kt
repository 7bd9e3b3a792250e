/*
 * Keeps the index of the guideline page being shown, starting at 0.
 */
package com.ralrivio.airport_transfer_ui.screen.onboarding

data class OnboardingState(
    val page: Int = 0,
)
