/*
 * Callable that resolves domain with a blocking InetAddress.getByName lookup and returns the host
 * address text, or null when UnknownHostException is thrown and printed.
 */
package unnamed

import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.Callable

class HostResolver(val domain: String) : Callable<String?> {
    override fun call(): String? {
        var domainIp: String? = null
        try {
            val address = InetAddress.getByName(domain)
            domainIp = address.hostAddress
        } catch (e: UnknownHostException) {
            e.printStackTrace()
        }
        return domainIp
    }
}
