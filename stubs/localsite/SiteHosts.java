// Setting of a run or test: points the video site's hosts at the local SiteServer, so the app's own
// https URLs reach it unchanged. Any other host has no network here and fails.
package localsite;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public final class SiteHosts extends URLStreamHandler {
    private static final String[] SITE_HOSTS = {"facebook.com", "fb.watch", "fbcdn.net"};
    private static volatile int port;

    /** Installs the https handler once per JVM; later calls only move it to another server port. */
    public static synchronized void pointAt(SiteServer server) {
        if (port == 0) {
            URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new SiteHosts() : null);
        }
        port = server.port();
    }

    static boolean isSiteHost(String host) {
        for (String site : SITE_HOSTS) {
            if (host.equals(site) || host.endsWith("." + site)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected URLConnection openConnection(URL url) throws IOException {
        if (!isSiteHost(url.getHost())) {
            throw new IOException("No network for " + url.getHost() + " in this run");
        }
        return new URL("http", "127.0.0.1", port, url.getFile()).openConnection();
    }
}
