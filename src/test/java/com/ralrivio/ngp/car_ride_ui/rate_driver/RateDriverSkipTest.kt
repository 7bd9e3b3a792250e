package com.ralrivio.ngp.car_ride_ui.rate_driver

import com.ralrivio.analytics.drivertipping.DriverTippingAnalytics
import com.ralrivio.core.util.helper.ErrorHelper
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Job 55 (rate the driver and tip after the trip): the rating screen's button, with nothing rated or tipped, skips;
 * the skip is tracked as a skipped tip.
 */
class RateDriverSkipTest {
    private inline fun <reified T> fake(crossinline answer: (String) -> Any? = { throw UnsupportedOperationException(it) }): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    @Test
    fun aSkipIsTrackedAsASkippedTip() {
        val tracked = mutableListOf<String>()
        val viewModel = RateDriverViewModel(fake(), fake(), fake(), fake(), fake(), fake(), fake(), fake(),
            fake<DriverTippingAnalytics> { tracked += it; Unit }, ErrorHelper(fake()))

        viewModel.onAction(RateDriverUiAction.OnSubmitClicked)

        assertEquals(listOf("trackTipSkipped"), tracked)
    }
}
