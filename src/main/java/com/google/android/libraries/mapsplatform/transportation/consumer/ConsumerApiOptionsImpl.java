/*
 * Immutable value holding the provider ID and Fleet Engine address; equality, hash and text form
 * come from those two fields, and toBuilder turns it back into a builder.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer;

import com.google.android.gms.common.internal.ShowFirstParty;
import com.google.android.gms.internal.transportation_consumer.zzbdx;

final class ConsumerApiOptionsImpl extends ConsumerApiOptions {
  private final String projectId;
  private final String fleetEngineAddress;
  ConsumerApiOptionsImpl(String projectId, String fleetEngineAddress) {
    this.projectId = projectId;
    this.fleetEngineAddress = fleetEngineAddress;
  }

  @Override
  public String getProviderId() {
    return projectId;
  }

  @Override
  public String getFleetEngineAddress() {
    return fleetEngineAddress;
  }

  @ShowFirstParty
  @Override
  public zzbdx getClientInterceptor() {
    // No interceptor is ever stored, so this always returns null.
    return null;
  }

  @Override
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof ConsumerApiOptions) {
      ConsumerApiOptions that = (ConsumerApiOptions) object;
      if (projectId.equals(that.getProviderId())
          && fleetEngineAddress.equals(that.getFleetEngineAddress())) {
        // The other object's interceptor is fetched, but its value does not affect the result.
        that.getClientInterceptor();
        return true;
      }
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes each field into the hash by multiplying by 1000003 and XOR-ing in the field's hash;
    // the first step takes h from 1 to 1000003.
    int h = 1;
    h *= 1000003;
    h ^= projectId.hashCode();
    h *= 1000003;
    h ^= fleetEngineAddress.hashCode();
    h *= 1000003;
    return h;
  }

  @Override
  public Builder toBuilder() {
    return new ConsumerApiOptionsBuilder(this);
  }

  @Override
  public String toString() {
    return "ConsumerApiOptions{"
        + "providerId=" + projectId + ", "
        + "fleetEngineAddress=" + fleetEngineAddress + ", "
        + "clientInterceptor=" + null
        + "}";
  }
}
