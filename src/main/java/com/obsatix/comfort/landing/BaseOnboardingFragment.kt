package com.obsatix.comfort.landing

import androidx.compose.runtime.Composable
import com.ralrivio.core.base.BaseComposeFragment

abstract class BaseOnboardingFragment : BaseComposeFragment() {

    /**
     * Renders the content shown on top of the shared onboarding background.
     */
    @Composable
    abstract fun renderContent()

    /**
     * Subclasses supply only renderContent; ScreenContent always wraps it in OnboardingBackground.
     */
    @Composable
    override fun ScreenContent() {
        OnboardingBackground {
            renderContent()
        }
    }
}
