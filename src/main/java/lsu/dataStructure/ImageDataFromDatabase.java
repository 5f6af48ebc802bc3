/*
 * Serializable bundle of one data package together with the names and byte data of its images.
 */
package lsu.dataStructure;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImageDataFromDatabase implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The fields start as an empty package and empty lists, so the getters return null only if a
	 * setter was given null.
	 */
	DataInfoPackage dataInfoPackage = new DataInfoPackage();
	List<String> imageFileName = new ArrayList<String>();
	List<MyByteImage> imageFileData = new ArrayList<MyByteImage>();

	public DataInfoPackage getDataInfoPackage() {
		return dataInfoPackage;
	}

	public void setDataInfoPackage(DataInfoPackage dataInfoPackage) {
		this.dataInfoPackage = dataInfoPackage;
	}

	public List<String> getImageFileName() {
		return imageFileName;
	}

	/**
	 * The setters store the list they are given, not a copy, so later changes by the caller show
	 * through.
	 */
	public void setImageFileName(List<String> imageFileName) {
		this.imageFileName = imageFileName;
	}

	public List<MyByteImage> getImageFileData() {
		return imageFileData;
	}

	public void setImageFileData(List<MyByteImage> imageFileData) {
		this.imageFileData = imageFileData;
	}

}
