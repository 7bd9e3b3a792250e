/*
 * Decides whether an airport prompt may be shown, from a config flag, a fixed set of postcodes and
 * in-memory state recording which screen showed it. Once updateAirportShowedScreen is called with
 * any screen other than NONE, canShowAirportPrompt returns false for the life of this instance.
 * isAtAirportTerminal keeps answering from config and postcode alone.
 */
package com.ralrivio.core.delegate

import com.ralrivio.core.base.ARScreen
import com.ralrivio.core.config.ConfigDataContract

class AirportRestrictionDelegateImpl constructor(
    private val configRepository: ConfigDataContract.Repository
) : AirportRestrictionDelegate {

    private var airportPromptShowedScreen: ARScreen = ARScreen.NONE

    override fun canShowAirportPrompt(postcode: String?): Boolean {
        if (hasShownAirportWelcomeDialogInWholeFlow()) {
            //prompt have been shown no more
            return false
        }
        return isAtAirportTerminal(postcode)
    }
    
    /**
     * is user currently at airport terminals
     */
    override fun isAtAirportTerminal(postcode: String?): Boolean {
        if (!configRepository.isAirportRestrictionEnabled()) {
            return false
        }
        return isAtAirport(postcode)
    }

    override fun updateAirportShowedScreen(screen: ARScreen) {
        airportPromptShowedScreen = screen
    }

    private fun hasShownAirportWelcomeDialogInWholeFlow() : Boolean {
        return airportPromptShowedScreen != ARScreen.NONE
    }

    companion object {
        private const val TERMINAL_1 = "819642"
        private const val TERMINAL_2 = "819643"
        private const val TERMINAL_3 = "819663"
        private const val TERMINAL_4 = "819665"
        private const val JEWEL = "819666"

        /**
         * Matching is exact string equality, so a null or unlisted postcode gives false.
         */
        fun isAtAirport(postcode: String?) = listOf(
            TERMINAL_1, TERMINAL_2, TERMINAL_3, TERMINAL_4, JEWEL
        ).contains(postcode)
    }
}
