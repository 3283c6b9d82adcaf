/*
 * Stand-in for 360's user-info server (https://openapi.360.cn/user/me.json), which UserInfoTask
 * asks for the signed-in user: a plain HTTP server on this machine (127.0.0.1, a free port). It
 * answers GET /user/me.json?access_token=... for a token the 360 SDK stand-in handed out with that
 * account's id, name and avatar as JSON, and any other token with 4010201, invalid access token.
 * UserInfoTask asks the address in the system property userinfo.url; start() sets it.
 */
package com.qihoo.openapi;

import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public final class UserInfoServer {
    private static HttpServer server;

    /** Starts the server, once, and points userinfo.url at it; returns that address. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/user/me.json", UserInfoServer::answer);
            server.start();
        }
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/user/me.json";
        System.setProperty("userinfo.url", url);
        return url;
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String token = null;
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("access_token=")) {
                token = URLDecoder.decode(pair.substring(13), "UTF-8");
            }
        }
        Integer account = Matrix.accountOf(token);
        String body = account == null
            ? "{\"error_code\":\"4010201\",\"error\":\"invalid access token\"}"
            : "{\"id\":\"" + account + "\",\"name\":\"player" + account + "\",\"avatar\":\"\",\"sex\":\"\",\"area\":\"\"}";
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(account == null ? 400 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
