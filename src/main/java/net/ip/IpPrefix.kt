package net.ip

import android.os.Build
import android.system.Os
import android.system.OsConstants
import java.net.InetAddress
import java.util.Objects

/**
 * An immutable representation of a CIDR prefix.
 */
class IpPrefix// Constructs a new {@code IpPrefix} from an address and a prefix length.
 constructor(  val address: InetAddress,  val prefixSize: Int) :
    Comparable<IpPrefix> {


    // prefixSize must lie in 0..maxPrefixLength, i.e. 0..32 for IPv4 and 0..128 for IPv6, or
    // construction throws IllegalArgumentException.
    init {
        val maxPrefixSize: Int = maxPrefixLength
        if (prefixSize !in 0..maxPrefixSize) {
            throw IllegalArgumentException("prefixSize $prefixSize not in 0..$maxPrefixSize" )
        }
    }

    // Bytes times eight: a 4-byte address gives 32 and a 16-byte address gives 128.
    val maxPrefixLength: Int
        // Returns the maximum prefix length that can be specified for addresses of the current address family.
        get() = address.address.size shl 3

    // Compares this IpPrefix with the given IpPrefix and indicates how their sort order compares.
    override fun compareTo(other: IpPrefix): Int {
        // Compare as byte arrays.
        val thisBytes = address.address
        val otherBytes = other.address.address

        // Shorter addresses (IPv4) come before longer ones (IPv6).
        var ret = thisBytes.size.compareTo(otherBytes.size)
        if (ret != 0) return ret

        // If same length, compare addresses.
        for (i in thisBytes.indices) {
            // Masking with 0xff compares bytes as unsigned, so 192 sorts after 10 rather than as
            // -64.
            ret = (thisBytes[i].toInt() and 0xff)
                .compareTo(otherBytes[i].toInt() and 0xff)
            if (ret != 0) return ret
        }

        // Addresses are the same. Compare prefix lengths.
        ret = prefixSize.compareTo(other.prefixSize)
        return ret
    }


    override fun equals(other: Any?): Boolean {

        if (other !is IpPrefix) return false
        return address == other.address && prefixSize == other.prefixSize
    }

    override fun hashCode(): Int {
        return Objects.hash(address, prefixSize)
    }

    override fun toString(): String {
        val maxLength = maxPrefixLength
        return if (prefixSize == maxLength) {
            address.hostAddress
        } else "${address.hostAddress}/$prefixSize"
    }
    companion object IpPrefixParser{
        fun parse(value: String): IpPrefix? {
            // With limit 2, a second '/' stays in parts[1], so parseInt fails and parse returns
            // null.
            val parts = value.split('/', limit =  2)
            val host = parts[0]
            // IPv4 is tried first. A host that parses as neither family yields null.
            var address: InetAddress? = Os.inet_pton(OsConstants.AF_INET, host)
            if (address == null) {
                address = Os.inet_pton(OsConstants.AF_INET6, host)
                // Below Q, a valid IPv6 literal is parsed again through the reflective parser.
                if (address != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    address = AddressUtils.numericAddressParser.value.invoke(null, host) as InetAddress
                }
            }
            if (address == null) {
                return null
            }
            return if (2 == parts.size) {
                try {
                    val prefixLength = Integer.parseInt(parts[1])
                    // The range is checked here so that bad input returns null instead of the
                    // constructor throwing.
                    if (prefixLength < 0 || prefixLength > address.address.size shl 3) {
                        null
                    } else IpPrefix(address, prefixLength)
                } catch (e: NumberFormatException) {
                    null
                }
            } else {
                // With no "/length" part, the prefix covers exactly one host.
                IpPrefix(address, address.address.size shl 3)
            }

        }

    }


}
