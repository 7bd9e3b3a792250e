/*
 * Builds two private pieces of the account screen: a themed title text and a full-width, clickable
 * logout label. Each is tagged with a test id read from string resources. Spacing, typography and
 * colors all come from the design-system theme tokens.
 */
package com.obsatix.comfort.account

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.clickableNoEffect
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.fullstory.compose.fsUnmask

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import androidx.compose.ui.Alignment
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as CdgTheme
import androidx.compose.ui.res.stringResource

/**
 * A Top App Bar that displays the account title.
 */
@Composable
private fun AccountTopAppBar() {
    // The test tag goes first, padding is added outside the text, and fsUnmask comes last so the
    // title's text is not masked in captured sessions.
    Text(
        modifier = Modifier.testIdTag(stringResource(id = R.string.test_id_lbl_account_title)).padding(
            CdgTheme.spacing.m
        ).fsUnmask(),
        text = stringResource(id = R.string.account_page_header),
        style = AppTypography.title(),
        color = AppColors.title()
    )
}

/**
 * A button that logs out the user from their account.
 *
 * @param onClick the action to be executed when the button is clicked.
 */
@Composable
private fun AccountLogoutButton(onClick: () -> Unit) {
    // Clickable sits before padding, so the padded area is part of the tap target. The ripple-free
    // click calls onClick.
    Box(
        modifier = Modifier
            .testIdTag(stringResource(id = R.string.test_id_lbl_logout))
            .fillMaxWidth()
            .clickableNoEffect { onClick() }
            .padding(
                horizontal = CdgTheme.spacing.m,
                vertical = CdgTheme.spacing.s,
            ),
        contentAlignment = Alignment.Center
    ) {
        // contentAlignment centers this label inside the full-width box.
        Text(
            text = stringResource(id = R.string.account_log_out_button),
            color = AppColors.onPrimary(),
            style = AppTypography.button(),
        )
    }
}
