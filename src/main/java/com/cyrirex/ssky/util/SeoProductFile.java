/*
 * Keeps each product's text file and its JPEG images on local disk, at paths taken from the
 * SeoProductDicTree singleton on every call. Text is written and read back as UTF-8, and images as
 * raw bytes. exist and readFileData tell a missing product by its text file alone.
 */
package com.cyrirex.ssky.util;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.log4j.Logger;

public class SeoProductFile {

	private static final Logger log = Logger.getLogger(SeoProductFile.class);

	/* 一行的分隔符 */
	public static final String ROW_SEPERATE = System
			.getProperty("line.separator");

	/**
	 * 把数据写入本地目本中
	 * 
	 * @param itemId
	 * @param fileContent
	 * @throws IOException
	 */
	public static void writeProduct2Local(Long itemId, String fileContent)
			throws IOException {

		// Checked before the path is looked up, so a null content never opens, and so never
		// empties, an existing file.
		if (null == fileContent) {
			throw new NullPointerException("存储产品的文件数据时，文件的内容不能为空");
		}

		// 获得都本地目录
		File filePath = SeoProductDicTree.getSeoProductDicTree()
				.generatePath(itemId);
		FileOutputStream fos = null;
		try {

			// Opening truncates any existing file, so a write replaces the old content. Unlike
			// storeImage, no parent folder is created here, so it must already exist.
			fos = new FileOutputStream(filePath);
			byte[] bytes = fileContent.getBytes("UTF-8");

			fos.write(bytes);

		} finally {

			// fos stays null when the file could not be opened; the stream is closed even when the
			// write throws.
			if (null != fos) {

				fos.close();
			}

		}

		// Logged only after the stream is closed, so a failed write logs nothing.
		if (log.isDebugEnabled())
			log.debug(String.format("产品【%d】的存储路径为%s", itemId,
					filePath.getAbsolutePath()));

	}

	/**
	 * 
	 * @param productId
	 * @param index
	 * @param data
	 * @throws IOException
	 */
	public static void storeImage(long productId, int index, byte[] data)
			throws IOException {

		File imgFile = SeoProductDicTree.getSeoProductDicTree()
				.generateImageFile(productId, index);

		// Uses the same write path as the File overload, which creates the image's folder first.
		storeImage(imgFile, data);

	}

	/**
	 * The same path that writeProduct2Local writes and readProductInfoFromLocal reads.
	 */
	public static File getFilePath(long productId) {
		return SeoProductDicTree.getSeoProductDicTree().generatePath(productId);
	}

	public static String readProductInfoFromLocal(long productId)
			throws IOException {

		File productFile = SeoProductDicTree.getSeoProductDicTree()
				.generatePath(productId);

		return readFileData(productFile);

	}

	public static String readFileData(File productFile) throws IOException {

		// A missing product gives null rather than an exception, so callers can tell "not stored"
		// from a read error.
		if (!productFile.exists()) {
			return null;
		}

		FileInputStream in = null;
		byte[] data = null;
		try {
			in = new FileInputStream(productFile);
			// The whole file goes into one array sized from its length, cast to int.
			int length = (int) productFile.length();
			data = new byte[length];
			in.read(data);
		} finally {
			if (null != in) {
				in.close();
			}
		}
		// Decoded as UTF-8, the charset writeProduct2Local writes.
		return new String(data, "UTF-8");

	}

	public static String[] getLocalImageNames(Long itemId) {

		// 获得目录名
		File file = SeoProductDicTree.getSeoProductDicTree().getPath(itemId);
		// Products whose ids share the low 24 bits share this folder; their images differ by name.
		final String prefix = SeoProductDicTree.getSeoProductDicTree().generatePath(itemId)
				.getName() + "-";

		if (file.isDirectory()) {

			// 获得指定目录下的所有图片
			File[] files = file.listFiles(new FileFilter() {

				public boolean accept(File file) {
					// Only this product's images, named "name-index.jpg" by generateImageFile.
					if (file.isFile() && file.getName().startsWith(prefix)
							&& file.getName().endsWith(".jpg"))
						return true;
					else
						return false;
				}

			});

			// The result is full paths, in listFiles' order, which is unspecified. It is null when
			// nothing matches or the listing fails, never an empty array.
			if (null != files && files.length > 0) {
				String[] imgPaths = new String[files.length];
				for (int i = 0; i < files.length; i++) {
					imgPaths[i] = files[i].getPath();
				}
				return imgPaths;
			} else {
				return null;
			}

		} else {

			return null;
		}

	}

	/**
	 * Only the text file is checked; images alone do not count as existing.
	 */
	public static boolean exist(Long itemId) {

		return getFilePath(itemId).exists();

	}

	/**
	 * @param imgFile
	 * @param data
	 * @throws IOException
	 */
	public static void storeImage(File imgFile, byte[] data)
			throws IOException {

		FileOutputStream fos = null;
		try {
			
			// Missing folders are created so the first image of a product can be stored; an
			// existing image file is overwritten.
			File parentFile = imgFile.getParentFile();
			if (!parentFile.exists()) {
				parentFile.mkdirs();
			}

			fos = new FileOutputStream(imgFile);
			fos.write(data);

		} finally {
			if (null != fos) {
				fos.close();
			}
		}

	}

}
