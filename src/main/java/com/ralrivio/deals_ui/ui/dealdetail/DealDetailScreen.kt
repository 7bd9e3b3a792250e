/*
 * Renders the deal detail page in Jetpack Compose. DealDetailScreen switches on the UiState it
 * receives. On success it stacks four layers: a scrolling DealCardView, two page headers whose
 * opacity follows the shared ScrollState, and a bottom price button that triggers add-to-cart.
 * DealCardView lays out the image carousel with the promotion badge and title, then ContentView.
 * ContentView adds the deals-left and share row before MainContentView lists prices, remarks,
 * categories, address, contact buttons, redeem details and expandable sections. A second switch on
 * CartDialogState draws at most one cart dialog over everything. User actions go out through the
 * callbacks passed in, while dialing, email and sharing start Android activities from the
 * composition's Context.
 */
package com.ralrivio.deals_ui.ui.dealdetail

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigButton
import com.ralrivio.accompanist.designsystem.component.CdgZigContactDetailsButton
import com.ralrivio.accompanist.designsystem.component.CdgZigSubpagesHeader as CdgZigPageHeader
import com.ralrivio.accompanist.designsystem.component.CdgZigCircularFloatingButton as CircularFloatingButton
import com.ralrivio.accompanist.designsystem.theme.corner
import com.ralrivio.accompanist.designsystem.theme.rectangleShadow
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.deals_data.api.response.deal.DealMerchantResponse
import com.ralrivio.deals_ui.ui.common.CdgZigImageCarouselRowView as CdgZigImageCarousel
import com.ralrivio.deals_ui.ui.common.CartUnavailableDialog as CustomCheckoutDialog
import com.ralrivio.deals_ui.ui.common.ExpandableListView
import com.ralrivio.deals_ui.ui.common.dialog.AddToCartGenericErrorDialog
import com.ralrivio.deals_ui.ui.common.dialog.MaximumQuantityDialog
import com.ralrivio.deals_ui.ui.utils.InformationPopup
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import timber.log.Timber
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.deals_ui.ui.common.CartState as CartViewState
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as CdgTheme
import com.ralrivio.accompanist.designsystem.component.ContactButton as ContactButtonItem
import com.ralrivio.deals_ui.R.color as DealsColor
import com.ralrivio.deals_ui.R.drawable as DealsDrawable
import com.ralrivio.deals_ui.R.string as DealsString
import com.ralrivio.deals_ui.R.drawable as DesignDrawable
import com.ralrivio.accompanist.designsystem.component.CdgZigPageHeaderColors as PageHeaderColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigShadow as ShadowSide
import com.ralrivio.core.state.UiState
import com.ralrivio.deals_ui.ui.utils.formatDate
import com.ralrivio.core.util.orZero

/**
 * Draws one deal's page from dealDetailState and the current cart dialog from dialogState. Its
 * only own state is the scroll position and the two header fades. Every action is reported through
 * a callback, and the screen changes only when the caller passes new states back in.
 */
@Suppress("StringLiteralDuplication")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DealDetailScreen(
    modifier: Modifier = Modifier,
    dealDetailState: UiState<DealDetailModel>,
    onBackPressed: () -> Unit,
    onNavigateDirection: () -> Unit,
    onClickAddToCart: () -> Unit,
    cartViewState: CartViewState,
    onShowMyCart: () -> Unit,
    isCloseCartNotAvailableDialog: Boolean,
    dialogState: CartDialogState,
    onDialogDismiss: () -> Unit,
    closeCartNotAvailableDialog: () -> Unit,
    onBackToDealsLanding: () -> Unit,
    onLinkClick: (String) -> Unit,
) {
    // The floating cart button is lifted 100dp from the bottom edge, above the area where the
    // price bar is drawn on success. It receives cartViewState.itemCount as its count.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        floatingActionButton = {
            CircularFloatingButton(
                onClick = { onShowMyCart() },
                modifier =
                    Modifier
                        .padding(bottom = 100.dp)
                        .size(72.dp),
                enable = true,
                count = cartViewState.itemCount,
                icon = {
                    Icon(
                        imageVector = Icons.Filled.ShoppingCart,
                        contentDescription = null,
                    )
                },
            )
        },
    ) { padding ->
        Box(
            modifier =
                Modifier
                    .padding(padding)
                    .fillMaxSize(),
        ) {
            // Error and Loading get their own views, NotLoading draws nothing, and only Success
            // builds the page. The dialog switch further down runs in every state.
            when (dealDetailState) {
                is UiState.Error -> DetailErrorView()
                UiState.Loading -> DetailLoadingView()
                UiState.NotLoading -> {}
                is UiState.Success -> {
                    // One ScrollState is shared by the scrolling Box, both header fades and,
                    // through DealCardView and ContentView, each expandable section, so all of
                    // them react to the same offset.
                    val scrollState = rememberScrollState()
                    // The titled header fades in while scrolling down, the transparent one fades out.
                    val headerAlpha by animateFloatAsState(
                        targetValue =
                            if (scrollState.value >= 80.dp.value) {
                                1f
                            } else {
                                // scrollState.value is in pixels, while 56.dp.value and
                                // 80.dp.value are just the numbers 56 and 80. Below 80 the target
                                // grows linearly with scrolled pixels; for example, at 28px
                                // scrolled the titled header targets 28 / 56 = 0.5.
                                scrollState.value / 56.dp.value
                            },
                    )
                    val transparentHeaderAlpha by animateFloatAsState(
                        targetValue =
                            if (scrollState.value >= 80.dp.value) {
                                0f
                            } else {
                                // Mirrors the titled header's target, so below the threshold the
                                // two add up to 1. At 28px scrolled both sit at 0.5, and from 80px
                                // on this header targets 0 while the titled one targets 1.
                                1f - scrollState.value / 56.dp.value
                            },
                    )
                    // Drawn first, because a Box draws later children on top. The headers and the
                    // price bar placed after it therefore cover the scrolling content.
                    Box(
                        modifier =
                            Modifier
                                .wrapContentSize()
                                .align(Alignment.TopCenter)
                                .verticalScroll(scrollState),
                    ) {
                        DealCardView(
                            dealDetailState.data,
                            onNavigateDirection,
                            scrollState,
                            onLinkClick,
                        )
                    }
                    // Titled header with default colors and a single-line title, empty when the
                    // deal has no title. Both headers call onBackPressed, so a tap gives the same
                    // result whichever of them is on top.
                    Box(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .align(Alignment.TopCenter)
                                .alpha(headerAlpha)
                                .align(Alignment.TopCenter),
                    ) {
                        CdgZigPageHeader(
                            modifier = Modifier.fillMaxWidth(),
                            title = dealDetailState.data.title ?: "",
                            colors = PageHeaderColors.default,
                            showBackButton = true,
                            onBackClick = { onBackPressed() },
                            maxLines = 1,
                        )
                    }
                    Box(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .align(Alignment.TopCenter)
                                .alpha(transparentHeaderAlpha)
                                .align(Alignment.TopCenter),
                    ) {
                        // Untitled header in the header_background and white resources, drawn over
                        // the titled one. It is fully opaque at the top of the page and fades as
                        // the titled header appears.
                        CdgZigPageHeader(
                            modifier = Modifier.fillMaxWidth(),
                            title = "",
                            colors =
                                PageHeaderColors(
                                    colorResource(DealsColor.header_background),
                                    colorResource(DealsColor.white),
                                ),
                            showBackButton = true,
                            onBackClick = { onBackPressed() },
                        )
                    }
                    // The price bar, and with it the add-to-cart button, exists only when the deal
                    // has a price. The top shadow separates it from the content scrolling beneath.
                    dealDetailState.data.price?.let { price ->
                        Box(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .align(Alignment.BottomCenter)
                                    .rectangleShadow(10.dp, ShadowSide.TopShadow)
                                    .background(Color.White, RoundedCornerShape(0.dp)),
                        ) {
                            // Labelled with "$" followed by the formatted price; tapping it only
                            // calls onClickAddToCart.
                            CdgZigButton(
                                onClickAddToCart,
                                Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        start = CdgTheme.corner.medium,
                                        top = CdgTheme.corner.medium,
                                        end = CdgTheme.corner.medium,
                                        bottom = CdgTheme.corner.large,
                                    ),
                                isCloseCartNotAvailableDialog,
                                ButtonTypes.LIGHT_BLUE,
                                content = {
                                    Text(text = "$" + price.toPriceFormat())
                                },
                            )
                        }
                    }
                }
                else -> {}
            }

            // Placed after the page content, so any dialog sits on top of it. A dialogState not
            // matched below draws nothing.
            when (dialogState) {
                is CartDialogState.GenericError -> {
                    val message = dialogState.message
                    AddToCartGenericErrorDialog(
                        onDialogDismiss,
                        if (message.isEmpty()) {
                            // An empty message is replaced by the generic error string resource,
                            // so the dialog does not show blank text.
                            stringResource(DealsString.deals_generic_error_message)
                        } else {
                            message
                        },
                    )
                }
                is CartDialogState.MaximumQuantity -> {
                    MaximumQuantityDialog(onDialogDismiss)
                }
                CartDialogState.CustomCheckout -> {
                    CustomCheckoutDialog(
                        Modifier
                            .padding(horizontal = CdgTheme.spacing.medium)
                            .fillMaxWidth(),
                        {
                            // Confirming first clears the dialog through
                            // closeCartNotAvailableDialog, then leaves for the deals landing page
                            // through onBackToDealsLanding.
                            closeCartNotAvailableDialog()
                            onBackToDealsLanding()
                        },
                    )
                }
                is CartDialogState.CartNotAvailable -> {
                    // Info popup for an unavailable cart, with dismissOnClickOutside enabled. It
                    // takes onDialogDismiss as its dismiss callback, like the other dialogs.
                    InformationPopup(
                        message = stringResource(DealsString.deals_cart_not_available),
                        iconRes = DesignDrawable.ic_info,
                        dismissOnClickOutside = true,
                        onDismiss = onDialogDismiss,
                    )
                }
                else -> {}
            }
        }
    }
}

@Composable
fun DetailErrorView() {
}

@Composable
fun DetailLoadingView() {
}

/**
 * Builds the top of the deal page: a Box with the image carousel and promotion overlay, followed
 * by a Column holding a placeholder block and then the white ContentView.
 */
@SuppressLint("UnusedMaterial3ScaffoldPaddingParameter", "DesignSystem")
@Composable
fun DealCardView(
    model: DealDetailModel,
    onNavigateDirection: () -> Unit,
    scrollState: ScrollState,
    onLinkClick: (String) -> Unit,
) {
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
    ) {
        // Only images that are non-null and have a non-null url reach the carousel, in their
        // original order. A null images list passes an empty list.
        val images = ArrayList<String>()
        model.images?.forEach { image ->
            image?.url?.let { images.add(it) }
        }
        CdgZigImageCarousel(images)
        // The badge percentage is derived from price and originalPrice. PromotionInfoView hides
        // the badge unless that percentage is above 0.
        PromotionInfoView(
            calculateDiscountPercent(model.price.orZero(), model.originalPrice.orZero()),
            model.title ?: "",
        )
    }
    Column(modifier = Modifier.fillMaxSize()) {
        // Both this Column and the Box above are placed into the caller's scrolling Box. This
        // fixed 320dp block is therefore what pushes ContentView down below the image area.
        Box(
            modifier =
                Modifier
                    .height(320.dp)
                    .background(colorResource(DealsColor.deal_image_placeholder)),
        )
        ContentView(
            model,
            onNavigateDirection,
            scrollState,
            onLinkClick,
        )
    }
}

/**
 * @param modifier Add the modifier parameter if you want to customize the layout or appearance of
 * the CdgZigBadgeDiscount component.
 * @param config Specify the texts and colors of the discount badge you want to display.
 */
@Composable
fun CdgZigBadgeDiscount(
    modifier: Modifier = Modifier,
    config: BadgeDiscountConfig,
) {
    // The caller's modifier is applied before the pill background and border, so the caller's
    // padding or sizing lands outside the pill. The border uses the background color, so it keeps
    // the 66dp rounding without adding a contrasting edge.
    Row(
        modifier =
            modifier.then(
                Modifier
                    .background(config.backgroundColor, RoundedCornerShape(66.dp))
                    .border(
                        BorderStroke(1.dp, config.backgroundColor),
                        RoundedCornerShape(66.dp),
                    ),
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CdgZigBadgeDiscountContent(config)
    }
}

@Composable
fun CdgZigBadgeDiscountContent(config: BadgeDiscountConfig) {
    // The icon's content description is the discount text, so the icon carries the same label the
    // Text shows next to it.
    Icon(
        painter = painterResource(DealsDrawable.ic_discount),
        contentDescription = config.discountText,
        modifier =
            Modifier.padding(
                start = CdgTheme.spacing.small,
                top = 5.dp,
                end = CdgTheme.spacing.extraSmall,
                bottom = 5.dp,
            ),
        tint = config.iconTint,
    )
    Text(
        text = config.discountText,
        modifier =
            Modifier.padding(
                start = CdgTheme.spacing.extraSmall,
                top = CdgTheme.spacing.small,
                end = CdgTheme.spacing.small,
                bottom = CdgTheme.spacing.extraSmall,
            ),
        color = config.textColor,
        maxLines = 1,
        style = AppTypography.badge,
    )
}

/**
 * Overlays the discount badge and the deal title on the carousel area, 106dp from the top. The
 * title wraps to at most three lines and then ellipsizes.
 */
@Composable
fun PromotionInfoView(
    discountPercent: Int = 0,
    title: String = "",
) {
    // One config feeds both the badge and the title Text. The discount text is the
    // deals_discount_percent resource formatted with discountPercent.
    val config =
        BadgeDiscountConfig(
            title,
            stringResource(DealsString.deals_discount_percent, discountPercent),
            colorResource(DealsColor.discount_badge_background),
            colorResource(DealsColor.white),
            colorResource(DealsColor.white),
        )
    Box {
        Column(
            modifier =
                Modifier
                    .padding(
                        start = CdgTheme.spacing.medium,
                        top = 106.dp,
                        end = CdgTheme.spacing.medium,
                    )
                    .wrapContentSize()
                    .align(Alignment.TopStart),
        ) {
            // A discountPercent of 0 or less, including the default, hides the badge; the title is
            // shown in either case.
            if (discountPercent > 0) {
                Row {
                    CdgZigBadgeDiscount(modifier = Modifier, config = config)
                }
            }
            Text(
                text = config.title,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(top = CdgTheme.spacing.medium),
                color = config.textColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = AppTypography.title,
            )
        }
    }
}

/**
 * Wraps the rest of the page in a white column with rounded top corners, clipped so the white
 * background follows those corners. It builds the share text before MainContentView lays out the
 * details.
 */
@Composable
fun ContentView(
    model: DealDetailModel,
    onNavigateDirection: () -> Unit,
    scrollState: ScrollState,
    onLinkClick: (String) -> Unit,
) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clip(
                    RoundedCornerShape(
                        topStart = CdgTheme.spacing.medium,
                        topEnd = CdgTheme.spacing.medium,
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp,
                    ),
                )
                .background(colorResource(DealsColor.white))
                .fillMaxSize(),
    ) {
        // A missing dealsLeft shows as 0. The share text is the deals_share_text resource filled
        // with three values: the title (empty if missing), the price label followed by the
        // formatted price, and a link built from the deal's id and title.
        ShareView(
            model.dealsLeft ?: 0,
            stringResource(
                DealsString.deals_share_text,
                model.title ?: "",
                stringResource(DealsString.deals_price_label) + model.price.toPriceFormat(),
                buildDealShareLink(model.id.toString(), model.title ?: "", LocalContext.current),
            ),
        )

        MainContentView(
            model,
            onNavigateDirection,
            scrollState = scrollState,
            onLinkClick = onLinkClick,
        )
    }
}

/**
 * Lays out the deal's body in order: description block, contact buttons, divider, redeem dates,
 * expandable sections and a trailing spacer. With the default isUrlClickable of false, which
 * ContentView relies on, the price row is shown. scrollState and onLinkClick may be null and are
 * handed as they are to each ExpandableListView.
 */
@Composable
fun MainContentView(
    model: DealDetailModel,
    onNavigateDirection: () -> Unit,
    isUrlClickable: Boolean = false,
    scrollState: ScrollState? = null,
    onLinkClick: ((String) -> Unit)? = null,
) {
    // The merchant is derived once from the store and feeds both the address line and the contact
    // buttons. With no store, the address is empty and no contact buttons are drawn.
    val merchant = model.store?.toMerchant()
    MainDescription(
        data = model,
        storeAddress = merchant?.address ?: "",
        isUrlClickable = isUrlClickable,
    )
    merchant?.let {
        ContactDetailsButtonView(it, onNavigateDirection)
    }

    Divider(
        modifier =
            Modifier.padding(
                horizontal = CdgTheme.spacing.medium,
                vertical = CdgTheme.spacing.medium,
            ),
        thickness = 1.dp,
        color = colorResource(DealsColor.divider),
    )

    // A missing meta or reservationRequired counts as true, so the reservation-required line shows
    // unless the deal explicitly sets it to false.
    RedeemDateContainerView(
        model.redeemDate ?: "",
        model.meta?.reservationRequired ?: true,
    )

    // Each content entry becomes one expandable section, in list order. Missing titles or
    // descriptions become empty strings.
    model.meta?.contents?.let {
        it.forEach { contentItem ->
            ExpandableListView(
                contentItem.title ?: "",
                contentItem.description ?: "",
                scrollState,
                onLinkClick,
            )
        }
    }
    // Trailing 90dp gap at the end of the scroll content, leaving room beneath the last section
    // where the bottom price bar overlays the page.
    Spacer(modifier = Modifier.height(90.dp))
}

/**
 * Shows up to three contact buttons in a fixed order: phone, email, location. Each appears only
 * when the merchant has that field, and with none, nothing is drawn. The ContactItem values used
 * to build each button are the same ones the click handler matches to pick an action.
 */
@Composable
private fun ContactDetailsButtonView(
    merchant: DealMerchantResponse,
    onNavigateDirection: () -> Unit,
) {
    val contactItems = ArrayList<ContactButtonItem>()
    // Read during composition because a CompositionLocal cannot be read inside the click lambda,
    // which runs outside composition.
    val context = LocalContext.current
    if (!merchant.phone.isNullOrEmpty()) {
        contactItems.add(
            ContactButtonItem(
                "1",
                DesignDrawable.ic_phone,
                ContactItem.PHONE.value,
                AppColors.primary,
                AppColors.surface,
            ),
        )
    }
    if (!merchant.email.isNullOrEmpty()) {
        contactItems.add(
            ContactButtonItem(
                "2",
                DesignDrawable.ic_email,
                ContactItem.EMAIL.value,
                AppColors.primary,
                AppColors.surface,
            ),
        )
    }
    // Location counts only when coordinates exist and are non-empty. A location without
    // coordinates adds no button.
    if (!merchant.location?.coordinates.isNullOrEmpty()) {
        contactItems.add(
            ContactButtonItem(
                "3",
                DesignDrawable.ic_location,
                ContactItem.LOCATION.value,
                AppColors.primary,
                AppColors.surface,
            ),
        )
    }
    if (contactItems.isNotEmpty()) {
        // Any value other than the three ContactItem values reaches no branch, so the tap does
        // nothing.
        CdgZigContactDetailsButton(
            { item ->
                when (item) {
                    ContactItem.PHONE.value -> {
                        try {
                            // ACTION_DIAL opens the dialer with the number filled in and does not
                            // place the call itself, so no call permission is needed.
                            val intent = Intent(Intent.ACTION_DIAL)
                            intent.data = Uri.parse("tel:" + merchant.phone)
                            context.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            // With no app to handle the intent, the tap is only logged and the
                            // user sees nothing.
                            Timber.e("Exception: ActivityNotFoundException")
                        }
                    }
                    ContactItem.EMAIL.value -> {
                        // The subject comes from deals_email_subject. The recipient is the
                        // merchant's email, which was checked as non-empty before this button was
                        // added.
                        openEmailClient(
                            context,
                            context.resources.getString(DealsString.deals_email_subject),
                            merchant.email,
                            null,
                            null,
                        )
                    }
                    ContactItem.LOCATION.value -> {
                        // Directions are left entirely to the caller's onNavigateDirection
                        // callback.
                        onNavigateDirection()
                    }
                }
            },
            Modifier
                .wrapContentSize()
                .padding(CdgTheme.corner.large),
            contactItems,
        )
    }
}

/**
 * Builds the description block: price row, remarks, categories, address and description text, each
 * skipped when its data is missing. A true isUrlClickable hides the price row and the spacer above
 * the remarks.
 */
@Composable
fun MainDescription(
    data: DealDetailModel,
    storeAddress: String,
    isUrlClickable: Boolean = false,
) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(16.dp),
    ) {
        if (!isUrlClickable) {
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The current price is followed by the original price struck through, both
                // prefixed with "$" and separated by a small spacer.
                Text(
                    text = "$" + data.price.orZero().toPriceFormat(),
                    color = AppColors.primary,
                    style = AppTypography.price,
                )
                Spacer(modifier = Modifier.width(CdgTheme.spacing.small))
                Text(
                    text = "$" + data.originalPrice.orZero().toPriceFormat(),
                    color = AppColors.textSecondary,
                    textDecoration = TextDecoration.LineThrough,
                    style = AppTypography.originalPrice,
                )
            }
        }
        // Remarks are capped at two lines. The spacer above them is only added when the price row
        // is shown.
        data.store?.remarks?.let { remarks ->
            if (!isUrlClickable) {
                Spacer(modifier = Modifier.height(CdgTheme.spacing.medium))
            }
            Text(
                text = remarks,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                color = SubtitleColor,
                maxLines = 2,
                style = AppTypography.caption,
            )
        }
        // Null items and empty names are dropped before joining; for example, names "Food", "" and
        // "Spa" give "Food • Spa". A null list gives null and a list with no usable names gives
        // "", and both skip the row.
        val category =
            data.categories
                ?.filter {
                    it?.name?.isNotEmpty() == true
                }?.joinToString(" • ") { it?.name ?: "" }
        if (!category.isNullOrEmpty()) {
            Spacer(modifier = Modifier.height(CdgTheme.spacing.small))
            Text(
                text = category,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                color = AppColors.textSecondary,
                style = AppTypography.body,
            )
        }
        // The address row, with its pin icon, appears only for a non-empty address.
        // MainContentView passes an empty address when there is no merchant.
        if (storeAddress.isNotEmpty()) {
            Spacer(modifier = Modifier.height(CdgTheme.spacing.small))
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                horizontalArrangement = Arrangement.Start,
            ) {
                Icon(
                    painter = painterResource(DesignDrawable.ic_pin),
                    contentDescription = "Pin",
                    tint = AppColors.textSecondary,
                )
                Spacer(modifier = Modifier.width(CdgTheme.spacing.small))
                Text(
                    text = storeAddress,
                    color = AppColors.textSecondary,
                    style = AppTypography.bodySmall,
                )
            }
        }
        Spacer(modifier = Modifier.height(24.dp))
        // The description has no line limit and is skipped when null.
        data.description?.let {
            Text(
                text = it,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                color = AppColors.textPrimary,
                style = AppTypography.body,
            )
        }
    }
}

/**
 * Always shows the redeem-by line with the date passed through formatDate. The
 * reservation-required line is added below it only when reserveEnabled is true.
 */
@Composable
fun RedeemDateContainerView(
    date: String = "",
    reserveEnabled: Boolean = false,
) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = CdgTheme.spacing.medium, vertical = 0.dp),
    ) {
        RedeemDateItemView(
            stringResource(DealsString.deals_redeem_by, formatDate(date)),
            painterResource(DealsDrawable.ic_calendar),
        )
        if (reserveEnabled) {
            RedeemDateItemView(
                stringResource(DealsString.deals_reservation_required),
                painterResource(DealsDrawable.ic_notice),
            )
        }
    }
}

/**
 * One 60dp-high white row holding a tinted icon and text of up to two lines that ellipsize past
 * the limit.
 */
@Composable
fun RedeemDateItemView(
    content: String,
    icon: Painter,
) {
    Box(
        modifier =
            Modifier
                .background(colorResource(DealsColor.white))
                .fillMaxWidth()
                .height(60.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = icon,
                contentDescription = "",
                modifier = Modifier.padding(15.dp),
                tint = colorResource(DealsColor.redeem_icon_tint),
            )
            Text(
                text = content,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 0.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = AppTypography.body,
            )
        }
    }
}

/**
 * Pill showing the deals_left_count resource formatted with dealsLeft. It is drawn for any value,
 * including 0.
 */
@Composable
fun DealLeftCountBadge(dealsLeft: Int = 0) {
    Row(
        modifier =
            Modifier
                .clip(RoundedCornerShape(CdgTheme.spacing.medium))
                .background(colorResource(DealsColor.deals_left_background)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(DealsDrawable.ic_notice),
            contentDescription = "",
            modifier =
                Modifier.padding(
                    start = CdgTheme.spacing.small,
                    top = 5.dp,
                    end = 0.dp,
                    bottom = 5.dp,
                ),
            tint = colorResource(DealsColor.deals_left_icon_tint),
        )
        Text(
            text = stringResource(DealsString.deals_left_count, dealsLeft),
            modifier =
                Modifier.padding(
                    start = CdgTheme.spacing.small,
                    top = CdgTheme.spacing.small,
                    end = CdgTheme.spacing.small,
                    bottom = CdgTheme.spacing.small,
                ),
            color = Color.Black,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = AppTypography.badge,
        )
    }
}

/**
 * Puts the deals-left badge at the start of one row and a share button at its end. The weighted
 * spacer between them takes all the remaining width.
 */
@SuppressLint("DesignSystem")
@Composable
fun ShareView(
    dealsLeft: Int = 0,
    content: String,
) {
    // The plain-text ACTION_SEND intent is wrapped in an untitled chooser, so the system asks
    // which app to share with each time. The intent is rebuilt on every recomposition from the
    // current content.
    val sendIntent = Intent()
    sendIntent.action = Intent.ACTION_SEND
    sendIntent.putExtra(Intent.EXTRA_TEXT, content)
    sendIntent.type = "text/plain"
    val shareIntent = Intent.createChooser(sendIntent, null)
    val context = LocalContext.current
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(
                    start = CdgTheme.spacing.medium,
                    top = CdgTheme.spacing.large,
                    end = CdgTheme.spacing.medium,
                    bottom = 0.dp,
                ),
    ) {
        DealLeftCountBadge(dealsLeft)
        Spacer(modifier = Modifier.weight(1f))
        IconButton(
            onClick = {
                try {
                    // When no activity can take the chooser, the exception is caught and only
                    // logged.
                    context.startActivity(shareIntent)
                } catch (e: ActivityNotFoundException) {
                    Timber.e("Exception: ActivityNotFoundException")
                }
            },
            modifier = Modifier.size(24.dp),
        ) {
            Icon(
                imageVector = Icons.Filled.Share,
                contentDescription = null,
            )
        }
    }
}
