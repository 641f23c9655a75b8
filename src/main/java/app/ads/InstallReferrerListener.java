package app.ads;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import kotlinx.coroutines.CancellableContinuation;

/**
 * Turns install-referrer setup into a coroutine result. It resumes true only for response code 0
 * (OK), and false on any other code or a disconnect before setup finished.
 */
public final class InstallReferrerListener implements InstallReferrerStateListener {
    public final CancellableContinuation<? super Boolean> continuation;

    public InstallReferrerListener(CancellableContinuation<? super Boolean> continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        continuation.resume(responseCode == InstallReferrerClient.InstallReferrerResponse.OK, ReferrerSetupHandler.INSTANCE);
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        if (continuation.isActive()) {
            continuation.resume(false, ReferrerDisconnectedHandler.INSTANCE);
        }
    }
}
