/*
 * Holds an SSO identifier and its type, both required non-null strings.
 */
package com.ralrivio.ngp.account_data.data_source.remote.request

data class SocialAccountRequest (
                                 val ssoID:String,
                                 val ssoType:String,
)
