/*
 * Builds a ride-details information screen in Compose: a top bar with a close icon, a scrolling
 * web page picked by vehicle group, a header with a vehicle image drawn over that page, and a
 * footer button. InformationContent puts these together. It builds the page URL from baseUrl,
 * vehicleGroupId and, when no voucher is active, productId, then passes the URL to WebView. It
 * measures the header so the page is pushed down by the header's height. Both the close icon and
 * the footer button go back through the back-pressed dispatcher. ItemFee is a separate row that
 * shows a fee text next to a surcharge text.
 */
package com.ralrivio.taxi_ui.ridedetailsinformation.compose

import android.annotation.SuppressLint
import android.net.Uri
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.FilledButton
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.compose.WebView
import com.ralrivio.taxi_ui.R
import com.fullstory.FS
import com.fullstory.compose.fsUnmask
import timber.log.Timber
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import unnamed.AppTypo

/**
 * Top bar for the screen, with a centred title and a close icon on the navigation side; only the
 * container colour is changed from the default top bar colours.
 */
@SuppressLint("DesignSystem")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun Toolbar() {
    // Null when no back-press dispatcher owner is provided; the safe call in onClick then makes
    // the close icon do nothing.
    val onBackPressedDispatcher =
        LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val colors = TopAppBarDefaults.topAppBarColors(
        containerColor = AppColors.white
    )
    TopAppBar(
        title = {
            Text(
                modifier = Modifier.wrapContentSize(),
                text = stringResource(id = R.string.taxi_ride_details_information_view_title_text),
                textAlign = TextAlign.Center,
                color = AppColors.ci3,
                style = AppTypo.h3,
            )
        },
        navigationIcon = {
            IconButton(
                onClick = {
                    onBackPressedDispatcher?.onBackPressed()
                },
            ) {
                // Tinted close glyph; its 10dp padding makes the touch target larger.
                Icon(
                    painter = painterResource(R.drawable.baseline_close_24),
                    contentDescription = "close",
                    tint = AppColors.blue,
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(10.dp)
                )
            }
        },
        colors = colors,
    )
}

/**
 * Full-width confirm button at the bottom of the screen; like the toolbar's close icon, it leaves
 * the screen through the back-press dispatcher.
 */
@Composable
internal fun FooterButton() {
    val onBackPressedDispatcher =
        LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // The unnamed fourth padding argument sits in the bottom position, so the button gets 34dp of
    // space below it.
    FilledButton(
        type = ButtonTypes.LIGHT_BLUE,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = MaterialTheme.spacing.SPACING_15,
                top = MaterialTheme.spacing.SPACING_10,
                end = MaterialTheme.spacing.SPACING_15,
                34.dp
            ).testIdTag(stringResource(id = R.string.netting_container)),
        onClick = {
            onBackPressedDispatcher?.onBackPressed()
        },
        content = {
            Text(
                text = stringResource(id = R.string.taxi_ride_details_information_view_got_it_text),
                color = AppColors.mainWhite,
                style = AppTypo.sh2,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .wrapContentHeight()
                    .wrapContentHeight()
                    .padding(
                        top = 10.dp, bottom = 10.dp
                    )
            )
        }
    )
}

/**
 * Header with a circular vehicle image above the vehicleType label; the image depends on icon and,
 * for icon 4, also on vehicleGroupId, productId and isVoucherActivated.
 */
@Composable
internal fun HeaderView(
    icon: Int,
    vehicleType: String,
    vehicleName: String,
    vehicleGroupId: Int,
    productId: String,
    isVoucherActivated: Boolean
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.white),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Any icon value outside 1 to 5 falls back to the default vehicle drawable.
        val imageId = when (icon) {
            1 -> R.drawable.car_images_premium
            2 -> R.drawable.car_images_shared
            3 -> R.drawable.icon_goods_green
            // Branches are checked in order. Group 104, or group 0 with product "STD001", shows
            // the premium car even with an active voucher. Group 105 with a voucher shows the
            // premium coin image. Group 105 without one, or any other group, shows the normal coin
            // image.
            4 -> when {
                vehicleGroupId == 104 || (vehicleGroupId == 0 && productId == "STD001") -> R.drawable.car_images_premium
                isVoucherActivated && vehicleGroupId == 105 -> R.drawable.coin_voucher_premium
                else -> R.drawable.coin_voucher_normal
            }

            5 -> R.drawable.car_images_limo
            else -> R.drawable.ic_default_vehicle
        }
        // The image is 140dp and cropped to a circle; a null contentDescription means
        // accessibility services treat it as decorative.
        Image(
            painter = painterResource(id = imageId),
            contentDescription = null,
            modifier = Modifier
                .size(140.dp)
                .clip(CircleShape)
                .testIdTag(stringResource(id = R.string.netting_mock))
        )
        Text(
            text = vehicleType,
            style = AppTypo.h5,
            color = AppColors.darkBlue,
            modifier = Modifier.testIdTag(
                stringResource(
                    id = R.string.netting_text
                )
            )
        )
        // The 24dp white gap is part of the measured header height, so the web content starts
        // below this gap as well.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.white)
                .height(24.dp)
        )
    }
}

/**
 * Screen body: the toolbar on top, then the web page with the header overlaid, then the footer.
 * onUrlUpdate and urlHandler are passed straight through to WebView.
 */
@Composable
internal fun InformationContent(
    icon: Int,
    vehicleType: String,
    vehicleName: String,
    isVoucherActivated: Boolean,
    productId: String,
    isFutureBooking: Boolean,
    vehicleGroupId: Int,
    baseUrl: String,
    urlHandler: ((Uri) -> Boolean)? = null,
    onUrlUpdate: (String) -> Unit
) {
    // The remembered default is the voucher form of the URL. For example, baseUrl "B" with
    // vehicleGroupId 105 gives "B105.html".
    var url by remember { mutableStateOf("$baseUrl${vehicleGroupId}.html") }
    // Without an active voucher, each composition replaces the URL with the product-specific page.
    // With productId "P1", the URL above becomes "B105-P1.html".
    if (!isVoucherActivated) {
        url = "$baseUrl${vehicleGroupId}-$productId.html"
    }
    // Logs the resolved URL on every composition.
    Timber.tag("RideInfo").d(url)
    // The returned view is given FullStory's "fs-unmask" class so its content is not masked in
    // session capture, which matches the fsUnmask modifiers on the Compose nodes.
    val webView = WebView(
        url = url,
        onUrlUpdate = { onUrlUpdate(it) },
        urlHandler = urlHandler,
    ).also { FS.addClass(it, "fs-unmask") }
    // Starts at 0dp, so the web content has no top padding until the header box reports its size
    // after the first layout pass.
    var headerHeightDp by remember { mutableStateOf(0.dp) }
    // Density is needed to turn the pixel height from LayoutCoordinates into dp for padding.
    val density = LocalDensity.current
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .fsUnmask()
            .background(AppColors.white),
        verticalArrangement = Arrangement.Top
    ) {
        Toolbar()
        // weight(1f) gives this box all the height left between the toolbar and the footer.
        Box(
            modifier = Modifier
                .fsUnmask()
                .weight(1f)
                .fillMaxHeight()
        ) {
            // Children of a Box are drawn in order, so the header box declared after this one
            // draws over the web content. The top padding keeps the start of the page visible
            // beneath the header.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .fsUnmask()
                    .padding(top = headerHeightDp)
                    .verticalScroll(rememberScrollState())
            ) {
                // The factory always returns the same webView instance; update only logs the
                // view's current URL and never reloads it.
                AndroidView(
                    { webView },
                    modifier = Modifier.fsUnmask(), update = { w ->
                        Timber.tag("WebView").i("updated url : ${w.url}")
                    })
            }
            // The measured header height offsets the web content below it
            Box(modifier = Modifier
                .fsUnmask()
                .onGloballyPositioned { coordinates: LayoutCoordinates ->
                    headerHeightDp = with(density) { coordinates.size.height.toDp() }
                }) {
                HeaderView(
                    icon = icon,
                    vehicleType = vehicleType,
                    vehicleName = vehicleName,
                    isVoucherActivated = isVoucherActivated,
                    productId = productId,
                    vehicleGroupId = vehicleGroupId
                )
            }
        }
        // Footer column placed after the weighted box, so it keeps its own height at the bottom of
        // the screen.
        Column(
            modifier = Modifier.fsUnmask(),
            verticalArrangement = Arrangement.Bottom
        ) {
            FooterButton()
        }
    }
}

/**
 * Row with two equal-weight columns, fee text on the left and surcharge text on the right;
 * backgroundColor is chosen by the caller.
 */
@Composable
internal fun ItemFee(fees: String, surcharges: String, backgroundColor: Color) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor),
    ) {
        // Both columns use weight 5, so they split the row width evenly after the fixed spacer.
        // The left column is padded at the start, top and bottom only.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(5.0f)
                .padding(
                    start = MaterialTheme.spacing.SPACING_15,
                    top = MaterialTheme.spacing.SPACING_10,
                    bottom = MaterialTheme.spacing.SPACING_10
                )
        ) {
            Text(
                text = fees,
                color = AppColors.ci3,
                style = AppTypo.s1
            )
        }
        // Fixed 10dp gap between the columns; it sits outside the weighted split.
        Spacer(modifier = Modifier.width(10.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(5.0f)
                .padding(
                    top = MaterialTheme.spacing.SPACING_10,
                    end = MaterialTheme.spacing.SPACING_15,
                    bottom = MaterialTheme.spacing.SPACING_10
                )
        ) {
            // The surcharge text uses the orange colour and the s3 style, unlike the fee text; its
            // column is padded at the end instead of the start.
            Text(
                text = surcharges,
                color = AppColors.mainOrange,
                style = AppTypo.s3
            )
        }
    }
}
