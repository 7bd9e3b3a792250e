/*
 * Wires account-data use cases into a Koin module so callers can inject them by interface. Each
 * entry is a factory, so every request builds a new implementation. Its constructor arguments come
 * from get(), which Koin resolves by each parameter's type. The bind clause registers the same
 * definition under the interface, so injecting the interface yields the implementation. Loaded
 * modules must define the types these constructors need, or Koin fails when the use case is first
 * requested.
 */
package com.ralrivio.ngp.account_data.di

import com.ralrivio.ngp.account_data.use_case.CheckAccountRestorableUseCase
import com.ralrivio.ngp.account_data.use_case.CheckAccountRestorableUseCaseImpl
import com.ralrivio.ngp.account_data.use_case.CheckUserAvailabilityUseCase
import com.ralrivio.ngp.account_data.use_case.CheckUserAvailabilityUseCaseImpl
import com.ralrivio.ngp.account_data.use_case.GetBookingRatingUseCase
import com.ralrivio.ngp.account_data.use_case.GetBookingRatingUseCaseImpl
import com.ralrivio.ngp.account_data.use_case.GetUserOwnProfileUseCase
import com.ralrivio.ngp.account_data.use_case.GetUserOwnProfileUseCaseImpl
import com.ralrivio.ngp.account_data.use_case.HasSubmittedFeedbackUseCase
import com.ralrivio.ngp.account_data.use_case.HasSubmittedFeedbackUseCaseImpl
import com.ralrivio.ngp.account_data.use_case.NgpClearProfileDatabaseUseCase
import com.ralrivio.ngp.account_data.use_case.NgpClearProfileDatabaseUseCaseImpl
import com.ralrivio.ngp.account_data.use_case.NgpGetProfileUseCase
import com.ralrivio.ngp.account_data.use_case.NgpGetProfileUseCaseImpl
import com.ralrivio.ngp.account_data.use_case.ReclaimAccountUseCase
import com.ralrivio.ngp.account_data.use_case.ReclaimAccountUseCaseImpl
import com.ralrivio.ngp.account_data.use_case.SubmitBookingRatingUseCase
import com.ralrivio.ngp.account_data.use_case.SubmitBookingRatingUseCaseImpl
import com.ralrivio.ngp.account_data.use_case.SubmitCancellationReasonUseCase
import com.ralrivio.ngp.account_data.use_case.SubmitCancellationReasonUseCaseImpl
import com.ralrivio.ngp.account_data.use_case.SubmitUserFeedbackFeedbackUseCase
import com.ralrivio.ngp.account_data.use_case.SubmitUserFeedbackFeedbackUseCaseImpl
import com.ralrivio.ngp.account_data.use_case.UpdateProfileUseCase
import com.ralrivio.ngp.account_data.use_case.UpdateProfileUseCaseImpl
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * As a top-level val this module can be handed to Koin at startup; no use case is built until
 * something asks for it.
 */
val useCaseModule = module {
    // Each get() takes its type from the constructor parameter in its position, so this entry
    // needs two dependencies already defined elsewhere.
    factory { NgpClearProfileDatabaseUseCaseImpl(get(), get()) } bind NgpClearProfileDatabaseUseCase::class

    // Feedback Use Cases
    factory { GetBookingRatingUseCaseImpl(get()) } bind GetBookingRatingUseCase::class
    factory { SubmitBookingRatingUseCaseImpl(get()) } bind SubmitBookingRatingUseCase::class
    factory { SubmitCancellationReasonUseCaseImpl(get()) } bind SubmitCancellationReasonUseCase::class
    // Being a factory, repeated checks get separate instances; switching to single would share one
    // instance among all callers.
    factory { HasSubmittedFeedbackUseCaseImpl(get()) } bind HasSubmittedFeedbackUseCase::class
    factory { SubmitUserFeedbackFeedbackUseCaseImpl(get()) } bind SubmitUserFeedbackFeedbackUseCase::class
    factory {
        NgpGetProfileUseCaseImpl(get())
    } bind NgpGetProfileUseCase::class

    // Check User Availability Use Case
    factory {
        CheckUserAvailabilityUseCaseImpl(get())
    } bind CheckUserAvailabilityUseCase::class
    factory {
        // Like the clear-profile entry, this resolves two dependencies per creation.
        UpdateProfileUseCaseImpl(get(), get())
    } bind UpdateProfileUseCase::class

    // Get User Own Profile Use Case
    factory {
        GetUserOwnProfileUseCaseImpl(get())
    } bind GetUserOwnProfileUseCase::class

    // Account Restore Use Cases
    factory { CheckAccountRestorableUseCaseImpl(get()) } bind CheckAccountRestorableUseCase::class
    // Also needs two resolvable dependencies, each inferred from its constructor parameter.
    factory { ReclaimAccountUseCaseImpl(get(), get()) } bind ReclaimAccountUseCase::class
}
