/*
 * Builds dialog composables from shared private pieces: each public function wraps a CdgZigDialog
 * around a rounded Card that stacks optional SubTitle texts, optional content blocks and a
 * FilledAndOutLineButton pair. Every outcome reaches the caller through one
 * onDismissRequest(Boolean). The filled button reports true, while the outlined button and a
 * dismissal raised by the dialog both report false. buildDayLabels turns the device calendar into
 * a list of day labels, which is the default for CdgZigDateTime's labelDay.
 */
package com.ralrivio.accompanist.designsystem.component

import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle

import android.annotation.SuppressLint
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.ralrivio.accompanist.designsystem.component.dialog.CdgZigDialog
import com.ralrivio.accompanist.designsystem.component.dialog.DialogGravity
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.cdg_comfortconnect.R
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * English month names in calendar order, with January at index 0; this is the default value of
 * labelMonth.
 */
private val monthNames =
    listOf<String>(
        "January",
        "February",
        "March",
        "April",
        "May",
        "June",
        "July",
        "August",
        "September",
        "October",
        "November",
        "December",
    )

/**
 * Shows a titled card whose body is chosen by flags: enableContentImageAndText adds image rows
 * built from subTitle2 and subTitle3, and visibilitySelectedTime adds a text field labelled by
 * subTitle4. The labelDay default calls buildDayLabels again on every call that omits it, so those
 * labels follow the device clock at that moment.
 */
@Composable
fun CdgZigDateTime(
    gravity: DialogGravity = DialogGravity.CENTER,
    properties: DialogProperties = DialogProperties(),

    title: String,
    subTitle1: String? = null,
    subTitle2: String? = null,
    subTitle3: String? = null,
    subTitle4: String? = null,

    typePicker: TypePicker = TypePicker.MONTH_YEAR,
    showClockTitle: Boolean = false,

    visibilityFirstDivider: Boolean = false,
    showDayNames: Boolean = false,
    visibilitySecondDivider: Boolean = false,

    visibilitySelectedTime: Boolean = false,
    enableContentImageAndText: Boolean = false,

    titleButtonNormal: String,
    titleButtonOutline: String,

    key1: Int? = 2000,
    key2: Int? = 2,
    key3: Int? = 2,
    key4: Int? = 8,
    key5: Int? = 30,

    yearsRange: Iterable<Int> = 1950..2050,
    labelMonth: List<String> = monthNames,
    labelDay: List<String> = buildDayLabels(),

    listType1: Iterable<Int> = 1..12,
    listType2: Iterable<Int> = 1..14,
    listType3: Iterable<Int> = 0..23,
    listType4: Iterable<Int> = 0..59,

    onDismissRequest: (Boolean) -> Unit,
    onSelectDateTime: ((String, Int, String, String) -> Unit)? = null,
    onSelectDate: ((String, Int, String) -> Unit)? = null,
    onSelectTime: ((Int, String, String) -> Unit)? = null,
    onSelectMonthYear: ((Int, Int) -> Unit)? = null,
    onSelectDayMonthYear: ((Int, Int, Int) -> Unit)? = null,
    colorTextOutLine: Color = CdgZigColor.color17,
    colorOutLine: Color = CdgZigColor.color17,
    colorFilled: Color = CdgZigColor.color17,
    textAlign: TextAlign = TextAlign.Center,
    idTitle: String? = null,
    idSubTitle: String? = null,
    idButtonNormal: String? = null,
    idButtonOutline: String? = null,
) {
    CdgZigDialog(
        properties = properties,
        gravity = gravity,
        onDismissRequest = {
            onDismissRequest(false)
        }
    ) {
        Card(
            shape = RoundedCornerShape(10.dp),
            colors = CardDefaults.cardColors(containerColor = CdgZigColor.color12),
        ) {
            // SubTitle draws nothing for null or blank text, so title and subTitle1 disappear when
            // empty; idSubTitle tags only subTitle1.
            SubTitle(title, CdgZigTextStyle.bodyMedium, textAlign, idTitle)
            SubTitle(subTitle1, CdgZigTextStyle.captionMedium, textAlign, idSubTitle)
            if (enableContentImageAndText) {
                ContentImageAndText(text1 = subTitle2, text2 = subTitle3)
            }
            if (visibilitySelectedTime) {
                ContentTextField(subTitle4)
            }
            // The true argument turns on the 24 dp spacer above the buttons, and the fillMaxWidth
            // modifier passed here reaches only the outlined button.
            FilledAndOutLineButton(
                Modifier.fillMaxWidth(),
                titleButtonNormal,
                titleButtonOutline,
                onDismissRequest,
                colorTextOutLine,
                colorOutLine,
                colorFilled,
                true,
                idButtonNormal,
                idButtonOutline,
            )
        }
    }
}

/**
 * A slimmer confirm dialog with only an optional title and the button pair. It reports results the
 * same way as CdgZigDateTime: true for the filled button, false for the outlined one or for a
 * dialog dismissal.
 */
@Composable
fun CdgZigPortableConfirmDialog(
    properties: DialogProperties = DialogProperties(),
    gravity: DialogGravity = DialogGravity.CENTER,
    title: String? = null,
    titleButtonNormal: String,
    titleButtonOutline: String,
    colorTextOutLine: Color = CdgZigColor.color17,
    colorOutLine: Color = CdgZigColor.color17,
    colorFilled: Color = CdgZigColor.color17,
    textAlign: TextAlign = TextAlign.Center,
    onDismissRequest: (Boolean) -> Unit,
    idTitle: String? = null,
    idButtonNormal: String? = null,
    idButtonOutline: String? = null,
) {
    CdgZigDialog(
        properties = properties,
        gravity = gravity,
        onDismissRequest = {
            onDismissRequest(false)
        }
    ) {
        Card(
            shape = RoundedCornerShape(10.dp),
            colors = CardDefaults.cardColors(containerColor = CdgZigColor.color12),
        ) {
            SubTitle(title, CdgZigTextStyle.bodyMedium, textAlign, idTitle)
            FilledAndOutLineButton(
                Modifier.fillMaxWidth(),
                titleButtonNormal,
                titleButtonOutline,
                onDismissRequest,
                colorTextOutLine,
                colorOutLine,
                colorFilled,
                true,
                idButtonNormal,
                idButtonOutline,
            )
        }
    }
}

/**
 * Renders two rows with the same content, each an image beside text1 in body style over text2 in
 * caption style. A null text drops only its own line; the image still shows and uses text1 as its
 * content description. Spacers of 8 dp above and 24 dp below separate the block from its
 * neighbours.
 */
@Composable
private fun ContentImageAndText(
    text1: String?,
    text2: String?,
) {
    Spacer(modifier = Modifier.height(8.dp))
    Column(modifier = Modifier.padding(horizontal = 4.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(painter = painterResource(R.drawable.ic_content_image), contentDescription = text1)
            Row {
                Column(modifier = Modifier.padding(MaterialTheme.spacing.small)) {
                    text1?.let {
                        Text(it, modifier = Modifier.fillMaxWidth(), style = CdgZigTextStyle.bodyMedium)
                    }
                    text2?.let {
                        Text(it, modifier = Modifier.fillMaxWidth(), style = CdgZigTextStyle.captionMedium)
                    }
                }
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(painter = painterResource(R.drawable.ic_content_image), contentDescription = text1)
            Row {
                Column(modifier = Modifier.padding(MaterialTheme.spacing.small)) {
                    text1?.let {
                        Text(it, modifier = Modifier.fillMaxWidth(), style = CdgZigTextStyle.bodyMedium)
                    }
                    text2?.let {
                        Text(it, modifier = Modifier.fillMaxWidth(), style = CdgZigTextStyle.captionMedium)
                    }
                }
            }
        }
    }
    Spacer(modifier = Modifier.height(24.dp))
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ContentTextField(label: String?) {
    // Typed text lives only in this remembered state and is passed to no callback, so it starts
    // empty each time the field enters composition and is lost when it leaves.
    var textState by remember { mutableStateOf(TextFieldValue("")) }
    OutlinedTextField(
        value = textState,
        onValueChange = { textState = it },
        modifier = Modifier.height(129.dp),
        label = {
            if (label != null) {
                Text(label, color = CdgZigColor.color10, style = CdgZigTextStyle.labelMedium)
            }
        },
        shape = RoundedCornerShape(8.dp),
        colors = OutlinedTextFieldDefaults.colors(unfocusedBorderColor = CdgZigColor.color13),
    )
    Spacer(modifier = Modifier.height(24.dp))
}

/**
 * Stacks a full-width filled button over an outlined one, 16 dp apart, and routes both to
 * onConfirmClick: filled passes true, outlined passes false. The modifier parameter applies only
 * to the outlined button; the filled one always uses its own fillMaxWidth. showSpacer adds 24 dp
 * above the pair.
 */
@Composable
private fun FilledAndOutLineButton(
    modifier: Modifier,
    textButtonFilled: String,
    textButtonOutLine: String,
    onConfirmClick: (Boolean) -> Unit,
    colorTextOutLine: Color = CdgZigColor.color17,
    colorOutLine: Color = CdgZigColor.color17,
    colorFilled: Color = CdgZigColor.color17,
    showSpacer: Boolean = false,
    idFilled: String? = null,
    idOutLine: String? = null,
) {
    if (showSpacer) {
        Spacer(modifier = Modifier.height(24.dp))
    }
    Button(
        onClick = { onConfirmClick(true) },
        modifier = Modifier.testIdTag(idFilled ?: "").fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(containerColor = colorFilled),
    ) {
        Text(
            textButtonFilled,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = CdgZigTextStyle.labelLargeBold,
        )
    }
    Spacer(modifier = Modifier.height(16.dp))
    OutlinedButton(
        onClick = { onConfirmClick(false) },
        modifier = modifier.testIdTag(idOutLine ?: ""),
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(1.dp, colorOutLine),
    ) {
        Text(
            textButtonOutLine,
            modifier = Modifier.fillMaxWidth(),
            color = colorTextOutLine,
            textAlign = TextAlign.Center,
            style = CdgZigTextStyle.labelLargeBold,
        )
    }
}

@Composable
private fun SubTitle(
    text: String?,
    style: TextStyle,
    textAlign: TextAlign = TextAlign.Center,
    id: String? = null,
) {
    // isNullOrBlank also rejects whitespace-only text, so no empty row takes up space and no test
    // tag is attached.
    if (!text.isNullOrBlank()) {
        Text(
            text,
            modifier = Modifier.testIdTag(id ?: "").fillMaxWidth(),
            color = CdgZigColor.color16,
            textAlign = textAlign,
            style = style,
        )
    }
}

/**
 * Returns one label per day of the next month, shifted one day earlier. For a 30-day next month, i
 * = 0 makes the lenient Calendar roll back to the last day of the current month, and i = 1 to 29
 * give days 1 to 29 of the next month. All formats use the default locale.
 */
@SuppressLint("SimpleDateFormat")
private fun buildDayLabels(): List<String> {
    val list = mutableListOf<String>()
    val calendar = Calendar.getInstance()
    // Setting day 1 before adding a month leaves the calendar on the first of the next month,
    // whatever today's day is.
    calendar.set(Calendar.DAY_OF_MONTH, 1)
    calendar.add(Calendar.MONTH, 1);
    // maxDate is the length of the next month, for example 31, and it fixes how many labels the
    // loop adds.
    val maxDate = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

    val dsdf = SimpleDateFormat("dd")
    val sdfDay = SimpleDateFormat("EEE")
    val monthDate = SimpleDateFormat("MMM")

    // Only today's two-digit day-of-month is kept, for example "05", with no month or year.
    val currentDate = dsdf.format(Calendar.getInstance().time)

    for (i in 0..<maxDate) {
        calendar.set(Calendar.DAY_OF_MONTH, i)

        val day = sdfDay.format(calendar.time)
        val day2 = dsdf.format(calendar.time)
        val month = monthDate.format(calendar.time)

        // The comparison uses day numbers alone, so any entry whose day equals today's becomes
        // Today. For example, when today is the 5th, the entry for the 5th of the next month reads
        // Today.
        if (day2 == currentDate) {
            list.add("Today")
        } else {
            // Other entries read weekday abbreviation, month abbreviation and two-digit day, in
            // that order, followed by a trailing space.
            list.add("$day $month $day2 ")
        }
    }

    return list
}
