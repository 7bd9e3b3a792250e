/*
 * Shows a modal dialog that asks the user to type a reason, then either hands that text to the
 * caller or reports a cancel. The dialog keeps the typed text in its own remembered state and
 * exposes it only through the confirm callback. It never closes itself, so the caller must stop
 * composing it from one of the two callbacks. Colours come from a private table that reads
 * design-system tokens, and each visible element carries a test tag from the AskForReasonTags
 * instance passed in.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.booking_detail.components.dialogs

import android.annotation.SuppressLint
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.ralrivio.accompanist.designsystem.utils.testIdTag as testTagAsId
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.cdg_comfortconnect.R

/** The test tags of [AskForReasonDialog]'s title, reason field and buttons. */
class AskForReasonTags {
    /**
     * Each getter returns a fixed string, so a new instance carries the same tags as the default
     * one.
     */
    fun title() = "lblAskForReason"
    fun input() = "txtAskForReason"
    fun confirm() = "btnAskForReasonConfirm"
    fun cancel() = "btnAskForReasonCancel"
}

/** The colours [AskForReasonDialog] draws with. */
private object ColorCdg {
    /**
     * Every entry is a getter, so the token is read on each access rather than copied once; grey04
     * and disabledButtonBackground both resolve to greyB4.
     */
    val black01: Color get() = CdgZigColor.textPrimary
    val inputText: Color get() = CdgZigColor.textPrimary
    val grey04: Color get() = CdgZigColor.greyB4
    val colorAccent: Color get() = CdgZigColor.Primary
    val white: Color get() = CdgZigColor.white
    val cGrey09: Color get() = CdgZigColor.greyE6
    val disabledButtonBackground: Color get() = CdgZigColor.greyB4
    val red01: Color get() = CdgZigColor.red
}

/**
 * The confirm button stays disabled until the field holds at least one character, and any
 * non-empty text, even a single space, is passed unchanged to onPositiveClicked. Cancel ignores
 * the text. The required modifier is applied only to the surface.
 */
@SuppressLint("DesignSystem")
@Composable
fun AskForReasonDialog(
    modifier: Modifier,
    onPositiveClicked: (input: String) -> Unit = {},
    onNegativeClick: () -> Unit = {},
    tags: AskForReasonTags = AskForReasonTags()
) {
    // Remembered only inside this composition: when the caller stops showing the dialog and later
    // shows it again, the field starts empty and confirm starts disabled.
    var input by remember {
        mutableStateOf("")
    }
    // Back presses and taps outside are ignored, so the dialog closes only when the caller stops
    // showing it from one of the two callbacks. It takes its content's width, as the charter's
    // pickers do: in the platform's default dialog width on a phone, the outlined field was
    // measured again and again and the screen never settled.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        // The caller's modifier comes first and the clip last, so any size or padding it sets is
        // applied before the corners are rounded at 10 percent of the smaller side.
        Surface (
            modifier = modifier.clip(RoundedCornerShape(10))
        ) {
            Column {
                Text(
                    text = stringResource(R.string.modify_booking_why),
                    modifier = Modifier
                        .padding(start = 24.dp, end = 24.dp, top = 24.dp)
                        .testTagAsId(tags.title()),
                    style = MaterialTheme.typography.h6.copy(
                        color = ColorCdg.black01,
                        fontWeight = FontWeight.Bold
                    )
                )
                // The fixed 120 dp height includes the top and side padding that follows it, and
                // the white background is drawn inside that padding because it comes later in the
                // chain. maxLines limits the field to three lines. Focused and unfocused borders
                // share one colour, so focus does not change the outline.
                OutlinedTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(120.dp)
                        .padding(start = 15.dp, top = 10.dp, end = 15.dp)
                        .background(
                            color =  Color.White,
                            shape = RoundedCornerShape(5.dp)
                        ).testTagAsId(tags.input()),
                    value = input,
                    onValueChange = {
                        input = it
                    },
                    textStyle = MaterialTheme.typography.body2,
                    maxLines = 3,
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        textColor = ColorCdg.inputText,
                        backgroundColor = Color.White,
                        cursorColor = Color.Black,
                        focusedBorderColor = ColorCdg.grey04,
                        unfocusedBorderColor = ColorCdg.grey04,
                        disabledLabelColor = Color.Gray,
                    ),
                    shape = RoundedCornerShape(size = 5.dp),
                )
                // Enabled is recomputed from input on every change: typing one letter enables the
                // button and deleting it disables it again. A click passes the current text but
                // neither clears it nor closes the dialog.
                Button(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 16.dp)
                        .testTagAsId(tags.confirm()),
                    shape = RoundedCornerShape(16),
                    border = BorderStroke(
                        width = 1.dp,
                        color = ColorCdg.colorAccent
                    ),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = ColorCdg.colorAccent,
                        disabledBackgroundColor = ColorCdg.grey04,
                    ),
                    onClick = {
                        onPositiveClicked.invoke(input)
                    },
                    enabled = input.isNotEmpty(),
                    content = {
                        Text(
                            text = stringResource(R.string.booking_detail_modify_booking),
                            style = MaterialTheme.typography.button,
                            color = ColorCdg.white
                        )
                    },
                )
                // Always enabled and drawn without elevation. Its click goes straight to
                // onNegativeClick, dropping whatever was typed.
                TextButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(
                            start = 24.dp,
                            end = 24.dp,
                            bottom = 24.dp
                        ).testTagAsId(tags.cancel()),
                    shape = RoundedCornerShape(16),
                    border = BorderStroke(
                        width = 1.dp,
                        color = ColorCdg.cGrey09
                    ),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color.White,
                        disabledBackgroundColor = ColorCdg.disabledButtonBackground,
                        disabledContentColor = ColorCdg.red01,
                    ),
                    onClick = onNegativeClick,
                    elevation = null,
                    enabled = true,
                    content = {
                        Text(
                            text = stringResource(R.string.common_cancel),
                            style = MaterialTheme.typography.button,
                        )
                    },
                )
            }
        }
    }
}
