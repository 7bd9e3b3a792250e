/*
 * Orbit reducer that maps a boolean to the dialog state: true shows Submitting and false returns
 * to Idle.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter

import org.orbitmvi.orbit.syntax.simple.reduce
import com.ralrivio.cdg_comfortconnect.ui.charter.CharterState
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

internal suspend fun SimpleSyntax<CharterState, CharterSideEffect>.showAndHideLoadingDialog(bool: Boolean) {
    if (bool) reduce { state.copy(dialog = CharterDialog.Submitting) }
    else reduce { state.copy(dialog = CharterDialog.Idle) }
}
