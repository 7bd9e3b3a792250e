/*
 * Exposes one fixed event-name string through a getter with no backing field.
 */
package com.obsatix.comfort.welcomesg

object WelcomeToSGConstant {
    val eventName: String
        get() = "rider_click_push_notification_welcome_singapore"
}
