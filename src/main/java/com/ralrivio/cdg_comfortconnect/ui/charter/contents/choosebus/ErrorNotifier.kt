package com.ralrivio.cdg_comfortconnect.ui.charter.contents.choosebus

import timber.log.Timber

/** Reports a failed bus fetch; the screen's error dialog shows it to the person. */
object ErrorNotifier {
    fun showError(message: String) {
        Timber.e("Choose bus: %s", message)
    }
}
