/*
 * Builds the email-verification prompt as a single column: a centred illustration, a title, a
 * description, a verify button and an optional outlined cancel button, on a background with
 * rounded top corners. It holds no state. Both click handlers go straight to the buttons, so
 * closing any dialog is up to the caller. When isLoading is true, a loading indicator replaces the
 * verify button. When showCancelButton is false, the cancel button and its spacer are left out.
 * Each element gets a test id read from string resources.
 */
@file:JvmName("VerifyEmailBottomSheetKt")

package com.ralrivio.core.common.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.component.AppButton
import com.ralrivio.accompanist.designsystem.component.AppOutlinedButton
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing
import com.ralrivio.accompanist.designsystem.theme.corners
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.testId
import com.ralrivio.core.R
import com.ralrivio.core.compose.LoadingItem
import unnamed.AppButtonDefaults
import unnamed.AppColors
import unnamed.AppTextStyles

@Composable
fun VerifyEmailPromptContent(
    onVerifyClick: () -> Unit,
    onCancelClick: () -> Unit,
    showCancelButton: Boolean = true,
    isLoading: Boolean = false
) {
    // Local spacing is read once for the column padding, while the children read
    // MaterialTheme.spacing instead.
    val spacing = LocalSpacing.current
    // Only the top corners are rounded, so the shape meets the bottom edge square. The bottom
    // padding is twice extraSmall rather than large.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                AppColors.background,
                RoundedCornerShape(
                    topStart = MaterialTheme.corners.large,
                    topEnd = MaterialTheme.corners.large
                )
            )
            .padding(
                start = spacing.large,
                top = spacing.large,
                end = spacing.large,
                bottom = spacing.extraSmall * 2
            )
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // Padding comes after size, so the painter is drawn within 300dp minus medium spacing
            // on every side. FillWidth then scales it to that inner width.
            Image(
                painter = painterResource(id = R.drawable.cdg_bg_verify_email_prompt),
                contentDescription = "Verify Email Illustration",
                modifier = Modifier
                    .testId(stringResource(R.string.test_id_img_verification_email))
                    .size(300.dp)
                    .padding(MaterialTheme.spacing.medium),
                contentScale = ContentScale.FillWidth
            )
        }

        Spacer(modifier = Modifier.height(MaterialTheme.spacing.large))

        // Title
        Text(
            modifier = Modifier.testId(stringResource(R.string.test_id_lbl_verification_title)),
            text = stringResource(R.string.verify_email_prompt_popup_title),
            style = AppTextStyles.title
        )

        Spacer(modifier = Modifier.height(MaterialTheme.spacing.small))

        // Description
        Text(
            modifier = Modifier.testId(stringResource(R.string.test_id_lbl_verification_email_subtitle)),
            text = stringResource(R.string.verify_email_prompt_popup_description),
            style = AppTextStyles.body
        )

        // Together the two spacers put small plus extraSmall between the description and the
        // button row.
        Spacer(modifier = Modifier.height(MaterialTheme.spacing.small))
        Spacer(modifier = Modifier.height(MaterialTheme.spacing.extraSmall))

        if (isLoading) {
            // The indicator takes the button's minimum height, so the column keeps about the same
            // height when loading toggles.
            LoadingItem(modifier = Modifier.height(AppButtonDefaults.minHeight))
        } else {
            // Because enabled is fixed to true, taps are held back only by swapping in the loading
            // indicator.
            AppButton(
                onClick = onVerifyClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .testId(stringResource(R.string.test_id_btn_verify_email)),
                enabled = true,
                btnType = ButtonTypes.LIGHT_BLUE,
                content = {
                    Text(text = stringResource(R.string.verify_email_prompt_popup_verify))
                }
            )
        }

        // The medium spacer sits inside this condition, so hiding the cancel button leaves no gap
        // at the bottom. Its border and text both use secondaryContent, which sets it apart from
        // the filled verify button.
        if (showCancelButton) {
            Spacer(modifier = Modifier.height(MaterialTheme.spacing.medium))
            // Cancel Button
            AppOutlinedButton(
                onClick = onCancelClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .testId(stringResource(R.string.test_id_btn_cancel)),
                shape = RoundedCornerShape(MaterialTheme.spacing.small),
                border = AppButtonDefaults.border(enabled = true, color = AppColors.secondaryContent),
                colors = AppButtonDefaults.colors(contentColor = AppColors.secondaryContent),
                content = {
                    Text(text = stringResource(R.string.verify_email_prompt_popup_cancel))
                }
            )
        }
    }
}
