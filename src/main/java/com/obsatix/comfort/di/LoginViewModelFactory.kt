/*
 * Builds a LoginViewModel for Koin. Each invoke resolves seven dependencies from the scope and
 * constructs a new view model from them. The dependencies mix app types, such as the login
 * repository and use case, with SendOtpUseCase and Android SharedPreferences.
 */
package com.obsatix.comfort.di

import android.content.SharedPreferences
import com.obsatix.comfort.login.LoginViewModel
import com.ralrivio.auth.usecase.SendOtpUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.AppConfig
import unnamed.ErrorHandler
import unnamed.LoginRepository
import unnamed.LoginUseCase
import unnamed.ResourceProvider

internal class LoginViewModelFactory : (Scope, ParametersHolder) -> LoginViewModel {
  /**
   * SharedPreferences is fetched by type alone, so Koin uses the scope's unqualified
   * SharedPreferences definition.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): LoginViewModel = LoginViewModel(
      scope.get(LoginRepository::class, null, null),
      scope.get(ErrorHandler::class, null, null),
      scope.get(AppConfig::class, null, null),
      scope.get(ResourceProvider::class, null, null),
      scope.get(LoginUseCase::class, null, null),
      scope.get(SendOtpUseCase::class, null, null),
      scope.get(SharedPreferences::class, null, null))

  companion object {
    val loginViewModelFactory: LoginViewModelFactory = LoginViewModelFactory()
  }
}
