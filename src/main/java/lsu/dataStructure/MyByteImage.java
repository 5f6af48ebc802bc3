/*
 * Serializable image type with a fixed version UID and no fields.
 */
package lsu.dataStructure;

import java.io.Serializable;

/**
 * 从数据集服务器传过来的一张图片
 */
public class MyByteImage implements Serializable {
	private static final long serialVersionUID = 1L;
}
