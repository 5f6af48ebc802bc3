# -*- coding: utf-8 -*-
# 可视化FRR结果：resultFiles/ 中每个结果文件是 FileRelationMethod 写的数据包 xml，
# 对每个文件汇总各数据包的计数，算出性别和年龄的 FRR，在一个窗口中画成柱状图。
import os
import xml.etree.ElementTree as ET

GENDER_ERRORS = ("genderCannotRecogFace", "genderCannotRecogGengerButCanRecogFace", "genderFromMaleToFemale", "genderFromFemaleToMale")
AGE_ERRORS = ("AgeCannotRecogFace", "AgeCannotRecogAgeButCanRecogFace", "AgeYoungToOld", "AgeOldToYoung")


def frr(dataPackages, errors, canRecog):
	wrong = sum(int(dp.findtext(name)) for dp in dataPackages for name in errors)
	total = wrong + sum(int(dp.findtext(canRecog)) for dp in dataPackages)
	return wrong / total if total else 0.0


def readResultFiles(resultDir):
	"""每个结果文件一项：(文件名, 性别FRR, 年龄FRR)"""
	results = []
	for fileName in sorted(os.listdir(resultDir)):
		if fileName.endswith(".xml"):
			dataPackages = ET.parse(os.path.join(resultDir, fileName)).getroot().findall("dataPackage")
			results.append((fileName, frr(dataPackages, GENDER_ERRORS, "genderCanRecog"), frr(dataPackages, AGE_ERRORS, "AgeCanRecog")))
	return results


def showResult(results):
	import tkinter
	root = tkinter.Tk()
	root.title("FRR结果")
	width, height, barHeight = 240, 380, 260
	canvas = tkinter.Canvas(root, width=max(1, len(results)) * width, height=height, bg="white")
	canvas.pack()
	for i, (fileName, genderFRR, ageFRR) in enumerate(results):
		for k, (label, value, color) in enumerate((("性别FRR", genderFRR, "#73a1cd"), ("年龄FRR", ageFRR, "#c8ddf2"))):
			x = i * width + 40 + k * 90
			top = 40 + barHeight * (1 - value)
			canvas.create_rectangle(x, top, x + 70, 40 + barHeight, fill=color)
			canvas.create_text(x + 35, top - 10, text="%.2f%%" % (value * 100))
			canvas.create_text(x + 35, 55 + barHeight, text=label)
		canvas.create_text(i * width + width / 2, 80 + barHeight, text=fileName, width=width - 10)
	root.mainloop()


if __name__ == "__main__":
	showResult(readResultFiles(os.path.join(os.path.dirname(os.path.abspath(__file__)), "resultFiles")))
