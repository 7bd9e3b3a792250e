// Stand-in for the Maps Platform transportation (ODRD) consumer SDK's journey sharing session
// (transportation-consumer), which no registry serves. Only the type the app names; nothing is shared.
package com.google.android.libraries.mapsplatform.transportation.consumer.sessions

abstract class JourneySharingSession
