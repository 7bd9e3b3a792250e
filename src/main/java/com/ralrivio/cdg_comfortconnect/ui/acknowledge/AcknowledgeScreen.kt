/*
 * Shows a one-time acknowledgement screen that the user must accept before reaching home, with a
 * terms link that opens a bottom sheet. `AcknowledgeRoute` forwards both navigation callbacks to
 * `AcknowledgeScreen`. That screen gets `AcknowledgeViewModel` from Koin and wraps a constrained
 * layout in a `BottomSheetScaffold`. A local checkbox state gates the confirm button. Both the
 * terms link and the text inside the sheet call one shared toggle lambda, so they drive the same
 * sheet state.
 */
package com.ralrivio.cdg_comfortconnect.ui.acknowledge

import android.annotation.SuppressLint
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.compose.foundation.shape.RoundedCornerShape
import com.ralrivio.cdg_comfortconnect.R
import com.ralrivio.core.compose.theme.CdgBlack as cdgBlack
import com.ralrivio.core.compose.theme.CdgBlue as cdgBlue
import com.ralrivio.core.compose.theme.CdgBlueDisabled as cdgBlueShade
import com.ralrivio.core.compose.theme.CdgDarkBlue as cdgDarkBlue
import com.ralrivio.core.compose.theme.CdgHeaderBg as cdgHeaderBg
import com.ralrivio.core.compose.theme.CdgStrokeColor as cdgStrokeColor
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import com.ralrivio.cdg_comfortconnect.ui.common.AnnotatedClickableText as ClickableLinkText
import com.ralrivio.cdg_comfortconnect.ui.acknowledge.SheetContent

/**
 * Entry point used by navigation. It takes both callbacks and holds no state of its own.
 */
@Composable
fun AcknowledgeRoute(
    onBack: () -> Unit,
    navigateToHome: () -> Unit,
) {
    // `onBack` is passed by position as the second argument, which matches `AcknowledgeScreen`'s
    // parameter order; swapping that order there would swap the two actions here.
    AcknowledgeScreen(
        navigateToHome = navigateToHome,
        onBack
    )
}


/**
 * `navigateToHome` runs only after the terms box is checked and confirm is pressed. `onBack` runs
 * from the outlined button at any time.
 */
@SuppressLint("UnusedCrossfadeTargetStateParameter", "DesignSystem")
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AcknowledgeScreen(navigateToHome: () -> Unit, onBack: () -> Unit) {
    // `koinViewModel()` scopes the view model to the current ViewModelStoreOwner, so
    // recompositions reuse the same instance rather than creating a new one.
    val acknowledgeViewModel: AcknowledgeViewModel = koinViewModel()
    // The sheet starts collapsed, and the peek height set below is 0.dp. Together these keep the
    // sheet fully hidden until `sheetToggle` first expands it.
    val scaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState = rememberBottomSheetState(BottomSheetValue.Collapsed),
    )
    // `expand()` and `collapse()` are suspend functions, so the toggle needs a scope. This one is
    // tied to the composition and is cancelled when the screen leaves it.
    val scope = rememberCoroutineScope()
    // Expands the bottom sheet when collapsed, otherwise collapses it
    val sheetToggle: () -> Unit = {
        scope.launch {
            // The state is read when the coroutine runs. Tapping twice in a row therefore toggles
            // against the current state rather than a stale value.
            when (scaffoldState.bottomSheetState.isCollapsed) {
                true -> scaffoldState.bottomSheetState.expand()
                else -> scaffoldState.bottomSheetState.collapse()
            }
        }
    }
    // The sheet sits above the main content. Its rounded 16.dp top corners show only while it is
    // expanded.
    BottomSheetScaffold(
        scaffoldState = scaffoldState,
        sheetShape = RoundedCornerShape(16.dp, 16.dp),
        sheetPeekHeight = 0.dp,
        sheetContent = {
            SheetContent {
                // The same `sheetToggle` is passed into the sheet. Tapping this text collapses the
                // sheet that the terms link opened.
                SheetExpanded {
                    SheetToggleText(
                        text = stringResource(id = R.string.sheet_expanded),
                        onClick = sheetToggle,
                    )
                }
            }
        },
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Transparent),
        content = {
            Scaffold(
                topBar = {},
                bottomBar = {},
                backgroundColor = Color.White,
            ) { paddings ->
                Box(
                    Modifier
                        .fillMaxSize()
                        .padding(paddings)
                        .animateContentSize()
                ) {
                    // Everything is positioned against a horizontal guideline at half the height.
                    // The upper block is chained upward from it, and the buttons hang below it.
                    ConstraintLayout(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.White)
                    ) {
                        // Seven references are destructured here, one for each child constrained
                        // below. Adding a child needs a new entry here as well.
                        val (
                            acknowledgeImage,
                            acknowledgeTitle,
                            acknowledgeBody,
                            acknowledgeCheckBox,
                            confirmButton,
                            okContinueButton,
                            footer
                        ) = createRefs()
                        // 0.5f places the guideline at 50% of the layout height. On an 800dp-tall
                        // area it sits at 400dp, which puts the checkbox row's top there and the
                        // confirm button's top at 480dp.
                        val middleGuideline = createGuidelineFromTop(0.5f)
                        // Starts unchecked, so the confirm button is disabled on first display.
                        // `remember` keeps the value across recompositions of this layout.
                        val termsCheckbox = remember { mutableStateOf(false) }

                        // Only the image's bottom is anchored, to 24.dp above the title, so it
                        // moves with the title and body stacked above the checkbox row.
                        Image(
                            painter = painterResource(id = R.drawable.acknowledge_logo),
                            contentDescription = stringResource(id = R.string.acknowledge_logo_description),
                            modifier = Modifier
                                .constrainAs(acknowledgeImage) {
                                    start.linkTo(parent.start)
                                    end.linkTo(parent.end)
                                    // The upward chain is image, then title (24.dp gap), then body
                                    // (2.dp gap), then checkbox row (20.dp gap). Taller text
                                    // pushes the image higher rather than pushing the controls
                                    // down.
                                    bottom.linkTo(
                                        acknowledgeTitle.top,
                                        24.dp
                                    )
                                }
                        )

                        // Linking both start and end to the parent centres the title horizontally.
                        // The body text uses the same pattern.
                        Text(
                            modifier = Modifier.constrainAs(acknowledgeTitle) {
                                end.linkTo(parent.end)
                                start.linkTo(parent.start)
                                bottom.linkTo(
                                    acknowledgeBody.top,
                                    2.dp
                                )
                            },
                            color = Color.Black,
                            text = stringResource(id = R.string.acknowledge_title),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                        )
                        Text(
                            modifier = Modifier.constrainAs(acknowledgeBody) {
                                end.linkTo(parent.end)
                                start.linkTo(parent.start)
                                bottom.linkTo(
                                    acknowledgeCheckBox.top,
                                    20.dp
                                )
                            },
                            color = Color.Black,
                            text = stringResource(id = R.string.acknowledge_description),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                        )
                        // The checkbox row spans the full width, and its top is pinned to the
                        // guideline. This row is the anchor that both the upper text chain and,
                        // indirectly, the buttons depend on.
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier
                                .fillMaxWidth()
                                .constrainAs(acknowledgeCheckBox) {
                                    end.linkTo(parent.end)
                                    top.linkTo(middleGuideline)
                                    start.linkTo(parent.start)
                                }
                        ) {
                            // Turning off minimum interactive size enforcement drops the extra
                            // touch-target padding Material adds around the checkbox. This lets
                            // the 30.dp start padding and 5.dp spacer control its spacing from the
                            // text exactly.
                            CompositionLocalProvider(
                                LocalMinimumInteractiveComponentEnforcement provides false,
                            ) {
                                // Each check or uncheck writes `termsCheckbox`. Because the
                                // confirm button reads that state, toggling the box recomposes it
                                // between enabled and disabled.
                                Checkbox(
                                    checked = termsCheckbox.value,
                                    onCheckedChange = { isChecked ->
                                        termsCheckbox.value = isChecked
                                    },
                                    modifier = Modifier.padding(start = 30.dp),
                                    colors = CheckboxDefaults.colors(
                                        checkedColor = cdgDarkBlue,
                                        uncheckedColor = cdgBlueShade,
                                        checkmarkColor = Color.White
                                    )
                                )
                            }
                            Spacer(modifier = Modifier.width(5.dp))

                            // Only the action part of the text is tied to `onClickAction`. Tapping
                            // it toggles the bottom sheet rather than navigating away.
                            ClickableLinkText(
                                modifier = Modifier.padding(end = 30.dp),
                                normalText = stringResource(id = R.string.terms_prefix),
                                actionText = stringResource(id = R.string.terms_link),
                                // Tag that identifies the annotated link in the string.
                                actionTag = "t&c",
                                normalTextStyle = MaterialTheme.typography.caption.copy(
                                    color = cdgBlack,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Medium
                                ).toSpanStyle(),
                                actionTextStyle = MaterialTheme.typography.caption.copy(
                                    color = cdgBlue,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Medium
                                ).toSpanStyle(),
                                onClickAction = sheetToggle,
                            )
                        }
                        // Enabled only while `termsCheckbox` is true. The 80.dp offset below the
                        // guideline leaves room for the checkbox row above it.
                        Button(
                            onClick = {
                                acknowledgeViewModel.saveAcknowledge()
                                navigateToHome.invoke()
                            },
                            enabled = termsCheckbox.value,
                            shape = RoundedCornerShape(8.dp),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = cdgHeaderBg,
                                disabledBackgroundColor = cdgStrokeColor
                            ),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 20.dp, end = 20.dp)
                                .height(48.dp)
                                .constrainAs(confirmButton) {
                                    end.linkTo(parent.end)
                                    start.linkTo(parent.start)
                                    // Hangs 80.dp below the guideline, not below the checkbox row.
                                    // If the row grows taller than 80.dp, the two can overlap.
                                    top.linkTo(
                                        middleGuideline,
                                        80.dp
                                    )
                                }
                        ) {
                            ComposableSingletons.lambda3(this)
                        }
                        // Always enabled, so the user can leave without accepting. Its only action
                        // is `onBack`.
                        OutlinedButton(
                            onClick = {
                                onBack()
                            },
                            shape = RoundedCornerShape(8.dp),
                            border = BorderStroke(1.dp, cdgDarkBlue),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = Color.White
                            ),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 20.dp, end = 20.dp, bottom = 20.dp)
                                .height(48.dp)
                                .constrainAs(okContinueButton) {
                                    // Placed 16.dp below the confirm button's bottom. The confirm
                                    // button's 20.dp side padding and 48.dp height are included in
                                    // that position.
                                    end.linkTo(parent.end)
                                    start.linkTo(parent.start)
                                    top.linkTo(confirmButton.bottom, 16.dp)
                                }
                        ) {
                            ComposableSingletons.lambda4(this)
                        }

                        // The footer is centred horizontally and anchored to the bottom rather
                        // than to the buttons. On short screens it can therefore approach or
                        // overlap the outlined button.
                        Row(
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier
                                .fillMaxWidth()
                                .constrainAs(footer) {
                                    end.linkTo(parent.end)
                                    // The 52.dp bottom margin keeps the footer clear of the screen
                                    // edge. The parent is already inset by the Scaffold paddings.
                                    bottom.linkTo(parent.bottom, 52.dp)
                                    start.linkTo(parent.start)
                                }
                        ) {
                            Text(
                                text = stringResource(id = R.string.acknowledge_footer),
                                style = MaterialTheme.typography.body2.copy(
                                    color = Color.Black,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal,
                                ),
                            )
                            // This image reuses the logo's content description string, so
                            // accessibility services announce it with the same text as the top
                            // image.
                            Image(
                                painter = painterResource(id = R.drawable.acknowledge_footer_icon),
                                contentDescription = stringResource(id = R.string.acknowledge_logo_description),
                            )
                        }
                    }
                }
            }
        }
    )
}
