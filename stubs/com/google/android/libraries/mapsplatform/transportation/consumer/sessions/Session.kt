// Stand-in for the Maps Platform transportation (ODRD) consumer SDK's session type (transportation-consumer),
// which no registry serves: what a ConsumerController shows on its map.
package com.google.android.libraries.mapsplatform.transportation.consumer.sessions

interface Session
