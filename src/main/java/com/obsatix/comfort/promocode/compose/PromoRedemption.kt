/*
 * Builds the promo redemption screen: a header with back navigation, a shadow strip, then a logo
 * and a promo field in a ConstraintLayout. Typed text goes into local state, and the Done key
 * sends it uppercased to onSubmit. The caller reports the outcome back as PromoState. On success
 * the promo goes to onPromoApplied and the field is cleared. Errors show only after focus, typing
 * and an error state all coincide.
 */
package com.obsatix.comfort.promocode.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout

import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.component.CdgZigPageHeader
import com.ralrivio.accompanist.designsystem.component.CdgZigTextField
import com.ralrivio.accompanist.designsystem.utils.setTestId
import com.ralrivio.taxi_data.local.entities.PromoEntity

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import unnamed.HeaderColors
import com.ralrivio.marketplace.ui.home.myorders.PromoState
import unnamed.TextFieldConfig

/**
 * A null onBack makes the header's back click do nothing.
 */
private fun invokeIfNotNull(onBack: (() -> Unit)?) =
    onBack?.invoke()

@Composable
fun PromoRedemption(
    modifier: Modifier,
    stateInfoPromoRedemption: State<PromoState>,
    onSubmit: ((String) -> Unit)? = null,
    onPromoApplied: ((PromoEntity) -> Unit)? = null,
    onBack: (() -> Unit)? = null,
) {
    val text = remember { mutableStateOf("") }
    // Set by OnFocusChange, so it becomes true once the field has gained focus and stays true.
    val showError = remember { mutableStateOf(false) }
    // Set by OnPromoTextChange on every edit, not by focus events.
    val focused = remember { mutableStateOf(false) }
    val showErrorWhenTextIsNotEmpty = remember { mutableStateOf(false) }

    // Shared with the text field so the Unit-keyed effect below can focus it when the screen
    // opens.
    val focusRequester = remember { FocusRequester() }
    // Recomputed on every recomposition. Example: an error state that arrives before the user has
    // typed anything leaves this false, so no message appears.
    showErrorWhenTextIsNotEmpty.value = showError.value &&
            stateInfoPromoRedemption.value.isError() &&
            focused.value

    // SECTION -> State Management
    LaunchedEffect(stateInfoPromoRedemption.value) {
        // The effect restarts only when the state value changes; a success passes its promo to the
        // caller and empties the field, which also hides the clear button.
        if (stateInfoPromoRedemption.value.isSuccess()) {
            onPromoApplied?.invoke(stateInfoPromoRedemption.value.data())
            text.value = ""
        }
    }

    // Runs once, after the first composition has attached the requester to the field, so focus is
    // requested only on open.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    // SECTION -> Composable View
    Column(
        modifier = modifier
    ) {
        CdgZigPageHeader(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(R.string.promo_redemption),
            colors = HeaderColors(AppColors.headerPrimary, AppColors.headerSecondary),
            shouldHaveNavIconShadow = true,
            onBackClick = { invokeIfNotNull(onBack) },
            navIconContentDescription = stringResource(id = R.string.test_id_btn_back),
            modifierTestTag = stringResource(id = R.string.test_id_lbl_promo_redemption)
        )

        GradientBackground()

        Spacer(Modifier.height(40.dp))

        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .background(AppColors.surface)
        ) {
            val (logo, input) = createRefs()

            // SECTION -> Logo
            Image(
                modifier = Modifier
                    .constrainAs(logo, ImageConstraints)
                    .setTestId(stringResource(R.string.test_id_img_promo_redemption)),
                painter = painterResource(id = R.drawable.img_promo_redemption),
                contentDescription = "Promo redemption",
                contentScale = ContentScale.Crop,
            )

            // SECTION -> Promo Code Input
            CdgZigTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(input, FieldConstraints(anchor = logo)),
                value = text.value,
                placeHolderText = stringResource(R.string.label_enter_promo_for_redemption),
                errorMessage = if (showErrorWhenTextIsNotEmpty.value) {
                    // Both the message and errorStatusFlag read the same derived flag, so they
                    // always appear together.
                    stateInfoPromoRedemption.value.errorMessage()
                } else {
                    null
                },
                focusable = true,
                errorStatusFlag = showErrorWhenTextIsNotEmpty.value,
                onFocusChange = remember {
                    // Receives showError, so gaining focus arms the error display while typing
                    // sets the other flag.
                    OnFocusChange(
                        focused = showError
                    )
                }, // Trigger validation right after focus and text-field has text.
                onValueChange = remember {
                    OnPromoTextChange(
                        focused = focused,
                        text = text,
                    )
                },
                keyboardOptions = KeyboardOptions.Default.copy(
                    capitalization = KeyboardCapitalization.Characters,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = remember(onSubmit) {
                        // Keyed on onSubmit so that a new callback from the caller replaces the
                        // action; otherwise Done would keep calling the old one.
                        UppercaseSubmitAction(
                            onSubmit = onSubmit,
                            text = text
                        )
                    }
                ),
                focusRequester = focusRequester,
                textFieldConfig = TextFieldConfig(),
                leadingIcon = {},
                trailingIcon = { ClearIconContent(text) },
                labelDown = stringResource(id = R.string.test_id_lbl_enter_promo),
                labelUp = stringResource(id = R.string.test_id_txt_promo_redemption),
                modifierTestTag = stringResource(id = R.string.test_id_lbl_invalid_error)
            )
        }
    }
}

// SECTION -> Extension Util

@Composable
private fun GradientBackground(
    startColorAlpha: Float = 0.16f,
    height: Dp = 8.dp,
) {
    // A strip 8 dp tall by default, fading from black at 16% alpha to transparent, drawn directly
    // below the header.
    Box(
        Modifier
            .fillMaxWidth()
            .height(height)
            .background(
                Brush.verticalGradient(
                    listOf(
                        Color.Black.copy(
                            alpha = startColorAlpha
                        ),
                        Color.Transparent
                    )
                )
            )
    )
}
