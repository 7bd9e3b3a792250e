/*
 * Declares a single parameterless FullStory custom event logged under the DeleteCabCharge event
 * name.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.core.analytics.base.FullStoryCustomEvent

object EventDeleteCabCharge : FullStoryCustomEvent("event_DeleteCabCharge")
