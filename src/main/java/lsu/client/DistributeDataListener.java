/*
 * Handles the click that sends the current data packages to every available computing server. It
 * saves the package list to a local XML file and writes a second copy into an outgoing folder,
 * named after the first package. It then looks up each server's remote object over RMI and queues
 * one DistributeDataTask per server on the shared executor. All tasks from one click share one
 * lock, so their remote sends run one at a time.
 */
package lsu.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import lsu.constants.UtilConstants;
import lsu.rmi.IFaceRecogComputingServer;
import lsu.util.FileAndDirUtil;
import lsu.util.FileRelationMethod;

class DistributeDataListener implements ActionListener {
	@Override
	public void actionPerformed(ActionEvent e) {
		// 创建一个锁对象。
		Lock lock = new ReentrantLock();

		AdminClient.beginFaceGenderAgeRecogFRRComputingServerButton.setEnabled(false);
		AdminClient.stopServerButton.setEnabled(true);
		AdminClient.getFaceButton.setEnabled(false);
		AdminClient.chooseFaceButton.setEnabled(false);
		AdminClient.cmb.setEnabled(false);

		// If there is nothing to send or nowhere to send it, this returns quietly, with the
		// buttons already switched above.
		if (AdminClient.list_dataInfoPackage.size() <= 0) {
		    return;
		}
		if (AdminClient.list_availableComputingServer.size() <= 0) {
			return;
		}

		// (1)写入本地xml文件中
		String xmlPath = UtilConstants.Public.DATAINFOPACKAGEFILENAME;
		FileRelationMethod.writeDataPackageXmlFile(xmlPath, AdminClient.list_dataInfoPackage);
		System.out.println("数据包已经写入本地文件" + xmlPath + "中");
		AdminClient.jta.append(
				"\n共计" + AdminClient.list_dataInfoPackage.size() + "个数据包, 已经写入本地文件" + xmlPath + "中。");

		// (2)写入xml文件本地中，为发送准备
		FileAndDirUtil.createDir(UtilConstants.AdminClient.DIRNAME_SEND_TO_COMPUTINGSERVER_FILES);
		// The outgoing copy is named databaseName#FRR$identificationCode.xml from the first
		// package, e.g. database db1 and code 7 give
		// <user.dir>/sendToComputingServerFiles/db1#FRR$7.xml.
		String dir = System.getProperty("user.dir");
		xmlPath = dir + File.separator + UtilConstants.AdminClient.DIRNAME_SEND_TO_COMPUTINGSERVER_FILES + File.separator;
		xmlPath = xmlPath + AdminClient.list_dataInfoPackage.get(0).getDatabaseName() + "#"
				+ "FRR$" + AdminClient.list_dataInfoPackage.get(0).getIdentificationCode() + ".xml";
		FileRelationMethod.writeDataPackageXmlFile(xmlPath, AdminClient.list_dataInfoPackage);

		// 创建远程运算服务器对象
		IFaceRecogComputingServer[] faceRecogComputingServer = new IFaceRecogComputingServer[AdminClient.list_availableComputingServer
		                                                                                    .size()];
		String ip_port_computingServer;
		int failedCount = 0; // 连接失败的运算服务器个数
		// If the executor is shut down, nothing is looked up or sent and no result is printed.
		if (!AdminClient.exec.isShutdown()) {
			for (int i = 0; i < AdminClient.list_availableComputingServer.size(); i++) {
				ip_port_computingServer = UtilConstants.Public.IP_protocolHeader
						+ AdminClient.list_availableComputingServer.get(i).getComputingServerIP() + ":";
				ip_port_computingServer = ip_port_computingServer
						+ AdminClient.list_availableComputingServer.get(i).getComputingServerPort();
				ip_port_computingServer = ip_port_computingServer + "/"
						+ AdminClient.list_availableComputingServer.get(i).getComputingServerObjectName();
				System.out.println("ip_port_computingServer1: " + ip_port_computingServer);
				try {
					//这里会循环创建对象
					faceRecogComputingServer[i] = (IFaceRecogComputingServer) Naming.lookup(
							ip_port_computingServer);
					//运用线程池发送数据包
					AdminClient.exec.execute(new DistributeDataTask(lock, faceRecogComputingServer, i));
				} catch (MalformedURLException e1) {
					// A failed lookup only skips this server, and the loop carries on with the
					// rest.
					failedCount++;
					e1.printStackTrace();
				} catch (RemoteException e1) {
					failedCount++;
					e1.printStackTrace();
				} catch (NotBoundException e1) {
					failedCount++;
					System.out.println("NotBoundException****************");
					e1.printStackTrace();
				}
			} // end for

			// Tasks already queued for servers that connected still run; the count only selects
			// which message is shown.
			if (failedCount > 0) {
				System.out.println(failedCount + "个运算服务器连接失败，数据包没有全部发送！");
				AdminClient.jta.append("\n" + failedCount + "个运算服务器连接失败，数据包没有全部发送。");
				return;
			}
			System.out.println("数据包发送各个运算服务成功！");
			AdminClient.jta
					.append("\n共计" + AdminClient.list_dataInfoPackage.size() + "个数据包, 已经发送到各个运算服务中。");
		}
	}// end actionPerformed
}
