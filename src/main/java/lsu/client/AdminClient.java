/*
 * Builds and drives a Swing admin window that prepares a face gender/age recognition FRR run. It
 * reads dataset names from a database server over RMI, lists the registered computing servers,
 * keeps the available ones, and cuts the requested record count into numbered DataInfoPackage
 * ranges spread across those servers. The button listeners share all their state through static
 * fields. Enabling and disabling buttons walks the user through the steps: fetch datasets, list
 * servers, filter available servers, set the count, then start. A cached thread pool runs the
 * result-visualization script and is shut down when the window closes.
 */
package lsu.client;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import lsu.constants.UtilConstants;
import lsu.dataStructure.ComputingServerInfo;
import lsu.dataStructure.DataInfoPackage;
import lsu.dataStructure.DataPackageLocationEnum;
import lsu.rmi.IFaceRecogDatabaseServer;
import lsu.util.GetComputerInfo;

public class AdminClient {
	
	/**
	 * Applies Nimbus when it is installed, otherwise keeps the default; any failure is only
	 * printed. The tabbed table view is built before the frame, so the static table exists before
	 * any listener can write to it.
	 */
	public static void main(String[] args) {
		try {
			UIManager.LookAndFeelInfo[] lookAndFeelInfo = UIManager.getInstalledLookAndFeels();
			for (UIManager.LookAndFeelInfo info : lookAndFeelInfo) {
				if ("Nimbus".equals(info.getName()) ) {
					UIManager.setLookAndFeel(info.getClassName());
					break;
				}
			}
		} catch (Exception e) {
			System.out.println(e);
		}
		
		// Setting java.rmi.server.hostname makes remote objects exported from this JVM advertise
		// this address instead of whatever the host name resolves to.
		System.setProperty("java.rmi.server.hostname", GetComputerInfo.getIP());
		UtilConstants.AdminClient.IP = GetComputerInfo.getIP();
		JPanel taskPanel = new JPanel();
		JPanel dbPanel = new JPanel();
		JTabbedPane tabbedPane = buildJTabbedPane(taskPanel, dbPanel);
		buildFrame(tabbedPane);
	}

	/**
	 * Reads button fields that buildButton assigns, so it must run after buildButton or it would
	 * add null components and fail. The count field starts at 10000 and is read by the set-count
	 * listener, which clamps it to the dataset length.
	 */
	public static JPanel databasePanel() {
		JPanel panel = new JPanel();
		
		JLabel label2 = new JLabel("需运算的数据量: ");
		countTextField = new JTextField(5);
		countTextField.setText("10000");
		
		panel.add(getComputingServerListButton);
		panel.add(Box.createHorizontalStrut(3));
		panel.add(getAvailableComputingServerListButton);
		panel.add(Box.createHorizontalStrut(10));
		panel.add(label2);
		panel.add(countTextField);
		panel.add(setComputingCountButton);
		panel.setLayout(new FlowLayout());
		return panel;
	}

	/**
	 * Creates the top controls, sets their starting enable state and wires every listener; the
	 * listeners communicate only through the static fields assigned here.
	 */
	private static JPanel buildButton() {
		JPanel panel = new JPanel();
		JPanel panel1 = new JPanel();
		JPanel panel2 = new JPanel();
		cmb = new JComboBox<String>();
		getFaceButton = new JButton("获取数据集");
		getFaceButton.setBackground(new Color(115,161,205));
		chooseFaceButton = new JButton("请选择数据集");
		chooseFaceButton.setBackground(new Color(200,221,242));
		
		// 连接数据库的ip地址
		databaseip = new JLabel("连接数据集服务器的IP地址:");
		// 输入数据库服务器的IP地址 
		ip_text = new JTextField(10);
		// The listeners copy this text back into DatabaseServer.IP before each lookup, so an
		// edited address takes effect on the next click.
		ip_text.setText(UtilConstants.DatabaseServer.IP);
		
		JLabel choosesdk = new JLabel("选择sdk：");
		String str1[] = {"虹软sdk", "百度sdk"};
		getsdk = new JComboBox(str1);
		
		beginFaceGenderAgeRecogFRRComputingServerButton = new JButton("人脸性别年龄识别运算FRR");
		beginFaceGenderAgeRecogFRRComputingServerButton.setBackground(new Color(200,221,242));
		beginShowFRRComputingServerButton = new JButton("可视化FRR结果");
		beginShowFRRComputingServerButton.setBackground(new Color(115,161,205));
		stopServerButton = new JButton("停止");
		stopServerButton.setBackground(new Color(200,221,242));
		getComputingServerListButton = new JButton("运算服务器列表");
		getComputingServerListButton.setBackground(new Color(115,161,205));
		getAvailableComputingServerListButton = new JButton("可用运算服务器");
		getAvailableComputingServerListButton.setBackground(new Color(200,221,242));
		setComputingCountButton = new JButton("设置运算量");
		setComputingCountButton.setBackground(new Color(200,221,242));
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		
		panel2.add(Box.createHorizontalStrut(3));
		panel2.add(getFaceButton);
		panel2.add(Box.createHorizontalStrut(13));
		panel2.add(cmb);
		panel2.add(Box.createHorizontalStrut(23));
		panel2.add(chooseFaceButton);
		panel2.add(Box.createHorizontalStrut(47));
		panel2.add(choosesdk);
		panel2.add(getsdk);
		
		panel1.add(Box.createHorizontalStrut(3));
		panel1.add(databaseip);
		panel1.add(Box.createHorizontalStrut(3));
		panel1.add(ip_text);
		panel1.add(Box.createHorizontalStrut(3));
		panel1.add(beginFaceGenderAgeRecogFRRComputingServerButton);
		panel1.add(beginShowFRRComputingServerButton);
		panel1.add(stopServerButton);
		panel1.add(Box.createHorizontalStrut(3));
		
		
		// Replaces the earlier BoxLayout: the server address and run controls go on top, the
		// dataset and SDK choices below.
		panel.setLayout(new BorderLayout());
		panel.add(BorderLayout.NORTH, panel1);
		panel.add(BorderLayout.SOUTH, panel2);
		
		// At start only fetching datasets, showing results and listing servers are possible; the
		// remaining steps unlock as earlier ones succeed.
		getFaceButton.setEnabled(true);
		chooseFaceButton.setEnabled(false);
		beginFaceGenderAgeRecogFRRComputingServerButton.setEnabled(false);
		beginShowFRRComputingServerButton.setEnabled(true);
		stopServerButton.setEnabled(false);
		getComputingServerListButton.setEnabled(true);
		getAvailableComputingServerListButton.setEnabled(false);
		setComputingCountButton.setEnabled(false);
		
		// 人脸性别年龄识别运算FRR 事件
		beginFaceGenderAgeRecogFRRComputingServerButton.addActionListener(new DistributeDataListener());
		
		// 可视化FRR结果 事件
		beginShowFRRComputingServerButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The script path is resolved against the working directory, so the client must be
				// launched from the folder holding pyShowResult.py.
				String dir = System.getProperty("user.dir");
				System.out.println("python " + dir + File.separator + "pyShowResult.py" );
				// 在线程池中等待脚本结束，不阻塞界面
				exec.execute(new Runnable() {
					@Override
					public void run() {
						try {
							// inheritIO sends the script's output to this process's console;
							// launch or wait failures are only printed.
							Process proc = new ProcessBuilder("python", dir + File.separator + "pyShowResult.py").inheritIO().start();
						    proc.waitFor();
						} catch (IOException e1) {
							e1.printStackTrace();
						} catch (InterruptedException e2) {
							e2.printStackTrace();
						}
					}
				});
			}
		});
		
		// 停止 按钮 事件 
		stopServerButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				beginFaceGenderAgeRecogFRRComputingServerButton.setEnabled(false);
				beginShowFRRComputingServerButton.setEnabled(false);
				stopServerButton.setEnabled(false);
				getFaceButton.setEnabled(true);
				chooseFaceButton.setEnabled(false);
			}
		});
		
		// 获取数据集 按钮 事件 
		getFaceButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				UtilConstants.AdminClient.IP = GetComputerInfo.getIP();
				
				UtilConstants.DatabaseServer.IP = ip_text.getText();
				
				// The RMI URL is the protocol header, then IP:PORT, then "/" plus the bound object
				// name; the server-list listener builds the same URL.
				String ip_port_DatabaseServer = UtilConstants.Public.IP_protocolHeader;
				ip_port_DatabaseServer += UtilConstants.DatabaseServer.IP;
				ip_port_DatabaseServer += ":" + UtilConstants.DatabaseServer.PORT;
				ip_port_DatabaseServer += "/" + UtilConstants.DatabaseServer.NAME_OBJECT;
				System.out.println(ip_port_DatabaseServer );
				List<String> databaseNameAndLengthList = new ArrayList<>();
				IFaceRecogDatabaseServer frds = null;
				try {
					frds = (IFaceRecogDatabaseServer) Naming.lookup(ip_port_DatabaseServer);
					databaseNameAndLengthList = frds.getDatabaseNameAndLengthListFromDatabaseServer();
				} catch (MalformedURLException e1) {
					e1.printStackTrace();
				} catch (RemoteException e1) {
					e1.printStackTrace();
				} catch (NotBoundException e1) {
					e1.printStackTrace();
				}
				// On a bad URL, a remote error or an unbound name, the list stays empty, so the
				// combo and buttons stay unchanged and the user can retry.
				if (databaseNameAndLengthList.size()>0) {
					cmb.removeAllItems();
					cmb.setEnabled(true);
					getFaceButton.setEnabled(false);
					chooseFaceButton.setEnabled(true);
					for (int i = 0; i < databaseNameAndLengthList.size(); i++) {
						cmb.addItem(databaseNameAndLengthList.get(i));
					}
				}
			}
		});
		
		// 请选择数据集 按钮 事件 
		chooseFaceButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				beginFaceGenderAgeRecogFRRComputingServerButton.setEnabled(false);
				beginShowFRRComputingServerButton.setEnabled(false);
				cmb.setEnabled(false);
				chooseFaceButton.setEnabled(false);
				
			}
		});
		
		// 运算服务器列表 按钮 事件 
		getComputingServerListButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				getComputingServerListButton.setEnabled(false);
				getAvailableComputingServerListButton.setEnabled(true);
				UtilConstants.DatabaseServer.IP = ip_text.getText();
				
				String ip_port_DatabaseServer = UtilConstants.Public.IP_protocolHeader;
				ip_port_DatabaseServer += UtilConstants.DatabaseServer.IP;
				ip_port_DatabaseServer += ":" + UtilConstants.DatabaseServer.PORT;
				ip_port_DatabaseServer += "/" + UtilConstants.DatabaseServer.NAME_OBJECT;
				System.out.println(ip_port_DatabaseServer );
				IFaceRecogDatabaseServer frds = null;
				try {
					frds = (IFaceRecogDatabaseServer) Naming.lookup(ip_port_DatabaseServer);
					// The old list is cleared, then replaced by the server's list and reversed, so
					// row 0 holds the server's last entry.
					computingServerInfoList.clear();
					computingServerInfoList = frds.getComputingServerInfoListFromDatabaseServer();
					Collections.reverse(computingServerInfoList);
					System.out.println("List<ComputingServerInfo> computingServerInfoList size:" + computingServerInfoList.size());
					
					
					int sizeofcomputingServer =  computingServerInfoList.size();
					// An empty result leaves the table untouched, so rows from an earlier listing
					// remain.
					if (sizeofcomputingServer > 0) {
						DefaultTableModel model = (DefaultTableModel) table.getModel();
						model.setRowCount(sizeofcomputingServer);
						for (int i=0; i<sizeofcomputingServer; i++ ) {
							table.setValueAt(i + "#", i, 0);
							table.setValueAt(computingServerInfoList.get(i).getComputingServerIP(), i, 1);
							table.setValueAt(computingServerInfoList.get(i).getComputingServerPort(), i, 2);
							String logoutTime = computingServerInfoList.get(i).getComputingServerLogoutTime();
							// A non-null logout time marks the server offline and shows that time;
							// otherwise it shows the login time.
							if (logoutTime != null) {
								table.setValueAt("离线", i, 3);
								table.setValueAt(logoutTime, i, 4);
							} else {
								table.setValueAt("在线", i, 3);
								table.setValueAt(computingServerInfoList.get(i).getComputingServerLoginTime(), i, 4);
							}
							if (computingServerInfoList.get(i).isAvailable()) {
								table.setValueAt("可用", i, 5);
							} else {
								table.setValueAt("不可用", i, 5);
							}
							// Clears the dataset and allocation columns, so values from an earlier
							// filter don't linger.
							table.setValueAt("", i, 6);
							table.setValueAt("", i, 7);
							
						}
						
					}
				} catch (MalformedURLException e1) {
					e1.printStackTrace();
				} catch (RemoteException e1) {
					e1.printStackTrace();
				} catch (NotBoundException e1) {
					e1.printStackTrace();
				}
			}
		});
		
		// 可用运算服务器 按钮 事件 
		getAvailableComputingServerListButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				getComputingServerListButton.setEnabled(true);
				getAvailableComputingServerListButton.setEnabled(false);
				// The buttons are toggled before the early return, so the set-count step unlocks
				// even when no dataset is selected.
				setComputingCountButton.setEnabled(true);
				
				if (computingServerInfoList == null || cmb.getSelectedItem() == null) {
					return;
				}
				list_availableComputingServer.clear();
				for (int i=0; i<computingServerInfoList.size(); i++) {
					if (computingServerInfoList.get(i).isAvailable()) {
						String databaseName = (String)cmb.getSelectedItem();
						// Keeps the text before the character preceding the colon, then trims:
						// "faces : 5000" gives indexOf 6, substring(0,5) "faces". An item without
						// a colon makes substring throw.
						databaseName = databaseName.substring(0, databaseName.indexOf(":")-1).trim();
						computingServerInfoList.get(i).setDatabaseName(databaseName);
						list_availableComputingServer.add( computingServerInfoList.get(i) );
					}
				}
				
				// The row count stays at the full listing size, so rows past the available servers
				// are blanked rather than removed.
				for (int i=0; i<list_availableComputingServer.size(); i++ ) {
					table.setValueAt(i + "#", i, 0);
					table.setValueAt(list_availableComputingServer.get(i).getComputingServerIP(), i, 1);
					table.setValueAt(list_availableComputingServer.get(i).getComputingServerPort(), i, 2);
					
					table.setValueAt("在线", i, 3);
					table.setValueAt(list_availableComputingServer.get(i).getComputingServerLoginTime(), i, 4);
					table.setValueAt("可用", i, 5);
					table.setValueAt(list_availableComputingServer.get(i).getDatabaseName(), i, 6);
				}
				for (int i=list_availableComputingServer.size(); i<computingServerInfoList.size(); i++ ) {
					table.setValueAt("", i, 0);
					table.setValueAt("", i, 1);
					table.setValueAt("", i, 2);
					table.setValueAt("", i, 3);
					table.setValueAt("", i, 4);
					table.setValueAt("", i, 5);
					table.setValueAt("", i, 6);
					table.setValueAt("", i, 7);
				}
				
				
				
				
			}
		});
		
		// 设置运算量 按钮 事件 
		setComputingCountButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				
				list_dataInfoPackage.clear();
				beginFaceGenderAgeRecogFRRComputingServerButton.setEnabled(true);
				beginShowFRRComputingServerButton.setEnabled(true);
				getComputingServerListButton.setEnabled(true);
				getAvailableComputingServerListButton.setEnabled(false);
				setComputingCountButton.setEnabled(false);
				
				// Non-numeric text throws NumberFormatException here, after the buttons have
				// already been toggled.
				int computingCount = Integer.parseInt(countTextField.getText());
				int countPerPackage = UtilConstants.Public.countsPerTime0;
				int len_computingServer = list_availableComputingServer.size();
				ComputingServerInfo comSerInf;
				int len_database;
				// With no available server, no packages are built and the list stays empty after
				// the clear above.
				if (len_computingServer > 0) {
					comSerInf = list_availableComputingServer.get(0);
					String databaseAndCounts = (String)cmb.getSelectedItem();
					int loc = databaseAndCounts.indexOf(":")+1;
					// Skips the colon and one following character: "faces : 5000" gives loc 7,
					// substring(8) "5000".
					len_database = Integer.parseInt(databaseAndCounts.substring(loc + 1).trim());
					System.out.println("数据集的长度为：" + len_database);
					if (computingCount > len_database) {
						countTextField.setText(String.valueOf(len_database));
						computingCount = len_database;
					}
					// Ceiling division: 10000 records at 3000 per package gives 3 remainder 1000,
					// so 4 packages.
					int len_dataInfoPackage = computingCount%countPerPackage==0 ? computingCount/countPerPackage : computingCount/countPerPackage+1;
					System.out.println("数据包的数量为：" + len_dataInfoPackage + "个");
					for (int k=0; k<len_dataInfoPackage; k++) {
						DataInfoPackage dataInfoPackage = new DataInfoPackage();
						// Ranges are 1-based and inclusive: with 3000 per package, k=0 covers
						// 1..3000 and k=3 covers 9001..12000, clamped below to 10000.
						int from=1, to=0;
						from += k*countPerPackage;
						to = (k+1)*countPerPackage;
						dataInfoPackage.setId(k);
						SimpleDateFormat df1 = new SimpleDateFormat("yyyyMMddHHmmss");
						// The code is a second-resolution timestamp, so packages built in the same
						// second share it.
						String identificationCode = df1.format(new Date());
						dataInfoPackage.setIdentificationCode(identificationCode);
						dataInfoPackage.setDatabaseName(comSerInf.getDatabaseName());
						dataInfoPackage.setSdkName((String)getsdk.getSelectedItem() );
						dataInfoPackage.setFrom(from);
						if (to > computingCount)
							to = computingCount;
						dataInfoPackage.setTo(to);
						System.out.println("from=" + from + ", " + "to=" + to);
						dataInfoPackage.setCountsPerTime(countPerPackage);
						// The admin address uses a fresh local IP lookup, not the stored
						// AdminClient.IP constant.
						dataInfoPackage.setIp_port_AdminClient(GetComputerInfo.getIP() + ":" + UtilConstants.AdminClient.PORT);
						// Every package starts on the first available server; the split after the
						// loop reassigns some of them.
						dataInfoPackage.setIp_port_ComputingServer(comSerInf.getComputingServerIP() + ":" + comSerInf.getComputingServerPort());
						dataInfoPackage.setIp_port_DatabaseServer(UtilConstants.DatabaseServer.IP + ":" + UtilConstants.DatabaseServer.PORT);
						dataInfoPackage.setFaceCounts_0(0);
						dataInfoPackage.setFaceCounts_1(0);
						dataInfoPackage.setFaceCounts_2(0);
						dataInfoPackage.setFaceCounts_3(0);
						dataInfoPackage.setFaceCounts_4(0);
						dataInfoPackage.setDownloadImageFileFinised(false);
						dataInfoPackage.setComputingImageFileFinised(false);
						dataInfoPackage.setFinished(false);
						dataInfoPackage.setTotalPackage(len_dataInfoPackage);
						SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						String beginTime = df2.format(new Date());
						dataInfoPackage.setBeginTime(beginTime);
						dataInfoPackage.setFinishTime(null);
						dataInfoPackage.setDataPackageLocation(DataPackageLocationEnum.ADMIN_CLIENT);
						dataInfoPackage.setSize_Database(len_database);
						dataInfoPackage.setTimes(1);
						
						//如果数据计算量不能整除一个计算包，那么最后一个计算包的数据量就等于不能整除的余数。
						if (computingCount%countPerPackage!=0 && k==(len_dataInfoPackage-1)) {
							dataInfoPackage.setCountsPerTime(computingCount-k*countPerPackage);
						}
						
						list_dataInfoPackage.add(dataInfoPackage);
						
					}
					
					if (len_computingServer   > 0) {
						// Integer division: 4 packages over 3 servers gives 1 each, so pcp becomes
						// [1,2,3].
						int packageCountsPerComputingServer = len_dataInfoPackage/len_computingServer; // 每台运算服务器需要运算的数据包的个数
						List<Integer> pcp = new ArrayList<>();
						for (int i = 1; i <= len_computingServer; i++) {
							System.out.println("len_dataInfoPackage%len_computingServer==0: " + i*packageCountsPerComputingServer);
							pcp.add(i * packageCountsPerComputingServer);
						}
						
						// Packages pcp[i] up to pcp[i+1]-1 go to server i+1. With pcp [1,2,3],
						// package 1 goes to server 1 and package 2 to server 2, while packages 0
						// and 3 stay on server 0. With fewer packages than servers, every pcp
						// entry is 0 and all packages stay on server 0.
						for (int i = 0; i < pcp.size()-1 ; i++) {
							for (int k = pcp.get(i); k<pcp.get(i+1); k++)
								list_dataInfoPackage.get(k).setIp_port_ComputingServer( list_availableComputingServer.get(i+1).getComputingServerIP()
									+ ":" + list_availableComputingServer.get(i+1).getComputingServerPort());
						}
						
					}
				}
			}
		});
		
		return panel;
	}

	/**
	 * Puts the server table in the first tab and the result text area in the second.
	 */
	private static JTabbedPane buildJTabbedPane(JPanel taskPanel, JPanel dbPanel) {
		final JTabbedPane tabbedPane = new JTabbedPane();
		tabbedPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		tabbedPane.add("运算服务器列表", taskPanel);
		tabbedPane.add("结果显示", dbPanel);
		dbPanel.add(ResultPanel());
		
		JPanel tablePanel1 = new JPanel();
		tablePanel1.setLayout(new BorderLayout());
		// Stored in the static field that the list and filter listeners write through.
		table = configTable();
		table.setPreferredScrollableViewportSize(new Dimension(650, 470));
		JScrollPane scrollPane = new JScrollPane(table);
		tablePanel1.add(scrollPane, BorderLayout.CENTER);
		tablePanel1.add(table.getTableHeader(), BorderLayout.NORTH);
		taskPanel.add(tablePanel1);
		
		return tabbedPane;
	}
	
	/**
	 * Builds the read-only, wrapping result area and keeps it in the static jta field.
	 */
	private static JPanel ResultPanel() {
		JPanel pjp = new JPanel();
		// 数据库运算结果
		jta = new JTextArea("结果: " , 25, 71);
		jta.setEditable(false);
		jta.setLineWrap(true);
		jta.setForeground(Color.BLACK);
		jta.setFont(new Font("楷体", Font.BOLD, 16));
		jta.setBackground(new Color(206, 215, 222));
		jta.setCaretPosition(jta.getDocument().getLength());
		JScrollPane jsp = new JScrollPane( jta);
		Dimension size = jta.getPreferredSize();
		jsp.setBounds( 110, 90,size.width, size.height);	
		pjp.add(jsp);
		return pjp;
	}
	
	/**
	 * Widths are applied by column index, so columnWidth must not have more entries than
	 * columnNames or getColumn throws.
	 */
	private static JTable configTable() {
		JTable table = getTable();
		DefaultTableModel model = getTableModel();
		table.setModel(model);
		
		for (int i = 0; i < columnWidth.length; i++) {
			table.getColumnModel().getColumn(i).setPreferredWidth(columnWidth[i]);
		}
		return table;
	}

	/**
	 * JTable's constructor and any look-and-feel change call updateUI, so resetting the row height
	 * there keeps rows at 26 pixels.
	 */
	private static JTable getTable() {
		JTable table = new JTable() {
			@Override
			public void updateUI() {
				super.updateUI();
				setRowHeight(26);
			}
			@Override
			public boolean isCellEditable(int row, int column) {
				// Only the IP and Port cells can be edited by hand; the listeners still overwrite
				// all columns through setValueAt.
				if (column == 1 || column == 2) {
					return true;
				}
				return false;
			}
		};
		
		JTableHeader head = table.getTableHeader();
		head.setReorderingAllowed(false); // 不允许调整列的位置
		
		return table;
	}
	
	private static DefaultTableModel getTableModel() {
		// With zero rows the fill loop never runs, so the model holds only the headers until the
		// list listener calls setRowCount.
		int rowCount = 0;
		Object[][] rowData = new Object[rowCount][columnNames.length];
		for (int i = 0; i < rowCount; i++) {
			for (int j = 0; j < columnNames.length; j++) {
				switch (j) {
					case 0:
						rowData[i][j] = "";
						break;
					case 1:
						rowData[i][j] = "";
						break;
					default:
						rowData[i][j] = null;
						break;
				}
			}
		}
		return new DefaultTableModel(rowData, columnNames);
	}
	
	
	/**
	 * buildButton is called before databasePanel because databasePanel adds buttons that
	 * buildButton creates.
	 */
	private static void buildFrame(final JComponent aComponent) {
		JFrame.setDefaultLookAndFeelDecorated(true);
		JFrame st = new JFrame("管理端(IP：" + GetComputerInfo.getIP() + ")");
		
		JPanel p1 = buildButton();
		st.add(p1);
		
		JPanel p2 = databasePanel();
		st.add(p2);
		
		st.add(aComponent);
		st.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		// The layout is replaced after the first adds, and the three parts are re-added into the
		// north, center and south regions.
		st.getContentPane().setLayout(new BorderLayout());
		st.getContentPane().add(BorderLayout.NORTH, p1);
		st.getContentPane().add(BorderLayout.SOUTH, aComponent);
		st.getContentPane().add(BorderLayout.CENTER, p2);
		st.setMinimumSize(new Dimension(460, 560));
		st.pack();
		st.setLocationRelativeTo(null);
		st.setVisible(true);
		st.setResizable(true);
		
		st.addWindowListener(new WindowListener() {
			
			@Override
			public void windowOpened(WindowEvent e) {}
			
			@Override
			public void windowIconified(WindowEvent e) {}
			
			@Override
			public void windowDeiconified(WindowEvent e) {	}
			
			@Override
			public void windowDeactivated(WindowEvent e) {	}
			
			@Override
			public void windowClosing(WindowEvent e) {
				System.out.println("Windows closing!");
				// shutdown stops new script launches but doesn't interrupt one still running,
				// which keeps waiting for its script.
				exec.shutdown();
			}
			
			@Override
			public void windowClosed(WindowEvent e) { }
			
			@Override
			public void windowActivated(WindowEvent e) {	}
		});
	}
	
	/**
	 * Used only to wait for the visualization script off the event thread.
	 */
	static final ExecutorService exec = Executors.newCachedThreadPool();
	private static String clientName = GetComputerInfo.getUserAndIP();
	static JButton beginFaceGenderAgeRecogFRRComputingServerButton = null;
	static JButton beginShowFRRComputingServerButton = null;
	static JButton stopServerButton = null;
	static JButton getFaceButton = null;
	static JButton chooseFaceButton = null;
	static JButton getComputingServerListButton = null;
	static JButton getAvailableComputingServerListButton = null;
	static JButton setComputingCountButton = null;
	static JTextArea jta = null;
	/**
	 * Holds "name : length" strings from the database server; both the filter and set-count
	 * listeners parse the selected item.
	 */
	static JComboBox<String> cmb = null;
	static JTextField countTextField = null;
	static JTable table = null;
	static JComboBox getsdk = null;
	static JLabel databaseip = null;
	static JTextField ip_text = null;
	
	/**
	 * Replaced on every listing by the server's list, reversed; the filter reads it.
	 */
	static List<ComputingServerInfo> computingServerInfoList = new ArrayList<>();
	/**
	 * Rebuilt by the filter; its first entry supplies the dataset name and the default server for
	 * every package.
	 */
	static List<ComputingServerInfo> list_availableComputingServer = new ArrayList<>();
	/**
	 * Cleared and rebuilt by the set-count listener, one entry per record range.
	 */
	static List<DataInfoPackage> list_dataInfoPackage = new ArrayList<>();
	/**
	 * The listeners write cells by column index 0 to 7, matching this order.
	 */
	static Object[] columnNames = {"编号", "IP地址", "Port", "状态", "离在线时间", "是否可用", "数据集", "分配量"};
	/**
	 * Index-aligned with columnNames, one preferred width per column.
	 */
	static int[] columnWidth = {90, 220, 130, 130, 440, 160, 380, 300};
}
