// Stand-in for the app's two outside endpoints, the events endpoint (EventReporter.eventsUrl) and
// the IP-info endpoint (NetworkChangeCallback.url): a small HTTP server on this machine. It keeps
// the body of every event post, and answers an IP lookup with the caller's address and the
// country of its own setting (none when that is null).
package endpoints

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Collections

class StandInServer(var country: String? = "US") {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val received: MutableList<String> = Collections.synchronizedList(ArrayList())
    val eventsUrl = "http://127.0.0.1:${server.address.port}/bream/addend"
    val ipInfoUrl = "http://127.0.0.1:${server.address.port}/json"

    init {
        server.createContext("/bream/addend") {
            received.add(it.requestBody.readBytes().decodeToString())
            answer(it, "{}")
        }
        server.createContext("/json") {
            val ip = it.remoteAddress.address.hostAddress
            answer(it, if (country == null) """{"ip":"$ip"}""" else """{"ip":"$ip","country":"$country"}""")
        }
        server.start()
    }

    private fun answer(exchange: HttpExchange, body: String) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    fun stop() = server.stop(0)
}
