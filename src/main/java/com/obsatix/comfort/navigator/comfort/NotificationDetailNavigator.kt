/*
 * Leads from a notification detail either to email verification, carrying the notification's
 * action URL in VerifyEmailArgs, or to another notification by job number.
 */
package com.obsatix.comfort.navigator.comfort

import com.ralrivio.navigation.keys.verifyemail.VerifyEmailArgs
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.router.navigator.GlobalNavigator

class NotificationDetailNavigator(
    private val globalNavigator: GlobalNavigator
) : ComfortNavigator.NotificationDetailRoute {

    override fun openVerifyEmail(resendOtpRequired: Boolean, actionUrl: String) {
        globalNavigator.toVerifyOtpEmail(
            VerifyEmailArgs(
                resendOtpRequired = resendOtpRequired,
                actionUrl = actionUrl
            )
        )
    }

    override fun openNotificationDetail(jobNo: String?) {
        // A null job number becomes an empty string, so toNotification always receives a non-null
        // value.
        globalNavigator.toNotification(jobNo.orEmpty())
    }

}
