/*
 * Immutable record of one user's registered device, its app details and its push token.
 */
package com.ralrivio.core.domain

/**
 * There are no defaults or nullable fields, so every value must be supplied, including the
 * timestamps, which are kept as plain strings.
 */
data class UserDeviceInfo(val userId:String,
                          val deviceUDID:String,
                          val countryCode:String,
                          val mobile:String,
                          val verified:Boolean,
                          val platform:String,
                          val osVersion:String,
                          val model:String,
                          val appVersion:String,
                          val appName:String,
                          val pushToken:String,
                          val createdAt:String,
                          val updatedAt:String
)
