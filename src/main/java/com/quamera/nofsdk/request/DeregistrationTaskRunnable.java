/*
 * Carries out the deregistration request on the main thread. It reads the card id, builds
 * MerchantInfo from NofService values and creates a NofDeRegistrationTask whose result goes to
 * DeregistrationResultCallback. The task runs only when the network is connected. Each failure
 * path clears inProgress, pauses VGuard and passes a failure code to the caller's callback.
 */
package com.quamera.nofsdk.request;

import android.os.AsyncTask;

import com.zalnovex.netspay.api.NetspayService;
import com.zalnovex.netspay.model.MerchantInfo;
import com.zalnovex.netspay.task.NofDeRegistrationTask;
import com.quamera.nofsdk.core.HexUtil;
import com.quamera.nofsdk.core.HttpClientFactory;
import com.quamera.nofsdk.core.SdkLog;
import com.quamera.nofsdk.exception.CardNotRegisteredException;
import com.quamera.nofsdk.exception.ServiceNotInitializedException;

final public class DeregistrationTaskRunnable implements Runnable {

    public final DeregistrationStartCallback startCallback;

    public DeregistrationTaskRunnable(DeregistrationStartCallback startCallback2) {
        this.startCallback = startCallback2;
    }

    @Override
    public final void run () {

        try {
            NetspayService.getInstance();
            // fetchCardId also stores mid and muid in NofService, and the MerchantInfo on the next
            // line reads them, so this call has to come first.
            String cardId = Deregistration.fetchCardId(this.startCallback.deregistration);
            MerchantInfo merchantInfo = new MerchantInfo(NofService.getMid(), NofService.getAppId(), NofService.getMuid(), NofService.getTroubleshootingId());
            AsyncTask deRegTask = new NofDeRegistrationTask(merchantInfo, cardId, HexUtil.getDeviceName(), new DeregistrationResultCallback(this));
            // The task is built before the connectivity check; when offline it never runs, and the
            // caller gets "9979".
            if (!(HttpClientFactory.isNetworkConnected(NofService.getAppContext()))) {

                VGuardService.onActivityPaused();
                this.startCallback.deregistration.inProgress.set(false);
                this.startCallback.callback.failure("9979");
                return;
            }
            deRegTask.execute();
        } catch (com.zalnovex.nets.hcesdk.exception.ServiceNotInitializedException e) {
            SdkLog.logDebug("com.quamera.nofsdk.request.Deregistration", "The NOF Service has not been initialized  when invoking Deregistration");
            this.startCallback.deregistration.inProgress.set(false);
            VGuardService.onActivityPaused();
            this.startCallback.callback.failure("99");
        } catch (CardNotRegisteredException | ServiceNotInitializedException e) {
            // getCardId has already cleared the flag before throwing these exceptions; here it is
            // cleared again along with the VGuard pause and the "99" failure report.
            this.startCallback.deregistration.inProgress.set(false);
            VGuardService.onActivityPaused();
            this.startCallback.callback.failure("99");
        }
    }
}
