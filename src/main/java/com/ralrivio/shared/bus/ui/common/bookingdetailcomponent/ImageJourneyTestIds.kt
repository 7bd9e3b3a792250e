package com.ralrivio.shared.bus.ui.common.bookingdetailcomponent

/** The test ids of the journey line's first and last icons. */
data class ImageJourneyTestIds(val startImageTestId: String, val endImageTestId: String)
