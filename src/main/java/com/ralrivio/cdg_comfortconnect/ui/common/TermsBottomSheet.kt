/*
 * Draws a full-size, vertically scrolling sheet that stacks a close button, a bold title and the
 * caller's terms body in one Column, so all three scroll together. The sheet keeps no state of its
 * own. The terms string comes in as a parameter and is handed unchanged to HtmlText. Closing is
 * only reported through onSheetClose, so the caller decides whether the sheet stays on screen.
 * Test tags are set on each of the three children.
 */
package com.ralrivio.cdg_comfortconnect.ui.common

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.utils.testIdTag as withTestTag
import androidx.compose.ui.Alignment
import timber.log.Timber
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as AppTheme
import com.ralrivio.cdg_comfortconnect.ui.charter.components.BrushFactory
import androidx.compose.ui.res.stringResource
import com.ralrivio.cdg_comfortconnect.R

@SuppressLint("DesignSystem")
@Composable
fun TermsBottomSheet(terms: String, onSheetClose: () -> Unit) {
    Surface(
        shape = BrushFactory.cornerShape(8.dp, 8.dp),
        content = {
            Column(modifier = Modifier
                .background(AppTheme.colors.background)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())

            ) {
                // Padding is applied after the 50dp width and height, so it eats into that box.
                // The button content area ends up 35 by 35dp, inset 15dp from the top and end.
                // align(Alignment.End) pins the button to the trailing edge while the title and
                // body below start from the leading side.
                TextButton(
                    modifier = Modifier.withTestTag("btnClose")
                        .width(50.dp).height(50.dp)
                        .padding(top = 15.dp, end = 15.dp)
                        .align(Alignment.End),
                    shape = BrushFactory.buttonShape(),
                    elevation = ButtonDefaults.elevation(
                        defaultElevation = 4.dp
                    ),
                    contentPadding = PaddingValues(0.dp),
                    colors = ButtonDefaults.textButtonColors(
                        contentColor = AppTheme.colors.textPrimary
                    ),
                    onClick = { onSheetClose() }
                ) {
                    // The label is read once and reused for both the icon's contentDescription and
                    // its semantics block, so the two always match.
                    val closeLabel = stringResource(id = R.string.accessibility_menu)
                    // The icon is drawn on a background clipped to a 4dp rounded square in the
                    // theme's textPrimary colour.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_close),
                        contentDescription = closeLabel,
                        modifier = Modifier.clip(RoundedCornerShape(4.dp))
                            .background(AppTheme.colors.textPrimary)
                            .testTag(tag = R.string.accessibility_menu.toString())
                            .clearAndSetSemantics {
                                // clearAndSetSemantics drops whatever semantics the icon would
                                // otherwise expose and keeps only this description, so
                                // accessibility services announce just the close label.
                                this.contentDescription = closeLabel
                            }
                    )
                }
                // The title has 20dp padding on the start, top and end but none at the bottom. The
                // gap before the body comes from the body's own 8dp vertical padding.
                Text(
                    text = stringResource(id = R.string.terms_title),
                    style = AppTheme.typography.heading.copy(
                        color = AppTheme.colors.textPrimary,
                        fontWeight = FontWeight.Bold
                    ),
                    modifier = Modifier
                        .padding(start = 20.dp, top = 20.dp, end = 20.dp)
                        .withTestTag("lblTNC")
                )
                // This call runs on every composition of this Column, so the full terms string is
                // logged at debug level each time it recomposes.
                Timber.d(terms)
                // The raw terms string is rendered by HtmlText with 20dp side padding, matching
                // the title's start and end insets so both line up.
                HtmlText(
                    html = terms, modifier = Modifier
                        .padding(horizontal = 20.dp, vertical = 8.dp)
                        .withTestTag("lblTNCDescription")
                )
            }
        }
    )
}
