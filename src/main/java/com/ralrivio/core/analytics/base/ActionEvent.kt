package com.ralrivio.core.analytics.base

/** A user action, tracked under the action's own name. */
open class ActionEvent(override val eventAction: String) : BaseAnalyticsEvent() {
    override val eventName: String get() = eventAction
}
