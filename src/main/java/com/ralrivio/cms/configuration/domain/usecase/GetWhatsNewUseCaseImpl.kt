package com.ralrivio.cms.configuration.domain.usecase

import com.ralrivio.cms.configuration.data.contentful.CmsRepository
import com.ralrivio.cms.configuration.domain.contentful.whatsnew.WhatsNew
import kotlin.coroutines.cancellation.CancellationException

internal class GetWhatsNewUseCaseImpl(
    private val cmsRepository: CmsRepository
) : GetWhatsNewUseCase {

    /**
     * runCatching also catches CancellationException, so it is rethrown to let cancellation
     * propagate instead of showing up as a failure.
     */
    override suspend fun invoke(appVersion: String): Result<WhatsNew?> =
        runCatching {
            cmsRepository.loadWhatsNew(appVersion)
        }.onFailure { if (it is CancellationException) throw it }
}
