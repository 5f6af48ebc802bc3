# -*- coding: utf-8 -*-
import os
import sys
import tempfile
import unittest

sys.path.insert(0, os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "..", ".."))
import pyShowResult

COUNTERS = pyShowResult.GENDER_ERRORS + ("genderCanRecog",) + pyShowResult.AGE_ERRORS + ("AgeCanRecog",)


def dataPackage(*counts):
	return "<dataPackage>" + "".join("<%s>%d</%s>" % (name, count, name) for name, count in zip(COUNTERS, counts)) + "</dataPackage>"


class ShowResultTest(unittest.TestCase):
	def testFrrOfEachResultFileSumsItsPackages(self):
		with tempfile.TemporaryDirectory() as resultDir:
			with open(os.path.join(resultDir, "faces#FRR$20261210120000.xml"), "w") as f:
				# 性别：错 1+2+3+4 + 0+0+0+5 = 15，对 30+55 = 85；年龄：错 10+0+0+0 + 5+5+5+5 = 30，对 40+30 = 70
				f.write("<dataPackages>" + dataPackage(1, 2, 3, 4, 30, 10, 0, 0, 0, 40)
						+ dataPackage(0, 0, 0, 5, 55, 5, 5, 5, 5, 30) + "</dataPackages>")
			with open(os.path.join(resultDir, "empty#FRR$20261210130000.xml"), "w") as f:
				f.write("<dataPackages>" + dataPackage(0, 0, 0, 0, 0, 0, 0, 0, 0, 0) + "</dataPackages>")
			self.assertEqual([("empty#FRR$20261210130000.xml", 0.0, 0.0), ("faces#FRR$20261210120000.xml", 0.15, 0.30)],
					pyShowResult.readResultFiles(resultDir))


if __name__ == "__main__":
	unittest.main()
