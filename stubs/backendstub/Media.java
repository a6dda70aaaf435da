// Backend stand-in: the media files the seed names (files/media/..., files/audio/...). Not the product's media:
// each is made on request, carrying the length the seed gives and no picture or sound: an .mp3 as silent MPEG
// audio frames, anything else as a small MP4 (ISO base media file: a file type box and a movie header).
// Pictures (.png) are placeholders: one solid rectangle in a colour of their own name.
package backendstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.util.Map;

final class Media {
    private Media() {}

    /**
     * The medium at files/name: its length is the "duration" (seconds) or "resourceLength" (milliseconds)
     * of the seed entry that names the address, else the seed's config mediaSeconds.
     */
    static byte[] file(Store store, String name) {
        long millis = millis(store, name);
        return name.endsWith(".mp3") ? mp3(millis) : mp4(millis);
    }

    /** The length in milliseconds of the medium at files/name (see {@link #file}). */
    static long millis(Store store, String name) {
        Long millis = length(store.seed, "{base}files/" + name);
        return millis != null ? millis : store.cfg("mediaSeconds") * 1000L;
    }

    private static Long length(JsonElement e, String address) {
        if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                Long found = length(item, address);
                if (found != null) return found;
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (Map.Entry<String, JsonElement> field : o.entrySet()) {
                JsonElement v = field.getValue();
                if (v.isJsonPrimitive() && v.getAsString().equals(address)) {
                    if (o.has("duration")) return Api.i(o, "duration") * 1000L;
                    if (o.has("resourceLength")) return (long) Api.i(o, "resourceLength");
                }
            }
            for (Map.Entry<String, JsonElement> field : o.entrySet()) {
                Long found = length(field.getValue(), address);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Silent MPEG-1 Layer III frames (32 kbit/s, 32 kHz, mono: 144 bytes, 36 ms each) for the length. */
    static byte[] mp3(long millis) {
        int frames = (int) (millis / 36);
        ByteBuffer b = ByteBuffer.allocate(frames * 144);
        for (int i = 0; i < frames; i++) b.putInt(0xFFFB18C0).put(new byte[140]);
        return b.array();
    }

    /** ftyp (isom) and moov with its mvhd: time scale 1000, duration in milliseconds. */
    static byte[] mp4(long millis) {
        ByteBuffer b = ByteBuffer.allocate(24 + 8 + 108);
        b.putInt(24).put("ftyp".getBytes()).put("isom".getBytes()).putInt(0x200).put("isommp41".getBytes());
        b.putInt(8 + 108).put("moov".getBytes());
        b.putInt(108).put("mvhd".getBytes()).putInt(0).putInt(0).putInt(0).putInt(1000).putInt((int) millis);
        b.putInt(0x10000).putShort((short) 0x100).put(new byte[10]);
        for (int m : new int[] {0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000}) b.putInt(m);
        b.put(new byte[24]).putInt(1);
        return b.array();
    }

    /** A PNG placeholder for the picture at name: 160 x 160 (a "-wide" one 320 x 160), one colour that its name picks. */
    static byte[] picture(String name) {
        BufferedImage img = new BufferedImage(name.contains("-wide") ? 320 : 160, 160, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xFFFF) / 65536f, 0.45f, 0.75f);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
