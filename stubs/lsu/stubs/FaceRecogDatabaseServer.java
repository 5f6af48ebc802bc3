package lsu.stubs;

import java.io.File;
import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import lsu.constants.UtilConstants;
import lsu.dataStructure.ComputingServerInfo;
import lsu.rmi.IFaceRecogDatabaseServer;

/**
 * 数据集服务器的替身（stand-in）：真正的数据集服务器是这个系统的另一个程序，不在本仓库中。
 * 用法：FaceRecogDatabaseServer 数据集目录 IP:端口/对象名 ...
 * 数据集目录下的每个子目录是一个数据集；后面是它所知道的运算服务器。
 * 在本机 1099 端口创建注册表并绑定 faceRecogDatabaseServer，只走 127.0.0.1。
 */
public class FaceRecogDatabaseServer extends UnicastRemoteObject implements IFaceRecogDatabaseServer {
	private static final long serialVersionUID = 1L;
	private final File databaseDir;
	private final String[] computingServers;

	FaceRecogDatabaseServer(File databaseDir, String[] computingServers) throws RemoteException {
		this.databaseDir = databaseDir;
		this.computingServers = computingServers;
	}

	@Override
	public List<String> getDatabaseNameAndLengthListFromDatabaseServer() {
		List<String> databaseNameAndLengthList = new ArrayList<>();
		File[] databases = databaseDir.listFiles(File::isDirectory);
		Arrays.sort(databases);
		for (File database : databases) {
			databaseNameAndLengthList.add(database.getName() + " : " + database.listFiles(File::isFile).length);
		}
		return databaseNameAndLengthList;
	}

	@Override
	public List<ComputingServerInfo> getComputingServerInfoListFromDatabaseServer() {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		List<ComputingServerInfo> computingServerInfoList = new ArrayList<>();
		for (String ip_port_name : computingServers) {
			ComputingServerInfo info = new ComputingServerInfo();
			info.setComputingServerIP(ip_port_name.substring(0, ip_port_name.indexOf(":")));
			info.setComputingServerPort(Integer.parseInt(ip_port_name.substring(ip_port_name.indexOf(":") + 1, ip_port_name.indexOf("/"))));
			info.setComputingServerObjectName(ip_port_name.substring(ip_port_name.indexOf("/") + 1));
			try {
				Naming.lookup(UtilConstants.Public.IP_protocolHeader + ip_port_name);
				info.setComputingServerLoginTime(df.format(new Date()));
				info.setAvailable(true);
			} catch (Exception e) {
				info.setComputingServerLogoutTime(df.format(new Date()));
				info.setAvailable(false);
			}
			computingServerInfoList.add(info);
		}
		return computingServerInfoList;
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("java.rmi.server.hostname", "127.0.0.1");
		FaceRecogDatabaseServer server = new FaceRecogDatabaseServer(new File(args[0]), Arrays.copyOfRange(args, 1, args.length));
		LocateRegistry.createRegistry(UtilConstants.DatabaseServer.PORT).rebind(UtilConstants.DatabaseServer.NAME_OBJECT, server);
		System.out.println("数据集服务器替身已启动：rmi://127.0.0.1:" + UtilConstants.DatabaseServer.PORT + "/" + UtilConstants.DatabaseServer.NAME_OBJECT);
	}
}
