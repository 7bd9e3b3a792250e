/*
 * Builds a full-screen onboarding layout with a header that has a back action, a paged guideline
 * area and a bottom bar of buttons. A ConstraintLayout pins the header to the top and the bar to
 * the bottom, and stretches the content between them. A remembered boolean, written only by the
 * callback given to UserGuidelineView, decides whether the bar shows Skip and Next or a single Get
 * Started button. The page index comes from state, and page changes, clicks and back presses go
 * out through the caller's lambdas.
 */
package com.ralrivio.airport_transfer_ui.screen.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import androidx.compose.material3.ButtonDefaults
import com.ralrivio.accompanist.designsystem.component.CdgZigButtonDefaults
import com.ralrivio.accompanist.designsystem.component.CdgZigSubpagesHeader as CdgZigPageHeader
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import com.ralrivio.accompanist.designsystem.theme.corners
import com.ralrivio.accompanist.designsystem.theme.spacing

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.accompanist.designsystem.component.CdgZigPageHeaderColors as PageHeaderColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as SpacingTokens2
import com.ralrivio.airport_transfer_ui.R.string as StringKeys
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
@Composable
fun OnboardingScreen(
    onBackPressed: () -> Unit,
    state: OnboardingState,
    onSkip: () -> Unit,
    onNext: () -> Unit,
    onGetStarted: () -> Unit,
    onPageChange: (Int) -> Unit
) {
    // Set by the guideline view once the last page is reached
    val showCompletedButton = remember { mutableStateOf(false) }
    // Because the flag is held with remember, it survives recomposition but resets if the screen
    // leaves the composition.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.background)
    ) {

        // All three references are created first because the content box links to both
        // header.bottom and bottomBar.top, and bottomBar is constrained only later.
        val (header, content, bottomBar) = createRefs()
        // The arguments are positional, so their order must match the header's parameter list.
        CdgZigPageHeader(
            Modifier
                .constrainAs(header) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // fillToConstraints makes the header span exactly between its start and end
                    // links.
                    width = Dimension.fillToConstraints

                },
            stringResource(StringKeys.onboardingTitle),
            PageHeaderColors(ColorPalette.onPrimary, ColorPalette.secondary),
            true,
            onBackPressed
        )

        Box(modifier = Modifier.constrainAs(content) {
            top.linkTo(header.bottom)
            bottom.linkTo(bottomBar.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // The content takes whatever height is left between the header's bottom and the bar's
            // top, so it shrinks when the bar grows.
            height = Dimension.fillToConstraints
        }) {
            // Writing the flag through the trailing lambda recomposes the bottom bar, which then
            // swaps its buttons and label.
            UserGuidelineView(
                state.page,
                onPageChange
            ) { showCompletedButton.setFlag(it) }
        }
        Box(modifier =
        Modifier
            .constrainAs(bottomBar) {
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            }
            .padding(SpacingTokens2.spacing.medium)
        ) {
            Row {
                // While the flag is false, both buttons have weight 1f, so each takes half of the
                // row minus the spacer. Once the flag is true, the remaining button fills the
                // whole row.
                if (showCompletedButton.isFlagSet().not()) {
                    OutlinedButton(
                        onClick = { onSkip() },
                        modifier = Modifier.weight(1f),
                        shape = RoundedCornerShape(SpacingTokens2.corners.medium),
                        border = CdgZigButtonDefaults.outlinedButtonBorder(
                            enabled = true,
                            borderColor = ColorPalette.primary
                        ),
                        content = {
                            Text(
                                text = stringResource(StringKeys.onboardingTitle)
                            )
                        }
                    )
                    Spacer(modifier = Modifier.width(SpacingTokens2.spacing.medium))
                }
                // The flag is read when the click happens, so the same button calls onNext before
                // the flip and onGetStarted after it.
                Button(
                    onClick = {
                        if (showCompletedButton.isFlagSet()) {
                            onGetStarted()
                        } else {
                            onNext()
                        }
                    },
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(SpacingTokens2.corners.medium),
                    colors = ButtonDefaults.buttonColors(
                        ColorPalette.primary,
                        ColorPalette.onPrimary,
                        ColorPalette.disabled,
                        ColorPalette.onDisabled
                    ),
                    content = {
                        Text(
                            text =
                                stringResource(
                                    if (showCompletedButton.isFlagSet()) StringKeys.getStarted else StringKeys.next
                                ),
                            style = TypographyTokens.buttonLabel,
                            color = ColorPalette.onPrimary
                        )
                    }
                )
            }
        }
    }
}


/**
 * Reading value here during composition subscribes the caller to changes of the flag.
 */
private fun MutableState<Boolean>.isFlagSet(): Boolean = value

/**
 * Assigning value schedules recomposition of every place that read the flag.
 */
private fun MutableState<Boolean>.setFlag(value: Boolean) {
    this.value = value
}
