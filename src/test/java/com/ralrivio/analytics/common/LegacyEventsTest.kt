package com.ralrivio.analytics.common

import com.ralrivio.analytics.bookings.VehicleEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class LegacyEventsTest {

    @Test
    fun legacyEventSendsItsParamsOverTheBaseKeys() {
        val event = BaseLegacyEvent(
            eventName = "BirthMonth",
            eventCategory = "profile",
            eventAction = "Complete",
            eventLabel = "birth month",
            params = mapOf("eventLabel" to "changed", "birthMonth" to 5),
        )

        assertEquals("changed", event.eventPayload["eventLabel"])
        assertEquals("profile", event.eventPayload["eventCategory"])
        assertEquals(5, event.eventPayload["birthMonth"])
    }

    @Test
    fun vehicleEventIsNamedByVehicleTypeAndProductAndUnknownPairsTrackNothing() {
        val limo = VehicleEvent.fromVehicleAndProduct(1, "OWT-001")!!

        assertEquals("limo_flat_click6", limo.eventName)
        assertEquals("Action_Tracking", limo.eventCategory)
        assertNull(VehicleEvent.fromVehicleAndProduct(104, "STD001"))
        assertNull(VehicleEvent.fromVehicleAndProduct(1, "FLAT-001"))
    }
}
