/*
 * Contract for loading ZigBiz groups. Both forceRemote and corpBillingOnly default to false when
 * the caller omits them.
 */
package com.ralrivio.ngp.payment_data.use_case

import com.ralrivio.core.model.taxi.payment.ZigBizDomain
import com.ralrivio.core.util.result.Result

interface GetZigBizGroupsUseCase {
    suspend fun invoke(forceRemote: Boolean = false, corpBillingOnly: Boolean = false): Result<List<ZigBizDomain>>
}
