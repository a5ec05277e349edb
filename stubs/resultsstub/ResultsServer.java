/*
 * Stand-in for the results service that the app's url_course and url_result name, whose real
 * server can't be had here. It serves, on this machine only, what it reads from a data file of
 * result records (stubs/results.tsv: a line of field names, then one tab-separated record a line):
 *   /course  a JSON array of {"course": ...}, one a course, in the order the records name them;
 *   /result  a JSON array of the records whose course, roll_no and year equal the query's.
 * Run alone: java stubs/resultsstub/ResultsServer.java [port] [data file]; the tests and the start
 * run it in-process.
 */
package resultsstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ResultsServer
{
    final HttpServer server;
    final List<String> fields;
    final List<String[]> records = new ArrayList<>();

    public ResultsServer(int port, Path data) throws IOException
    {
        List<String> lines = Files.readAllLines(data, StandardCharsets.UTF_8);
        fields = Arrays.asList(lines.get(0).split("\t"));
        for (String line : lines.subList(1, lines.size())) {
            if (!line.isEmpty()) {
                records.add(line.split("\t", -1));
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/course", this::courses);
        server.createContext("/result", this::results);
        server.start();
    }

    public void stop()
    {
        server.stop(0);
    }

    void courses(HttpExchange exchange) throws IOException
    {
        Set<String> courses = new LinkedHashSet<>();
        for (String[] record : records) {
            courses.add(record[fields.indexOf("course")]);
        }
        List<String> objects = new ArrayList<>();
        for (String course : courses) {
            objects.add("{\"course\":" + quote(course) + "}");
        }
        send(exchange, objects);
    }

    void results(HttpExchange exchange) throws IOException
    {
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] keyValue = pair.split("=", 2);
            query.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                    keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
        }
        List<String> objects = new ArrayList<>();
        for (String[] record : records) {
            boolean matches = true;
            for (String key : new String[] {"course", "roll_no", "year"}) {
                matches &= record[fields.indexOf(key)].equals(query.get(key));
            }
            if (matches) {
                List<String> members = new ArrayList<>();
                for (int i = 0; i < fields.size(); i++) {
                    members.add(quote(fields.get(i)) + ":" + quote(record[i]));
                }
                objects.add("{" + String.join(",", members) + "}");
            }
        }
        send(exchange, objects);
    }

    static String quote(String text)
    {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void send(HttpExchange exchange, List<String> objects) throws IOException
    {
        byte[] body = ("[" + String.join(",", objects) + "]").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException
    {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/results.tsv");
        new ResultsServer(port, data);
        System.out.println("results stand-in on http://localhost:" + port + "/ from " + data);
    }
}
