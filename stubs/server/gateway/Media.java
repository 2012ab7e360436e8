/*
 * Part of the stand-in backend (see GatewayServer): the pictures, the captcha picture, the
 * course videos and the app's update package it serves, made when asked. A picture is one solid
 * colour chosen from its name; a video is an MP4 header that gives the courseware's length, with
 * no frames; the package is a zip, as an APK is, that only names its version.
 */
package gateway;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class Media {
    static {
        System.setProperty("java.awt.headless", "true");
    }

    static byte[] picture(String name) {
        BufferedImage image = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.35f, 0.9f));
        g.fillRect(0, 0, 320, 180);
        g.dispose();
        return png(image);
    }

    static byte[] captcha(String code) {
        BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 100, 40);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 26));
        g.drawString(code, 14, 30);
        g.dispose();
        return png(image);
    }

    private static byte[] png(BufferedImage image) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** An MP4 made of its ftyp box and a movie header of the given length, at 1000 units a second. */
    static byte[] video(int seconds) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream mp4 = new DataOutputStream(out);
            mp4.writeInt(16);
            mp4.writeBytes("ftypisom");
            mp4.writeInt(0x200);
            mp4.writeInt(8 + 108);
            mp4.writeBytes("moov");
            mp4.writeInt(108);
            mp4.writeBytes("mvhd");
            mp4.writeInt(0);
            mp4.writeInt(0);
            mp4.writeInt(0);
            mp4.writeInt(1000);
            mp4.writeInt(seconds * 1000);
            mp4.write(new byte[80]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The update package of a version: a zip whose one entry holds the version. */
    static byte[] apk(String version) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("version"));
                zip.write(version.getBytes(StandardCharsets.UTF_8));
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
