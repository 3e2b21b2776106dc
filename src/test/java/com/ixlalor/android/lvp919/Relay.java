package com.ixlalor.android.lvp919;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Sits between the app and the stand-in device, and is stored as the device's address: keeps
 * every frame the app sends, and while busy is set answers status with byte 4 zero, as a busy
 * device does.
 */
public final class Relay implements Closeable {

	public final List<byte[]> sent = Collections.synchronizedList(new ArrayList<>());
	public volatile boolean busy;
	private final ServerSocket server;

	public Relay(int devicePort) throws IOException {
		server = new ServerSocket(0, 5, InetAddress.getByName("127.1.1.1"));
		DeviceTest.storeAddress(server.getLocalPort());
		Thread accept = new Thread(() -> {
			try {
				while (true) {
					Socket app = server.accept();
					Socket dev = new Socket(server.getInetAddress(), devicePort);
					pipe(app, dev, true);
					pipe(dev, app, false);
				}
			} catch (IOException closed) {
				// the relay was closed
			}
		});
		accept.setDaemon(true);
		accept.start();
	}

	private void pipe(Socket from, Socket to, boolean fromApp) {
		Thread t = new Thread(() -> {
			byte[] frame = new byte[13];
			try (from; to) {
				DataInputStream in = new DataInputStream(from.getInputStream());
				while (true) {
					in.readFully(frame);
					if (fromApp) {
						sent.add(frame.clone());
					} else if (busy) {
						frame[4] = 0;
					}
					to.getOutputStream().write(frame);
					to.getOutputStream().flush();
				}
			} catch (IOException closed) {
				// one side closed
			}
		});
		t.setDaemon(true);
		t.start();
	}

	@Override
	public void close() throws IOException {
		server.close();
	}
}
