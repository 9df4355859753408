/*
 * Turns newline-separated comment text into Comment objects. buildComment splits the text into
 * rows, passes each row to Comment.build and appends every non-null result through addComment. A
 * row that throws is logged with the subclass's getFilePath and skipped, so one bad row does not
 * stop the others. The list stays null until the first addComment or setComments, so getComments
 * can return null.
 */
package com.cyrirex.ssky.domain;

import com.cyrirex.product.domain.Comment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 包含评论列表的基类，通过文件解析而来的类都需要继承
 */
public abstract class CommentBase {

    private static final Logger logger = Logger.getLogger(CommentBase.class);

    public static final String ROW_SEPERATE = "\n";

    protected List<Comment> comments;



    public void addComment(Comment com) {
        if (comments == null) {
            comments = new ArrayList<Comment>();
        }
        comments.add(com);
    }

    public void buildComment(String commentStr) {
        try {
            List<String> commentRows = parseCommentRows(commentStr);
            if (commentRows == null || commentRows.size() == 0) {
                return;
            }

            for (String row : commentRows) {
                Comment comment = null;
                try {
                    comment = Comment.build(row);
                } catch (Exception e) {
                    logger.warn("解析评论数据" + row + "发生了异常" + getFilePath(), e);
                    continue;
                    // 解析此条评论时如果发生异常，不中断循环，解析其它评论
                }

                if (comment != null) {
                    addComment(comment);
                }
            }
        } catch (Exception e) {
            // Any other failure is only logged, and comments added before it remain in the list.
            logger.warn("解析评论数据发生了异常" + getFilePath(), e);
        }

    }

    /**
     * Returns null for null or blank text. Otherwise it drops one leading "\n", which would give
     * an empty first row: "\nA\nB" yields ["A", "B"]. split also drops trailing empty rows, but
     * empty rows in the middle still reach Comment.build.
     */
    private List<String> parseCommentRows(String commentStr) {

        if (commentStr == null || commentStr.trim().length() == 0) {
            return null;
        }
        if (commentStr.startsWith(ROW_SEPERATE)) {
            commentStr = commentStr.substring(ROW_SEPERATE.length());
        }
        List<String> commentRows = Arrays.asList(commentStr.split(ROW_SEPERATE));
        return commentRows;
    }

    public abstract String getFilePath();

    public List<Comment> getComments() {
        return comments;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }
}
