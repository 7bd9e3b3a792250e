/*
 * Turns each opt-in flow step into a NavigationEvents destination and hands it to the NavTrigger,
 * passing toGoToNextStep and the optional Singpass detail straight through.
 */
package com.obsatix.comfort.navigator.comfort

import androidx.lifecycle.LifecycleCoroutineScope

import com.ralrivio.core.events.SingPassDetail

import kotlinx.coroutines.CoroutineScope

import com.ralrivio.navigation.utils.NavTrigger
import unnamed.NavigationEvents
import unnamed.OptInNavigator

class RegisterOptInNavigator(private val navTrigger: NavTrigger) : OptInNavigator {

    /**
     * Navigates at once, with no lifecycle wait.
     */
    override fun navigateToSingpassVerify(
        toGoToNextStep: Boolean,
        singpassDetail: SingPassDetail?
    ) {
        navTrigger.navigate(
            NavigationEvents.verifyInfoSingpass(
                toGoToNextStep = toGoToNextStep,
                singpassDetail = singpassDetail
            )
        )
    }

    override fun navigateToOptInResult(toGoToNextStep: Boolean) {
        navTrigger.navigate(
            NavigationEvents.optInResult(
                toGoToNextStep = toGoToNextStep
            )
        )
    }

    /**
     * Goes to the same destination as navigateToSingpassVerify, but waits until the lifecycle is
     * STARTED. The cast means the scope must be a LifecycleCoroutineScope, or a ClassCastException
     * is thrown.
     */
    override fun toVerifyInfoSingpassWhenStarted(
        scope: CoroutineScope,
        toGoToNextStep: Boolean,
        singpassDetail: SingPassDetail?
    ) {
        (scope as LifecycleCoroutineScope).launchWhenStarted {
            navTrigger.navigate(
                NavigationEvents.verifyInfoSingpass(
                    toGoToNextStep = toGoToNextStep,
                    singpassDetail = singpassDetail
                )
            )
        }
    }
}
