package com.ralrivio.core.ngp.model

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The pick-up a booking is created with: choosing a child point (gate, door) of an address that
 * refers to a root address stores the choice on the root, and the booking then carries the child's
 * ref and "child @ name, address".
 */
class NgpAddressSelectionTest {

    private val gate2 = NgpAddressChildPoint("Gate 2", 1.30, 103.80, "ref-gate-2")
    private val root = NgpAddress(
        name = "Mall", address = "1 Road", addrRef = "ref-mall", addrLat = 1.3, addrLng = 103.8,
        internalChildPoints = listOf(NgpAddressChildPoint("Gate 1", 1.29, 103.79, "ref-gate-1"), gate2),
    )
    private val favourite = NgpAddress(name = "Mall", address = "1 Road", addrRef = "ref-fav", reference = root)

    @Test
    fun childSelectedOnReferencedAddressGoesIntoTheBooking() {
        val selected = favourite.asChildSelected(1)

        assertEquals(1, selected.reference?.selectedChildPosition)
        assertEquals("ref-gate-2", selected.getSelectedAddressRef())
        assertEquals(gate2.addressLat, selected.toGMapLatLng().latitude, 0.0)
        assertEquals("Gate 2 @ Mall, 1 Road", selected.toBookingCreationFormat())
    }

    @Test
    fun outOfRangeChildLeavesTheRootRef() {
        val selected = favourite.asChildSelected(5)

        assertEquals(favourite, selected)
        assertEquals("ref-mall", selected.getSelectedAddressRef())
        assertEquals("Mall, 1 Road", selected.toBookingCreationFormat())
    }
}
