// Stand-in for the app's backend: placeholder deck, skin and dice images (one solid shape each) and deck zips.
package stubserver;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Images {
    static { System.setProperty("java.awt.headless", "true"); }

    private static final Map<String, byte[]> CACHE = new ConcurrentHashMap<>();

    private Images() {}

    /** PNG for a name such as card_101_5, coin_101_1, back_2, bg_2, dice_11_3: size by kind, colour by name. */
    static byte[] png(String name) {
        return CACHE.computeIfAbsent(name, Images::draw);
    }

    private static byte[] draw(String name) {
        String kind = name.contains("_") ? name.substring(0, name.indexOf('_')) : name;
        int w = 200, h = 200;
        switch (kind) {
            case "card", "back", "cover" -> { w = 200; h = 340; }
            case "bg", "tablecloth", "details" -> { w = 360; h = 640; }
            case "coin", "dice" -> { w = 160; h = 160; }
            default -> { }
        }
        int hash = name.hashCode();
        Color bg = Color.getHSBColor((hash & 0xff) / 255f, 0.35f, 0.95f);
        Color fg = Color.getHSBColor(((hash >> 8) & 0xff) / 255f, 0.8f, 0.6f);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(bg);
        g.fillRect(0, 0, w, h);
        g.setColor(fg);
        int side = Math.min(w, h) / 2;
        if ((hash & 1) == 0) g.fillOval((w - side) / 2, (h - side) / 2, side, side);
        else g.fillRect((w - side) / 2, (h - side) / 2, side, side);
        g.dispose();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Zip holding one PNG per name, each as name.png. */
    static byte[] zip(List<String> names) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (String n : names) {
                zip.putNextEntry(new ZipEntry(n + ".png"));
                zip.write(png(n));
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }
}
