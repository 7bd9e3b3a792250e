/*
 * Draws the failed account-restore screen as one centred column: a title, an explanation, then a
 * filled contact-us button and a text try-again button, each wired straight to its caller's
 * callback with no state of its own.
 */
package com.obsatix.comfort.restoreaccount.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.component.textButton
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle

/**
 * The account could not be restored: the user can go on to contact support ([onContinueClicked]) or go
 * back to try another e-mail ([onTryAgainClicked]).
 */
@Composable
fun RestoreAccountFailContent(
    modifier: Modifier = Modifier,
    onContinueClicked: () -> Unit,
    onTryAgainClicked: () -> Unit,
) {
    // The caller's modifier comes first in the chain, so whatever it adds applies outside the
    // full-size fill and the 24dp side padding.
    Column(
        modifier = modifier.fillMaxSize().padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Headline and description use different colour tokens and styles, but both centre their
        // text so wrapped lines stay aligned.
        Text(
            text = stringResource(R.string.title_restore_account_failed),
            color = CdgZigColor.color10,
            style = CdgZigTextStyle.headlineSmall,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(12.dp))
        Text(
            text = stringResource(R.string.desc_restore_account_failed),
            color = CdgZigColor.color15,
            style = CdgZigTextStyle.bodyMedium,
            textAlign = TextAlign.Center,
        )
        // The larger 32dp gap separates the message from the buttons, while the 12dp and 8dp gaps
        // keep each pair together.
        Spacer(Modifier.height(32.dp))
        // Both buttons fill the width so they line up under the centred text; the filled one is
        // the primary action.
        filledButtonByType(
            onClick = onContinueClicked,
            modifier = Modifier.fillMaxWidth(),
            buttonType = ButtonTypes.LIGHT_BLUE,
            text = { Text(text = stringResource(R.string.cta_contact_us)) },
        )
        Spacer(Modifier.height(8.dp))
        textButton(
            onClick = onTryAgainClicked,
            modifier = Modifier.fillMaxWidth(),
            text = { Text(text = stringResource(R.string.cta_try_again)) },
        )
    }
}
