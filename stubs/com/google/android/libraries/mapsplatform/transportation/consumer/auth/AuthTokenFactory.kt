// Stand-in for the Maps Platform transportation (ODRD) consumer SDK's token hook
// (com.google.android.libraries.mapsplatform.transportation:transportation-consumer), which no registry
// serves. Only the members the app implements: the SDK asks the factory for a token for a trip.
package com.google.android.libraries.mapsplatform.transportation.consumer.auth

interface AuthTokenFactory {
    fun getToken(context: AuthTokenContext): String
}
