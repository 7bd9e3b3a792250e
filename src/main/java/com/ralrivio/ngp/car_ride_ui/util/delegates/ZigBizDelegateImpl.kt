/*
 * Loads the user's ZigBiz groups, picks one to turn into a profile payload, runs
 * pre-authorisation, and reports progress through three state flows. Each profile load or pre-auth
 * call first sets its flow to loading(true), then to success or failure, and the reset methods put
 * it back to loading(false), which serves as the idle value. The welcome flag goes up when
 * preferences say it has not yet been shown and any group has corp billing, and
 * hasShowZigBizWelcomeState persists and clears it. setConfiguration supplies the policy URL and
 * the log tag and prefix that every error log uses.
 */
package com.ralrivio.ngp.car_ride_ui.util.delegates

import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.exceptions.PolicyException
import com.ralrivio.core.model.taxi.payment.ZigBizDomain
import com.ralrivio.core.model.taxi.payment.ZigBizGroupType
import com.ralrivio.core.model.taxi.payment.hasAnyCorpBilling
import com.ralrivio.core.model.taxi.payment.isDefault
import com.ralrivio.core.ngp.network.model.NGPApiError
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.isNotNullOrEmpty
import com.ralrivio.core.util.joinToString
import com.ralrivio.core.util.result.fold
import com.ralrivio.ngp.car_ride_data.domain.ZigBizProfilePayload
import com.ralrivio.ngp.car_ride_data.mapper.toPayload
import com.ralrivio.ngp.payment_data.use_case.GetZigBizGroupsUseCase
import com.ralrivio.ngp.payment_data.use_case.PreAuthZigBizUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber

class ZigBizDelegateImpl(
    private val getZigBizGroupsUseCase: GetZigBizGroupsUseCase,
    private val preAuthZigBizUseCase: PreAuthZigBizUseCase,
    private val prefs: Prefs,
    private val configRepository: ConfigDataContract.Repository,
) : ZigBizDelegate {

    /**
     * Logging and policy settings start empty or at defaults until setConfiguration overwrites
     * them.
     */
    private var prefixLog: String = ""
    private var logTag: String = "ZigBizDelegate"
    private var _zigBizPolicyUrl = ""

    /**
     * loading(false) marks idle and loading(true) marks a request in flight, so observers can tell
     * "never started" from "running".
     */
    private val profileOutcome = MutableStateFlow<Outcome<Unit>>(Outcome.loading(false))
    private val showWelcomeSate = MutableStateFlow(false)
    private val preAuthOutcome = MutableStateFlow<Outcome<GenericResponse>>(Outcome.loading(false))

    override val zigBizPolicyUrl: String get() = _zigBizPolicyUrl

    override val zigBizPreAuthOutcome: StateFlow<Outcome<GenericResponse>>
        get() = preAuthOutcome.asStateFlow()

    override val zigBizProfileOutcome: StateFlow<Outcome<Unit>>
        get() = profileOutcome.asStateFlow()

    override val showZigBizWelcomeState: StateFlow<Boolean>
        get() = showWelcomeSate.asStateFlow()

    /**
     * This overload always falls back to the first group when groupId matches nothing or is null,
     * so the payload is null only when the list is empty.
     */
    suspend fun executeZigBizProfileToPayload(
        fallBackSuccessAction: (ZigBizProfilePayload?) -> Unit,
        groupId: String?,
        forceRemote: Boolean,
        fallBackFailureAction: ((exception: Throwable?) -> Unit?)?,
    ) {
        Timber.d("executeZigBizProfileToPayload got called ")
        // The profile flow stays loading(true) until fold reaches one of its branches.
        profileOutcome.update { Outcome.loading(true) }
        getZigBizGroupsUseCase.invoke(forceRemote).fold(
            onSuccess = { data ->
                Timber.d("executeZigBizProfileToPayload got called ${data.joinToString("\n")}")
                if (prefs.isShowedZigBizWelcome.not() && data.hasAnyCorpBilling) {
                    // Show the welcome state
                    showWelcomeSate.update { true }
                }

                Timber.d("groupId :: $groupId")

                // Falls back to the first group when none matches the given id
                val targetDomain = data.firstOrNull { it.groupId == groupId } ?: data.firstOrNull()

                Timber.d("targetDomain $targetDomain")
                // Un-Loading State
                profileOutcome.update { Outcome.success(Unit) }

                // Call fallback action
                fallBackSuccessAction(targetDomain?.toPayload())
            }, onFailure = { ex ->
                // Un-Loading State
                profileOutcome.update { Outcome.failure(ex) }

                // Call fallback action
                fallBackFailureAction?.invoke(ex)

                Timber.tag(logTag).e(ex, "$prefixLog get ZigBiz error")
            }
        )
    }

    /**
     * When groupId is given, only an exact match is used and there is no fallback, so an unknown
     * id yields a null payload. Without an id, the choice depends on the flags, e.g.
     * hasSelectedCorpBilling=true takes the first isDefault() group, while false with 3-tier
     * enabled takes the first isDefaultGroup.
     */
    override suspend fun executeZigBizProfileToPayload(
        fallBackSuccessAction: (ZigBizProfilePayload?) -> Unit,
        groupId: String?,
        forceRemote: Boolean,
        isZigBiz3TierEnabled: Boolean,
        hasSelectedCorpBilling: Boolean,
        fallBackFailureAction: ((Throwable) -> Unit)?,
    ) {
        Timber.d("executeZigBizProfileToPayload got called with isZigBiz3TierEnabled:$isZigBiz3TierEnabled || hasSelectedCorpBilling:$hasSelectedCorpBilling")
        profileOutcome.update { Outcome.loading(true) }
        getZigBizGroupsUseCase.invoke(forceRemote).fold(
            onSuccess = { data ->
                Timber.d("executeZigBizProfileToPayload got called ${data.size}\n${data.joinToString({ it.isDefault() || it.isDefaultGroup }, "\n")}")
                if (prefs.isShowedZigBizWelcome.not() && data.hasAnyCorpBilling) {
                    // Show the welcome state
                    showWelcomeSate.update { true }
                }

                Timber.d("groupId :: $groupId")
                if (groupId != null) {
                    val targetDomain = data.firstOrNull { it.groupId == groupId }
                    Timber.d("targetDomain $targetDomain")
                    // Un-Loading State
                    profileOutcome.update { Outcome.success(Unit) }
                    // Call fallback action
                    fallBackSuccessAction(targetDomain?.toPayload())
                } else {
                    // The branches are checked in order, so hasSelectedCorpBilling wins even when
                    // isZigBiz3TierEnabled is also true. If neither applies, the first group is
                    // used.
                    val targetDomain = when {
                        hasSelectedCorpBilling -> data?.firstOrNull { it.isDefault() }
                        isZigBiz3TierEnabled && hasSelectedCorpBilling.not() -> data?.firstOrNull { it.isDefaultGroup }
                        else -> data?.firstOrNull()
                    }
                    Timber.d("targetDomain $targetDomain")
                    // Un-Loading State
                    profileOutcome.update { Outcome.success(Unit) }
                    fallBackSuccessAction(targetDomain?.toPayload())
                }
            }, onFailure = { ex ->
                // Un-Loading State
                profileOutcome.update { Outcome.failure(ex) }
                fallBackFailureAction?.invoke(ex)
                Timber.tag(logTag).e(ex, "$prefixLog get ZigBiz error")
            }
        )
    }

    /**
     * Returns an empty list both when the feature is off and when the use case reports an
     * exception, so callers cannot tell "no groups" from "load failed".
     */
    override suspend fun getZigBizGroups(forceRemote: Boolean, corpBillingOnly: Boolean): List<ZigBizDomain> = if (!isZigBizEnable) {
        emptyList()
    } else {
        val result = getZigBizGroupsUseCase.invoke(corpBillingOnly = corpBillingOnly)
        if (result.exceptionOrNull() == null) result.data.orEmpty() else emptyList()
    }
    /**
     * Storing the flag in prefs stops later profile loads from raising the welcome state again.
     * Clearing the flow hides it right away.
     */
    override fun hasShowZigBizWelcomeState() {
        prefs.isShowedZigBizWelcome = true
        showWelcomeSate.update { false }
    }

    override val isZigBizEnable: Boolean get() = configRepository.isZigBizEnabled()

    /**
     * True only when all three hold: a stored ZigBiz user id, a payment mode other than CabCharge,
     * and the feature enabled in config.
     */
    override fun isZigBizProfileMandatory(paymentMode: PaymentMode) =
        prefs.zigBizUserId.isNotNullOrEmpty() && paymentMode != PaymentMode.CabCharge && isZigBizEnable

    /**
     * The run block gives a label so that return@run true inside onSuccess can return early.
     * Success with responseCode 0 returns true and leaves the outcome at loading(false), not
     * success.
     */
    override suspend fun preAuthZigBiz(
        param: PreAuthZigBizUseCase.Params,
    ): Boolean = run {
        preAuthOutcome.update { Outcome.loading(true) }
        preAuthZigBizUseCase.invoke(param)
            .onSuccess { success ->

                preAuthOutcome.update { Outcome.loading(false) }

                if (success.responseCode == 0) {
                    return@run true
                } else {
                    // A response that arrives with a non-zero code is treated as a failure, with
                    // its message carried as the error.
                    val error = Throwable(success.message)

                    preAuthOutcome.update { Outcome.failure(error) }

                    Timber.tag(logTag).e(error, "$prefixLog preAuthZigBiz error 200")
                }
            }
            .onFailure { ex ->
                if (ex is NGPApiError) {
                    // API errors with response code 14 are wrapped in PolicyException so observers
                    // can handle them apart from other failures.
                    if (ex.responseCode == 14) {
                        preAuthOutcome.update { Outcome.failure(PolicyException(ex)) }
                    } else {
                        preAuthOutcome.update { Outcome.failure(ex) }
                    }
                } else {
                    preAuthOutcome.update { Outcome.failure(ex) }
                }

                Timber.tag(logTag).e(ex, "$prefixLog preAuthZigBiz error")
            }
        // Reached for every non-zero response code and every failure, so any path other than code
        // 0 returns false.
        return@run false
    }

    override fun resetZigBizPreAuthOutcome() {
        preAuthOutcome.update { Outcome.loading(false) }
    }

    override fun resetZigBizProfileOutcome() {
        profileOutcome.update { Outcome.loading(false) }
    }

    /**
     * A null logTag keeps the current tag, but prefixLog and policyUrl are always replaced.
     */
    override fun setConfiguration(policyUrl: String, logTag: String?, prefixLog: String) {
        _zigBizPolicyUrl = policyUrl
        this.prefixLog = prefixLog
        logTag?.let { this.logTag = it }
    }

    /**
     * Business trips get an extra pre-auth with the payment type switched to PERSONAL, and
     * nextAction receives its result. Other trips skip the call and continue with true.
     */
    override suspend fun wrapExtraZigBizPreAuthForBusinessTrip(
        isZigBizBusiness: Boolean,
        param: PreAuthZigBizUseCase.Params,
        nextAction: suspend (Boolean) -> Unit,
    ) {
        if (isZigBizBusiness) {
            val newParams = param.copy(
                zigBizPaymentType = ZigBizGroupType.PERSONAL.value
            )
            val result = preAuthZigBiz(newParams)
            nextAction(result)
        } else {
            nextAction(true)
        }
    }
}
