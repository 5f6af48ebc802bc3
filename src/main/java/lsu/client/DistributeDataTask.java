/*
 * Runs on the executor to send the whole package list, as read from AdminClient when the task
 * runs, to one remote server picked by index from the shared array. It holds the lock during the
 * send, so sends from one click never overlap, and then pauses 20 ms.
 */
package lsu.client;

import java.rmi.RemoteException;
import java.util.concurrent.locks.Lock;

import lsu.rmi.IFaceRecogComputingServer;

class DistributeDataTask implements Runnable {
	private final Lock lock;
	private final IFaceRecogComputingServer[] faceRecogComputingServer;
	private final int index;

	DistributeDataTask(Lock lock, IFaceRecogComputingServer[] servers, int i) {
		this.lock = lock;
		this.faceRecogComputingServer = servers;
		this.index = i;
	}

	@Override
	public void run() {
		try {
			lock.lock();
			// 调用远程发送数据函数
			faceRecogComputingServer[index].sendDataInfoPackageListToComputingServer(AdminClient.list_dataInfoPackage);
		} catch (RemoteException e1) {
			e1.printStackTrace();
		} finally {
			System.out.println(Thread.currentThread().getName() + "释放了锁！");
			lock.unlock();
		}

		try {
			Thread.sleep(20);
		} catch (InterruptedException ex) {
			ex.printStackTrace();
		}
	}
}
