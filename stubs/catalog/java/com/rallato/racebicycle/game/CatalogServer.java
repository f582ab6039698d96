// Stand-in for the more-apps catalog server, which can't be had here: a small HTTP server on
// 127.0.0.1 that serves one folder, its catalog.json for the catalog's json.php and any other file
// by its name. It sets the JVM's proxy settings, so MoreApps' fixed catalog address reaches it.
package com.rallato.racebicycle.game;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CatalogServer implements AutoCloseable {
    private final HttpServer server;
    /** The file names asked for, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    public CatalogServer(Path folder) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            requests.add(name);
            Path file = folder.resolve(name.equals("json.php") ? "catalog.json" : name);
            if (Files.isRegularFile(file)) {
                byte[] body = Files.readAllBytes(file);
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
