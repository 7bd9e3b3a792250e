/*
 * Runs the profile-fetch outcome handling on the fragment's navigation handler, which is read when
 * invoked.
 */
package com.obsatix.comfort.shopfront.home

/**
 * Function0-compatible wrapper.
 */
internal class ProfileFetchOutcomeAction(private val fragment: ShopfrontFragment) :
    Function0<Unit> {
    override fun invoke() {
        fragment.navigationHandler.handleProfileFetchOutcome()
    }
}
