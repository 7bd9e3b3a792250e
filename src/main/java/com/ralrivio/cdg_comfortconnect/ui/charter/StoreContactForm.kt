/*
 * Orbit intent extension that replaces the charter contact list with the given forms and returns
 * the screen to the Main sub-screen.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter

import com.ralrivio.cdg_comfortconnect.ui.charter.addcontact.ContactForm
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal suspend fun SimpleSyntax<CharterState, CharterSideEffect>.storeContactForm(
    contactForm: List<ContactForm>
) {
    reduce { state.copy(pocs = contactForm, subScreen = SubScreen.Main) }
}
