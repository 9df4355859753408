/*
 * Maps numeric product ids to image paths under a base directory. A lazily created singleton takes
 * the base from the product.filePath system property, falling back to user.dir, and if that
 * directory is empty builds a three-level tree of hex-named folders on a background thread. The
 * deprecated methods split an id into three low bytes that pick the folders, with the remaining
 * high bits as the file name, and calIdByPath reverses that. The two-argument buildPath instead
 * uses the last four decimal digits.
 */
package com.cyrirex.ssky.util;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * for SEO页面 产品文件目录树
 */
public class SeoProductDicTree {
    public static Logger logger = Logger.getLogger(SeoProductDicTree.class);
    //每层目录表示余数为255
    private static final int TIER_MAX_DIRS = 255;
    //目录的有效层级
    private static final int MAX_LEVEL = 3;
    //基础路径
    private static File BASE_FILE = null;
    //单例对象
    private static SeoProductDicTree TREE;

    private SeoProductDicTree() {
        //初始化基础目录
        if (System.getProperty("product.filePath") == null) {
            // The fallback is written back, so later readers of product.filePath see the same
            // base.
            System.setProperty("product.filePath", System.getProperty("user.dir"));
        }
        BASE_FILE = new File(System.getProperty("product.filePath"));
        // A missing path or a plain file fails construction; getSeoProductDicTree then leaves TREE
        // null, so the next call tries again.
        if (!BASE_FILE.exists() || !BASE_FILE.isDirectory()) {
            throw new IllegalArgumentException("无法找到产品的存储根路径，请定义系统变量-Dproduct.filePath");
        }

        //检查是否有子目录
        File[] subFiles = BASE_FILE.listFiles();
        // 不存在子文件， 新建整个目录树
        if (subFiles.length == 0) {
            // Runs only for an empty base: 256 folders at each of three levels, 256 + 65,536 +
            // 16,777,216 directories in all. The constructor returns at once, so paths may be
            // requested before the tree exists, which getPath covers by creating folders itself.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    long startTime = System.currentTimeMillis();
                    logger.info("目录树不存在， 开始创建目录树");
                    createSubFiles(BASE_FILE, 1);
                    logger.info(String.format("目录树不存在， 开始创建目录树创建完成，共消耗%dms.", System.currentTimeMillis() - startTime));
                }
            });
            thread.start();
        }
    }

    public File getBaseFile() {
        return BASE_FILE;
    }

    /**
     * 递归创建子文件
     *
     * @param baseFile
     * @param level
     */
    private void createSubFiles(File baseFile, int level) {
        // Levels run from 1 to MAX_LEVEL, so a call at level 4 does nothing.
        if (level > MAX_LEVEL) {
            return;
        }
        long startTime = System.currentTimeMillis();
        logger.info(String.format("开始创建第%d层的目录[%s]的子目录", level, baseFile.getAbsolutePath()));
        // i runs from 0 to 255 inclusive, naming folders in unpadded lowercase hex, from 0 through
        // a (for 10) to ff; mkdir leaves an existing folder as it is.
        File[] subFiles = new File[TIER_MAX_DIRS + 1];
        for (int i = 0; i <= TIER_MAX_DIRS; i++) {
            File curFile = new File(baseFile, Integer.toHexString(i));
            curFile.mkdir();
            subFiles[i] = curFile;

        }
        logger.info(String.format("完成第%d层的目录[%s]的子目录的创建, 共消耗%dms.",
                level,
                baseFile.getAbsolutePath(),
                System.currentTimeMillis() - startTime));
        // Every sibling at one level is created before any of them is descended into.
        int curLevel = level + 1;
        for (File subFile : subFiles) {
            createSubFiles(subFile, curLevel);
        }
    }

    /**
     * synchronized so two first callers cannot build two instances or start two tree-building
     * threads.
     */
    public static synchronized SeoProductDicTree getSeoProductDicTree() {
        if (TREE == null) {
            TREE = new SeoProductDicTree();
        }
        return TREE;
    }

    /**
     * 生产图片存储的目录
     *
     * @param id
     * @return
     */
    @Deprecated
    public File generatePath(Long id) {
        // The bits above the low 24 become the name. For example, id 0x01020304 gives d = 1 and
        // the path BASE/4/3/2/1.
        long d = id >> 24;
        String name = String.valueOf(d);
        File itemFile = new File(getPath(id), name);
        return itemFile;
    }

    /**
     * 查找所有目录下图片列表
     *
     * @param id
     * @return
     */
    @Deprecated
    public File[] generateImageFile(Long id) {
        // Lists the .jpg files in the id's leaf folder whose names start with d and a dash, e.g.
        // 1-0.jpg for id 0x01020304; a name such as 12-0.jpg does not match.
        final File path = generatePath(id);
        return path.getParentFile().listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.startsWith(path.getName() + "-") && name.endsWith(".jpg");
            }
        });
    }

    // 图片的命名模型
    private static final Pattern NAME_PATTERN = Pattern.compile("\\d+(-\\d+\\.jpg)*");
    /**
     * Folder names are one or two hex digits, as buildPathFolder writes them.
     */
    private static final Pattern TMP_PATH_NAME_PATTERN = Pattern.compile("[0-9|a-f]{1,2}");

    @Deprecated
    public Long calIdByPath(String path) {
        // Returns null for a null path, a name not matching NAME_PATTERN, a missing parent folder
        // or a folder name that is not hex.
        if (path == null) {
            return null;
        }
        File pathFile = new File(path);

        String fileName = pathFile.getName();
        Matcher matcher = NAME_PATTERN.matcher(fileName);
        // The pattern accepts both a bare number such as 1 and image names such as 1-0.jpg.
        if (!matcher.matches()) {
            return null;
        }
        // Only the part before the first dash holds the high bits.
        if (fileName.contains("-")) {
            fileName = fileName.substring(0, fileName.indexOf("-"));
        }
        long value = 0;

        long curValue = Long.parseLong(fileName);
        value += (curValue << 24);

        File tmpFile = pathFile;
        // Walks up three parents: the nearest holds the byte at shift 16, the next at shift 8, the
        // top at shift 0. For BASE/4/3/2/1-0.jpg: (1<<24) + (2<<16) + (3<<8) + 4 = 0x01020304.
        for (int i = (MAX_LEVEL - 1); i >= 0; i--) {
            tmpFile = tmpFile.getParentFile();
            if (!tmpFile.exists()) {
                return null;
            }
            String tmpValue = tmpFile.getName();
            Matcher tmpMatcher = TMP_PATH_NAME_PATTERN.matcher(tmpValue);

            if (!tmpMatcher.matches()) {
                return null;
            }
            curValue = Long.parseLong(tmpValue, 16);
            value += curValue << (8 * i);
        }
        return value;
    }

    /**
     * 返回图片存储的位置
     *
     * @param id
     * @param index
     * @return
     */
    @Deprecated
    public File generateImageFile(Long id, int index) {
        // Names the image from the high bits and the index, in the id's leaf folder; 0x01020304
        // with index 2 gives BASE/4/3/2/1-2.jpg.
        long d = id >> 24;
        String imageFileName = d + "-" + index + ".jpg";
        File imageFile = new File(getPath(id), imageFileName);
        return imageFile;
    }

    /**
     * 根据id获取最后路径
     *
     * @param id 产品id
     * @return 文件目录
     */
    @Deprecated
    public File getPath(Long id) {
        // Creates the leaf folders on demand, so it works before the background tree build
        // finishes.
        File file = new File(BASE_FILE, buildPathFolder(id, MAX_LEVEL));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * 产生路径
     *
     * @param parentFile 上层路径，可为空字符串
     * @param id         产品id {@link Long}
     * @param level      目录层级，测试时可使用1,2观察效果
     * @return 存储文件的目录树
     */
    @SuppressWarnings("deprecation")
	@Deprecated
    public String buildPath(String parentFile, long id, int level) {
        // Generalises the hex layout to any parent and any level, giving a file named by the
        // remaining bits, with no extension. For example, "d:/test" with 12345 (0x3039) at level 2
        // gives folders 39 then 30 and the file 0.
        String childrenFolder = buildPathFolder(id, level);
        File folderFile = new File(parentFile, childrenFolder);
        if (!folderFile.exists()) {
            folderFile.mkdirs();
        }
        String file = buildPathFile(id, level);
        return folderFile + File.separator + file;
    }

    /**
     * 递归查找所有层级，建立目录
     *
     * @param id
     * @param level
     * @return
     */
    @Deprecated
    private String buildPathFolder(long id, int level) {
        if (level > 0) {
            // Each level takes the low 8 bits as lowercase hex, then recurses on id >> 8, so the
            // low byte names the outermost folder.
            return File.separator + Long.toHexString(id & TIER_MAX_DIRS) + buildPathFolder(id >> 8, level - 1);
        }
        return "";
    }

    private String buildPathFile(long id, int level) {
        // Multiplication binds tighter than shift, so this is id >> (8 * level); at level 3, 24
        // bits are dropped.
        return String.valueOf(id >> 8 * level);
    }


    /**
     * 创建下级路径
     *
     * @param parentFile 上级路径
     * @param id         产品id {@link Long}
     * @return 存储的文件路径
     */
    public String buildPath(String parentFile, long id) {
        // Level 2:
        String idStr = String.format(Locale.ROOT, "%04d", id);
        // Uses decimal digits, last pair first: 12345 gives 45/23/12345.jpg. Ids with fewer than
        // four digits are padded with zeros: 123 gives 23/01/123.jpg.
        String level1Folder = idStr.substring(idStr.length() - 2);
        // After padding, idStr has at least four characters, so both substrings are in range.
        String level2Folder = idStr.substring(idStr.length() - 4, idStr.length() - 2);
        File folderFile = new File(parentFile, level1Folder + File.separator + level2Folder);
        if (!folderFile.exists()) {
            folderFile.mkdirs();
        }
        // The file name uses the unpadded id, so 123 gives 123.jpg even though its folders come
        // from 0123.
        return folderFile + File.separator + id + ".jpg";
    }

    /**
     * Needs a valid base directory and may start the tree build. It prints the hex-layout path
     * through the three-argument overload, 39/30/0 under d:/test, not the decimal one.
     */
    public static void main(String... arg) {
        SeoProductDicTree instance = SeoProductDicTree.getSeoProductDicTree();
        System.out.println(instance.buildPath("d:/test", 12345, 2));
    }
}
