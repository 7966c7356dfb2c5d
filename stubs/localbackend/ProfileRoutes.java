// The local backend's routes of the profile screens that are no student-API RPC: the image store
// that the avatar uploader (stand-in com.ss.bduploader.BDImageUploader) posts a picture to, with
// the upload sign the backend gave; the picture is kept and served back at the address the answer
// names. It also holds the pendants' pictures, one coloured ring each.
package localbackend;

import com.sun.net.httpserver.HttpExchange;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

final class ProfileRoutes {
    static final String IMAGE_UPLOAD = "/imagex/upload/";
    static final String IMAGE = "/imagex/image/";

    private final List<byte[]> images = new ArrayList<>();
    private static final Color[] PENDANT_COLOURS = {new Color(0xFFC107), new Color(0x3F51B5), new Color(0xFF5722)};

    /** Stores the n-th pendant's picture (a ring in its colour around the avatar) and gives its address. */
    String pendantPicture(String baseUrl, int n) {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(PENDANT_COLOURS[n % PENDANT_COLOURS.length]);
        g.setStroke(new BasicStroke(8));
        g.drawOval(4, 4, 88, 88);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        synchronized (images) {
            images.add(out.toByteArray());
            return baseUrl + IMAGE + images.size() + ".jpg";
        }
    }

    /** Answers the image store's routes; false for any other path. */
    boolean handle(HttpExchange exchange, String baseUrl) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (IMAGE_UPLOAD.equals(path)) {
            String sign = exchange.getRequestHeaders().getFirst("Authorization");
            byte[] image = read(exchange.getRequestBody());
            if (sign == null || sign.isEmpty()) {
                send(exchange, 401, "no upload sign".getBytes(StandardCharsets.UTF_8), "text/plain");
            } else if (image.length == 0) {
                send(exchange, 400, "empty image".getBytes(StandardCharsets.UTF_8), "text/plain");
            } else {
                int id;
                synchronized (images) {
                    images.add(image);
                    id = images.size();
                }
                send(exchange, 200, (baseUrl + IMAGE + id + ".jpg").getBytes(StandardCharsets.UTF_8), "text/plain");
            }
            return true;
        }
        if (path.startsWith(IMAGE)) {
            byte[] image = null;
            try {
                int id = Integer.parseInt(path.substring(IMAGE.length()).replace(".jpg", ""));
                synchronized (images) {
                    if (id >= 1 && id <= images.size()) image = images.get(id - 1);
                }
            } catch (NumberFormatException ignored) {
                // not an address this store gave
            }
            if (image == null) {
                send(exchange, 404, new byte[0], "text/plain");
            } else {
                send(exchange, 200, image, "image/jpeg");
            }
            return true;
        }
        return false;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }
}
