/*
 * Renders a bordered row that shows the selected payment card, or placeholders when none is set,
 * plus a button that calls onClickPayment. The row reads cardState.value in three places. cardType
 * decides the icon and the button, while the text depends only on whether a card is present. Each
 * of the three parts gets a test tag naming which case it shows. Because the State value is read
 * during composition, a change to it recomposes the row.
 */
package com.ralrivio.cdg_comfortconnect.ui.common

import android.annotation.SuppressLint
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.LocalCdgZigSpacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag as testTag
import com.ralrivio.cdg_comfortconnect.R
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
@SuppressLint("DesignSystem")
@Composable
fun CCComponent(
    modifier: Modifier,
    onClickPayment: () -> Unit,
    cardState: State<CreditCardDomain?>
) {
        // The corner radius comes from the spacing tokens. Elevation 0 keeps the surface flat, so
        // only the 1 dp border outlines it.
        Surface(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = RoundedCornerShape(LocalCdgZigSpacing.current.spacingOneX),
            border = BorderStroke(1.dp, AppColors.Shadow_Sub1_1),
            color = AppColors.R_99_White,
            elevation = 0.dp,
        ) {
            Row(
                modifier = Modifier
                    .padding(
                        horizontal = LocalCdgZigSpacing.current.spacingOneX,
                        vertical = LocalCdgZigSpacing.current.spacingOneHalfX,
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The fixed 44 dp box keeps the text at the same offset whichever icon is shown.
                Box(
                    modifier = Modifier
                        .size(44.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    var cardIcon = R.drawable.ic_card_placeholder
                    val cardIconTag: String
                    val cardType = cardState.value?.cardType
                    // The icon depends on cardType, not on the card itself, so a card with a null
                    // cardType still gets the placeholder and the imgNoCard tag.
                    if (cardType != null) {
                        // If the card has a type but no brandDrawable, the placeholder stays, yet
                        // the tag is still imgCard.
                        cardIcon = cardState.value?.brandDrawable ?: cardIcon
                        cardIconTag = "imgCard"
                    } else {
                        cardIconTag = "imgNoCard"
                    }
                    Image(
                        modifier =
                            Modifier
                                .wrapContentSize()
                                .testTag(cardIconTag),
                        painter = painterResource(id = cardIcon),
                        contentScale = ContentScale.Fit,
                        contentDescription = null,
                    )
                }

                Spacer(
                    modifier =
                        Modifier
                            .width(LocalCdgZigSpacing.current.spacingOneHalfX),
                )

                var cardText = stringResource(id = R.string.card_number)
                val cardTextTag: String
                val card = cardState.value
                // Unlike the icon, any non-null card shows its masked number whatever its
                // cardType. With no card, the card_number string is shown instead.
                if (card != null) {
                    cardText = card.maskedCardNo
                    cardTextTag = "lblCardNumber"
                } else {
                    cardTextTag = "lblNoPaymentMethod"
                }
                // Weight 1f lets the text take the space left after the icon and button, which
                // pushes the button to the end of the row.
                Text(
                    modifier = Modifier
                        .weight(weight = 1f)
                        .testTag(cardTextTag),
                    text = cardText,
                    style = AppTypography.W_12.copy(color = AppColors.Color_2400_1),
                )

                var buttonText = stringResource(id = R.string.add_payment)
                // This uses the same cardType test as the icon: null gives add_payment with
                // btnAddPayment, otherwise change with btnChange. So a card with a null cardType
                // shows its number beside an add-payment button.
                val buttonTag = if (cardState.value?.cardType == null) {
                    "btnAddPayment"
                } else {
                    buttonText = stringResource(id = R.string.change)
                    "btnChange"
                }

                Spacer(
                    modifier =
                        Modifier
                            .width(LocalCdgZigSpacing.current.spacingOneHalfX),
                )

                // Both labels trigger the same onClickPayment, so the callback alone does not tell
                // the caller whether add or change was shown.
                TextButton(
                    modifier = Modifier.testTag(buttonTag),
                    onClick = onClickPayment,
                ) {
                    Text(
                        text = buttonText,
                        style = AppTypography.H_14.copy(color = AppColors.Color_A1000_1),
                    )
                }
            }
        }
}
