/*
 * Loads feedback types for a feature from the settings repository and, if that list is empty,
 * builds defaults from the FeedbackCategory entries with localized titles. Any exception along the
 * way becomes Result.Error rather than being thrown.
 */
package com.ralrivio.ngp.common_data.use_case

import android.content.Context

import com.ralrivio.core.base.Feature
import com.ralrivio.core.delegate.config.AppConfigDelegate
import com.ralrivio.core.util.camelCaseSentence
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.common_data.domain.FeedbackCategory
import com.ralrivio.ngp.common_data.domain.FeedbackType
import com.ralrivio.ngp.common_data.repository.NgpSettingRepository

import timber.log.Timber

class GetFeedbackTypesUseCaseImpl(
    private val repository: NgpSettingRepository,
    private val context: Context,
    private val appConfigDelegate: AppConfigDelegate
) : GetFeedbackTypesUseCase {
    override suspend fun invoke(feature: Feature): Result<List<FeedbackType>> {
        return runCatching {
            var feedbackTypes =
                repository.getFeedbackTypesConfig().getFeedbackTypes(feature)
            // Defaults are used only when configuration yields nothing.
            if (feedbackTypes.isEmpty()) {
                feedbackTypes = getDefaultTypes()
            }
            Timber.d("Feedback Types: $feedbackTypes")
            feedbackTypes
        }.fold(
            onSuccess = { Result.Success(it) },
            onFailure = { Result.Error(it) }
        )
    }

    private fun getDefaultTypes(): List<FeedbackType> {
        Timber.d("Get default feedback types")
        return FeedbackCategory.entries.mapNotNull { category ->
            if(category == FeedbackCategory.Address && !appConfigDelegate.isReportAddressEnabled) return@mapNotNull null
            val title = context.getString(category.defaultTitleId)
            FeedbackType(
                label = title,
                code = category.defaultCode,
                testIdTag = "lbl${
                    title.camelCaseSentence().replace(regex = Regex("[^A-Za-z0-9]"), replacement = "")
                }",
                categoryList = listOf(category)
            )
        }
    }
}
