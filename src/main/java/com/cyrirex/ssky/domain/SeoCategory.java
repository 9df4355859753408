/*
 * Holds one category of a three-level tree, along with the text rules that decide whether a
 * product title or tag word belongs to it. SeoCategoryTree fills in the parent links and child
 * lists, and the path, root and isOnPath methods walk upward through parentCategory. Related
 * categories and related tags are stored as comma-separated "name:id" strings, which
 * buildRelatedCategorys and addRelatedTag write and the map and list getters parse back. match
 * filters a title by the key entity and by lazily compiled optional and deny patterns, while the
 * two ...ForCategoryBuild methods score a word against the main, brand and attribute CategoryWord
 * lists.
 */
package com.cyrirex.ssky.domain;

import com.cyrirex.ssky.domain.enums.SpiderStatus;
import com.cyrirex.ssky.domain.enums.Weight;
import com.cyrirex.ssky.util.StringCodeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.NONE)
@XmlType(propOrder = {"name","topCategoryUrlPinyin","parentCategoryUrlPinyin","urlPinyin", "mainCategoryWords", "attrCategoryWords",
        "brandCategoryWords"})
public class SeoCategory implements Serializable, Cacheable{

	
	// Values stored in level; SeoCategoryTree.build compares against them through isLevel to
	// choose how topCategoryId is derived.
	public static final int THRID_LEVEL = 3;
	
	public static final int SECOND_LEVEL = 2;
	
	public static final int ROOT_LEVEL = 1;
	
	private static final long serialVersionUID = 6923526453678796423L;

	// Limit used by isOverflowRelatedTagLength: a new pair is refused once the joined string,
	// counting its comma, would reach this many characters.
	public static final short MAX_RELATED_TAG_LENGTH = 255;

	private Long id;

	private String name;
	
	private String keyword;
	
	// Text a title must contain in match; getKeyEntity upper-cases it and falls back to the
	// upper-cased name when it is null.
	private String keyEntity;
	
	// Comma-separated words, at least one of which must appear in a title; getOpPattern turns it
	// into a regex alternation.
	private String keyEntityOptional;
	
	// Comma-separated words, none of which may appear in a title; getDenyPattern compiles it.
	private String keyEntityDeny;
	
	private int level;

	// Related categories as comma-joined "name:id" pairs, e.g. "Shoes:12,Bags:15";
	// buildRelatedCategorys writes it and getRelatedCategoryMap parses it.
	private String sameParentCategory;

	private int categoryRelatedCount;

	// Related tags in the same "name:id" comma format; tagRelatedCount counts the pairs that
	// addRelatedTag actually appended.
	private String relateTag;

	private int tagRelatedCount;

	private Long parentCategoryId;

	// Id of the root above this category, which SeoCategoryTree.build sets according to level.
	private Long topCategoryId;
	
	private SeoCategory parentCategory;
	
	private SpiderStatus spiderStatus;

	private Weight weight;

	private String categoryDesc;

	private String urlPinyin;

	private String parentCategoryUrlPinyin;

	private String topCategoryUrlPinyin;

	private Date updateTime;

	private Date createTime;

	private Boolean deleteFlag;
	
	// Child categories; stays null until addSubCategory adds the first one, and callers must allow
	// for that.
	private List<SeoCategory> categorys;
	
	//用来保存根据Main Optional匹配的Pattern
	private Pattern opPattern;
	// Marks that getOpPattern already ran, so a blank rule is not re-checked and a null result
	// stays cached; a later change to keyEntityOptional does not rebuild the pattern.
	private boolean opPatternInit = false;
	
	//用来保存根据Deny Pattern匹配的Pattern
	private Pattern denyPattern;
	// Same caching flag for getDenyPattern and keyEntityDeny.
	private boolean denyPatternInit = false;
	
	//商品主词属性
	private List<CategoryWord> mainCategoryWords;
	
	//商品品牌词属性
	private List<CategoryWord> brandCategoryWords;
	
	//商品属性词属性
	private List<CategoryWord> attrCategoryWords;
	
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@XmlElement(name="name")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public String getKeyEntity(){
		// The result is upper-cased in both branches so it compares directly with the upper-cased
		// title in match.
		if(keyEntity==null){
			return name.toUpperCase();
		}
		return keyEntity.toUpperCase();
	}
	
	public void setKeyEntity(String keyEntity){
		this.keyEntity=keyEntity;
	}

	public String getSameParentCategory() {
		return sameParentCategory;
	}

	public void setSameParentCategory(String sameParentCategory) {
		this.sameParentCategory = sameParentCategory;
	}

	public String getRelateTag() {
		return relateTag;
	}

	public void setRelateTag(String relateTag) {
		this.relateTag = relateTag;
	}

	public Long getParentCategoryId() {
		return parentCategoryId;
	}

	public void setParentCategoryId(Long parentCategoryId) {
		this.parentCategoryId = parentCategoryId;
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

	public String getCategoryDesc() {
		return categoryDesc;
	}

	public void setCategoryDesc(String categoryDesc) {
		this.categoryDesc = categoryDesc;
	}

	@XmlElement(name="url")
	public String getUrlPinyin() {
		return urlPinyin;
	}

	public void setUrlPinyin(String urlPinyin) {
		this.urlPinyin = urlPinyin;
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

	public int getTagRelatedCount() {
		return tagRelatedCount;
	}

	public void setTagRelatedCount(int tagRelatedCount) {
		this.tagRelatedCount = tagRelatedCount;
	}

	public void setDeleteFlag(Boolean deleteFlag) {
		this.deleteFlag = deleteFlag;
	}
	
	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
	

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public List<SeoCategory> getCategorys() {
		return categorys;
	}

	public void setCategorys(List<SeoCategory> categorys) {
		this.categorys = categorys;
	}

	public int getCategoryRelatedCount() {
		return categoryRelatedCount;
	}

	public void setCategoryRelatedCount(int categoryRelatedCount) {
		this.categoryRelatedCount = categoryRelatedCount;
	}
	

	public String getKeyword() {
		// Falls back to name when no keyword is set.
		if (keyword==null) {
			return name;
		}
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	
	
	public Long getTopCategoryId() {
		return topCategoryId;
	}

	public void setTopCategoryId(Long topCategoryId) {
		this.topCategoryId = topCategoryId;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only id takes part in hashing and equality, so two instances with the same id, or both
		// with a null id, are equal; list remove and contains calls elsewhere rely on this.
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SeoCategory other = (SeoCategory) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "SeoCategory [id=" + id + ", name=" + name + ", urlPinyin=" + urlPinyin + "]";
	}
	
	// Overwrites sameParentCategory with the pairs in list order, e.g. [(A,1),(B,2)] gives
	// "A:1,B:2"; a null or empty list leaves the previous value untouched.
	public void buildRelatedCategorys(List<SeoCategory> seoCategorys){
		if(seoCategorys==null || seoCategorys.isEmpty())
			return;
		StringBuilder builder=new StringBuilder();
        boolean isFirst=true;
        for(SeoCategory category:seoCategorys){
        	if(!isFirst){
        		builder.append(",");
        	}
            builder.append(category.getName()).append(":").append(category.getId());
            isFirst=false;
        }
        this.sameParentCategory=builder.toString();
	}
	
	// Splits on commas, then splits each pair on colons, taking the first field as the name and
	// the second as a Long id. A pair without a colon throws IllegalArgumentException, a
	// non-numeric id throws NumberFormatException, duplicate names keep the last id, and null
	// comes back when nothing is stored.
	public Map<String,Long> getRelatedCategoryMap(){
		if(sameParentCategory==null){return null;}
		Map<String,Long> nameIdMap=new HashMap<String,Long>();
		String[] pairs=sameParentCategory.split(",");
		Long categoryId;
		for(String pair:pairs){
			if(!pair.contains(":")){
				throw new IllegalArgumentException(String.format("Tag[%s]的相关tag数据不合法。",toString()));
			}
			String[] nameId=pair.split(":");
			categoryId=Long.valueOf(nameId[1]);
			nameIdMap.put(nameId[0],categoryId);
		}
		return nameIdMap;
	}
	
	// Resolves each stored id through the given tree; the order follows HashMap iteration rather
	// than the stored string, and an id the tree does not know adds a null entry.
	public List<SeoCategory> getRelatedCategories(SeoCategoryTree categoryTree){
		List<SeoCategory> relateCategorys=new ArrayList<SeoCategory>();
		Map<String,Long> relatedCategoryMap=getRelatedCategoryMap();
		if(null!=relatedCategoryMap){
			Iterator<Entry<String, Long>> itor=relatedCategoryMap.entrySet().iterator();
			while(itor.hasNext()){
				Entry<String, Long> entry=itor.next();
				SeoCategory relateCategory=categoryTree.getById(entry.getValue());
				relateCategorys.add(relateCategory);
			}
		}
		return relateCategorys;
	}

	// Same parsing rules as getRelatedCategoryMap, applied to relateTag.
	public Map<String,Long> getRelatedTagMap(){
		if(relateTag==null){return null;}
		Map<String,Long> nameIdMap=new HashMap<String,Long>();
		String[] pairs=relateTag.split(",");
		Long tagId;
		for(String pair:pairs){
			if(!pair.contains(":")){
				throw new IllegalArgumentException(String.format("Tag[%s]的相关tag数据不合法。",toString()));
			}
			String[] nameId=pair.split(":");
			tagId=Long.valueOf(nameId[1]);
			nameIdMap.put(nameId[0],tagId);
		}
		return nameIdMap;
	}
	
	// Creates new SeoTag objects that carry only id and name; returns an empty list, never null,
	// when nothing is stored.
	public List<SeoTag> getRelatedTagList(){
		Map<String,Long> tagMap=getRelatedTagMap();
		List<SeoTag> relateTags=new ArrayList<SeoTag>();
		if(null==tagMap || tagMap.isEmpty())	{
			return relateTags;
		}
		Iterator<Entry<String, Long>> iterator=tagMap.entrySet().iterator();
		while(iterator.hasNext()){
			Entry<String, Long> curEntry=iterator.next();
			SeoTag st=new SeoTag();
			st.setId(curEntry.getValue());
			st.setName(curEntry.getKey());
			relateTags.add(st);
		}
		return relateTags;
	}

	// Counts the comma that would join the new pair. Example: 240 stored characters plus a
	// 14-character pair gives 240+14+1=255, which reaches the limit, so the pair is refused.
	public boolean isOverflowRelatedTagLength(int sourceLength){
		if(relateTag==null){return false;}
		return (relateTag.length()+sourceLength+1)>=MAX_RELATED_TAG_LENGTH;
	}
	
	// The first pair is stored without a length check; later pairs are appended only when the
	// string does not already contain their text and the limit is not reached. tagRelatedCount
	// rises only on an actual store.
	public void addRelatedTag(SeoTag seoTag){
		String pairs=seoTag.getNameIdPairs();
		if(relateTag==null){
			relateTag=pairs;
			tagRelatedCount++;
		}else{
			if(!relateTag.contains(pairs) && (!isOverflowRelatedTagLength(pairs.length()))){
				relateTag+=","+pairs;
				tagRelatedCount++;
			}
		}
	}

	public boolean isMaxRelatedTagCount(){
		// True from the eleventh stored pair onward.
		return tagRelatedCount > 10;
	}

	public SeoCategory getParentCategory() {
		return parentCategory;
	}

	public String getKeyEntityOptional() {
		return keyEntityOptional;
	}

	public void setKeyEntityOptional(String keyEntityOptional) {
		this.keyEntityOptional = keyEntityOptional;
	}

	public String getKeyEntityDeny() {
		return keyEntityDeny;
	}

	public void setKeyEntityDeny(String keyEntityDeny) {
		this.keyEntityDeny = keyEntityDeny;
	}

	public void setParentCategory(SeoCategory parentCategory) {
		this.parentCategory = parentCategory;
	}
	
	// Appends without checking for duplicates, so calling it twice with one child lists that child
	// twice.
	public void addSubCategory(SeoCategory subCategory){
		if(categorys==null){
			categorys=new ArrayList<SeoCategory>();
		}
		categorys.add(subCategory);
	}
	
	// Result runs from the root first to this category last; sized for the three levels.
	public List<SeoCategory> getCategoryToRoot(){
		List<SeoCategory> cats=new ArrayList<SeoCategory>(THRID_LEVEL);
		cats.add(this);
		SeoCategory curCategory=this;
		while(curCategory.getParentCategory()!=null){
			// Each ancestor is inserted at index 0, which keeps the root first.
			cats.add(0,curCategory.getParentCategory());
			curCategory=curCategory.getParentCategory();
		}
		return cats;
	}
	
	// A category without a parent is its own root.
	public SeoCategory getRootCategory(){
		SeoCategory curCategory=parentCategory;
		if(curCategory==null){
			return this;
		}
		while(curCategory.getParentCategory()!=null){
			curCategory=curCategory.getParentCategory();
		}
		return curCategory;
	}
	
	public boolean hasSameRootCategory(SeoCategory curCategory){
		// The roots are compared by id through equals; curCategory must not be null.
		return getRootCategory().equals(curCategory.getRootCategory());
	}
	
	public boolean isLevel(int level){
		return this.level==level;
	}
	
	public void clearRelatedTag(){
		this.relateTag=null;
		this.tagRelatedCount=0;
	}
	
	// Appends to whatever relateTag already holds; call clearRelatedTag first to rebuild from
	// scratch.
	public void buildRelatedTags(List<SeoTag> tags){
		if(tags==null || tags.isEmpty()) return ;
		for(SeoTag tag : tags){
			addRelatedTag(tag);
		}
	}
	
	// Example: removing "b:2" from "a:1,b:2" cuts at "b:2" and drops the trailing comma, giving
	// "a:1". A pair in any other position is removed together with its following comma. Removing
	// the only pair leaves relateTag null, as clearRelatedTag does.
	public void removeRelateTag(SeoTag reTag){
		String value=reTag.getNameIdPairs();
		if(relateTag!=null){
			if(relateTag.endsWith(value)){
				relateTag=relateTag.substring(0, relateTag.length()-value.length());
				if(relateTag.endsWith(",")){
					relateTag=relateTag.substring(0,relateTag.length()-1);
				}
			}else{
				relateTag=relateTag.replace(value+",","");
			}
			if(relateTag.isEmpty()){
				relateTag=null;
			}
		}
	}
	
	/**
	 * 检查是否在从当前类目到根类目的路径上
	 */
	public boolean isOnPath(Long categoryId){
		// A null or zero id counts as lying on every path, as does this category's own id;
		// otherwise the ancestors are checked upward from the parent.
		if(categoryId==null || categoryId==0 || categoryId.equals(id)){
			return true;
		}
		SeoCategory parent = parentCategory;
		while(parent!=null){
			if(categoryId.equals(parent.getId())){
				return true;
			}
			parent=parent.getParentCategory();
		}
		return false;
	}
	
	// match() uppercases the title, so the optional and deny words match regardless of case.
	private static final int CASE_FLAGS=Pattern.CASE_INSENSITIVE|Pattern.UNICODE_CASE;

	public Pattern getOpPattern(){
		if(!opPatternInit){
			// Commas become regex alternation, so "RED,BLUE" compiles to "RED|BLUE"; each word is
			// read as regex syntax, so characters such as '.' or '+' keep their regex meaning. The
			// result stays null when the rule is blank.
			if(!StringCodeUtil.isBlank(keyEntityOptional)){
				opPattern=Pattern.compile(keyEntityOptional.replaceAll(",", "|"), CASE_FLAGS);
			}
			opPatternInit = true;
		}
		return opPattern;
	}
	
	public Pattern getDenyPattern(){
		if(!denyPatternInit){
			// Built the same way as getOpPattern, from keyEntityDeny.
			if(!StringCodeUtil.isBlank(keyEntityDeny)){
				denyPattern=Pattern.compile(keyEntityDeny.replaceAll(",", "|"), CASE_FLAGS);
			}
			denyPatternInit = true;
		}
		return denyPattern;
	}
	
	public boolean match(String title){
		// Checks run in order: no rules at all accepts any title; the title must contain the key
		// entity; an optional pattern, if present, must be found; a deny pattern, if present, must
		// not be found. Because getKeyEntity falls back to name, the accept-all branch also needs
		// a blank name.
		title = title.toUpperCase();
		//没有要求，直接匹配
		if(StringCodeUtil.isBlank(getKeyEntity()) && StringCodeUtil.isBlank(getKeyEntityOptional()) && StringCodeUtil.isBlank(getKeyEntityDeny())){
			return true;
		}
		if(!title.contains(getKeyEntity())){
			return false;
		}
		boolean matches=false;
		if(getOpPattern()!=null){
			Matcher matcher=getOpPattern().matcher(title);
			matches=matcher.find();
			if(!matches){
				return false;
			}
		}
		if(getDenyPattern()!=null){
			Matcher matcher=getDenyPattern().matcher(title);
			matches=matcher.find();
			if(matches){
				return false;
			}
		}
		return true;
	}
	
	// Returns the first matching main word in list order, so list order decides which word wins
	// when several match; mainCategoryWords must be set.
	private CategoryWord matchMainCategoryWordForCategoryBuild(String keyword){
		for(CategoryWord categoryWord:mainCategoryWords){
			if(categoryWord.match(keyword)){
				return categoryWord;
			}
		}
		return null;
	}
	
	// Always returns a result, even when no main word matches. The score is the sum of the weights
	// of matching brand and attribute words, plus 25 for a main-word hit; e.g. a main hit, a brand
	// of weight 10 and an attribute of weight 5 give 40. matchData concatenates the matched words
	// with no separator, main word first.
	public CategoryCalResult matchTagForCategoryBuild(String tagWord){
		CategoryWord mainCategoryWord = matchMainCategoryWordForCategoryBuild(tagWord);
		CategoryCalResult result = new CategoryCalResult();
		int matchCount = 0;
		StringBuilder sb = new StringBuilder();
		if(mainCategoryWord!=null){
			sb.append(mainCategoryWord.getWord());
		}
		if(brandCategoryWords!=null&&!brandCategoryWords.isEmpty()){
			//品牌词有就命中，打分
			for(CategoryWord word:brandCategoryWords){
				if(word.match(tagWord)){
					matchCount+=word.getWeight();
					sb.append(word.getWord());
				}
			}
		}
		// Unlike the brand list, the attribute list is read without a null check, so it must be
		// set.
		for(CategoryWord word:attrCategoryWords){
			//其他属性词打分
			if(word.match(tagWord)){
				matchCount+=word.getWeight();
				sb.append(word.getWord());
			}
		}
		result.setSeoCategory(this);
		result.setMainMatch(mainCategoryWord!=null);
		//主词命中25分
		result.setMatchCount(mainCategoryWord!=null?matchCount+25:matchCount);
		result.setMatchData(sb.toString());
		return result;
	}
	// Scores like matchTagForCategoryBuild, but returns null when no main word matches and leaves
	// the main word out of matchData.
	public CategoryCalResult matchTitleForCategoryBuild(String titleWord){
		CategoryWord mainCategoryWord = matchMainCategoryWordForCategoryBuild(titleWord);
		//任意主词不中，返回null
		if(mainCategoryWord!=null){
			CategoryCalResult result = new CategoryCalResult();
			int matchCount = 0;
			StringBuilder sb = new StringBuilder();
			if(brandCategoryWords!=null){
				//品牌词有就命中，打分
				for(CategoryWord word:brandCategoryWords){
					if(word.match(titleWord)){
						matchCount+=word.getWeight();
						sb.append(word.getWord());
					}
				}
			}
			for(CategoryWord word:attrCategoryWords){
				//其他属性词打分
				if(word.match(titleWord)){
					matchCount+=word.getWeight();
					sb.append(word.getWord());
				}
			}
			result.setSeoCategory(this);
			result.setMainMatch(true);
			//主词命中25分
			result.setMatchCount(matchCount+25);
			result.setMatchData(sb.toString());
			return result;
		}else{
			return null;
		}
	}
	// JAXB writes these as <mains><main>…</main></mains>; brands and attrs below follow the same
	// wrapper pattern.
	@XmlElementWrapper(name="mains")
	@XmlElement(name="main")
	public List<CategoryWord> getMainCategoryWords() {
		return mainCategoryWords;
	}

	public void setMainCategoryWords(List<CategoryWord> mainCategoryWords) {
		this.mainCategoryWords = mainCategoryWords;
	}

	@XmlElementWrapper(name="brands")
	@XmlElement(name="brand")
	public List<CategoryWord> getBrandCategoryWords() {
		return brandCategoryWords;
	}

	public void setBrandCategoryWords(List<CategoryWord> brandCategoryWords) {
		this.brandCategoryWords = brandCategoryWords;
	}

	@XmlElementWrapper(name="attrs")
	@XmlElement(name="attr")
	public List<CategoryWord> getAttrCategoryWords() {
		return attrCategoryWords;
	}

	public void setAttrCategoryWords(List<CategoryWord> attrCategoryWords) {
		this.attrCategoryWords = attrCategoryWords;
	}
	
	@XmlElement(name="parenturl")
	public String getParentCategoryUrlPinyin() {
		return parentCategoryUrlPinyin;
	}

	public void setParentCategoryUrlPinyin(String parentCategoryUrlPinyin) {
		this.parentCategoryUrlPinyin = parentCategoryUrlPinyin;
	}

	@XmlElement(name="topurl")
	public String getTopCategoryUrlPinyin() {
		return topCategoryUrlPinyin;
	}

	public void setTopCategoryUrlPinyin(String topCategoryUrlPinyin) {
		this.topCategoryUrlPinyin = topCategoryUrlPinyin;
	}

	// Package name directly followed by id, e.g. "com.cyrirex.ssky.domain42".
	@Override
	public String generateCacheKey() {
		return this.getClass().getPackage().getName() + this.id;
	}
	
}
