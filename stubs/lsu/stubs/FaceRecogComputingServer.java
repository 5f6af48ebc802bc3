package lsu.stubs;

import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;
import java.util.List;

import lsu.constants.UtilConstants;
import lsu.dataStructure.DataInfoPackage;
import lsu.rmi.IFaceRecogComputingServer;

/**
 * 运算服务器的替身（stand-in）：真正的运算服务器在装有人脸SDK的机器上，不在本仓库中，人脸识别不在这里重做。
 * 用法：FaceRecogComputingServer 端口
 * 在本机该端口创建注册表并绑定 faceRecogComputingServer，只走 127.0.0.1；收到数据包时打印属于自己的数据包。
 */
public class FaceRecogComputingServer extends UnicastRemoteObject implements IFaceRecogComputingServer {
	private static final long serialVersionUID = 1L;
	private final String ip_port;

	FaceRecogComputingServer(String ip_port) throws RemoteException {
		this.ip_port = ip_port;
	}

	@Override
	public void sendDataInfoPackageListToComputingServer(List<DataInfoPackage> listDataInfoPackage) {
		System.out.println("运算服务器" + ip_port + "收到" + listDataInfoPackage.size() + "个数据包");
		for (DataInfoPackage dp : listDataInfoPackage) {
			if (ip_port.equals(dp.getIp_port_ComputingServer())) {
				System.out.println("运算服务器" + ip_port + "的数据包" + dp.getId() + ": from=" + dp.getFrom() + ", to=" + dp.getTo()
						+ ", 数据集=" + dp.getDatabaseName() + ", sdk=" + dp.getSdkName());
			}
		}
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("java.rmi.server.hostname", "127.0.0.1");
		int port = Integer.parseInt(args[0]);
		LocateRegistry.createRegistry(port).rebind(UtilConstants.ComputingServer.NAME_OBJECT, new FaceRecogComputingServer("127.0.0.1:" + port));
		System.out.println("运算服务器替身已启动：rmi://127.0.0.1:" + port + "/" + UtilConstants.ComputingServer.NAME_OBJECT);
	}
}
