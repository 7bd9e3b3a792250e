/*
 * Renders a deal-redemption screen: a status-colored background with a QR code card, a draggable
 * bottom sheet holding the item's merchant name and details, a status snackbar, and a "buy again"
 * footer for deals that can no longer be redeemed. A single Status value, taken from info or set
 * to Loading while info is null, drives the colors, tint, dimming, snackbar, footer and snackbar
 * padding. Whatever dialogState holds picks a dialog that is composed alongside the Scaffold. The
 * composable keeps only the sheet, scroll and snackbar state; navigation, toolbar styling and
 * every action are handed back to the caller through callbacks.
 */
package com.ralrivio.deals_ui.ui.redemption

import android.graphics.Bitmap
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigButton
import com.ralrivio.accompanist.designsystem.component.CdgZigSnackbar
import com.ralrivio.accompanist.designsystem.theme.LocalCdgZigSpacing
import com.ralrivio.accompanist.designsystem.theme.rectangleShadow as cdgZigShadow
import com.ralrivio.accompanist.designsystem.theme.CdgZigShadow
import com.ralrivio.accompanist.designsystem.theme.corners
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.deals_ui.ui.paymentresult.DialogState
import com.ralrivio.deals_ui.R.drawable as AlertIcons
import com.ralrivio.deals_ui.ui.redemption.dialog.BannerDialog
import com.ralrivio.deals_ui.ui.redemption.dialog.AddToCartResultDialog
import com.ralrivio.deals_ui.ui.common.dialog.AddToCartGenericErrorDialog
import androidx.compose.ui.res.stringResource
import com.ralrivio.deals_ui.R.string as RedemptionStrings
import com.ralrivio.accompanist.designsystem.component.CdgZigSnackbarData
import com.ralrivio.accompanist.designsystem.component.CdgZigSnackbarType
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as CdgZigTheme
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
import com.ralrivio.accompanist.designsystem.theme.withAlpha

/**
 * A null bitmap leaves the QR card as an empty surface. onButtonClick receives the item's action
 * link, or an empty string when there is none. onFirstAction is reached only through the error
 * dialogs, and onSecondAction only through the banner dialog.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun RedemptionScreen(
    onBackPressed: () -> Unit,
    info: RedemptionInfo?,
    bitmap: Bitmap?,
    onNavigateDirection: () -> Unit,
    onButtonClick: (String) -> Unit = {},
    onChangeToolbar: (Color, Boolean) -> Unit,
    dialogState: DialogState,
    onFirstAction: () -> Unit = {},
    onSecondAction: () -> Unit = {},
    onBackToDealsLanding: () -> Unit,
    onLinkClick: (String) -> Unit,
) {
    // Screen size in dp sets the sheet's maximum and peek heights and the QR card size. For
    // example, a screen 800dp high and 360dp wide gives a 752dp sheet limit, a 480dp peek height
    // and a 172.8dp card.
    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp.dp
    val screenWidth = configuration.screenWidthDp.dp
    // The sheet starts collapsed, so it first shows at its peek height of 60% of the screen; the
    // state is remembered across recompositions.
    val scaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState = rememberBottomSheetState(BottomSheetValue.Collapsed),
    )

    // Mapping null info to Loading gives every status-based branch below a defined value while
    // data is absent.
    val status = info?.status() ?: Status.Loading

    // Keyed on status, so the toolbar callback runs once per status change rather than on every
    // recomposition, always with false as the flag.
    LaunchedEffect(status) {
        onChangeToolbar(status.backgroundColor(), false)
    }

    // DialogSheet and DialogError both show the same generic error dialog. AddToCartResultDialog
    // gets true for an alert and false for a confirm. Any other state composes no dialog.
    when (dialogState) {
        is DialogState.DialogAlert -> AddToCartResultDialog(true)
        is DialogState.DialogConfirm -> AddToCartResultDialog(false)
        is DialogState.DialogSheet -> AddToCartGenericErrorDialog(onFirstAction)

        is DialogState.DialogError -> AddToCartGenericErrorDialog(onFirstAction)

        is DialogState.DialogBanner -> BannerDialog(
            Modifier
                .padding(horizontal = CdgZigTheme.spacing.medium)
                .fillMaxWidth()
        ) {
            // The banner's action calls onSecondAction first and then onBackToDealsLanding, in
            // that order.
            onSecondAction()
            onBackToDealsLanding()
        }

        else -> {}
    }

    // The padding supplied to the content lambda is never applied, so the content fills the whole
    // Scaffold. The container color matches the status background so any uncovered area shares it.
    Scaffold(
        containerColor = status.backgroundColor(),
    ) { padding ->
        Box {
            // This box stacks the sheet scaffold with the snackbar and footer overlays, which
            // align to its bottom edge. The close button lives in the outer box so it draws above
            // all of them.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 0.dp)
            ) {
                // The sheet is capped at the screen height minus 48dp, so even fully expanded it
                // leaves a strip of the QR area visible at the top.
                BottomSheetScaffold(
                    sheetContent = {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(max = screenHeight - 48.dp),
                        ) {
                            // The handle icon sits at the sheet's top center, and the column below
                            // starts 30dp down to clear it.
                            Icon(
                                painterResource(AlertIcons.ic_sheet_handle),
                                contentDescription = "handle",
                                modifier = Modifier
                                    .padding(top = 8.dp)
                                    .align(Alignment.TopCenter),
                                tint = ColorPalette.DIVIDER
                            )
                            // Providing null turns off the overscroll effect for the sheet's
                            // scrolling column only.
                            CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                                // The same scroll state drives this column's verticalScroll and is
                                // also handed to RedemptionInfoContent.
                                val scrollState = rememberScrollState()
                                Column(
                                    modifier = Modifier
                                        .padding(top = 30.dp)
                                        .fillMaxWidth()
                                        .verticalScroll(scrollState)
                                ) {
                                    // The column stays empty while info or its item is null, and a
                                    // missing merchant name shows as an empty string.
                                    info?.item()?.let { item ->
                                        Text(
                                            text = item.merchantName() ?: "",
                                            modifier = Modifier.padding(
                                                start = 16.dp, end = 16.dp
                                            ),
                                            color = ColorPalette.TEXT,
                                            style = TypographyTokens.TITLE
                                        )
                                        RedemptionInfoContent(item, onNavigateDirection, true, scrollState, onLinkClick)
                                    }
                                }
                            }
                        }
                    },
                    modifier = Modifier.padding(0.dp),
                    scaffoldState = scaffoldState,
                    sheetShape = RoundedCornerShape(
                        topStart = LocalCdgZigSpacing.current.medium,
                        topEnd = LocalCdgZigSpacing.current.medium
                    ),
                    sheetElevation = 4.dp,
                    sheetBackgroundColor = Color.White,
                    sheetPeekHeight = screenHeight * 0.6f,
                    content = {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(status.backgroundColor()),
                        ) {
                            // The background artwork is tinted with the status tint for every
                            // status except Available, including Loading. Only Available shows it
                            // untinted.
                            Image(
                                painterResource(AlertIcons.bg_redemption),
                                contentDescription = "bg",
                                modifier = Modifier
                                    .padding(top = 30.dp)
                                    .fillMaxWidth(),
                                contentScale = ContentScale.Fit,
                                colorFilter = if (status != Status.Available) {
                                    ColorFilter.tint(status.tintColor())
                                } else {
                                    null
                                }
                            )
                            // The card is a square 48% of the screen width, centered 76dp from the
                            // top. The shadow is applied before the clip so it draws outside the
                            // rounded shape instead of being cut off by it.
                            Surface(
                                modifier = Modifier
                                    .padding(top = 76.dp)
                                    .size(screenWidth * 0.48f)
                                    .align(Alignment.TopCenter)
                                    .cdgZigShadow(CdgZigTheme.spacing.large, CdgZigShadow.MediumShadow)
                                    .clip(RoundedCornerShape(CdgZigTheme.spacing.medium)),
                                color = ColorPalette.SURFACE
                            ) {
                                // Without a bitmap the card stays blank, and the dimming overlay
                                // below is skipped too.
                                bitmap?.let { bm ->
                                    Box(Modifier.fillMaxSize()) {
                                        Image(
                                            bm.asImageBitmap(),
                                            contentDescription = "QR code",
                                            modifier = Modifier
                                                .padding(16.dp)
                                                .fillMaxSize(),
                                            contentScale = ContentScale.Fit
                                        )
                                        // dim the code when it can no longer be redeemed
                                        if (status != Status.Available && status != Status.Loading) {
                                            // Declared after the Image in the same Box, so it
                                            // draws on top of the code, filled with the text color
                                            // at 45% alpha.
                                            Spacer(
                                                modifier = Modifier.fillMaxSize().background(
                                                    ColorPalette.TEXT.withAlpha(0.45f)
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                )

                // Resources are captured during composition because getString is called later
                // inside the effect's coroutine, where composition locals can't be read.
                val resources = LocalContext.current.resources
                // The host is remembered so the effect and CdgZigSnackbar keep sharing the same
                // instance across recompositions.
                val snackbarHostState = remember { SnackbarHostState() }

                // Restarted whenever status changes. The previous coroutine, including a
                // showSnackbar call still suspended, is cancelled with it.
                LaunchedEffect(status) {
                    // A null variant means this status shows no snackbar. Otherwise the variant
                    // becomes the custom duration, and a null snackbar type falls back to Default.
                    val variant = status.snackbarVariant()
                    variant?.let {
                        val message = resources.getString(status.snackbarMessageRes())
                        snackbarHostState.showSnackbar(
                            CdgZigSnackbarData(
                                message = message,
                                type = status.snackbarType() ?: CdgZigSnackbarType.Default,
                                customDuration = variant,
                                prefixIcon = AlertIcons.ic_promo_snackbar,
                            )
                        )
                    }
                }

                // Bottom padding is 24dp only for Available. Every other status gets 92dp,
                // including Loading, where no footer is drawn.
                CdgZigSnackbar(
                    Modifier
                        .align(Alignment.BottomCenter)
                        .padding(
                            bottom = if (status == Status.Available) {
                                24.dp
                            } else {
                                92.dp
                            }
                        ),
                    snackbarHostState
                )

                // The footer appears under the same condition as the QR dimming overlay: any
                // status other than Available or Loading.
                if (status != Status.Available && status != Status.Loading) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .align(Alignment.BottomCenter)
                            .cdgZigShadow(10.dp, CdgZigShadow.TopShadow)
                            .background(ColorPalette.BACKGROUND, RoundedCornerShape(0.dp)),
                    ) {
                        // draw divider
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(1.dp)
                                .background(ColorPalette.DIVIDER),
                        )
                        // The click passes the item's action link, or an empty string when the
                        // info, item or link is null. The padding comes from the corners token
                        // rather than from spacing.
                        CdgZigButton(
                            { onButtonClick(info?.item()?.actionLink() ?: "") },
                            Modifier
                                .fillMaxWidth()
                                .padding(CdgZigTheme.corners.medium),
                            true,
                            ButtonTypes.LIGHT_BLUE,
                            stringResource(RedemptionStrings.dealredeem_buy_again)
                        )
                    }
                }
            }

            // Placed last in the outer box so it draws above the sheet and overlays at the top-end
            // corner; tapping it calls onBackPressed.
            IconButton(
                onClick = { onBackPressed() },
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.TopEnd),
            ) {
                Icon(
                    painterResource(AlertIcons.ic_close_16),
                    contentDescription = "close",
                    modifier = Modifier
                        .size(16.dp)
                        .align(Alignment.TopEnd)
                )
            }
        }
    }
}
