/*
 * Reads and writes files as UTF-8 text or raw bytes, through memory-mapped channels or buffered
 * streams, and copies files by channel transfer or by a stream loop. The channel methods map a
 * region, then in finally always pass the buffer to uninstallMappBf to unmap it. Most failures are
 * logged with log4j and rethrown as UncheckedIOException; the two line-list readers instead log
 * and return null.
 */
package com.cyrirex.ssky.util;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.nio.CharBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class FileUtil {
	private static Logger logger = Logger.getLogger(FileUtil.class);
	/**
	 * Decodes strictly as UTF-8, with a new decoder on each read because a CharsetDecoder is not
	 * thread-safe. Malformed bytes throw a CharacterCodingException, an IOException that readFile
	 * rethrows.
	 */
	private static final Charset UTF8 = Charset.forName("UTF-8");

	/**
	 * localChannel范围写
	 */
	public static void writeFile(final FileChannel channel, final long position, final byte[] data) {
		// Null or empty data returns at once, before anything is mapped.
		if (data == null || data.length <= 0) {
			return;
		}
		MappedByteBuffer mapbb = null;
		try {
			// Mapping past the current end grows the file to position + data.length; READ_WRITE
			// mode needs a channel opened for both reading and writing.
			mapbb = channel.map(FileChannel.MapMode.READ_WRITE, position, data.length);
			mapbb.put(data);
			// force pushes the mapped bytes to the storage device before the buffer is unmapped in
			// finally.
			mapbb.force();
		} catch (IOException e) {
			// Logged and rethrown unchecked, so the caller learns the write failed.
			logger.error("FileChannel写文件出错", e);
			throw new UncheckedIOException(e);
		} finally {
			uninstallMappBf(mapbb);
		}
	}

	/**
	 * localChannel范围读
	 */
	public static String readFile(final FileChannel channel) {
		MappedByteBuffer buf = null;
		try {
			// Maps the whole file from offset 0 at its current size, so an empty channel gives an
			// empty string.
			buf = channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
			CharBuffer charBuffer = UTF8.newDecoder().decode(buf);
			return charBuffer.toString();
		} catch (IOException e) {
			logger.error("FileChannel读文件出错", e);
			throw new UncheckedIOException(e);
		} finally {
			uninstallMappBf(buf);
		}
	}


	/**
	 * 释放内存
	 *
	 * @param mappedByteBuffer
	 */
	private static void uninstallMappBf(final MappedByteBuffer mappedByteBuffer) {
		if ( mappedByteBuffer == null ) {
			return;
		}
		// Looks up a public cleaner() method on the buffer's runtime class and calls clean() on
		// the object it returns, so the mapping is released now rather than when the buffer is
		// garbage collected. Any exception on this path is only logged, and the mapping then stays
		// until collection.
		AccessController.doPrivileged(new PrivilegedAction<Object>() {
			@Override
			public Object run() {
				try {
					final Method getCleanerMethod = mappedByteBuffer.getClass().getMethod("cleaner");
					if ( getCleanerMethod != null && mappedByteBuffer != null ) {
						getCleanerMethod.setAccessible(true);
						final Object cleaner = getCleanerMethod.invoke(mappedByteBuffer);
						if ( cleaner != null ) {
							final Method cleanMethod = cleaner.getClass().getMethod("clean");
							if ( cleanMethod != null ) {
								cleanMethod.invoke(cleaner);
							}
						}
					}
				} catch (Exception e) {
					logger.error("MappedByteBuffer文件关闭出错", e);
				}
				return null;
			}
		});
	}

	/**
	 * 文件写(包括编码utf-8,是否追加,否则覆盖)
	 */
	public static void writeFile(File file, String data, boolean append) {
		BufferedOutputStream out = null;
		try {
			// With append true, bytes go after the existing content; with false, the file is
			// truncated first. A null data throws NullPointerException, which is neither logged
			// nor wrapped.
			out = new BufferedOutputStream(new FileOutputStream(file, append));
			out.write(data.getBytes("UTF-8"));// 注意需要转换对应的字符集
			out.flush();
		} catch (IOException e) {
			logger.error(e);
			throw new UncheckedIOException(e);
		} finally {
			try {
				if (out != null) {
					// Exceptions from close are ignored.
					out.close();
				}
			} catch (IOException e) {
			}
		}
	}

	/**
	 * 文件复制
	 */
	public static void copyFile(File file, File targetFile) {
		RandomAccessFile fromFile = null;
		RandomAccessFile toFile = null;
		FileChannel fromChannel = null;
		FileChannel toChannel = null;
		try {
			// The source is opened read-only. The target is created if missing and cut to the
			// source's length, so a longer target keeps none of its old bytes.
			fromFile = new RandomAccessFile(file, "r");
			fromChannel = fromFile.getChannel();
			toFile = new RandomAccessFile(targetFile, "rw");
			toChannel = toFile.getChannel();
			long position = 0;
			long count = fromChannel.size();
			fromChannel.transferTo(position, count, toChannel);
			toChannel.truncate(count);

		} catch (IOException e) {
			logger.error(e);
			throw new UncheckedIOException(e);
		} finally {
			// Channels close before their files. An IOException from one close skips the remaining
			// closes in this block and is only logged.
			try {
				if (fromChannel != null) {
					fromChannel.close();
				}
				if (toChannel != null) {
					toChannel.close();
				}
				if (fromFile != null) {
					fromFile.close();
				}
				if (toFile != null) {
					toFile.close();
				}
			} catch (IOException e) {
				logger.error(e);
			}
		}
	}

	/**
	 * 文件复制2
	 */
	public static void copyFile2(File file, File targetFile) {
		FileInputStream in = null;
		FileOutputStream out = null;
		try {
			in = new FileInputStream(file);
			// Opened without append, so the target's old contents are replaced.
			out = new FileOutputStream(targetFile);
			// Copies in 1,048,576-byte chunks. read gives -1 only at end of stream, and a shorter
			// last chunk is written with its real length i.
			byte[] b = new byte[1048576];
			int i = -1;
			while ((i = in.read(b)) != -1) {
				out.write(b, 0, i);
			}
		} catch (IOException e) {
			logger.error(e);
			throw new UncheckedIOException(e);
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
			}
		}
	}

	/**
	 * A missing file is logged and gives null rather than an empty list. The stream opened here is
	 * closed by the InputStream overload.
	 */
	public static List<String> readFile(String filePath) {
		List<String> list = null;
		try {
			list = readFile(new FileInputStream(filePath));
		} catch (FileNotFoundException e) {
			logger.error("文件读取出错", e);
		}
		return list;
	}

	/**
	 * Reads UTF-8 lines without their terminators, so an empty stream gives an empty list. The
	 * reader, and with it the stream, is closed in finally; an IOException while reading is logged
	 * and gives null.
	 */
	public static List<String> readFile(InputStream inputStream) {
		BufferedReader br = null;
		try {
			br = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
			List<String> list = new ArrayList<String>();
			String str = null;
			while ((str = br.readLine()) != null) {
				list.add(str);
			}
			return list;

		} catch (IOException e) {
			logger.error("文件读取出错", e);
		} finally {
			try {
				br.close();
			} catch (IOException e) {
			}
		}
		return null;

	}

}
