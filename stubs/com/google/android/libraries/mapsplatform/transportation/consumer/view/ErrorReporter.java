// Stand-in for the Maps Platform transportation (ODRD) consumer SDK's crash reporter (transportation-consumer),
// which no registry serves: the SDK reports its own errors before rethrowing them; nothing is sent here, the
// error is only logged.
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import android.util.Log;

final class ErrorReporter {
  private ErrorReporter() {}

  static void report(Throwable error) {
    Log.e("ConsumerSdk", "Consumer map error", error);
  }
}
