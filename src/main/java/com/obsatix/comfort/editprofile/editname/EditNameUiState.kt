/*
 * Screen state pairing the loaded salutation and name with edited copies, which default to them,
 * plus an operation result.
 */
package com.obsatix.comfort.editprofile.editname

import com.obsatix.comfort.editprofile.Empty
import com.obsatix.comfort.editprofile.Result

data class EditNameUiState(
    val originSalutation: String = "",
    val originName: String = "",
    val salutation: String = originSalutation,
    val name: String = originName,
    val result: Result = Empty
) {

    fun hasName(): Boolean = name.isNotBlank()

    /**
     * True when either field differs from its loaded value.
     */
    fun isChanged(): Boolean {
        return originSalutation != salutation || originName != name
    }
}
