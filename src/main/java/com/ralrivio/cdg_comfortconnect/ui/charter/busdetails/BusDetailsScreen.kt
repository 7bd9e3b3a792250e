package com.ralrivio.cdg_comfortconnect.ui.charter.busdetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.ralrivio.cdg_comfortconnect.ui.charter.components.TopBar
import com.ralrivio.cdg_comfortconnect.ui.charter.contents.checkout.components.TripSummary
import com.ralrivio.cdg_comfortconnect.ui.common.BusDetailItem

import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as AppTheme
import unnamed.ColorFilterHolder
import com.ralrivio.cdg_comfortconnect.R
import unnamed.StringResourceLookup

/**
 * Holds no state besides scroll position; everything shown comes from busDetailInfo.
 */
@Composable
fun BusDetailScreen(
    busDetailInfo: BusDetailInfo,
    onRedirectToBookingDetail: () -> Unit,
) {
    val scrollState = rememberScrollState()
    // Back hands control to onRedirectToBookingDetail; the close action does nothing on this
    // screen.
    Scaffold(
        topBar = {
            TopBar(onBackButtonClick = onRedirectToBookingDetail,
                onCloseButtonClick = { },
                title = StringResourceLookup.resolve(R.string.text_choose_bus_type_title),
                subTitle = StringResourceLookup.resolve(R.string.text_choose_bus_type_title),
                titleColor = AppTheme.topBarTitleColor)
        },
        content = { contentPadding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(contentPadding)
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top
            ) {

                // The unnamed `true` compiles only because it sits at the callee's fourth
                // parameter position; reordering the named arguments around it breaks the call.
                TripSummary(
                    startDate = busDetailInfo.startDate,
                    serviceNumber = busDetailInfo.serviceNumber,
                    price = busDetailInfo.price,
                    true,
                    titleColor = AppTheme.summaryTitleColor,
                    country = busDetailInfo.country,
                    countryCode = busDetailInfo.countryCode
                )
                // One BusDetailItem per fleet, in list order; an empty list leaves only the trip
                // summary.
                busDetailInfo.fleets.forEach {  fleet ->
                    BusDetailItem(fleet)
                }
            }
        },
        backgroundColor = ColorFilterHolder.baseColor
    )
}
