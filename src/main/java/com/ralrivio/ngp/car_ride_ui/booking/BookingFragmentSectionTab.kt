/*
 * Handles a section tab selection. It stores the section in the view model, then shows the remark
 * panel with the section's remark or hides it when there is none. Finally, it reports the selected
 * section name to both the premium ride tracker and the generic event tracker.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import android.view.View
import com.ralrivio.analytics.fullstory.EventClickRideSection
import com.ralrivio.core.util.isNotNullOrEmpty

suspend fun BookingFragment.onSectionTabSelected(selectedSectionCode: String?) {
    // A null code is passed on as an empty string rather than null.
    viewModel.selectSection(selectedSectionCode ?: "")
    val selectedSectionRemark = viewModel.getSelectedSectionRemark()
    if (selectedSectionRemark.isNotNullOrEmpty()) {
        binding.llRemarkInformation.visibility = View.VISIBLE
        binding.tvRemarkContent.text = selectedSectionRemark
    } else {
        binding.llRemarkInformation.visibility = View.GONE
    }
    val selectedSectionName = viewModel.getSelectedSectionName()
    premiumRideAnalytics.trackRideCategoryTabClick(viewModel.getSelectedSectionName())
    trackEvent(
        EventClickRideSection(
            mapOf("sectionName" to selectedSectionName)
        )
    )
}
