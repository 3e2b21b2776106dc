/*
 * State shared by the screens and the TCP client, the checks on received frames, and the parsing
 * of status replies into the stored LVPData record.
 *
 * A status reply is a 13-byte frame in TCPCommand's framing: byte 0 0x91, byte 1 the device id
 * 0x01, byte 2 0xfe, bytes 3-11 data, byte 12 the checksum 0x91.
 *
 * Status 0x00, the device status, in bytes 3-11 (bit 0 is the lowest bit):
 *   byte 3   0 (1 means the device is busy switching)
 *   byte 4   bit 7: 1 when idle (0 means busy); bits 0-2 main source (singal);
 *            bits 3-5 Take source (take_singal); bit 6 switch mode
 *   byte 5   output resolution code as OutputResolution sends it (0-3, 5, 6)
 *   byte 6   bits 0-1 switch time; bit 2 PIP on; bits 3-4 PIP mode; bits 5-7 PIP source
 *   byte 7   bit 0 input model; bit 1 text switch; bit 2 mosaic switch; bits 3-4 display mode;
 *            bits 5-6 output port
 *   byte 8   bits 0-2 mosaic mode; bit 4 DVI hotplug
 *   byte 9, 10, 11   audio sources 1, 2 and 3
 * Status 0x06: byte 3 the sub-index asked for (2*mode+1 the main window of PIP mode `mode`,
 *   2*mode its PIP window); bytes 4-11 the window as PIPMainChannelImage writes it.
 * Status 0x08: bytes 4, 5, 6, 7 V1 colour, contrast, input brightness, output brightness.
 */
package com.ixlalor.android.lvp919.tcp;

import android.util.Log;

import com.ixlalor.android.lvp919.app.MyApplication;
import com.ixlalor.android.lvp919.entity.LVPData;
import com.ixlalor.android.lvp919.managers.MyDpManager;
import com.ixlalor.android.lvp919.utils.Byte2HexUtil;

public class TCPData {

	private static final String TAG = "TCPData";

	/** The status index of the last query, so that a screen knows what a reply answers. */
	public static int COMMAND = 0;
	/** Wide values travel as value / multiple and value % multiple. */
	public static final int multiple = 256;
	/** How long, in ms, a throttled status query refuses another one. */
	public static int timeOut = 1000;
	public static boolean isTimeOut = false;
	public static boolean isgetData = false;
	public static boolean isUseUDP = false;
	public static boolean isSendOK = false;
	public static boolean TCPisConnect = false;
	/** Index into resolution_pv of the resolution the device reported. */
	public static int mres = 0;
	/** The layer the user touched last on the PIP preview. */
	public static int viewTouchLayerIndex = 0;
	/** Which PIP preview layer is drawn on top (0: the PIP layer). */
	public static int PIPInLayerTop = 0;
	/** The resolution the PIP screen last scaled its preview for. */
	public static int PIPInputImageresolutionFlag = -1;
	public static boolean isFirstSwitch = true;
	public static boolean isFirstTake = true;

	/**
	 * Asks the device for status `index` (with `data` as its sub-index or data byte) and records
	 * the index in COMMAND. Sends whenever a client exists.
	 */
	public static void getDeviceStatus(int index, int data) {
		COMMAND = index;
		if (MyApplication.tcpclient != null) {
			MyApplication.tcpclient.send(TCPCommand.getDeviceStatus(index, data));
		}
	}

	/** True while the link is up and a client exists. */
	public static boolean isConnect() {
		return MyApplication.getInstance().isConnect && MyApplication.tcpclient != null;
	}

	public static boolean isChkSumOk(byte[] buffer) {
		return buffer[12] == (byte) 0x91;
	}

	/** The header bytes other than the checksum: the device type and the device id. */
	public static boolean isDataOk(byte[] buffer) {
		return buffer[0] == (byte) 0x91 && buffer[1] == 0x01;
	}

	/** A reply whose content was bad: log it and let the next query through. */
	public static void readFailure() {
		Log.e(TAG, "read failure");
		isTimeOut = false;
	}

	public static LVPData saveCommandData00(byte[] buffer) {
		Log.i(TAG, "status 00: " + Byte2HexUtil.byte2HexStr(buffer));
		LVPData data = MyDpManager.query();
		int b4 = buffer[4] & 0xFF, b6 = buffer[6] & 0xFF, b7 = buffer[7] & 0xFF, b8 = buffer[8] & 0xFF;
		data.setSingal(b4 & 0x07);
		data.setTake_singal((b4 >> 3) & 0x07);
		data.setSwitchMode((b4 >> 6) & 0x01);
		int code = buffer[5] & 0xFF;
		data.setResolution(code == 5 || code == 6 ? code - 1 : code);
		data.setSwitchTime(b6 & 0x03);
		data.setPipSwitch((b6 >> 2) & 0x01);
		data.setPipMode((b6 >> 3) & 0x03);
		data.setPipImage2InputSource((b6 >> 5) & 0x07);
		data.setInputModel(b7 & 0x01);
		data.setTextSwitch((b7 >> 1) & 0x01);
		data.setMosaicSwitch((b7 >> 2) & 0x01);
		data.setDispalyMode((b7 >> 3) & 0x03);
		data.setOutputPort((b7 >> 5) & 0x03);
		data.setMosaicMode(b8 & 0x07);
		data.setDviHotplug((b8 >> 4) & 0x01);
		data.setAd1Config(buffer[9] & 0xFF);
		data.setAd2Config(buffer[10] & 0xFF);
		data.setAd3Config(buffer[11] & 0xFF);
		MyDpManager.insert(data);
		return data;
	}

	public static LVPData saveCommandData06(byte[] buffer) {
		LVPData data = MyDpManager.query();
		int sub = buffer[3] & 0xFF;
		int startx = word(buffer, 4), endx = word(buffer, 6), starty = word(buffer, 8), endy = word(buffer, 10);
		boolean main = sub % 2 == 1;
		switch (sub / 2) {
		case 0:
			if (main) {
				data.setM1_main_h_start(startx);
				data.setM1_main_v_start(starty);
				data.setM1_main_width(endx);
				data.setM1_main_height(endy);
			} else {
				data.setM1_pip_h_start(startx);
				data.setM1_pip_v_start(starty);
				data.setM1_pip_width(endx);
				data.setM1_pip_height(endy);
			}
			break;
		case 1:
			if (main) {
				data.setM2_main_h_start(startx);
				data.setM2_main_v_start(starty);
				data.setM2_main_width(endx);
				data.setM2_main_height(endy);
			} else {
				data.setM2_pip_h_start(startx);
				data.setM2_pip_v_start(starty);
				data.setM2_pip_width(endx);
				data.setM2_pip_height(endy);
			}
			break;
		case 2:
			if (main) {
				data.setM3_main_h_start(startx);
				data.setM3_main_v_start(starty);
				data.setM3_main_width(endx);
				data.setM3_main_height(endy);
			} else {
				data.setM3_pip_h_start(startx);
				data.setM3_pip_v_start(starty);
				data.setM3_pip_width(endx);
				data.setM3_pip_height(endy);
			}
			break;
		case 3:
			if (main) {
				data.setM4_main_h_start(startx);
				data.setM4_main_v_start(starty);
				data.setM4_main_width(endx);
				data.setM4_main_height(endy);
			} else {
				data.setM4_pip_h_start(startx);
				data.setM4_pip_v_start(starty);
				data.setM4_pip_width(endx);
				data.setM4_pip_height(endy);
			}
			break;
		default:
			break;
		}
		MyDpManager.insert(data);
		return data;
	}

	public static LVPData saveCommandData08(byte[] buffer) {
		LVPData data = MyDpManager.query();
		data.setV1Color(buffer[4] & 0xFF);
		data.setBias(buffer[5] & 0xFF);
		data.setBrightness(buffer[6] & 0xFF);
		data.setOutputbrightness(buffer[7] & 0xFF);
		MyDpManager.insert(data);
		return data;
	}

	private static int word(byte[] buffer, int at) {
		return (buffer[at] & 0xFF) * multiple + (buffer[at + 1] & 0xFF);
	}
}
