/*
 * Builds the Jetpack Compose screens for opting into cover during registration or at a summary
 * step. InsuranceSummaryUiContent and RegisterOptInUiContent share one layout: a shadowed header
 * with a close action, then a scrollable column with a title, a logo and coverage text, and a row
 * of buttons at the end. The summary screen also shows a fare block. It picks one of two button
 * pairs from isRegisteredUser, and can draw a progress spinner. The screens hold no state; every
 * click is passed straight to the caller's lambdas.
 */
package com.obsatix.comfort.comfortprotect.registeroptin.compose

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.component.ActionButton
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigPageHeader
import com.ralrivio.accompanist.designsystem.component.IconActionButton
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.taxi_ui.util.extensions.blockClicks

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import unnamed.ButtonDimens
import com.obsatix.comfort.R

/**
 * Summary variant. A registered user gets "Not Now" / "Opt in"; anyone else gets the manual and
 * trailing-logo opt-in pair, so onNotNowButtonClick and onOptInButtonClick only fire when
 * isRegisteredUser is true. The fare values are passed unchanged to TotalFare.
 */
@Composable
fun InsuranceSummaryUiContent(
    modifier: Modifier = Modifier,
    showProgressIndicator: Boolean = false,
    isRegisteredUser: Boolean = false,
    showFare: Boolean = false,
    fareText: String = "",
    onCloseClick: () -> Unit,
    onOptInManualButtonClick: () -> Unit,
    onOptInSingPassButtonClick: () -> Unit,
    onNotNowButtonClick: () -> Unit,
    onOptInButtonClick: () -> Unit
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Header
        RegisterOptInHeader(onCloseClick)

        // The header sits outside this scrolling column, so it stays in place while the content
        // below it scrolls.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(24.dp))
            // Wrapper
            RegisterOptInContentWrapper()
            Spacer(modifier = Modifier.height(MaterialTheme.spacing.spacing8))
            // Total Fare
            TotalFare(fareText, showFare)

            // A weighted spacer between the fare block and the buttons.
            Spacer(modifier = Modifier.weight(1f))

            // Buttons
            if (!isRegisteredUser) {
                RegisterOptInButtons(
                    onLeftButtonClick = onOptInManualButtonClick,
                    onRightButtonClick = onOptInSingPassButtonClick
                )
            }else{
                RegisteredUserOptedInButtons(
                    onNotNowButtonClick = onNotNowButtonClick,
                    onOptInButtonClick = onOptInButtonClick
                )
            }
        }
    }

    // The spinner box is emitted after the Column, in the caller's layout scope rather than inside
    // the Column. It is drawn on top of the content only when the caller's container stacks its
    // children.
    if (showProgressIndicator){
        // Fills the available space with blockClicks applied and centres the spinner in it.
        Box(
            modifier = Modifier.fillMaxSize().blockClicks(),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator()
        }
    }
}

/**
 * Two equal-weight buttons share the row width left after the spacer between them. "Not Now" uses
 * IconActionButton with no trailing icon.
 */
@Composable
private fun RegisteredUserOptedInButtons(
    onNotNowButtonClick: () -> Unit,
    onOptInButtonClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = MaterialTheme.spacing.spacing8,
                vertical = MaterialTheme.spacing.spacing8,
            ),
    ) {
        IconActionButton(
            onClick = onNotNowButtonClick,
            modifier = Modifier
                .height(ButtonDimens.height)
                .weight(1f),
            type = ButtonTypes.LIGHT_BLUE,
            content = { Text(text = "Not Now") }
        )

        Spacer(modifier = Modifier.width(MaterialTheme.spacing.spacing8))

        ActionButton(
            onClick = onOptInButtonClick,
            modifier = Modifier
                .height(ButtonDimens.height)
                .weight(1f),
            type = ButtonTypes.LIGHT_BLUE,
            content = { Text(text = "Opt in") }
        )
    }
}

/**
 * Registration variant of the same layout, with no fare block, no progress overlay and always the
 * manual / trailing-logo button pair.
 */
@Composable
fun RegisterOptInUiContent(
    modifier: Modifier = Modifier,
    onCloseClick: () -> Unit,
    onLeftButtonClick: () -> Unit,
    onRightButtonClick: () -> Unit
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Header
        RegisterOptInHeader(onCloseClick)

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(24.dp))
            // Content
            RegisterOptInContentWrapper()
            // This fixed gap and the weighted spacer after it both separate the content from the
            // buttons.
            Spacer(modifier = Modifier.height(MaterialTheme.spacing.spacing8))

            Spacer(modifier = Modifier.weight(1f))

            // Buttons
            RegisterOptInButtons(
                onLeftButtonClick = onLeftButtonClick,
                onRightButtonClick = onRightButtonClick
            )
        }
    }
}

/**
 * Emits its title, image and coverage text straight into the caller's Column with no container of
 * its own, so the caller's centre alignment and scrolling apply to them.
 */
@Composable
private fun RegisterOptInContentWrapper() {
    Text(
        stringResource(id = R.string.register_opt_in_title),
        style = AppTypography.headline,
        color = AppColors.headlineText,
        modifier = Modifier
            .padding(
                start = MaterialTheme.spacing.spacing8,
                end = MaterialTheme.spacing.spacing8,
                top = 40.dp,
                bottom = 30.dp
            ),
        textAlign = TextAlign.Center
    )

    // The logo has a fixed 300 x 259 dp box, and Fit scales it inside that box without cropping. A
    // null contentDescription leaves it out of accessibility services.
    Image(
        painter = painterResource(id = R.drawable.comfort_protect_logo),
        contentDescription = null,
        modifier = Modifier
            .width(300.dp)
            .height(259.dp),
        contentScale = ContentScale.Fit
    )

    // The two coverage strings are joined with a newline and shown as one left-aligned text block.
    Text(
        stringResource(R.string.accident_coverage_text) + "\n" +
                stringResource(R.string.covid_coverage_text),
        style = AppTypography.bodyMedium,
        color = AppColors.accessibilityText,
        modifier = Modifier
            .wrapContentWidth()
            .padding(
                start = 16.dp,
                end = 16.dp,
                top = 30.dp
            ),
        textAlign = TextAlign.Left
    )
}

@Composable
private fun RegisterOptInHeader(
    onCloseClick: () -> Unit,
) {
    // The 8 dp shadow elevation draws a shadow under the header, setting it off from the scrolling
    // content.
    Surface(
        shadowElevation = 8.dp
    ) {
        CdgZigPageHeader(
            modifier = Modifier.fillMaxWidth(),
            headerTitle = stringResource(id = R.string.comfort_protect_title),
            closeIcon = {
                IconButton(
                    onClick = onCloseClick,
                    modifier = Modifier.padding(end = 24.dp).size(24.dp)
                ) {
                    Icon(
                        modifier = Modifier.fillMaxSize(),
                        painter = painterResource(id = R.drawable.ic_cdg_zig_close),
                        contentDescription = "Close Icon"
                    )
                }
            },
        )
    }
}

/**
 * Left and right clicks go to the caller unchanged. In InsuranceSummaryUiContent they map to the
 * manual and logo opt-in callbacks.
 */
@Composable
private fun RegisterOptInButtons(
    onLeftButtonClick: () -> Unit,
    onRightButtonClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = MaterialTheme.spacing.spacing8,
                vertical = MaterialTheme.spacing.spacing8,
            ),
    ) {

        // The weight makes this button take whatever width the fixed-width right button and the
        // spacer leave, after the row's horizontal padding.
        ActionButton(
            onClick = onLeftButtonClick,
            modifier = Modifier
                .height(ButtonDimens.height)
                .weight(1f),
            type = ButtonTypes.LIGHT_BLUE,
            content = {
                Text(
                    text = "Opt in Manually",
                    style = AppTypography.description2SemiBold,
                    maxLines = 1,
                    textAlign = TextAlign.Center,
                )
            }
        )

        Spacer(modifier = Modifier.width(MaterialTheme.spacing.spacing8))

        // Width is 50.67% of the screen width
        IconActionButton(
            onClick = onRightButtonClick,
            modifier = Modifier
                .width((LocalConfiguration.current.screenWidthDp * 50.67 / 100).dp)
                .height(ButtonDimens.height),
            type = ButtonTypes.LIGHT_BLUE,
            content = {
                Text(
                    text = "Opt in with",
                    style = AppTypography.description2SemiBold,
                    maxLines = 1,
                    modifier = Modifier.padding(
                        horizontal = 4.dp
                    ),
                    textAlign = TextAlign.Center,
                )
            },
            trailingIcon = {
                Icon(
                    painter = painterResource(id = R.drawable.sp_logo),
                    contentDescription = "Close Icon",
                    modifier = Modifier.fillMaxSize(),
                    tint = Color.Unspecified
                )
            }
        )
    }
}

/**
 * Emits a label/amount row and a note text straight into the caller's Column. showFare changes
 * only the note; fareText is shown in the row whether or not showFare is true, and an empty
 * fareText leaves the right side blank.
 */
@Composable
private fun TotalFare(fareText: String, showFare: Boolean) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(
            start = MaterialTheme.spacing.spacing8,
            end = MaterialTheme.spacing.spacing8,
        ),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = stringResource(id = R.string.comfort_protect_total_fare_title),
            style = AppTypography.bodyMedium,
            color = AppColors.headlineText,
            textAlign = TextAlign.Left
        )
        Text(
            text = fareText,
            style = AppTypography.titleSemiBold,
            color = AppColors.primaryText,
            textAlign = TextAlign.Right
        )
    }

    // With showFare true the note reads "<included title> for FREE", then "(this transaction
    // ONLY)" on a new line; with showFare false it is only the included title.
    val annotatedString = buildAnnotatedString {
        append(stringResource(R.string.comfort_protect_included_title))
        if (showFare) {
            append(" for")
            // Only " FREE" gets the primaryText colour. The rest takes the Text colour given
            // below, because span styles override the base colour only where they are set.
            withStyle(
                style = SpanStyle(
                    color = AppColors.primaryText,
                )
            ) {
                append(" FREE")
            }
            append("\n(this transaction ONLY)")
        }
    }

    Text(
        text = annotatedString,
        style = AppTypography.description2SemiBold,
        color = AppColors.insuranceTransactionDescription,
        textAlign = TextAlign.Left,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = MaterialTheme.spacing.spacing8,
                end = MaterialTheme.spacing.spacing8,
            )
    )
}
