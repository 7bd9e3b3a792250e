/*
 * Holds an immutable snapshot for editing a mobile number; every property has a default, so
 * EditMobileUiState() gives an empty starting state, and updates go through copy.
 */
package com.obsatix.comfort.editprofile.editmobile

import com.obsatix.comfort.editprofile.Empty
import com.obsatix.comfort.editprofile.Result
import com.ralrivio.core.domain.Country

data class EditMobileUiState(
    val currentPaxPhone: Pair<String, String> = "" to "",
    val newPaxPhone: Pair<String, String> = "" to "",
    val newCountry: Country? = null,
    val hasChanges: Boolean = false,
    val validation: MobileValidation = Default,
    val result: Result = Empty,
    val countries: List<Country> = listOf()
)
