/*
 * Draws the payment detail screen in Jetpack Compose from a DetailPaymentViewState. It has two
 * public layouts: a profile layout and a normal payment layout. Neither keeps UI state of its own
 * beyond a remembered notice; each reads the view state and passes user actions to the caller's
 * lambdas. The normal layout runs from top to bottom: a header with an animation, an optional
 * notice, an info box chosen by payment mode, card rows, a divider and a manage section. The
 * manage section's default switch is enabled by rules worked out from the state. Private
 * composables for the header, card rows, default pill and manage section are the shared building
 * blocks.
 */
package com.ralrivio.payment.ui.detail.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.ralrivio.accompanist.designsystem.component.CdgZigButton
import com.ralrivio.accompanist.designsystem.component.CdgZigLottieAnimation
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.getSpacing
import com.ralrivio.core.compose.InformationView
import com.ralrivio.core.compose.theme.CdgButtonSecondBlue
import com.ralrivio.core.compose.theme.CdgLightBlue
import com.ralrivio.core.compose.theme.CdgTertiaryRed
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.domain.isCashless
import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.util.orFalse
import com.ralrivio.payment.R
import com.ralrivio.payment.ui.common.BasePaymentItem
import com.ralrivio.payment.ui.common.CardUiData
import com.ralrivio.payment.ui.common.LeftIconUiData
import com.ralrivio.payment.ui.common.PaymentItemUiData
import com.ralrivio.payment.ui.common.SwitchButton
import com.ralrivio.payment.ui.common.displayCardNo
import com.ralrivio.payment.ui.detail.DetailPaymentViewState
import com.ralrivio.payment.ui.detail.paymentBadge
import com.ralrivio.payment.ui.detail.paymentIconRawRes
import com.ralrivio.payment.ui.detail.paymentLabelResIds
import com.ralrivio.payment.ui.detail.cardOrPaymentName

/**
 * Profile layout, made of a header, a fixed info message, a default switch and, when card data
 * exists, a masked card number row. The switch's checked value comes from state.isDefault, and its
 * toggle goes to onCwmToggle unchanged.
 */
@Composable
fun ProfilePaymentContent(
    isDisabled: Boolean = false,
    modifier: Modifier = Modifier,
    state: DetailPaymentViewState,
    onCwmToggle: (Boolean) -> Unit = {},
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Company name and group name feed the header's name and email lines, going through
        // orEmpty so that a null cardUiData still gives the header strings.
        ProfileHeader(
            name = state.cardUiData?.companyName.orEmpty(),
            email = state.cardUiData?.groupName.orEmpty(),
            showDefault = state.isDefault
        )
        InformationView(
            modifier = Modifier.padding(vertical = MaterialTheme.getSpacing().large, horizontal = MaterialTheme.getSpacing().medium),
            message = stringResource(R.string.payment_profile_info),
            backgroundColor = CdgZigColor.color16,
            textColor = CdgZigColor.color25,
            values = PaddingValues(
                all = MaterialTheme.getSpacing().large
            )
        )
        // Here only isDisabled turns the switch off; unlike NormalPaymentContent, an already
        // default payment does not lock the switch.
        BasePaymentItem(
            itemUiData = PaymentItemUiData(
                title = stringResource(R.string.payment_default_title),
                subtitle = stringResource(R.string.payment_profile_default_subtitle),
                leftIconUiData = LeftIconUiData(leftImageResource = R.drawable.ic_payment_default),
            ),
            titleTextStyle = CdgZigTextStyle.titleLarge.copy(color = CdgZigColor.color02),
            isSelected = false,
            trailingContent = {
                SwitchButton(
                    isChecked = state.isDefault,
                    isEnabled = !isDisabled,
                    onCheckedChange = onCwmToggle,
                )
            },
            padding = PaddingValues(
                all = MaterialTheme.getSpacing().large
            )
        )
        // The card row is drawn only when cardUiData is present. It has no trailing content and
        // uses tighter medium padding than the default row above it.
        state.cardUiData?.let {
            BasePaymentItem(
                modifier = Modifier.padding(top = MaterialTheme.getSpacing().large),
                itemUiData = PaymentItemUiData(
                    title = it.maskedCardNo,
                    leftIconUiData = LeftIconUiData(leftImageResource = R.drawable.ic_payment_profile_card),
                ),
                titleTextStyle = CdgZigTextStyle.overline.copy(color = CdgZigColor.color02),
                backgroundSelectedColor = CdgButtonSecondBlue,
                isSelected = false,
                trailingContent = {},
                padding = PaddingValues(all = MaterialTheme.getSpacing().medium)
            )
        }
    }
}

/**
 * Normal payment layout. Its default switch is enabled only for an eligible, non-default payment,
 * and the optional action row at the bottom comes from state.paymentBadge().
 */
@Composable
fun NormalPaymentContent(
    modifier: Modifier = Modifier,
    state: DetailPaymentViewState,
    onPrimaryClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {},
    onToggle: (Boolean) -> Unit = {},
) {
    // remember is keyed on state, so the notice is worked out again whenever a different state
    // arrives and is kept only while the state stays the same.
    val notice = remember(state) { state.paymentLabelResIds() }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Pair of a string resource id and a plain name.
        val labelRes = state.cardOrPaymentName()
        // The resource id wins over the plain name, and an empty title is used when both are null;
        // for example (null, "Visa") gives "Visa". Cashless modes get the compact animation size.
        PaymentHeader(
            modifier = Modifier,
            title = labelRes.first
                ?.let { stringResource(it) }
                ?: labelRes.second ?: "",
            showDefault = state.isDefault,
            isCompact = state.paymentMode.isCashless,
            iconRes = state.paymentIconRawRes()
        )

        // Shown only when paymentLabelResIds gave a pair. The first resource is the heading and
        // the second is the smaller grey body text under it.
        notice?.let {
            Column(
                modifier = Modifier.padding(
                    start = MaterialTheme.getSpacing().medium,
                    top = MaterialTheme.getSpacing().medium,
                    end = MaterialTheme.getSpacing().medium
                )
            ) {
                Text(
                    text = stringResource(it.first),
                    style = CdgZigTextStyle.titleLarge.copy(color = CdgZigColor.color02)
                )
                Text(
                    text = stringResource(it.second),
                    modifier = Modifier.padding(top = MaterialTheme.getSpacing().small),
                    color = CdgZigColor.color21,
                    style = CdgZigTextStyle.labelMedium
                )
            }
        }

        // One info box for each listed mode. Modes not listed get a medium spacer instead, so the
        // card body still has a gap above it.
        when (state.paymentMode) {
            PaymentMode.PayOnboard ->
                InformationView(
                    modifier = Modifier.padding(MaterialTheme.getSpacing().medium),
                    message = stringResource(R.string.payment_pay_onboard_info),
                    backgroundColor = CdgZigColor.color16,
                    textColor = CdgZigColor.color25,
                    values = PaddingValues(all = MaterialTheme.getSpacing().large)
                )

            // Nets shows its box only when shouldUseAccountSecurityFeature is set; otherwise this
            // branch draws nothing, not even the spacer the else branch would give.
            PaymentMode.Nets -> {
                if (state.shouldUseAccountSecurityFeature)
                    InformationView(
                        modifier = Modifier.padding(MaterialTheme.getSpacing().medium),
                        message = stringResource(R.string.payment_nets_info),
                        backgroundColor = CdgZigColor.color16,
                        textColor = CdgZigColor.color25,
                        values = PaddingValues(all = MaterialTheme.getSpacing().large)
                    )
            }

            // The PayLah box carries a button wired to onSecondaryClick, the only place that
            // callback is used in this layout.
            PaymentMode.PayLah ->
                InformationView(
                    modifier = Modifier.padding(MaterialTheme.getSpacing().medium),
                    message = stringResource(R.string.payment_paylah_info),
                    backgroundColor = CdgZigColor.color16,
                    textColor = CdgZigColor.color25,
                    values = PaddingValues(all = MaterialTheme.getSpacing().large),
                    trailing = {
                        CdgZigButton(
                            modifier = Modifier.height(IntrinsicSize.Min),
                            text = stringResource(R.string.payment_paylah_button),
                            onClick = onSecondaryClick,
                        )
                    }
                )

            PaymentMode.GooglePay ->
                InformationView(
                    modifier = Modifier.padding(MaterialTheme.getSpacing().medium),
                    message = stringResource(R.string.payment_google_pay_info),
                    backgroundColor = CdgZigColor.color16,
                    textColor = CdgZigColor.color25,
                    values = PaddingValues(all = MaterialTheme.getSpacing().large)
                )

            else -> Spacer(modifier = Modifier.height(MaterialTheme.getSpacing().medium))
        }

        // Card number and status rows appear only when card data exists; the divider below is
        // drawn either way.
        state.cardUiData?.let {
            PaymentBody(it)
        }

        Divider(
            color = CdgZigColor.color19,
            thickness = MaterialTheme.getSpacing().dividerHeight,
        )

        // A triple of title resource, drawable and tint. A null badge means ManagerPayment draws
        // no action row.
        val badge = state.paymentBadge()
        // The default switch can only be used for an eligible payment that is not the default yet
        val isEnabled = when (state.paymentMode) {
            // PayLah counts as eligible whatever its card data holds, but the trailing &&
            // !state.isDefault applies to the whole when, so it is still locked once it is
            // default.
            PaymentMode.PayLah -> true
            // CabCharge depends only on isDisableDefaultCabcharge. Other modes need the payment
            // not to be cash only and the card not expired, with orFalse handling missing card
            // data. For example, a card that is not cash only, not expired and not default gives
            // true; the same card when expired gives false.
            PaymentMode.CabCharge ->
                !state.isDisableDefaultCabcharge

            else -> !state.isCashOnly && !(state.cardUiData?.isExpired.orFalse())
        } && !state.isDefault

        // iconPadding is 3 only for the ic_payment_badge drawable and 0 for every other drawable
        // or a null badge.
        ManagerPayment(
            onClick = onPrimaryClick,
            isEnabled = isEnabled,
            isChecked = state.isDefault,
            onToggle = onToggle,
            titleRes = badge?.first,
            iconRes = badge?.second,
            tint = badge?.third,
            iconPadding = if (badge?.second == R.drawable.ic_payment_badge) 3 else 0
        )
    }
}

/**
 * Two rows: the card number, shown from displayCardNo, and the card status, whose text and colour
 * both come from the card data.
 */
@Composable
private fun PaymentBody(
    cardUiData: CardUiData
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CardItem(
            iconRes = R.drawable.ic_payment_card,
            title = stringResource(R.string.payment_card_number),
            subtitle = cardUiData.displayCardNo.orEmpty(),
            subtitleColor = CdgZigColor.color05,
            isBold = true
        )
        CardItem(
            iconRes = R.drawable.ic_payment_status,
            title = stringResource(R.string.payment_card_status),
            subtitle = stringResource(cardUiData.cardStatusRes),
            subtitleColor = cardUiData.cardStatusColor
        )
    }
}

/**
 * Small rounded pill that marks the default payment. Both headers place it next to their text when
 * showDefault is true.
 */
@Composable
private fun DefaultView(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(R.string.payment_default),
        modifier = modifier
            .background(
                color = CdgZigColor.color25,
                shape = RoundedCornerShape(6.dp)
            )
            .padding(horizontal = 8.dp, vertical = 2.dp),
        color = CdgZigColor.color27,
        style = CdgZigTextStyle.labelSmall
    )
}

/**
 * Header whose height is set by the Row content, mainly the title's 28dp vertical padding and the
 * animation size, with a cropped background image behind it.
 */
@Composable
private fun PaymentHeader(
    modifier: Modifier = Modifier,
    title: String,
    showDefault: Boolean = false,
    isCompact: Boolean = false,
    iconRes: Int
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // matchParentSize makes the image take the Box's measured size without affecting it, so
        // the Row alone decides how tall the header is.
        Image(
            modifier = Modifier.matchParentSize(),
            painter = painterResource(R.drawable.bg_payment_header),
            contentDescription = null,
            contentScale = ContentScale.Crop
        )
        Row(
            modifier = Modifier.padding(start = MaterialTheme.getSpacing().medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier
                    .padding(vertical = 28.dp),
                text = title,
                style = CdgZigTextStyle.headlineSmall,
                color = CdgZigColor.color02,
            )
            if (showDefault) {
                DefaultView(
                    modifier = Modifier.padding(start = 10.dp)
                )
            }
            // A weighted spacer takes up the leftover width, pushing the animation to the end
            // edge.
            Spacer(modifier = Modifier.weight(1f))
            // Compact mode uses 68dp with 12dp end padding. Full mode uses 90dp with 6dp bottom
            // padding and is moved up 4dp.
            CdgZigLottieAnimation(
                modifier = Modifier
                    .size(if (isCompact) 68.dp else 90.dp)
                    .padding(
                        end = if (isCompact) 12.dp else 0.dp,
                        bottom = if (isCompact) 0.dp else 6.dp
                    )
                    .offset(y = if (!isCompact) (-4).dp else 0.dp),
                rawRes = iconRes,
                contentScale = ContentScale.Crop
            )
        }

    }
}

/**
 * Thin wrapper over BasePaymentItem with a small title above a large subtitle. The default content
 * padding is 16dp horizontal and 12dp vertical, since the positional second argument fills
 * vertical.
 */
@Composable
private fun CardItem(
    modifier: Modifier = Modifier,
    iconRes: Int,
    title: String,
    subtitle: String,
    subtitleColor: Color = CdgZigColor.color05,
    isBold: Boolean = false,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp, 12.dp)
) {
    BasePaymentItem(
        modifier = modifier,
        itemUiData = PaymentItemUiData(
            title = title,
            subtitle = subtitle,
            leftIconUiData = LeftIconUiData(leftImageResource = iconRes),
        ),
        titleTextStyle = CdgZigTextStyle.overline.copy(color = CdgZigColor.color16),
        subtitleTextStyle = CdgZigTextStyle.titleLarge.copy(color = subtitleColor),
        isSelected = false,
        padding = contentPadding,
    )
}

/**
 * Manage section with a heading, the default switch whose checked and enabled flags come from the
 * caller, and an optional badge row that calls onClick when tapped.
 */
@Composable
private fun ManagerPayment(
    onClick: () -> Unit = {},
    onToggle: (Boolean) -> Unit = {},
    @StringRes titleRes: Int? = null,
    @DrawableRes iconRes: Int? = null,
    tint: Color? = null,
    iconPadding: Int = 0,
    isEnabled: Boolean = true,
    isChecked: Boolean = false
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.payment_manage_title),
            style = CdgZigTextStyle.titleLarge,
            color = CdgZigColor.color02,
            modifier = Modifier.padding(16.dp)
        )
        BasePaymentItem(
            itemUiData = PaymentItemUiData(
                title = stringResource(R.string.payment_default_title),
                subtitle = stringResource(R.string.payment_default_subtitle),
                leftIconUiData = LeftIconUiData(leftImageResource = R.drawable.ic_payment_default),
            ),
            titleTextStyle = CdgZigTextStyle.titleLarge.copy(color = CdgZigColor.color02),
            isSelected = false,
            trailingContent = {
                SwitchButton(
                    isChecked = isChecked,
                    isEnabled = isEnabled,
                    onCheckedChange = onToggle,
                )
            },
        )

        // Drawn only when titleRes is non-null; iconRes and tint may still be null here and are
        // passed into LeftIconUiData as they are. The row is marked selected and uses a red title.
        titleRes?.let {
            BasePaymentItem(
                itemUiData = PaymentItemUiData(
                    title = stringResource(it),
                    leftIconUiData = LeftIconUiData(iconRes, iconPadding, tint)
                ),
                titleTextStyle = CdgZigTextStyle.titleLarge.copy(color = CdgTertiaryRed),
                onClick = onClick,
                isSelected = true,
                trailingContent = {},
            )
        }
    }
}

/**
 * Profile header laid out with ConstraintLayout: the icon is at the top start, the name sits 8dp
 * below it, and the email sits under the name, all aligned to the icon's start edge.
 */
@Composable
private fun ProfileHeader(name: String, email: String, showDefault: Boolean = false) {
    ConstraintLayout(
        modifier = Modifier
            .padding(horizontal = MaterialTheme.getSpacing().medium)
            .padding(top = MaterialTheme.getSpacing().large)
    ) {
        // Refs for the icon, name, email and default pill; the last is constrained only when
        // showDefault is true.
        val (icon, textName, textEmail, default) = createRefs()
        Icon(
            modifier = Modifier
                .size(44.dp)
                .constrainAs(icon) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
            imageVector = ImageVector.vectorResource(R.drawable.ic_payment_profile),
            contentDescription = null,
            tint = Color.Unspecified
        )

        Text(
            modifier = Modifier.constrainAs(textName) {
                top.linkTo(icon.bottom, 8.dp)
                start.linkTo(icon.start)
            },
            text = name,
            color = CdgZigColor.color02,
            style = CdgZigTextStyle.headlineSmall,
        )

        Text(
            modifier = Modifier.constrainAs(textEmail) {
                top.linkTo(textName.bottom)
                start.linkTo(icon.start)
            },
            text = email,
            color = CdgZigColor.color21,
            style = CdgZigTextStyle.bodyMedium
        )

        if (showDefault)
            // Linking both top and bottom to the email text centres the pill vertically on that
            // line, 10dp after its end.
            DefaultView(modifier = Modifier.constrainAs(default) {
                start.linkTo(textEmail.end, 10.dp)
                top.linkTo(textEmail.top)
                bottom.linkTo(textEmail.bottom)
            })
    }
}
