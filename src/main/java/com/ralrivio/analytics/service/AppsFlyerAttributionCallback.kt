/*
 * Receives AppsFlyer attribution outcomes: a campaign string on success, or an error message.
 */
package com.ralrivio.analytics.service

interface AppsFlyerAttributionCallback {
    fun onCampaignReceived(campaign: String)
    fun onAttributionError(message: String)
}
