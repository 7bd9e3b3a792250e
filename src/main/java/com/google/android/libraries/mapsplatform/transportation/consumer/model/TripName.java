package com.google.android.libraries.mapsplatform.transportation.consumer.model;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Holds the format of a trip unique identifier: <code>TripName</code> */
public abstract class TripName {
  public abstract String getProviderId();

  public abstract String getTripId();

  /** Returns the trip name. */
  public String getTripName() {
    // No leading slash is added, so a name parsed from "/providers/p/trips/t" comes back as
    // "providers/p/trips/t".
    return "providers/" + getProviderId() + "/trips/" + getTripId();
  }

  /**
   * [\S]+ is greedy and accepts '/'. "providers/a/trips/b/trips/c" gives provider "a/trips/b" and
   * trip "c". Any whitespace prevents a match.
   */
  private static final Pattern tripNamePattern =
      Pattern.compile("/?providers/([\\S]+)/trips/([\\S]+)");

  /**
   * Returns a {@link TripName} object parsed from the provided string. If the string does not
   * match "[/]providers/.../trips/...", the whole string is used as the trip ID with an empty
   * provider ID.
   *
   * @param tripNameString The trip name string in the format "[/]providers/.../trips/...".
   */
  public static TripName create(String tripNameString) {
    Matcher matcher = tripNamePattern.matcher(tripNameString);
    // The fallback is built first and kept when the string does not match as a whole.
    var result = TripName.create("", tripNameString);
    if (matcher.matches()) {
      String providerId = matcher.group(1);
      String tripId = matcher.group(2);
      result =
          providerId != null && tripId != null
              ? TripName.create(providerId, tripId)
              : result;
    }
    return result;
  }

  public static TripName create(String providerId, String tripId) {
    return new DefaultTripName(providerId, tripId);
  }
}
