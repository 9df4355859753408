/*
 * Assigns a tag or title string to a SeoCategory using a CategoryDic. calTag and calTitle use the
 * same three-stage choice. First they ask the dictionary for per-category match results and keep
 * those with the top match count. If several remain, they rank them by character overlap between
 * the input and each result's match data. If the best ratio is still shared, they pick one at
 * random. The dictionary must be set through getInstance or setCategoryDic before either method is
 * called. A null result means no category matched.
 */
package com.cyrirex.ssky.domain;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * 简单字典计算 用属性词包含字符，最大数量容器归类
 */
public class SimpleDicContainCalculator implements CategoryCalculator {

    /**
     * Null until getInstance or setCategoryDic sets it; calTag or calTitle called before then
     * throw NullPointerException.
     */
    CategoryDic categoryDic;

    public static SimpleDicContainCalculator getInstance(CategoryDic dic) {
        SimpleDicContainCalculator cal = new SimpleDicContainCalculator();
        cal.categoryDic = dic;
        return cal;
    }

    @Override
    public void setCategoryDic(CategoryDic categoryDic) {
        this.categoryDic = categoryDic;
    }

    @Override
    public SeoCategory calTag(String tagWord) {
        // There is no empty check here, unlike calTitle, so an empty list from matchTag makes
        // get(0) throw IndexOutOfBoundsException.
        List<CategoryCalResult> resultList = categoryDic.matchTag(tagWord);
        // The steps that follow treat element 0 as the largest match count, so they depend on
        // CategoryCalResult's compareTo putting higher counts first.
        Collections.sort(resultList);
        if (resultList.get(0).getMatchCount() == 0) {
            return null;
        } else {
            int cnt = 1;
            // 取最大匹配数,相同匹配数为同一类
            List<CategoryCalResult> targetResult = new LinkedList<CategoryCalResult>();
            // cnt starts at 1 and rises to each accepted count, so with descending input only the
            // results sharing the top count are kept. For example, counts 3, 3, 2 keep the two 3s
            // and drop the 2.
            for (CategoryCalResult result : resultList) {
                if (result.getMatchCount() >= cnt) {
                    targetResult.add(result);
                    cnt = result.getMatchCount();
                }
            }
            if (targetResult.size() == 1) {
                return targetResult.get(0).getSeoCategory();
            } else {
                // Tie-break by the Dice ratio 2 times the shared count over the summed set sizes,
                // computed on distinct lowercased characters. For example, "abc" against match
                // data "bcd" shares b and c, giving 4/6, or 0.6667.
                Set<String> set = convertStringToSet(tagWord);
                int count = 0;
                List<CategoryCalRatio> ratioList = new ArrayList<CategoryCalRatio>();
                for (CategoryCalResult r : targetResult) {
                    count = 0;
                    Set<String> tempSet = convertStringToSet(r.getMatchData());
                    for (String s : tempSet) {
                        if (set.contains(s)) {
                            count++;
                        }
                    }
                    // Rounding to four decimals makes nearly equal ratios compare exactly equal,
                    // so they count as a tie in the next stage.
                    float ratio = Float.parseFloat(new DecimalFormat("#0.0000").format((2 * count) / (float) (set.size() + tempSet.size())));
                    ratioList.add(new CategoryCalRatio(r.getSeoCategory(), ratio));
                }
                Collections.sort(ratioList);
                // Starting at 0 keeps every entry that equals the highest ratio. For example,
                // 0.6667, 0.6667, 0.5 keeps the first two.
                float tempRatio = 0f;
                List<CategoryCalRatio> targetRatioResult = new LinkedList<CategoryCalRatio>();
                for (CategoryCalRatio result : ratioList) {
                    if (result.getRatio() >= tempRatio) {
                        targetRatioResult.add(result);
                        tempRatio = result.getRatio();
                    }
                }
                if (targetRatioResult.size() == 1) {
                    return targetRatioResult.get(0).getSeoCategory();
                } else {
                    // Among equal ratios the pick is random, so repeated calls with the same input
                    // can return different categories.
                    Random random = new Random();
                    return targetRatioResult.get(random.nextInt(targetRatioResult.size())).getSeoCategory();
                }
            }
        }
    }

    /**
     * Holds one lowercased entry per distinct character, so "Aa" becomes {"a"}; repeated letters
     * do not add weight to the ratio.
     */
    private Set<String> convertStringToSet(String str) {
        Set<String> set = new HashSet<String>();
        for (char temp : str.toCharArray()) {
            set.add(String.valueOf(temp).toLowerCase());
        }
        return set;
    }

    /**
     * Pairs a category with its overlap ratio. compareTo puts higher ratios first and returns 0
     * for equal ones.
     */
    private static class CategoryCalRatio implements Comparable<CategoryCalRatio> {

        private SeoCategory seoCategory;
        private float ratio;

        public CategoryCalRatio(SeoCategory seoCategory, float ratio) {
            this.seoCategory = seoCategory;
            this.ratio = ratio;
        }

        @Override
        public int compareTo(CategoryCalRatio o) {
            return ratio > o.getRatio() ? -1 : (ratio < o.getRatio() ? 1 : 0);
        }

        public SeoCategory getSeoCategory() {
            return seoCategory;
        }

        public float getRatio() {
            return ratio;
        }

    }

    /**
     * Works like calTag, but queries matchTitle and returns null when the dictionary gives an
     * empty list.
     */
    @Override
    public SeoCategory calTitle(String titleWord) {
        List<CategoryCalResult> resultList = categoryDic.matchTitle(titleWord);
        if (resultList.size() == 0) {
            return null;
        }
        Collections.sort(resultList);
        if (resultList.get(0).getMatchCount() == 0) {
            return null;
        } else {
            int cnt = 1;
            // 取最大匹配数,相同匹配数为同一类
            List<CategoryCalResult> targetResult = new LinkedList<CategoryCalResult>();
            for (CategoryCalResult result : resultList) {
                if (result.getMatchCount() >= cnt) {
                    targetResult.add(result);
                    cnt = result.getMatchCount();
                }
            }
            if (targetResult.size() == 1) {
                return targetResult.get(0).getSeoCategory();
            } else {
                Set<String> set = convertStringToSet(titleWord);
                int count = 0;
                List<CategoryCalRatio> ratioList = new ArrayList<CategoryCalRatio>();
                for (CategoryCalResult r : targetResult) {
                    count = 0;
                    Set<String> tempSet = convertStringToSet(r.getMatchData());
                    for (String s : tempSet) {
                        if (set.contains(s)) {
                            count++;
                        }
                    }
                    float ratio = Float.parseFloat(new DecimalFormat("#0.0000").format((2 * count) / (float) (set.size() + tempSet.size())));
                    ratioList.add(new CategoryCalRatio(r.getSeoCategory(), ratio));
                }
                Collections.sort(ratioList);
                float tempRatio = 0f;
                List<CategoryCalRatio> targetRatioResult = new LinkedList<CategoryCalRatio>();
                for (CategoryCalRatio result : ratioList) {
                    if (result.getRatio() >= tempRatio) {
                        targetRatioResult.add(result);
                        tempRatio = result.getRatio();
                    }
                }
                if (targetRatioResult.size() == 1) {
                    return targetRatioResult.get(0).getSeoCategory();
                } else {
                    Random random = new Random();
                    return targetRatioResult.get(random.nextInt(targetRatioResult.size())).getSeoCategory();
                }
            }
        }
    }

}
