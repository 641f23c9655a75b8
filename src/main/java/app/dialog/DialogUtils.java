/*
 * Collects static helpers used by the dialog code: domain strings derived from SdkSettings, ad
 * overlay launching, coroutine scope creation and cancellation, identity strings, closing with
 * suppressed exceptions, and a small code-stepping map. The shared INSTANCE also serves as a
 * default implementation of four interfaces. Only encode among those does real work.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import barcode.CodeWriter;

import callbacks.CallbackHandler;

import client.AdClickHandler;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.aztec.encoder.Encoder;
import com.google.zxing.common.BitMatrix;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import config.FlagSource;

import kotlin.coroutines.CoroutineContext;

import kotlin.ExceptionsKt;

import http.HttpCall;
import http.HttpResponse;
import http.ResponseListener;

import java.io.Closeable;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import overlay.LaunchIntentInfo;
import overlay.OverlayLauncher;

import symbols.State;
import kotlinx.coroutines.CoroutineScopeKt;

import sdk.SdkSettings;

import shared.AdEventListener;
import shared.EmptyFrame;
import shared.Event;
import shared.Frame;
import shared.FrameOutput;
import kotlinx.coroutines.JobKt;

import supply.ValueSupplier;

import util.AdUtils;

/**
 * Holds shared static helpers. Its interface methods do nothing or return fixed values, but for
 * encode, which makes AZTEC codes.
 */
public final class DialogUtils implements ValueSupplier, FrameOutput, CodeWriter, ResponseListener {
    public static CallbackHandler callbackManager;
    public static final State conditionFalse;
    public static final DialogUtils INSTANCE;
    static {
        INSTANCE = new DialogUtils();
        conditionFalse = new State("CONDITION_FALSE");
    }

    public final static String getGraphUrl() {
            String graph = SdkSettings.getGraphDomain();
        return String.format("https://graph.%s", graph);
    }

    /**
     * Returns only "m." plus the web domain, with no scheme; DialogUrl passes this string as the
     * host to NetUtils.buildUri.
     */
    public final static String getMobileUrl() {
            String web = SdkSettings.webDomain;
        return String.format("m.%s", web);
    }

    public final static String getMobileWebUrl() {
            String webMobile = SdkSettings.alternateDomain;
        return String.format("m.%s", webMobile);
    }

    /**
     * Takes one of two paths. When E is 4 and w is null, listeners are notified and
     * OverlayLauncher does the launch. Otherwise an explicit AdActivity intent is built and
     * started through AdUtils.
     */
    public final static void openAdOverlay(Context context, AdOverlayInfoParcel adOverlayInfoParcel, boolean shouldCallOnOverlayOpened) {
        if (adOverlayInfoParcel.E == 4 && adOverlayInfoParcel.w == null) {
            // The click handler and event listener are each called only if present, and both are
            // called before the launch.
            AdClickHandler clickHandler = adOverlayInfoParcel.adClickHandler;
            if (clickHandler != null) {
                clickHandler.onAdClicked();
            }
            AdEventListener eventListener = adOverlayInfoParcel.adEventListener;
            if (eventListener != null) {
                eventListener.onAdEvent();
            }
            // On this path activitySource must be non-null, while the Activity from getActivity() may be null.
            Activity activity = adOverlayInfoParcel.activitySource.getActivity();
            LaunchIntentInfo intentInfo = adOverlayInfoParcel.launchIntentInfo;
            // The Activity is used only when launchIntentInfo exists, asks for it, and one is available;
            // otherwise the given context is used.
            Context launchContext = intentInfo != null && intentInfo.preferActivity && activity != null ? activity : context;
            // When launchIntentInfo is null, a null listener is passed along with the null info.
            OverlayLauncher.launch(launchContext, intentInfo, adOverlayInfoParcel.C, intentInfo != null ? intentInfo.launchListener : null);
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, "com.google.android.gms.ads.AdActivity");
        // clientInfo must be non-null on this path.
        intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar", adOverlayInfoParcel.clientInfo.useClientJar);
        intent.putExtra("shouldCallOnOverlayOpened", shouldCallOnOverlayOpened);
        // The parcel is wrapped in a one-entry Bundle, and that bundle is stored under the same
        // key string. The receiving side must read both levels with exactly this key.
        Bundle bundle = new Bundle(1);
        bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", adOverlayInfoParcel);
        intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        AdUtils.launchIntent(context, intent);
    }

    @Override
    public Object getUiContext() {
        return FlagSource.DEFAULT.get().value();
    }

    // Adds a job to the context when it has none, so the scope can be cancelled.
    public final static CoroutineScope createScope(CoroutineContext coroutineContext) {
        // A context that already carries a Job is used unchanged, so cancelling the new scope also
        // cancels that existing job.
        return CoroutineScopeKt.CoroutineScope(coroutineContext.get(Job.Key) == null ? coroutineContext.plus(JobKt.Job(null)) : coroutineContext);
    }

    /**
     * Appends "SimpleName{" followed by the identity hash in hex, with no closing brace, or just
     * "null" for a null object. Anonymous classes have an empty simple name, so the text after the
     * last '.' (char 46) in the full name is used instead. For example, "a.b.Outer$1" becomes
     * "Outer$1".
     */
    public static void appendObjectId(Object thisObj, StringBuilder stringBuilder) {
        String suffix;
        if (thisObj == null) {
            suffix = "null";
        } else {
            String simpleClassName = thisObj.getClass().getSimpleName();
            if (simpleClassName.length() <= 0) {
                String name = thisObj.getClass().getName();
                int lastDotIndex = name.lastIndexOf(46);
                if (lastDotIndex > 0) {
                    lastDotIndex++;
                    name = name.substring(lastDotIndex);
                }
                simpleClassName = name;
            }
            stringBuilder.append(simpleClassName);
            stringBuilder.append('{');
            suffix = Integer.toHexString(System.identityHashCode(thisObj));
        }
        stringBuilder.append(suffix);
    }

    public static void cancelScope(CoroutineScope coroutineScope) {
        // A scope without a Job cannot be cancelled, so this throws IllegalStateException with the
        // scope's text instead of returning silently.
        Job job = coroutineScope.getCoroutineContext().get(Job.Key);
        if (job == null) {
            StringBuilder sb = new StringBuilder();
            sb.append("Scope cannot be cancelled because it does not have a job: ");
            sb.append(coroutineScope);
            throw new IllegalStateException(sb.toString());
        }
        job.cancel(null);
    }

    /**
     * A null closeable does nothing. With no cause, an exception from close propagates, rethrown
     * unchecked. With a cause, a close failure is added to the cause as suppressed and swallowed,
     * so the caller's original exception stays primary.
     */
    public final static void closeWithSuppressed(Closeable closeable, Throwable cause) {
        try {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close();
                } else {
                    try {
                        closeable.close();
                    } catch (Throwable closeException) {
                        ExceptionsKt.addSuppressed(cause, closeException);
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Reads the hints, then encodes an AZTEC code; any other format is rejected.
    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, Map hints) {
        BarcodeFormat aztec = BarcodeFormat.AZTEC;
        Charset charset = StandardCharsets.ISO_8859_1;
        int eccPercent = Encoder.DEFAULT_EC_PERCENT;
        int layers = Encoder.DEFAULT_AZTEC_LAYERS;
        EncodeHintType characterSet = EncodeHintType.CHARACTER_SET;
        // Hint values are read through toString, so a value such as the string "33" or the number
        // 33 both give 33. Absent hints keep the Encoder defaults, and an unknown charset name
        // makes Charset.forName throw.
        if (hints.containsKey(characterSet)) {
            charset = Charset.forName(hints.get(characterSet).toString());
        }
        EncodeHintType errorCorrection = EncodeHintType.ERROR_CORRECTION;
        if (hints.containsKey(errorCorrection)) {
            eccPercent = Integer.parseInt(hints.get(errorCorrection).toString());
        }
        EncodeHintType aztecLayers = EncodeHintType.AZTEC_LAYERS;
        if (hints.containsKey(aztecLayers)) {
            layers = Integer.parseInt(hints.get(aztecLayers).toString());
        }
        // The format is checked only after the hints are parsed, so a malformed hint throws before
        // a wrong format would.
        if (format != aztec) {
            throw new IllegalArgumentException("Can only encode AZTEC, but got ".concat(String.valueOf(format)));
        }
        return Encoder.encode(contents, eccPercent, layers, charset).getMatrix();
    }

    // Maps 0..4 to 1..5 and anything else to 0.
    public static int nextCode(int currentCode) {
        int nextCode;
        switch (currentCode) {
            case 0: {
                nextCode = 1;
                break;
            }
            case 1: {
                nextCode = 2;
                break;
            }
            case 2: {
                nextCode = 3;
                break;
            }
            case 3: {
                nextCode = 4;
                break;
            }
            case 4: {
                nextCode = 5;
                break;
            }
            // Repeated calls therefore cycle 0, 1, 2, 3, 4, 5, 0; for example, 5 maps to 0, and so
            // does -1.
            default: {
                nextCode = 0;
                break;
            }
        }
        return nextCode;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onEvent(Event event) {
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
    }

    @Override
    public Frame createFrame(int width, int height) {
        // Ignores the requested size and returns a new EmptyFrame on each call.
        return new EmptyFrame();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
