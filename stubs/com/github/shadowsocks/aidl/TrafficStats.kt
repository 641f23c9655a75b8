// Stand-in for the Shadowsocks core library (not published): no tunnel, only the state machine the app drives.
package com.github.shadowsocks.aidl

class TrafficStats
