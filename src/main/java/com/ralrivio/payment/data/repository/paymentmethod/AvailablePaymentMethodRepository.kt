/*
 * Bridges a coroutine Flow from PaymentRepository into an RxJava 2 Observable. Each non-null group
 * the Flow emits is copied field by field into PaymentMethodGroupDomain and re-emitted. The Flow
 * is collected only once the Observable is subscribed, and each subscription runs its own
 * collection.
 */
package com.ralrivio.payment.data.repository.paymentmethod

import com.ralrivio.core.base.Feature
import com.ralrivio.core.model.taxi.payment.PaymentMethodDomain
import com.ralrivio.core.model.taxi.payment.PaymentMethodGroupDomain
import com.ralrivio.core.model.taxi.payment.displayName
import com.ralrivio.payment.data.repository.payment.PaymentRepository
import io.reactivex.Observable
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asObservable

/**
 * [PaymentMethodRepository] on the payment module's repository: the available payment methods it keeps (cached,
 * fetched when none are), in the core model the marketplace reads.
 */
class AvailablePaymentMethodRepository(private val paymentRepository: PaymentRepository) : PaymentMethodRepository {
    /**
     * Calls with forceRemote and shouldPopulateSeedDefaultMethods both false, under
     * Feature.Others, and drops null emissions instead of mapping them. Each method's isDefault
     * fills both default and isDefault. Count is the size of its payments list, so three saved
     * accounts give 3. defaultAccount is the default account's display name, or "" when there is
     * none, while the account itself goes into paymentDomain.
     */
    override fun getPaymentMethods(): Observable<PaymentMethodGroupDomain> =
        paymentRepository.getAvailablePaymentMethodsFlow(forceRemote = false, feature = Feature.Others, shouldPopulateSeedDefaultMethods = false)
            .filterNotNull()
            .map { group ->
                PaymentMethodGroupDomain(
                    announcements = group.announcements,
                    announcementsFlag = group.announcementsFlag,
                    instructions = group.instructions,
                    instructionsFlag = group.instructionsFlag,
                    paymentMethods = group.paymentMethods.map { method ->
                        PaymentMethodDomain(
                            paymentMethodCode = method.paymentMode,
                            paymentMethodDescription = method.paymentMethodDescription,
                            paymentMethodFlag = method.paymentMethodFlag,
                            paymentMethod = method.paymentMethodTitle,
                            default = method.isDefault,
                            count = method.payments.size,
                            defaultAccount = method.defaultAccount?.displayName.orEmpty(),
                            isDefault = method.isDefault,
                            suggestion = method.suggestion,
                            paymentDomain = method.defaultAccount,
                        )
                    },
                )
            }
            .asObservable()
}
