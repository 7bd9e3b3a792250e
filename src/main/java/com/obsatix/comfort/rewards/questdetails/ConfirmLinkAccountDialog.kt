/*
 * Shows a confirmation dialog in Compose inside a dialog fragment, with a message, an optional
 * title and two stacked buttons. newInstance stores the texts and the layout flag in the arguments
 * bundle and keeps the click lambdas in fields. onCreateView reads the texts back from arguments
 * on each composition and hands the buttons to drawDialogContent. Either button dismisses the
 * dialog and then runs its own callback, while a dismiss request from the dialog itself only
 * dismisses. bottomDialog picks a centred or a bottom-anchored layout, and spacing, colours and
 * text style switch with it.
 */
package com.obsatix.comfort.rewards.questdetails

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.core.os.bundleOf
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.component.outlinedButton
import com.ralrivio.accompanist.designsystem.component.dialog.CdgZigDialog
import com.ralrivio.accompanist.designsystem.component.dialog.DialogGravity
import com.ralrivio.core.base.BaseDialogFragment
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
class ConfirmLinkAccountDialog : BaseDialogFragment() {

    /**
     * Assigned by newInstance; a dialog recreated without it only dismisses on the primary button.
     */
    lateinit var onButtonNormalClick: () -> Unit
    /**
     * Runs after dismissal when the outline button is pressed; when null, that button only
     * dismisses.
     */
    var onButtonOutlineClick: (() -> Unit)? = null
    /**
     * Layout switch: false gives the centred style and true the bottom style. Most checks test ==
     * false, so null also gets the bottom style; only the window width check tests == true, so
     * null keeps the platform default width.
     */
    var bottomDialog: Boolean? = null

    /**
     * Draws the filled primary button, a gap, then the outlined secondary button. Each button
     * reports through onDismissRequest which one was pressed, and the caller decides what
     * dismissing and the callbacks do.
     */
    @Composable
    @SuppressLint("DesignSystem")
    private fun drawDialogContent(
        titleButtonNormal: String, titleButtonOutline: String, onDismissRequest: (Boolean) -> Unit,
        showTopSpacer: Boolean = false
    ) {
        // Adds 24dp between the message and the first button; onCreateView always passes true
        // here.
        if (showTopSpacer) {
            Spacer(
                modifier = Modifier.size(24.dp)
            )
        }
        filledButtonByType(
            onClick = { onDismissRequest(true) },
            modifier = Modifier.fillMaxWidth(),
            buttonType = ButtonTypes.LIGHT_BLUE,
            text = {
                Text(
                    text = titleButtonNormal,
                    style = TypographyTokens.button(),
                    modifier = Modifier.fillMaxWidth(),
                    color = ColorPalette.lightButtonText(),
                    textAlign = TextAlign.Center
                )
            }
        )
        // Gap between the buttons: 16dp for the centred layout, 8dp for the bottom layout or a
        // null flag.
        Spacer(
            modifier = Modifier.size(
                (if (bottomDialog == false) 16 else 8).dp
            )
        )
        // The outlined button is always drawn, with an empty label when no outline title was
        // given; its stroke and its text use the same colour token for the current layout.
        outlinedButton(
            onClick = { onDismissRequest(false) },
            shape = RoundedCornerShape(8.dp),
            stroke = BorderStroke(
                width = 1.dp,
                color = if (bottomDialog == false) ColorPalette.outlineCenterDialog() else ColorPalette.outlineBottomDialog()
            ),
            text = {
                Text(
                    text = titleButtonOutline,
                    style = TypographyTokens.button(),
                    modifier = Modifier.fillMaxWidth(),
                    color = if (bottomDialog == false) ColorPalette.outlineCenterDialog() else ColorPalette.outlineBottomDialog(),
                    textAlign = TextAlign.Center
                )
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The whole dialog is built in Compose inside a ComposeView rather than inflated from a
        // layout file.
        return ComposeView(requireContext())
            .apply {
                setContent {
                    // The bottom layout turns off the platform default width and anchors to the
                    // bottom; the centred layout keeps the default width. A dismiss request coming
                    // from CdgZigDialog itself calls neither callback.
                    CdgZigDialog(
                        corner = 16.dp,
                        properties = if (bottomDialog == true) DialogProperties(usePlatformDefaultWidth = false)
                        else DialogProperties(usePlatformDefaultWidth = true),
                        gravity = if (bottomDialog == false) (DialogGravity.CENTER)
                        else (DialogGravity.BOTTOM),
                        onDismissRequest = {
                            dismiss()
                        },
                        content = {
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally,
                                modifier = Modifier
                                    .fillMaxWidth()
                            ) {
                                // The heading is skipped when no title was passed: newInstance
                                // stores null, and readTitle turns that into an empty string.
                                if (readTitle().isNotEmpty()) {
                                    Text(
                                        text = readTitle(),
                                        style = TypographyTokens.heading(),
                                        modifier = Modifier.padding(
                                            start = 8.dp,
                                            end = 8.dp,
                                            bottom = 8.dp
                                        ),
                                        textAlign = TextAlign.Center
                                    )
                                }
                                // The centred layout shows the message as justified body text with
                                // 8dp side padding; otherwise it is centred heading text with no
                                // side padding.
                                Text(
                                    text = readMessage(),
                                    style = if (bottomDialog == false) TypographyTokens.body()
                                    else TypographyTokens.heading(),
                                    modifier = Modifier.padding(
                                        horizontal = (if (bottomDialog == false) 8 else 0).dp
                                    ),
                                    textAlign = when (bottomDialog == false) {
                                        true -> TextAlign.Justify
                                        else -> TextAlign.Center
                                    }
                                )
                                // The button labels come from arguments, so they are still there
                                // after recreation; a missing label becomes an empty string.
                                drawDialogContent(
                                    titleButtonNormal = arguments?.getString("title_button_normal") ?: "",
                                    titleButtonOutline = arguments?.getString("title_button_outline") ?: "",
                                    // true when the normal button was clicked, false for the outline one
                                    onDismissRequest = { isPrimaryAction ->
                                        dismiss()
                                        if (isPrimaryAction) {
                                            // isInitialized prevents an
                                            // UninitializedPropertyAccessException when the
                                            // lateinit field was never assigned.
                                            if (::onButtonNormalClick.isInitialized) onButtonNormalClick()
                                        } else {
                                            onButtonOutlineClick?.invoke()
                                        }
                                    },
                                    showTopSpacer = true
                                )
                            }
                        }
                    )
                }
            }
    }

    companion object {
        /**
         * Texts and the layout flag go into arguments, which the fragment keeps across recreation,
         * but the two lambdas are only held in fields of this instance. Example:
         * newInstance(message = "Link?", titleButtonNormal = "Yes", onButtonNormalClick = f) gives
         * a centred dialog with no heading, because bottomDialog defaults to false and titleDialog
         * to null.
         */
        fun newInstance(
            message: String,
            titleDialog: String? = null,
            titleButtonNormal: String,
            titleButtonOutline: String? = null,
            bottomDialog: Boolean = false,
            onButtonNormalClick: () -> Unit,
            onButtonOutlineClick: (() -> Unit)? = null
        ): ConfirmLinkAccountDialog = ConfirmLinkAccountDialog().apply {
            this.onButtonNormalClick = onButtonNormalClick
            this.onButtonOutlineClick = onButtonOutlineClick
            // Assigned directly because the init block ran during construction, before this apply
            // block set the arguments.
            this.bottomDialog = bottomDialog
            arguments = bundleOf(
                "message_dialog" to message,
                "title_dialog" to titleDialog,
                "title_button_normal" to titleButtonNormal,
                "title_button_outline" to titleButtonOutline,
                "bottom_dialog" to bottomDialog,
            )
        }
    }

    /**
     * With a null arguments bundle, bottomDialog stays null; with a bundle, getBoolean gives false
     * for a missing key.
     */
    init {
        bottomDialog = arguments?.getBoolean("bottom_dialog")
    }

    /**
     * Gives an empty string when arguments are absent or the key holds null.
     */
    private fun readMessage() = arguments?.getString("message_dialog") ?: ""

    /**
     * Uses the same fallback as readMessage, and an empty result hides the heading.
     */
    private fun readTitle() = arguments?.getString("title_dialog") ?: ""
}
