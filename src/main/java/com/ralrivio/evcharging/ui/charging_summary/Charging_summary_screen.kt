package com.ralrivio.evcharging.ui.charging_summary

import android.annotation.SuppressLint

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.ralrivio.core.compose.DefaultButton
import com.ralrivio.core.util.result.Result
import com.ralrivio.evcharging.ui.charging_summary.components.ChargingSummarySuccessLottie
import com.ralrivio.evcharging.ui.charging_summary.components.SummaryRow
import com.ralrivio.evcharging.ui.components.ReportErrorButton
import com.ralrivio.core.compose.theme.LocalSpacing
import com.ralrivio.evcharging_data.model.login.LatestChargingResponse

import java.text.SimpleDateFormat
import java.util.Calendar

import com.ralrivio.analytics.trackers.AnalyticsTracker as AnalyticEvent
import timber.log.Timber
import com.ralrivio.evcharging.ui.theme.BodyTextColor
import com.ralrivio.evcharging.R.drawable as DrawableResources
import com.ralrivio.evcharging.analytics.MapEvent
import com.ralrivio.evcharging.ui.theme.PrimaryTextColor
import com.ralrivio.evcharging.ui.theme.SecondaryTextColor
import com.ralrivio.evcharging.R.string as StringResources

/**
 * The XXX pattern accepts an offset such as "+08:00" or a literal "Z".
 */
@SuppressLint("SimpleDateFormat")
val serverTimeStampFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX")
/**
 * The device time zone is read once, when this top-level value is first initialised. A zone change
 * while the process is alive is not picked up.
 */
val uiTimeStampFormat =
    SimpleDateFormat("EEE dd MMM, hh:mm a.").apply { timeZone = Calendar.getInstance().timeZone }

@Composable
fun ChargingSummaryScreen(
    analytics: AnalyticEvent,
    summaryData: Result<LatestChargingResponse>,
    onDone: () -> Unit,
    onReportError: () -> Unit,
) {
    val spacing = LocalSpacing.current
    // Analytics are only built for a successful result; loading and error states send nothing.
    if (summaryData is Result.Success) {
        val map = mutableMapOf<String, Any>()
        // The paid amount goes through the display formatter and is parsed back, so 1234 cents is
        // sent as 12.34.
        map["paid"] = summaryData.data.priceCents?.toBeautifiedCents()!!.toDouble()
        map["charged_wh"] = "${summaryData.data.wattHour}"
        map["charged_kwh"] = "${summaryData.data.wattHour?.tokWh()}"
        map["charging_location_name"] = "${summaryData.data.stationName}"
        map["charging_location_id"] = "${summaryData.data.stationId}"
        map["station_lat"] = "${summaryData.data.station?.location?.coordinates?.lat}"
        map["station_lng"] = "${summaryData.data.station?.location?.coordinates?.lng}"
        map["billing_minutes"] = summaryData.data.billingMinutes!!
        map["duration_seconds"] = summaryData.data.durationSeconds!!
        Timber.tag("summary").d("map:$map")
        // Keyed on Unit, the event is sent once per entry into composition. The map above is
        // rebuilt on every recomposition but is not resent, and later changes to summaryData never
        // trigger another send.
        LaunchedEffect(Unit) {
            analytics.trackEvent(MapEvent(map))
        }
    }

    ConstraintLayout {
        val (root, charging_layout, buttons_layout) = createRefs()
        Column(
            modifier = Modifier
                .padding(horizontal = spacing.spacingLarge)
                .fillMaxSize()
                .constrainAs(root) {},
        ) {
            ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                Column(
                    modifier = Modifier
                        .wrapContentHeight()
                        .verticalScroll(rememberScrollState())
                        .constrainAs(charging_layout) {
                            top.linkTo(parent.top, 0.dp)
                            bottom.linkTo(buttons_layout.top, 0.dp)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            // Stretches the scrolling column over the space between the top and
                            // the buttons, so long content scrolls instead of sliding under them.
                            height = Dimension.fillToConstraints
                        },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = stringResource(StringResources.charging_summary_title),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = spacing.fourSixDp),
                        style = MaterialTheme.typography.h2.copy(
                            color = PrimaryTextColor
                        ),
                        textAlign = TextAlign.Center,
                    )
                    // When no stop time is present the line is left blank; a value that fails to
                    // parse is shown as received.
                    Text(
                        text = summaryData.data?.stopTime
                            ?.parseTime() ?: "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = spacing.threeTwoDp),
                        style = MaterialTheme.typography.h5.copy(
                            color = SecondaryTextColor
                        ),
                        textAlign = TextAlign.Center,
                    )
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = spacing.threeEightDp),
                    ) {
                        ChargingSummarySuccessLottie(
                            modifier = Modifier
                                .size(195.dp)
                                .align(Alignment.Center),
                        )
                    }
                    Text(
                        text = "Charging completed successfully\ncheck your transaction history for more details",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = spacing.spacingExtraMedium),
                        style = MaterialTheme.typography.h6.copy(
                            color = BodyTextColor
                        ),
                        textAlign = TextAlign.Center,
                    )
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        shape = RoundedCornerShape(10.dp),
                    ) {
                        Column(
                            modifier = Modifier
                                .testTag("charging_summary_screen_column")
                                .padding(horizontal = spacing.spacingExtraMedium),
                        ) {
                            // Duration is taken from billing minutes, not from durationSeconds;
                            // 125 minutes shows as "02:05 h".
                            SummaryRow(
                                modifier = Modifier.padding(top = spacing.spacingLarge),
                                title = "Duration",
                                text = when (summaryData) {
                                    is Result.Success -> "${summaryData.data?.billingMinutes?.toHHMMString()} h"
                                    else -> "-"
                                },
                                resId = DrawableResources.ic_duration,
                            )
                            SummaryRow(
                                modifier = Modifier.padding(top = spacing.spacingExtraMedium),
                                title = "You Paid",
                                text = when (summaryData) {
                                    is Result.Success -> "$${summaryData.data.priceCents?.toBeautifiedCents()}"
                                    else -> "-"
                                },
                                resId = DrawableResources.ic_paid,
                                titleStyle = MaterialTheme.typography.h6.copy(
                                    color = SecondaryTextColor,
                                    fontWeight = FontWeight.Bold,
                                ),
                                textStyle = MaterialTheme.typography.h6.copy(
                                    color = SecondaryTextColor,
                                    fontWeight = FontWeight.Bold,
                                ),
                            )
                            Spacer(modifier = Modifier.height(spacing.spacingExtraMedium))
                        }
                    }
                    Spacer(modifier = Modifier.height(86.dp))
                }
                Column(
                    modifier = Modifier
                        .padding(bottom = spacing.spacingLarge)
                        .constrainAs(buttons_layout) {
                            bottom.linkTo(parent.bottom, 0.dp)
                        },
                ) {
                    Spacer(modifier = Modifier.height(20.dp))
                    DefaultButton(
                        modifier = Modifier
                            .padding(bottom = spacing.spacingMedium)
                            .fillMaxWidth()
                            .height(spacing.buttonHeight),
                        text = "Done",
                        onClick = onDone,
                        isEnabled = summaryData !is Result.Loading,
                    )
                    ReportErrorButton(
                        modifier = Modifier.fillMaxWidth(),
                        onReportError = onReportError,
                    )
                }
            }
        }
    }
}

/**
 * Converts a server timestamp to the display format. Any parse or format failure returns the input
 * string unchanged, so the caller always gets something to show.
 */
fun String.parseTime(): String {
    return try {
        val timeStampDate = serverTimeStampFormat.parse(this)
        val uiTimeString = uiTimeStampFormat.format(timeStampDate!!)
        // The display pattern ends in "a.", and some locales print its marker in lower case.
        // Upper-casing gives e.g. "Mon 05 Feb, 03:07 PM.".
        val formattedUiTimeString = uiTimeString.replace("am", "AM").replace("pm", "PM")
        formattedUiTimeString
    } catch (e: Exception) {
        this
    }
}

// Formats an amount in cents as "dollars.cents".
fun Int?.toBeautifiedCents(): String =
    if (this == null) {
        "00.00"
    } else {
        // 1205 gives dollars 12 and cents 5, shown as "12.05"; 5 gives "0.05". A null amount shows
        // as "00.00".
        val dollars = this / 100
        val cents = this - dollars * 100
        "$dollars.${if (cents < 10) "0$cents" else cents}"
    }

// Formats a number of minutes as "HH:MM".
fun Int?.toHHMMString(): String =
    if (this == null) {
        "00:00"
    } else {
        // 125 gives hours 2 and minutes 5, shown as "02:05". Hours of 100 or more are printed in
        // full. A null value shows as "00:00".
        val hours = this / 60
        val minutes = this - hours * 60
        "${if (hours < 10) "0$hours" else hours}:${if (minutes < 10) "0$minutes" else minutes}"
    }

/**
 * Divides by a Double so fractions are kept: 1500 Wh gives 1.5 kWh, not 1.
 */
fun Int.tokWh() = this / 1000.0
