/*
 * Holds a category dictionary read from XML: SeoCategory entries plus main, attribute and brand
 * word sets derived from their words. The static getters load each resource once through
 * CategoryDicBuilder, fill the sets and cache the result by path under the class lock. getTotalDic
 * and getDic(String[]) merge cached dictionaries into fresh instances. matchTag and matchTitle ask
 * every category for a CategoryCalResult, and the match*Word methods test one word against a set.
 */
package com.cyrirex.ssky.domain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 分类结果词汇
 */
@XmlRootElement(name = "categorys")
@XmlAccessorType(XmlAccessType.NONE)
public class CategoryDic {
	
	/**
	 * The getXxxDic methods read this array by index, so reordering it changes which file each
	 * getter returns.
	 */
	public static String[] DIC_FILES={
		"/dic/yifuDic.xml",
		"/dic/baobaoDic.xml",
		"/dic/peishiDic.xml",
		"/dic/xieziDic.xml",
		"/dic/caizhuangDic.xml",
		"/dic/huliDic.xml",
		"/dic/shipinDic.xml",
		"/dic/jiajuDic.xml",
		"/dic/baojianDic.xml",
		"/dic/shumaDic.xml"
	};
	
	static Map<String, CategoryDic> CACHE=new HashMap<String, CategoryDic>();
	
	static CategoryDic ALL_DIC=null;
	
	public static CategoryDic getYifuDic(){
		return getDic(DIC_FILES[0]);
	}
	
	public static CategoryDic getBaobaoDic(){
		return getDic(DIC_FILES[1]);
	}
	
	public static CategoryDic getPeishiDic(){
		return getDic(DIC_FILES[2]);
	}
	
	public static CategoryDic getXieziDic(){
		return getDic(DIC_FILES[3]);
	}
	
	public static CategoryDic getMeizhuangDic(){
		return getDic(DIC_FILES[4]);
	}
	
	public static CategoryDic getHuliDic(){
		return getDic(DIC_FILES[5]);
	}
	
	public static CategoryDic getShipinDic(){
		return getDic(DIC_FILES[6]);
	}
	
	public static CategoryDic getJiajuDic(){
		return getDic(DIC_FILES[7]);
	}
	
	public static CategoryDic getBaojianDic(){
		return getDic(DIC_FILES[8]);
	}
	
	public static CategoryDic getShumaDic(){
		return getDic(DIC_FILES[9]);
	}
	
	/**
	 * Built on the first call by merging every file in DIC_FILES into a new instance; later calls
	 * return that same object.
	 */
	public static synchronized CategoryDic getTotalDic(){
		if(ALL_DIC==null){
			CategoryDic totalDic=new CategoryDic();
			for(String file:DIC_FILES){
				totalDic.merge(getDic(file));
			}
			ALL_DIC=totalDic;
		}
		return ALL_DIC;
	}
	
	public static synchronized CategoryDic getDic(String[] names){
		CategoryDic dic=null;
		// An empty names array returns null; otherwise each call returns a new, uncached instance.
		for(String name:names){
			// merge into a fresh instance so cached dictionaries stay untouched
			if(dic==null){
				dic=new CategoryDic();
			}
			dic.merge(getDic(name));
		}
		return dic;
	}
	
	/**
	 * The returned instance is the shared cached one, so callers must not merge into or modify it.
	 * A load failure is wrapped in RuntimeException and nothing is cached, so the next call
	 * retries.
	 */
	public static synchronized CategoryDic getDic(String name){
		if(CACHE.containsKey(name)){
			return CACHE.get(name);
		}
		CategoryDic dic=null;
		
		try {
			dic = CategoryDicBuilder.getInstance().build(name);
			// Unmarshalling fills only the category list, because XmlAccessType.NONE binds just
			// getDic, so the word sets are derived here.
			initWordSet(dic);
		} catch (Exception e) {
			throw new RuntimeException("无法正确的获取词典"+name, e);
		}
		CACHE.put(name, dic);
		return dic;
	}
	
	private static void initWordSet(CategoryDic dic){
		List<SeoCategory> cats=dic.getDic();
		if(dic.mainWords==null){
			dic.mainWords=new HashSet<String>();
		}
		if(dic.attrWords==null){
			dic.attrWords=new HashSet<String>();
		}
		if(dic.brandWrods==null){
			dic.brandWrods=new HashSet<String>();
		}
		for(SeoCategory cat:cats){
			addToSet(cat.getMainCategoryWords(), dic.mainWords);
			addToSet(cat.getAttrCategoryWords(), dic.attrWords);
			addToSet(cat.getBrandCategoryWords(), dic.brandWrods);
		}
	}
	
	private static void addToSet(List<CategoryWord> categoryWords,Set<String> wordSet){
		if(wordSet==null){
			return;
		}
		for(CategoryWord word:categoryWords){
			String keyword=word.getWord();
			// A slash separates alternatives: "tee/ t-shirt" adds "tee" and "t-shirt", trimmed. A
			// word without a slash is added as it stands, untrimmed.
			if(keyword.indexOf("/")==-1){
				wordSet.add(keyword);
			}else{
				String[] tmpWords=keyword.split("/");
				for(String tmp:tmpWords){
					wordSet.add(tmp.trim());
				}
			}
		}
	}
	
	/**
	 * 具体分类别列表
	 */
	private List<SeoCategory> seoCategories = new ArrayList<SeoCategory>();
	
	
	/**
	 * 大领域词汇
	 */
	private Set<String> mainWords=new HashSet<String>();
	
	/**
	 * 属性词汇
	 */
	private Set<String> attrWords=new HashSet<String>();
	
	/**
	 * 品牌词汇
	 */
	private Set<String> brandWrods=new HashSet<String>();
	
	
	/**
	 * 匹配结果结果
	 */
	public List<CategoryCalResult> matchTag(String tagWord){
		
		// An empty dictionary throws IllegalArgumentException. Otherwise the list has one entry
		// per category, in dictionary order and unsorted, and unlike matchTitle it keeps null
		// results.
		if(seoCategories.isEmpty()){
			throw new IllegalArgumentException("类别领域词汇未定义");
		}
		List<CategoryCalResult> resultList=new ArrayList<CategoryCalResult>();
		for(SeoCategory category:seoCategories){
			CategoryCalResult tempResult=category.matchTagForCategoryBuild(tagWord);
			resultList.add(tempResult);
		}
		
		return resultList;
	}
	
	
	/**
	 * 匹配结果
	 */
	public List<CategoryCalResult> matchTitle(String titleWord){
		
		if(seoCategories.isEmpty()){
			throw new IllegalArgumentException("类别领域词汇未定义");
		}
		List<CategoryCalResult> resultList=new ArrayList<CategoryCalResult>();
		for(SeoCategory category:seoCategories){
			CategoryCalResult tempResult=category.matchTitleForCategoryBuild(titleWord);
			// Categories returning null are dropped, so the list can be shorter than the
			// dictionary or empty; callers can sort it with CategoryCalResult.compareTo.
			if(tempResult!=null){
				resultList.add(tempResult);
			}
		}
		
		return resultList;
	}
	
	
	/**
	 * 匹配大领域词汇
	 */
	public boolean matchMainWord(String word){
		// This is a substring test over the whole set: with main word "shoe", the word "red shoes"
		// returns true.
		for(String mainWord:this.mainWords){
			if(word.contains(mainWord)){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 匹配属性词汇
	 */
	public boolean matchAttrWord(String word){
		return attrWords.contains(word);
	}
	
	/**
	 * 匹配品牌词汇
	 */
	public boolean matchBrandWord(String word){
		// Only the argument is lowercased. Entries keep the case they had in the dictionary file,
		// so an entry containing capitals is never matched.
		word=word.toLowerCase();
		return brandWrods.contains(word);
	}
	
	public void merge(CategoryDic targetDic){
		// Categories are appended without removing duplicates, while each word set takes the
		// union. A null set on either side skips that set.
		this.seoCategories.addAll(targetDic.getDic());
		if(mainWords!=null&&targetDic.getMainWords()!=null){
			this.mainWords.addAll(targetDic.getMainWords());
		}
		if(attrWords!=null&&targetDic.getAttrWords()!=null){
			this.attrWords.addAll(targetDic.getAttrWords());
		}
		if(brandWrods!=null&&targetDic.getBrandWrods()!=null){
			this.brandWrods.addAll(targetDic.getBrandWrods());
		}
	}
	
	@XmlElement(name="category")
	public List<SeoCategory> getDic() {
		return seoCategories;
	}

	/**
	 * Replacing the list does not rebuild the word sets, which is why getDic(String) runs
	 * initWordSet after unmarshalling.
	 */
	public void setDic(List<SeoCategory> dic) {
		this.seoCategories = dic;
	}


	public Set<String> getMainWords() {
		return mainWords;
	}


	public void setMainWords(Set<String> mainWords) {
		this.mainWords = mainWords;
	}


	public Set<String> getAttrWords() {
		return attrWords;
	}


	public void setAttrWords(Set<String> attrWords) {
		this.attrWords = attrWords;
	}


	public Set<String> getBrandWrods() {
		return brandWrods;
	}


	public void setBrandWrods(Set<String> brandWrods) {
		this.brandWrods = brandWrods;
	}
}
