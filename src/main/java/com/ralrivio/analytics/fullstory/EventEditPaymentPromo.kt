/*
 * Declares a single parameterless FullStory event whose name contains a slash between Payment and
 * Promo.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventEditPaymentPromo : FullStoryCustomEvent("event_editPayment/Promo")
