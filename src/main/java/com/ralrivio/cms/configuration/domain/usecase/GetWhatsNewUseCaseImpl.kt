package com.ralrivio.cms.configuration.domain.usecase

import com.ralrivio.cms.configuration.data.contentful.CmsRepository
import com.ralrivio.cms.configuration.domain.contentful.whatsnew.WhatsNew

internal class GetWhatsNewUseCaseImpl(
    private val cmsRepository: CmsRepository
) : GetWhatsNewUseCase {

    /**
     * runCatching also catches CancellationException, so cancellation shows up as a failure
     * instead of propagating.
     */
    override suspend fun invoke(appVersion: String): Result<WhatsNew?> =
        runCatching {
            cmsRepository.loadWhatsNew(appVersion)
        }
}
