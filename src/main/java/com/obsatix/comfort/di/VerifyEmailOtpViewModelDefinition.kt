/*
 * Builds VerifyEmailOtpViewModel for Koin from four dependencies resolved out of the scope by
 * type.
 */
package com.obsatix.comfort.di

import android.content.Context
import com.obsatix.comfort.verifyemail.VerifyEmailOtpViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import unnamed.SchedulerProvider
import unnamed.UserRepository
import unnamed.VerifyEmailRepository

internal object VerifyEmailOtpViewModelDefinition : Function2<Scope, ParametersHolder,
    VerifyEmailOtpViewModel> {
  /**
   * Lookups run left to right as VerifyEmailRepository, UserRepository, SchedulerProvider and
   * Context, each with no qualifier or parameters, matching the constructor's positional
   * parameters.
   */
  public override fun invoke(p1: Scope, p2: ParametersHolder): VerifyEmailOtpViewModel =
      VerifyEmailOtpViewModel(p1.get<VerifyEmailRepository>(null, null),
      p1.get<UserRepository>(null, null), p1.get<SchedulerProvider>(null, null),
      p1.get<Context>(null, null))
}
