/*
 * Declares a suspend payment database migration returning a Result, plus a log tag.
 */
package com.ralrivio.payment.domain.usecase

import com.ralrivio.core.util.result.Result

interface MigratePaymentDatabaseUseCase {
    suspend operator fun invoke(): Result<Unit>

    companion object{
        const val MIGRATE_PAYMENT_TAG = "PaymentMigration"
    }

}
