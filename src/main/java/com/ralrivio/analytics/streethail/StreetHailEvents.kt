/*
 * Defines street hail events whose name is set per instance and whose action is always click.
 */
package com.ralrivio.analytics.streethail

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent

open class StreetHailEvents(override val eventName: String) : BaseAnalyticsEvent() {
    override val eventAction: String = "click"
}
