/*
 * Builds the Compose content of a bottom sheet that asks the user to add a cashless payment
 * method. AddingCardGif loops a Lottie animation loaded from a raw resource.
 * CashlessPaymentBottomSheetContent stacks that animation above a title, a description and a row
 * of two buttons. The sheet keeps no state of its own: both click lambdas go unchanged to the
 * buttons, so the caller decides what each one does. Each visible element gets a test id tag read
 * from string resources.
 */
package com.obsatix.comfort.shopfront.cashlesspayment

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigButtonDefaults
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.component.outlinedButton
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.getCorner
import com.ralrivio.accompanist.designsystem.theme.getSpacing
import com.ralrivio.accompanist.designsystem.theme.localSpacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag

@Composable
fun AddingCardGif(modifier: Modifier = Modifier) {

    // The returned state holds null until the raw resource is parsed, and both calls below read
    // composition.value, so the animation only starts playing once loading finishes.
    val composition = rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.cashless_payment_add_card_gif),
    )
    // IterateForever loops the animation for as long as it stays on screen, and progress is a
    // fraction from 0 to 1 read through a delegate, so each frame's new value recomposes this
    // function.
    val progress by animateLottieCompositionAsState(
        composition = composition.value,
        iterations = LottieConstants.IterateForever,
    )
    LottieAnimation(
        composition = composition.value,
        progress = progress,
        modifier = modifier.height(142.dp),
    )
}

@Composable
fun CashlessPaymentBottomSheetContent(
    onLaterClicked: () -> Unit,
    onAddPaymentClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context: Context = LocalContext.current
    // Only the top two corners are rounded, which suits a sheet rising from the bottom edge. The
    // top padding is a fixed 28dp, and the other sides come from theme spacing.
    Column(
        modifier = modifier
            .background(
                color = CdgZigColor.color17,
                RoundedCornerShape(
                    topStart = MaterialTheme.getCorner().large,
                    topEnd = MaterialTheme.getCorner().large,
                ),
            )
            .padding(
                start = MaterialTheme.getSpacing().medium,
                top = 28.dp,
                end = MaterialTheme.getSpacing().medium,
                bottom = localSpacing.current.medium,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The column aligns children to the start, so align(CenterHorizontally) centres only the
        // animation while the texts stay left-aligned.
        AddingCardGif(
            Modifier.align(Alignment.CenterHorizontally)
                .testIdTag(stringResource(R.string.test_id_img_cashless_drawer)),
        )
        Spacer(modifier = Modifier.height(MaterialTheme.getSpacing().small))
        Text(
            text = stringResource(R.string.cashless_payment_title),
            modifier = Modifier.testIdTag(
                stringResource(R.string.test_id_lbl_cashless_drawer_title),
            ),
            style = CdgZigTextStyle.headlineSmall,
        )
        Spacer(modifier = Modifier.height(MaterialTheme.getSpacing().small))
        Text(
            text = stringResource(R.string.cashless_payment_description),
            modifier = Modifier.testIdTag(
                stringResource(R.string.test_id_lbl_cashless_drawer_subtitle),
            ),
            style = CdgZigTextStyle.bodyMedium,
        )
        Spacer(modifier = Modifier.height(MaterialTheme.getSpacing().medium))
        // Both buttons take weight(1f), so they split the space left after the medium gap evenly.
        // For example, a 300dp row with a 16dp gap gives each button 142dp.
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement =
            Arrangement.spacedBy(MaterialTheme.getSpacing().medium),
        ) {
            // Tapping this button forwards straight to onLaterClicked. Its border and label share
            // color11, so the two stay matched if that color changes.
            outlinedButton(
                onClick = onLaterClicked,
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(MaterialTheme.getCorner().medium),
                stroke = CdgZigButtonDefaults.outlinedButtonBorder(
                    enabled = true,
                    borderColor = CdgZigColor.color11,
                ),
                text = {
                Text(
                    text = stringResource(R.string.cashless_payment_later_button),
                    modifier = Modifier.testIdTag(
                        stringResource(R.string.test_id_btn_cashless_drawer_later),
                    ),
                    color = CdgZigColor.color11,
                    style = CdgZigTextStyle.labelSmallMedium,
                )
            })
            // maxLines = 1 keeps the label on one line even when half the row width is too narrow
            // for it.
            filledButtonByType(
                onClick = onAddPaymentClicked,
                modifier = Modifier.weight(1f),
                buttonType = ButtonTypes.LIGHT_BLUE,
                text = {
                Text(
                    text = stringResource(R.string.cashless_payment_add_payment_button),
                    modifier = Modifier.testIdTag(
                        stringResource(R.string.test_id_btn_cashless_drawer_add_payment),
                    ),
                    color = CdgZigColor.color17,
                    maxLines = 1,
                    style = CdgZigTextStyle.labelSmallMedium,
                )
            })
        }
    }
}

@Preview
@Composable
private fun renderPreview() {
    // The preview passes no-op lambdas, so the buttons do nothing when tapped here.
    CashlessPaymentBottomSheetContent(onLaterClicked = {}, onAddPaymentClicked = {})
}
