/*
 * Adapts the setting use case's flow of wrapped results into plain Setting values.
 */
package com.ralrivio.ngp.car_ride_ui.delegate

import com.ralrivio.ngp.common_data.domain.Setting
import com.ralrivio.ngp.common_data.use_case.GetSettingUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class SettingDelegateImpl(
    private val getSettingUseCase: GetSettingUseCase
): SettingDelegate {

    /**
     * Only the first emission is taken, and an empty flow or an emission without data gives null.
     */
    override suspend fun getSetting(forceRefresh: Boolean): Setting? =
        getSettingUseCase.invoke(forceRefresh).firstOrNull()?.data

    /**
     * Every emission is unwrapped to its data.
     */
    override fun observeSetting(): Flow<Setting?> = getSettingUseCase.invoke().map { it.data }
}
