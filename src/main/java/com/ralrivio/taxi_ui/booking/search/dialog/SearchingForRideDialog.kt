/*
 * Shows a ride-search prompt as a Compose dialog inside a dialog fragment. Texts and test tags
 * travel in fragment arguments, and the click callbacks are held in fields. newInstance fills
 * both, and onCreateView reads the arguments and chooses a layout by whether an outline callback
 * is present. With none, CustomDialog shows a title and one button; otherwise CdgZigDateTime shows
 * two buttons and reports the choice as a boolean. Callbacks are not kept when the fragment is
 * recreated, so a recreated dialog shows the single-button layout, and its button falls back to
 * dismissing.
 */
package com.ralrivio.taxi_ui.booking.search.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import com.ralrivio.accompanist.designsystem.component.Button
import com.ralrivio.accompanist.designsystem.component.CdgZigDateTime
import com.ralrivio.accompanist.designsystem.component.dialog.CdgZigDialog
import com.ralrivio.accompanist.designsystem.component.dialog.DialogGravity
import com.ralrivio.accompanist.designsystem.theme.CdgZigSpacing
import com.ralrivio.accompanist.designsystem.utils.withTag
import com.ralrivio.core.base.BaseDialogFragment
import unnamed.ButtonColorsDefaults
import unnamed.CardColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import unnamed.CornerShapes
import androidx.compose.ui.window.DialogProperties
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as SpacingTokens2
import unnamed.TextStyleTokens
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
class SearchingForRideDialog(
) : BaseDialogFragment() {
    /**
     * Set by newInstance and never put in arguments; a recreated instance gets a dismiss fallback in onCreateView.
     * Reading it before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var onButtonNormalClick : () -> Unit
    /**
     * When this is null, onCreateView shows the single-button layout. Only newInstance sets it, so
     * it is null again after recreation.
     */
    var onButtonOutlineClick : (() -> Unit)? = null

    companion object {
        /**
         * Callbacks go into fields and the strings into arguments under the keys
         * onButtonCreateView reads. A null outline title or tag is stored as null and read back as
         * an empty string.
         */
        fun newInstance(
            titleDialog: String,
            titleTagDialog: String,
            titleButtonNormal: String,
            titleTagButtonNormal: String,
            titleButtonOutline: String?,
            titleTagButtonOutline: String?,
            onButtonNormalClick: () -> Unit,
            onButtonOutlineClick: (() -> Unit)?,
        ) : SearchingForRideDialog {
            return SearchingForRideDialog().apply {
                this.onButtonNormalClick = onButtonNormalClick
                this.onButtonOutlineClick = onButtonOutlineClick
                // Only this bundle survives recreation; the two lambdas set above do not.
                this.arguments = bundleOf(
                    "title_dialog" to titleDialog,
                    "title_tag_dialog" to titleTagDialog,
                    "title_button_normal" to titleButtonNormal,
                    "title_tag_button_normal" to titleTagButtonNormal,
                    "title_button_outline" to titleButtonOutline,
                    "title_tag_button_outline" to titleTagButtonOutline
                )
            }
        }
    }

    /**
     * Draws nothing when the title is null or blank. A null tag becomes an empty tag.
     */
    @Composable
    private fun SubTitle(
        title: String?,
        style: TextStyle,
        textAlign: TextStyleTokens = TextStyleTokens.defaultAlign(),
        titleTag: String?
    ){
        // The blank check drops whitespace-only titles too, so a title of "  " leaves no text row;
        // the 24dp spacer below is still drawn.
        title.takeIf { !it.isNullOrBlank() }?.let {
            Text(
                text = it,
                modifier = Modifier.withTag(titleTag ?: "").fillMaxWidth(),
                color = ColorPalette.textPrimary(),
                textAlign = textAlign,
                style = style
            )
        }
    }

    /**
     * Builds a single-button card. The button reads the onButtonNormalClick field directly, not
     * onDismissRequest. Clicking therefore closes the dialog only if that callback does, as the
     * dismiss fallback set in onCreateView does.
     */
    @Composable
    fun CustomDialog(
        properties: DialogProperties = DialogProperties(),
        gravity: DialogGravity = DialogGravity.CENTER,
        title: String? = null,
        titleTag: String? = null,
        titleButtonNormal: String,
        titleTagButtonNormal: String,
        color: Long = ColorPalette.primary(),
        textAlign: TextStyleTokens = TextStyleTokens.defaultAlign(),
        onDismissRequest: () -> Unit
    ) {
        // onDismissRequest is only handed to the dialog host; with both dismiss flags false, as
        // onCreateView passes them, back press and outside taps do not trigger it.
        CdgZigDialog(
            properties = properties,
            gravity = gravity,
            onDismissRequest = { onDismissRequest() },
            content = {
                Card(
                    colors = CardColors.cardColors(containerColor = ColorPalette.surface()),
                ) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        SubTitle(
                            title,
                            TypographyTokens.subtitle(),
                            textAlign,
                            titleTag
                        )
                        Spacer(Modifier.height(24.dp))
                        // onClick captures the field's value at composition time, so reassigning
                        // the field later has no effect until a recomposition.
                        Button(
                            onClick = onButtonNormalClick,
                            modifier = Modifier.fillMaxWidth(),
                            shape = CornerShapes.rounded(CdgZigSpacing(SpacingTokens2).cornerRadius()),
                            colors = ButtonColorsDefaults.buttonColors(
                                containerColor = color,
                                contentColor = ColorPalette.surface(),
                            )
                        ) {
                            Text(
                                text = titleButtonNormal,
                                modifier = Modifier.withTag(titleTagButtonNormal),
                                style = TypographyTokens.buttonLabel()
                            )
                        }
                    }
                }
            }
        )
    }

    /**
     * Needs the fragment attached, because requireContext throws otherwise. The returned
     * ComposeView hosts the whole dialog.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Without this, a fragment recreated by the system would throw
        // UninitializedPropertyAccessException the first time the button or dismiss path reads the
        // field.
        if (!this::onButtonNormalClick.isInitialized) onButtonNormalClick = { dismiss() }
        // A missing argument or a null value yields an empty tag, so withTag always gets a
        // non-null string.
        val titleTagDialog = arguments?.getString("title_tag_dialog") ?: ""
        val titleButtonNormalTag = arguments?.getString("title_tag_button_normal") ?: ""
        val titleButtonOutlineTag = arguments?.getString("title_tag_button_outline") ?: ""

        // Creates a Compose host view for this fragment's context.
        val compose = ComposeView(requireContext())
        with(compose) {
            setContent {
                // This is a plain field, not Compose state, so it is read when composing and
                // changing it afterwards does not switch layouts.
                val owner = this@SearchingForRideDialog.onButtonOutlineClick
                if (owner == null) {
                    // DialogProperties(false, false) turns off dismissal by back press and by
                    // tapping outside, leaving the buttons as the way out.
                    CustomDialog(
                        properties = DialogProperties(false, false),
                        gravity = DialogGravity.CENTER,
                        title = arguments?.getString("title_dialog"),
                        titleTag = titleTagDialog,
                        titleButtonNormal = arguments?.getString("title_button_normal") ?: "",
                        titleTagButtonNormal = titleButtonNormalTag,
                        color = ColorPalette.primary(),
                        textAlign = TextStyleTokens.dialogAlign(),
                        onDismissRequest = { this@SearchingForRideDialog.onButtonNormalClick() }
                    )
                } else {
                    // Both buttons get the secondary colour here, unlike the primary colour used
                    // by the single-button path.
                    CdgZigDateTime(
                        properties = DialogProperties(false, false),
                        titleDialog = arguments?.getString("title_dialog"),
                        titleButtonNormal = arguments?.getString("title_button_normal") ?: "",
                        titleButtonOutline = arguments?.getString("title_button_outline") ?: "",
                        colorButtonNormal = ColorPalette.secondary(),
                        colorButtonOutline = ColorPalette.secondary(),
                        textAlign = TextStyleTokens.dialogAlign(),
                        resultCallBack = { yesNo ->
                            dismiss()
                            if (yesNo) this@SearchingForRideDialog.onButtonNormalClick()
                            else this@SearchingForRideDialog.onButtonOutlineClick?.invoke()
                        },
                        titleTagDialog = titleTagDialog,
                        titleTagButtonNormal = titleButtonNormalTag,
                        titleTagButtonOutline = titleButtonOutlineTag
                    )
                }
            }
        }
        // The dialog content is composed when the view is attached to the window.
        return compose
    }
}
