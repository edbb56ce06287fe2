// Stand-in for the app's media server (http://media.example/alsunna/...), which can't be had here.
// It answers from a folder of its own: audio/<section>/<group>/<file> and gallery/<page>/<image>.
// Anything else, a section it lacks too, is not found (404).
// Run it by itself: java stubs/media-server/mediaserver/MediaServer.java [port [folder]]
package mediaserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

public class MediaServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        File root = new File(args.length > 1 ? args[1] : "stubs/media");
        start(port, root);
        System.out.println("media server on port " + port + ", serving " + root);
    }

    public static HttpServer start(int port, File root) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/alsunna/", exchange -> {
            try {
                answer(exchange, root);
            } catch (RuntimeException e) {
                send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, File root) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/alsunna/files/";
        String section = parameter(query, "section");
        if (path.equals("/alsunna/audio_list.php") && new File(root, "audio/" + section).isDirectory()) {
            StringBuilder json = new StringBuilder("{");
            for (File group : list(new File(root, "audio/" + section))) {
                json.append(json.length() > 1 ? "," : "").append(quote(group.getName())).append(":[");
                List<File> files = list(group);
                for (int i = 0; i < files.size(); i++) {
                    File file = files.get(i);
                    String name = file.getName().replaceFirst("\\.[^.]*$", "");
                    String url = base + "audio/" + section + "/" + encode(group.getName()) + "/" + encode(file.getName());
                    json.append(i > 0 ? "," : "").append("{\"name\":").append(quote(name))
                            .append(",\"url\":").append(quote(url))
                            .append(",\"duration\":").append(quote(duration(file))).append("}");
                }
                json.append("]");
            }
            send(exchange, 200, "application/json", json.append("}").toString().getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/alsunna/alsunna_gallery.php")) {
            String page = parameter(query, "page");
            List<String> urls = new ArrayList<>();
            for (File image : list(new File(root, "gallery/" + page))) {
                urls.add(quote(base + "gallery/" + page + "/" + encode(image.getName())));
            }
            send(exchange, 200, "application/json", ("[" + String.join(",", urls) + "]").getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/alsunna/files/") && new File(root, path.substring(15)).isFile()) {
            File file = new File(root, path.substring(15));
            // as bytes: a desktop JVM's URL.getContent() turns image types into an ImageProducer
            send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The length of an audio file that Java Sound reads (WAV, AIFF, AU), as m:ss. */
    static String duration(File file) {
        try {
            AudioFileFormat format = AudioSystem.getAudioFileFormat(file);
            long seconds = Math.round(format.getFrameLength() / format.getFormat().getFrameRate());
            return seconds / 60 + ":" + String.format("%02d", seconds % 60);
        } catch (UnsupportedAudioFileException | IOException e) {
            return "";
        }
    }

    private static List<File> list(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return new ArrayList<>();
        }
        Arrays.sort(files);
        return Arrays.asList(files);
    }

    private static String parameter(String query, String name) {
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    private static String encode(String name) {
        return URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
