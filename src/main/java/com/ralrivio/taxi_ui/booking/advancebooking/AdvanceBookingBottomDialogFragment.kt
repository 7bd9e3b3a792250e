/*
 * Presents a bottom-pinned Compose dialog for picking an advance booking date and time, and turns
 * a picked date label, hour and minute into an ISO string with an offset. buildDateLabels produces
 * the date labels, and convertDateStringToDate reads them back. validateSelection checks the
 * assembled value against bounds derived from minDay and maxDay, and stores it in selectedDate
 * only on success. onCreateView hosts the content in a non-cancelable dialog and seeds the state
 * it shares with AdvanceBookingDialogContent from initialDate.
 */
package com.ralrivio.taxi_ui.booking.advancebooking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.window.Dialog
import com.ralrivio.accompanist.designsystem.theme.cdgZigSpacing
import com.ralrivio.core.base.BaseDialogFragment
import com.ralrivio.core.util.datetime.DateUtils
import kotlin.math.abs
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as AppTheme
import unnamed.DateTimeSelectionListener
import unnamed.DialogSettings
import unnamed.Logger
import unnamed.NumberRange
import unnamed.roundedShape

class AdvanceBookingBottomDialogFragment(
    private val minMinutes: Int,
    private val maxMinutes: Int,
    private val initialDate: String?,
    private val listener: DateTimeSelectionListener
) : BaseDialogFragment() {

    /**
     * Empty until validateSelection accepts a selection; afterwards it holds that selection in
     * isoFormat, and a later failed check leaves the previous value in place.
     */
    private var selectedDate: String = ""

    companion object {
        /**
         * Labels are both formatted and parsed with this pattern, so both sides stay in step only
         * while it is shared.
         */
        private val dateFormatDisplay = DateTimeFormatter.ofPattern("dd MMM yyyy")
        private val dateTimeFormatShort = DateTimeFormatter.ofPattern("dd MM yyyy")
        /**
         * Matches the string validateSelection assembles: the date, then hour, minute and seconds,
         * separated by spaces.
         */
        private val dateTimeFormat = DateTimeFormatter.ofPattern("dd MM yyyy HH mm ss")
        /**
         * Used both to parse initialDate and to emit selectedDate, so an emitted value can be fed
         * back in as initialDate.
         */
        private val isoFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")

        private val monthNames = listOf(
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
            "December"
        )

        private val yearRange = NumberRange(1950, 2050)
        private val monthRange = NumberRange(1, 12)
        private val periodRange = NumberRange(1, 2)
        private val minuteRange = NumberRange(0, 59)
    }

    /**
     * Any label other than "Today" must follow dd MMM yyyy, which is what buildDateLabels produces
     * for its other entries.
     */
    private fun convertDateStringToDate(dateString: String?): LocalDate =
        if (dateString == "Today") LocalDate.now()
        else LocalDate.parse(dateString, dateFormatDisplay)

    /**
     * Helper to ceil minutes to the next 5
     */
    private fun initDisplayMinutes(minutes: Double): Int {
        // Rounds up to a multiple of 5: 31 gives 6.2, ceiling 7, so 35; 56 gives 60; exact
        // multiples such as 30 stay unchanged.
        return (5 * Math.ceil(abs(minutes / 5.0))).toInt()
    }

    /**
     * Returns a Pair(hour, minute) for the initial display time
     * If tomorrow → 0:0
     * If today → current time + offset minutes
     */
    private fun initDisplayTime(isChoosingTomorrow: Boolean): Pair<Int, Int> {
        if (isChoosingTomorrow) return Pair(0, 0)

        val thiryMinFromNow = LocalDateTime.now().C0(30)
        var hour = thiryMinFromNow.g0()
        var minute = initDisplayMinutes(thiryMinFromNow.h0().toDouble())

        // Rounding can reach 60, which carries into the hour, and an hour of 24 wraps to 0: hour
        // 23 with 58 minutes becomes 0:00.
        if (minute == 60) {
            hour += 1
            minute = 0
        }

        if (hour == 24) hour = 0

        return Pair(hour, minute)
    }

    private fun buildDateLabels(minDay: Int, maxDay: Int): List<String> {

        val nowInit = LocalDateTime.now().M0(0).L0(0)
        var start = nowInit.C0(minDay.toLong())
        var finish = nowInit.C0(maxDay.toLong())
        // If start's f0() is not above finish's, diff is their difference; otherwise diff is
        // finish's f0() alone.
        val diff = if (start.f0() <= finish.f0()) {
            finish.f0() - start.f0()
        } else {
            finish.f0()
        }

        val dateList = buildList {
            // The range is inclusive and runs to diff, so it makes diff + 1 labels. A diff of
            // 2 gives 3 labels.
            for (i in 0..diff) {
                val dayList = when {
                    // Only the entry matching nowInit gets the "Today" label, which
                    // convertDateStringToDate maps back to the current date.
                    start.f0() == nowInit.f0() -> {
                        "Today"
                    }

                    start.f0() == nowInit.A0(1).f0() -> {
                        start.format(dateFormatDisplay)
                    }

                    else -> {
                        start.format(dateFormatDisplay)
                    }
                }
                add(dayList)
                start = start.A0(1)
            }
        }

        return dateList

    }

    private fun validateSelection(
        dateValue: String?,
        hourValue: String?,
        minuteValue: String?,
        minDay: Int,
        maxDay: Int
    ): Boolean {
        val nowInit = LocalDateTime.now().M0(0).L0(0)
        var minDateTime = nowInit.C0(minDay.toLong())
        var maxDateTime = nowInit.C0(maxDay.toLong())
        val formattedDate = convertDateStringToDate(dateValue).format(dateTimeFormatShort)
        Logger.log("dateValue = $dateValue")
        // Hour and minute must each be two digits, since HH and mm match exactly two. A value such
        // as "7", or a null that becomes "null", makes the parse throw; the exception is caught
        // and the method returns false.
        var dateTime = formattedDate
            .plus(" $hourValue")
            .plus(" $minuteValue")
            .plus(" 00")

        try {
            Logger.log("User selected string $dateTime")
            var timeUserPicked = LocalDateTime.parse(dateTime, dateTimeFormat)
            Logger.log("User selected $timeUserPicked")
            Logger.log("minTime $minDateTime")
            Logger.log("maxTime $maxDateTime")

            // Check date
            val isValid =
                timeUserPicked.M(minDateTime) || timeUserPicked.K(minDateTime) && timeUserPicked.L(
                    maxDateTime
                )
            if (isValid) {
                // Attaches the device's default zone, so the Z offset in selectedDate follows the
                // system time zone.
                val formatted = ZonedDateTime.of(timeUserPicked, ZoneId.systemDefault()).format(isoFormat)
                selectedDate = formatted
            }

            return isValid
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        // Stops the user from cancelling the fragment's dialog; closing goes through dismiss().
        setCancelable(false)

        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment view's lifecycle owner is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val context = LocalContext.current
                val shouldShowDialog = remember { mutableStateOf(true) }
                val selectedDateLabel =
                    initialDate?.takeIf { it.isNotEmpty() }?.let { DateUtils.parseLocalDateTime(it, "yyyy-MM-dd'T'HH:mm:ssZ") }
                val isTomorrowMode = remember {
                    // False when there is no initial date, because the null case falls back to
                    // true before negation. Otherwise it is true only when d0() of the parsed
                    // value differs from d0() of now.
                    mutableStateOf(!(selectedDateLabel?.d0()?.equals(LocalDateTime.now().d0()) ?: true))
                }
                val hourRange = remember { mutableStateOf(NumberRange(0, 23)) }

                Dialog(
                    onDismissRequest = { dismiss() },
                    properties = DialogSettings(dismissOnBackPress = false, usePlatformDefaultWidth = false)
                ) {
                    Surface(
                        modifier = Modifier
                            .padding(horizontal = AppTheme.cdgZigSpacing.edge)
                            .layout { measurable, constraints ->
                                val placeable = measurable.measure(constraints)
                                // Fill the available space and pin the content to the bottom edge
                                layout(constraints.maxWidth, constraints.maxHeight) {
                                    // With maxHeight 2000 and content height 600, the content sits
                                    // at y 1400, drawn above siblings with zIndex 10.
                                    placeable.place(0, constraints.maxHeight - placeable.height, 10.0f)
                                }
                            },
                        shape = roundedShape(AppTheme.cdgZigSpacing.edge)
                    ) {
                        AdvanceBookingDialogContent(
                            context,
                            shouldShowDialog,
                            this@AdvanceBookingBottomDialogFragment,
                            selectedDateLabel,
                            hourRange,
                            isTomorrowMode
                        )
                    }
                }
            }
        }
    }
}
