/*
 * Builds the cart screen: it loads the cart from the view model, lists its deals and shows a
 * checkout or back button, with dialogs drawn over the list for error states. MyCartScreen
 * collects the cart and checkout flows, hands plain values and callbacks to CartScreenContent, and
 * turns view model states into dialogs and navigation. CartScreenContent splits the deals into an
 * available and an unavailable section of one LazyColumn through listCartContent. Each row is
 * wrapped in SwipeToDismissContent, which reveals a remove button when the row is dragged left.
 * Removing, changing a quantity and checking out all go back to the view model through callbacks.
 */
package com.ralrivio.deals_ui.ui.mycart

import android.content.Context
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.ralrivio.accompanist.designsystem.component.CdgZigSubpagesHeader as CdgZigPageHeader
import com.ralrivio.accompanist.designsystem.theme.rectangleShadow as cdgZigShadow
import com.ralrivio.accompanist.designsystem.theme.CdgZigShadow
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.core.compose.NoInternetDialog
import com.ralrivio.core.extensions.roundOff
import com.ralrivio.deals_ui.ui.common.cart.DealCard as CdgZigCartContent
import com.ralrivio.deals_ui.ui.common.cart.CdgZigCartType
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import com.ralrivio.deals_ui.ui.common.cart.CartItemModel
import com.ralrivio.deals_ui.ui.mycart.CartState as CartUiState
import com.ralrivio.deals_ui.ui.mycart.MyCartUiState as CartViewState
import com.ralrivio.deals_ui.ui.common.DealOneBottomButton as CdgZigPrimaryBtn
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.deals_ui.ui.common.DealEvent as DealEventTracker
import com.ralrivio.deals_ui.ui.common.CartUnavailableDialog as EmptyCartErrorView
import com.ralrivio.deals_ui.ui.common.CustomMyCartDialog as ErrorInfoView
import com.ralrivio.deals_ui.ui.common.GenericDialog as ErrorView
import com.ralrivio.cdg_comfortconnect.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens

/**
 * Stateful entry point that connects the view model to the stateless CartScreenContent. It also
 * handles checkout navigation and the dialog for the current cart state.
 */
@Composable
fun MyCartScreen(
    dealEvent: DealEventTracker,
    viewModel: MyCartViewModel,
    onBackPressed: () -> Unit,
    onCheckout: () -> Unit,
    onBackToDealsLanding: () -> Unit,
    onViewDealDetail: (String) -> Unit
) {
    // collectAsState recomposes this function on every emission, so the content, the dialogs and
    // the checkout check below always reflect the latest values of both flows.
    val cartViewState by viewModel.cartStateFlow.collectAsState()
    val checkoutState by viewModel.checkoutStateFlow.collectAsState()

    // Keyed on Unit, so the cart is fetched once each time the screen enters composition and not
    // again on recomposition.
    LaunchedEffect(Unit) {
        viewModel.getCart()
    }

    CartScreenContent(
        onBackPressed = onBackPressed,
        cartViewState = cartViewState,
        onUpdateQuantity = viewModel::updateItemInCart,
        onRemoveDeal = { deal ->
            dealEvent.trackRemoveFromCart(
                dealId = deal.dealId,
                dealName = deal.dealName,
                isLoyalty = deal.isLoyalty,
                price = deal.price,
                resellerType = deal.resellerType,
                resourceType = deal.resourceType,
                subDealId = deal.subDealId,
                totalQuantity = cartViewState.totalAmount
            )
            viewModel.removeItemInCart(deal.dealId)
        },
        onCheckout = {
            if (cartViewState.uiState !is CartUiState.Loading) {
                // Taps while the cart is Loading are ignored, so a checkout cannot start on a cart
                // that is still being fetched or updated. The cartId argument passed by
                // CartScreenContent is not used here.
                viewModel.onCheckout()
            }
        },
        onBackToDealsLanding = onBackToDealsLanding,
        onViewDealDetail = onViewDealDetail
    )

    // Runs during composition. The state is reset before navigating, so that once the Success has
    // been consumed, later recompositions do not call onCheckout a second time.
    if (checkoutState is CheckoutState.Success) {
        viewModel.resetCheckoutState()
        onCheckout()
    }

    // Dialogs come after the content in this function, so they draw over it. Loading and any state
    // not listed add nothing.
    when (val uiState = cartViewState.uiState) {
        CartUiState.Loading -> Unit
        CartUiState.NoInternet -> NoInternetDialog(
            onDismissRequest = { viewModel.dismissDialog() },
            confirmAction = { viewModel.dismissDialog() }
        )
        is CartUiState.ItemError -> {
            // An ItemError without errorInfo shows no dialog.
            uiState.errorInfo?.let { errorInfo ->
                ErrorInfoView(
                    modifier = Modifier
                        .padding(horizontal = MaterialTheme.spacing.medium)
                        .fillMaxWidth(),
                    data = errorInfo.toDealErrorData(),
                    onDismiss = { viewModel.dismissDialog() }
                )
            }
        }
        // Dismissing this dialog reloads the cart and also leaves the screen, so the user returns
        // to the deals landing page rather than staying on a stale cart.
        CartUiState.CartConverted -> {
            EmptyCartErrorView(
                modifier = Modifier
                    .padding(horizontal = MaterialTheme.spacing.medium)
                    .fillMaxWidth(),
                onDismiss = {
                    viewModel.resetAndReloadCart()
                    onBackToDealsLanding()
                })
        }
        is CartUiState.Message -> {
            // A null or empty message falls back to the generic network text. For example, message
            // = "" shows the "please check whether availability of the network" string.
            val message = uiState.message
            ErrorView(
                modifier = Modifier
                    .padding(horizontal = MaterialTheme.spacing.medium)
                    .fillMaxWidth(),
                title = stringResource(R.string.something_went_wrong),
                description = if (message.isNullOrEmpty()) stringResource(R.string.please_check_whether_availability_of_the_network_and_restart) else message,
                onDismiss = { viewModel.dismissDialog() }
            )
        }
        else -> Unit

    }
}

/**
 * Stateless layout: a header, then either the empty view or the two deal sections, then a bottom
 * button. Every user action is passed upward through the callbacks.
 */
@Composable
fun CartScreenContent(
    onBackPressed: () -> Unit,
    cartViewState: CartViewState,
    onUpdateQuantity: (String, Int) -> Unit,
    onRemoveDeal: (CartItemModel) -> Unit,
    onCheckout: (String) -> Unit,
    onBackToDealsLanding: () -> Unit,
    onViewDealDetail: (String) -> Unit
) {
    val context = LocalContext.current
    val orderSummary = stringResource(R.string.myCartOrderSummaryTitle)
    val dealsNotAvailable = stringResource(R.string.myCartDealsNotAvailableTitle)
    Column(
        modifier = Modifier
            .background(ColorPalette.mainBackground)
    ) {
        CdgZigPageHeader(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(R.string.myCartTitle),
            showBackButton = true,
            onBackClick = { onBackPressed() }
        )
        // The empty view takes weight(1f), so the bottom button stays pinned to the bottom of the
        // screen.
        if (cartViewState.deals.isEmpty()) {
            // Empty State
            EmptyCartView(modifier = Modifier.fillMaxWidth().weight(1f))
        }
        else {
            // Order Summary
            Column(
                modifier = Modifier
                    .padding(top = MaterialTheme.spacing.smallMedium)
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                // Both sections share this one LazyColumn. Their item keys must therefore be
                // unique across available and unavailable deals together, or the list throws.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f),
                    state = rememberLazyListState(),
                ) {
                    // Available deals get onUpdateQuantity, so their quantity can be changed.
                    listCartContent(
                        context = context,
                        title = orderSummary,
                        deals = cartViewState.availableDeals,
                        onUpdateQuantity = onUpdateQuantity,
                        onRemoveDeal = onRemoveDeal,
                        onViewDealDetail = { onViewDealDetail(it) }
                    )
                    // onUpdateQuantity is left out here, so the default no-op applies and quantity
                    // changes on unavailable deals do nothing. Removing and viewing still work.
                    listCartContent(
                        context = context,
                        title = dealsNotAvailable,
                        deals = cartViewState.unavailableDeals,
                        onRemoveDeal = onRemoveDeal,
                        onViewDealDetail = { onViewDealDetail(it) }
                    )
                }
            }
        }

        // With no available deals, the only action is going back to the landing page. This holds
        // even when unavailable deals are listed.
        if (cartViewState.availableDeals.isEmpty()) {
            CdgZigPrimaryBtn(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .cdgZigShadow(20.dp, CdgZigShadow.TopShadow)
                    .background(
                        color = ColorPalette.mainBackground,
                        shape = RoundedCornerShape(0.dp)
                    ),
                text = stringResource(R.string.back_to_deals_landing_page),
                enabled = true,
                onClick = { onBackToDealsLanding() }
            )
        }
        else {
            // Shows the rounded total inside the button label. Checkout stays disabled while any
            // unavailable deal remains, so the user must remove those first. A null cartId is
            // passed on as an empty string.
            CdgZigPrimaryBtn(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .cdgZigShadow(20.dp, CdgZigShadow.TopShadow)
                    .background(
                        color = ColorPalette.mainBackground,
                        shape = RoundedCornerShape(0.dp)
                    ),
                text = stringResource(
                    R.string.myCartCheckoutButton,
                    cartViewState.totalAmount.roundOff()
                ),
                enabled = cartViewState.unavailableDeals.isEmpty(),
                onClick = { onCheckout(cartViewState.cartId ?: "") }
            )
        }
    }
}

/**
 * Centred placeholder: an illustration, a title and a subtitle, shown when the cart has no deals
 * at all.
 */
@Composable
fun EmptyCartView(modifier: Modifier) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Image(
            painter = painterResource(R.drawable.ic_empty_cart),
            contentDescription = null,
            modifier = Modifier.size(134.dp),
            contentScale = ContentScale.Crop
        )
        Text(
            modifier = Modifier.padding(top = 24.dp, bottom = MaterialTheme.spacing.large),
            text = stringResource(R.string.myCartEmptyCartTitle),
            color = ColorPalette.textSecondary,
            style = TypographyTokens.heading
        )
        Text(
            modifier = Modifier,
            text = stringResource(R.string.myCartEmptyCartSubtitle),
            color = ColorPalette.textSecondary,
            style = TypographyTokens.bodyText
        )
    }
}

/**
 * Adds one section to the enclosing lazy list: a title item and then one keyed row per deal. Each
 * row pairs a divider with a swipe-to-remove card. The default callbacks are no-ops, so a caller
 * can leave out actions that a section does not support.
 */
fun LazyListScope.listCartContent(
    context: Context,
    title: String,
    deals: List<CartItemModel> = emptyList(),
    onUpdateQuantity: (String, Int) -> Unit = { _, _ -> },
    onRemoveDeal: (CartItemModel) -> Unit = {},
    onViewDealDetail: (String) -> Unit = {}
) {
    // An empty section adds nothing, not even its title, so the "not available" heading only
    // appears when there are unavailable deals.
    if (deals.isEmpty()) {
        return
    }
    item {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.spacing.medium),
            text = title,
            color = ColorPalette.textPrimary,
            style = TypographyTokens.heading
        )
    }
    // Each key joins dealId and resourceType. Keeping keys stable lets each row keep its own swipe
    // state when other rows are removed or reordered.
    itemsIndexed(
        items = deals,
        key = { _, item -> item.dealId + item.resourceType }
    ) { index, deal ->
        Column(
            modifier = Modifier
        ) {
            // The divider goes above every row except the first, so it separates rows without
            // adding a line under the title.
            if (index != 0)
                Spacer(
                    modifier = Modifier
                        .padding(horizontal = 24.dp)
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(ColorPalette.divider)
                )
            SwipeToDismissContent(
                context = context,
                modifier = Modifier,
                onDismiss = { onRemoveDeal(deal) },
                content = {
                    CdgZigCartContent(
                        modifier = Modifier
                            .background(color = ColorPalette.mainBackground),
                        deal = deal,
                        isSelected = false,
                        cartType = CdgZigCartType.MY_CART,
                        onUpdateQuantity = onUpdateQuantity,
                        onViewDeal = onViewDealDetail,
                    )
                }
            )
        }
    }
}

/**
 * Wraps content in a horizontally swipeable row with two anchors. State 0 is at offset 0 (closed),
 * and state 1 is 77dp to the left in pixels, which reveals a 77dp remove button underneath. A
 * release past 30% of the gap between anchors settles on the other anchor. For example, at density
 * 2.625 the open anchor is −202.125px, so dragging more than about 60.6px left snaps the row open.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SwipeToDismissContent(
    context: Context,
    modifier: Modifier,
    onDismiss: () -> Unit = {},
    content: @Composable () -> Unit
) {
    // Starts closed, at state 0. Because it is remembered inside a keyed list item, each row keeps
    // its own open or closed position.
    val swipeState = rememberSwipeableState(0)
    val scope = rememberCoroutineScope()

    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .swipeable(
                swipeState,
                mapOf(
                    0f to 0,
                    -dpToPx(context, 77f) to 1
                ),
                Orientation.Horizontal,
                thresholds = { _, _ -> FractionalThreshold(0.3f) }
            ),
    ) {
        ConstraintLayout(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // The remove box is declared before the content box, so it is drawn first and stays
            // hidden under the content until the content slides left.
            val (removeAction, swipeContent) = createRefs()
            // Remove action revealed behind the content when it is swiped to the left
            Box(
                modifier = Modifier
                    .width(77.dp)
                    .padding(top = 24.dp, bottom = 24.dp)
                    .constrainAs(removeAction) {
                        // Pinned to the parent's top, end and bottom with fillToConstraints, so
                        // the button is as tall as the row minus its 24dp top and bottom padding.
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                        height = Dimension.fillToConstraints
                    }
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(ColorPalette.specialPrimary)
                        .clickable {
                            // onDismiss runs first, then the row animates back to closed over
                            // 600ms. If the row stays in the list, for example because the removal
                            // did not happen, it does not stay open.
                            onDismiss()
                            scope.launch {
                                swipeState.animateTo(0, tween(durationMillis = 600, delayMillis = 0))
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.remove),
                        color = ColorPalette.textOnPrimary,
                        style = TypographyTokens.bodyText
                    )
                }
            }
            Box(
                modifier = Modifier
                    .offset { IntOffset(swipeState.offset.value.roundToInt(), 0) }
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .constrainAs(swipeContent) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                        start.linkTo(parent.start)
                        bottom.linkTo(parent.bottom)
                    }
            ) {
                // The content box has no background of its own. The card passed in paints
                // mainBackground, and that is what hides the remove button while the row is
                // closed.
                content()
            }
        }
    }
}

/**
 * Anchors for swipeable are in pixels, so dp values are scaled by the display density. For
 * example, 77dp at density 3.0 gives 231px.
 */
private fun dpToPx(context: Context, dp: Float): Float =
    dp * context.resources.displayMetrics.density
