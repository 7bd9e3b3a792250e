/*
 * Shows a bottom sheet that asks the user to verify their email, with an illustration, a title, a
 * description, a verify button and an optional cancel button, all drawn in Compose. onCreateView
 * hosts the content in a ComposeView and wraps both button actions so the dialog is dismissed
 * before the stored callbacks run. onViewCreated then expands the sheet fully once the dialog
 * appears. The cancelable flag controls both whether the dialog can be dismissed from outside and
 * whether the cancel button is shown.
 */
package com.obsatix.comfort.shopfront.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.Image
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obsatix.comfort.R
import com.obsatix.comfort.core.base.BaseBottomSheetDialogFragment
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.filledButton
import com.ralrivio.accompanist.designsystem.component.outlinedButton
import com.ralrivio.accompanist.designsystem.theme.AppTheme
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing
import com.ralrivio.accompanist.designsystem.theme.corners
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as DesignTheme
import unnamed.OutlinedButtonDefaults

class VerifyEmailBottomSheet : BaseBottomSheetDialogFragment() {
    /**
     * onVerify and onCancel run after the dialog is dismissed. Until assigned they do nothing, so
     * tapping either button only dismisses the sheet.
     */
    private var onVerify: () -> Unit = {}
    private var onCancel: () -> Unit = {}
    /**
     * Read once by setCancelable in onCreateView and again on each composition; it is a plain
     * field, not Compose state, so a later change does not recompose the sheet or update the
     * dialog.
     */
    private var cancelable = false

    /**
     * These parameters shadow the fields of the same names; they receive the dismiss-then-invoke
     * lambdas built in onCreateView, not the raw fields.
     */
    @Composable
    private fun VerifyEmailPromptContent(onVerify: () -> Unit, onCancel: () -> Unit) {
        val spacing = LocalSpacing.current

        // Only the top corners are rounded so the sheet meets the screen bottom flush; the bottom
        // padding is twice sectionGap, and the trailing spacer adds more space below that.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = AppColors.sheetBackground,
                    shape = RoundedCornerShape(
                        topStart = DesignTheme.corners.sheetRadius,
                        topEnd = DesignTheme.corners.sheetRadius
                    )
                )
                .padding(
                    start = spacing.contentPadding,
                    end = spacing.contentPadding,
                    top = spacing.contentPadding,
                    bottom = spacing.sectionGap * 2
                )
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // The image box is 300dp square with an inner itemGap padding, and FillWidth
                // scales the drawable to the box width, cropping or letterboxing it vertically.
                Image(
                    painter = painterResource(R.drawable.cdg_bg_verify_email_prompt),
                    contentDescription = "Verify Email Illustration",
                    modifier = Modifier
                        .testIdTag(stringResource(R.string.test_id_img_verification_email))
                        .size(300.dp)
                        .padding(DesignTheme.spacing.itemGap),
                    contentScale = ContentScale.FillWidth
                )
            }


            Spacer(Modifier.height(DesignTheme.spacing.contentPadding))

            Text(
                text = stringResource(R.string.verify_email_prompt_popup_title),
                modifier = Modifier.testIdTag(stringResource(R.string.test_id_lbl_verification_title)),
                style = AppTypography.titleStyle,
            )

            Spacer(Modifier.height(DesignTheme.spacing.textGap))
            Text(
                text = stringResource(R.string.verify_email_prompt_popup_description),
                modifier = Modifier.testIdTag(stringResource(R.string.test_id_lbl_verification_email_subtitle)),
                style = AppTypography.bodyStyle,
            )
            // This spacer and the next stack textGap plus sectionGap between the description and
            // the verify button.
            Spacer(Modifier.height(DesignTheme.spacing.textGap))


            Spacer(Modifier.height(DesignTheme.spacing.sectionGap))

            filledButton(
                onClick = onVerify,
                modifier = Modifier
                    .fillMaxWidth()
                    .testIdTag(stringResource(R.string.test_id_btn_verify_email)),
                enabled = true,
                buttonType = ButtonTypes.LIGHT_BLUE,
                content = { ChromeVerifyLabel() },
            )

            // The cancel button exists only when cancelable is true; otherwise the verify button
            // is the only way out other than code dismissing the sheet.
            if (cancelable) {
                Spacer(Modifier.height(DesignTheme.spacing.itemGap))
                outlinedButton(
                    onClick = onCancel,
                    modifier = Modifier
                        .fillMaxWidth()
                        .testIdTag(stringResource(R.string.test_id_btn_cancel)),
                    shape = RoundedCornerShape(DesignTheme.spacing.textGap),
                    border = OutlinedButtonDefaults.border(enabled = true, color = AppColors.outlineColor),
                    colors = OutlinedButtonDefaults.colors(contentColor = AppColors.outlineColor),
                    content = { ChromeCancelLabel() },
                )
            }

            Spacer(Modifier.height(DesignTheme.spacing.sectionGap))
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        val composeView = ComposeView(context).apply {
            // Ties disposal of the composition to the fragment view's lifecycle, so it survives
            // window detach and attach but is freed when the view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // ComposeView has no setCancelable, so this calls the fragment's own; when false, back
            // presses and outside taps do not dismiss the dialog.
            setCancelable(cancelable)
            setContent {
                AppTheme {
                    // Inside these lambdas onVerify and onCancel name the fields, read at tap
                    // time, so callbacks assigned after the view is built still run; dismiss is
                    // skipped when dialog is null.
                    VerifyEmailPromptContent(
                        onVerify = {dialog?.dismiss()
                            onVerify.invoke()
                        },
                        onCancel = {dialog?.dismiss()
                            onCancel.invoke()
                        }
                    )
                }
            }
        }
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Open the sheet fully expanded once the dialog is shown
        dialog?.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as? BottomSheetDialog
            // A safe cast leaves the state unchanged if the dialog is not a BottomSheetDialog;
            // otherwise the sheet would open at its default collapsed peek height.
            bottomSheetDialog?.let {
                it.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    companion object

}
