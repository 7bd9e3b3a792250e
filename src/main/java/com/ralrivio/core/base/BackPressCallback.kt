package com.ralrivio.core.base

import androidx.activity.OnBackPressedCallback

/**
 * Enabled from construction, so it consumes every back press while registered.
 */
class BackPressCallback: OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // Consumes the back press without doing anything
    }
}
