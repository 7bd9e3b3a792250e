/*
 * Orbit intent extension that stores a card registration reference in charter state, leaving every
 * other field unchanged.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal suspend fun SimpleSyntax<CharterState, CharterSideEffect>.storeCreditCardRef(
    creditCardRef: String
) {
    reduce { state.copy(cardRegRef = creditCardRef) }
}
