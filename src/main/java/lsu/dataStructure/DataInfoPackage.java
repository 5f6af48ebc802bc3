/*
 * Serializable description of one work package cut from an image database. It records the row
 * range the package covers, the database and SDK used, and the addresses of the three parties. It
 * also holds the counters filled in as faces, gender and age are recognised, along with progress
 * flags, times, where the package now is and the sizes used to split the database. There is no
 * logic; every field goes through getters and setters. DistributeDataListener uses the database
 * name and identification code of the first package in a list to name the file it sends.
 */
package lsu.dataStructure;

import java.io.Serializable;

public class DataInfoPackage implements Serializable {
	/**
	 * 一个业务包的包信息
	 * 
	 */
	int id;
	/**
	 * The listener puts this code, with the database name, into the outgoing file name, so it must
	 * be set on the first package before sending.
	 */
	String identificationCode;

	// 索引某行的图片
	int from;
	// 结束时某行的图片
	int to;
	String databaseName;
	String sdkName;
	/**
	 * These are the address strings of the admin client, computing server and database server;
	 * their format is set by whoever fills them.
	 */
	String ip_port_AdminClient;
	String ip_port_ComputingServer;
	String ip_port_DatabaseServer;
	/**
	 * faceCount:从0~4 表示（非常清晰：评分为5）、（清晰：评分为4）、（部分清晰：评分为3）、（模糊:评分为2）、（非常模糊：评分为1）的脸数
	 */
	int faceCounts_0;
	/**
	 * faceCounts_1 to faceCounts_4 follow faceCounts_0 in the grading order above, one counter per
	 * clarity level, so faceCounts_0 counts the sharpest faces (score 5) and faceCounts_4 the
	 * blurriest (score 1).
	 */
	int faceCounts_1;
	int faceCounts_2;
	int faceCounts_3;
	int faceCounts_4;
	/**
	 * Gender outcome counters: no face found, a face but no gender, male read as female, female
	 * read as male, and gender recognised.
	 */
	int genderCannotRecogFace;
	int genderCannotRecogGengerButCanRecogFace;
	int genderFromMaleToFemale;
	int genderFromFemaleToMale;
	int genderCanRecog;
	/**
	 * The age counters follow the same pattern as the gender ones. Their names start with a
	 * capital letter, and their setters assign without "this." because the parameter name differs
	 * in case.
	 */
	int AgeCannotRecogFace;
	int AgeCannotRecogAgeButCanRecogFace;
	int AgeYoungToOld;
	int AgeOldToYoung;
	int AgeCanRecog;

	/**
	 * Progress flags for downloading the images, computing them and finishing the whole package;
	 * all three start false.
	 */
	boolean isDownloadImageFileFinised;
	boolean isComputingImageFileFinised;
	boolean isFinished;

	int totalPackage;
	// beginTime开始时间，finishTime结束时间
	String beginTime;
	String finishTime;

	// 数据包现在存储在哪方 1 局域网数据库服务器 2 运算服务器 3 管理员客户端
	DataPackageLocationEnum dataPackageLocation;

	// 整个数据库图片入参数量
	int size_Database;

	/**
	 * Following the existing comment, 10000 images at 500 per time make 20 packages. Nothing here
	 * computes times, so whoever splits the database must set it.
	 */
	int countsPerTime;
	// 利用size_Database和countsPerTime 可以得到总的数据包个数
	int times;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getIdentificationCode() {
		return identificationCode;
	}

	public void setIdentificationCode(String identificationCode) {
		this.identificationCode = identificationCode;
	}

	public String getDatabaseName() {
		return databaseName;
	}

	public void setDatabaseName(String databaseName) {
		this.databaseName = databaseName;
	}

	public String getSdkName() {
		return sdkName;
	}

	public void setSdkName(String sdkName) {
		this.sdkName = sdkName;
	}

	public int getFrom() {
		return from;
	}

	public void setFrom(int from) {
		this.from = from;
	}

	public int getTo() {
		return to;
	}

	public void setTo(int to) {
		this.to = to;
	}


	public String getIp_port_AdminClient() {
		return ip_port_AdminClient;
	}

	public void setIp_port_AdminClient(String ip_port_AdminClient) {
		this.ip_port_AdminClient = ip_port_AdminClient;
	}

	public String getIp_port_ComputingServer() {
		return ip_port_ComputingServer;
	}

	public void setIp_port_ComputingServer(String ip_port_ComputingServer) {
		this.ip_port_ComputingServer = ip_port_ComputingServer;
	}

	public String getIp_port_DatabaseServer() {
		return ip_port_DatabaseServer;
	}

	public void setIp_port_DatabaseServer(String ip_port_DatabaseServer) {
		this.ip_port_DatabaseServer = ip_port_DatabaseServer;
	}

	public int getFaceCounts_0() {
		return faceCounts_0;
	}

	public void setFaceCounts_0(int faceCounts_0) {
		this.faceCounts_0 = faceCounts_0;
	}

	public int getFaceCounts_1() {
		return faceCounts_1;
	}

	public void setFaceCounts_1(int faceCounts_1) {
		this.faceCounts_1 = faceCounts_1;
	}

	public int getFaceCounts_2() {
		return faceCounts_2;
	}

	public void setFaceCounts_2(int faceCounts_2) {
		this.faceCounts_2 = faceCounts_2;
	}

	public int getFaceCounts_3() {
		return faceCounts_3;
	}

	public void setFaceCounts_3(int faceCounts_3) {
		this.faceCounts_3 = faceCounts_3;
	}

	public int getFaceCounts_4() {
		return faceCounts_4;
	}

	public void setFaceCounts_4(int faceCounts_4) {
		this.faceCounts_4 = faceCounts_4;
	}

	public int getGenderCannotRecogFace() {
		return genderCannotRecogFace;
	}

	public void setGenderCannotRecogFace(int genderCannotRecogFace) {
		this.genderCannotRecogFace = genderCannotRecogFace;
	}

	public int getGenderCannotRecogGengerButCanRecogFace() {
		return genderCannotRecogGengerButCanRecogFace;
	}

	public void setGenderCannotRecogGengerButCanRecogFace(
			int genderCannotRecogGengerButCanRecogFace) {
		this.genderCannotRecogGengerButCanRecogFace = genderCannotRecogGengerButCanRecogFace;
	}

	public int getGenderFromMaleToFemale() {
		return genderFromMaleToFemale;
	}

	public void setGenderFromMaleToFemale(int genderFromMaleToFemale) {
		this.genderFromMaleToFemale = genderFromMaleToFemale;
	}

	public int getGenderFromFemaleToMale() {
		return genderFromFemaleToMale;
	}

	public void setGenderFromFemaleToMale(int genderFromFemaleToMale) {
		this.genderFromFemaleToMale = genderFromFemaleToMale;
	}

	public int getGenderCanRecog() {
		return genderCanRecog;
	}

	public void setGenderCanRecog(int genderCanRecog) {
		this.genderCanRecog = genderCanRecog;
	}

	public int getAgeCannotRecogFace() {
		return AgeCannotRecogFace;
	}

	public void setAgeCannotRecogFace(int ageCannotRecogFace) {
		AgeCannotRecogFace = ageCannotRecogFace;
	}

	public int getAgeCannotRecogAgeButCanRecogFace() {
		return AgeCannotRecogAgeButCanRecogFace;
	}

	public void setAgeCannotRecogAgeButCanRecogFace(
			int ageCannotRecogAgeButCanRecogFace) {
		AgeCannotRecogAgeButCanRecogFace = ageCannotRecogAgeButCanRecogFace;
	}

	public int getAgeYoungToOld() {
		return AgeYoungToOld;
	}

	public void setAgeYoungToOld(int ageYoungToOld) {
		AgeYoungToOld = ageYoungToOld;
	}

	public int getAgeOldToYoung() {
		return AgeOldToYoung;
	}

	public void setAgeOldToYoung(int ageOldToYoung) {
		AgeOldToYoung = ageOldToYoung;
	}

	public int getAgeCanRecog() {
		return AgeCanRecog;
	}

	public void setAgeCanRecog(int ageCanRecog) {
		AgeCanRecog = ageCanRecog;
	}

	/**
	 * The getter is isFinished and the setter is setFinished, so bean tools see a property named
	 * finished rather than isFinished.
	 */
	public boolean isFinished() {
		return isFinished;
	}

	public void setFinished(boolean isFinished) {
		this.isFinished = isFinished;
	}

	public int getTotalPackage() {
		return totalPackage;
	}

	public void setTotalPackage(int totalPackage) {
		this.totalPackage = totalPackage;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	/**
	 * These two accessors likewise expose properties named downloadImageFileFinised and
	 * computingImageFileFinised.
	 */
	public boolean isDownloadImageFileFinised() {
		return isDownloadImageFileFinised;
	}

	public void setDownloadImageFileFinised(boolean isDownloadImageFileFinised) {
		this.isDownloadImageFileFinised = isDownloadImageFileFinised;
	}

	public boolean isComputingImageFileFinised() {
		return isComputingImageFileFinised;
	}

	public void setComputingImageFileFinised(boolean isComputingImageFileFinised) {
		this.isComputingImageFileFinised = isComputingImageFileFinised;
	}

	public String getFinishTime() {
		return finishTime;
	}

	public void setFinishTime(String finishTime) {
		this.finishTime = finishTime;
	}

	/**
	 * This may be null until set, since the field has no initial value.
	 */
	public DataPackageLocationEnum getDataPackageLocation() {
		return dataPackageLocation;
	}

	public void setDataPackageLocation(
			DataPackageLocationEnum dataPackageLocation) {
		this.dataPackageLocation = dataPackageLocation;
	}

	public int getSize_Database() {
		return size_Database;
	}

	public void setSize_Database(int size_Database) {
		this.size_Database = size_Database;
	}

	public int getCountsPerTime() {
		return countsPerTime;
	}

	public void setCountsPerTime(int countsPerTime) {
		this.countsPerTime = countsPerTime;
	}

	public int getTimes() {
		return times;
	}

	public void setTimes(int times) {
		this.times = times;
	}
}
