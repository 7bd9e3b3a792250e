package com.ralrivio.ngp.car_ride_ui.ridelanding.compose.recentlocation

import androidx.compose.runtime.Composable
import com.ralrivio.core.ngp.model.NgpAddress

// Preview content: an unselected recent location without a landmark.
internal val recentLocationItemPreviewContent: @Composable () -> Unit = {
	val address: NgpAddress = NgpAddress(
		name = "Location Name",
		address = "Location Address",
		postalCode = "12"
	)
	RecentLocationItem(address = address)
}

// Preview content: a selected recent location with a long landmark.
internal val recentLocationItemSelectedPreviewContent: @Composable () -> Unit = {
	val address: NgpAddress = NgpAddress(
		name = "Location Name",
		address = "Location Address",
		postalCode = "12",
		closestLandmark = "Entry Exit 4 Along Verdun Road Entry Exit 4 Along Verdun Road"
	)
	RecentLocationItem(address = address, isSelected = true)
}
