/*
 * Reports the local host address and a user@address label, falling back to the loopback address
 * when the local host cannot be resolved.
 */
package lsu.util;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class GetComputerInfo {

	// 本机的IP地址
	public static String getIP() {
		try {
			return InetAddress.getLocalHost().getHostAddress();
		} catch (UnknownHostException e) {
			e.printStackTrace();
			// The loopback address needs no name lookup, so a string is still returned.
			return InetAddress.getLoopbackAddress().getHostAddress();
		}
	}

	// 本机的用户名和IP地址
	public static String getUserAndIP() {
		return System.getProperty("user.name") + "@" + getIP();
	}
}
