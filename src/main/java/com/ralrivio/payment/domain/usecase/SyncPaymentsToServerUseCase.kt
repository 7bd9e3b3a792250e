/*
 * Declares a suspendable call that syncs payments to the server and returns a Result.
 */
package com.ralrivio.payment.domain.usecase

import com.ralrivio.core.util.result.Result

interface SyncPaymentsToServerUseCase {
    suspend operator fun invoke(): Result<Unit>
}
