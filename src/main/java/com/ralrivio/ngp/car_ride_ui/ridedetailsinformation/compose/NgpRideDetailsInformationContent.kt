/*
 * Builds a Compose ride-details information block. It has a top bar whose back arrow sends a back
 * press to the activity's back dispatcher. The bar can be followed by a circular vehicle image and
 * a vehicle type title. NgpRideDetailsInformationContent picks one of two layouts from
 * isEventPrice. Toolbar and HeaderView paint the same color17 background, so together they read as
 * one surface. FooterButton is a separate full-width button that also sends a back press when
 * clicked, and each element carries a test id tag read from string resources.
 */
package com.ralrivio.ngp.car_ride_ui.ridedetailsinformation.compose

import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens
import android.annotation.SuppressLint
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.filledButtonByType as FilledButton
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.ngp.car_ride_ui.R
import com.fullstory.compose.fsUnmask

@Composable
fun NgpRideDetailsInformationContent(
    groupIcon: String,
    vehicleType: String,
    isEventPrice: Boolean = false
) {

    Column(
        modifier = Modifier
            .wrapContentSize()
            .fsUnmask()
            .background(CdgZigColor.color17),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // In the event-price layout the toolbar title is the vehicle type and its back arrow moves
        // to the end edge. No image header is shown.
        if (isEventPrice) {
            Toolbar(vehicleType, true)
        } else {
            // The default layout uses the resource title with the arrow at the start, then puts
            // the image and vehicle type below it.
            Toolbar()
            HeaderView(groupIcon, vehicleType)
        }
    }
}

@Composable
fun HeaderView(groupIcon: String, vehicleType: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(CdgZigColor.color17),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = if (groupIcon.isNotBlank()) {
                val icTaxi = R.drawable.ic_any_taxi
                rememberAsyncImagePainter(
                    model = groupIcon,
                    placeholder = painterResource(id = icTaxi),
                    error = painterResource(id = icTaxi)
                )
            } else {
                painterResource(id = R.drawable.ic_any_taxi)
            },
            contentDescription = null,
            modifier = Modifier
                .size(140.dp)
                .clip(CircleShape)
                .testIdTag(stringResource(id = R.string.test_id_img_ride))
        )
        Text(
            text = vehicleType,
            modifier = Modifier.testIdTag(stringResource(id = R.string.test_id_lbl_ride_type_title)),
            color = CdgZigColorTokens.headlineText,
            style = CdgZigTextStyle.headlineSmall
        )
        // This spacer adds a 24dp gap below the vehicle type title. It is painted in the header's
        // background color.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .background(CdgZigColor.color17)
                .height(24.dp)
        )
    }
}

@Composable
fun FooterButton(modifier: Modifier = Modifier) {
    // When the composition provides no dispatcher owner, this is null, and the ?. call in onClick
    // makes the click do nothing.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    FilledButton(
        onClick = { onBackPressedDispatcher?.onBackPressed() },
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = CdgZigThemeTokens.spacing.horizontalPadding,
                top = CdgZigThemeTokens.spacing.topPadding,
                end = CdgZigThemeTokens.spacing.horizontalPadding,
                bottom = 34.dp
            )
            .testIdTag(stringResource(id = R.string.test_id_btn_dismiss)),
        buttonType = ButtonTypes.LIGHT_BLUE,
        text = {
            Text(text = "Got it")
        },
    )
}

@SuppressLint("DesignSystem")
@Composable
fun Toolbar(label: String? = stringResource(R.string.ride_details_information),
            isEventPrice: Boolean = false) {
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(CdgZigColor.color17)
    ) {

        Text(
            text = label ?: "",
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 56.dp)
                .testIdTag(stringResource(id = R.string.test_id_lbl_ride_information_title)),
            color = CdgZigColor.color10,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = CdgZigTextStyle.titleLarge
        )

        IconButton(
            onClick = { onBackPressedDispatcher?.onBackPressed() },
            modifier = Modifier.align(if (isEventPrice) Alignment.CenterEnd else Alignment.CenterStart),
            content = {
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_arrow_back),
                    contentDescription = null,
                    tint = CdgZigColor.color06
                )
            }
        )
    }
}
