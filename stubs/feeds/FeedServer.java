// Stand-in for the data feeds that the app reads (mlb.mlb.com, api.example), not the real servers.
// It listens on 127.0.0.1 and answers each GET from a folder: <folder>/<host><path> (repeated slashes
// collapsed), with "?<raw query>" appended to the file name when the URL has one; 404 when there is no such file.
// The app reaches it as an HTTP proxy: http.proxyHost=127.0.0.1, http.proxyPort=getPort().
package feeds;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

public class FeedServer {

    private final HttpServer server;

    public FeedServer(final File carpeta) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                File archivo = archivo(carpeta, exchange.getRequestURI());
                byte[] cuerpo = archivo.isFile() ? Files.readAllBytes(archivo.toPath()) : "Not found".getBytes();
                exchange.sendResponseHeaders(archivo.isFile() ? 200 : 404, cuerpo.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(cuerpo);
                }
            }
        });
        server.start();
    }

    // The file that answers an absolute URL: <folder>/<host><path>[?<raw query>]
    public static File archivo(File carpeta, URI uri) {
        String ruta = (uri.getHost() + uri.getRawPath()).replaceAll("/+", "/");
        if (uri.getRawQuery() != null) {
            ruta += "?" + uri.getRawQuery();
        }
        return new File(carpeta, ruta);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
