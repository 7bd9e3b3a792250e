/*
 * Routes from the tip-and-feedback success screen either to the feedback address search or to a
 * reference detail page, which opens with a close button and with NavOp.popToStartOptions applied.
 */
package com.obsatix.comfort.navigator.taxi.ngp

import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.navigation.utils.NavOp

internal class TipFeedbackSuccessNavigator(
    private val globalNavigator: GlobalNavigator
) : ComfortNavigator.TipFeedbackSuccess {
    override fun navigateToFeedbackSearchAddress() {
        globalNavigator.toFeedbackSearchAddress()
    }

    override fun navigateToReferenceDetail(refId: String) {
        globalNavigator.toReferenceDetail(
            refId = refId,
            showClose = true,
            navOption = NavOp.popToStartOptions()
        )
    }
}
