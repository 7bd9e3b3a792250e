/*
 * Plain JUnit tests of three analytics pieces, with no Robolectric runner. They cover how
 * BaseLegacyEvent merges its payload, how VehicleEvent is looked up by vehicle type and product
 * code, and the names InsuranceAnalyticsImpl sends. The insurance test records event names through
 * an inline RalriVioAnalytics and gives AnalyticsHelper an AuthPrefs made as a dynamic proxy.
 */
package com.ralrivio.analytics.common

import com.ralrivio.analytics.AnalyticsHelper
import com.ralrivio.analytics.bookings.VehicleEvent
import com.ralrivio.analytics.insurance.InsuranceAnalyticsImpl
import com.ralrivio.analytics.taxi.InsuranceEvent
import com.ralrivio.analytics.taxi.InsuranceType
import com.ralrivio.core.analytics.base.BaseAnalyticsEvent
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.location.LocalLocationProvider
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class LegacyEventsTest {

    @Test
    fun legacyEventSendsItsParamsOverTheBaseKeys() {
        // eventLabel is set both as a constructor value and as a key in params, so the test shows
        // which of the two ends up in the payload.
        val event = BaseLegacyEvent(
            eventName = "BirthMonth",
            eventCategory = "profile",
            eventAction = "Complete",
            eventLabel = "birth month",
            params = mapOf("eventLabel" to "changed", "birthMonth" to 5),
        )

        // The params value changed replaces birth month. A key given only once, like
        // eventCategory, keeps its constructor value, and a key found only in params, like
        // birthMonth, is added.
        assertEquals("changed", event.eventPayload["eventLabel"])
        assertEquals("profile", event.eventPayload["eventCategory"])
        assertEquals(5, event.eventPayload["birthMonth"])
    }

    @Test
    fun vehicleEventIsNamedByVehicleTypeAndProductAndUnknownPairsTrackNothing() {
        // The !! makes a missing event for this pair fail here.
        val limo = VehicleEvent.fromVehicleAndProduct(1, "OWT-001")!!

        assertEquals("limo_flat_click6", limo.eventName)
        assertEquals("Action_Tracking", limo.eventCategory)
        // Changing either input alone, to type 104 or to product FLAT-001, gives null, so the type
        // and the product code must match together.
        assertNull(VehicleEvent.fromVehicleAndProduct(104, "STD001"))
        assertNull(VehicleEvent.fromVehicleAndProduct(1, "FLAT-001"))
    }

    @Test
    fun insuranceCloseAndVerifyAreSentUnderTheirOwnNames() {
        val names = mutableListOf<String>()
        val tracker = object : RalriVioAnalytics {
            override fun trackEvent(event: BaseAnalyticsEvent) { names += event.eventName }
        }
        // A signed-out user: the helper reads only the empty user id.
        val authPrefs = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AuthPrefs::class.java)) { _, _, _ -> "" } as AuthPrefs
        val analytics = InsuranceAnalyticsImpl(tracker, AnalyticsHelper(authPrefs, LocalLocationProvider()))

        analytics.trackInsuranceEvent(InsuranceEvent(InsuranceType.CLOSE_INSURANCE))
        analytics.trackInsuranceEvent(InsuranceEvent(InsuranceType.VERIFY))

        // One name per call, in the order the calls were made.
        assertEquals(listOf("closeInsuranceSummary", "insuranceInfoVerify"), names)
    }
}
