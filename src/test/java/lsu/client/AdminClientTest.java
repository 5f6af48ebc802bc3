/*
 * Drives the admin window through one ordered session: the class setup captures stdout, builds two
 * temporary datasets and starts two computing-server stubs on ports 1100 and 1101. It also starts
 * a database-server stub that lists those two plus 1102, where nothing is bound, then opens
 * AdminClient and types 127.0.0.1. The tests share the static state of AdminClient and of the
 * running servers, so each one assumes what the earlier ones left behind (test07 needs the
 * available list from test06, test12 closes the window for good). Every Swing read or click goes
 * through edt, so it runs on the event thread and finishes before the assertion.
 */
package lsu.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import lsu.constants.UtilConstants;
import lsu.dataStructure.DataInfoPackage;
import lsu.stubs.FaceRecogComputingServer;
import lsu.stubs.FaceRecogDatabaseServer;
import lsu.util.FileRelationMethod;

/**
 * 按用户的顺序在真实窗口中按下各个按钮，对面是 stubs/ 中的数据集服务器和运算服务器替身，全部只走 127.0.0.1。
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AdminClientTest {
	/**
	 * Collects everything printed to System.out, including the computing-server stubs, which run
	 * in this JVM; computingServerLines parses it.
	 */
	private static final ByteArrayOutputStream out = new ByteArrayOutputStream();

	@BeforeClass
	public static void startStandInsAndWindow() throws Exception {
		// Set before any server starts so their prints land in out; autoflush and UTF-8 match the
		// decoding in computingServerLines.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		File datasets = Files.createTempDirectory("datasets").toFile();
		// The database stub counts the files in each subdirectory, so these give the combo entries
		// "faces : 1203" and "others : 7".
		makeDataset(new File(datasets, "faces"), 1203);
		makeDataset(new File(datasets, "others"), 7);
		FaceRecogComputingServer.main(new String[] {"1100"});
		FaceRecogComputingServer.main(new String[] {"1101"});
		// 1102 上没有运算服务器：它是离线的
		FaceRecogDatabaseServer.main(new String[] {datasets.getPath(), "127.0.0.1:1100/faceRecogComputingServer",
				"127.0.0.1:1101/faceRecogComputingServer", "127.0.0.1:1102/faceRecogComputingServer"});
		// 代码中数据集服务器的默认地址不在本机，先指向本机
		UtilConstants.DatabaseServer.IP = "localhost";
		AdminClient.main(new String[0]);
		edt(() -> { AdminClient.ip_text.setText("127.0.0.1"); return null; });
	}

	/**
	 * Creates empty files named 1.jpg up to count.jpg, since only their number matters.
	 */
	private static void makeDataset(File dir, int count) throws Exception {
		dir.mkdirs();
		for (int i = 1; i <= count; i++) {
			new File(dir, i + ".jpg").createNewFile();
		}
	}

	/**
	 * invokeAndWait has already run the task when get is called, so get returns at once; an
	 * exception or failed assertion inside the callable comes back from get wrapped in
	 * ExecutionException, so the test still fails.
	 */
	private static <T> T edt(Callable<T> callable) throws Exception {
		FutureTask<T> task = new FutureTask<>(callable);
		SwingUtilities.invokeAndWait(task);
		return task.get();
	}

	/**
	 * Waits only for the click handler itself; work that the handler hands to other threads may
	 * still be running afterwards, hence the polling in test08 and test10.
	 */
	private static void click(JButton button) throws Exception {
		edt(() -> { button.doClick(); return null; });
	}

	private static List<String> comboItems() throws Exception {
		return edt(() -> {
			List<String> items = new ArrayList<>();
			for (int i = 0; i < AdminClient.cmb.getItemCount(); i++) {
				items.add(AdminClient.cmb.getItemAt(i));
			}
			return items;
		});
	}

	// 表格每行的 IP地址、Port、状态、是否可用、数据集，离在线时间另行检查
	private static List<String> tableRows() throws Exception {
		return edt(() -> {
			List<String> rows = new ArrayList<>();
			for (int i = 0; i < AdminClient.table.getRowCount(); i++) {
				// Times vary between runs, so this column is only checked against the yyyy-MM-dd
				// HH:mm:ss pattern, or for being empty.
				String time = String.valueOf(AdminClient.table.getValueAt(i, 4));
				assertTrue(time, time.isEmpty() || time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
				rows.add(AdminClient.table.getValueAt(i, 1) + " " + AdminClient.table.getValueAt(i, 2) + " "
						+ AdminClient.table.getValueAt(i, 3) + " " + AdminClient.table.getValueAt(i, 5) + " "
						+ AdminClient.table.getValueAt(i, 6));
			}
			return rows;
		});
	}

	// 运算服务器替身打印的行
	private static List<String> computingServerLines() throws Exception {
		// The prefix skips the stubs' startup lines; sorting removes the effect of the two servers
		// printing from different threads, and "收到" sorts before "的", so each server's count line
		// comes first.
		return out.toString("UTF-8").lines().filter(l -> l.startsWith("运算服务器127")).sorted().toList();
	}

	private static JFrame adminFrame() {
		for (Frame frame : Frame.getFrames()) {
			if (frame.getTitle().startsWith("管理端(IP：")) {
				return (JFrame) frame;
			}
		}
		throw new AssertionError("no window titled 管理端");
	}

	@Test
	public void test01_windowOpensWithItsTwoTabs() throws Exception {
		// Assumes the content pane uses BorderLayout with the tabbed pane in SOUTH; any other
		// layout throws ClassCastException here.
		JTabbedPane tabs = edt(() -> (JTabbedPane) ((BorderLayout) adminFrame().getContentPane().getLayout())
				.getLayoutComponent(BorderLayout.SOUTH));
		assertEquals("运算服务器列表", tabs.getTitleAt(0));
		assertEquals("结果显示", tabs.getTitleAt(1));
		assertTrue(edt(() -> AdminClient.stopServerButton.isShowing()));
	}

	@Test
	public void test02_serverListsBeforeAnyDatasetUseTheTypedAddress() throws Exception {
		// No dataset is chosen yet; the click must copy the typed address over the "localhost" set
		// in setup and list all three addresses the database stub knows, while the available list
		// stays empty.
		click(AdminClient.getComputingServerListButton);
		assertEquals("127.0.0.1", UtilConstants.DatabaseServer.IP);
		assertEquals(3, tableRows().size());
		click(AdminClient.getAvailableComputingServerListButton);
		assertTrue(AdminClient.list_availableComputingServer.isEmpty());
	}

	@Test
	public void test03_getDatasetsListsEveryDatasetWithItsCount() throws Exception {
		click(AdminClient.getFaceButton);
		// The stub sorts directories by name, so the order is fixed.
		assertEquals(Arrays.asList("faces : 1203", "others : 7"), comboItems());
		assertTrue(edt(() -> AdminClient.chooseFaceButton.isEnabled()));
	}

	@Test
	public void test04_chooseDatasetLocksTheChoice() throws Exception {
		click(AdminClient.chooseFaceButton);
		assertFalse(edt(() -> AdminClient.cmb.isEnabled() || AdminClient.chooseFaceButton.isEnabled()));
	}

	@Test
	public void test05_computingServerListShowsOnlineAndOfflineServers() throws Exception {
		click(AdminClient.getComputingServerListButton);
		// Rows come in the reverse of the stub's order; 1102 is offline because Naming.lookup
		// fails where nothing is bound.
		assertEquals(Arrays.asList("127.0.0.1 1102 离线 不可用 ", "127.0.0.1 1101 在线 可用 ", "127.0.0.1 1100 在线 可用 "),
				tableRows());
	}

	@Test
	public void test06_availableComputingServersWithTheChosenDataset() throws Exception {
		click(AdminClient.getAvailableComputingServerListButton);
		// The last row has five empty cells, which join into four spaces; offline 1102 is not
		// listed.
		assertEquals(Arrays.asList("127.0.0.1 1101 在线 可用 faces", "127.0.0.1 1100 在线 可用 faces", "    "), tableRows());
	}

	@Test
	public void test07_countLargerThanTheDatasetIsClampedAndCutIntoPackages() throws Exception {
		// The default 10000 exceeds the 1203 images, so the click clamps it to the dataset size.
		assertEquals("10000", edt(() -> AdminClient.countTextField.getText()));
		click(AdminClient.setComputingCountButton);
		assertEquals("1203", edt(() -> AdminClient.countTextField.getText()));
		List<String> packages = new ArrayList<>();
		for (DataInfoPackage dp : AdminClient.list_dataInfoPackage) {
			packages.add(dp.getId() + ": " + dp.getFrom() + "-" + dp.getTo() + " " + dp.getCountsPerTime() + " "
					+ dp.getDatabaseName() + " " + dp.getIp_port_ComputingServer());
		}
		// 1203 = 500 + 500 + 203; servers are assigned round robin over the available list, which
		// starts at 1101, so package 2 wraps back to 1101.
		assertEquals(Arrays.asList("0: 1-500 500 faces 127.0.0.1:1101", "1: 501-1000 500 faces 127.0.0.1:1100",
				"2: 1001-1203 203 faces 127.0.0.1:1101"), packages);
	}

	@Test
	public void test08_frrWritesThePackagesAndSendsThemToEveryAvailableServer() throws Exception {
		// Expects dataInfoPackages.xml in user.dir and a copy named dataset#FRR$identification
		// code.xml under sendToComputingServerFiles, each holding all 3 packages.
		click(AdminClient.beginFaceGenderAgeRecogFRRComputingServerButton);
		String dir = System.getProperty("user.dir");
		assertEquals(3, FileRelationMethod.readDataPackageXmlFile(new File(dir, "dataInfoPackages.xml").getPath()).size());
		File sent = new File(dir, "sendToComputingServerFiles" + File.separator + "faces#FRR$"
				+ AdminClient.list_dataInfoPackage.get(0).getIdentificationCode() + ".xml");
		assertEquals(3, FileRelationMethod.readDataPackageXmlFile(sent.getPath()).size());
		assertTrue(edt(() -> AdminClient.jta.getText()).endsWith("\n共计3个数据包, 已经写入本地文件dataInfoPackages.xml中。"
				+ "\n共计3个数据包, 已经发送到各个运算服务中。"));

		// Each server receives the whole list, but the stub prints only the packages addressed to
		// it.
		List<String> received = Arrays.asList("运算服务器127.0.0.1:1100收到3个数据包",
				"运算服务器127.0.0.1:1100的数据包1: from=501, to=1000, 数据集=faces, sdk=虹软sdk",
				"运算服务器127.0.0.1:1101收到3个数据包",
				"运算服务器127.0.0.1:1101的数据包0: from=1, to=500, 数据集=faces, sdk=虹软sdk",
				"运算服务器127.0.0.1:1101的数据包2: from=1001, to=1203, 数据集=faces, sdk=虹软sdk");
		// The sends run off the event thread, so poll for up to 10 s before the final check.
		long deadline = System.currentTimeMillis() + 10000;
		while (!computingServerLines().equals(received) && System.currentTimeMillis() < deadline) {
			Thread.sleep(100);
		}
		assertEquals(received, computingServerLines());
	}

	@Test
	public void test09_frrTellsWhenAComputingServerCannotBeReached() throws Exception {
		// Refreshes both lists and repackages so this run starts from current state.
		click(AdminClient.getComputingServerListButton);
		click(AdminClient.getAvailableComputingServerListButton);
		click(AdminClient.setComputingCountButton);
		// 1101 stays "available" in the client's list, but its lookup now fails, so exactly one
		// server counts as failed.
		LocateRegistry.getRegistry("127.0.0.1", 1101).unbind("faceRecogComputingServer");
		click(AdminClient.beginFaceGenderAgeRecogFRRComputingServerButton);
		assertTrue(edt(() -> AdminClient.jta.getText()).endsWith("\n1个运算服务器连接失败，数据包没有全部发送。"));
	}

	@Test
	public void test10_showFrrRunsTheScriptWithoutBlockingTheWindow() throws Exception {
		// The space in the folder name puts a space in the script's path.
		File dir = Files.createTempDirectory("frr results").toFile();
		// The script marks that it ran by creating "ran" next to itself, then sleeps 5 s; the
		// click must return in under 3 s, so the script cannot run to its end on the event thread.
		Files.writeString(new File(dir, "pyShowResult.py").toPath(), "import os, time\n"
				+ "open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'ran'), 'w').close()\ntime.sleep(5)\n");
		String userDir = System.getProperty("user.dir");
		// The click reads the swapped user.dir; finally restores it even if the click throws, so
		// later tests resolve paths as before.
		System.setProperty("user.dir", dir.getPath());
		long start = System.currentTimeMillis();
		try {
			click(AdminClient.beginShowFRRComputingServerButton);
		} finally {
			System.setProperty("user.dir", userDir);
		}
		assertTrue(System.currentTimeMillis() - start < 3000);
		long deadline = System.currentTimeMillis() + 10000;
		while (!new File(dir, "ran").exists() && System.currentTimeMillis() < deadline) {
			Thread.sleep(100);
		}
		assertTrue(new File(dir, "ran").exists());
	}

	@Test
	public void test11_stopLetsGetDatasetsStartAgain() throws Exception {
		// Stopping must disable the stop button and allow fetching datasets and choosing again.
		click(AdminClient.stopServerButton);
		assertFalse(edt(() -> AdminClient.stopServerButton.isEnabled()));
		click(AdminClient.getFaceButton);
		assertEquals(Arrays.asList("faces : 1203", "others : 7"), comboItems());
		assertTrue(edt(() -> AdminClient.chooseFaceButton.isEnabled()));
	}

	@Test
	public void test12_closingTheWindowShutsTheSendPoolDown() throws Exception {
		JFrame frame = adminFrame();
		// Closing goes through the normal WINDOW_CLOSING handling; it must shut down the exec pool
		// and dispose the frame, which is why this test runs last.
		edt(() -> { frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)); return null; });
		assertTrue(AdminClient.exec.isShutdown());
		assertFalse(edt(() -> frame.isDisplayable()));
	}
}
