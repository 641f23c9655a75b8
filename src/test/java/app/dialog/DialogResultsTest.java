/*
 * Checks four helpers from the dialog code under Robolectric. The first is a result forwarder that
 * ends its host activity with a result. The second is a token adapter that caches JSON on success
 * and passes errors through. The third is a close helper that attaches a close failure to an
 * earlier error. The fourth is a barcode encoder that makes Aztec codes and refuses QR codes. Each
 * test builds its inputs by hand and asserts on the visible side effect: the activity result, the
 * cache contents, the suppressed exceptions or the matrix width.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.io.Closeable;
import java.io.IOException;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;

import sdk.ApiError;
import sdk.ApiResponse;
import sdk.SdkException;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogResultsTest {

    @Test
    public void resultForwarderFinishesTheActivityWithTheResults() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DialogHostFragment host = new DialogHostFragment();
        // commitNow attaches the host at once, so it already belongs to the activity when onResult
        // runs.
        activity.getSupportFragmentManager().beginTransaction().add(host, "dialog").commitNow();
        Bundle results = new Bundle();
        results.putString("post_id", "7");
        // A null second argument means no error, so the activity gets RESULT_OK with the bundle's
        // entries as intent extras.
        new ResultForwarder(host).onResult(results, null);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("7", shadowOf(activity).getResultIntent().getStringExtra("post_id"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tokenAdapterCachesAndPassesJsonOrPassesTheError() {
        // Slot 0 takes the success JSON and slot 1 the failure, so each assertion also shows which
        // callback ran.
        Object[] got = new Object[2];
        NetUtils.JsonCallback callback = new NetUtils.JsonCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                got[0] = json;
            }

            @Override
            public void onFailure(SdkException error) {
                got[1] = error;
            }
        };
        ApiResponse ok = new ApiResponse();
        ok.jsonObject = new JSONObject();
        new TokenCallbackAdapter(callback, "tok-ok").onCompleted(ok);
        assertSame(ok.jsonObject, got[0]);
        // The adapter caches the success JSON in JsonCache.cache under the token it was built
        // with.
        assertSame(ok.jsonObject, JsonCache.cache.get("tok-ok"));

        ApiResponse failed = new ApiResponse();
        failed.error = new ApiError();
        failed.error.exception = new SdkException();
        // A response carrying an error sends its exception to onFailure, and nothing is cached
        // under this token.
        new TokenCallbackAdapter(callback, "tok-err").onCompleted(failed);
        assertSame(failed.error.exception, got[1]);
        assertFalse(JsonCache.cache.containsKey("tok-err"));
    }

    @Test
    public void closeWithSuppressedKeepsTheFirstError() {
        IOException closeError = new IOException("close");
        Closeable failing = () -> {
            throw closeError;
        };
        IllegalStateException first = new IllegalStateException("first");
        DialogUtils.closeWithSuppressed(failing, first);
        assertSame(closeError, first.getSuppressed()[0]);
        // With no earlier error to attach to, the close failure is thrown to the caller instead.
        assertSame(closeError, assertThrows(IOException.class, () -> DialogUtils.closeWithSuppressed(failing, null)));
    }

    @Test
    public void encodeMakesAnAztecCodeAndRefusesOtherFormats() {
        // One full-range layer makes 19 by 19 modules.
        assertEquals(19, DialogUtils.INSTANCE.encode("hi", BarcodeFormat.AZTEC, Collections.singletonMap(EncodeHintType.AZTEC_LAYERS, "1")).getWidth());
        // A format other than Aztec throws IllegalArgumentException, even with an empty hint map.
        assertThrows(IllegalArgumentException.class, () -> DialogUtils.INSTANCE.encode("hi", BarcodeFormat.QR_CODE, Collections.emptyMap()));
    }
}
