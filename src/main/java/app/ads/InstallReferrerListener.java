package app.ads;

import com.android.installreferrer.api.InstallReferrerStateListener;

import kotlinx.coroutines.CancellableContinuation;

/**
 * Turns install-referrer setup into a coroutine result. It resumes true only for response code 0
 * (OK), and false on any other code or a disconnect before setup finished.
 */
public final class InstallReferrerListener implements InstallReferrerStateListener {
    public final CancellableContinuation<Boolean> continuation;

    public InstallReferrerListener(CancellableContinuation<? super Boolean> continuation) {
        this.continuation = (CancellableContinuation<Boolean>) continuation;
    }

    @Override
    public void onInstallReferrerSetupFinished(int i) {
        continuation.resume(i == 0, ReferrerSetupHandler.INSTANCE);
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        if (continuation.isActive()) {
            continuation.resume(false, ReferrerDisconnectedHandler.INSTANCE);
        }
    }
}
