package com.google.android.libraries.mapsplatform.transportation.consumer.model;

import com.google.android.gms.internal.transportation_consumer.zzkb;
import com.google.android.gms.internal.transportation_consumer.zzkg;
import com.google.android.gms.maps.model.LatLng;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/** Holds traffic data associated with route. */
public abstract class TrafficData {

  /** Returns the path for a route. */
  public abstract List<LatLng> getPath();

  /** Returns the list of speed reading intervals. */
  public abstract List<SpeedReadingInterval> getSpeedReadingIntervals();

  /** Returns the speed reading intervals separated by commas. */
  @Override
  public final String toString() {
    // Only the speed reading intervals are printed, never the path. With no intervals the loop
    // does not run and the result is "".
    zzkb intervals = zzkb.B(getSpeedReadingIntervals());
    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < intervals.size(); i++) {
      // The cast selects append(Object), which uses each interval's toString.
      builder.append((Object) intervals.get(i));
      // The separator goes only between items. Two intervals give "[speedtype:NORMAL start:0
      // end:3],[speedtype:SLOW start:3 end:7]".
      if (i < intervals.size() - 1) {
        builder.append(",");
      }
    }
    return builder.toString();
  }

  /** Builder for {@link TrafficData}. */
  public abstract static class Builder {

    /** Sets the path for a route. */
    public abstract Builder setPath(List<LatLng> path);

    /** Sets the list of speed reading intervals. */
    public abstract Builder setSpeedReadingIntervals(
        List<SpeedReadingInterval> speedReadingIntervals);

    /** Builds a {@link TrafficData}. */
    public TrafficData build() {
      // Interval indexes are not checked against the path, and speed types are not checked against
      // getValidSpeedTypes().
      return buildTrafficData();
    }

    abstract TrafficData buildTrafficData();
  }

  /** Returns a builder of this object. */
  public static Builder builder() {
    return new TrafficDataBuilder();
  }

  public abstract Builder toBuilder();

  /**
   * Type of traffic that is represented in an interval of speed. It can be used to determine if
   * there exist traffic or no traffic in a path segment.
   */
  public abstract static class SpeedReadingInterval {

    /**
     * Must list the same values as SpeedType (0 to 3). A new SpeedType constant has to be added
     * here as well.
     */
    private static final zzkg validSpeedTypes = zzkg.M(0, 1, 2, 3);

    public abstract int getStartIndex();

    public abstract int getEndIndex();

    public abstract int getSpeedType();

    /** Returns the speed types defined by {@link SpeedType}. */
    public static zzkg getValidSpeedTypes() {
      return validSpeedTypes;
    }

    /** Describes the speed type and the start and end indexes of the interval. */
    @Override
    public final String toString() {
      String speedType;
      switch (getSpeedType()) {
        case SpeedType.NO_DATA:
          speedType = "NO_DATA";
          break;
        case SpeedType.NORMAL:
          speedType = "NORMAL";
          break;
        case SpeedType.SLOW:
          speedType = "SLOW";
          break;
        case SpeedType.TRAFFIC_JAM:
          speedType = "TRAFFIC_JAM";
          break;
        default:
          // Unknown types print as the bare number. Speed type 7 with start 0 and end 2 gives
          // "[speedtype:7 start:0 end:2]".
          speedType = Integer.toString(getSpeedType());
      }
      return "[speedtype:" + speedType + " start:" + getStartIndex() + " end:" + getEndIndex() + "]";
    }

    /** Builder for {@link SpeedReadingInterval}. */
    public abstract static class Builder {

      /** The starting index to which this interval applies. */
      public abstract Builder setStartIndex(int startIndex);

      /** The ending index to which this interval applies. */
      public abstract Builder setEndIndex(int endIndex);

      /** Traffic speed within the interval, one of the values defined by SpeedType. */
      public abstract Builder setSpeedType(int speedType);

      /** Returns a {@link SpeedReadingInterval}. */
      public SpeedReadingInterval build() {
        // Does not check that start is at most end or that the speed type is one of SpeedType.
        return buildSpeedReadingInterval();
      }

      abstract SpeedReadingInterval buildSpeedReadingInterval();
    }

    /** Returns a builder of this object. */
    public static Builder builder() {
      return new SpeedReadingIntervalBuilder();
    }

    /** Type of traffic that is represented in an interval of speed. */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SpeedType {
      /**
       * SOURCE retention means the annotation is gone at runtime, so setSpeedType accepts any int.
       */
      int NO_DATA = 0;
      int NORMAL = 1;
      int SLOW = 2;
      int TRAFFIC_JAM = 3;
    }

    public abstract Builder toBuilder();
  }
}
