/*
 * Contract for fetching a message token for a given job number.
 */
package com.ralrivio.ngp.common_data.use_case

import com.ralrivio.ngp.common_data.domain.MessageToken

interface GetMessageTokenUseCase {
    suspend operator fun invoke(jobNumber: String): Result<MessageToken>
}
