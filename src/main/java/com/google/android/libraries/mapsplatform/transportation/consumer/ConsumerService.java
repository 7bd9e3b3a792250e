/*
 * Bound service that keeps the client configuration and executors handed over by
 * ConsumerServiceConnection and releases them when destroyed; onBind returns a binder wrapping
 * this service.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.internal.transportation_consumer.zzbcz;
import com.google.android.gms.internal.transportation_consumer.zzcb;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/** Service that the {@link ConsumerApi} binds to. */
@KeepForSdk
public class ConsumerService extends Service {

  /** Required constructor */
  public ConsumerService() {}

  private zzcb clientConfig;

  private final IBinder binder = new ConsumerServiceBinder(this);

  private ExecutorService executorService;

  private Executor executor;

  /**
   * When zzbcz.zzb() is true, clientConfig.zzc runs on the stored executor, otherwise on the
   * calling thread. The executor service is then stopped with shutdownNow. Each step is skipped
   * when its field was never set.
   */
  @Override
  public final void onDestroy() {
    if (clientConfig != null) {
      if (zzbcz.zzb()) {
        executor.execute(clientConfig::zzc);
      } else {
        this.clientConfig.zzc();
      }
    }
    if (executorService != null) {
      executorService.shutdownNow();
    }
  }

  @Override
  public final IBinder onBind(@NonNull final Intent intent) {
    return binder;
  }

  void setClientConfig(zzcb clientConfig) {
    this.clientConfig = clientConfig;
  }

  void setExecutorService(ExecutorService executorService) {
    this.executorService = executorService;
  }

  void setExecutor(Executor executor) {
    this.executor = executor;
  }
}
