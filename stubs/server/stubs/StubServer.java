// Stand-in for the app's two servers, which can't be had here: the ad-configuration API
// (GET /adconfig?package=P answers data/P.json, or an empty list for a package it has no file for)
// and the more-apps list (POST /apps answers data/apps.json, with {base} as this server's URL;
// GET /icon.png is a plain image for the list). Loopback only.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.imageio.ImageIO;

public class StubServer {

    public static final Path DATA = Paths.get("stubs/data");

    // Starts on a free loopback port and points the app at it (the settings native-lib reads).
    public static HttpServer start(Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/adconfig", exchange -> {
            Path config = data.resolve(exchange.getRequestURI().getQuery().replace("package=", "") + ".json");
            send(exchange, Files.exists(config) ? Files.readAllBytes(config) : "{\"data\": []}".getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/apps", exchange -> send(exchange,
                Files.readString(data.resolve("apps.json")).replace("{base}", base).getBytes(StandardCharsets.UTF_8)));
        server.createContext("/icon.png", exchange -> {
            BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
            image.setRGB(0, 0, 48, 48, new int[48 * 48], 0, 0);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            send(exchange, png.toByteArray());
        });
        server.start();
        System.setProperty("speedmeter.config.url", base);
        System.setProperty("speedmeter.apps.url", base + "apps");
        return server;
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
