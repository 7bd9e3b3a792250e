/*
 * Calls the country filter with a partial name and, as second argument, India's dial code. Only
 * the name match comes back, so that second argument does not by itself add countries to the
 * result.
 */
package com.ralrivio.ngp.common_data.use_case

import com.ralrivio.core.domain.Country
import org.junit.Assert.assertEquals
import org.junit.Test

/** The country picker's search (sign-in's country list): what a typed name keeps. */
class FilterCountryListUseCaseImplTest {
    private val singapore = Country("Singapore", "SG", "65", 1)
    private val malaysia = Country("Malaysia", "MY", "60", 2)
    private val india = Country("India", "IN", "91", 3)

    @Test
    fun aSearchListsOnlyTheCountriesItMatches() {
        val result = FilterCountryListUseCaseImpl()("sing", "91", listOf(singapore, malaysia, india))

        assertEquals(listOf(singapore), result)
    }
}
