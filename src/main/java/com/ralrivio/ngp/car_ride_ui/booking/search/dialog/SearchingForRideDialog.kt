/*
 * Shows a confirmation dialog that cannot be dismissed by back press or by tapping outside, hosted
 * in a dialog fragment and drawn with Compose. newInstance packs texts, test tags and a DialogType
 * into the fragment arguments. onCreateView reads them back and passes them to
 * PortableConfirmDialog, which draws the optional title and message, a filled button and an
 * optional outlined button. A button press first dismisses the fragment and then reports the
 * choice, with the DialogType, to the parent fragment if it implements Listener.
 */
package com.ralrivio.ngp.car_ride_ui.booking.search.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.core.os.bundleOf
import com.ralrivio.accompanist.designsystem.component.CdgZigButtonDefaults
import com.ralrivio.accompanist.designsystem.component.dialog.CdgZigDialog
import com.ralrivio.accompanist.designsystem.component.dialog.DialogGravity
import com.ralrivio.accompanist.designsystem.component.filledButtonSimple
import com.ralrivio.accompanist.designsystem.component.outlinedButton
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.corner
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.core.base.BaseDialogFragment
import com.ralrivio.core.compose.rememberDebouncedClick

/**
 * Builds its whole UI from arguments, so instances must come from newInstance; a plain constructor
 * call leaves every text missing.
 */
class SearchingForRideDialog : BaseDialogFragment() {
    companion object {
        /**
         * Bundle keys shared by newInstance, which writes them, and onCreateView, which reads
         * them; both sides must use the same constant.
         */
        private const val TITLE_DIALOG = "title_dialog"
        private const val TITLE_TAG_DIALOG = "title_tag_dialog"
        private const val MESSAGE_DIALOG = "message_dialog"
        private const val MESSAGE_TAG_DIALOG = "message_tag_dialog"
        private const val TITLE_BUTTON_NORMAL = "title_button_normal"
        private const val TITLE_TAG_BUTTON_NORMAL = "title_tag_button_normal"
        private const val TITLE_BUTTON_OUTLINE = "title_button_outline"
        private const val TITLE_TAG_BUTTON_OUTLINE = "title_tag_button_outline"
        private const val DIALOG_TYPE = "dialog_type"

        /**
         * Keeps every value in the arguments bundle rather than in fields, so Android can rebuild
         * the dialog with the same content after recreation. Null optional values are stored as
         * null entries. The type is stored as its enum name, for example "RETRY", because the enum
         * does not override toString.
         */
        fun newInstance(
            titleDialog: String? = null,
            titleTagDialog: String? = null,
            messageDialog: String,
            messageTagDialog: String,
            titleButtonNormal: String,
            titleTagButtonNormal: String,
            titleButtonOutline: String? = null,
            titleTagButtonOutline: String? = null,
            type: DialogType = DialogType.FORCE
        ): SearchingForRideDialog {
            return SearchingForRideDialog().apply {
                arguments = bundleOf(
                    TITLE_DIALOG to titleDialog,
                    TITLE_TAG_DIALOG to titleTagDialog,
                    MESSAGE_DIALOG to messageDialog,
                    MESSAGE_TAG_DIALOG to messageTagDialog,
                    TITLE_BUTTON_NORMAL to titleButtonNormal,
                    TITLE_TAG_BUTTON_NORMAL to titleTagButtonNormal,
                    TITLE_BUTTON_OUTLINE to titleButtonOutline,
                    TITLE_TAG_BUTTON_OUTLINE to titleTagButtonOutline,
                    DIALOG_TYPE to type.toString()
                )
            }
        }
    }
    
    /**
     * Evaluated on every access rather than cached. It yields null when there is no parent
     * fragment or the parent does not implement Listener; clicks then only dismiss the dialog.
     */
    private val onActionListener get() = (parentFragment as? Listener)

    /**
     * Both callbacks get back the DialogType given at creation, so one parent can serve several
     * kinds of this dialog.
     */
    interface Listener {
        fun onSearchingNormalClicked(type: DialogType)

        fun onSearchingOutlineClicked(type: DialogType)
    }

    /**
     * Only passed through to the Listener; it has no effect on layout or behaviour here.
     */
    enum class DialogType { RETRY, FORCE }

    /**
     * Reverses the name stored by newInstance; any unrecognised string maps to FORCE, the same
     * result as a missing value.
     */
    private val String.toDialogType: DialogType
        get() = when (this) {
            "RETRY" -> DialogType.RETRY
            "FORCE" -> DialogType.FORCE
            else -> DialogType.FORCE
        }

    /**
     * Missing title tag, button tags and filled-button title become empty strings, while title,
     * message and outline title stay null so PortableConfirmDialog can leave them out. For
     * example, newInstance(messageDialog = "m", messageTagDialog = "t", titleButtonNormal = "OK",
     * titleTagButtonNormal = "b") shows only the message and the OK button, with type FORCE.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dialogTitle = arguments?.getString(TITLE_DIALOG)
        val titleTag = arguments?.getString(TITLE_TAG_DIALOG)?: ""
        val dialogMessage = arguments?.getString(MESSAGE_DIALOG)
        val messageTag = arguments?.getString(MESSAGE_TAG_DIALOG)
        val titleButtonNormalTag = arguments?.getString(TITLE_TAG_BUTTON_NORMAL)?: ""
        val titleButtonOutlineTag = arguments?.getString(TITLE_TAG_BUTTON_OUTLINE)?: ""
        val buttonTitleNormal = arguments?.getString(TITLE_BUTTON_NORMAL)?: ""
        val buttonTitleOutline = arguments?.getString(TITLE_BUTTON_OUTLINE)
        val dialogType = arguments?.getString(DIALOG_TYPE)?.toDialogType ?: DialogType.FORCE

        // The DialogProperties passed here turn off back-press and outside-tap dismissal, so the
        // user must press a button.
        return ComposeView(requireContext()).apply {
            setContent {
                PortableConfirmDialog(
                    properties = DialogProperties(
                        dismissOnBackPress = false,
                        dismissOnClickOutside = false
                    ),
                    title = dialogTitle,
                    message = dialogMessage,
                    titleTag = titleTag,
                    messageTag = messageTag,
                    titleButtonNormal = buttonTitleNormal,
                    titleTagButtonNormal = titleButtonNormalTag,
                    titleButtonOutline = buttonTitleOutline,
                    titleTagButtonOutline = titleButtonOutlineTag,
                    textAlign = TextAlign.Center
                ) { isNormal ->
                    this@SearchingForRideDialog.dismiss()
                    // Dismissal runs before the callback. isNormal is true only for the filled
                    // button; the outlined button and the dialog's own dismiss request both report
                    // false.
                    if (isNormal) {
                        onActionListener?.onSearchingNormalClicked(dialogType)
                    } else {
                        onActionListener?.onSearchingOutlineClicked(dialogType)
                    }
                }
            }
        }
    }

    /**
     * Null properties or gravity fall back to defaults inside the body, so callers may pass null
     * explicitly. The single callback reports which action ended the dialog instead of closing it
     * directly.
     */
    @Composable
    fun PortableConfirmDialog(
        properties: DialogProperties? = DialogProperties(),
        gravity: DialogGravity? = DialogGravity.CENTER,
        title: String? = null,
        message: String? = null,
        titleTag: String? = null,
        messageTag: String? = null,
        titleButtonNormal: String,
        titleTagButtonNormal: String,
        titleButtonOutline: String? = null,
        titleTagButtonOutline: String? = null,
        colorBackgroundButtonFill: Color = CdgZigColor.color02,
        textAlign: TextAlign = TextAlign.Start,
        onDismissRequest: (Boolean) -> Unit,
    ) {
        // The host dialog's own dismiss request is reported as false, the same as the outlined
        // button.
        CdgZigDialog(
            properties = properties ?: DialogProperties(),
            gravity = gravity ?: DialogGravity.CENTER,
            onDismissRequest = { onDismissRequest(false) }
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A blank title such as "  " is skipped, together with its 8dp gap, so the message
                // moves up to the top.
                if (!title.isNullOrBlank()) {
                    SubTitle(title, CdgZigTextStyle.headlineSmall, textAlign, titleTag)
                    Spacer(Modifier.height(8.dp))
                }
                // A blank message is skipped in the same way; the 24dp gap below is added either
                // way.
                if (!message.isNullOrBlank()) {
                    SubTitle(message, CdgZigTextStyle.bodyMedium, textAlign, messageTag)
                }
                Spacer(Modifier.height(24.dp))
                // This is the only button whose click goes through rememberDebouncedClick; the
                // outlined button calls its callback directly.
                filledButtonSimple(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = rememberDebouncedClick({ onDismissRequest(true) }),
                    shape = RoundedCornerShape(MaterialTheme.spacing.medium),
                    colors = CdgZigButtonDefaults.filledButtonColors(
                        colorBackgroundButtonFill,
                        CdgZigColor.color17
                    ),
                    text = {
                        Text(
                            titleButtonNormal,
                            modifier = Modifier.testIdTag(titleTagButtonNormal),
                            style = CdgZigTextStyle.subtitleLarge
                        )
                    }
                )
                // Outline button
                titleButtonOutline?.let {
                    // Rendered only when titleButtonOutline is non-null; an empty or blank title
                    // still produces the button. A null test tag becomes an empty string.
                    outlinedButton(
                        onClick = { onDismissRequest(false) },
                        modifier = Modifier
                            .padding(top = MaterialTheme.spacing.medium)
                            .fillMaxWidth()
                            .testIdTag(titleTagButtonOutline ?: ""),
                        shape = RoundedCornerShape(MaterialTheme.corner.medium),
                        stroke = CdgZigButtonDefaults.outlinedButtonBorder(
                            enabled = true,
                            borderColor = CdgZigColor.color20
                        ),
                        text = {
                            Text(
                                titleButtonOutline,
                                color = CdgZigColor.color20,
                                style = CdgZigTextStyle.subtitleLarge
                            )
                        }
                    )
                }
            }
        }
    }

    /**
     * Draws one full-width text line in color10 with the given style and alignment; a null testTag
     * becomes an empty string.
     */
    @Composable
    private fun SubTitle(
        text: String,
        style: TextStyle,
        textAlign: TextAlign = TextAlign.Start,
        testTag: String?
    ) {
        Text(
            text = text,
            modifier = Modifier.testIdTag(testTag ?: "").fillMaxWidth(),
            color = CdgZigColor.color10,
            style = style,
            textAlign = textAlign
        )
    }

    /**
     * Renders title, message and both buttons from string resources, with an empty callback, so
     * clicks do nothing.
     */
    @Composable
    private fun PortableConfirmDialogWithoutOutlineButtonForcePreview() {
        PortableConfirmDialog(
            title = stringResource(R.string.searching_dialog_cancel_confirmation_title),
            message = stringResource(R.string.searching_dialog_cancel_confirmation),
            titleTag = "",
            messageTag = "",
            titleButtonNormal = stringResource(R.string.searching_btn_continue_searching),
            titleTagButtonNormal = "",
            titleButtonOutline = stringResource(R.string.looking_for_ride_btn_cancel_booking),
            titleTagButtonOutline = null,
            textAlign = TextAlign.Center
        ) { }
    }

    /**
     * With title and outline title null, only the message and the filled "Ok" button appear.
     */
    @Composable
    private fun PortableConfirmDialogWithoutOutlineButtonSinglePreview() {
        PortableConfirmDialog(
            title = null,
            message = stringResource(R.string.searching_dialog_cancel_confirmation),
            titleTag = null,
            messageTag = "",
            titleButtonNormal = "Ok",
            titleTagButtonNormal = "",
            titleButtonOutline = null,
            titleTagButtonOutline = null,
            textAlign = TextAlign.Center
        ) { }
    }
}
