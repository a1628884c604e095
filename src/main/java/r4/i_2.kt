/*
 * Handles sockets from BouncyCastle's JSSE provider, choosing them by a BCSSLSocket type check. d
 * writes application protocols into the socket's parameters, and c reads the negotiated protocol
 * back. The companion keeps one shared l_2.a_2 that accepts a socket only when q4.f_2.f.b() is
 * true and the socket is a BCSSLSocket; its b returns a new i_2.
 */
package r4

import h4.c0_2
import org.bouncycastle.jsse.BCSSLSocket
import javax.net.ssl.SSLSocket

/**
 * Sockets that use BouncyCastle's provider.
 *
 */
internal class i_2 : m_2 {

    override fun a(sslSocket: SSLSocket): Boolean {
        return sslSocket is BCSSLSocket
    }

    override fun b(): Boolean {
        return q4.f_2.f.b()
    }

    override fun c(sslSocket: SSLSocket): String? {
        val bcSocket = sslSocket as BCSSLSocket
        var result = bcSocket.getApplicationProtocol()
        // An empty protocol string is returned as null, the same as no protocol at all.
        return if (result == null || result == "") null else result
    }

    override fun d(sslSocket: SSLSocket, hostname: String?, protocols: List<c0_2>) {
        if (a(sslSocket)) {
            val socket = sslSocket as BCSSLSocket
            // The parameters are read, given the array built by q4.m_2.c.b, and written back with
            // setParameters.
            val params = socket.getParameters()
            params.setApplicationProtocols(q4.m_2.c.b(protocols).toTypedArray())
            socket.setParameters(params)
        }
    }

    companion object {
        private val a: l_2.a_2 = object : l_2.a_2 {
            override fun a(sslSocket: SSLSocket): Boolean {
                return q4.f_2.f.b() && sslSocket is BCSSLSocket
            }

            override fun b(sslSocket: SSLSocket): m_2 {
                return i_2()
            }
        }

        fun a(): l_2.a_2 {
            return a
        }
    }
}
