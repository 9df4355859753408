/*
 * A serializable record for one tag word: its name, spider status, weight, category codes, flags
 * and timestamps. Two factories create instances. newTag starts from a raw line and sets only the
 * name, the timestamps and the delete flag. build starts from a resolved SeoCategory, copies its
 * id and its root category's id into the integer codes, and keeps the category object itself.
 * getNameIdPairs, toCsv and getNameCharCalculateVal render the tag as strings for output or
 * comparison.
 */
package com.cyrirex.ssky.domain;

import com.cyrirex.ssky.domain.enums.SpiderStatus;
import com.cyrirex.ssky.domain.enums.Weight;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 用于存放属性tag以及关键字tag
 */
public class SeoTag implements Serializable {

    private static final long serialVersionUID = 6662828603549299660L;

    /**
     * Primary Key: id
     */
    private Long id;

    private String name;

    // Enum Fields Start
    private SpiderStatus spiderStatus = SpiderStatus.NEW;

    /**
     * Starts at DEFAULT, as spiderStatus starts at NEW, and neither factory changes either field.
     */
    private Weight weight = Weight.DEFAULT;
    // Enum Fields End

    private String tagDesc;

    private Date updateTime;

    private Date createTime;

    private Boolean deleteFlag;

    /**
     * build sets this to the int value of the category's root id; newTag leaves it null.
     */
    private Integer mainCategory;

    /**
     * build sets this to the int value of the category's own id; newTag leaves it null.
     */
    private Integer thirdCategoryCode;

    /**
     * Set to true by build and left null by newTag, so callers may see three states.
     */
    private Boolean matchMainword;

    /**
     * The category object passed to build; it is not part of toString, toCsv or getNameIdPairs.
     */
    private SeoCategory calCategory;

    /**
     * The line is stored as the name without trimming. The two timestamps come from separate Date
     * calls, so they can differ by a millisecond. The category fields, matchMainword and
     * calCategory stay null.
     */
    public static SeoTag newTag(String line) {
        SeoTag tag = new SeoTag();
        tag.name = line;
        tag.createTime = new Date();
        tag.deleteFlag = false;
        tag.updateTime = new Date();
        return tag;
    }

    /**
     * cat, its root category and both ids must be non-null, or this throws NullPointerException.
     * The Long ids are narrowed with intValue, so an id above Integer.MAX_VALUE wraps.
     */
    public static SeoTag build(SeoCategory cat, String tagName) {
        SeoTag tag = new SeoTag();
        tag.setThirdCategoryCode(cat.getId().intValue());
        tag.setMainCategory(cat.getRootCategory().getId().intValue());
        tag.setName(tagName);
        tag.setCreateTime(new Date());
        tag.setUpdateTime(new Date());
        tag.setCalCategory(cat);
        tag.setMatchMainword(true);
        tag.setDeleteFlag(false);
        return tag;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public SpiderStatus getSpiderStatus() {
        return spiderStatus;
    }

    public void setSpiderStatus(SpiderStatus spiderStatus) {
        this.spiderStatus = spiderStatus;
    }

    public Weight getWeight() {
        return weight;
    }

    public void setWeight(Weight weight) {
        this.weight = weight;
    }

    public String getTagDesc() {
        return tagDesc;
    }

    public void setTagDesc(String tagDesc) {
        this.tagDesc = tagDesc;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Boolean getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(Boolean deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public Integer getMainCategory() {
        return mainCategory;
    }

    public void setMainCategory(Integer mainCategory) {
        this.mainCategory = mainCategory;
    }

    @Override
    public String toString() {
        return "SeoTag [id=" + id + ", name=" + name
                + "]";
    }

    /**
     * Only the name is trimmed. For example, name " red " with id 7 gives "red:7", and a null id
     * gives "red:null". A null name throws NullPointerException.
     */
    public String getNameIdPairs() {
        StringBuilder builder = new StringBuilder();

        builder.append(name.trim()).append(":").append(id);

        return builder.toString();
    }

    public Integer getThirdCategoryCode() {
        return thirdCategoryCode;
    }

    public void setThirdCategoryCode(Integer thirdCategoryCode) {
        this.thirdCategoryCode = thirdCategoryCode;
    }

    public Boolean getMatchMainword() {
        return matchMainword;
    }

    public void setMatchMainword(Boolean matchMainword) {
        this.matchMainword = matchMainword;
    }

    /**
     * The id comes first and the name second, joined by one comma. A null in either field is
     * written as "null".
     */
    public String toCsv() {
        return id + "," + getName();
    }

    public SeoCategory getCalCategory() {
        return calCategory;
    }

    public void setCalCategory(SeoCategory calCategory) {
        this.calCategory = calCategory;
    }

    /**
     * Builds a signature that ignores character order: each char's hashCode is its numeric value,
     * the values are sorted ascending and joined in decimal. For example, both "ba" and "ab" give
     * 97, 98 and so "9798". A null name returns null.
     */
    public String getNameCharCalculateVal() {
        if (name != null) {
            char[] nameChars = name.toCharArray();
            List<Integer> hashcodes = new ArrayList<Integer>();
            for (Character c : nameChars) {
                hashcodes.add(c.hashCode());
            }
            Collections.sort(hashcodes, new Comparator<Integer>() {
                @Override
                public int compare(Integer o1, Integer o2) {
                    // The subtraction cannot overflow, because char values lie between 0 and
                    // 65535.
                    return o1 - o2;
                }

            });
            StringBuffer sb = new StringBuffer();
            for (Integer val : hashcodes) {
                sb.append(val);
            }
            return sb.toString();
        }
        return null;
    }

}
