package stubserver;

import com.sun.net.httpserver.HttpExchange;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

/**
 * The crash reporter's server (Bugly, whose address follows the server setting): its uploads are a
 * gzipped Tars package, not a form. The answer is what the SDK reads: the headers `status` 0 and
 * `Bugly-Version`, and a gzipped Tars UniPacket (version 3) whose "detail" is the response package
 * (result 0, the request's `cmd`, the server time); no strategy is sent.
 */
final class Bugly {
    private Bugly() { }

    static byte[] answer(HttpExchange ex, StubServer.Req r) throws IOException {
        ex.getResponseHeaders().set("status", "0");
        ex.getResponseHeaders().set("Bugly-Version", "bugly-stub");
        Tars detail = new Tars().head(10, 0).integer(0, 0).integer(1, Long.parseLong(r.header("cmd")))
                .integer(4, System.currentTimeMillis()).head(11, 0);
        Tars buffer = new Tars().head(8, 0).integer(0, 1).string(0, "detail").bytes(1, detail.out.toByteArray());
        Tars packet = new Tars().integer(1, 3).integer(2, 0).integer(3, 0).integer(4, 0).string(5, "").string(6, "")
                .bytes(7, buffer.out.toByteArray()).integer(8, 0).head(8, 9).integer(0, 0).head(8, 10).integer(0, 0);
        byte[] body = packet.out.toByteArray();
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
            gz.write(new byte[] {(byte) ((body.length + 4) >>> 24), (byte) ((body.length + 4) >>> 16), (byte) ((body.length + 4) >>> 8), (byte) (body.length + 4)});
            gz.write(body);
        }
        return zipped.toByteArray();
    }

    /** Tars encoding: a head (tag, type), then the value; numbers in the fewest bytes. */
    private static final class Tars {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();

        Tars head(int type, int tag) {
            if (tag < 15) out.write((tag << 4) | type);
            else { out.write(0xF0 | type); out.write(tag); }
            return this;
        }

        Tars integer(int tag, long n) {
            if (n == 0) return head(12, tag);
            int size = n == (byte) n ? 1 : n == (short) n ? 2 : n == (int) n ? 4 : 8;
            head(size == 1 ? 0 : size == 2 ? 1 : size == 4 ? 2 : 3, tag);
            for (int i = size - 1; i >= 0; i--) out.write((int) (n >>> (8 * i)));
            return this;
        }

        Tars string(int tag, String s) {
            byte[] b = s.getBytes(StandardCharsets.UTF_8);
            head(6, tag).out.write(b.length);
            out.writeBytes(b);
            return this;
        }

        Tars bytes(int tag, byte[] b) {
            head(13, tag).head(0, 0).integer(0, b.length);
            out.writeBytes(b);
            return this;
        }
    }
}
