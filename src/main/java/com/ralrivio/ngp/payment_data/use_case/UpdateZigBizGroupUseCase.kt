/*
 * Contract for updating a ZigBiz group profile that returns a list of ZigBizDomain entries.
 */
package com.ralrivio.ngp.payment_data.use_case

import com.ralrivio.core.model.taxi.payment.ZigBizDomain
import com.ralrivio.core.util.result.Result

interface UpdateZigBizGroupUseCase {
    suspend operator fun invoke(zigBizDomain: ZigBizDomain): Result<List<ZigBizDomain>>
}
