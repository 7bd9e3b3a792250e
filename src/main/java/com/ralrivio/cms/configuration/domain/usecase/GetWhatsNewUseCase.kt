package com.ralrivio.cms.configuration.domain.usecase

import com.ralrivio.cms.configuration.domain.contentful.whatsnew.WhatsNew

/**
 * Errors come back as a Result instead of being thrown, so callers check for success or failure.
 */
interface GetWhatsNewUseCase {
    /**
     * Loads the [WhatsNew] entry for [appVersion] from the CMS.
     * Any thrown error is reported as [Result.failure].
     */
    suspend operator fun invoke(appVersion: String): Result<WhatsNew?>
}
