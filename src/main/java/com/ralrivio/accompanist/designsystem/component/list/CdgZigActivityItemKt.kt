/*
 * Renders one activity entry as a vertical stack of rows built from a CdgZigActivityItemUiData: a
 * date and time line with an optional status badge, an icon-and-locations row, an optional price
 * row, an optional action link and an optional outstanding-fee card. The public CdgZigActivityItem
 * reads the item and its flags and hands each piece of data to a smaller composable, putting the
 * same smallMedium spacer between consecutive rows. Which inner layout is drawn depends on
 * item.type: food and deal entries show a single title, other types show pick-up and drop-off
 * lines, and airport and around-town types get an icon-style sub content in place of a text
 * description. Test tags are attached throughout, some read from string resources and some built
 * from the type name.
 */
package com.ralrivio.accompanist.designsystem.component.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.ralrivio.accompanist.designsystem.R
import com.ralrivio.accompanist.designsystem.component.badges
import com.ralrivio.accompanist.designsystem.component.outStandingFeeCard
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.clickableWithBlueRippleEffect
import com.ralrivio.accompanist.designsystem.utils.testIdTag

/**
 * The caller's modifier is applied only to the outer Column. showBadge, showChevron and showPrice
 * switch pieces on or off without changing the data. onPayClick is passed only to the fee card and
 * onActionClick only to the action button, so neither fires unless the item has that part.
 */
@Composable
fun CdgZigActivityItem(
    modifier: Modifier = Modifier,
    item: CdgZigActivityItemUiData,
    showBadge: Boolean = false,
    showChevron: Boolean = true,
    showPrice: Boolean = true,
    onPayClick: () -> Unit = {},
    onActionClick: () -> Unit = {}
){
    Column(
        modifier =  modifier,
    ) {

        DateTimeRow(
            text = item.bookingDateTime,
            showBadge = showBadge,
            status = item.status,
        )

        Spacer(modifier = Modifier.height(LocalSpacing.current.smallMedium))

        InformationRow(
            item = item,
            showChevron = showChevron,
        )

        // The row appears when the item has price-row content by hasPriceRow, or when showPrice is
        // true. For example, a CAR item with no description and showPrice false skips both this
        // spacer and the row. The same item with showPrice true still gets a row, showing only the
        // price and an empty description box.
        if (item.hasPriceRow() || showPrice) {
            Spacer(modifier = Modifier.height(LocalSpacing.current.smallMedium))

            PriceRow(
                type = item.type,
                description = item.description,
                price = item.price,
                transportData = item.transportData,
                showPrice = showPrice,
            )
        }


        // Optional action button row below booking info
        item.actionButtonText?.let {
            // The spacer sits inside the let block, so no gap is left when there is no action
            // text.
            Spacer(modifier = Modifier.height(LocalSpacing.current.smallMedium))
            ActionButton(
                text = it,
                iconRes = item.actionButtonIcon,
                onClick = onActionClick
            )
        }

        // Optional outstanding fee card below action button
        item.outStandingFee?.let { outstandingFee ->
            // Use provided title/description strings or resolve from resource IDs
            val resolvedTitle = outstandingFee.title
                ?: outstandingFee.titleRes?.let { stringResource(it) }

            // A direct string takes precedence over a resource id. If both are null, the resolved
            // value stays null and is passed to the card as null.
            val resolvedDescription = outstandingFee.description
                ?: outstandingFee.descriptionRes?.let { stringResource(it) }

            // The card takes its gap as top padding instead of a Spacer. hidePayButton comes from
            // the item itself, not from the fee data.
            outStandingFeeCard(
                modifier = Modifier.padding(top = LocalSpacing.current.smallMedium),
                title = resolvedTitle,
                titleColor = outstandingFee.titleColor,
                titleTextStyle = CdgZigTextStyle.labelMedium,
                description = resolvedDescription,
                descriptionColor = outstandingFee.descriptionColor,
                descriptionTextStyle = CdgZigTextStyle.labelSmall,
                amountText = outstandingFee.amount,
                hidePayButton = item.forceHidePayButton,
                isPayButtonCenterVertically = outstandingFee.isPayButtonCenterVertically,
                onPayClick = onPayClick,
            )
        }
    }

}

/**
 * The date text takes all the width the badge leaves over, via weight, which pushes the badge to
 * the right edge.
 */
@Composable
private fun DateTimeRow(
    modifier: Modifier = Modifier,
    text: String,
    showBadge: Boolean,
    status: CdgZigActivityItemStatus,
    ) {
    Row(
        modifier = modifier.fillMaxWidth(),
    ) {
        Text(
            text = text,
            modifier = Modifier.weight(1f)
                .testIdTag(stringResource(R.string.tag_activity_date_time)),
            color = CdgZigColor.color15,
            style = CdgZigTextStyle.labelSmall,
        )

        // An EMPTY status never shows a badge, even when showBadge is true. Otherwise the status's
        // badgeType is passed by ordinal, so badges receives its position in that enum's
        // declaration order.
        if (showBadge && status != CdgZigActivityItemStatus.EMPTY) {
            badges(
                modifier = Modifier.testIdTag(stringResource(R.string.tag_activity_status)),
                type = status.badgeType.ordinal,
                text = status.label,
            )
        }
    }
}


/**
 * Lays out a 47 dp type icon, a middle section that takes all remaining width through weight, and
 * an optional chevron at the end.
 */
@Composable
private fun InformationRow(
    item: CdgZigActivityItemUiData, showChevron: Boolean,
){

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
    ) {
        // A customIcon on the item overrides the type's default icon. The test tag still comes
        // from iconNameOf, so it follows the type even when a custom icon is drawn.
        Image(
            painter = painterResource(item.customIcon ?: item.type.icon),
            contentDescription = null,
            modifier = Modifier.size(47.dp)
                .testIdTag(item.iconNameOf()),
            contentScale = ContentScale.Fit,
        )

        Spacer(modifier = Modifier.width(LocalSpacing.current.large))

        // Food and deal entries have no route, so they show only the title, and a null title
        // renders as empty text. The tag is built from the enum name: FOOD becomes "lblFoodTitle"
        // and DEAL becomes "lblDealTitle".
        if(item.type == CdgZigActivityItemType.FOOD || item.type == CdgZigActivityItemType.DEAL) {
            Text(
                text = item.title?: "",
                modifier = Modifier.weight(1f).testIdTag("lbl${item.type.name.lowercase().replaceFirstChar { it.uppercase() }}Title"),
                color = CdgZigColor.color16,
                style = CdgZigTextStyle.labelMedium,
            )
        }else {

            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                PickUpRow(
                    modifier = Modifier
                        .testIdTag(stringResource(R.string.tag_activity_pick_up)),
                    text = item.pickupLocation
                )

                // Each drop-off is preceded by a 3 dp dot, which forms a dotted connector under
                // the pick-up line. A list of three entries gives three dots and three rows, and
                // only the third is marked as last. Both a null list and an empty list draw no
                // drop-off rows.
                item.dropOffLocation?.let { dropOffListText ->
                    dropOffListText.forEachIndexed { index, locationText ->

                        Box(
                            modifier = Modifier
                                .padding(start = 6.dp, top = 2.dp, bottom = 2.dp)
                                .size(3.dp)
                                .background(
                                    color = CdgZigColor.color14,
                                    shape = CircleShape
                                )
                        )

                        val isLast = index == dropOffListText.lastIndex
                        DropOffRow(
                            text = locationText,
                            isLast = isLast
                        )
                    }
                }

            }
        }

        // This spacer is drawn even without a chevron, so the middle section always keeps a medium
        // gap from the end.
        Spacer(modifier = Modifier.width(LocalSpacing.current.medium))

        if (showChevron) {
            // The chevron drawable is turned 180 degrees. Padding comes after size, so the box
            // stays 24 dp and the glyph is drawn in its inner 16 dp.
            Icon(
                painter = painterResource(R.drawable.ic_chevron),
                contentDescription = null,
                modifier = Modifier
                    .rotate(180f)
                    .size(24.dp)
                    .padding(4.dp)
                    .testIdTag(stringResource(R.string.tag_activity_chevron)),
                tint = CdgZigColor.color10,
            )
        }

    }
}

/**
 * A null text shows as empty, and long text is cut to a single line ending in an ellipsis.
 */
@Composable
fun PickUpRow(
    modifier: Modifier = Modifier,
    text: String?,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_pick_up),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            contentScale = ContentScale.Fit,
        )

        Spacer(modifier = Modifier.width(LocalSpacing.current.medium))

        Text(
            text = text ?: "",
            color = CdgZigColor.color16,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = CdgZigTextStyle.labelMedium,
        )
    }
}

@Composable
fun DropOffRow(
    modifier: Modifier = Modifier,
    text: String?,
    isLast: Boolean
) {
    // Only the final drop-off gets the last-stop icon and the last-stop test tag, so the route
    // ends with a different marker.
    val icon = if(isLast) {
        R.drawable.ic_drop_off_last
    }else {
        R.drawable.ic_drop_off
    }
    Row(
        modifier = modifier.fillMaxWidth().testIdTag(
            if(isLast){
                stringResource(R.string.tag_activity_drop_off_last)
            }else {
                stringResource(R.string.tag_activity_drop_off)
            }
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            contentScale = ContentScale.Fit,
        )

        Spacer(modifier = Modifier.width(LocalSpacing.current.medium))

        Text(
            text = text ?: "",
            color = CdgZigColor.color16,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = CdgZigTextStyle.labelMedium,
        )
    }
}

/**
 * Starts 64 dp from the left edge. The price, when shown, is pinned to the top end, and the sub
 * content is pinned to the start.
 */
@Composable
private fun PriceRow(
    type: CdgZigActivityItemType,
    description: String? = null,
    price : String,
    transportData: CdgZigActivityTransportData? = null,
    showPrice: Boolean = true,
) {
    ConstraintLayout(
        modifier = Modifier.fillMaxWidth().padding(start = 64.dp),
    ) {

        val spacing = LocalSpacing.current
        // The reference is created even when the price is hidden. The text-format branch links to
        // it only when showPrice is true, so a hidden price leaves it unattached.
        val priceRef = createRef()

        if (showPrice) {
            Text(
                text = price,
                modifier = Modifier
                    .constrainAs(priceRef) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    }.testIdTag(stringResource(R.string.tag_activity_price)),
                color = CdgZigColor.color10,
                textAlign = TextAlign.End,
                maxLines = 1,
                style = CdgZigTextStyle.labelLargeBold,
            )
        }

        // Airport and around-town types show the icon-format sub content, centred vertically in
        // the row and with no end link, and the description is not used for them. Every other type
        // shows the description as text.
        if (type == CdgZigActivityItemType.AIRPORT || type == CdgZigActivityItemType.ZIG_AROUND) {
            SubContentInIconFormat(
                modifier = Modifier.constrainAs(createRef()) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                },
                transportData = transportData
            )
        } else {
            SubContentInTextFormat(
                modifier = Modifier
                    .testIdTag(stringResource(R.string.tag_activity_sub_content))
                    .constrainAs(createRef()) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    // The description fills the space up to the price's start, with a small gap,
                    // so long text ellipsizes instead of running under the price; without a price
                    // it fills up to the row's end.
                    if (showPrice) end.linkTo(priceRef.start, margin = spacing.small) else end.linkTo(parent.end)
                    // fillToConstraints makes the width follow the start and end links above, not
                    // the text's own measured width. This is what lets the ellipsis take effect.
                    width = Dimension.fillToConstraints
                },
                text = description,
            )

        }
    }
}

@Composable
private fun SubContentInTextFormat(
    modifier: Modifier = Modifier,
    text: String? = null,
){
    // With a null text the Box has no content, but it still occupies its constrained place in the
    // row.
    Box(
        modifier = modifier,
    ){
        text?.let {
            Text(
                text = it,
                color = CdgZigColor.color15,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = CdgZigTextStyle.labelSmall,
            )
        }
    }
}

/**
 * Places a leading text, a 10 dp operator icon 5 dp after it and a trailing text 5 dp after the
 * icon, each linked start to end on the previous element.
 */
@Composable
private fun SubContentInIconFormat(
    modifier: Modifier = Modifier,
    transportData: CdgZigActivityTransportData? = null,
){
    val density = LocalDensity.current
    var textViewMaxWidthDp by remember { mutableStateOf(0.dp) }

    ConstraintLayout(
        modifier = modifier.fillMaxWidth()
            .onSizeChanged {
                // Converts the measured pixel width to dp and stores it in remembered state on
                // every size change. For example, 300 px at density 2 gives 150 dp.
                textViewMaxWidthDp = with(density) { it.width.toDp() }
            }
    ) {

        val (textOrDescriptionRef, descriptionCompressionRef, operatorIconRef, priceRef, extraRef1, extraRef2, extraRef3) = createRefs()

        Text(
            text = truncateText(null),
            modifier = Modifier.constrainAs(textOrDescriptionRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                bottom.linkTo(parent.bottom)
            },
            color = CdgZigColor.color10,
            style = CdgZigTextStyle.labelSmall,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )


        Image(
            painter = painterResource(R.drawable.ic_operator),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(operatorIconRef) {
                    // The icon is offset 2 dp from the top instead of being centred like the two
                    // texts around it.
                    top.linkTo(parent.top, margin = 2.dp)
                    start.linkTo(textOrDescriptionRef.end, margin = 5.dp)
                }
                .size(10.dp)
                .testIdTag(stringResource(R.string.tag_activity_operator_icon)),
            contentScale = ContentScale.Fit,
        )

        Text(
            text = "",
            modifier = Modifier
                .constrainAs(priceRef) {
                    top.linkTo(parent.top)
                    // The trailing text is linked to the icon's end, so its position moves with
                    // the width of the leading text.
                    start.linkTo(operatorIconRef.end, margin = 5.dp)
                    bottom.linkTo(parent.bottom)
                }
                .testIdTag(stringResource(R.string.tag_activity_transport_price)) ,
            color = CdgZigColor.color10,
            textAlign = TextAlign.End,
            maxLines = 1,
            style = CdgZigTextStyle.labelSmall,
        )
    }
}
/**
 * Returns true for airport and around-town types, which always get icon sub content, or for any
 * type whose description is non-null. The caller combines this with showPrice to decide whether
 * the row is drawn.
 */
fun CdgZigActivityItemUiData.hasPriceRow(): Boolean {
    return type == CdgZigActivityItemType.AIRPORT || type == CdgZigActivityItemType.ZIG_AROUND || description != null
}
/**
 * Draws an end-aligned link. The outer Row pushes it to the right, and the inner Row is clipped to
 * a 20 dp rounded shape before the click modifier, so the ripple stays inside the rounded bounds.
 */
@Composable
private fun ActionButton(
    text: String,
    modifier: Modifier = Modifier,
    iconRes: Int? = null,
    onClick: () -> Unit
){
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
    ) {
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(20.dp))
                .clickableWithBlueRippleEffect(onClick = onClick),
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(
                text = text,
                color = CdgZigColor.color33,
                style = CdgZigTextStyle.labelMedium
            )
            // The spacer and the icon appear only together, so a text-only button has no trailing
            // gap.
            iconRes?.let {
                Spacer(modifier = Modifier.width(MaterialTheme.spacing.extraSmall))
                Icon(
                    painter = painterResource(it),
                    contentDescription = "Action icon",
                    modifier = Modifier
                        .size(20.dp),
                    tint = CdgZigColor.color33
                )
            }
        }
    }
}
/**
 * As an expression with no else branch, this when must cover every type, so a new type value will
 * not compile until it gets a tag here. Bus and on-demand share "imgBus".
 */
fun CdgZigActivityItemUiData.iconNameOf(): String = when (type) {
    CdgZigActivityItemType.BUS, CdgZigActivityItemType.ON_DEMAND -> "imgBus"
    CdgZigActivityItemType.CAR -> "imgCarRides"
    CdgZigActivityItemType.AIRPORT -> "imgAirport"
    CdgZigActivityItemType.ZIG_AROUND -> "imgZigAround"
    CdgZigActivityItemType.FOOD -> "imgFood"
    CdgZigActivityItemType.DEAL -> "imgDeal"
    CdgZigActivityItemType.AIRPORT_TRANSFER -> "imgAirportTransfer"
    CdgZigActivityItemType.AUTONOMOUS_VEHICLE -> "imgAutonomousVehicle"
}
/**
 * Text of 15 or more characters is cut to its first 15 and followed by three dots. A 20-character
 * name becomes 18 characters, and a name of exactly 15 still gets the dots. Shorter text is
 * returned unchanged, and null gives an empty string.
 */
private fun truncateText(text: String?): String {
    return if(text == null){
        ""
    }else {
        if(text.length >= 15){
            "${text.take(15)}..."
        }else {
            text
        }
    }
}
