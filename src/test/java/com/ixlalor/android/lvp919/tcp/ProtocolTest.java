package com.ixlalor.android.lvp919.tcp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixlalor.android.lvp919.DeviceTest;
import com.ixlalor.android.lvp919.app.MyApplication;
import com.ixlalor.android.lvp919.entity.LVPData;
import com.ixlalor.android.lvp919.managers.MyDpManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The protocol layer as the app joins it: TCPclient, TCPCommand and TCPData against a device. */
public class ProtocolTest extends DeviceTest {

	/**
	 * Filled on the main looper by listen's handler and polled from the test thread through await;
	 * whats.get(i) belongs to replies.get(i).
	 */
	private final List<Integer> whats = new ArrayList<>();
	private final List<byte[]> replies = new ArrayList<>();

	/**
	 * Connects as GuideActivity's connect button does: a second attempt follows the first unless
	 * the first one's status request was answered.
	 */
	private void connect() {
		listen();
		// Stops after the first attempt that got a reply, and any leftover client is stopped
		// before a new one replaces it.
		for (int attempt = 0; attempt < 2 && replies.isEmpty(); attempt++) {
			if (MyApplication.tcpclient != null) {
				MyApplication.tcpclient.mystop();
			}
			MyApplication.tcpclient = new TCPclient();
			MyApplication.tcpclient.sleep(200);
			TCPData.getDeviceStatus(0x00, 0);
			sleep(500);
			// Idling the looper lets a reply already posted be recorded before the loop checks
			// replies again.
			shadowOf(Looper.getMainLooper()).idle();
		}
		await(() -> !replies.isEmpty());
		// The connect reply is cleared, so a test's first recorded reply sits at index 0.
		whats.clear();
		replies.clear();
	}

	/** Keeps each reply's what and its bytes as they are when the main looper handles it. */
	private void listen() {
		MyApplication.getInstance().pushHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				whats.add(msg.what);
				replies.add(((byte[]) msg.obj).clone());
			}
		};
	}

	/**
	 * A setting frame gets no reply from the device, so the pause gives the device time to apply
	 * it before the next request.
	 */
	private void send(byte[] frame) {
		MyApplication.tcpclient.send(frame);
		sleep(500);
	}

	private byte[] status(int index, int sub) {
		// The list size is taken before sending, so the reply awaited is the one to this request,
		// and it must carry what 0.
		int before = replies.size();
		TCPData.getDeviceStatus(index, sub);
		await(() -> replies.size() > before);
		assertEquals(0, (int) whats.get(before));
		return replies.get(before);
	}

	@Test
	public void settingThenStatusIsStored() {
		connect();
		send(TCPCommand.signalChoice(3));
		LVPData data = TCPData.saveCommandData00(status(0x00, 0));
		assertEquals(3, data.getSingal());
		assertEquals(3, MyDpManager.query().getSingal());
	}

	/** The app's first client; its first write races the start of its receive thread, so thrice. */
	@Test
	public void theFirstClientReadsTheReplyToItsFirstRequest() {
		listen();
		// Each attempt replaces the client and waits for exactly one more reply, so after attempt
		// n there are n; the third reply's byte 4 must have bit 7 set, as every device status 0
		// reply does.
		for (int attempt = 1; attempt <= 3; attempt++) {
			TCPData.isSendOK = false;
			if (MyApplication.tcpclient != null) {
				MyApplication.tcpclient.mystop();
			}
			MyApplication.tcpclient = new TCPclient();
			TCPData.getDeviceStatus(0x00, 0);
			int replied = attempt;
			await(() -> replies.size() == replied);
		}
		assertEquals(0x80, replies.get(2)[4] & 0x80);
	}

	@Test
	public void aConnectionTheServerClosesOrResetsStopsTheClient() throws Exception {
		connect();
		MyApplication.getInstance().isConnect = true;
		device.close();
		await(() -> MyApplication.tcpclient == null);
		assertFalse(MyApplication.getInstance().isConnect);

		byte[] idle = TCPCommand.getDeviceStatus(0x00, 0);
		// Bit 7 of byte 4 set, as in the device's own status 0 replies.
		idle[4] = (byte) 0x80;
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.1.1.1"))) {
			storeAddress(server.getLocalPort());
			Thread peer = new Thread(() -> answerThenReset(server, idle));
			// A daemon, so a peer still blocked in accept or read does not keep the test JVM
			// alive.
			peer.setDaemon(true);
			peer.start();
			connect();
			TCPData.getDeviceStatus(0x00, 0);
			await(() -> MyApplication.tcpclient == null);
		}
	}

	/** A peer that answers the first request of each connection and resets it on the second. */
	private static void answerThenReset(ServerSocket server, byte[] reply) {
		while (!server.isClosed()) {
			try (Socket socket = server.accept()) {
				DataInputStream in = new DataInputStream(socket.getInputStream());
				byte[] frame = new byte[13];
				in.readFully(frame);
				socket.getOutputStream().write(reply);
				in.readFully(frame);
				// Linger on with timeout 0 makes the close at the end of the try send a reset
				// instead of an orderly close.
				socket.setSoLinger(true, 0);
			} catch (IOException e) {
				// the client closed this connection, or the server was closed
			}
		}
	}

	@Test
	public void pipWindowIsStoredInItsModesSlot() {
		connect();
		send(TCPCommand.pipmodeSetting(2));
		send(TCPCommand.PIPMainChannelImage(1, 100, 200, 900, 1000));
		send(TCPCommand.PIPMainChannelImage(0, 300, 260, 700, 600));
		TCPData.saveCommandData06(status(0x06, 5));
		LVPData data = TCPData.saveCommandData06(status(0x06, 4));
		assertArrayEquals(new int[] {100, 200, 900, 1000}, new int[] {data.getM3_main_h_start(),
				data.getM3_main_v_start(), data.getM3_main_width(), data.getM3_main_height()});
		assertArrayEquals(new int[] {300, 260, 700, 600}, new int[] {data.getM3_pip_h_start(),
				data.getM3_pip_v_start(), data.getM3_pip_width(), data.getM3_pip_height()});
		assertEquals(0, data.getM1_main_width());
	}

	@Test
	public void colourStatusIsStored() {
		connect();
		send(TCPCommand.InputBoardColor(40));
		send(TCPCommand.InputBoardContrast(45));
		send(TCPCommand.SettingInputBoardBrightness(55));
		send(TCPCommand.SettingOutputBoardBrightness(20));
		LVPData data = TCPData.saveCommandData08(status(0x08, 0));
		assertArrayEquals(new int[] {40, 45, 55, 20}, new int[] {data.getV1Color(), data.getBias(),
				data.getBrightness(), data.getOutputbrightness()});
	}

	@Test
	public void badChecksumIsDroppedAndBadHeaderIsAFailure() throws Exception {
		device.close();
		byte[] good = TCPCommand.getDeviceStatus(0x00, 0);
		good[4] = (byte) 0x80;
		byte[] badChecksum = good.clone();
		badChecksum[12] = 0x00;
		badChecksum[4] = 0x55;
		byte[] badHeader = good.clone();
		badHeader[1] = 0x02;
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.1.1.1"))) {
			storeAddress(server.getLocalPort());
			Thread peer = new Thread(() -> answer(server, good, badChecksum, badHeader));
			peer.setDaemon(true);
			peer.start();
			connect();
			TCPData.getDeviceStatus(0x01, 0);
			sleep(500);
			TCPData.getDeviceStatus(0x02, 0);
			await(() -> !replies.isEmpty());
			assertEquals(List.of(1), whats);
			assertEquals(0x02, replies.get(0)[1]);
		}
	}

	/** A peer that answers status request i with replies[i]. */
	private static void answer(ServerSocket server, byte[]... replies) {
		try {
			while (true) {
				// Connections are served one after another: the next accept happens only once the
				// client closes the current one.
				Socket socket = server.accept();
				DataInputStream in = new DataInputStream(socket.getInputStream());
				OutputStream out = socket.getOutputStream();
				byte[] frame = new byte[13];
				try {
					while (true) {
						in.readFully(frame);
						// Byte 3 of a status request is its index, which picks the reply to send.
						out.write(replies[frame[3]]);
						out.flush();
					}
				} catch (IOException closed) {
					// the client closed this connection
				}
			}
		} catch (IOException e) {
			// the server was closed
		}
	}

	@Test
	public void pipModeAndPipOrMainKeepTheirOwnValues() {
		LVPData data = MyDpManager.query();
		data.setPipMode(2);
		data.setPipOrMain(1);
		MyDpManager.insert(data);
		LVPData read = MyDpManager.query();
		assertEquals(2, read.getPipMode());
		assertEquals(1, read.getPipOrMain());
	}
}
