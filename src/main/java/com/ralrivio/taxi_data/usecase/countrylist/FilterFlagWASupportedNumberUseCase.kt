/*
 * Reports as a flow of Result whether the country matching the verified country code saved in
 * AuthPrefs is flagged for WhatsApp. It scans the given countries in order and emits one Success
 * for the first match, then stops. If no country matches, the flow completes without emitting
 * anything.
 */
package com.ralrivio.taxi_data.usecase.countrylist

import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.usecases.FlowUseCase
import com.ralrivio.core.util.result.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow

class FilterFlagWASupportedNumberUseCase(
    private val authsPref: AuthPrefs,
    coroutineDispatcher: CoroutineDispatcher
) : FlowUseCase<FilterFlagWASupportedNumberParams, Boolean>(coroutineDispatcher) {
    companion object {
        const val WHATSAPP = "WAPP"
    }

    override fun execute(parameters: FilterFlagWASupportedNumberParams) = flow<Result<Boolean>> {
        for (it in parameters.countries) {
            val verifiedCountryCode = authsPref.verifiedCountryCode.toInt()
            val callingCode = it.callingCode
            if (callingCode != null && verifiedCountryCode == callingCode) {
                // The result is true only when the indicator equals WHATSAPP exactly; any other
                // value, including null, gives Success(false).
                val result = it.whatsappIndicator == WHATSAPP
                emit(Result.Success(result))
                break
            }
        }
    }
}
