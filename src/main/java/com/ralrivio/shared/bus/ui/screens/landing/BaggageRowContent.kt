package com.ralrivio.shared.bus.ui.screens.landing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.shared.bus.ui.common.numberpicker.OptionalType
import unnamed.CounterButton
import unnamed.CounterState
import unnamed.LandingTestTags
import com.ralrivio.shared.bus.R.string as SharedBusStrings
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as ZigTheme
/**
 * Unlike the passenger row, this takes a plain CounterState fixed for the life of the instance, so
 * a changed count needs a new BaggageRowContent.
 */
internal class BaggageRowContent(
	private val state: CounterState,
	private val spec: LandingTestTags,
	private val onDecreaseClicked: (OptionalType) -> Unit,
	private val onIncreaseClicked: (OptionalType) -> Unit
) {
	@Composable
	fun LazyItemScope.renderBaggageRow() {
		Row(
			modifier = Modifier
				.padding(
					start = ZigTheme.spacing.md,
					top = 36.dp,
					end = ZigTheme.spacing.md
				)
				.fillMaxWidth(),
			horizontalArrangement = Arrangement.SpaceBetween,
			verticalAlignment = Alignment.CenterVertically
		) {
			CounterButton(
				state.count,
				{ notifyDecrease(onDecreaseClicked) },
				{ notifyIncrease(onIncreaseClicked) },
				Modifier,
				stringResource(SharedBusStrings.baggageTitle),
				stringResource(SharedBusStrings.baggageSubtitle),
				state.isEnabled,
				state.minCount,
				state.maxCount,
				state.step,
				state.isEditable,
				state.limit,
				spec.baggageCounter
			)
		}
	}

	/**
	 * Tags the shared callback with BAGGAGE so its handler can tell this row from the passenger
	 * row.
	 */
	private fun notifyDecrease(onDecreaseClicked: (OptionalType) -> Unit) {
		onDecreaseClicked(OptionalType.BAGGAGE)
	}

	private fun notifyIncrease(onIncreaseClicked: (OptionalType) -> Unit) {
		onIncreaseClicked(OptionalType.BAGGAGE)
	}
}
