/*
 * Serializable record of one computing server: how to reach it, the registry name its remote
 * object is bound under, its login and logout times, whether it is available, and which database
 * and how many packages it was given. Only plain getters and setters are shown.
 * DistributeDataListener reads the IP, port and object name to build each server's RMI URL.
 */
package lsu.dataStructure;

import java.io.Serializable;

public class ComputingServerInfo implements Serializable{
	/**
	 * A fixed serialVersionUID lets separately built sending and receiving sides accept each
	 * other's serialized form, as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = -577905104059495764L;
	String computingServerName;
	String computingServerIP;
	int computingServerPort;
	String computingServerObjectName;
	/**
	 * Login and logout times are kept as strings, so their format is whatever the setter received.
	 */
	String computingServerLoginTime;
	String computingServerLogoutTime;
	boolean available;
	
	String databaseName;
	// 记录每个服务端拥有的数据包数量
	int distributionAmount;
	
	public String getComputingServerName() {
		return computingServerName;
	}
	public void setComputingServerName(String computingServerName) {
		this.computingServerName = computingServerName;
	}
	public String getComputingServerIP() {
		return computingServerIP;
	}
	public void setComputingServerIP(String computingServerIP) {
		this.computingServerIP = computingServerIP;
	}
	public int getComputingServerPort() {
		return computingServerPort;
	}
	public void setComputingServerPort(int computingServerPort) {
		this.computingServerPort = computingServerPort;
	}
	public String getComputingServerObjectName() {
		return computingServerObjectName;
	}
	public void setComputingServerObjectName(String computingServerObjectName) {
		this.computingServerObjectName = computingServerObjectName;
	}
	public String getComputingServerLoginTime() {
		return computingServerLoginTime;
	}
	public void setComputingServerLoginTime(String computingServerLoginTime) {
		this.computingServerLoginTime = computingServerLoginTime;
	}
	public String getComputingServerLogoutTime() {
		return computingServerLogoutTime;
	}
	public void setComputingServerLogoutTime(String computingServerLogoutTime) {
		this.computingServerLogoutTime = computingServerLogoutTime;
	}
	public boolean isAvailable() {
		return available;
	}
	public void setAvailable(boolean available) {
		this.available = available;
	}
	public String getDatabaseName() {
		return databaseName;
	}
	public void setDatabaseName(String databaseName) {
		this.databaseName = databaseName;
	}
	public int getDistributionAmount() {
		return distributionAmount;
	}
	public void setDistributionAmount(int distributionAmount) {
		this.distributionAmount = distributionAmount;
	}
}
