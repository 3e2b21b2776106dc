/*
 * A stand-in for the LVP919 LED video processor, for running and testing the app without one.
 * It is NOT the device and does not drive any display: it only keeps the settings the app sends
 * and answers status requests from them, in the 13-byte frames TCPCommand builds and TCPData and
 * Mosaic4Activity read.
 *
 * Run:   java stubs/LVP919Device.java 127.1.1.1 5000      (port 0 picks a free port)
 * Tests: LVP919Device d = new LVP919Device("127.1.1.1", 0); ... d.getPort() ... d.close();
 *        The state fields are public; read or change them inside synchronized (d) { ... }.
 */
package lvp919.device;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class LVP919Device implements Closeable {

    /** Wide values travel as value / 256 and value % 256. */
    private static final int MULTIPLE = 256;

    // ---- State. Every access goes through this object's monitor. ----

    /** Status 0 fields (see the layout at the top of TCPData). */
    public int switchMode, source, takeSource, switchTime, pipOn, pipSource, pipMode;
    /** No command sets these three; tests may set them directly. */
    public int inputModel, textSwitch, mosaicSwitch;
    public int displayMode, outputPort, mosaicMode, dviHotplug;
    /** Output resolution code exactly as OutputResolution sent it (0-3, 5, 6). */
    public int resolutionCode;
    public int audio1, audio2, audio3;

    /** Status 8 fields. */
    public int v1Color, contrast, brightness, outputBrightness;

    /**
     * PIP windows, indexed by PIP mode 0-3, each {h start, width, v start, height}, which is the
     * order PIPMainChannelImage writes them (startx, endx, starty, endy).
     */
    public final int[][] mainWindow = new int[4][4];
    public final int[][] pipWindow = new int[4][4];

    /**
     * Input and output windows {h start, width, v start, height}, as InputImagePosition and
     * OutputImagePosition write them: the starts include the app's +32 and +8 offsets.
     */
    public final int[] inputWindow = new int[4];
    public final int[] outputWindow = new int[4];

    /** LED total size (0x16) and unit geometry (0x17). */
    public int ledWidth, ledHeight;
    public int unitHStart, unitWidth, unitVStart, unitHeight;

    /** Quick-mosaic sizes per mosaic mode 0-6, in MosaicUnitLEDSize's argument order. */
    public final int[][] quickMosaic = new int[7][];

    /** Number of sizes MosaicUnitLEDSize carries for each mosaic mode. */
    private static final int[] QUICK_COUNT = {3, 3, 4, 4, 5, 5, 4};

    // ---- Defaults, also restored by 0x1a. They assume resolution index 1, 1920x1080. ----

    public synchronized void resetToDefaults() {
        switchMode = 0;
        source = 2;          // DVI 1
        takeSource = 5;      // VGA
        switchTime = 0;
        pipOn = 0;
        pipSource = 5;       // VGA
        pipMode = 0;
        inputModel = 1;
        textSwitch = 0;
        mosaicSwitch = 0;
        displayMode = 0;
        outputPort = 0;
        mosaicMode = 0;
        dviHotplug = 0;
        resolutionCode = 1;  // index 1 of resolution_pv
        audio1 = 2;          // DVI 1 (AudioActivity refuses two rows on one source)
        audio2 = 5;          // VGA
        audio3 = 7;          // V1
        v1Color = 50;
        contrast = 50;
        brightness = 50;
        outputBrightness = 16;  // the output brightness scale is 0-32
        for (int m = 0; m < 4; m++) {
            set(mainWindow[m], 0, 1920, 0, 1080);  // the whole 1920x1080 frame
            set(pipWindow[m], 960, 960, 540, 540); // its lower right quarter
        }
        set(inputWindow, 32, 1920, 8, 1080);       // the app shows start 0,0
        set(outputWindow, 32, 1920, 8, 1080);
        ledWidth = 1920;
        ledHeight = 1080;
        unitHStart = 0;
        unitWidth = 1920;
        unitVStart = 0;
        unitHeight = 1080;
        quickMosaic[0] = new int[] {1920, 540, 540};             // 1x2
        quickMosaic[1] = new int[] {960, 960, 1080};             // 2x1
        quickMosaic[2] = new int[] {1920, 360, 360, 360};        // 1x3
        quickMosaic[3] = new int[] {640, 640, 640, 1080};        // 3x1
        quickMosaic[4] = new int[] {1920, 270, 270, 270, 270};   // 1x4
        quickMosaic[5] = new int[] {480, 480, 480, 480, 1080};   // 4x1
        quickMosaic[6] = new int[] {960, 960, 540, 540};         // 2x2
    }

    // ---- Server ----

    private final ServerSocket server;
    private final List<Socket> clients = new ArrayList<>();
    private final Thread acceptor;

    /** Binds host:port (port 0: any free port) and starts accepting clients. */
    public LVP919Device(String host, int port) throws IOException {
        resetToDefaults();
        server = new ServerSocket();
        server.bind(new InetSocketAddress(InetAddress.getByName(host), port));
        acceptor = new Thread(this::acceptLoop, "lvp919-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public static LVP919Device start(String host, int port) throws IOException {
        return new LVP919Device(host, port);
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** Stops listening and drops every client; the port is free when this returns. */
    @Override
    public void close() throws IOException {
        server.close();
        synchronized (clients) {
            for (Socket s : clients) {
                s.close();
            }
            clients.clear();
        }
        try {
            acceptor.join(2000);  // the listening socket is released once accept() has returned
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                synchronized (clients) {
                    clients.add(s);
                }
                Thread t = new Thread(() -> serve(s), "lvp919-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;  // closed
            }
        }
    }

    private void serve(Socket s) {
        try (s) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            byte[] frame = new byte[13];
            while (true) {
                in.readFully(frame);
                byte[] reply = handle(frame);
                if (reply != null) {
                    out.write(reply);
                    out.flush();
                }
            }
        } catch (IOException e) {
            // client gone or device closed
        } finally {
            synchronized (clients) {
                clients.remove(s);
            }
        }
    }

    /** Applies one frame; returns the reply frame for a status request, else null. */
    private synchronized byte[] handle(byte[] f) {
        if (f[0] != (byte) 0x91 || f[1] != 0x01) {
            return null;
        }
        int code = f[2] & 0xff;
        if (code == 0xfe) {
            return status(f[3] & 0xff, f[4] & 0xff);
        }
        int b3 = f[3] & 0xff;
        switch (code) {
            case 0x00: switchMode = b3; break;
            case 0x01:
                if (switchMode == 1) {
                    takeSource = b3;
                } else {
                    source = b3;
                }
                break;
            case 0x02: {
                int main = source;
                source = takeSource;
                takeSource = main;
                break;
            }
            case 0x03: switchTime = b3; break;
            case 0x04: pipOn = b3; break;
            case 0x05: pipSource = b3; break;
            case 0x06: pipMode = b3; break;
            case 0x08: brightness = b3; break;
            case 0x09: contrast = b3; break;
            case 0x0a: v1Color = b3; break;
            case 0x0b: outputBrightness = b3; break;
            case 0x0e:
                if (pipMode >= 0 && pipMode < 4 && (b3 == 0 || b3 == 1)) {
                    readWindow(f, b3 == 1 ? mainWindow[pipMode] : pipWindow[pipMode]);
                }
                break;
            case 0x10: displayMode = b3; break;
            case 0x11: outputPort = b3; break;
            case 0x12: readWindow(f, inputWindow); break;
            case 0x13: readWindow(f, outputWindow); break;
            case 0x14: mosaicMode = b3; break;
            case 0x15: readQuickMosaic(f); break;
            case 0x16:
                ledWidth = word(f, 4);
                ledHeight = word(f, 6);
                break;
            case 0x17:
                unitHStart = word(f, 4);
                unitWidth = word(f, 6);
                unitVStart = word(f, 8);
                unitHeight = word(f, 10);
                break;
            case 0x1a: resetToDefaults(); break;
            case 0x1c: resolutionCode = b3; break;
            case 0x1d:
                audio1 = b3;
                audio2 = f[4] & 0xff;
                audio3 = f[5] & 0xff;
                break;
            case 0x1e: dviHotplug = b3 != 0 ? 1 : 0; break;
            default: break;  // 0x18, 0x19, 0xfc and unknown codes change nothing
        }
        return null;
    }

    /** Builds the reply to status request `index` with sub-index or data byte `sub`. */
    private byte[] status(int index, int sub) {
        byte[] r = new byte[13];
        r[0] = (byte) 0x91;
        r[1] = 0x01;
        r[2] = (byte) 0xfe;
        r[12] = (byte) 0x91;
        switch (index) {
            case 0x00:
                r[3] = 0;
                r[4] = (byte) (0x80 | (source & 7) | (takeSource & 7) << 3 | (switchMode & 1) << 6);
                r[5] = (byte) resolutionCode;
                r[6] = (byte) ((switchTime & 3) | (pipOn & 1) << 2 | (pipMode & 3) << 3
                        | (pipSource & 7) << 5);
                r[7] = (byte) ((inputModel & 1) | (textSwitch & 1) << 1 | (mosaicSwitch & 1) << 2
                        | (displayMode & 3) << 3 | (outputPort & 3) << 5);
                r[8] = (byte) ((mosaicMode & 7) | (dviHotplug & 1) << 4);
                r[9] = (byte) audio1;
                r[10] = (byte) audio2;
                r[11] = (byte) audio3;
                break;
            case 0x06: {
                r[3] = (byte) sub;
                int mode = sub / 2;
                if (mode < 4) {
                    writeWords(r, sub % 2 == 1 ? mainWindow[mode] : pipWindow[mode]);
                }
                break;
            }
            case 0x08:
                r[4] = (byte) v1Color;
                r[5] = (byte) contrast;
                r[6] = (byte) brightness;
                r[7] = (byte) outputBrightness;
                break;
            case 9: writeWords(r, inputWindow); break;
            case 10: writeWords(r, outputWindow); break;
            case 11: writeWords(r, new int[] {ledWidth, ledHeight}); break;
            case 12: writeWords(r, new int[] {unitHStart, unitWidth, unitVStart, unitHeight}); break;
            case 13: writeQuickMosaic(r); break;
            default: break;  // unknown index: zeros in bytes 3-11
        }
        return r;
    }

    /** 0x15: decodes MosaicUnitLEDSize's layout (from byte 3) for the current mosaic mode. */
    private void readQuickMosaic(byte[] f) {
        if (mosaicMode < 0 || mosaicMode > 6) {
            return;
        }
        int[] v = new int[QUICK_COUNT[mosaicMode]];
        if (mosaicMode == 4 || mosaicMode == 5) {
            // bytes 3-8 three words; byte 9 the high parts of sizes 4 and 5 as two nibbles
            v[0] = word(f, 3);
            v[1] = word(f, 5);
            v[2] = word(f, 7);
            v[3] = ((f[9] >> 4) & 0x0f) * MULTIPLE + (f[10] & 0xff);
            v[4] = (f[9] & 0x0f) * MULTIPLE + (f[11] & 0xff);
        } else {
            for (int i = 0; i < v.length; i++) {
                v[i] = word(f, 3 + 2 * i);
            }
        }
        quickMosaic[mosaicMode] = v;
    }

    /** Status 13: the current mode's sizes from byte 4, as getQuickMoasicParameter reads. */
    private void writeQuickMosaic(byte[] r) {
        if (mosaicMode < 0 || mosaicMode > 6) {
            return;
        }
        int[] v = quickMosaic[mosaicMode];
        if (mosaicMode == 4 || mosaicMode == 5) {
            // bytes 4-5 one word; byte 6 and byte 9 each the high parts of the next two sizes
            r[4] = (byte) (v[0] / MULTIPLE);
            r[5] = (byte) (v[0] % MULTIPLE);
            r[6] = (byte) ((v[1] / MULTIPLE & 0x0f) << 4 | (v[2] / MULTIPLE & 0x0f));
            r[7] = (byte) (v[1] % MULTIPLE);
            r[8] = (byte) (v[2] % MULTIPLE);
            r[9] = (byte) ((v[3] / MULTIPLE & 0x0f) << 4 | (v[4] / MULTIPLE & 0x0f));
            r[10] = (byte) (v[3] % MULTIPLE);
            r[11] = (byte) (v[4] % MULTIPLE);
        } else {
            writeWords(r, v);
        }
    }

    private static void readWindow(byte[] f, int[] w) {
        for (int i = 0; i < 4; i++) {
            w[i] = word(f, 4 + 2 * i);
        }
    }

    /** Writes values as high/low byte pairs from byte 4 on. */
    private static void writeWords(byte[] r, int[] values) {
        for (int i = 0; i < values.length; i++) {
            r[4 + 2 * i] = (byte) (values[i] / MULTIPLE);
            r[5 + 2 * i] = (byte) (values[i] % MULTIPLE);
        }
    }

    private static int word(byte[] f, int at) {
        return (f[at] & 0xff) * MULTIPLE + (f[at + 1] & 0xff);
    }

    private static void set(int[] w, int a, int b, int c, int d) {
        w[0] = a;
        w[1] = b;
        w[2] = c;
        w[3] = d;
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 2) {
            System.err.println("usage: java stubs/LVP919Device.java HOST PORT");
            System.exit(2);
        }
        LVP919Device device = new LVP919Device(args[0], Integer.parseInt(args[1]));
        System.out.println("LVP919 stand-in listening on " + args[0] + ":" + device.getPort());
        Thread.currentThread().join();  // serve until killed
    }
}
