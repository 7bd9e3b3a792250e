/*
 * Maps each use-case interface to its implementation in a Koin module, so callers inject the
 * interface and receive the Impl. Every entry is a factory, so each injection builds a new
 * instance rather than sharing one. Each constructor argument is resolved through get() by its
 * parameter type. A matching repository, and an analytics object for activation, must therefore be
 * declared in a loaded module, or resolution fails at injection time.
 */
package com.ralrivio.ngp.comfort_protect_data.di

import com.ralrivio.ngp.comfort_protect_data.usecase.ActivateInsuranceUseCase
import com.ralrivio.ngp.comfort_protect_data.usecase.ActivateInsuranceUseCaseImpl
import com.ralrivio.ngp.comfort_protect_data.usecase.CollectUserInsuranceInfoUseCase
import com.ralrivio.ngp.comfort_protect_data.usecase.CollectUserInsuranceInfoUseCaseImpl
import com.ralrivio.ngp.comfort_protect_data.usecase.CreateUpdateInsuranceProfileUseCase
import com.ralrivio.ngp.comfort_protect_data.usecase.CreateUpdateInsuranceProfileUseCaseImpl
import com.ralrivio.ngp.comfort_protect_data.usecase.DeactivateInsuranceUseCase
import com.ralrivio.ngp.comfort_protect_data.usecase.DeactivateInsuranceUseCaseImpl
import com.ralrivio.ngp.comfort_protect_data.usecase.GetInsuranceMenuUseCase
import com.ralrivio.ngp.comfort_protect_data.usecase.GetInsuranceMenuUseCaseImpl
import com.ralrivio.ngp.comfort_protect_data.usecase.GetPolicyHistoryUseCase
import com.ralrivio.ngp.comfort_protect_data.usecase.GetPolicyHistoryUseCaseImpl
import com.ralrivio.ngp.comfort_protect_data.usecase.GetSingPassDetailUseCase
import com.ralrivio.ngp.comfort_protect_data.usecase.GetSingPassDetailUseCaseImpl
import com.ralrivio.ngp.comfort_protect_data.usecase.GetUserInsuranceInfoUseCase
import com.ralrivio.ngp.comfort_protect_data.usecase.GetUserInsuranceInfoUseCaseImpl
import com.ralrivio.ngp.comfort_protect_data.usecase.UpdateOptInUseCase
import com.ralrivio.ngp.comfort_protect_data.usecase.UpdateOptInUseCaseImpl
import org.koin.dsl.bind
import org.koin.dsl.module

val useCaseModule = module {

    factory {
        // bind adds the interface as an extra type for this definition, so
        // get<GetInsuranceMenuUseCase>() resolves here.
        GetInsuranceMenuUseCaseImpl(repo = get())
    } bind GetInsuranceMenuUseCase::class

    factory {
        // Only this use case also takes an analytics dependency; each argument is resolved
        // separately by its own parameter type.
        ActivateInsuranceUseCaseImpl(repo = get(), comfortProtectAnalytics = get())
    } bind ActivateInsuranceUseCase::class

    factory {
        DeactivateInsuranceUseCaseImpl(repo = get())
    } bind DeactivateInsuranceUseCase::class


    factory {
        CreateUpdateInsuranceProfileUseCaseImpl(repo = get())
    } bind CreateUpdateInsuranceProfileUseCase::class

    factory {
        GetUserInsuranceInfoUseCaseImpl(repo = get())
    } bind GetUserInsuranceInfoUseCase::class

    factory {
        UpdateOptInUseCaseImpl(repo = get())
    } bind UpdateOptInUseCase::class

    factory {
        GetPolicyHistoryUseCaseImpl(repo = get())
    } bind GetPolicyHistoryUseCase::class

    factory {
        // The named argument is repository rather than repo, to match this class's constructor.
        CollectUserInsuranceInfoUseCaseImpl(repository = get())
    } bind CollectUserInsuranceInfoUseCase::class

    factory {
        // As elsewhere, the type requested by get() is inferred from the repo parameter's declared
        // type.
        GetSingPassDetailUseCaseImpl(repo = get())
    } bind GetSingPassDetailUseCase::class


}
