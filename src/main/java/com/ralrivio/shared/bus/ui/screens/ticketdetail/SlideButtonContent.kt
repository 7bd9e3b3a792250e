package com.ralrivio.shared.bus.ui.screens.ticketdetail

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.toSize

import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.shared.bus.ui.common.sliderbutton.SliderButton

import com.ralrivio.shared.bus.ui.common.sliderbutton.DimensionLayoutScope
import com.ralrivio.shared.bus.R

/**
 * This must run inside DimensionLayoutScope because it reads the measured size from that scope.
 */
@Composable
internal fun DimensionLayoutScope.SlideButtonContent(
    state: TicketDetailState,
    density: Density,
    onConfirm: () -> Unit,
) {
    val modifier = Modifier.fillMaxWidth()
    // A locked button gets medium bottom padding and an unlocked one gets extraSmall. The size
    // goes from px to dp, so 144px at density 3 gives 48dp.
    SliderButton(
        modifier.padding(
            start = MaterialTheme.spacing.medium,
            end = MaterialTheme.spacing.medium,
            top = MaterialTheme.spacing.medium,
            bottom = if (state.isLocked) MaterialTheme.spacing.medium else MaterialTheme.spacing.extraSmall,
        ),
        // The measured size is converted from pixels to dp.
        with(density) { layoutSize.toSize().toDpSize() },
        ImageVector.vectorResource(R.drawable.ic_slider),
        stringResource(R.string.slide_to_board),
        "",
        state.isLocked,
        onConfirm,
    )
}
