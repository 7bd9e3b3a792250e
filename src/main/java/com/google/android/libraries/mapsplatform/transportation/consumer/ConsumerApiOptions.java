package com.google.android.libraries.mapsplatform.transportation.consumer;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.ShowFirstParty;
import com.google.android.gms.internal.transportation_consumer.zzbdx;
import com.google.android.gms.internal.transportation_consumer.zzwr;

/** SDK configuration options needed by the SDK during startup. */
public abstract class ConsumerApiOptions {

  /**
   * Provider ID, required when creating a valid configuration of the SDK.
   *
   * @return the provider ID, which must not be empty.
   */
  @NonNull
  public abstract String getProviderId();

  /**
   * Fleet Engine Address.
   *
   * @return the address of FleetEngine, which must not be empty.
   */
  @NonNull
  public abstract String getFleetEngineAddress();

  /** Returns the client interceptor. */
  @ShowFirstParty
  public abstract zzbdx getClientInterceptor();

  /**
   * The returned builder starts with this instance's values, so build() succeeds without setting
   * them again.
   */
  @NonNull
  public abstract Builder toBuilder();

  /**
   * Gets a {@link Builder} instance with the default Fleet Engine address set.
   *
   * @return a {@link Builder} instance to be customized with overrides.
   */
  @NonNull
  public static Builder builder() {
    // Only the provider ID must be set; setFleetEngineAddress overrides this default.
    return new ConsumerApiOptionsBuilder().setFleetEngineAddress("fleetengine.googleapis.com:443");
  }

  /** Builder for {@link ConsumerApiOptions}. */
  public abstract static class Builder {

    Builder() {}

    /**
     * Sets the <b>optional</b> Fleet Engine Address of type {@link String}.
     *
     * @param fleetEngineAddress the Fleet Engine Address.
     * @return builder instance.
     */
    @NonNull
    public abstract Builder setFleetEngineAddress(@NonNull String fleetEngineAddress);

    /**
     * Sets the <b>required</b> Provider ID.
     *
     * @param providerId the provider ID.
     * @return builder instance.
     */
    @NonNull
    public abstract Builder setProviderId(@NonNull String providerId);

    @NonNull
    public ConsumerApiOptions build() {
      ConsumerApiOptions building = createOptions();
      // createOptions already throws IllegalStateException for values never set; these checks then
      // reject empty strings, the address first.
      zzwr.zzb(!building.getFleetEngineAddress().isEmpty(), "FleetEngine address cannot be empty.");
      zzwr.zzb(!building.getProviderId().isEmpty(), "Provider id cannot be empty.");
      return building;
    }

    abstract ConsumerApiOptions createOptions();
  }
}
