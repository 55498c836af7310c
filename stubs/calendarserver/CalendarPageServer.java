// Stand-in for the calendar server: serves the calendar's web page on this machine (127.0.0.1),
// on the port given (0: any free port), for runs and tests without the real server.
package calendarserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class CalendarPageServer {
    private final HttpServer server;

    /** Serves page for every GET under /calendar/, 404 for anything else. */
    public CalendarPageServer(int port, byte[] page) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            boolean found = "GET".equals(exchange.getRequestMethod())
                    && exchange.getRequestURI().getPath().startsWith("/calendar/");
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? page.length : -1);
            if (found) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(page);
                }
            }
            exchange.close();
        });
        server.start();
    }

    /** The calendar page's URL on this server. */
    public String getCalendarUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/calendar/";
    }

    public void stop() {
        server.stop(0);
    }
}
