/*
 * Checks that the XML writer and reader in FileRelationMethod give back the same DataInfoPackage
 * values, both for a list and for the overload that takes every field as its own argument. Each
 * test writes into a fresh TemporaryFolder, so no file survives between tests. A null finish time
 * is expected back as an empty string.
 */
package lsu.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import lsu.dataStructure.DataInfoPackage;
import lsu.dataStructure.DataPackageLocationEnum;

public class FileRelationMethodTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Derives the values from k so that packages 0 and 1 differ in most checked fields; for k = 1:
	 * from 501, to 703, countsPerTime 500 − 297 = 203, finished true, location COMPUTING_SERVER;
	 * for k = 0: 1 to 203, 500 per time, ADMIN_CLIENT.
	 */
	private static DataInfoPackage dataInfoPackage(int k, String finishTime) {
		DataInfoPackage dp = new DataInfoPackage();
		dp.setId(k);
		dp.setIdentificationCode("20261210120000");
		dp.setDatabaseName("faces");
		dp.setSdkName("虹软sdk");
		dp.setFrom(1 + k * 500);
		dp.setTo(k * 500 + 203);
		dp.setIp_port_AdminClient("127.0.0.1:1099");
		dp.setIp_port_ComputingServer("127.0.0.1:" + (1100 + k));
		dp.setIp_port_DatabaseServer("127.0.0.1:1099");
		dp.setFaceCounts_3(k + 3);
		dp.setGenderFromFemaleToMale(k + 7);
		dp.setAgeOldToYoung(k + 9);
		dp.setComputingImageFileFinised(k == 1);
		dp.setFinished(k == 1);
		dp.setTotalPackage(2);
		dp.setBeginTime("2026-12-10 12:00:00");
		dp.setFinishTime(finishTime);
		dp.setDataPackageLocation(k == 1 ? DataPackageLocationEnum.COMPUTING_SERVER : DataPackageLocationEnum.ADMIN_CLIENT);
		dp.setSize_Database(1203);
		dp.setCountsPerTime(500 - k * 297);
		dp.setTimes(1);
		return dp;
	}

	@Test
	public void writtenPackagesAreReadBackWithTheSameValues() throws Exception {
		List<DataInfoPackage> written = new ArrayList<>();
		// Package 0 has no finish time, which checks how null is written and read.
		written.add(dataInfoPackage(0, null));
		written.add(dataInfoPackage(1, "2026-12-10 12:30:00"));
		String path = new File(tmp.getRoot(), "dataInfoPackages.xml").getPath();

		FileRelationMethod.writeDataPackageXmlFile(path, written);
		List<DataInfoPackage> read = FileRelationMethod.readDataPackageXmlFile(path);

		assertEquals(2, read.size());
		for (int k = 0; k < 2; k++) {
			DataInfoPackage w = written.get(k), r = read.get(k);
			// Comparing with k rather than with the written id also shows that the reader keeps
			// the file order.
			assertEquals(k, r.getId());
			assertEquals(w.getIdentificationCode(), r.getIdentificationCode());
			assertEquals(w.getDatabaseName(), r.getDatabaseName());
			assertEquals(w.getSdkName(), r.getSdkName());
			assertEquals(w.getFrom(), r.getFrom());
			assertEquals(w.getTo(), r.getTo());
			assertEquals(w.getIp_port_ComputingServer(), r.getIp_port_ComputingServer());
			assertEquals(w.getFaceCounts_3(), r.getFaceCounts_3());
			assertEquals(w.getGenderFromFemaleToMale(), r.getGenderFromFemaleToMale());
			assertEquals(w.getAgeOldToYoung(), r.getAgeOldToYoung());
			assertEquals(w.isComputingImageFileFinised(), r.isComputingImageFileFinised());
			assertEquals(w.isFinished(), r.isFinished());
			assertEquals(w.getBeginTime(), r.getBeginTime());
			assertEquals(w.getDataPackageLocation(), r.getDataPackageLocation());
			assertEquals(w.getSize_Database(), r.getSize_Database());
			assertEquals(w.getCountsPerTime(), r.getCountsPerTime());
		}
		// A null finish time is read back as "", not as null.
		assertEquals("", read.get(0).getFinishTime());
		assertEquals("2026-12-10 12:30:00", read.get(1).getFinishTime());
	}

	@Test
	public void aSinglePackageNotFinishedYetIsReadBack() throws Exception {
		String path = new File(tmp.getRoot(), "dataInfoPackage.xml").getPath();

		// Arguments are positional, so a swapped pair of same-typed values would still compile;
		// the assertions below check that "to" is 500, that a zero count reads back as 0 and that
		// the null finish time comes back as "".
		FileRelationMethod.writeDataPackageXmlFile(path, 0, "20261210120000", "faces", "虹软sdk", 1, 500, "127.0.0.1:1099",
				"127.0.0.1:1100", "127.0.0.1:1099", 0, 0, 0, 0, 0, false, false, false, 1, "2026-12-10 12:00:00", null,
				DataPackageLocationEnum.ADMIN_CLIENT, 1203, 500, 1);
		List<DataInfoPackage> read = FileRelationMethod.readDataPackageXmlFile(path);

		assertEquals(1, read.size());
		assertEquals(500, read.get(0).getTo());
		assertEquals(0, read.get(0).getGenderCanRecog());
		assertEquals("", read.get(0).getFinishTime());
	}
}
