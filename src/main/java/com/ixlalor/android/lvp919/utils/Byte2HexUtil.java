/*
 * Formats frames as hexadecimal text for the log.
 */
package com.ixlalor.android.lvp919.utils;

public class Byte2HexUtil {

	/**
	 * Every byte as two upper-case hex digits, without separators: "9101FE...".
	 */
	public static String byte2Hex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(String.format("%02X", b & 0xFF));
		}
		return sb.toString();
	}

	/**
	 * Every byte as two upper-case hex digits, separated by spaces: "91 01 FE ...".
	 */
	public static String byte2HexStr(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			if (sb.length() > 0) {
				sb.append(' ');
			}
			sb.append(String.format("%02X", b & 0xFF));
		}
		return sb.toString();
	}
}
