/*
 * Passes token lookup to the messaging repository and returns Kotlin's Result, so callers get a
 * failure value instead of an exception.
 */
package com.ralrivio.ngp.common_data.use_case

import com.ralrivio.ngp.common_data.domain.MessageToken
import com.ralrivio.ngp.common_data.repository.MessagingRepository

class GetMessageTokenUseCaseImpl(
    private val messagingRepository: MessagingRepository
) : GetMessageTokenUseCase {
    override suspend fun invoke(jobNumber: String): Result<MessageToken> {
        return runCatching {
            messagingRepository.getMessageToken(jobNumber)
        }
    }
}
