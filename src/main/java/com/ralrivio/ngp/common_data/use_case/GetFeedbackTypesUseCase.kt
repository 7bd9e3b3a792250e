/*
 * Contract for loading the feedback types offered for a given feature, wrapped in a Result.
 */
package com.ralrivio.ngp.common_data.use_case

import com.ralrivio.core.base.Feature
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.common_data.domain.FeedbackType

interface GetFeedbackTypesUseCase {
    suspend operator fun invoke(feature: Feature): Result<List<FeedbackType>>
}
