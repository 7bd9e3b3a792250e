/*
 * Shows a charter overview for a PocScreenData. It has a header bar, a pickup and drop-off trip
 * summary, and the point-of-contact entries, all in one vertically scrolling column. The system
 * back press, the header's back button and its close button all call the same onBack, so the
 * caller decides where navigation goes.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.poc

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.ralrivio.cdg_comfortconnect.R
import com.ralrivio.cdg_comfortconnect.ui.charter.CharterHeader as TopBar
import com.ralrivio.cdg_comfortconnect.ui.charter.HeaderTestTags
import com.ralrivio.cdg_comfortconnect.ui.charter.contents.checkout.components.PocItem
import com.ralrivio.cdg_comfortconnect.ui.charter.contents.checkout.components.PickUpDropOffTripInfo as TripSummary


@Composable
fun PocScreen(
	data: PocScreenData,
	onBack: () -> Unit,
) {
	// While this screen is composed, the system back press is intercepted so it takes the same
	// path as the header buttons.
	BackHandler {
		onBack()
	}

	// The scroll position is remembered, so it survives recomposition.
	val scrollState = rememberScrollState()
	// The Scaffold's padding values are applied to the content column so the content is laid out
	// below the top bar.
	Scaffold(
		topBar = {
			TopBar(
				title = stringResource(R.string.txt_charter_overview),
				currentStep = stringResource(R.string.txt_charter_overview),
				onBack = onBack,
				onClose = onBack,
				tags = HeaderTestTags("btnBack", "btnClose", "lblCharterOverview")
			)
		},
		backgroundColor = Color.White
	) { paddingValues ->
		Column(
			modifier = Modifier
				.fillMaxWidth()
				.padding(paddingValues)
				.verticalScroll(scrollState)
		) {
			// The hasBooking argument is fixed to true here, and every other field comes straight
			// from data.
			TripSummary(
				pickupLocation = data.pickUp,
				dropOffLocation = data.dropOff,
				tripType = data.tripType,
				hasBooking = true,
				date = data.date,
				bookingStatus = data.bookingStatus
			)
			// This inner column adds 16dp side margins and puts 24dp between contact entries. An
			// empty pointOfContacts list renders nothing inside it.
			Column(
				modifier = Modifier
					.fillMaxWidth()
					.padding(horizontal = 16.dp),
				verticalArrangement = Arrangement.spacedBy(24.dp)
			) {
				// Contacts appear in list order, each one passed with the same fixed false second
				// argument.
				data.pointOfContacts.forEach { item ->
					PocItem(
						item = item,
						false,
					)
				}
			}
		}
	}
}
