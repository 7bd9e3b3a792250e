package com.ralrivio.airport_transfer_ui.screen.onboarding

import androidx.annotation.DrawableRes

/** One page of the transfer's first-time guideline: its title, text and picture. */
data class GuidelinePage(val title: String, val description: String, @DrawableRes val image: Int)
