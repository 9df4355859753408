/*
 * Holds one lower-cased category word, or several alternatives joined by "/", and decides whether
 * a keyword falls under that category by substring search. JAXB maps only the two annotated
 * getters, as XML attributes.
 */
package com.cyrirex.ssky.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * 包含在一级或二级商品类别中，用来判定商品类别是否属于此一级或二级类别
 */
@XmlAccessorType(XmlAccessType.NONE)
public class CategoryWord {

    private String word;

    /**
     * Defaults to 1; match never reads it.
     */
    private Integer weight = 1;

    /**
     * Leaves word null, so setWord must run before match.
     */
    public CategoryWord() {
    }

    public CategoryWord(String word) {
        // Lower-cased here and in setWord so that match can compare it with a lower-cased keyword;
        // a null word throws NullPointerException.
        this.word = word.toLowerCase();
    }

    /**
     * 如果该类别词在关键词中有出现，则被判定为属于
     */
    public boolean match(String keyword) {
        if (keyword == null || keyword.equals("")) {
            throw new IllegalArgumentException("待类别匹配的目标词不能为空");
        }
        String tempKeyword = keyword.toLowerCase();
        if (word.indexOf("/") == -1) {
            if (tempKeyword.contains(word)) {
                return true;
            } else if (tempKeyword.contains(word.replace(" ", ""))) {
                return true;
            }
            return false;
        } else {
            // Alternatives are tried in order and the first hit wins; split drops trailing
            // empties, but an empty alternative from "a//b" or a leading "/" matches every
            // keyword.
            String[] arr = word.split("/");
            for (String str : arr) {
                if (tempKeyword.contains(str)) {
                    return true;
                } else if (tempKeyword.contains(str.replace(" ", ""))) {
                    return true;
                }
            }
            return false;
        }
    }

    @XmlAttribute
    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word.toLowerCase();
    }
    @XmlAttribute
    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

}
