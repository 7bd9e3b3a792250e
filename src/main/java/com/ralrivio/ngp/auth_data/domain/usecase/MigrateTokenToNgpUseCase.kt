/*
 * Declares a suspending use case that returns Result<Unit> and receives the user's profile through
 * a supplier. Every Params field is nullable or defaulted, so callers set only what they have, and
 * linkedAccts defaults to an empty list.
 */
package com.ralrivio.ngp.auth_data.domain.usecase

interface MigrateTokenToNgpUseCase {

  /**
   * The profile comes from a lambda, so its lookup runs only if the implementation invokes it.
   */
  suspend operator fun invoke(getProfile: suspend () -> Params?): Result<Unit>

  data class Params(
    val customerId: String? = null,
    val mobile: String? = null,
    val email: String? = null,
    val extNewsPush: Boolean? = null,
    val cdgNewsEmail: Boolean? = null,
    val extNewsEmail: Boolean? = null,
    val paxName: String? = null,
    val birthDate: String? = null,
    val emailVerified: String? = null,
    val extNewsSms: Boolean? = null,
    val displayAds: Boolean? = null,
    val cdgNewsPush: Boolean? = null,
    val cdgNewsSms: Boolean? = null,
    val emailVerificationSource: String? = null,
    val countryCode: Int? = null,
    val survey: Boolean? = null,
    val salutation: String? = null,
    val linkedAccts: List<SocialAccount> = emptyList(),
  ) {
    data class SocialAccount(
      val ssoID: String,
      val ssoType: String,
    )
  }
}
