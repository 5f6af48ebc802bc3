/*
 * Saves DataInfoPackage records to an XML file with dom4j and loads them back. Both write methods
 * build a "dataPackages" root with one "dataPackage" child per record. Each child holds one
 * element per field, its text being the field's string form. The reader finds those elements by
 * the same names and turns the text back into ints, booleans, strings and the location enum, so an
 * element name changed in one method must be changed in the other two. Each write replaces the
 * whole target file, and I/O or parse errors are printed rather than thrown.
 */
package lsu.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import lsu.dataStructure.DataInfoPackage;
import lsu.dataStructure.DataPackageLocationEnum;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.SAXException;

/**
 * Only static helpers; the class keeps no state between calls.
 */
public class FileRelationMethod {
	
	/**
	 * Writes all records of the list into one file, replacing whatever the file held before; an
	 * empty list gives a file with an empty dataPackages root.
	 */
	public static void writeDataPackageXmlFile(String fileName, List<DataInfoPackage> listDataInfoPackage) {

		// 定义一个document
		Document document = DocumentHelper.createDocument();
		// 创建根节点
		Element root = document.addElement("dataPackages");
		// Records are written in list order, and readDataPackageXmlFile returns them in that same
		// order.
		for (int i = 0; i < listDataInfoPackage.size(); i++) {
			Element dataPackage = root.addElement("dataPackage");
			DataInfoPackage dp = listDataInfoPackage.get(i);
			dataPackage.addElement("id").addText(String.valueOf(dp.getId()));
			dataPackage.addElement("identificationCode").addText(dp.getIdentificationCode());
			dataPackage.addElement("databaseName").addText(dp.getDatabaseName());
			dataPackage.addElement("sdkName").addText(dp.getSdkName());
			// from and to are stored as decimal text because the reader parses them back with
			// Integer.parseInt.
			dataPackage.addElement("from").addText(String.valueOf(dp.getFrom()));
			dataPackage.addElement("to").addText(String.valueOf(dp.getTo()));
			dataPackage.addElement("ip_port_AdminClient").addText(dp.getIp_port_AdminClient());
			dataPackage.addElement("ip_port_ComputingServer").addText(dp.getIp_port_ComputingServer());
			dataPackage.addElement("ip_port_DatabaseServer").addText(dp.getIp_port_DatabaseServer());
			dataPackage.addElement("faceCounts_0").addText(String.valueOf(dp.getFaceCounts_0()));
			dataPackage.addElement("faceCounts_1").addText(String.valueOf(dp.getFaceCounts_1()));
			dataPackage.addElement("faceCounts_2").addText(String.valueOf(dp.getFaceCounts_2()));
			dataPackage.addElement("faceCounts_3").addText(String.valueOf(dp.getFaceCounts_3()));
			dataPackage.addElement("faceCounts_4").addText(String.valueOf(dp.getFaceCounts_4()));
			dataPackage.addElement("genderCannotRecogFace").addText(String.valueOf(dp.getGenderCannotRecogFace()));
			dataPackage.addElement("genderCannotRecogGengerButCanRecogFace").addText(String.valueOf(dp.getGenderCannotRecogGengerButCanRecogFace()));
			dataPackage.addElement("genderFromMaleToFemale").addText(String.valueOf(dp.getGenderFromMaleToFemale()));
			dataPackage.addElement("genderFromFemaleToMale").addText(String.valueOf(dp.getGenderFromFemaleToMale()));
			dataPackage.addElement("genderCanRecog").addText(String.valueOf(dp.getGenderCanRecog()));
			dataPackage.addElement("AgeCannotRecogFace").addText(String.valueOf(dp.getAgeCannotRecogFace()));
			dataPackage.addElement("AgeCannotRecogAgeButCanRecogFace").addText(String.valueOf(dp.getAgeCannotRecogAgeButCanRecogFace()));
			dataPackage.addElement("AgeYoungToOld").addText(String.valueOf(dp.getAgeYoungToOld()));
			dataPackage.addElement("AgeOldToYoung").addText(String.valueOf(dp.getAgeOldToYoung()));
			dataPackage.addElement("AgeCanRecog").addText(String.valueOf(dp.getAgeCanRecog()));
			// Flags are written as "true" or "false"; the reader uses Boolean.valueOf, which maps
			// any other text to false.
			dataPackage.addElement("isDownloadImageFileFinised").addText(String.valueOf(dp.isDownloadImageFileFinised()));
			dataPackage.addElement("isComputingImageFileFinised").addText(String.valueOf(dp.isComputingImageFileFinised()));
			dataPackage.addElement("isFinished").addText(String.valueOf(dp.isFinished()));
			dataPackage.addElement("totalPackage").addText(String.valueOf(dp.getTotalPackage()));
			dataPackage.addElement("beginTime").addText(dp.getBeginTime());

			// A null finish time becomes an empty element, so after a round trip the record's
			// finishTime is "" rather than null.
			if (dp.getFinishTime() == null) {
				dataPackage.addElement("finishTime").addText("");
			} else {
				dataPackage.addElement("finishTime").addText(dp.getFinishTime());
			}
			// The reader rebuilds this value with Enum.valueOf, so the text must be the exact
			// constant name; a null location would be written as "null" and could not be read
			// back.
			dataPackage.addElement("dataPackageLocation").addText(String.valueOf(dp.getDataPackageLocation()));
			dataPackage.addElement("size_Database").addText(String.valueOf(dp.getSize_Database()));
			dataPackage.addElement("countsPerTime").addText(String.valueOf(dp.getCountsPerTime()));
			dataPackage.addElement("times").addText(String.valueOf(dp.getTimes()));
		}
		// 生成缩进格式
		OutputFormat format = OutputFormat.createPrettyPrint();
		// 写xml
		XMLWriter write;
		try {
			// FileOutputStream opened without the append flag truncates an existing file, so
			// earlier records in it are lost.
			write = new XMLWriter(new FileOutputStream(new File(fileName)), format);
			// set the xml file document
			write.write(document);
			write.close();
		} catch (IOException e) {
			// Write failures are only printed; the caller gets no return value or exception
			// telling it the file was not written.
			e.printStackTrace();
		}
	}

	/**
	 * Writes a file holding exactly one dataPackage built from the arguments, replacing the whole
	 * file. In the parameter list isFinished comes before the two image flags, but the elements
	 * below follow the same order as the list version, so both writers produce the same layout for
	 * the reader.
	 */
	public static void writeDataPackageXmlFile(String fileName, // file path
			int id, String identificationCode, String databaseName, String sdkName, int from, int to, String ip_port_AdminClient,
			String ip_port_ComputingServer, String ip_port_DatabaseServer, int faceCounts_0, int faceCounts_1, int faceCounts_2, int faceCounts_3,
			int faceCounts_4, boolean isFinished, boolean isDownloadImageFileFinised, boolean isComputingImageFileFinised, int totalPackage,
			String beginTime, String finishTime, DataPackageLocationEnum dataPackageLocation, int size_Database, int countsPerTime, int times) {

		// 定义一个document
		Document document = DocumentHelper.createDocument();
		// 创建根节点
		Element root = document.addElement("dataPackages");
		Element dataPackage = root.addElement("dataPackage");
		dataPackage.addElement("id").addText(String.valueOf(id));
		dataPackage.addElement("identificationCode").addText(identificationCode);
		dataPackage.addElement("databaseName").addText(databaseName);
		dataPackage.addElement("sdkName").addText(sdkName);
		dataPackage.addElement("from").addText(String.valueOf(from));
		dataPackage.addElement("to").addText(String.valueOf(to));
		dataPackage.addElement("ip_port_AdminClient").addText(ip_port_AdminClient);
		dataPackage.addElement("ip_port_ComputingServer").addText(ip_port_ComputingServer);
		dataPackage.addElement("ip_port_DatabaseServer").addText(ip_port_DatabaseServer);
		dataPackage.addElement("faceCounts_0").addText(String.valueOf(faceCounts_0));
		dataPackage.addElement("faceCounts_1").addText(String.valueOf(faceCounts_1));
		dataPackage.addElement("faceCounts_2").addText(String.valueOf(faceCounts_2));
		dataPackage.addElement("faceCounts_3").addText(String.valueOf(faceCounts_3));
		dataPackage.addElement("faceCounts_4").addText(String.valueOf(faceCounts_4));
		// 这个方法没有性别和年龄计数的参数，写入0，与新建的 DataInfoPackage 相同，读取时不会缺少这些元素
		dataPackage.addElement("genderCannotRecogFace").addText("0");
		dataPackage.addElement("genderCannotRecogGengerButCanRecogFace").addText("0");
		dataPackage.addElement("genderFromMaleToFemale").addText("0");
		dataPackage.addElement("genderFromFemaleToMale").addText("0");
		dataPackage.addElement("genderCanRecog").addText("0");
		dataPackage.addElement("AgeCannotRecogFace").addText("0");
		dataPackage.addElement("AgeCannotRecogAgeButCanRecogFace").addText("0");
		dataPackage.addElement("AgeYoungToOld").addText("0");
		dataPackage.addElement("AgeOldToYoung").addText("0");
		dataPackage.addElement("AgeCanRecog").addText("0");
		dataPackage.addElement("isDownloadImageFileFinised").addText(String.valueOf(isDownloadImageFileFinised));
		dataPackage.addElement("isComputingImageFileFinised").addText(String.valueOf(isComputingImageFileFinised));
		dataPackage.addElement("isFinished").addText(String.valueOf(isFinished));
		dataPackage.addElement("totalPackage").addText(String.valueOf(totalPackage));
		dataPackage.addElement("beginTime").addText(beginTime);
		// Same null handling as the list version: a null finishTime is written as an empty element
		// and read back as "".
		dataPackage.addElement("finishTime").addText(finishTime == null ? "" : finishTime);
		dataPackage.addElement("dataPackageLocation").addText(String.valueOf(dataPackageLocation));
		dataPackage.addElement("size_Database").addText(String.valueOf(size_Database));
		dataPackage.addElement("countsPerTime").addText(String.valueOf(countsPerTime));
		dataPackage.addElement("times").addText(String.valueOf(times));
		// 生成缩进格式
		OutputFormat format = OutputFormat.createPrettyPrint();
		// 写xml
		XMLWriter write;
		try {
			write = new XMLWriter(new FileOutputStream(new File(fileName)), format);
			// set the xml file document
			write.write(document);
			write.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Every dataPackage must contain each element read below. dom4j's element(name) returns null
	 * for a missing child, so getStringValue then throws a NullPointerException. Non-numeric text
	 * makes Integer.parseInt throw, and an unknown location makes Enum.valueOf throw. None of
	 * these is caught here, so the caller gets the exception instead of a partial list.
	 */
	public static List<DataInfoPackage> readDataPackageXmlFile(String path) {

		// Created before parsing so the method can still return an empty list when the file cannot
		// be read.
		List<DataInfoPackage> listDataInfoPackage = new ArrayList<DataInfoPackage>();

		SAXReader reader = new SAXReader();
		reader.setEncoding("utf-8");
		// 禁止解析外部实体
		try {
			// Stops the parser from loading external entities and external DTDs referenced by the
			// file. All three calls share one try, so if one feature is rejected the ones after it
			// are not set, and reading goes on anyway.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException e) {
			e.printStackTrace();
		}
		// 读取xml
		Document document = null;
		try {
			// get the read method
			document = reader.read(new File(path));
			// get the tag name of xml root
			Element root = document.getRootElement();

			// Only direct children named dataPackage are read; other children are ignored, and the
			// root's own name is never checked.
			List<Element> list = root.elements("dataPackage"); // 获取 dataPackage标签

			int sizeEle = list.size();
			// Prints the record count to standard output on every call.
			System.out.println("size:" + sizeEle); // 打印 dataPackage 节点数量

			for (int i = 0; i < sizeEle; i++) {
				// A new object per element, so records never share field values.
				DataInfoPackage dataInfoPackage = new DataInfoPackage();

				Element ele = list.get(i); // 获取 dataPackage标签下的 各种标签及其内容

				dataInfoPackage.setId(Integer.parseInt(ele.element("id").getStringValue()));
				dataInfoPackage.setIdentificationCode(ele.element("identificationCode").getStringValue());
				dataInfoPackage.setDatabaseName(ele.element("databaseName").getStringValue());
				dataInfoPackage.setSdkName(ele.element("sdkName").getStringValue());
				dataInfoPackage.setFrom(Integer.parseInt(ele.element("from").getStringValue()));
				dataInfoPackage.setTo(Integer.parseInt(ele.element("to").getStringValue()));
				dataInfoPackage.setIp_port_AdminClient(ele.element("ip_port_AdminClient").getStringValue());
				dataInfoPackage.setIp_port_ComputingServer(ele.element("ip_port_ComputingServer").getStringValue());
				dataInfoPackage.setIp_port_DatabaseServer(ele.element("ip_port_DatabaseServer").getStringValue());
				dataInfoPackage.setFaceCounts_0(Integer.parseInt(ele.element("faceCounts_0").getStringValue()));
				dataInfoPackage.setFaceCounts_1(Integer.parseInt(ele.element("faceCounts_1").getStringValue()));
				dataInfoPackage.setFaceCounts_2(Integer.parseInt(ele.element("faceCounts_2").getStringValue()));
				dataInfoPackage.setFaceCounts_3(Integer.parseInt(ele.element("faceCounts_3").getStringValue()));
				dataInfoPackage.setFaceCounts_4(Integer.parseInt(ele.element("faceCounts_4").getStringValue()));
				dataInfoPackage.setGenderCannotRecogFace(Integer.parseInt(ele.element("genderCannotRecogFace").getStringValue()));
				dataInfoPackage.setGenderCannotRecogGengerButCanRecogFace(Integer.parseInt(ele.element("genderCannotRecogGengerButCanRecogFace").getStringValue()));
				dataInfoPackage.setGenderFromMaleToFemale(Integer.parseInt(ele.element("genderFromMaleToFemale").getStringValue()));
				dataInfoPackage.setGenderFromFemaleToMale(Integer.parseInt(ele.element("genderFromFemaleToMale").getStringValue()));
				dataInfoPackage.setGenderCanRecog(Integer.parseInt(ele.element("genderCanRecog").getStringValue()));
				dataInfoPackage.setAgeCannotRecogFace(Integer.parseInt(ele.element("AgeCannotRecogFace").getStringValue()));
				dataInfoPackage.setAgeCannotRecogAgeButCanRecogFace(Integer.parseInt(ele.element("AgeCannotRecogAgeButCanRecogFace").getStringValue()));
				dataInfoPackage.setAgeYoungToOld(Integer.parseInt(ele.element("AgeYoungToOld").getStringValue()));
				dataInfoPackage.setAgeOldToYoung(Integer.parseInt(ele.element("AgeOldToYoung").getStringValue()));
				dataInfoPackage.setAgeCanRecog(Integer.parseInt(ele.element("AgeCanRecog").getStringValue()));
				// Boolean.valueOf ignores case, so "TRUE" and "true" both give true; any other
				// text, including an empty element, gives false.
				dataInfoPackage.setDownloadImageFileFinised(Boolean.valueOf((ele.element("isDownloadImageFileFinised").getStringValue())));
				dataInfoPackage.setComputingImageFileFinised(Boolean.valueOf((ele.element("isComputingImageFileFinised").getStringValue())));
				dataInfoPackage.setFinished(Boolean.valueOf((ele.element("isFinished").getStringValue())));
				dataInfoPackage.setTotalPackage(Integer.parseInt(ele.element("totalPackage").getStringValue()));
				dataInfoPackage.setBeginTime(ele.element("beginTime").getStringValue());
				// An empty finishTime element comes back as "", not null; the writers turn a null
				// finish time into this same empty text.
				dataInfoPackage.setFinishTime(ele.element("finishTime").getStringValue());
				// Needs the exact constant name, e.g. text written from a location constant by the
				// writers above; any other text throws IllegalArgumentException out of this
				// method.
				dataInfoPackage.setDataPackageLocation(Enum.valueOf(DataPackageLocationEnum.class, ele.element("dataPackageLocation").getStringValue()));
				dataInfoPackage.setSize_Database(Integer.parseInt(ele.element("size_Database").getStringValue()));
				dataInfoPackage.setCountsPerTime(Integer.parseInt(ele.element("countsPerTime").getStringValue()));
				dataInfoPackage.setTimes(Integer.parseInt(ele.element("times").getStringValue()));

				listDataInfoPackage.add(dataInfoPackage);
			}
			// The list is complete here, since any per-record parse failure leaves the method by
			// exception before this line.
			return listDataInfoPackage;
		} catch (DocumentException e) {
			// DocumentException can only come from reader.read, which runs before the loop, so in
			// this case no records have been added.
			e.printStackTrace();
		}
		// Reached only after a DocumentException, so the list returned is always empty; callers
		// cannot tell an unreadable file from one with no dataPackage elements.
		return listDataInfoPackage;
	}
}
