/*
 * Keeps the driver tipping form in one MutableStateFlow, and every change goes through
 * updateTippingFormState. Config fills in the presets, limits and currency. Preset and custom
 * input recompute totalTipAmount, and validateTipAmount writes min or max errors into the state.
 * submitDriverTipping reads the amount and payment from that state and checks device trust when
 * secure mode is on. It then builds charge parameters and calls the charge use case. Validation
 * compares against whatever minAmount and maxAmount updateTipsConfig last stored.
 */
package com.ralrivio.ngp.car_ride_ui.delegate

import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.delegate.DeviceVerificationDelegate
import com.ralrivio.core.extensions.currencyToSymbol
import com.ralrivio.core.extensions.isDigits
import com.ralrivio.core.extensions.unicodeToEmoji
import com.ralrivio.core.model.taxi.payment.GooglePayDomain
import com.ralrivio.core.model.taxi.payment.NetsDomain
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.model.taxi.payment.cardRegRef
import com.ralrivio.core.model.taxi.payment.paymentMode
import com.ralrivio.core.util.result.map
import com.ralrivio.core.util.helper.TitledException
import com.ralrivio.core.util.result.Result
import com.ralrivio.core.util.ui.UiText
import com.ralrivio.ngp.car_ride_data.use_case.ChargeAdditionalFeeUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGenerateBookingRefIdUseCase
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.tipping.DriverTippingFormState
import com.ralrivio.ngp.car_ride_ui.tipping.PresetTipAmount
import com.ralrivio.ngp.common_data.domain.TipsConfigList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class DriverTippingFormDelegateImpl(
    private val authPrefs: AuthPrefs,
    private val chargeAdditionalFeeUseCase: ChargeAdditionalFeeUseCase,
    private val generateBookingRefIdUseCase: NgpGenerateBookingRefIdUseCase,
    private val configRepository: ConfigDataContract.Repository,
    private val deviceVerificationDelegate: DeviceVerificationDelegate,
) : DriverTippingFormDelegate {
    private val _state = MutableStateFlow(DriverTippingFormState())

    companion object {
        // Counts raw input characters before non-digits are stripped, so the limit applies to what
        // was typed.
        private const val MAX_LENGTH_OF_CUSTOM_AMOUNT = 4
    }

    /**
     * A fresh reference is made on each call, so every submit attempt sends a new transaction id.
     */
    private fun generateTippingRefId() = "tip${generateBookingRefIdUseCase(authPrefs.verifiedMobileNumber)}"

    /**
     * Determines whether the current device is not allowed to perform tipping.
     * @return True if secure mode is enabled and the current device is not trusted.
     */
    private suspend fun isDeviceUntrusted(): Boolean {
        if (!configRepository.isSecureModeEnabled()) return false
        val accountStatus = deviceVerificationDelegate.getCurrentAccountStatus()
        // A missing account status counts as untrusted, so tipping is blocked when secure mode is
        // on and the status is unknown.
        return !(accountStatus != null && accountStatus.isDeviceTrusted)
    }

    /**
     * The total comes from the custom text when the custom preset is selected, and from the
     * preset's amount string otherwise. Text that is empty or not numeric, or having no selection,
     * leaves totalTipAmount null.
     */
    private fun onUpdateTotalTipAmount() {
        val selected = _state.value.selectedPresetTipAmount
        val amount =
            if (selected != null && selected.isCustomAmount) {
                _state.value.customTipAmount.toDoubleOrNull()
            } else {
                selected?.amount?.toDoubleOrNull()
            }
        updateTippingFormState {
            copy(
                totalTipAmount = amount,
            )
        }
    }

    /**
     * Prepares the charge parameters for the driver tipping process.
     */
    private fun prepareParam(
        bookingRefId: String,
        amount: Double,
        payment: PaymentDomain,
    ): ChargeAdditionalFeeUseCase.Params {
        val chargeRefId = generateTippingRefId()
        val paymentMode = payment.paymentMode
        val cardRegRef = payment.cardRegRef.orEmpty()

        var params =
            ChargeAdditionalFeeUseCase.Params(
                transactionRefId = chargeRefId,
                bookingRefId = bookingRefId,
                amount = amount,
                paymentMode = paymentMode,
                cardRegRef = cardRegRef,
            )
        // Only NETS and Google Pay change the base parameters. Other payment types are charged
        // with the reference id, booking, amount, mode and card reference alone.
        if (payment is NetsDomain) {
            params = params.copy(netsData = payment.netsData)
        } else if (payment is GooglePayDomain) {
            // Google Pay passes the card reference again as the sixth parameter
            params =
                ChargeAdditionalFeeUseCase.Params(
                    chargeRefId,
                    bookingRefId,
                    amount,
                    paymentMode,
                    cardRegRef,
                    payment.cardRegRef,
                )
        }

        return params
    }

    override val tippingFormState: StateFlow<DriverTippingFormState>
        get() = _state.asStateFlow()

    override fun onCustomTipAmountChanged(value: String) {
        // Input over the limit is dropped and the previous text stays. For example, "12345" is
        // ignored, while "1.5" passes the length check and is stored as "15".
        if (value.length > MAX_LENGTH_OF_CUSTOM_AMOUNT) return
        val digitsOnly = value.filter { it.isDigit() }

        updateTippingFormState {
            copy(
                customTipAmount = digitsOnly,
                customTipError = null,
            )
        }
        onUpdateTotalTipAmount()
        // Runs validation at once so min and max errors show while typing. Its Boolean result is
        // not used here.
        validateTipAmount()
    }

    override fun onPresetTipAmountSelected(preset: PresetTipAmount) {
        updateTippingFormState {
            // Picking the preset that is already selected deselects it. The match is by amount, so
            // two presets with the same amount count as one.
            val newSelection = if (this.selectedPresetTipAmount?.amount == preset.amount) null else preset
            copy(
                selectedPresetTipAmount = newSelection,
                customTipAmount =
                    if (newSelection != null) {
                        ""
                    } else {
                        // Deselecting keeps the custom text. Any new selection, including the
                        // custom preset, clears it.
                        this.customTipAmount
                    },
                customTipError = null,
            )
        }
        onUpdateTotalTipAmount()
    }

    override suspend fun submitDriverTipping(bookingRefId: String): Result<Double> {
        // The checks run in a fixed order: amount, then payment, then device trust. The first one
        // that fails returns, before any charge is attempted.
        val amount = _state.value.totalTipAmount ?: return Result.failure(IllegalStateException("Tip amount is invalid. Please try again"))
        val payment =
            _state.value.selectedPayment
                ?: return Result.failure(IllegalStateException("Payment method is missing. Please select a payment method"))
        if (isDeviceUntrusted()) {
            return Result.failure(
                TitledException(
                    "Use your primary phone",
                    "To protect your payment details, tipping is only available on your primary device for this booking.",
                ),
            )
        }
        val param = prepareParam(bookingRefId, amount, payment)
        // On success the charge result is replaced with the tip amount, so callers get back the
        // amount that was charged.
        return chargeAdditionalFeeUseCase(param)
            .map { amount }
    }

    override fun updateSelectedPaymentForTipping(payment: PaymentDomain?) {
        updateTippingFormState {
            copy(
                selectedPayment = payment,
            )
        }
    }

    override fun updateTippingFormState(transform: DriverTippingFormState.() -> DriverTippingFormState) {
        // StateFlow.update retries under concurrent writes, so a transform may run more than once
        // and should only build a new copy.
        _state.update { it.transform() }
    }

    override fun updateTipsConfig(tipsConfigList: TipsConfigList) {
        // The symbol is worked out once and shared by every preset label and by the stored state.
        val currencySymbol = tipsConfigList.currency.currencyToSymbol()
        updateTippingFormState {
            copy(
                presetTipAmounts =
                    tipsConfigList.presetTips.map {
                        PresetTipAmount(
                            amount = it.amount,
                            emoji = it.emoji.unicodeToEmoji().orEmpty(),
                            displayAmount =
                                if (it.amount.isDigits()) {
                                    "$currencySymbol${it.amount}"
                                } else {
                                    it.amount
                                },
                        )
                    },
                minAmount = tipsConfigList.minAmount,
                maxAmount = tipsConfigList.maxAmount,
                currency = tipsConfigList.currency,
                currencySymbol = currencySymbol,
            )
        }
    }

    override fun validateTipAmount(): Boolean {
        // With no preset selected the form is invalid. A non-custom preset is always valid,
        // because only custom input is range-checked.
        val selectedPresetAmount = this._state.value.selectedPresetTipAmount ?: return false
        if (!selectedPresetAmount.isCustomAmount) return true
        // Parsed as an integer, so empty text gives null and takes the minimum-error branch. For
        // example, with a minAmount of 2, "1" or "" sets the min error and returns false.
        val amount = _state.value.customTipAmount.toIntOrNull()
        if (amount == null || amount < _state.value.minAmount) {
            updateTippingFormState {
                copy(
                    customTipError =
                        UiText.StringResources(
                            R.string.tip_driver_custom_amount_error_min,
                            _state.value.minAmount.toInt(),
                        ),
                )
            }
            return false
        } else if (amount > _state.value.maxAmount) {
            updateTippingFormState {
                copy(
                    customTipError =
                        UiText.StringResources(
                            R.string.tip_driver_custom_amount_error_max,
                            _state.value.maxAmount.toInt(),
                        ),
                )
            }
            return false
        }
        return true
    }
}
