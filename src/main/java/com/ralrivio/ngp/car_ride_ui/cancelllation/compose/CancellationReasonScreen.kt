/*
 * Builds the cancellation-reason page as a Column, with a themed header on top and the reason
 * content below it. Nulls are removed from the caller's reason list before it reaches the content,
 * so the content sees only real reasons. Back, keep-booking and cancel actions go straight to the
 * caller's callbacks, and the screen keeps no state of its own.
 */
package com.ralrivio.ngp.car_ride_ui.cancelllation.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.ralrivio.accompanist.designsystem.component.CdgZigPageHeaderColors
import com.ralrivio.accompanist.designsystem.component.CdgZigSubpagesHeader
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.core.util.extension.statusBarAware
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.common_data.domain.CancellationReason

@Composable
fun CancellationReasonScreen(
    reasonList: List<CancellationReason?>,
    onStayWithBooking: () -> Unit,
    onCancelBooking: (CancellationReason) -> Unit,
    goBack: () -> Unit
) {
    Column {

        // The header's background modifier and its containerColor are both color08. The back arrow
        // is shown, and tapping it calls goBack.
        CdgZigSubpagesHeader(
            modifier = Modifier
                .fillMaxWidth()
                .background(CdgZigColor.color08)
                .statusBarAware(),
            title = stringResource(R.string.cancellation_reason_header),
            colors = CdgZigPageHeaderColors(
                containerColor = CdgZigColor.color08,
                contentColor = CdgZigColor.color17,
            ),
            showBackButton = true,
            onBackClick = goBack
        )

        // filterNotNull keeps the order and drops nulls, so an empty or all-null list gives the
        // content an empty list. The last two arguments are passed by position, so they must stay
        // in the order of the content's parameters.
        CancellationReasonContent(
            modifier = Modifier.fillMaxHeight(),
            list = reasonList.filterNotNull(),
            { onStayWithBooking() },
            { onCancelBooking(it) }
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewCancellationReasonScreen() {
    // The preview passes four sample reasons with ids 1, 2, 3 and 9, so it also shows a list whose
    // ids have gaps.
    CancellationReasonScreen(
        reasonList = listOf(
            CancellationReason(
                1L,
                "Driver no-show/ not moving",
                "Type A"
            ),
            CancellationReason(
                2L,
                "Driver is too far away",
                "Type B"
            ),
            CancellationReason(
                3L,
                "Waited for too long",
                "Type C"
            ),
            CancellationReason(
                9L, "Others", "Type F"
            )
        ),
        onStayWithBooking = {},
        onCancelBooking = {},
        goBack = {}
    )
}
