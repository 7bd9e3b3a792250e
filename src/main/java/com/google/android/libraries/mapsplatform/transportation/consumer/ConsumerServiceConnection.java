/*
 * Receives the bind result for ConsumerService. On connect it builds the client dependencies from
 * the context, options and auth token factory stored on the singleton, copies the config and
 * executors into the bound service, then completes the shared initialization task with the
 * instance. On disconnect it drops the service reference and fails the task. The completion and
 * disconnect steps take ConsumerApi.lock, matching getInitTask and ensureInstance.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.AndroidRuntimeException;

import com.fullstory.FS;
import com.google.android.gms.internal.transportation_consumer.zzbcz;
import com.google.android.gms.internal.transportation_consumer.zzbdi;
import com.google.android.gms.internal.transportation_consumer.zzbs;
import com.google.android.gms.internal.transportation_consumer.zzcb;
import com.google.android.gms.internal.transportation_consumer.zzdr;
import com.google.android.gms.internal.transportation_consumer.zzds;
import com.google.android.gms.internal.transportation_consumer.zzdt;
import com.google.android.gms.internal.transportation_consumer.zzdw;
import com.google.android.libraries.mapsplatform.transportation.consumer.auth.AuthTokenFactory;

/**
 * Implementation of the service connection. It sets up the {@link ConsumerApi} instance when
 * {@link ConsumerService} is bound and completes the initialization task.
 */
final class ConsumerServiceConnection implements ServiceConnection {

  /**
   * The ConsumerApi that owns this connection; since ConsumerApi's constructor is private and
   * called only in ensureInstance, this is the singleton that is also reached through
   * ConsumerApi.instance below.
   */
  final ConsumerApi api;

  ConsumerServiceConnection(final ConsumerApi input) {
    api = input;
  }

  @Override
  public void onServiceConnected(final ComponentName classname, final IBinder service) {
    // Creates the trip model manager and the client dependencies from the stored context and
    // options.
    if (this.api.getContext() == null || this.api.getOptions() == null) {
      // Without a context or options the initialization fails.
      if (this.api.getInitializationSource() != null) {
        // Fails the task and clears the source, so a later getInstance creates a fresh source. The
        // early return is only taken when a source existed; otherwise execution continues to the
        // binder step.
        this.api.getInitializationSource().setException(new AndroidRuntimeException(
            "Failed to initialize the ConsumerApi instance, missing Context and/or ConsumerApiOptions. "));
        this.api.clearInitializationSource(null);
        return;
      }
    } else {
      final Context context = this.api.getContext();
      this.api.getOptions().getClientInterceptor();
      String projectId = this.api.getOptions().getProviderId();
      final String fleetEngineAddress = this.api.getOptions().getFleetEngineAddress();
      final String sessionId = ConsumerApi.sessionId;
      final AuthTokenFactory authTokenFactory = this.api.getAuthTokenFactory();

      // Builds the dependency settings from the provider ID, address, process-wide session ID and
      // context; the tag is "consumer" only when zzbdi.zzb() is true, else null.
      final zzds settingsBuilder = zzdw.zza();
      settingsBuilder.zza(projectId);
      settingsBuilder.zzb(fleetEngineAddress);
      settingsBuilder.zzd(sessionId);
      settingsBuilder.zzc(context);
      final String tag = zzbdi.zzb() ? "consumer" : null;
      settingsBuilder.zze(tag);
      final zzdt dependencies = zzdr.zza(settingsBuilder.zzf()).zzd();
      final zzcb clientConfig = dependencies.zzb();
      // Hands the auth token factory to the client configuration.
      clientConfig.zzb(authTokenFactory);
      // Results are stored on the singleton, which the binder step below reads back through api's
      // getters.
      ConsumerApi.instance.tripModelManager = dependencies.zza();
      ConsumerApi.instance.clientConfig = clientConfig;
      ConsumerApi.instance.executorService = dependencies.zzc();
      if (zzbcz.zzb()) {
        ConsumerApi.instance.executor = zzbs.zzc();
      }
      if (zzbdi.zzb()) {
        ConsumerApi.fetchServerVersion(dependencies.zze());
      }
    }

    // A binder of another type means the service runs in a different process; the warning is
    // logged, no service is stored, and the task below still completes.
    if (!(service instanceof ConsumerServiceBinder)) {
      FS.log_w(
          "ConsumerApi", "Failed to cast binder. Service is not running in the current process: ".concat(String.valueOf(service)));
    } else {
      final ConsumerServiceBinder binderConnection = (ConsumerServiceBinder) service;
      this.api.setService(binderConnection.service);
      this.api.getService().setClientConfig(this.api.getClientConfig());
      this.api.getService().setExecutorService(this.api.getExecutorService());
      if (zzbcz.zzb()) {
        this.api.getService().setExecutor(this.api.getExecutor());
      }
    }
    // Completes the initialization task with the instance.
    synchronized (ConsumerApi.lock) {
      if (this.api.getInitializationSource() != null) {
        this.api.getInitializationSource().setResult(this.api);
      }
    }
  }

  @Override
  public void onServiceDisconnected(final ComponentName cn) {
    this.api.setService(null);
    synchronized (ConsumerApi.lock) {
      if (this.api.getInitializationSource() != null) {
        this.api.getInitializationSource().setException(new AndroidRuntimeException("Service disconnected."));
        this.api.clearInitializationSource(null);
      }
    }
  }
}
