/*
 * Builds the promo redemption screen as one composable. The typed code lives in local remembered
 * state, and every outcome goes back to the caller through callbacks. The caller owns verification
 * and the error text: this code only reads errorMessage, styles the field as an error while it is
 * non-null, and asks the caller to clear it when the field becomes empty. Focus is requested once
 * after the first composition so the keyboard can open straight away.
 */
package com.ralrivio.ngp.car_ride_ui.promo.redemption.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.component.CdgZigSubpagesHeader
import com.ralrivio.accompanist.designsystem.component.CdgZigTextField
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.promo.compose.PromoTransformation
import java.util.Locale

/**
 * The promo redemption screen's body: header with back, the promo picture, and one code field that takes focus on
 * open. Done sends the code (first line, uppercased) to [verifyPromoAction]; emptying the field (by typing or the
 * clear icon) calls [resetErrorMessage]; [errorMessage], when set, shows under the field as its error.
 */
@Composable
fun PromoRedemptionContent(
    modifier: Modifier,
    errorMessage: String?,
    resetErrorMessage: () -> Unit,
    verifyPromoAction: (String) -> Unit,
    goBack: () -> Unit,
) {
    // Plain remember rather than rememberSaveable, so the code survives recomposition but starts
    // empty again after a configuration change or on a new entry to the screen.
    var promoCode by remember { mutableStateOf("") }
    val focusRequester = remember { FocusRequester() }
    // Keyed on Unit, so focus is requested once per entry into composition, not on every
    // recomposition; the requester is already attached to the field through requester by the time
    // the effect runs.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }

    Column(modifier = modifier) {
        CdgZigSubpagesHeader(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(R.string.promo_redemption),
            showBackButton = true,
            onBackClick = goBack,
            backButtonTestId = stringResource(R.string.test_id_btn_back),
            titleTestId = stringResource(R.string.test_id_lbl_promo_redemption),
        )
        Spacer(Modifier.height(40.dp))
        // The 16 dp side padding applies to the image and the field only; the header above keeps
        // the full width.
        Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
            Image(
                painter = painterResource(id = R.drawable.img_promo_redemption),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().testIdTag(stringResource(R.string.test_id_img_promo_redemption)),
                contentScale = ContentScale.Crop,
            )
            Spacer(Modifier.height(32.dp))
            // The error style follows errorMessage alone, so it stays until the caller clears the
            // message. On Done the code is uppercased with Locale.ROOT, so locale case rules (such
            // as the Turkish dotted i) cannot alter it; Characters capitalization is only a
            // keyboard hint, so lowercase text can still arrive. onValueChange keeps the text
            // before the first newline, so "AB12\nX" becomes "AB12". The empty check for resetting
            // runs on the raw value before that split.
            CdgZigTextField(
                modifier = Modifier.fillMaxWidth(),
                value = promoCode,
                label = stringResource(R.string.label_enter_promo_for_redemption),
                message = errorMessage,
                isError = errorMessage != null,
                keyboardOptions = KeyboardOptions.Default.copy(
                    capitalization = KeyboardCapitalization.Characters,
                    imeAction = ImeAction.Done,
                ),
                keyboardActions = KeyboardActions(onDone = { verifyPromoAction(promoCode.uppercase(Locale.ROOT)) }),
                requester = focusRequester,
                transformation = PromoTransformation(),
                leadingIcon = PromoRedemptionLogoIcon,
                trailingIcon = if (promoCode.isNotEmpty()) {
                    {
                        // Clearing with the icon does not go through onValueChange, so
                        // resetErrorMessage is called here directly; the icon exists only while
                        // promoCode is non-empty.
                        IconButton(onClick = { promoCode = ""; resetErrorMessage() }) { PromoRedemptionClearIcon() }
                    }
                } else null,
                onValueChange = { newValue ->
                    if (newValue.isEmpty()) resetErrorMessage()
                    promoCode = newValue.split("\n").first()
                },
                labelTestTag = stringResource(R.string.test_id_lbl_enter_promo),
                valueTestTag = stringResource(R.string.test_id_txt_promo_redemption),
                messageTestTag = stringResource(R.string.test_id_lbl_invalid_error),
            )
        }
    }
}
