// Stand-in for the Maps Platform transportation (ODRD) consumer SDK's token request context, which no
// registry serves: the trip the SDK wants a token for.
package com.google.android.libraries.mapsplatform.transportation.consumer.auth

class AuthTokenContext(val tripId: String?)
