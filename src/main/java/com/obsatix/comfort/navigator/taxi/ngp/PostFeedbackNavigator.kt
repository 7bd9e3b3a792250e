/*
 * Closes the post-feedback screen by handing back navigation to the shared global navigator. It
 * holds no other state or routes.
 */
package com.obsatix.comfort.navigator.taxi.ngp

import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.router.navigator.GlobalNavigator

class PostFeedbackNavigator(
    private val globalNavigator: GlobalNavigator
) : ComfortNavigator.PostFeedback {

    override fun close() {
        globalNavigator.navigateBack()
    }

}
