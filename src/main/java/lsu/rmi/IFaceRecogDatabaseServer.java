/*
 * RMI remote contract through which a caller asks a database server for dataset names with image
 * counts and for computing server descriptions.
 */
package lsu.rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;

import lsu.dataStructure.ComputingServerInfo;

/**
 * 数据集服务器的远程接口，管理端通过它获取数据集和运算服务器列表。
 */
public interface IFaceRecogDatabaseServer extends Remote {
	// 每项的格式为 "数据集名 : 图片数量"
	List<String> getDatabaseNameAndLengthListFromDatabaseServer() throws RemoteException;

	List<ComputingServerInfo> getComputingServerInfoListFromDatabaseServer() throws RemoteException;
}
