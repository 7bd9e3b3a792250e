package com.ralrivio.evcharging.navigation

import androidx.navigation.PopUpToBuilder

/**
 * Pop-up options applied by popUpToTop.
 */
internal object PopUpToTopConfig : (PopUpToBuilder) -> Unit {

    /**
     * Sets the builder's flag to true.
     *
     * @param popUpToBuilder The pop-up builder to configure
     */
    private fun configurePopUpTo(popUpToBuilder: PopUpToBuilder) {
        popUpToBuilder.inclusive = true
    }

    override operator fun invoke(p1: PopUpToBuilder) {
        configurePopUpTo(popUpToBuilder = p1)
    }
}
