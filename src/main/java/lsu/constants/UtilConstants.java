/*
 * Holds the constants shared by the admin client, database server and computing server, with one
 * nested class per role plus a Public group. Nested classes of an interface are implicitly public
 * and static, so they are read as UtilConstants.AdminClient.PORT and so on.
 */
package lsu.constants;

/**
 * 这个工程里面都要用到的常量放这里，包括所有的客户端和服务端。
 */

public interface UtilConstants {
	// 管理员客户端方面的常量
	class AdminClient {
	    /**
	     * This IP is not final, unlike the computing server's, so code can replace it at run time.
	     */
	    public static String IP="10.210.111.77";
		public static final int PORT = 1099;
		public static final int pulsationTime_Thread = 3000;
		public static final String DIRNAME_RESULT_FILES = "resultFiles";
		public static final String DIRNAME_SEND_TO_COMPUTINGSERVER_FILES = "sendToComputingServerFiles";
	}

	class DatabaseServer {
		public static final String NAME_OBJECT = "faceRecogDatabaseServer";
		public static String IP = "10.210.111.75";
		public static final int PORT = 1099;
		public static final String PATH_DATABASE = "G:\\ImagesData\\img\\";
		public static final int pulsationTime_Thread = 2000;
		public static final String PATH_DLL = "D:\\projects_java\\ArcSoftServiceOutsourcing\\ArcSoftFaceRecogAdminClient\\libs";
	}

	class ComputingServer {
		public static final String NAME_OBJECT = "faceRecogComputingServer";
		public static final String IP = "10.210.127.233";
		public static final int PORT = 1099;
		public static final int pulsationTime_Thread = 2000;
		public static final String PATH_DLL = "D:\\projects_java\\ArcSoftServiceOutsourcing\\ArcSoftFaceRecogAdminClient\\libs";
	}
	
	class Public {
	    public static final String NAME_OBJECT = "faceRecog";
		/**
		 * DistributeDataListener joins this prefix with the IP, port and object name to form the
		 * RMI lookup URL.
		 */
		public static final String IP_protocolHeader = "rmi://";
	    public static final String DATAINFOPACKAGEFILENAME = "dataInfoPackages.xml";
	    public static final int countsPerTime0 = 500;
	    public static final int countsPerTime1 = 1000;
	    public static final int countsPerTime2 = 1500;
	    public static final int countsPerTime3 = 2000;
	}
}
