/*
 * Exposes the social-login confirmation and calendar-sync triggers as callable actions.
 */
package com.ralrivio.core.provider

interface MainViewModelActionProvider {
    fun triggerSocialLoginConfirm()
    fun startCalendarSync()
}
