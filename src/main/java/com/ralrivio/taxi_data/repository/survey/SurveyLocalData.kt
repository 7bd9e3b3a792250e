/*
 * Persists the last in-app review attempt time by passing reads and writes straight to Prefs, with
 * no caching or conversion.
 */
package com.ralrivio.taxi_data.repository.survey

import com.ralrivio.core.prefs.Prefs

class SurveyLocalData(private val prefs: Prefs) :SurveyDataContract.LocalData {
    override fun getLastAttemptedInAppReview(): Long {
        return prefs.getLastAttemptedInAppReview()
    }

    override fun setLastAttemptedInAppReview(lastAttemptedInAppReview: Long) {
        prefs.setLastAttemptedInAppReview(lastAttemptedInAppReview)
    }
}
