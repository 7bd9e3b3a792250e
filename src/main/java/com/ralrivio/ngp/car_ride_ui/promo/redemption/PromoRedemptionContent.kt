/*
 * Builds a promo code entry screen: a header with a back button, a shadow strip, an image and a
 * single-line text field. Remembered local state holds the typed code and whether the user has
 * edited it. The caller passes in a PromoRedemptionState and callbacks. Pressing Done sends the
 * upper-cased code to onActionDone, and a new state passed in with success set reports its promo
 * code and clears the field. Errors in the state appear only after the user has edited the code.
 */
package com.ralrivio.ngp.car_ride_ui.promo.redemption

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.ralrivio.accompanist.designsystem.component.CdgZigPageHeader
import com.ralrivio.accompanist.designsystem.component.CdgZigTextField
import com.ralrivio.accompanist.designsystem.component.PageHeaderColors
import com.ralrivio.accompanist.designsystem.theme.CdgColors
import com.ralrivio.accompanist.designsystem.utils.testTag
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.promo.compose.PromoTransformation
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode
import java.util.Locale

/**
 * Draws a full-width strip that fades from black at the given alpha (16% by default) to
 * transparent, downwards. Placed under the header, it reads as a shadow cast by the header.
 */
@Composable
private fun BottomShadow(alpha: Float = 0.16f, height: Dp = 8.dp) {
    Box(
        Modifier
            .fillMaxWidth()
            .height(height)
            .background(Brush.verticalGradient(colors = listOf(Color.Black.copy(alpha = alpha), Color.Transparent)))
    )
}

@Composable
fun PromoRedemptionContent(
    modifier: Modifier,
    promoRedemptionState: PromoRedemptionState,
    onEmptyText: () -> Unit,
    onActionDone: ((promo: String) -> Unit)? = null,
    onValidatePromoCodeSuccess: ((promo: NgpPromoCode?) -> Unit)? = null,
    onBackClick: () -> Unit
) {
    // Each pair is a state value and its setter, kept across recompositions by remember and reset
    // when this composable leaves composition.
    val (focusPromoCode, onFocusPromoCode) = remember { mutableStateOf(false) }
    val (showError, onShowError) = remember { mutableStateOf(false) }
    val (valuePromoCode, onValuePromoCode) = remember { mutableStateOf("") }
    // Becomes true on the first edit and is never set back, even when a success clears the text,
    // so an error arriving before any typing stays hidden.
    val (valuePromoCodeChange, onValuePromoCodeChange) = remember { mutableStateOf(false) }
    val focusRequest = remember { FocusRequester() }

    // The error is only shown once the user has edited the code
    onShowError.invoke(promoRedemptionState.error && valuePromoCodeChange)

    // Keyed on the state object, so this reruns only when an unequal state is passed in. Passing
    // the same successful state again neither repeats the callback nor clears the field.
    LaunchedEffect(key1 = promoRedemptionState, block = {
        if (promoRedemptionState.success) {
            onValidatePromoCodeSuccess?.invoke(promoRedemptionState.promoCode)
            onValuePromoCode.invoke("")
        }
    })

    // The Unit key runs this once, on entering composition, after the text field below has been
    // given focusRequest, so the field is focused when the screen opens.
    LaunchedEffect(Unit) {
        focusRequest.requestFocus()
    }

    Column(modifier = modifier) {
        CdgZigPageHeader(
            title = stringResource(R.string.promo_redemption),
            modifier = Modifier.fillMaxWidth(),
            colors = PageHeaderColors(CdgColors.headerBackground, CdgColors.headerContent),
            showBackButton = true,
            titleTestTag = stringResource(R.string.test_id_lbl_promo_redemption),
            backTestTag = stringResource(R.string.test_id_btn_back),
            onBackClick = onBackClick
        )

        BottomShadow()

        Spacer(Modifier.height(40.dp))

        // Stacks the image and the field with constraints, inside 16dp of horizontal padding.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .background(CdgColors.contentBackground)
        ) {
            // The image links both start and end to the parent, which centres it horizontally. The
            // field sits 32dp below the image's bottom and takes its width from fillMaxWidth.
            val (imgRef, fieldRef) = createRefs()

            Image(
                painter = painterResource(id = R.drawable.img_promo_redemption),
                contentDescription = "Promo redemption",
                modifier = Modifier.constrainAs(imgRef) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                }.testTag(stringResource(R.string.test_id_img_promo_redemption)),
                contentScale = ContentScale.Crop
            )

            // The field's value is the raw valuePromoCode. PromoTransformation changes only how it
            // is shown. On Done the code is upper-cased with Locale.ROOT, so "abc1" is sent as
            // "ABC1" whatever the device language, even though the keyboard already asks for
            // capitals.
            CdgZigTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(fieldRef) {
                        start.linkTo(parent.start)
                        top.linkTo(imgRef.bottom, margin = 32.dp)
                    },
                value = valuePromoCode,
                label = stringResource(R.string.label_enter_promo_for_redemption),
                errorMessage = if (showError) promoRedemptionState.message else null,
                singleLine = true,
                isError = showError,
                keyboardOptions = KeyboardOptions.Default.copy(
                    capitalization = KeyboardCapitalization.Characters,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = { onActionDone?.invoke(valuePromoCode.uppercase(Locale.ROOT)) }
                ),
                focusRequester = focusRequest,
                visualTransformation = PromoTransformation(),
                leadingIcon = {},
                trailingIcon = {
                    if (valuePromoCode.isNotEmpty()) {
                        // Shown only while there is text. It clears the field and calls
                        // onEmptyText, the same outcome as deleting every character by hand.
                        IconButton(onClick = {
                            onValuePromoCode.invoke("")
                            onEmptyText.invoke()
                        }, modifier = Modifier.size(30.dp)) {
                            Icon(imageVector = Icons.Default.Clear, contentDescription = null)
                        }
                    }
                },
                onValueChange = { newValue ->
                    if (newValue.isEmpty()) {
                        // Runs before the edited flag and value are stored. It fires for each
                        // change that leaves the field empty. Pasted text such as "AB\nCD" is
                        // stored as "AB", because only the part before the first newline is kept.
                        onEmptyText.invoke()
                    }
                    onValuePromoCodeChange.invoke(true)
                    // Keep only the first line of the entered text
                    onValuePromoCode.invoke(newValue.split("\n").firstOrNull() ?: newValue)
                },
                onFocusChanged = {
                    if (it) onFocusPromoCode.invoke(true)
                },
                labelTestTag = stringResource(R.string.test_id_lbl_enter_promo),
                textFieldTestTag = stringResource(R.string.test_id_txt_promo_redemption),
                errorTestTag = stringResource(R.string.test_id_lbl_invalid_error)
            )
        }
    }
}
