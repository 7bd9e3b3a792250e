/*
 * Builds the Compose alert dialogs shown for cart and payment problems, each with one
 * design-system button under a centered message. CustomMyCartDialog turns a DealErrorData into its
 * message through getDescription, while the other dialogs read fixed string resources. Most
 * messages go through HtmlText, which renders HTML in a classic TextView embedded with
 * AndroidView. Every dialog only reports dismissal through a caller lambda, so the caller must
 * stop composing it when that lambda fires. Clicking outside is disabled in each dialog.
 */
package com.ralrivio.deals_ui.ui.common

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.widget.TextView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import com.ralrivio.accompanist.designsystem.component.CdgZigButton as ButtonCommon
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.theme.corners
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as CdgZigTheme
import com.ralrivio.deals_ui.R.font as DealFonts
import com.ralrivio.deals_ui.R.string as DealStrings

/**
 * Shows the message for a cart item error as HTML in the title slot, with a button labelled by
 * description (by default the dialogButtonLabel resource). Both the button and a back press call
 * onDismiss.
 */
@Composable
fun CustomMyCartDialog(
    modifier: Modifier = Modifier,
    data: DealErrorData,
    description: String = stringResource(id = DealStrings.dialogButtonLabel),
    onDismiss: () -> Unit = { },
) {
    // Despite its name, buttonText is the dialog body, rendered by HtmlText below, not the button
    // label.
    val buttonText = data.status.getDescription(data.name, data.maxQuantity)

    // usePlatformDefaultWidth is false here, so the platform width limit is dropped and the
    // caller's modifier decides how wide the dialog gets.
    AlertDialog(
        onDismissRequest = { onDismiss() },
        buttons = {
            Row(horizontalArrangement = Arrangement.Center) {
                ButtonCommon(
                    onClick = { onDismiss() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(24.dp),
                    enabled = true,
                    type = ButtonTypes.LIGHT_BLUE,
                ) {
                    Text(text = description)
                }
            }
        },
        title = {
            Column(modifier = Modifier.fillMaxWidth(1f)) {
                HtmlText(
                    html = buttonText,
                    textStyle = AppTypography.Desceiptiontext,
                )
            }
        },
        shape = RoundedCornerShape(CdgZigTheme.corners.corner8),
        modifier = modifier,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            dismissOnClickOutside = false // Prevent dialog from closing when clicking outside
        )
    )
}

/**
 * Composable only because stringResource must be read during composition. As a when expression it
 * must be exhaustive, so adding a DealErrorStatus value forces a new branch here.
 */
@Composable
fun DealErrorStatus.getDescription(
    name: String,
    maxQuantity: Int,
): String {
    return when (this) {
        DealErrorStatus.NOT_AVAILABLE -> stringResource(
            DealStrings.itemNotAvailable,
            name,
        )

        DealErrorStatus.EXCEED_STOCK -> {
            // A zero stock limit reuses the not-available text rather than saying only 0 may be
            // bought. For example, maxQuantity 0 gives itemNotAvailable formatted with name, and
            // maxQuantity 3 gives itemExceedStock formatted with name and 3.
            if (maxQuantity == 0) stringResource(
                DealStrings.itemNotAvailable,
                name,
            ) else stringResource(
                DealStrings.itemExceedStock,
                name,
                maxQuantity,
            )
        }

        // The quota message takes no arguments, so name and maxQuantity are ignored for this
        // status.
        DealErrorStatus.EXCEED_QUOTA -> stringResource(id = DealStrings.exceedQuota)
    }
}

/**
 * Same layout as CustomMyCartDialog but with a fixed message drawn by a plain Text, so that
 * resource is not parsed as HTML.
 */
@Composable
fun CartUnavailableDialog(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit = { },
) {
    AlertDialog(
        onDismissRequest = { onDismiss() },
        buttons = {
            Row(horizontalArrangement = Arrangement.Center) {
                ButtonCommon(
                    onClick = { onDismiss() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(24.dp),
                    enabled = true,
                    type = ButtonTypes.LIGHT_BLUE
                ) {
                    Text(text = stringResource(id = DealStrings.dialogButtonLabel))
                }
            }
        },
        title = {
            Column(modifier = Modifier.fillMaxWidth(1f), verticalArrangement = Arrangement.Center) {
                Text(text = stringResource(id = DealStrings.cartUnavailableMessage))
            }
        },
        shape = RoundedCornerShape(CdgZigTheme.corners.corner8),
        modifier = modifier,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            dismissOnClickOutside = false // Prevent dialog from closing when clicking outside
        )
    )
}

/**
 * onDismissRequest is empty, so a back press does nothing and the button is the only way to
 * trigger onButtonPressed. The platform default width stays on, and wrapContentSize lets the
 * dialog shrink to its content.
 */
@SuppressLint("DesignSystem")
@Composable
fun CustomPaymentFailDialog(
    onButtonPressed: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = { },
        buttons = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                horizontalArrangement = Arrangement.Center, // Center the content horizontally
            ) {
                ButtonCommon(
                    onClick = { onButtonPressed() },
                    modifier = Modifier
                        .width(120.dp)
                        .padding(CdgZigTheme.corners.size8),
                    enabled = true,
                    type = ButtonTypes.LIGHT_BLUE,
                ) {
                    Text(text = stringResource(id = DealStrings.paymentFailButtonLabel))
                }
            }
        },
        title = {
            Column(modifier = Modifier.fillMaxWidth(1f), verticalArrangement = Arrangement.Center) {
                HtmlText(
                    html = stringResource(id = DealStrings.paymentFailMessage),
                    textStyle = AppTypography.Desceiptiontext,
                )
            }
        },
        shape = RoundedCornerShape(CdgZigTheme.spacing.size4),
        modifier = Modifier.wrapContentSize(),
        properties = DialogProperties(
            dismissOnClickOutside = false
        )
    )
}

/**
 * Unlike CustomPaymentFailDialog, a back press also calls onButtonPressed, so the callback can run
 * from either the button or dismissal and should tolerate both.
 */
@SuppressLint("DesignSystem")
@Composable
fun CustomPaymentUnknownDialog(
    onButtonPressed: () -> Unit = { },
) {
    AlertDialog(
        onDismissRequest = { onButtonPressed() },
        buttons = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                horizontalArrangement = Arrangement.Center, // Center the content horizontally
            ) {
                ButtonCommon(
                    onClick = { onButtonPressed() },
                    modifier = Modifier
                        .width(120.dp)
                        .padding(CdgZigTheme.corners.size8),
                    enabled = true,
                    type = ButtonTypes.LIGHT_BLUE,
                ) {
                    Text(text = stringResource(id = DealStrings.paymentUnknownButtonLabel))
                }
            }
        },
        title = {
            Column(modifier = Modifier.fillMaxWidth(1f), verticalArrangement = Arrangement.Center) {
                HtmlText(
                    html = stringResource(id = DealStrings.paymentUnknownMessage),
                    textStyle = AppTypography.Desceiptiontext,
                )
            }
        },
        shape = RoundedCornerShape(CdgZigTheme.spacing.size4),
        modifier = Modifier.wrapContentSize(),
        properties = DialogProperties(
            dismissOnClickOutside = false // Prevent dialog from closing when clicking outside
        )
        )
}

/**
 * Renders an HTML string in a TextView, taking only the weight and font size from textStyle.
 * Colour, alignment and all other style fields are fixed inside the view.
 */
@Composable
fun HtmlText(
    html: String,
    modifier: Modifier = Modifier,
    textStyle: TextStyle,
) {
    // factory runs once when the view is created, so the font, size and colour come from the first
    // textStyle only. update runs on each recomposition, so only the text follows later changes to
    // html.
    AndroidView(
        factory = { context ->
            val typeface: Typeface? = ResourcesCompat.getFont(
                context,
                if (textStyle.fontWeight == FontWeight.Medium) DealFonts.medium else DealFonts.regular,
            )
            TextView(context).apply {
                // Only the number is taken, and the TextView setter reads it as sp. For example,
                // 14.sp becomes 14 sp, while a TextUnit in em would be misread as sp.
                textSize = textStyle.fontSize.value
                // The colour is fixed to black whatever colour textStyle carries.
                setTextColor(Color.BLACK)
                gravity = Gravity.CENTER
                setTypeface(typeface)
            }
        },
        update = {
            it.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
        },
        modifier = modifier
    )
}
