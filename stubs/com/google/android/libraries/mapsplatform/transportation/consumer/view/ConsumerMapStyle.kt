// Stand-in for the Maps Platform transportation (ODRD) consumer SDK's map style (transportation-consumer), which
// no registry serves: the style a ConsumerController draws trips with.
package com.google.android.libraries.mapsplatform.transportation.consumer.view

class ConsumerMapStyle
