package com.ralrivio.evcharging.navigation

import androidx.navigation.PopUpToBuilder as zx5

/**
 * Pop-up options applied by popUpToTop.
 */
internal object PopUpToTopConfig : (zx5) -> Unit {

    /**
     * Sets the builder's flag to true.
     *
     * @param popUpToBuilder The pop-up builder to configure
     */
    private fun configurePopUpTo(popUpToBuilder: zx5) {
        popUpToBuilder.inclusive = true
    }

    override operator fun invoke(p1: zx5) {
        configurePopUpTo(popUpToBuilder = p1)
    }
}
