/*
 * Passes the given action to ActionEvent and adds nothing of its own.
 */
package com.ralrivio.analytics.taxi

import com.ralrivio.core.analytics.base.ActionEvent

class AnalyticsNTAEnhanceFlowEvent(eventAction: String) : ActionEvent(eventAction) {
}
