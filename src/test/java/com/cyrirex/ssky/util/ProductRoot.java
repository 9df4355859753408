/*
 * On the first call only, creates a temporary folder that holds a placeholder file and sets
 * product.filePath to its path. The method is synchronized, so test classes that race on that
 * first call share one folder.
 */
package com.cyrirex.ssky.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Points product.filePath, once per test JVM, at a temporary folder that already holds a file,
 * so that SeoProductDicTree does not start building its full folder tree.
 */
public class ProductRoot {

    private static File root;

    public static synchronized File get() throws IOException {
        if (root == null) {
            root = Files.createTempDirectory("product").toFile();
            new File(root, "placeholder").createNewFile();
            System.setProperty("product.filePath", root.getAbsolutePath());
        }
        return root;
    }
}
