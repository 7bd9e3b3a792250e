/*
 * Event carrying one SingPassDetail record of personal details.
 */
package com.ralrivio.core.events

data class GetSingpassDetailsEvent(
    val singpassDetail: SingPassDetail
)
