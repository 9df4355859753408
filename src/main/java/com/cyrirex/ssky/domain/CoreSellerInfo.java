/*
 * Holds one seller or shop record as plain properties and, through CommentBase, loads that
 * seller's comments from a file on disk. getComments finds the file through getFilePath, which
 * joins the product.filePath system property, a sellercomment directory and this record's id, so
 * id must be set before comments are read. The whole file text goes to the inherited buildComment,
 * which fills the inherited comments field that getComments then returns. A missing or unreadable
 * file gives an empty list rather than an error, and getShopName falls back to sellerName when no
 * shop name was set.
 */
package com.cyrirex.ssky.domain;

import com.cyrirex.product.domain.Comment;
import com.cyrirex.ssky.domain.enums.SellerType;
import com.cyrirex.ssky.util.FileUtil;
import com.cyrirex.ssky.util.SeoProductDicTree;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.nio.channels.FileChannel;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 核心店铺的数据映射类
 * 
 *
 */
public class CoreSellerInfo extends CommentBase implements Serializable{
	/**
	 * Used only in getComments, to log a failed read of the comment file.
	 */
	private static Logger logger=Logger.getLogger(CoreSellerInfo.class);
	
	private static final long serialVersionUID = -3351512606078748516L;

	private Long id; // id

	private String sellerName; // 店铺名
	private String shopName;// 为空时使用卖家名
	private Long sellerId; // 卖家id
	private Long shopId; // 店铺id
	private SellerType sellerType; // 商家类型
	private String homeUrl; // 首页链接
	private String shopLogoUrl; // 店铺图片
	private Integer creditGrade; // 信用等级
	/**
	 * When the record comes from JuhuasuanDetailPage.createSellerInfo, this and the next two
	 * scores hold the page value times 100, so a score of 4.6 is stored as 460.
	 */
	private Integer deliveryScore; // 动态评分
	private Integer serviceScore; // 服务评分
	private Integer productsScore; // 产品评分
	private Integer appraisalPercent; // 好评率
	private Long brandId; // 品牌id
	private String mainProductCategory; // 主营
	private String sellerAddress; // 卖家所在地
	private Integer salesVolumn; // 月销量
	private Integer onSaleProductCount; // 在售宝贝数量
	private Boolean customerEnsureService;// 消费者保障服务
	private Boolean servenDaysRejectService;//7天无理由退货服务
	private Boolean goldSellers;
	
	private Boolean deletedFlag;
	private Date createTime; // 创建时间
	private Date modifyTime; // 修改时间
	
	private Boolean showFlag;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getSellerName() {
		return sellerName;
	}

	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}

	/**
	 * The fallback is written into the field on the first read, so it sticks: a later
	 * setSellerName no longer changes the shop name, while setShopName(null) brings the fallback
	 * back on the next call.
	 */
	public String getShopName() {
		if(shopName==null){
			shopName=sellerName;
		}
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public Long getSellerId() {
		return sellerId;
	}

	public void setSellerId(Long sellerId) {
		this.sellerId = sellerId;
	}

	public Long getShopId() {
		return shopId;
	}

	public void setShopId(Long shopId) {
		this.shopId = shopId;
	}

	public SellerType getSellerType() {
		return sellerType;
	}

	public void setSellerType(SellerType sellerType) {
		this.sellerType = sellerType;
	}

	public String getHomeUrl() {
		return homeUrl;
	}

	public void setHomeUrl(String homeUrl) {
		this.homeUrl = homeUrl;
	}

	public String getShopLogoUrl() {
		return shopLogoUrl;
	}

	public void setShopLogoUrl(String shopLogoUrl) {
		this.shopLogoUrl = shopLogoUrl;
	}

	public Integer getCreditGrade() {
		return creditGrade;
	}

	public void setCreditGrade(Integer creditGrade) {
		this.creditGrade = creditGrade;
	}

	public Integer getDeliveryScore() {
		return deliveryScore;
	}

	public void setDeliveryScore(Integer deliveryScore) {
		this.deliveryScore = deliveryScore;
	}

	public Integer getServiceScore() {
		return serviceScore;
	}

	public void setServiceScore(Integer serviceScore) {
		this.serviceScore = serviceScore;
	}

	public Integer getProductsScore() {
		return productsScore;
	}

	public void setProductsScore(Integer productsScore) {
		this.productsScore = productsScore;
	}

	public Integer getAppraisalPercent() {
		return appraisalPercent;
	}

	public void setAppraisalPercent(Integer appraisalPercent) {
		this.appraisalPercent = appraisalPercent;
	}

	public Long getBrandId() {
		return brandId;
	}

	public void setBrandId(Long brandId) {
		this.brandId = brandId;
	}

	public String getMainProductCategory() {
		return mainProductCategory;
	}

	public void setMainProductCategory(String mainProductCategory) {
		this.mainProductCategory = mainProductCategory;
	}

	public String getSellerAddress() {
		return sellerAddress;
	}

	public void setSellerAddress(String sellerAddress) {
		this.sellerAddress = sellerAddress;
	}

	public Integer getSalesVolumn() {
		return salesVolumn;
	}

	public void setSalesVolumn(Integer salesVolumn) {
		this.salesVolumn = salesVolumn;
	}

	public Integer getOnSaleProductCount() {
		return onSaleProductCount;
	}

	public void setOnSaleProductCount(Integer onSaleProductCount) {
		this.onSaleProductCount = onSaleProductCount;
	}

	public Boolean getCustomerEnsureService() {
		return customerEnsureService;
	}

	public void setCustomerEnsureService(Boolean customerEnsureService) {
		this.customerEnsureService = customerEnsureService;
	}

	public Boolean getServenDaysRejectService() {
		return servenDaysRejectService;
	}

	public void setServenDaysRejectService(Boolean servenDaysRejectService) {
		this.servenDaysRejectService = servenDaysRejectService;
	}
	
	

	public Boolean getGoldSellers() {
		return goldSellers;
	}

	public void setGoldSellers(Boolean goldSellers) {
		this.goldSellers = goldSellers;
	}

	public Boolean getDeletedFlag() {
		return deletedFlag;
	}

	public void setDeletedFlag(Boolean deletedFlag) {
		this.deletedFlag = deletedFlag;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getModifyTime() {
		return modifyTime;
	}
	
	public Boolean getShowFlag() {
		return showFlag;
	}

	public void setShowFlag(Boolean showFlag) {
		this.showFlag = showFlag;
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public String toString() {
		return "CoreSellerInfo [id" + id + "sellerName=" + sellerName + "sellerType="
				+ sellerType + "]";
	}
	/**
	 * The system property is read again on every call. Below sellercomment, the layout of the file
	 * tree is decided by SeoProductDicTree.buildPath from the id and the argument 2.
	 */
	@Override
	@Deprecated
	public String getFilePath() {
		// 获得根目录的路径
		String rootPath = System.getProperty("product.filePath");

		String dir = rootPath + File.separator + "sellercomment";
		return new File(SeoProductDicTree.getSeoProductDicTree().buildPath(
				dir, id, 2)).getAbsolutePath();
	}
	
	/**
	 * The file is read and parsed again on every call, so changes on disk show up at once and
	 * nothing is cached between calls.
	 */
	@Override
	public List<Comment> getComments() {
		File file=new File(getFilePath());
		// A seller with no comment file counts as having no comments, not as an error.
		if(!file.exists()){
			return new LinkedList<Comment>();
		}
		RandomAccessFile rafile=null;
		FileChannel fileChannel=null;
		try{
			rafile=new RandomAccessFile(file, "r");
			fileChannel=rafile.getChannel();
			// The whole file is read into one string through the channel before any parsing
			// starts.
			String content=FileUtil.readFile(fileChannel);
			// buildComment fills this.comments from the file text, which is why the field, not a
			// local, is returned next. It appends, so the previous read is dropped first.
			this.comments=null;
			buildComment(content);
			return this.comments;
		}catch(Exception e){
			logger.error("读取店铺评论数据出错",e);
		}finally{
			// The channel is closed before its RandomAccessFile. Errors on close are ignored, so
			// they cannot replace the result already chosen.
			try {
				if(fileChannel!=null){
					fileChannel.close();
				}
				if(rafile!=null){
					rafile.close();
				}
			} catch (IOException e) {
			}
		}
		return new LinkedList<Comment>();
	}
	/**
	 * A list set here only lasts until the next getComments call that finds the file, because that
	 * call rebuilds the field from the file.
	 */
	@Override
	public void setComments(List<Comment> comments) {
		this.comments=comments;
	}

}
