/*
 * Defines a Koin module that tells the container how to build each payment use case when something
 * asks for it. Every entry is a factory, so each injection point gets a new instance. Constructor
 * arguments are resolved by their parameter types from definitions in other modules. The three use
 * cases that need the device identifier fetch it through the DEVICE_UUID qualifier instead of by
 * type. That named definition must therefore be registered elsewhere for those use cases to
 * resolve.
 */
package com.ralrivio.ngp.payment_data.di

import com.ralrivio.core.utils.Qualifiers
import com.ralrivio.ngp.payment_data.use_case.CheckNETSFundUseCase
import com.ralrivio.ngp.payment_data.use_case.CheckNETSFundUseCaseImpl
import com.ralrivio.ngp.payment_data.use_case.GetNETSFundUseCase
import com.ralrivio.ngp.payment_data.use_case.GetNETSFundUseCaseImpl
import com.ralrivio.ngp.payment_data.use_case.GetPayLahECStatusUseCase
import com.ralrivio.ngp.payment_data.use_case.GetPayLahECStatusUseCaseImpl
import com.ralrivio.ngp.payment_data.use_case.GetZigBizGroupsUseCase
import com.ralrivio.ngp.payment_data.use_case.GetZigBizGroupsUseCaseImpl
import com.ralrivio.ngp.payment_data.use_case.InitPayLahECUseCase
import com.ralrivio.ngp.payment_data.use_case.InitPayLahECUseCaseImpl
import com.ralrivio.ngp.payment_data.use_case.PaymentRetrieveCardUseCase
import com.ralrivio.ngp.payment_data.use_case.PaymentRetrieveCardUseCaseImpl
import com.ralrivio.ngp.payment_data.use_case.PreAuthCabchargeUseCase
import com.ralrivio.ngp.payment_data.use_case.PreAuthCabchargeUseCaseImpl
import com.ralrivio.ngp.payment_data.use_case.PreAuthCreditCardUseCase
import com.ralrivio.ngp.payment_data.use_case.PreAuthCreditCardUseCaseImpl
import com.ralrivio.ngp.payment_data.use_case.PreAuthGooglePayUseCase
import com.ralrivio.ngp.payment_data.use_case.PreAuthGooglePayUseCaseImpl
import com.ralrivio.ngp.payment_data.use_case.PreAuthPayLahUseCase
import com.ralrivio.ngp.payment_data.use_case.PreAuthPayLahUseCaseImpl
import com.ralrivio.ngp.payment_data.use_case.PreAuthZigBizUseCase
import com.ralrivio.ngp.payment_data.use_case.PreAuthZigBizUseCaseImpl
import com.ralrivio.ngp.payment_data.use_case.RegisterNETSTokenUseCase
import com.ralrivio.ngp.payment_data.use_case.RegisterNETSTokenUseCaseImpl
import com.ralrivio.ngp.payment_data.use_case.RemoveCreditCardUseCase
import com.ralrivio.ngp.payment_data.use_case.RemoveCreditCardUseCaseImpl
import com.ralrivio.ngp.payment_data.use_case.RequestGooglePayUseCase
import com.ralrivio.ngp.payment_data.use_case.RequestGooglePayUseCaseImpl
import com.ralrivio.ngp.payment_data.use_case.ValidateBlacklistUseCase
import com.ralrivio.ngp.payment_data.use_case.ValidateBlacklistUseCaseImpl
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

// Each use case is registered under its implementation type and additionally bound to its interface.
val useCaseModule = module {
    // A factory, rather than a single, means no use case instance is cached by the container, so
    // consumers never share state through these objects.
    factory {
        ValidateBlacklistUseCaseImpl(repository = get())
    } bind ValidateBlacklistUseCase::class
    factory {
        InitPayLahECUseCaseImpl(repository = get())
    } bind InitPayLahECUseCase::class
    factory {
        PaymentRetrieveCardUseCaseImpl(repository = get())
    } bind PaymentRetrieveCardUseCase::class
    factory {
        // The qualifier is required because a lookup by type alone could match another definition
        // of the same type, or none. Without a matching named definition, resolving this use case
        // fails when it is injected.
        CheckNETSFundUseCaseImpl(deviceUDID = get(named(Qualifiers.DEVICE_UUID)), repository = get())
    } bind CheckNETSFundUseCase::class
    factory {
        GetPayLahECStatusUseCaseImpl(repository = get())
    } bind GetPayLahECStatusUseCase::class
    factory {
        GetNETSFundUseCaseImpl(repository = get())
    } bind GetNETSFundUseCase::class
    factory {
        RemoveCreditCardUseCaseImpl(repository = get())
    } bind RemoveCreditCardUseCase::class
    factory {
        // Named arguments tie each get() to the intended parameter, so reordering the
        // constructor's parameters does not change which dependency goes where.
        PreAuthCreditCardUseCaseImpl(
            authPrefs = get(),
            repository = get()
        )
    } bind PreAuthCreditCardUseCase::class
    factory {
        PreAuthGooglePayUseCaseImpl(
            authPrefs = get(),
            repository = get()
        )
    } bind PreAuthGooglePayUseCase::class
    factory {
        // This and the Google Pay pre-auth use case are separate factories, so each gets its own
        // repository lookup and they never share an instance.
        RequestGooglePayUseCaseImpl(
            repository = get()
        )
    } bind RequestGooglePayUseCase::class
    factory {
        PreAuthCabchargeUseCaseImpl(
            repository = get()
        )
    } bind PreAuthCabchargeUseCase::class
    factory {
        PreAuthPayLahUseCaseImpl(
            repository = get()
        )
    } bind PreAuthPayLahUseCase::class
    factory {
        // Mixes type-based and qualifier-based lookups; the qualifier = form is equivalent to the
        // positional named(...) used for the NETS fund check.
        RegisterNETSTokenUseCaseImpl(
            repository = get(),
            authPrefs = get(),
            deviceUDID = get(qualifier = named(Qualifiers.DEVICE_UUID))
        )
    } bind RegisterNETSTokenUseCase::class
    factory {
        // prefs and configRepository come from definitions outside this module, so if either is
        // removed there, this use case can no longer be resolved.
        GetZigBizGroupsUseCaseImpl(
            prefs = get(),
            repository = get(),
            configRepository = get()
        )
    } bind GetZigBizGroupsUseCase::class
    factory {
        // Uses the same device identifier lookup as the two NETS use cases, so renaming
        // Qualifiers.DEVICE_UUID affects all three definitions together.
        PreAuthZigBizUseCaseImpl(
            deviceUDID = get(qualifier = named(Qualifiers.DEVICE_UUID)),
            repository = get()
        )
    } bind PreAuthZigBizUseCase::class
}
