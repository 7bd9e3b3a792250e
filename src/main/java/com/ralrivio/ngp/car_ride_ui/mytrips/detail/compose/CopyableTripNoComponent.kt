/*
 * Shows a trip number as a tappable row of text and a copy icon. Tapping anywhere in the row
 * copies the number to the clipboard and then shows a success toast. A private preview renders the
 * row with a sample number inside the app theme.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import com.ralrivio.core.util.copyToClipBoard
import com.ralrivio.core.util.showSuccessToast
import com.ralrivio.ngp.car_ride_ui.R

@Composable
fun CopyableTripNoComponent(modifier: Modifier = Modifier, tripNo: String) {
    // The context is read here during composition, because the click lambda runs later, outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current
    // Padding comes before clickable in the chain, so the outer 2dp ring is not part of the tap
    // target.
    Row(
        modifier = modifier.padding(2.dp).clickable {
            context.copyToClipBoard(tripNo)
            // The toast text is looked up from resources at tap time, after the copy has run.
            context.showSuccessToast(
                context.getString(R.string.trip_details_trip_number_copied)
            )
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = tripNo,
            style = CdgZigTextStyle.labelMedium,
            color = CdgZigColor.color17
        )
        // The icon uses the same tint as the text, with an 8dp gap after the number.
        Icon(
            painter = painterResource(R.drawable.cdg_ic_copy),
            contentDescription = "Copy Icon",
            modifier = Modifier
                .padding(start = 8.dp)
                .size(16.dp),
            tint = CdgZigColor.color17
        )
    }
}

@Preview
@Composable
private fun CopyableTripNoComponentPreview() {
    CdgZigTheme {
        CopyableTripNoComponent(tripNo = "123456")
    }
}
