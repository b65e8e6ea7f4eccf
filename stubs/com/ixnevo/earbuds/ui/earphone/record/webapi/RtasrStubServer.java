// Stand-in for the outside real-time speech-to-text service (WebSocket) that RTASRTest calls,
// which can't be had: a plain RFC 6455 server on loopback, started with start(), which sets the
// system property "earbuds.rtasr.url" that RTASRTest reads. It takes the session's lang,
// targetLang, roleType and vadMdn from the query, answers {"action":"started"}, and reads the
// binary frames as 16 kHz 16-bit little-endian mono PCM: 10 ms frames louder than -40 dBFS
// (-50 dBFS with vadMdn=1) are speech. While someone speaks it sends a partial result every
// 0.2 s of audio, and after 0.8 s of silence (or {"end":true}) the final one:
// {"action":"result","data":"{\"src\":..,\"dst\":..,\"rl\":..,\"type\":1 partial|0 final}"}.
// src describes the utterance (number, length, mean and peak level); dst is
// OtsStubServer.translate(lang, targetLang, src) (src itself without targetLang); rl, with
// roleType=2, is speaker 1 or 2 by the speech's zero crossings (under or over 1000 a second).
package com.ixnevo.earbuds.ui.earphone.record.webapi;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class RtasrStubServer {

    public static final String URL_PROPERTY = "earbuds.rtasr.url";

    private static final String WS_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
    private static final int SAMPLE_RATE = 16000;
    private static final int FRAME_SAMPLES = SAMPLE_RATE / 100;
    private static final int PARTIAL_FRAMES = 20;
    private static final int EOS_FRAMES = 80;

    private static ServerSocket serverSocket;
    private static int sessionCount;

    /**
     * Starts the service once on a free loopback port, points RTASRTest at it and returns its URL.
     */
    public static synchronized String start() throws IOException {
        if (serverSocket == null) {
            serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            Thread acceptor = new Thread(RtasrStubServer::accept, "rtasr-stub");
            acceptor.setDaemon(true);
            acceptor.start();
        }
        String url = "ws://127.0.0.1:" + serverSocket.getLocalPort() + "/v1/ws";
        System.setProperty(URL_PROPERTY, url);
        return url;
    }

    private static void accept() {
        while (true) {
            try {
                Socket socket = serverSocket.accept();
                Thread session = new Thread(() -> new Session(socket).run(), "rtasr-stub-session");
                session.setDaemon(true);
                session.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private static class Session {
        private final Socket socket;
        private final String sid;
        private DataInputStream in;
        private OutputStream out;
        private Map<String, String> query;
        private double speechRms;

        private int pendingByte = -1;
        private int frameSamples;
        private double frameSquares;
        private int framePeak;
        private int frameCrossings;
        private int lastSample;

        private boolean speaking;
        private int utterance;
        private int silentFrames;
        private int spanFrames;
        private int sinceReport;
        private long samples;
        private double squares;
        private int peak;
        private long crossings;

        Session(Socket socket) {
            this.socket = socket;
            synchronized (RtasrStubServer.class) {
                sid = "rta-stub-" + (++sessionCount);
            }
        }

        void run() {
            try (Socket s = socket) {
                in = new DataInputStream(s.getInputStream());
                out = s.getOutputStream();
                if (!handshake()) {
                    return;
                }
                speechRms = 32768 * Math.pow(10, ("1".equals(query.get("vadMdn")) ? -50 : -40) / 20.0);
                JsonObject started = message("started");
                started.addProperty("data", "");
                sendText(started.toString());
                readFrames();
            } catch (IOException ignored) {
                // the client went away
            }
        }

        /**
         * The upgrade is accepted on the Sec-WebSocket-Key header and a two-part request line
         * alone: the method, the path and the Upgrade, Connection and Sec-WebSocket-Version
         * headers are never looked at, whereas RFC 6455 has a server check all of these before
         * answering 101.
         */
        private boolean handshake() throws IOException {
            String requestLine = readLine();
            Map<String, String> headers = new HashMap<>();
            String line;
            while (!(line = readLine()).isEmpty()) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
                }
            }
            String key = headers.get("sec-websocket-key");
            String[] parts = requestLine.split(" ");
            if (key == null || parts.length < 2) {
                out.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return false;
            }
            query = new HashMap<>();
            int mark = parts[1].indexOf('?');
            if (mark >= 0) {
                for (String pair : parts[1].substring(mark + 1).split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
            String accept;
            try {
                byte[] sha1 = MessageDigest.getInstance("SHA-1").digest((key + WS_GUID).getBytes(StandardCharsets.US_ASCII));
                accept = Base64.getEncoder().encodeToString(sha1);
            } catch (NoSuchAlgorithmException e) {
                throw new IOException(e);
            }
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            return true;
        }

        private String readLine() throws IOException {
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) != '\n') {
                if (b == -1) {
                    throw new EOFException();
                }
                if (b != '\r') {
                    line.write(b);
                }
            }
            return new String(line.toByteArray(), StandardCharsets.ISO_8859_1);
        }

        private void readFrames() throws IOException {
            int messageOpcode = 0;
            while (true) {
                int b0 = in.readUnsignedByte();
                int b1 = in.readUnsignedByte();
                int opcode = b0 & 0x0F;
                long length = b1 & 0x7F;
                if (length == 126) {
                    length = in.readUnsignedShort();
                } else if (length == 127) {
                    length = in.readLong();
                }
                byte[] mask = new byte[4];
                // A client frame without the mask bit is read as it came and handled like any
                // other, whereas RFC 6455 has a server close the connection when a client sends an
                // unmasked frame.
                if ((b1 & 0x80) != 0) {
                    in.readFully(mask);
                }
                byte[] payload = new byte[(int) length];
                in.readFully(payload);
                for (int i = 0; i < payload.length; i++) {
                    payload[i] ^= mask[i % 4];
                }
                if (opcode != 0 && opcode < 8) {
                    messageOpcode = opcode;
                }
                if (opcode == 8) {
                    sendFrame(8, payload.length >= 2 ? new byte[]{payload[0], payload[1]} : new byte[0]);
                    return;
                } else if (opcode == 9) {
                    sendFrame(10, payload);
                } else if (messageOpcode == 2) {
                    onAudio(payload);
                } else if (messageOpcode == 1 && new String(payload, StandardCharsets.UTF_8).replace(" ", "").contains("\"end\":true")) {
                    endUtterance();
                    // After the final result the stub sends its own close frame with status 1000
                    // and returns at once, so the socket is closed without reading the client's
                    // answering close frame.
                    sendFrame(8, new byte[]{0x03, (byte) 0xE8});
                    return;
                }
            }
        }

        private void onAudio(byte[] data) throws IOException {
            for (byte b : data) {
                if (pendingByte < 0) {
                    pendingByte = b & 0xFF;
                    continue;
                }
                int sample = (short) ((b << 8) | pendingByte);
                pendingByte = -1;
                frameSquares += (double) sample * sample;
                framePeak = Math.max(framePeak, Math.abs(sample));
                if ((sample < 0) != (lastSample < 0)) {
                    frameCrossings++;
                }
                lastSample = sample;
                if (++frameSamples == FRAME_SAMPLES) {
                    onFrame(Math.sqrt(frameSquares / FRAME_SAMPLES) >= speechRms);
                    frameSamples = 0;
                    frameSquares = 0;
                    framePeak = 0;
                    frameCrossings = 0;
                }
            }
        }

        private void onFrame(boolean voiced) throws IOException {
            if (!speaking && !voiced) {
                return;
            }
            if (!speaking) {
                speaking = true;
                utterance++;
                silentFrames = 0;
                spanFrames = 0;
                sinceReport = 0;
                samples = 0;
                squares = 0;
                peak = 0;
                crossings = 0;
            }
            if (voiced) {
                spanFrames += silentFrames + 1;
                silentFrames = 0;
                samples += FRAME_SAMPLES;
                squares += frameSquares;
                peak = Math.max(peak, framePeak);
                crossings += frameCrossings;
                if (++sinceReport == PARTIAL_FRAMES) {
                    sinceReport = 0;
                    sendResult(1);
                }
            } else if (++silentFrames == EOS_FRAMES) {
                endUtterance();
            }
        }

        private void endUtterance() throws IOException {
            if (speaking) {
                speaking = false;
                sendResult(0);
            }
        }

        private void sendResult(int type) throws IOException {
            String lang = query.getOrDefault("lang", "cn");
            double seconds = spanFrames / 100.0;
            double meanDb = 20 * Math.log10(Math.max(1, Math.sqrt(squares / Math.max(1, samples))) / 32768);
            double peakDb = 20 * Math.log10(Math.max(1, peak) / 32768.0);
            String src = lang.equals("cn") || lang.startsWith("zh")
                    ? String.format(Locale.US, "第%d段语音：%.2f 秒，平均电平 %.1f dBFS，峰值 %.1f dBFS", utterance, seconds, meanDb, peakDb)
                    : String.format(Locale.US, "Speech %d: %.2f s, mean level %.1f dBFS, peak %.1f dBFS", utterance, seconds, meanDb, peakDb);
            String targetLang = query.get("targetLang");
            JsonObject data = new JsonObject();
            data.addProperty("src", src);
            data.addProperty("dst", targetLang == null ? src : OtsStubServer.translate(lang, targetLang, src));
            data.addProperty("rl", "2".equals(query.get("roleType")) ? (crossings * SAMPLE_RATE / Math.max(1, samples) < 1000 ? 1 : 2) : 0);
            data.addProperty("type", type);
            JsonObject result = message("result");
            result.addProperty("data", data.toString());
            sendText(result.toString());
        }

        private JsonObject message(String action) {
            JsonObject message = new JsonObject();
            message.addProperty("action", action);
            message.addProperty("code", "0");
            message.addProperty("desc", "success");
            message.addProperty("sid", sid);
            return message;
        }

        private void sendText(String text) throws IOException {
            sendFrame(1, text.getBytes(StandardCharsets.UTF_8));
        }

        private void sendFrame(int opcode, byte[] payload) throws IOException {
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            frame.write(0x80 | opcode);
            if (payload.length < 126) {
                frame.write(payload.length);
            } else if (payload.length < 65536) {
                frame.write(126);
                frame.write(payload.length >> 8);
                frame.write(payload.length);
            } else {
                frame.write(127);
                for (int shift = 56; shift >= 0; shift -= 8) {
                    frame.write((int) ((long) payload.length >> shift));
                }
            }
            frame.write(payload);
            out.write(frame.toByteArray());
            out.flush();
        }
    }
}
