/*
 * Outcomes of checking an email: not yet checked, accepted, rejected with a displayable message,
 * or unchanged from the current one.
 */
package com.obsatix.comfort.editprofile.editemail

import com.ralrivio.core.util.ui.UiText

internal sealed interface EmailValidation {
    object Default : EmailValidation
    object NewValidEmail : EmailValidation
    data class InValidChecked(
        val message: UiText,
    ) : EmailValidation

    object SameEmail : EmailValidation
}
