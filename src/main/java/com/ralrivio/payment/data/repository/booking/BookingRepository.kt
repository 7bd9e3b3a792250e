/*
 * Implements the booking repository contract by sending fare and booking requests to a remote
 * source, and handling session, retry, reference, terms, mobile number and payment lookups through
 * a local source. Fare requests also carry the channel id from config. The selected payment method
 * is resolved from stored credit cards first, then cash entries.
 */
package com.ralrivio.payment.data.repository.booking

import com.ralrivio.core.model.taxi.payment.PaymentDomain
import unnamed.AppConfig
import unnamed.MobileNumberFormatter
import unnamed.CashPaymentMapper
import unnamed.CreditCardMapper
import unnamed.BookingRepositoryContract
import unnamed.LocalBookingDataSource
import unnamed.RemoteBookingDataSource
import com.ralrivio.taxi_data.api.request.BookingRequest
import com.ralrivio.taxi_data.api.request.FetchFareRequest

class BookingRepository(
    private val local: LocalBookingDataSource,
    private val remote: RemoteBookingDataSource,
    private val config: AppConfig
) : BookingRepositoryContract {

    /**
     * The channel id is read from config on every call, so a changed value applies to the next
     * fare request.
     */
    override fun fetchFare(fetchFareRequest: FetchFareRequest) = remote.fetchFare(fetchFareRequest, config.getChannelId())

    /**
     * Fetches the fare terms URL from the local source.
     *
     * @return The fare terms URL, or an empty string if none is set
     */
    override suspend fun getFareTermsUrl(): String {
        val termsResponse = local.fetchTerms()
        return termsResponse.url ?: ""
    }

    /**
     * Get the domain representation of the currently selected payment method.
     * Prioritizes: Credit Card > Cash Payment.
     */
    override fun getSelectedPaymentDomain(): PaymentDomain? {
        val cashPayments = local.cashPayments
        val creditCards = local.creditCards

        var selectedDomain: PaymentDomain? = null

        // The loop never breaks, so if several cards are flagged default, the last one in the list
        // wins.
        for (card in creditCards) {
            if (card.isDefault) {
                selectedDomain = CreditCardMapper.toDomain(card)
            }
        }

        // Cash entries are consulted only when no card is default.
        if (selectedDomain != null) return selectedDomain

        for (cash in cashPayments) {
            if (cash.isDefault) {
                selectedDomain = CashPaymentMapper.toDomain(cash)
            }
        }

        // Null when neither list has a default entry.
        return selectedDomain
    }

    override fun createBooking(bookingRequest: BookingRequest) = remote.createBooking(bookingRequest)

    override fun getSessionToken() = local.getSessionToken()

    override fun setRetryCount(retryCount: Int) = local.setRetryCount(retryCount)

    override fun getStoredReference(): String = local.getStoredReference()

    /**
     * Returns the formatted number, so the caller sees exactly what was stored.
     */
    override fun saveMobileNumber(mobile: String): String {
        val formatted = MobileNumberFormatter.format(mobile)
        local.storeMobileNumber(formatted)
        return formatted
    }

    override fun getDefaultPaymentDomain() = local.getDefaultPaymentDomain()

}
