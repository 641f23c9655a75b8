package com.smart.app.ts

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.ads.LinkStateManager
import com.smart.app.ts.layouts.TsLocationBinding
import com.smart.app.ts.pages.TsLocationActivity
import com.smart.app.ts.pages.TsResultActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService

/** Choose a server from the list, and reconnect to it. */
@RunWith(RobolectricTestRunner::class)
class ServerChoiceTest {
    private val home = Link.home().also { ShadowVpnService.setPrepareResult(null) }

    /** The list, opened from home's server row for request 100. */
    private fun openList(): Pair<TsLocationActivity, Intent> {
        home.binding().serverLayout.performClick()
        val request = shadowOf(home).nextStartedActivityForResult
        assertEquals(100, request.requestCode)
        return Robolectric.buildActivity(TsLocationActivity::class.java, request.intent).setup().get() to request.intent
    }

    /** Taps the row at [position] and hands the page's result back to home. */
    private fun choose(position: Int) {
        val (list, intent) = openList()
        shadowOf(Looper.getMainLooper()).idle()
        (list.binding as TsLocationBinding).recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        assertTrue(list.isFinishing)
        shadowOf(home).receiveResult(intent, shadowOf(list).resultCode, null)
        assertTrue(AppRun.until { AppRun.started(TsResultActivity::class.java) != null })
    }

    @Test
    fun chosenServerConnectsThenTheDefaultReconnectsWithADrawnOne() {
        choose(2) // France: only the choice can link it
        assertTrue(AppRun.logged("tide_link2"))
        assertEquals("France", home.binding().serverName.text.toString())
        assertEquals(listOf("192.0.2.2"), Link.linkedIps())
        // The default server while linked: the link drops (no duration logged) and a drawn server links.
        choose(0)
        assertEquals("Smart Server", home.binding().serverName.text.toString())
        assertTrue(AppRun.until { Link.linkedIps().size == 2 })
        assertEquals(listOf("192.0.2.2", "192.0.2.1"), Link.linkedIps())
        assertTrue(Link.events("tide_disLink").isEmpty())
        assertTrue(LinkStateManager.connected)
    }

    @Test
    fun backSetsNoResult() {
        val (list, _) = openList()
        assertEquals(listOf("Smart Server", "Japan", "France"), list.servers.map { it.countryName })
        (list.binding as TsLocationBinding).backButton.performClick()
        assertTrue(list.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(list).resultCode)
        assertTrue(AppRun.logged("tide_listBack", "tide_return_2"))
    }
}
