package com.obsatix.comfort.rateus

import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.ngp.common_data.domain.FeedbackCategory

/**
 * Where the rate-us screen hands a low rating on: the app's feedback form, about a trip ([FeedbackTracker.send]'s
 * jobId) or, with none, about the app.
 */
class RateUsRepository(private val globalNavigator: GlobalNavigator) {

    fun tracker(): FeedbackTracker = FeedbackTracker { jobId ->
        globalNavigator.toFeedback(jobNo = jobId, feedbackType = FeedbackCategory.App.defaultCode)
    }
}

/** Sends the user on to give feedback, about the trip [jobId] or (null) about the app. */
fun interface FeedbackTracker {
    fun send(jobId: String?)
}
