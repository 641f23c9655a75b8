/*
 * Checks IpPrefix.parse and ordering for IPv4 and IPv6, with ShadowInetPton standing in for
 * Os.inet_pton. Using the plain Application keeps the app's own Application from starting.
 */
package net.ip

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowInetPton::class])
class IpPrefixTest {

    @Test
    fun parsesBothFamiliesWithAndWithoutLength() {
        assertEquals("192.168.0.0/16", IpPrefix.parse("192.168.0.0/16").toString())
        // Without a length the prefix spans the whole address: 32 bits for IPv4, 128 for IPv6.
        assertEquals(32, IpPrefix.parse("10.0.0.1")!!.prefixSize)
        assertEquals(IpPrefix(InetAddress.getByName("2001:db8::"), 32), IpPrefix.parse("2001:db8::/32"))
        assertEquals(128, IpPrefix.parse("::1")!!.prefixSize)
        // The length "08" reads as decimal 8.
        assertEquals(IpPrefix.parse("10.0.0.0/8"), IpPrefix.parse("10.0.0.0/08"))
    }

    @Test
    fun badHostLengthOrFormGivesNull() {
        // In turn: a host name, an octet above 255, lengths past the family's width, a negative
        // length, a non-number, two slashes, and empty input.
        for (bad in listOf("host.example", "300.1.1.1", "10.0.0.1/33", "2001:db8::/129", "10.0.0.1/-1",
                "10.0.0.1/x", "10.0.0.0/8/9", "")) {
            // The input is the message, so a failure names the case.
            assertNull(bad, IpPrefix.parse(bad))
        }
    }

    @Test
    fun ordersByFamilyThenUnsignedBytesThenLength() {
        // IPv4 sorts before IPv6, 10 before 192 by bytes, and for equal addresses /8 before /16.
        val sorted = listOf("::/0", "192.168.0.0/16", "10.0.0.0/16", "10.0.0.0/8").map { IpPrefix.parse(it)!! }.sorted()
        assertEquals(listOf("10.0.0.0/8", "10.0.0.0/16", "192.168.0.0/16", "::/0").map { IpPrefix.parse(it) }, sorted)
    }
}
