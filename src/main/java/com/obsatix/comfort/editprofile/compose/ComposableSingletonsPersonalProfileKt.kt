/*
 * Stores the edit-profile screen's fixed Compose content as lambdas built once, so callers pass
 * the same instances instead of new lambdas on each recomposition. Each reads its text through
 * stringResource, so it must run inside composition.
 */
package com.obsatix.comfort.editprofile.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle

internal object ComposableSingletonsPersonalProfileKt {
    // Composable lambdas for the save button text, the marketing option labels and the verify email text.
    @JvmField
    val saveButtonLambda: @Composable (() -> Unit) = {
        Text(stringResource(R.string.edit_profile_btn_save))
    }

    /**
     * The four option lambdas call showOptionLabel in one order: the test-id string first, then
     * the visible marketing label; keep that order for any new option.
     */
    @JvmField
    val allLabelLambda: @Composable (() -> Unit) = {
        showOptionLabel(
            stringResource(R.string.test_id_lbl_all),
            stringResource(R.string.edit_profile_btn_marketing_all),
        )
    }

    @JvmField
    val pushLabelLambda: @Composable (() -> Unit) = {
        showOptionLabel(
            stringResource(R.string.test_id_lbl_push),
            stringResource(R.string.edit_profile_btn_marketing_push),
        )
    }

    @JvmField
    val smsLabelLambda: @Composable (() -> Unit) = {
        showOptionLabel(
            stringResource(R.string.test_id_lbl_sms),
            stringResource(R.string.edit_profile_btn_marketing_sms),
        )
    }

    @JvmField
    val emailLabelLambda: @Composable (() -> Unit) = {
        showOptionLabel(
            stringResource(R.string.test_id_lbl_email),
            stringResource(R.string.edit_profile_btn_marketing_email),
        )
    }

    /**
     * The RowScope receiver means this content fits only a Row slot; the text is centered and uses
     * color02 with captionLarge.
     */
    @JvmField
    val verifyEmailLambda: @Composable (RowScope.() -> Unit) = {
        Text(
            stringResource(R.string.lbl_verify_email),
            color = CdgZigColor.color02,
            textAlign = TextAlign.Center,
            style = CdgZigTextStyle.captionLarge,
        )
    }
}
