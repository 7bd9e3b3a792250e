/*
 * Builds an EditProfileViewModel for Koin. Each invoke resolves seven dependencies from the scope,
 * including the user and profile repositories and an edit-profile use case, and constructs a new
 * view model from them.
 */
package com.obsatix.comfort.di

import com.obsatix.comfort.editprofile.EditProfileViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.AnalyticEvent
import unnamed.AppConfig
import unnamed.EditProfileUseCase
import unnamed.ErrorHandler
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import unnamed.ResourceProvider
import unnamed.UserRepository

internal class EditProfileViewModelFactory : (Scope, ParametersHolder) -> EditProfileViewModel {
  /**
   * The arguments are positional, so keep this order aligned with the EditProfileViewModel
   * constructor, which takes UserRepository first.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): EditProfileViewModel = EditProfileViewModel(
      scope.get(UserRepository::class, null, null),
      scope.get(AnalyticEvent::class, null, null),
      scope.get(ProfileRepository::class, null, null),
      scope.get(EditProfileUseCase::class, null, null),
      scope.get(AppConfig::class, null, null),
      scope.get(ErrorHandler::class, null, null),
      scope.get(ResourceProvider::class, null, null))

  companion object {
    val editProfileViewModelFactory: EditProfileViewModelFactory = EditProfileViewModelFactory()
  }
}
