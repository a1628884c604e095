/*
 * Handles sockets run by Conscrypt. c and d act only when Conscrypt.isConscrypt accepts the
 * socket: otherwise c returns null and d does nothing. For an accepted socket, d turns on session
 * tickets and sets the application protocols built by q4.m_2.c.b. The companion keeps one shared
 * l_2.a_2 that needs both q4.g_2.f.c() and Conscrypt ownership, and it creates a new k_2 on each b
 * call.
 */
package r4

import h4.c0_2
import org.conscrypt.Conscrypt
import javax.net.ssl.SSLSocket

/**
 * Sockets that use Google's Conscrypt provider.
 *
 */
internal class k_2 : m_2 {
    override fun a(sslSocket: SSLSocket): Boolean {
        return Conscrypt.isConscrypt(sslSocket)
    }

    override fun b(): Boolean {
        return q4.g_2.f.c()
    }

    override fun c(sslSocket: SSLSocket): String? {
        return if (a(sslSocket)) Conscrypt.getApplicationProtocol(sslSocket) else null // No ALPN.
    }

    override fun d(sslSocket: SSLSocket, hostname: String?, protocols: List<c0_2>) {
        if (a(sslSocket)) {
            // Enable session tickets if supported.
            Conscrypt.setUseSessionTickets(sslSocket, true)

            // Enable ALPN.
            val transformedProtocols = q4.m_2.c.b(protocols).toTypedArray()
            Conscrypt.setApplicationProtocols(sslSocket, transformedProtocols)
        }
    }

    companion object {
        private val a: l_2.a_2 = object : l_2.a_2 {
            override fun a(sslSocket: SSLSocket): Boolean {
                return q4.g_2.f.c() && Conscrypt.isConscrypt(sslSocket)
            }

            override fun b(sslSocket: SSLSocket): m_2 {
                return k_2()
            }
        }

        fun a(): l_2.a_2 {
            return a
        }
    }
}
