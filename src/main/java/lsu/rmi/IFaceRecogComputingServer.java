/*
 * RMI remote contract with one call that pushes a list of data packages to a computing server.
 */
package lsu.rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;

import lsu.dataStructure.DataInfoPackage;

/**
 * 运算服务器的远程接口，管理端通过它把数据包发送给运算服务器。
 */
public interface IFaceRecogComputingServer extends Remote {
	void sendDataInfoPackageListToComputingServer(List<DataInfoPackage> listDataInfoPackage) throws RemoteException;
}
