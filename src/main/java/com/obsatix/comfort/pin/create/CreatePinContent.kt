/*
 * Renders the PIN creation flow as one animated screen per CreatePinStep, chosen from
 * state.currentStep. Every input and click goes straight up through the callbacks, so this code
 * keeps no PIN data and only reflects the incoming CreatePinUiState. Each step fires its
 * screen-tracking callback on entering composition. The two input steps also report typing at most
 * once per focus session, using a remembered flag that the field's focus callback resets.
 */
package com.obsatix.comfort.pin.create

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.obsatix.comfort.R
import com.obsatix.comfort.pin.create.composable.ConfirmPinSection
import com.obsatix.comfort.pin.create.composable.CreatePinSection
import com.obsatix.comfort.pin.create.composable.CreatePinSuccessSection

@Composable
fun CreatePinContent(
    state: CreatePinUiState,
    onClickBack: () -> Unit,
    onClickHelp: () -> Unit,
    onInputChangedNewPin: (value: String) -> Unit,
    onInputChangedConfirmPin: (value: String) -> Unit,
    onClickConfirm: () -> Unit,
    onClickContinue: () -> Unit,
    onTrackCreatePinScreen: () -> Unit,
    onTrackConfirmPinScreen: () -> Unit,
    onTrackSuccessfulPinScreen: () -> Unit,
    onTrackTypingEventCreatePin: () -> Unit,
    onTrackTypingEventConfirmPin: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Keyed on the step alone, so changes to PIN values or errors recompose the current screen
    // without triggering a slide.
    AnimatedContent(
        targetState = state.currentStep,
        transitionSpec = { stepTransform(this) },
        modifier = modifier
    ) { currentStep ->
        when (currentStep) {
            CreatePinStep.NewPin -> {
                // Remembered per step content, so the flag starts false again whenever this step
                // is re-entered after AnimatedContent drops it.
                val wasFocused = remember { mutableStateOf(false) }

                // Keyed on Unit, so the screen view is tracked once each time this step enters
                // composition, including when returning to it from another step.
                LaunchedEffect(Unit) {
                    onTrackCreatePinScreen.invoke()
                }

                // Report typing once until the field loses focus
                LaunchedEffect(state.newPinValue) {
                    // For example, typing the first digit sets the flag and fires the event; later
                    // digits re-run the effect but are skipped until focus is lost. Clearing the
                    // field does not reset the flag.
                    if (state.newPinValue.isNotEmpty() && !wasFocused.value) {
                        wasFocused.value = true
                        onTrackTypingEventCreatePin()
                    }
                }

                CreatePinSection(
                    pin = state.newPinValue,
                    onInputChanged = onInputChangedNewPin,
                    onFocusChanged = { isFocused ->
                        if (!isFocused) {
                            // Losing focus re-arms the typing event, so the next value change that
                            // leaves the field non-empty reports again.
                            wasFocused.value = false
                        }
                    },
                    error = state.newPinError,
                    onClickHelp = onClickHelp,
                    onClickBack = onClickBack
                )
            }
            CreatePinStep.ConfirmPin -> {
                val wasFocused = remember { mutableStateOf(false) }

                LaunchedEffect(Unit) {
                    onTrackConfirmPinScreen.invoke()
                }

                // Report typing once until the field loses focus
                LaunchedEffect(state.confirmPinValue) {
                    // Same once-per-focus typing rule as the new-PIN step, with its own flag so
                    // the two steps are tracked independently.
                    if (state.confirmPinValue.isNotEmpty() && !wasFocused.value) {
                        wasFocused.value = true
                        onTrackTypingEventConfirmPin()
                    }
                }

                ConfirmPinSection(
                    pin = state.confirmPinValue,
                    onInputChanged = onInputChangedConfirmPin,
                    onFocusChanged = { isFocused ->
                        if (!isFocused) {
                            wasFocused.value = false
                        }
                    },
                    error = state.confirmPinError,
                    enabled = state.enableConfirmButton,
                    onClickConfirm = onClickConfirm,
                    onClickHelp = onClickHelp,
                    onClickBack = onClickBack
                )
            }
            CreatePinStep.PinSuccess -> {
                // The success screen has no input, so only its view is tracked, once per entry.
                LaunchedEffect(Unit) {
                    onTrackSuccessfulPinScreen.invoke()
                }

                CreatePinSuccessSection(
                    title = stringResource(R.string.title_pin_set_successfully),
                    description = stringResource(R.string.desc_pin_set_successfully),
                    onClickContinue = onClickContinue,
                )
            }
        }
    }
}

/**
 * Picks the slide direction for a step change: only NewPin to ConfirmPin moves content left; every
 * other pair, such as ConfirmPin to PinSuccess or ConfirmPin back to NewPin, slides right. Both
 * halves use a 400 ms tween so entering and leaving content move together.
 */
private fun stepTransform(
    scope: AnimatedContentTransitionScope<CreatePinStep>
): ContentTransform =
    when {
        scope.targetState == CreatePinStep.ConfirmPin && scope.initialState == CreatePinStep.NewPin ->
            scope.slideIntoContainer(
                towards = AnimatedContentTransitionScope.SlideDirection.Left,
                animationSpec = tween(400)
            ) togetherWith
                scope.slideOutOfContainer(
                    towards = AnimatedContentTransitionScope.SlideDirection.Left,
                    animationSpec = tween(400)
                )
        else ->
            scope.slideIntoContainer(
                towards = AnimatedContentTransitionScope.SlideDirection.Right,
                animationSpec = tween(400)
            ) togetherWith
                scope.slideOutOfContainer(
                    towards = AnimatedContentTransitionScope.SlideDirection.Right,
                    animationSpec = tween(400)
                )
    }
