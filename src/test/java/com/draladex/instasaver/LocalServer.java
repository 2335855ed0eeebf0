package com.draladex.instasaver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

/** An HTTP server on a free loopback port that answers fixed bodies by path, and 404 otherwise. */
public class LocalServer implements AutoCloseable {
    public final HttpServer server;
    public final String base;

    public LocalServer() throws IOException {
        // Port 0 lets the system pick a free port; base is then built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public LocalServer serve(String path, byte[] body) {
        server.createContext(path, exchange -> {
            // The known length sets Content-Length, and closing the body stream ends the exchange.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        return this;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
