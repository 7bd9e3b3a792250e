/*
 * Contract for removing a stored card by its registration reference.
 */
package com.ralrivio.ngp.payment_data.use_case

import com.ralrivio.core.util.result.Result

interface RemoveCreditCardUseCase {
    suspend operator fun invoke(cardRegRef: String): Result<Unit>
}
