package com.ralrivio.evcharging.navigation

/**
 * A callback that does nothing.
 */
object NavGraphNoOpAction : () -> Unit {
    /**
     * A stateless singleton, so it can be passed as a callback anywhere and ignores every call.
     */
    override fun invoke() {}
}
