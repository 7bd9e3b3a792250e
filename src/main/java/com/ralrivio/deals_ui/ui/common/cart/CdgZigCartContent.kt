/*
 * Renders one deal row of a cart screen in Compose: a picture with an optional quantity badge, a
 * title, a formatted date, a price, and an action area chosen by CdgZigCartType. DealCard is the
 * public entry point; it lays out the private labels and DealPictureAndBadgesContent, then passes
 * id, quantity, variant and the callbacks to CartActions. In MY_CART, CartActions shows
 * IncrementButton, whose debounced stepper reports quantity changes upward through
 * onUpdateQuantity. In PAYMENT_RESULT it shows a buy-again button that packs the item into a
 * BuyAgainAction. A deal's highlight flag switches the label colors between normal and disabled
 * tokens, and it also enables or disables the stepper.
 */
package com.ralrivio.deals_ui.ui.common.cart

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import com.ralrivio.accompanist.designsystem.component.CdgZigOutlinedButton
import com.ralrivio.accompanist.designsystem.component.CdgZigStepper
import com.ralrivio.accompanist.designsystem.theme.corners
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.core.extensions.roundOff
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import com.ralrivio.deals_ui.R.drawable as AlertIcons
import com.ralrivio.accompanist.designsystem.component.CdgZigButtonDefaults
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as SpacingTokens2
import com.ralrivio.deals_ui.R.string as StringResources
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
import com.ralrivio.deals_ui.ui.utils.formatDate

/**
 * Plain body text that switches to the disabled color when the deal is not highlighted.
 */
@Composable
private fun TextLabel(modifier: Modifier, name: String, isHighlighted: Boolean) {
    Text(
        modifier = modifier, text = name,
        color = if (isHighlighted) ColorPalette.textPrimary else ColorPalette.textDisabled,
        style = TypographyTokens.body
    )
}

/**
 * Builds its text by concatenating the localized price prefix with price.roundOff(), and colors it
 * by the same highlighted/disabled rule as TextLabel.
 */
@Composable
private fun PriceLabel(modifier: Modifier, price: Double, isHighlighted: Boolean) {
    Text(
        modifier = modifier, text = stringResource(StringResources.price_prefix) + price.roundOff(),
        color = if (isHighlighted) ColorPalette.textPrimary else ColorPalette.textDisabled,
        style = TypographyTokens.body
    )
}

/**
 * Follows the same rule as TextLabel, but uses the bold style and the secondary color when
 * highlighted; DealCard uses it for the date line.
 */
@Composable
private fun BoldLabel(modifier: Modifier, name: String, isHighlighted: Boolean) {
    Text(
        modifier = modifier, text = name,
        color = if (isHighlighted) ColorPalette.textSecondary else ColorPalette.textDisabled,
        style = TypographyTokens.bodyBold
    )
}

/**
 * Draws the 68 dp deal picture over a placeholder icon. In MY_CART the picture sits alone in a
 * rounded box. In every other cart type the picture box is inset 5 dp from the top and end, so
 * that a 20 dp quantity badge can occupy that corner.
 */
@Composable
private fun DealPictureAndBadgesContent(
    modifier: Modifier,
    imageUrl: String,
    imageAlt: String,
    quantity: Int,
    cartType: CdgZigCartType
) {
    // Set to true when AsyncImage reports success. While it is false, the placeholder icon is
    // drawn behind the picture; once it is true, the placeholder is removed.
    var isLoading by remember { mutableStateOf(false) }
    if (cartType == CdgZigCartType.MY_CART) {
        ConstraintLayout(
            modifier = modifier
                .clip(shape = RoundedCornerShape(SpacingTokens2.corners.medium))
                .background(color = ColorPalette.backgroundLight)
        ) {
            // The placeholder and the picture are each linked to all four parent edges, which
            // centers both of them in the rounded box.
            val (imageView, textView) = createRefs()
            if (!isLoading) {
                Image(
                    modifier = Modifier.constrainAs(textView) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                    painter = painterResource(AlertIcons.image_placeholder),
                    contentDescription = ""
                )
            }
            // Chains onto the caller's modifier rather than a fresh Modifier, so whatever modifier
            // is passed in is applied to this image as well as to the container.
            AsyncImage(
                modifier = modifier
                    .constrainAs(imageView) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .size(68.dp),
                model = imageUrl, contentDescription = imageAlt,
                contentScale = ContentScale.Crop,
                onSuccess = { isLoading = true },
            )
        }
    } else {
        ConstraintLayout(modifier = modifier) {
            val (imageView, badgeView) = createRefs()
            Box(
                modifier = Modifier
                    .constrainAs(imageView) {
                        // The 5 dp offsets from the end and top leave room for the badge, which is
                        // pinned to the exact top-end corner and so overlaps the picture's corner.
                        end.linkTo(parent.end, 5.dp)
                        top.linkTo(parent.top, 5.dp)
                        start.linkTo(parent.start)
                    }
                    .clip(shape = RoundedCornerShape(SpacingTokens2.corners.medium))
                    .background(color = ColorPalette.backgroundLight)
            ) {
                if (!isLoading) {
                    Image(
                        modifier = Modifier.align(Alignment.Center),
                        painter = painterResource(AlertIcons.image_placeholder),
                        contentDescription = ""
                    )
                }
                AsyncImage(
                    modifier = Modifier
                        .size(68.dp)
                        .align(Alignment.Center),
                    model = imageUrl, contentDescription = imageAlt,
                    contentScale = ContentScale.Crop,
                    onSuccess = { isLoading = true },
                )
            }
            Column(
                modifier = Modifier
                    .size(20.dp)
                    .constrainAs(badgeView) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                    }
                    .clip(shape = RoundedCornerShape(SpacingTokens2.corners.small))
                    .background(color = ColorPalette.badgeBackground),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Shows the raw count, so a quantity of 3 renders "3". The badge keeps its fixed
                // 20 dp size regardless of how many digits the count has.
                Text(
                    text = "" + quantity,
                    color = ColorPalette.badgeText,
                    style = TypographyTokens.body
                )
            }
        }
    }
}

/**
 * Wraps CdgZigStepper so that a burst of rapid changes reaches onQuantityChanged as a single call.
 */
@OptIn(FlowPreview::class)
@Composable
fun IncrementButton(
    modifier: Modifier,
    enabled: Boolean,
    quantity: Int,
    maxQuantity: Int,
    onQuantityChanged: (Int) -> Unit = {}
) {
    // The stepper's value is seeded from the quantity argument and reseeded whenever that argument
    // changes, so the stepper always reflects the deal's current quantity.
    var valueRemember by remember(quantity) { mutableStateOf(quantity) }
    // Shadows the quantity parameter. The remember key still reads the argument, but this local
    // holds the last value the user picked and restarts at 0 whenever the argument changes. The
    // filter below drops that 0, so reseeding from the parent is never reported back as a change.
    var quantity by remember(quantity) { mutableStateOf(0) }

    // Reports the new quantity only once the user has stopped changing it for 400 ms
    LaunchedEffect(valueRemember) {
        // Because the effect is keyed on valueRemember, every stepper change restarts it and
        // cancels any pending debounce. For example, tapping from 2 to 3 to 4 within 400 ms
        // restarts the effect twice, and only 4 outlives the wait and is reported once.
        // distinctUntilChanged compares values only within a single run of the effect.
        snapshotFlow { quantity }
            .debounce(400)
            .filter { it > 0 }
            .distinctUntilChanged()
            .collect {
                onQuantityChanged.invoke(it)
            }
    }

    // Both callbacks passed after the value write the new number into the displayed state and the
    // reported state together, so the two never diverge. The arguments after the modifier are
    // passed positionally: enabled, 1, then maxQuantity.
    CdgZigStepper(
        valueRemember, {
            valueRemember = it
            quantity = it
        }, {
            valueRemember = it
            quantity = it
        },
        modifier, enabled, 1, maxQuantity
    )
}

/**
 * Composes one card. Tapping anywhere on it calls onViewDeal with deal.id, and no ripple is shown
 * because indication is null.
 */
@Composable
fun DealCard(
    modifier: Modifier = Modifier,
    deal: CartItemModel,
    isSelected: Boolean,
    cartType: CdgZigCartType,
    onUpdateQuantity: (String, Int) -> Unit = { id, quantity -> },
    onBuyAgain: (BuyAgainAction) -> Unit = {},
    onViewDeal: (String) -> Unit = {},
) {

    Box {
        // End alignment pushes CartActions to the right edge of the card, beneath the price.
        Column(
            modifier = modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { onViewDeal.invoke(deal.id) }
                .padding(horizontal = SpacingTokens2.spacing.medium, vertical = 24.dp),
            horizontalAlignment = Alignment.End
        ) {
            Row(Modifier.fillMaxWidth()) {
                DealPictureAndBadgesContent(
                    Modifier, deal.imageUrl, deal.imageAlt, deal.quantity, cartType
                )
                // weight(1f) gives the title column all the free width, which pushes PriceLabel to
                // the row's end. The horizontal padding is 28 dp in MY_CART and 26 dp otherwise.
                Column(
                    modifier = Modifier
                        .padding(horizontal = if (cartType == CdgZigCartType.MY_CART) 28.dp else 26.dp)
                        .weight(1f)
                ) {
                    TextLabel(Modifier, deal.title, deal.isHighlighted)
                    // A null date is replaced by an empty string before formatDate runs, and the
                    // result is then inserted into the date_format template.
                    BoldLabel(
                        Modifier.padding(top = SpacingTokens2.spacing.small),
                        stringResource(StringResources.date_format, (deal.date ?: "").formatDate()),
                        deal.isHighlighted
                    )
                }
                PriceLabel(Modifier, deal.price, deal.isHighlighted)
            }

            // deal.isHighlighted is passed as CartActions' isSelected parameter. In MY_CART, the
            // stepper is therefore enabled only for highlighted deals, regardless of this card's
            // own isSelected.
            CartActions(
                deal.id,
                deal.quantity,
                deal.variant,
                deal.maxQuantity,
                deal.isHighlighted,
                cartType,
                onUpdateQuantity,
                onBuyAgain
            )
        }

        // Divider only when selected
        if (isSelected) {
            // As the Box's second child with no alignment, the divider is drawn at the Box's
            // top-start, over the top edge of the card rather than below it.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .height(1.dp)
                    .background(ColorPalette.backgroundLight)
            )
        }
    }
}

/**
 * Chooses the action area by cart type; any type other than MY_CART or PAYMENT_RESULT renders
 * nothing.
 */
@Composable
private fun CartActions(
    id: String,
    quantity: Int,
    variant: String,
    maxQuantity: Int,
    isSelected: Boolean,
    cartType: CdgZigCartType,
    onUpdateQuantity: (String, Int) -> Unit,
    onBuyAgain: (BuyAgainAction) -> Unit
) {
    when (cartType) {
        CdgZigCartType.MY_CART -> {
            IncrementButton(
                modifier = Modifier
                    .padding(top = 24.dp),
                enabled = isSelected, quantity = quantity, maxQuantity = maxQuantity,
                onQuantityChanged = { onUpdateQuantity.invoke(id, it) }
            )
        }

        CdgZigCartType.PAYMENT_RESULT -> {
            // Each click captures the current id, quantity and variant into a new BuyAgainAction
            // before invoking onBuyAgain.
            CdgZigOutlinedButton(
                onClick = { onBuyAgain.invoke(BuyAgainAction(id, quantity, variant)) },
                modifier = Modifier
                    .padding(top = SpacingTokens2.spacing.large)
                    .wrapContentSize(),
                shape = RoundedCornerShape(SpacingTokens2.corners.medium),
                border = CdgZigButtonDefaults.outlinedButtonBorder(enabled = true, borderColor = ColorPalette.borderPrimary),
                colors = CdgZigButtonDefaults.outlinedButtonColors(),
                content = { Text(text = stringResource(StringResources.buy_again)) }
            )
        }

        else -> {}
    }
}
