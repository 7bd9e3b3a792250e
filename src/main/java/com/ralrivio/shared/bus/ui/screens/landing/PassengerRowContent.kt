package com.ralrivio.shared.bus.ui.screens.landing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.shared.bus.ui.common.numberpicker.OptionalType
import com.ralrivio.shared.bus.utils.SharedBusService
import unnamed.CounterButton
import unnamed.CounterState
import unnamed.LandingTestTags
import com.ralrivio.shared.bus.R.string as SharedBusStrings
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ZigColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as ZigTheme
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as ZigTypography
/**
 * Counter state arrives as MutableState so each new CounterState reaches the row on recomposition.
 * The callbacks are shared with other rows and get tagged with PASSENGERS here.
 */
internal class PassengerRowContent(
	private val counter: MutableState<CounterState>,
	private val onDecreaseClicked: (OptionalType) -> Unit,
	private val onIncreaseClicked: (OptionalType) -> Unit,
	private val spec: LandingTestTags,
	private val service: SharedBusService
) {
	@Composable
	fun LazyItemScope.renderPassengerRow() {
		Row(
			modifier = Modifier
				.fillMaxWidth()
				.padding(
					start = ZigTheme.spacing.md,
					top = 26.dp,
					end = ZigTheme.spacing.md
				),
			horizontalArrangement = Arrangement.SpaceBetween,
			verticalAlignment = Alignment.CenterVertically
		) {
			// Read during composition, so replacing counter.value recomposes this row with the new
			// count and limits.
			val state = counter.value
			CounterButton(
				state.count,
				{ notifyDecrease(onDecreaseClicked) },
				{ notifyIncrease(onIncreaseClicked) },
				Modifier,
				stringResource(SharedBusStrings.passengersTitle),
				stringResource(SharedBusStrings.passengersSubtitle),
				state.isEnabled,
				state.minCount,
				state.maxCount,
				state.step,
				state.isEditable,
				supportingText = spec.passengerCounter,
				supportingTextColor = if (service == SharedBusService.ZIG_AROUND) ZigTypography.accent else ZigTypography.body,
				textColor = if (service == SharedBusService.ZIG_AROUND) ZigTypography.accent else ZigTypography.bodySecondary,
				counterContainerColor = if (service == SharedBusService.ZIG_AROUND) ZigColors.accentContainer else ZigColors.defaultContainer,
				hasBorder = service == SharedBusService.ZIG_AROUND
			)
		}
	}

	/**
	 * Tags the shared callback with PASSENGERS so its handler can tell this row from the baggage
	 * row.
	 */
	private fun notifyDecrease(onDecreaseClicked: (OptionalType) -> Unit) {
		onDecreaseClicked(OptionalType.PASSENGERS)
	}

	private fun notifyIncrease(onIncreaseClicked: (OptionalType) -> Unit) {
		onIncreaseClicked(OptionalType.PASSENGERS)
	}
}
