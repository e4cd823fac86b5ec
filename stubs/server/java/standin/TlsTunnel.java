// Stand-in for the app's https hosts: answers the JVM https proxy's CONNECT, ends TLS with a certificate for those hosts and relays to the stand-in's HTTP port.
package standin;

import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * The key and certificate (CN=standin, SAN api.partner-host.example and api.weixin.qq.com) were made once with
 * {@code keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -startdate 2000/01/01 -validity 54750 -dname CN=standin
 * -ext SAN=dns:api.partner-host.example,dns:api.weixin.qq.com -keystore stubs/server/standin.p12 -storepass standin}.
 * Clients trust it through javax.net.ssl.trustStore (see AppRunner).
 */
final class TlsTunnel {
    static final String KEYSTORE = "stubs/server/standin.p12", PASSWORD = "standin";

    private final ServerSocket socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    private final SSLContext tls;
    private final int target;
    private final ExecutorService pool;

    TlsTunnel(int target, ExecutorService pool) throws IOException {
        this.target = target;
        this.pool = pool;
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, PASSWORD.toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, PASSWORD.toCharArray());
            tls = SSLContext.getInstance("TLS"); // the first provider's: under Robolectric Conscrypt, since the JDK's own then fails to start
            tls.init(kmf.getKeyManagers(), null, null);
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    int port() {
        return socket.getLocalPort();
    }

    void start() {
        pool.execute(() -> {
            try {
                while (true) {
                    Socket client = socket.accept();
                    pool.execute(() -> tunnel(client));
                }
            } catch (IOException closed) {
                // stopped
            }
        });
    }

    void stop() {
        close(socket);
    }

    private void tunnel(Socket client) {
        try {
            InputStream in = client.getInputStream();
            for (int m = 0, b; m != 0x0d0a0d0a; m = m << 8 | b) {
                if ((b = in.read()) < 0) throw new EOFException();
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            SSLSocket inner = (SSLSocket) tls.getSocketFactory().createSocket(client, null, client.getPort(), true);
            inner.setUseClientMode(false);
            Socket plain = new Socket(InetAddress.getLoopbackAddress(), target);
            pool.execute(() -> pipe(plain, inner));
            pipe(inner, plain);
        } catch (IOException | RuntimeException e) {
            close(client);
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        } catch (IOException ignored) {
            // either side closed
        } finally {
            close(from);
            close(to);
        }
    }

    private static void close(java.io.Closeable c) {
        try {
            c.close();
        } catch (IOException ignored) {
            // already closed
        }
    }
}
