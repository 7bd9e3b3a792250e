/*
 * Filters countries by a case-insensitive substring match on their names. When the selected
 * country is among the matches, it is placed first. The list passed in is never modified, because
 * filtering builds a new mutable copy.
 */
package com.ralrivio.ngp.common_data.use_case

import com.ralrivio.core.domain.Country

internal class FilterCountryListUseCaseImpl: FilterCountryListUseCase {
    override fun invoke(
        countryName: String,
        selectedCountryCode: String?,
        originalList: List<Country>
    ): List<Country> {
        return filterList(
            countryName = countryName,
            selectedCountryCode = selectedCountryCode,
            originalList = originalList
        )
    }

    private fun filterList(
        countryName: String,
        selectedCountryCode: String?,
        originalList: List<Country>
    ): List<Country> {
        // A blank query returns the original list as it is, without moving the selected country to
        // the top.
        if (countryName.isBlank()) return originalList

        // move the selected country to top of list
        val selectedCountry = selectedCountryCode?.let { selectedCode ->
            originalList.find { it.code == selectedCode }
        }

        val newList = originalList
            .filter {
                // For example, the query "an" over [France, Japan, Canada] keeps all three. If
                // Canada is selected, the result is [Canada, France, Japan].
                it.name.contains(countryName, ignoreCase = true)
            }.toMutableList()

        // The selected country is moved to the top only when it matched the query.
        if (selectedCountry != null && newList.remove(selectedCountry)) {
            newList.add(0, selectedCountry)
        }

        return newList
    }
}
