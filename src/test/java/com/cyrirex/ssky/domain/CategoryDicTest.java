/*
 * JUnit checks of the category dictionaries: the ten shipped lists load, merge and are cached,
 * main, attribute and brand words match, tag and title scoring, the calculator's pick of the best
 * category, and CategoryDicBuilder reading, merging and refusing XML files written to a temporary
 * folder.
 */
package com.cyrirex.ssky.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CategoryDicTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void shippedDictionariesLoadAndMerge() {
        CategoryDic[] dics = {CategoryDic.getYifuDic(), CategoryDic.getBaobaoDic(), CategoryDic.getPeishiDic(),
                CategoryDic.getXieziDic(), CategoryDic.getMeizhuangDic(), CategoryDic.getHuliDic(),
                CategoryDic.getShipinDic(), CategoryDic.getJiajuDic(), CategoryDic.getBaojianDic(),
                CategoryDic.getShumaDic()};
        // Category counts of all ten are summed to check the total dictionary's size below.
        int categories = 0;
        for (CategoryDic dic : dics) {
            assertFalse(dic.getDic().isEmpty());
            assertFalse(dic.getMainWords().isEmpty());
            categories += dic.getDic().size();
        }
        assertEquals("连衣裙", CategoryDic.getYifuDic().getDic().get(0).getName());
        assertEquals("lianyiqun", CategoryDic.getYifuDic().getDic().get(0).getUrlPinyin());
        // The total keeps every category of the ten, so its size is that sum; it is cached, and
        // the tenth DIC_FILES name returns the same object as getShumaDic.
        assertEquals(categories, CategoryDic.getTotalDic().getDic().size());
        assertSame(CategoryDic.getTotalDic(), CategoryDic.getTotalDic());
        assertSame(CategoryDic.getShumaDic(), CategoryDic.getDic(CategoryDic.DIC_FILES[9]));

        CategoryDic two = CategoryDic.getDic(new String[] {CategoryDic.DIC_FILES[0], CategoryDic.DIC_FILES[9]});
        assertEquals(CategoryDic.getYifuDic().getDic().size() + CategoryDic.getShumaDic().getDic().size(),
                two.getDic().size());
        // An empty file list gives null, not an empty dictionary.
        assertNull(CategoryDic.getDic(new String[0]));
    }

    @Test
    public void matchesWordsOfTheDictionary() {
        CategoryDic dic = CategoryDic.getTotalDic();
        // A main word found inside a longer title matches, while an attribute must equal the whole
        // input: 雪纺 matches, 雪纺连衣裙 does not.
        assertTrue(dic.matchMainWord("2016夏季雪纺连衣裙女"));
        assertTrue(dic.matchMainWord("短裙"));
        assertFalse(dic.matchMainWord("汽车轮胎"));
        assertTrue(dic.matchAttrWord("雪纺"));
        assertFalse(dic.matchAttrWord("雪纺连衣裙"));
        // NIKE matches though the entry reads nike/耐克 in the match data below, so brand matching
        // ignores case and takes either half.
        assertTrue(dic.matchBrandWord("NIKE"));
        assertTrue(dic.matchBrandWord("耐克"));
        assertFalse(dic.matchBrandWord("汽车"));

        List<CategoryCalResult> tags = CategoryDic.getXieziDic().matchTag("耐克透气跑鞋");
        // Tag matching gives one result per category of the dictionary, including those that score
        // 0.
        assertEquals(CategoryDic.getXieziDic().getDic().size(), tags.size());
        CategoryCalResult shoes = tags.get(0);
        assertTrue(shoes.isMainMatch());
        // Of the 32, 25 matches the main-word score the calculator test relies on; the other 7
        // come from the brand and attribute entries, joined after the main word in the match data.
        assertEquals(25 + 5 + 2, shoes.getMatchCount().intValue());
        assertEquals("跑步鞋/跑鞋nike/耐克透气", shoes.getMatchData());
        assertEquals(0, tags.get(1).getMatchCount().intValue());

        // Title matching keeps only categories that matched, and its match data holds the brand
        // and attribute entries but not the main word.
        List<CategoryCalResult> titles = CategoryDic.getXieziDic().matchTitle("耐克透气跑鞋");
        assertEquals(1, titles.size());
        assertEquals("nike/耐克透气", titles.get(0).getMatchData());
    }

    @Test
    public void calculatorPicksTheBestCategory() throws Exception {
        SimpleDicContainCalculator calculator = SimpleDicContainCalculator.getInstance(CategoryDic.getTotalDic());
        assertEquals("运动鞋", calculator.calTag("耐克透气跑鞋").getName());
        assertEquals("面膜", calculator.calTag("补水保湿面膜").getName());
        assertEquals("羽绒服", calculator.calTitle("2016冬季加厚白鸭绒长款羽绒服女").getName());
        assertEquals("手机", calculator.calTitle("华为 5G 全网通 智能手机").getName());
        assertNull(calculator.calTag("汽车轮胎"));
        assertNull(calculator.calTitle("汽车轮胎"));

        // the first category scores 0 and the second 25: the results are sorted before the check
        File zeroFirst = write("zero.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><categorys>"
                + "<category><name>旧帽子</name><mains><main word=\"帽子\"/></mains>"
                + "<attrs><attr word=\"旧\" weight=\"-25\"/></attrs><brands/></category>"
                + "<category><name>帽子</name><mains><main word=\"帽子\"/></mains><attrs/><brands/></category>"
                + "</categorys>");
        // Only the two categories of this one file compete in the fresh calculator.
        calculator = SimpleDicContainCalculator.getInstance(CategoryDicBuilder.getInstance().build(zeroFirst));
        assertEquals("帽子", calculator.calTitle("旧帽子").getName());
    }

    @Test
    public void refusesAFileThatBreaksTheSchema() throws Exception {
        // This file lacks the XML declaration and the attrs and brands wrappers; the next has a
        // weight that is not a number.
        File missingWrappers = write("bad.xml", "<categorys><category><name>裙子</name>"
                + "<mains><main word=\"裙子\"/></mains></category></categorys>");
        File badWeight = write("weight.xml", category("裙子", "<main word=\"裙子\" weight=\"heavy\"/>"));
        for (File file : new File[] {missingWrappers, badWeight}) {
            try {
                CategoryDicBuilder.getInstance().build(file);
                // fail throws AssertionError, which the RuntimeException catch does not take, so
                // an accepted file still fails the test.
                fail(file.getName() + " was accepted");
            } catch (RuntimeException e) {
                assertEquals("分类词典构造异常", e.getMessage());
            }
        }
    }

    @Test
    public void buildsAndMergesDictionaryFiles() throws Exception {
        File one = write("one.xml", category("裙子", "<main word=\"半身裙/短裙\" weight=\"2\"/>"));
        File two = write("two.xml", category("帽子", "<main word=\"帽子\"/>"));

        CategoryDic single = CategoryDicBuilder.getInstance().build(one);
        assertEquals(1, single.getDic().size());
        CategoryWord word = single.getDic().get(0).getMainCategoryWords().get(0);
        // A slash-joined main word stays one word, and its weight attribute is read as an Integer.
        assertEquals("半身裙/短裙", word.getWord());
        assertEquals(Integer.valueOf(2), word.getWeight());

        CategoryDic merged = CategoryDicBuilder.getInstance().build(new File[] {one, two});
        assertEquals(2, merged.getDic().size());
        // Merging keeps file order, so the second file's category comes second.
        assertEquals("帽子", merged.getDic().get(1).getName());
        assertEquals("帽子", SimpleDicContainCalculator.getInstance(merged).calTitle("遮阳帽子").getName());
    }

    private static String category(String name, String mains) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><categorys><category><name>" + name + "</name>"
                + "<mains>" + mains + "</mains><attrs/><brands/></category></categorys>";
    }

    private File write(String name, String xml) throws Exception {
        // TemporaryFolder removes the file after the test; the text is written as UTF-8 to match
        // the declared encoding.
        File file = folder.newFile(name);
        Files.write(file.toPath(), xml.getBytes(StandardCharsets.UTF_8));
        return file;
    }
}
