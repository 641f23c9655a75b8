/*
 * Checks two activity-result contracts under Robolectric with a plain Application.
 * StartActivityForResult should hand back the caller's own intent and wrap the result code with
 * its data. RequestMultiplePermissions should give an immediate answer only in some cases.
 * Otherwise it should build a request intent and map each name to its grant result.
 */
package app.activity.result

import android.Manifest.permission.CAMERA
import android.Manifest.permission.RECORD_AUDIO
import android.app.Activity
import android.app.Application
import android.content.Intent
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActivityResultContractsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val contract = RequestMultiplePermissions()

    @Test
    fun startActivityForResultPassesIntentAndWrapsAnswer() {
        val intent = Intent("x")
        // createIntent returns the very intent it was given, which is checked by identity.
        assertSame(intent, StartActivityForResult().createIntent(app, intent))
        val result = StartActivityForResult().parseResult(Activity.RESULT_CANCELED, intent)
        assertEquals(Activity.RESULT_CANCELED, result.resultCode)
        assertSame(intent, result.data)
    }

    @Test
    fun permissionsAnsweredAtOnceOnlyWhenAllGrantedOrNoneAsked() {
        // An empty request has an immediate empty answer, so nothing needs to be launched.
        assertEquals(emptyMap<String, Boolean>(), contract.getSynchronousResult(app, arrayOf())!!.value)
        shadowOf(app).grantPermissions(CAMERA)
        // Only CAMERA is granted, so with RECORD_AUDIO still denied there is no synchronous
        // answer, and null means the request must be launched.
        assertNull(contract.getSynchronousResult(app, arrayOf(CAMERA, RECORD_AUDIO)))
        // The repeated CAMERA collapses into one map key; both copies are granted, so the answer
        // is CAMERA to true.
        assertEquals(mapOf(CAMERA to true), contract.getSynchronousResult(app, arrayOf(CAMERA, CAMERA))!!.value)
    }

    @Test
    fun permissionsResultPairsNamesWithGrantResults() {
        val request = contract.createIntent(app, arrayOf(CAMERA, RECORD_AUDIO, "c"))
        assertArrayEquals(arrayOf(CAMERA, RECORD_AUDIO, "c"), request.getStringArrayExtra(
            "androidx.activity.result.contract.extra.PERMISSIONS"))
        // Three names but only two grant results: 0 maps to true, -1 to false, and the unmatched
        // "c" is left out of the map.
        request.putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS", intArrayOf(0, -1))
        assertEquals(mapOf(CAMERA to true, RECORD_AUDIO to false), contract.parseResult(Activity.RESULT_OK, request))
        // A non-OK result code gives an empty map whatever extras the intent holds.
        assertEquals(emptyMap<String, Boolean>(), contract.parseResult(Activity.RESULT_CANCELED, request))
    }
}
