/*
 * Shows a centered Compose dialog with a success or error icon, a title, an optional message and
 * one full-width button. newInstance stores the title, message and outcome flag in the fragment
 * arguments and keeps the click callback in a field. onCreateView reads the flag back from the
 * arguments and builds the content. The title and message are read from the arguments on each
 * composition. Pressing the button dismisses the dialog before running the callback.
 */
package com.obsatix.comfort.rewards.questdetails

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.component.dialog.CdgZigDialog
import com.ralrivio.accompanist.designsystem.component.dialog.DialogGravity
import com.ralrivio.core.base.BaseDialogFragment
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
/**
 * Use newInstance to create it. A plain constructor leaves the arguments null, so the title is
 * blank, the message hidden, the error icon shown and the button uses the link-success label.
 */
class DialogLinkAccount : BaseDialogFragment() {
    /**
     * The "success" argument is read again from the arguments when the view is created, so a
     * recreated fragment keeps the value newInstance stored. The icon treats null like false, but
     * the button label treats it like true.
     */
    private var linkSuccess : Boolean? = arguments?.getBoolean("success")

    @SuppressLint("DesignSystem")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Bundle.getBoolean returns false when the key is missing. Once arguments exist, the flag
        // is therefore never null; it stays null only when the fragment has no arguments.
        arguments?.let { linkSuccess = it.getBoolean("success") }
        return ComposeView(requireContext()).apply {
            setContent {
                // This dismiss request only closes the dialog. onButtonNormalClick runs only from
                // the button.
                CdgZigDialog(gravity = DialogGravity.CENTER, onDismissRequest = {
                    dismiss()
                }) {
                    Card(
                        shape = RoundedCornerShape(10.dp),
                        colors = CardDefaults.cardColors(containerColor = ColorPalette.white())
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Image(painter = painterResource(id = if (linkSuccess == true) {
                                R.drawable.ic_check_complete_66
                            } else R.drawable.cdg_ic_error_link_account), contentDescription = "", modifier = Modifier
                                .padding(bottom = 24.dp)
                                .align(Alignment.CenterHorizontally))

                            Text(
                                text = readTitle(),
                                modifier = Modifier.fillMaxWidth(),
                                color = ColorPalette.textPrimary(),
                                style = TypographyTokens.title(),
                                textAlign = TextAlign.Center
                            )

                            // A null message from newInstance is stored as null in the bundle, and
                            // readMessage turns it into "". The Text is then not composed at all,
                            // so no empty line takes space above the spacer.
                            if (readMessage().isNotEmpty()) {
                                Text(
                                    text = readMessage(),
                                    modifier = Modifier.fillMaxWidth(),
                                    color = ColorPalette.textPrimary(),
                                    style = TypographyTokens.body(),
                                    textAlign = TextAlign.Center
                                )
                            }

                            Spacer(modifier = Modifier.height(24.dp))

                            // dismiss runs before the callback. The isInitialized check avoids the
                            // exception a lateinit read throws when the fragment was recreated
                            // without newInstance setting the field.
                            Button(
                                onClick = {
                                    dismiss()
                                    if (::onButtonNormalClick.isInitialized) onButtonNormalClick()
                                },
                                modifier = Modifier.fillMaxWidth(),
                                shape = RoundedCornerShape(8.dp),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = ColorPalette.primary(),
                                )
                            ) {
                                // For example, linkSuccess = true gives title_dialog_link_success
                                // and false gives dialog_button_ok.
                                val labelResId =
                                    if (linkSuccess == false) {
                                        R.string.dialog_button_ok
                                    } else {
                                        R.string.title_dialog_link_success
                                    }

                                val labelString = stringResource(labelResId)

                                Text(
                                    text = labelString,
                                    modifier = Modifier.fillMaxWidth(),
                                    color = ColorPalette.white(),
                                    style = TypographyTokens.buttonLabel(),
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Missing arguments and a missing key both give an empty title, so the Text still composes but
     * shows nothing.
     */
    private fun readTitle() = arguments?.getString("title_dialog") ?: ""

    private fun readMessage() = arguments?.getString("message_dialog") ?: ""

    companion object {

        /**
         * titleDialog and onButtonNormalClick are required. messageDialog defaults to null, which
         * hides the message, and linkSuccess defaults to false, which gives the error icon and the
         * OK label.
         */
        fun newInstance(
            messageDialog: String? = null,
            titleDialog: String,
            linkSuccess: Boolean = false,
            onButtonNormalClick: () -> Unit
        ): DialogLinkAccount {
            return DialogLinkAccount().apply {
                this.onButtonNormalClick = onButtonNormalClick
                // The field is set here as well as stored under "success", so it holds the value
                // before the view exists; onCreateView then overwrites it with the same value from
                // the bundle.
                this.linkSuccess = linkSuccess
                // These keys must match the strings that readTitle, readMessage and onCreateView
                // look up. A key that does not match silently falls back to empty text or false.
                arguments = bundleOf(
                    "message_dialog" to messageDialog,
                    "title_dialog" to titleDialog,
                    "success" to linkSuccess
                )
            }
        }

    }

    /**
     * Assigned by newInstance; a dialog recreated without it only dismisses on the button.
     */
    lateinit var onButtonNormalClick: () -> Unit
}
