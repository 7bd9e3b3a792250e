/*
 * Pairs an ssoID with its ssoType, one entry per linked account.
 */
package com.ralrivio.ngp.account_data.data_source.local.entity

data class SocialAccountEntity(
    val ssoID: String,
    val ssoType: String
)
