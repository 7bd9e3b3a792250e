/*
 * Defines a singleton event that reports under the name event_PaylahExpressCheckoutOkPopupButton,
 * which differs from the object's own name.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventPayLahStatusPendingClick : FullStoryCustomEvent(eventName = "event_PaylahExpressCheckoutOkPopupButton")
