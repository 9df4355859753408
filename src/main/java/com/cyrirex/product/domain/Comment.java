/*
 * Holds one product comment and converts it to and from a one-line text row. toCsv writes the
 * time, the commenter and the body, joined by "," and "!,@". build parses such a row back and
 * turns the leading time into the "yyyy-MM-dd HH:mm:ss" string kept in time, which compareTo sorts
 * newest first. build and parseCommentTime share the static per-thread formatters.
 */
package com.cyrirex.product.domain;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public class Comment implements Serializable, Comparable<Comment> {

    private static final long serialVersionUID = 755299981429242557L;
    private static final Logger log=Logger.getLogger(Comment.class);
    protected long commentId;
    protected String comment;
    protected Date commentTime;
    protected String commenter;
    protected String level;
    protected String images;
    
    /**
     * 评论日期字符串
     */
    private String time;
    
    /**
     * 冗余保存该评论所属商品的ItemId
     */
    private Long itemId;

    public Comment() {

    }

    /**
     * Neither this nor the next constructor sets time, so compareTo treats such comments as equal
     * to all others until setTime or build fills it.
     */
    public Comment(String comment, Date commentTime, String commenter) {
        this.comment = comment;
        this.commentTime = commentTime;
        this.commenter = commenter;
    }

    public Comment(Long itemId, String comment, Date commentTime, String commenter, String level) {
        this.itemId = itemId;
        this.comment = comment;
        this.commentTime = commentTime;
        this.commenter = commenter;
        this.level = level;
    }

    public static Comment newInstance(long itemId) {
        Comment comment = new Comment();
        comment.itemId = itemId;
        return comment;
    }

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Date getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(Date commentTime) {
        this.commentTime = commentTime;
    }

    public String getCommenter() {
        return commenter;
    }

    public void setCommenter(String commenter) {
        this.commenter = commenter;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getTime() {
        return time;
    }

    /**
     * Stores the string unchanged. build fills it as "yyyy-MM-dd HH:mm:ss" text.
     */
    public void setTime(String time) {
        this.time = time;
    }

    /**
     * 生成CSV行：时间,评论者!,@评论内容
     */
    public String toCsv() {
        StringBuilder sb = new StringBuilder();
        String localCommentTime=null;
        // A set commentTime wins and is written as epoch milliseconds; otherwise the time string,
        // if any, is written unchanged.
        if (this.getCommentTime() == null) {
            localCommentTime = this.time;
        } else {
            localCommentTime = String.valueOf(this.getCommentTime().getTime());
        }
        if(localCommentTime==null){
            // With neither value present, a time up to 999 hours back is made up. Multiplying by
            // 3600L makes this long arithmetic, so nextInt returning 24 gives 86,400,000 ms, one
            // day back.
            localCommentTime=String.valueOf(System.currentTimeMillis()-new Random().nextInt(1000)*3600L*1000);
        }
        sb.append(localCommentTime).append(",")
                .append(this.getCommenter()).append("!,@");
        String comment = this.getComment();
        // Line-break characters are stripped so the row stays on one line; getComment() must be
        // non-null here, as replaceAll is called on it.
        comment = comment.replaceAll("[\f\r\\x0B\\x0D\n]", "");
        sb.append(comment);
        return sb.toString();
    }

    /**
     * Output format for time. Lexicographic order of these strings follows chronological order,
     * and compareTo relies on that. One formatter per thread, because SimpleDateFormat is not
     * thread-safe and build is static.
     */
    static ThreadLocal<SimpleDateFormat> sdf = ThreadLocal.withInitial(
            () -> new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
    /**
     * Parses the English text form that Date.toString() produces, for times that are neither all
     * digits nor dashed dates.
     */
    static ThreadLocal<SimpleDateFormat> dateToStringFormat = ThreadLocal.withInitial(() -> new SimpleDateFormat(
            "EEE MMM dd HH:mm:ss zzz yyyy", Locale.ENGLISH));

    public static Comment build(String row) {
        if (row != null && row.contains(",")) {
            Comment comment = new Comment();
            int commaIndex = row.indexOf(",");
            String timeStr = row.substring(0, commaIndex);
            // An all-digit prefix is read as epoch milliseconds: "1500000000000,user1!,@nice"
            // gives a formatted time, commenter "user1" and comment "nice". Too many digits make
            // Long.valueOf throw.
            if (timeStr.matches("[0-9]+")) {
                comment.time = sdf.get().format(new Date(Long
                        .valueOf(timeStr)));
            } else {
                comment.time=parseCommentTime(timeStr);
            }
            int commenterIndex = 0;
            int sepLength = 0;
            // The "!,@" separator written by toCsv wins. Otherwise the commenter ends at the first
            // comma followed by a double quote, and skipping only the comma leaves that quote
            // leading the comment.
            if (row.contains("!,@")) {
                commenterIndex = row.indexOf("!,@");
                sepLength = 3;
            } else {
                commenterIndex = row.indexOf(",\"");
                sepLength = 1;
            }
            // With neither separator present, commenterIndex is -1 and substring throws. Only time
            // is filled here, never commentTime.
            comment.commenter = row.substring(commaIndex + 1, commenterIndex);
            comment.comment = row.substring(commenterIndex + sepLength);
            return comment;
        } else {
            return null;
        }

    }
    
    static Pattern DATE_PATTERN=Pattern.compile("\\d{4}-\\d{2}-\\d{2}.*");

    private static String parseCommentTime(String time) {
        Matcher matcher = DATE_PATTERN.matcher(time);
        // Values starting with a dashed date are returned as they are, not reformatted. The test
        // runs before trimming, so a leading space sends the value down the parse path instead.
        if(matcher.matches()){
            return time;
        }
        try {
            time=time.trim().replaceAll("[\f\r\\x0B\\x0D\n]", "");
            Date date = dateToStringFormat.get().parse(time);

            return sdf.get().format(date);
        } catch (Exception e) {
            // A parse failure is logged at info level and replaced by the current time rather than
            // thrown.
            log.info("评论日期转换异常"+time);
        }
        return sdf.get().format(new Date());
    }

    @Override
    public int compareTo(Comment o) {
        if (this.time == null || o.getTime() == null) {
            return 0;
        }
        // Negating puts later times first: "... 10:00:00" against "... 09:00:00" on the same date
        // gives a negative result, so the ten o'clock comment sorts ahead.
        return this.time.compareTo(o.getTime()) * -1;
    }

}
