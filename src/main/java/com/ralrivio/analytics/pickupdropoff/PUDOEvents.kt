/*
 * Open base event whose name comes from the caller and whose action is always "click".
 */
package com.ralrivio.analytics.pickupdropoff

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent

open class PUDOEvents(
    override val eventName: String
) : BaseAnalyticsEvent() {

    override val eventAction: String = "click"
}
