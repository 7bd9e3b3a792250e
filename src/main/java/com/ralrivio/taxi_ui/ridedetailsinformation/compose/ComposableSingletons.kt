/*
 * Holds four prebuilt composable lambdas as fields of one object: a label text, a tagged icon, a
 * styled subtitle, and a full-width column of four fee rows. Callers pass these fields as content
 * slots. Text comes from string resources, except the fee rows, whose titles and subtitles are
 * literals.
 */
package com.ralrivio.taxi_ui.ridedetailsinformation.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.taxi_ui.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
/**
 * Because the lambdas are vals of an object, each is created once and the same instance is reused
 * by every caller.
 */
internal object `ComposableSingletons$RideDetailsInformationContentKt` {
    /**
     * stringResource resolves during composition, so the label follows the current locale and
     * configuration.
     */
    val textContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.ride_details_information_label)
        )
    }

    /**
     * A null contentDescription makes accessibility services treat the icon as decorative; the
     * test tag lets UI tests locate it.
     */
    val iconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_ride_details_information),
            contentDescription = null,
            modifier = Modifier.testIdTag(stringResource(R.string.test_tag_ride_details_information_icon))
        )
    }

    /**
     * Color and style come from the design-system tokens rather than the ambient theme defaults.
     */
    val subtitleText: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.ride_details_information_subtitle),
            modifier = Modifier.testIdTag(stringResource(R.string.test_tag_ride_details_information_subtitle)),
            color = AppColors.secondaryText,
            style = AppTypography.labelBold
        )
    }

    /**
     * fillMaxWidth makes each fee row span the parent's full width.
     */
    val feeRowsContent: @Composable () -> Unit = {
        Column(modifier = Modifier.fillMaxWidth()) {
            // Backgrounds alternate: rows one and three use highlightBackground, rows two and four
            // use defaultBackground.
            itemFee(
                title = "Platform Fee",
                subtitle = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, ",
                backgroundColor = AppColors.highlightBackground
            )
            itemFee(
                title = "No Admin Fee",
                subtitle = "Apply on ZigRide, ComfortRide and Comfort Meter",
                backgroundColor = AppColors.defaultBackground
            )
            itemFee(
                title = "Additional Stop",
                subtitle = "$5.00 fo additional stop/distance traveled for 5km thereafter or less",
                backgroundColor = AppColors.highlightBackground
            )
            // This is the last row, so reordering rows must keep the alternating background
            // pattern.
            itemFee(
                title = "ERP",
                subtitle = "automatically added to the total fare at the end of the trip",
                backgroundColor = AppColors.defaultBackground
            )
        }
    }
}
