/*
 * Mutable builder behind ConsumerApiOptions.builder(). The setters reject null and store the
 * values. createOptions, called by the base build(), turns them into an immutable
 * ConsumerApiOptionsImpl before build() checks for empty strings.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer;

final class ConsumerApiOptionsBuilder extends ConsumerApiOptions.Builder {
  private String projectId;
  private String fleetEngineAddress;
  ConsumerApiOptionsBuilder() {
  }

  /**
   * Copies both values from existing options; toBuilder uses it so a caller can change one field
   * and build again.
   */
  ConsumerApiOptionsBuilder(ConsumerApiOptions source) {
    this.projectId = source.getProviderId();
    this.fleetEngineAddress = source.getFleetEngineAddress();
  }

  @Override
  public ConsumerApiOptions.Builder setFleetEngineAddress(String fleetEngineAddress) {
    if (fleetEngineAddress == null) {
      throw new NullPointerException("Null fleetEngineAddress");
    }
    this.fleetEngineAddress = fleetEngineAddress;
    return this;
  }

  @Override
  public ConsumerApiOptions.Builder setProviderId(String projectId) {
    if (projectId == null) {
      throw new NullPointerException("Null providerId");
    }
    this.projectId = projectId;
    return this;
  }

  @Override
  ConsumerApiOptions createOptions() {
    if (projectId != null && fleetEngineAddress != null) {
      return new ConsumerApiOptionsImpl(projectId, fleetEngineAddress);
    }
    // Lists each unset property. Since builder() presets the address, a missing provider ID alone
    // yields "Missing required properties: providerId".
    StringBuilder missing = new StringBuilder();
    if (projectId == null) {
      missing.append(" providerId");
    }
    if (fleetEngineAddress == null) {
      missing.append(" fleetEngineAddress");
    }
    throw new IllegalStateException("Missing required properties:" + missing);
  }
}
