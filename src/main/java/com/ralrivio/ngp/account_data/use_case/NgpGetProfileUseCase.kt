/*
 * Declares profile loading as a callable returning a Flow of Result; forceUpdate defaults to
 * false.
 */
package com.ralrivio.ngp.account_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import kotlinx.coroutines.flow.Flow

interface NgpGetProfileUseCase {
    operator fun invoke(forceUpdate: Boolean = false): Flow<Result<NgpUserProfile>>
}
