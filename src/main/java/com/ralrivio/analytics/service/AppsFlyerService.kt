package com.ralrivio.analytics.service

/**
 * Wraps AppsFlyer setup behind an interface. Attribution results from init arrive on the given
 * callback.
 */
interface AppsFlyerService {
    /**
     * Initialize AppsFlyer
     * @param devKey AppsFlyer developer key
     * @param callback Callback for attribution results
     */
    fun init(devKey: String, callback: AppsFlyerAttributionCallback)

    /**
     * Enable or disable AppsFlyer
     * @param enabled true to enable, false to disable
     */
    fun setEnabled(enabled: Boolean)

    /**
     * Set whether to wait for the customer user id to be set
     * @param waitForCustomerId true to enable, false to disable
     */
    fun setWaitForCustomerId(waitForCustomerId: Boolean)

    /**
     * Set customer user id in AppsFlyer
     * @param userId customer user id
     */
    fun setCustomerUserId(userId: String)

    /**
     * Start AppsFlyer
     */
    fun start()
}
