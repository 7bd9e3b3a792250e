/*
 * Builds a wheel-style date and time picker in Compose from NumberPicker columns, laid out by
 * TypePicker as day plus time, time only, or month plus year. CdgZigDatePicker holds the picked
 * values in remembered state and passes them down to NumberSelectionSection. Each column reports a
 * change back up as a string, which is parsed back to Int. Every column also keeps its own
 * remembered copy of the value it shows, so the values passed down only seed it on first
 * composition. After the row is laid out, the top composable calls the one callback that matches
 * the picker type, with minutes padded to two digits and the AM/PM flag turned into "AM" or "PM".
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag

/**
 * Only the callback that matches typePicker is ever called, so callers need pass only that one.
 * The range and list parameters are passed straight through to the columns.
 */
@Composable
fun CdgZigDatePicker(
    typePicker: TypePicker,
    initialYear: Int,
    initialMonth: Int,
    initialDay: Int,
    initialHour: Int,
    initialMinute: Int,
    rangeYear: Iterable<Int>,
    listMonth: List<String>,
    listDay: List<String>,
    rangeMonth: Iterable<Int>,
    rangeDay: Iterable<Int>,
    rangeHour: Iterable<Int>,
    rangeMinute: Iterable<Int>,
    onChangeDateTime: ((String, Int, String) -> Unit)? = null,
    onChangeDateTimeAMPM: ((String, Int, String, String) -> Unit)? = null,
    onChangeTime: ((Int, String, String) -> Unit)? = null,
    onChangeMonthYear: ((Int, Int) -> Unit)? = null,
    testTag: String? = null,
) {
    // remember has no keys, so these states take the initial values only on first composition. A
    // later change to initialYear and the other initial values does not reset them.
    var year by remember { mutableStateOf(initialYear) }
    var month by remember { mutableStateOf(initialMonth) }
    var day by remember { mutableStateOf(initialDay) }
    var hour by remember { mutableStateOf(initialHour) }
    // amPm holds "0" or "1", the same strings the AM/PM column sends through onAmPmChange. For
    // example, initialHour 9 gives "0" (AM) and 15 gives "1" (PM).
    var amPm by remember { mutableStateOf(if (initialHour < 12) "0" else "1") }
    var minute by remember { mutableStateOf(initialMinute) }

    Spacer(modifier = Modifier.height(8.dp))

    // Số năm, tháng, ngày, giờ, phút
    NumberSelectionSection(
        typePicker = typePicker,
        year = year,
        month = month,
        day = day,
        hour = hour,
        minute = minute,
        onYearChange = { year = it.toInt() },
        onMonthChange = { month = it.toInt() },
        onDayChange = { day = it.toInt() },
        onHourChange = { hour = it.toInt() },
        onAmPmChange = { amPm = it },
        onMinuteChange = { minute = it.toInt() },
        rangeYear = rangeYear,
        listMonth = listMonth,
        listDay = listDay,
        rangeMonth = rangeMonth,
        rangeDay = rangeDay,
        rangeHour = rangeHour,
        rangeMinute = rangeMinute,
        testTag = testTag,
    )

    // This runs in the composable body, so the matching callback fires on every composition of
    // this function, including the first one, which reports the initial values before the user
    // scrolls anything.
    when (typePicker) {
        TypePicker.DATE_TIME_AM_PM -> {
            // The day is sent as its number in text form, not as its listDay label. The hour is
            // sent unchanged from the hour column, and "0" maps to "AM", anything else to "PM".
            onChangeDateTimeAMPM?.invoke(
                "$day",
                hour,
                minute.toStringOfDoubleLeadingZero(),
                if (amPm == "0") "AM" else "PM",
            )
        }
        TypePicker.DATE_TIME -> {
            onChangeDateTime?.invoke("$day", hour, minute.toStringOfDoubleLeadingZero())
        }
        TypePicker.TIME -> {
            // For example, hour 14, minute 5 and amPm "1" invoke onChangeTime(14, "05", "PM").
            onChangeTime?.invoke(hour, minute.toStringOfDoubleLeadingZero(), if (amPm == "0") "AM" else "PM")
        }
        TypePicker.MONTH_YEAR ->{
            // Year and month are the raw picked numbers. The month is the column value from
            // rangeMonth, not its label from listMonth.
            onChangeMonthYear?.invoke(year, month)
        }

        else -> {
            // no-op
        }
    }

    Spacer(modifier = Modifier.height(24.dp))
}

/**
 * The year, month, day, hour and minute passed in only seed the child columns. After that, each
 * column drives its own remembered value and reports changes through the on…Change lambdas.
 */
@Composable
private fun NumberSelectionSection(
    typePicker: TypePicker,
    year: Int,
    month: Int,
    day: Int,
    hour: Int,
    minute: Int,
    onYearChange: (String) -> Unit,
    onMonthChange: (String) -> Unit,
    onDayChange: (String) -> Unit,
    onHourChange: ((String) -> Unit)? = null,
    onAmPmChange: ((String) -> Unit)? = null,
    onMinuteChange: ((String) -> Unit)? = null,
    rangeYear: Iterable<Int>,
    listMonth: List<String>,
    listDay: List<String>,
    rangeMonth: Iterable<Int>,
    rangeDay: Iterable<Int>,
    rangeHour: Iterable<Int>,
    rangeMinute: Iterable<Int>,
    testTag: String? = null,
) {
    // These local copies keep the month and year wheels on the user's choice across
    // recompositions. Like the parent state, they ignore later changes to year and month.
    var mYear by remember { mutableStateOf(year) }
    var mMonth by remember { mutableStateOf(month) }

    // The fixed 168.dp height sets the visible wheel area for every column. A null testTag falls
    // back to an empty tag.
    Row(
        modifier = Modifier
            .testIdTag(testTag ?: "")
            .fillMaxWidth()
            .height(168.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        when (typePicker) {
            TypePicker.DATE_TIME_AM_PM -> {
                // TimeSelection emits its pickers straight into this Row, so its weight(1f)
                // applies to each of the hour, minute and AM/PM wheels. With AM/PM, the day takes
                // 2 of 5 weight shares and each time wheel 1, and the Colon keeps its own wrapped
                // width.
                DateSelection(
                    modifier = Modifier.weight(2f),
                    initialDay = day,
                    onDayChange = onDayChange,
                    range = rangeDay,
                    listDay = listDay,
                )
                TimeSelection(
                    modifier = Modifier.weight(1f),
                    isAmPm = true,
                    initialHour = hour,
                    initialMinute = minute,
                    onHourChange = onHourChange,
                    hourRange = rangeHour,
                    minuteRange = rangeMinute,
                    onMinuteChange = onMinuteChange,
                    onAmPmChange = onAmPmChange,
                )
            }
            // This branch uses the same layout without the AM/PM wheel. Day then gets 2 of 4
            // shares, and hour and minute 1 each.
            TypePicker.DATE_TIME -> {
                DateSelection(
                    modifier = Modifier.weight(2f),
                    initialDay = day,
                    onDayChange = onDayChange,
                    range = rangeDay,
                    listDay = listDay,
                )
                TimeSelection(
                    modifier = Modifier.weight(1f),
                    isAmPm = false,
                    initialHour = hour,
                    initialMinute = minute,
                    onHourChange = onHourChange,
                    hourRange = rangeHour,
                    minuteRange = rangeMinute,
                    onMinuteChange = onMinuteChange,
                    onAmPmChange = onAmPmChange,
                )
            }
            TypePicker.TIME -> {
                TimeSelection(
                    modifier = Modifier.weight(1f),
                    isAmPm = true,
                    initialHour = hour,
                    initialMinute = minute,
                    onHourChange = onHourChange,
                    hourRange = rangeHour,
                    minuteRange = rangeMinute,
                    onMinuteChange = onMinuteChange,
                    onAmPmChange = onAmPmChange,
                )
            }

            TypePicker.MONTH_YEAR -> {
                // getListItem uses the wheel value as a 1-based position in listMonth, so value 1
                // shows listMonth[0].
                NumberPicker(
                    modifier = Modifier.weight(1f),
                    value = mMonth,
                    range = rangeMonth,
                    formatter = { getListItem(it, listMonth) },
                    onValueChange = {
                        mMonth = it
                        onMonthChange(it.toString())
                    },
                    selectedColor = CdgZigColor.color13,
                    unselectedColor = CdgZigColor.color02,
                    textStyle = CdgZigTextStyle.titleMedium,
                )

                NumberPicker(
                    modifier = Modifier.weight(1f),
                    value = mYear,
                    range = rangeYear,
                    formatter = { it.toString() },
                    onValueChange = {
                        mYear = it
                        onYearChange(it.toString())
                    },
                    selectedColor = CdgZigColor.color13,
                    unselectedColor = CdgZigColor.color02,
                    textStyle = CdgZigTextStyle.titleMedium,
                )
            }

            else -> {
                // no-op
            }
        }
    }
}

/**
 * The three wheels are emitted directly into the caller's Row, and each one receives the same
 * modifier.
 */
@Composable
private fun TimeSelection(
    modifier: Modifier,
    isAmPm: Boolean = true,
    initialHour: Int,
    initialMinute: Int,
    onHourChange: ((String) -> Unit?)?,
    hourRange: Iterable<Int>,
    minuteRange: Iterable<Int>,
    onMinuteChange: ((String) -> Unit?)?,
    onAmPmChange: ((String) -> Unit?)?,
) {
    var hour by remember { mutableStateOf(initialHour) }
    var minute by remember { mutableStateOf(initialMinute) }
    // The initial half of day comes from the starting hour, the same rule as the parent's amPm, so
    // both start out agreeing.
    var amPm by remember { mutableStateOf(if (hour < 12) AMPMHours.DayTime.AM else AMPMHours.DayTime.PM) }

    // Hours are padded to two digits only for display, for example 7 shows as "07", while the
    // callback gets the plain number as text ("7").
    NumberPicker(
        modifier = modifier,
        value = hour,
        range = hourRange,
        formatter = { if (it < 10) "0$it" else it.toString() },
        onValueChange = {
            hour = it
            onHourChange?.invoke(it.toString())
        },
        selectedColor = CdgZigColor.color13,
        unselectedColor = CdgZigColor.color02,
        textStyle = CdgZigTextStyle.bodyLarge,
    )

    Colon()

    NumberPicker(
        modifier = modifier,
        value = minute,
        range = minuteRange,
        formatter = { if (it < 10) "0$it" else it.toString() },
        onValueChange = {
            minute = it
            onMinuteChange?.invoke(it.toString())
        },
        selectedColor = CdgZigColor.color13,
        unselectedColor = CdgZigColor.color02,
        textStyle = CdgZigTextStyle.bodyLarge,
    )

    if (isAmPm) {
        // The AM/PM wheel maps AM and PM to 0 and 1 over range 0..1. It sends "0" or "1" upward,
        // which the parent later turns back into "AM" or "PM".
        NumberPicker(
            modifier = modifier,
            value = if (amPm == AMPMHours.DayTime.AM) 0 else 1,
            range = 0..1,
            formatter = { if (it == 0) "AM" else "PM" },
            onValueChange = {
                amPm = if (it == 0) AMPMHours.DayTime.AM else AMPMHours.DayTime.PM
                onAmPmChange?.invoke(it.toString())
            },
            selectedColor = CdgZigColor.color13,
            unselectedColor = CdgZigColor.color02,
            textStyle = CdgZigTextStyle.bodyLarge,
        )
    }
}

/**
 * The day wheel shows the listDay label for each value and reports the plain value as text.
 */
@Composable
private fun DateSelection(
    modifier: Modifier,
    initialDay: Int,
    onDayChange: (String) -> Unit,
    range: Iterable<Int>,
    listDay: List<String>,
) {
    // The day is held locally so the wheel keeps the user's choice after it is first set from
    // initialDay.
    var day by remember { mutableStateOf(initialDay) }
    NumberPicker(
        modifier = modifier,
        value = day,
        range = range,
        formatter = { getListItem(it, listDay) },
        onValueChange = {
            day = it
            onDayChange(it.toString())
        },
        selectedColor = CdgZigColor.color13,
        unselectedColor = CdgZigColor.color02,
        textStyle = CdgZigTextStyle.bodyLarge,
    )
}

/**
 * Draws a ":" between the hour and minute wheels, with a 1.dp line in color13 above and below it
 * that is as wide as the colon.
 */
@Composable
private fun Colon() {
    ConstraintLayout(modifier = Modifier.wrapContentSize()) {
        // Each neighbour is linked both ways, parent top to top line, to colon, to bottom line, to
        // parent bottom, which stacks the three in one vertical chain.
        val (topLine, center, bottomLine) = createRefs()

        Box(
            modifier = Modifier
                .constrainAs(topLine) {
                    // fillToConstraints with start and end tied to the colon makes the line
                    // exactly as wide as the colon text.
                    width = Dimension.fillToConstraints
                    start.linkTo(center.start)
                    end.linkTo(center.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(center.top)
                }
                .height(1.dp)
                .background(CdgZigColor.color13),
        )

        // The vertical padding of spacing.small sets the gap between the colon and each line.
        Text(
            modifier = Modifier
                .constrainAs(center) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(topLine.bottom)
                    bottom.linkTo(bottomLine.top)
                }.wrapContentHeight()
                .padding(
                    vertical = MaterialTheme.spacing.small,
                    horizontal = 0.dp,
                ),
            text = ":",
            style = CdgZigTextStyle.bodyLarge,
            color = CdgZigColor.color02,
            textAlign = TextAlign.Center,
        )

        Box(
            modifier = Modifier
                .constrainAs(bottomLine) {
                    width = Dimension.fillToConstraints
                    start.linkTo(center.start)
                    end.linkTo(center.end)
                    top.linkTo(center.bottom)
                    bottom.linkTo(parent.bottom)
                }
                .height(1.dp)
                .background(CdgZigColor.color13),
        )
    }
}

/**
 * Returns the item at the 1-based position index. For example, index 2 with ["Jan", "Feb"] gives
 * "Feb".
 */
private fun getListItem(index: Int, listName: List<String>): String {
    listName.forEachIndexed { i, value ->
        if (i + 1 == index) return value
    }
    // This is reached when no position matches, such as index 0, a negative index or one larger
    // than the list size.
    return ""
}

/**
 * Pads single digits to two characters, so 5 becomes "05" while 30 stays "30".
 */
private fun Int.toStringOfDoubleLeadingZero(): String =
    if (this < 10) "0$this" else this.toString()
