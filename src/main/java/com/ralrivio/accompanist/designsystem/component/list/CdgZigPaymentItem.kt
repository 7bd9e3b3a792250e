/*
 * Stateless Compose building blocks for a payment-method screen: a section header row, a
 * payment-method list item, the item's trailing button or arrow, a private promotion banner and a
 * page header with two layouts. CdgZigPaymentMethodsItem is the composite. It lays out an icon, a
 * title with an optional badge and a description, then calls CdgZigPaymentItemTrailingIcon and,
 * below an optional divider, the private CdgZigPaymentMethodPromotion. No state is held anywhere.
 * Every visible part is chosen by nullable or Boolean parameters, and clicks are handed back
 * through callbacks. Colours come from CdgZigColor, and most gaps come from MaterialTheme.spacing.
 */
package com.ralrivio.accompanist.designsystem.component.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.R
import com.ralrivio.accompanist.designsystem.component.CdgZigPageHeaderColors
import com.ralrivio.accompanist.designsystem.component.CdgZigSubpagesHeader
import com.ralrivio.accompanist.designsystem.component.roundedButton
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag

/**
 * Trailing icon component cho payment item
 */
@Composable
fun CdgZigPaymentItemTrailingIcon(
    buttonText: String,
    showButton: Boolean = true,
    onClick: () -> Unit = {}
) {
    // Only the button branch wires onClick, so when showButton is false the arrow icon is purely
    // decorative and tapping it does nothing here. IntrinsicSize.Min keeps the button only as tall
    // as its minimum intrinsic content height.
    if (showButton) {
        // Button version
        roundedButton(
            modifier = Modifier
                .padding(MaterialTheme.spacing.small)
                .height(IntrinsicSize.Min),
            textContent = buttonText,
            onClick = onClick,
            backgroundColor = CdgZigColor.color07,
            borderColor = CdgZigColor.color39,
            textColor = CdgZigColor.color39
        )
    } else {
        // Icon arrow version
        Icon(
            painter = painterResource(R.drawable.ic_arrow_right),
            contentDescription = "arrow icon",
            modifier = Modifier
                .size(width = 8.dp, height = 14.dp)
                .background(color = Color.Transparent),
            tint = CdgZigColor.color27
        )
    }
}

/**
 * Header row for a list section. It shows an optional 28dp icon, a one-line title, and then an
 * optional subtitle and caption. A null subtitle or caption removes that line, but an empty string
 * still renders an empty Text that takes up a line and its 2dp gap.
 */
@Composable
fun CdgZigPaymentListItemHeader(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    caption: String? = null,
    iconRes: Int? = null
) {

    Row(
        modifier = modifier.padding(
            horizontal = MaterialTheme.spacing.large,
            vertical = MaterialTheme.spacing.small),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Without iconRes the Column is the Row's only child, so spacedBy adds no leading gap and
        // the text starts right at the horizontal padding.
        if (iconRes != null) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = title,
                modifier = Modifier.size(28.dp, 28.dp).background(Color.Transparent),
                contentScale = ContentScale.Fit
            )
        }

        // weight(1f) gives the column all the width left after the icon, so the title's maxLines =
        // 1 cuts it off at that width rather than pushing the row wider.
        Column(
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.weight(1f).fillMaxWidth()
        ) {
            // Title
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                color = CdgZigColor.color11,
                maxLines = 1,
                style = CdgZigTextStyle.titleLarge
            )

            // Subtitle (if exists)
            if (subtitle != null) {
                // Subtitle and caption differ only in colour. Neither sets maxLines, so both wrap
                // onto as many lines as their text needs.
                Text(
                    text = subtitle,
                    modifier = Modifier.fillMaxWidth(),
                    color = CdgZigColor.color16,
                    style = CdgZigTextStyle.labelMedium
                )
            }
            // Caption (if exists)
            if (caption != null) {
                Text(
                    text = caption,
                    modifier = Modifier.fillMaxWidth(),
                    color = CdgZigColor.color15,
                    style = CdgZigTextStyle.labelMedium
                )
            }
        }
    }
}

/**
 * Promotion section component
 */
@Composable
private fun CdgZigPaymentMethodPromotion(
    text: String,
    iconRes: Int = R.drawable.ic_promotion,
    backgroundColor: Color = CdgZigColor.color40
) {
    // clip comes before background so the fill gets rounded corners, and padding comes after
    // background so the inset sits inside the coloured area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(MaterialTheme.spacing.small))
            .background(backgroundColor)
            .padding(
                horizontal = MaterialTheme.spacing.small,
                vertical = MaterialTheme.spacing.small
            ),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Color.Unspecified leaves the vector's own colours untinted. ImageVector.vectorResource
        // needs iconRes to point to a vector drawable, not a bitmap.
        Icon(
            imageVector = ImageVector.vectorResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(MaterialTheme.spacing.extraLarge),
            tint = Color.Unspecified
        )

        // weight(1f) lets long promotion text wrap inside the width left after the icon instead of
        // overflowing the row.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = CdgZigColor.color11,
            style = CdgZigTextStyle.labelMedium
        )
    }
}

/**
 * Full payment-method row. Note that showPromotion picks the trailing button or the arrow, while
 * the promotion banner below depends only on the promotion text. A null buttonText is passed on as
 * an empty string.
 */
@Composable
fun CdgZigPaymentMethodsItem(
    title: String,
    description: String,
    subtitleColor: Color = CdgZigColor.color15,
    promotion: String? = null,
    showBadge: Boolean = false,
    showPromotion: Boolean = true,
    iconRes: Int? = null,
    buttonText: String? = null,
    promotionIconRes: Int? = null,
    promotionBackgroundColor: Color = CdgZigColor.color40,
    showDivider: Boolean = false,
    onClick: () -> Unit = {}
) {
    // Children stack in a fixed order: main row, then the optional divider, then the optional
    // promotion box. When both are shown, the divider sits between the row and the banner.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // MAIN CONTENT ROW
        // Row chính chứa tất cả nội dung của item
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = MaterialTheme.spacing.large,
                    end = MaterialTheme.spacing.large,
                    top = MaterialTheme.spacing.medium,
                ),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.large), // Khoảng cách giữa các phần tử
            verticalAlignment = Alignment.CenterVertically // Căn giữa theo chiều dọc
        ) {
            // PAYMENT ICON
            // Icon của phương thức thanh toán
            val painter = if (iconRes != null) {
                // painterResource is called inside this composable branch, so no resource lookup
                // happens when iconRes is null.
                painterResource(iconRes)
            } else {
                null
            }
            // With no painter, no Image is emitted and the text column becomes the first child,
            // starting at the large start padding.
            if (painter != null) Image(
                painter = painter,
                contentDescription = title,
                modifier = Modifier
                    .size(32.dp, 32.dp) // Kích thước cố định 32dp
                    .background(Color.Transparent),
                contentScale = ContentScale.Fit // Scale để fit trong khung
            )

            // LEFT CONTENT COLUMN
            // Cột bên trái chứa title, badge và mô tả
            Column(
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.extraSmall),
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.weight(1f) // Chiếm hết không gian còn lại
            ) {
                // TITLE AND BADGE ROW
                // Hàng chứa title và badge
                Row(
                    horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small), // Khoảng cách nhỏ giữa title và badge
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The title has no maxLines, so a long title wraps and takes space from the
                    // badge beside it in this Row.
                    Text(
                        text = title,
                        modifier = Modifier,
                        color = CdgZigColor.color11,
                        style = CdgZigTextStyle.titleSmall
                    )

                    // BADGE
                    // Nhãn hiển thị khi showBadge = true
                    if (showBadge) {
                        // The shaped background is applied before padding, so the coloured rounded
                        // chip encloses the padded badge text.
                        Box(
                            modifier = Modifier
                                .background(
                                    CdgZigColor.color27,
                                    RoundedCornerShape(MaterialTheme.spacing.small)
                                )
                                .padding(
                                    horizontal = MaterialTheme.spacing.small,
                                    vertical = 2.dp // Padding dọc 2dp
                                )
                        ) {
                            // The badge text always comes from the same string resource. Callers
                            // can only switch it on or off with showBadge.
                            Text(
                                text = stringResource(R.string.payment_method_badge),
                                color = CdgZigColor.color17,
                                style = CdgZigTextStyle.labelMedium
                            )
                        }
                    }
                }

                // DESCRIPTION
                // Mô tả phương thức thanh toán
                Text(
                    text = description,
                    modifier = Modifier.fillMaxWidth(),
                    color = subtitleColor,
                    style = CdgZigTextStyle.labelMedium
                )

            }

            // ACTION BUTTON/ICON
            // Button hoặc icon mũi tên tùy theo showPromotion
            CdgZigPaymentItemTrailingIcon(
                buttonText = buttonText ?: "",
                showButton = showPromotion,
                onClick = onClick
            )
        }

        // DIVIDER (conditional)
        // Đường phân cách chỉ hiển thị khi showDivider = true
        if (showDivider) {
            // The divider is indented 64dp from the start and spaced down by the medium gap, which
            // separates it from the row above. It only appears when showDivider is true.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 64.dp,
                        top = MaterialTheme.spacing.medium,
                    ),
                color = CdgZigColor.color38
            )
        }

        // PROMOTION SECTION (conditional)
        // Section khuyến mãi chỉ hiển thị khi có promotion
        if (promotion != null && promotion.isNotEmpty()) {
            // Both a null and an empty promotion skip the banner, whatever showPromotion says. The
            // Box adds the horizontal insets that the banner itself lacks.
            Box(
                modifier = Modifier.padding(
                    start = MaterialTheme.spacing.large,
                    end = MaterialTheme.spacing.large,
                    top = MaterialTheme.spacing.small,
                )
            ) {
                // A null promotionIconRes falls back to ic_promotion, the same default the private
                // composable declares.
                CdgZigPaymentMethodPromotion(
                    text = promotion,
                    iconRes = promotionIconRes ?: R.drawable.ic_promotion,
                    backgroundColor = promotionBackgroundColor
                )
            }
        }
    }
}

/**
 * Page header with two layouts chosen by simpleHeader. icon is used only in the simple layout, and
 * contentDescription only in the subpages header.
 */
@Composable
fun CdgZigPaymentPageHeader(
    simpleHeader: Boolean = false,
    onBackClick: () -> Unit = {},
    title: String = "",
    icon: Painter? = null,
    contentDescription: String = ""
) {
    if (simpleHeader) {
        // The simple layout stacks a back button above a large title, both left-aligned.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = MaterialTheme.spacing.small),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // testIdTag reads its tag from a string resource, so UI tests can find the back button
            // by that resource's value.
            IconButton(
                onClick = onBackClick,
                modifier = Modifier
                    .padding(start = MaterialTheme.spacing.extraSmall)
                    .testIdTag(stringResource(R.string.test_tag_back_button))
            ) {
                // This call is fully qualified to use the material (not material3) Icon, because
                // the simple name Icon refers to the material3 import. Without a caller icon it
                // falls back to ic_back.
                androidx.compose.material.Icon(
                    painter = icon ?: painterResource(R.drawable.ic_back),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = CdgZigColor.color10
                )
            }
            // The default empty title still renders a padded, empty Text line under the back
            // button.
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = MaterialTheme.spacing.large,
                        vertical = MaterialTheme.spacing.small,
                    ),
                color = CdgZigColor.color10,
                style = CdgZigTextStyle.displayMedium
            )
        }
    } else {
        // In the non-simple layout the icon parameter is ignored. The back button is always
        // enabled, and the header colours are fixed here rather than supplied by the caller.
        CdgZigSubpagesHeader(
            modifier = Modifier.fillMaxWidth(),
            title = title,
            colors = CdgZigPageHeaderColors(
                containerColor = CdgZigColor.color17,
                contentColor = CdgZigColor.color10
            ),
            onBackClick = onBackClick,
            showBackButton = true,
            contentDescription = contentDescription
        )
    }
}
