// Stand-in for the Shadowsocks core library (not published): no tunnel, only the state machine the app drives.
package com.github.shadowsocks.database

class Profile {
    var id = 0L
    var name = ""
    var host = ""
    var remotePort = 8388
    var password = ""
    var method = ""
    var userOrder = 0L
}
