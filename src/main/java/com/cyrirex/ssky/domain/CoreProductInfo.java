/*
 * Holds one product record whose equality, hash and table number all depend on tbItemId. update
 * merges fresh data into a stored record: it copies each changed non-null field from another
 * record and reports whether anything changed. It stamps modifyTime for product fields, and
 * taokeModifyTime for sales and commission fields or after a day. The main image is kept as a host
 * id plus a compressed path. setImageHostAndPath splits mainImageUrl with a CoreImageUrlContext,
 * and setMainImageUrl(context) rebuilds the URL with the same context.
 */
package com.cyrirex.ssky.domain;

import com.cyrirex.ssky.domain.enums.ItemType;
import com.cyrirex.ssky.util.StringUtils;
import com.cyrirex.ssky.util.TableNosUtils;
import com.cyrirex.ssky.util.URLUtil;

import java.io.Serializable;
import java.util.Date;

public class CoreProductInfo implements Serializable {

    /**
     * update takes lastComment only when it is shorter than this, at most 127 characters.
     */
    private static final int MAX_COMMENT_LENGTH = 128;

    /**
     * Same length bound for description in update.
     */
    private static final int MAX_DESC_LENGTH = 128;

    private static final long serialVersionUID = 661061895492564628L;

    // 商品 id
    private Long id;

    // 类别编码
    private Long categoryCode;

    // 淘宝公布的
    private Long cid;

    // 卖家ID
    private Long sellerId;

    private String sellerNick;

    private CoreSellerInfo coreSellerInfo;

    // 来源是从个网站
    private ItemType webSite;

    // 淘宝或天猫的商品ID
    private Long tbItemId;

    private String title;

    // 描述
    private String description;

    // 最新评论
    private String lastComment;

    // 所在的省份、城市
    private String provcity;

    // 原价
    private Integer price;

    // 打折价
    // [打折价][:][优惠价]
    private Integer premiumPrice;

    // 类似于打折价和优惠价
    // [展示价]
    private Integer mobilePremiumPrice;

    // 库存数量
    private Integer quantity;

    // 主图片
    private Long mainImageHostId;

    /**
     * The full URL; it is rebuilt by setMainImageUrl(context), or set directly and then split by
     * setImageHostAndPath.
     */
    private String mainImageUrl;

    /**
     * Stored in compresse form; decompress restores it when the URL is rebuilt.
     */
    private String mainImagePath;

    /** 淘客销量 累计30天数量 */
    private Integer salesVolume;

    /** 推广销量 */
    private Integer taokePromoteCount;

    /** 累计淘客佣金总金额 */
    private Integer taokeCommission;

    /** 累计淘客佣金总比例 */
    private Integer taokeCommissionRate;

    /** 单位30天 联盟支出金额 当前结算金额 */
    private Integer taokeCommissionTotal;

    /** 淘客后台的修改时间, 以便增量更新 */
    private Date taokeModifyTime = new Date();

    // 上架与否
    private Boolean onsaleFlag;

    // 删除or不删除
    private Boolean deletedFlag;

    private Date createTime;

    /**
     * update sets this to now only when a product field changed; taoke-only changes leave it.
     */
    private Date modifyTime;

    private CoreProductInfoDetail detailInfo;

    /**
     * Only tbItemId is set, which is enough for equals, hashCode and getTableNumber. Every other
     * field is null except taokeModifyTime, which starts at construction time.
     */
    public static CoreProductInfo newInstance(Long itemId) {
        CoreProductInfo productInfo = new CoreProductInfo();
        productInfo.tbItemId = itemId;
        return productInfo;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(Long categoryCode) {
        this.categoryCode = categoryCode;
    }

    public Long getCid() {
        return cid;
    }

    public void setCid(Long cid) {
        this.cid = cid;
    }

    public Long getSellerId() {
        return sellerId;
    }

    public void setSellerId(Long sellerId) {
        this.sellerId = sellerId;
    }

    public CoreSellerInfo getCoreSellerInfo() {
        return coreSellerInfo;
    }

    public void setCoreSellerInfo(CoreSellerInfo coreSellerInfo) {
        this.coreSellerInfo = coreSellerInfo;
    }

    public ItemType getWebSite() {
        return webSite;
    }

    public void setWebSite(ItemType webSite) {
        this.webSite = webSite;
    }

    public Long getTbItemId() {
        return tbItemId;
    }

    public void setTbItemId(Long tbItemId) {
        this.tbItemId = tbItemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLastComment() {
        return lastComment;
    }

    public void setLastComment(String lastComment) {
        this.lastComment = lastComment;
    }

    public String getProvcity() {
        return provcity;
    }

    public void setProvcity(String provcity) {
        this.provcity = provcity;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getPremiumPrice() {
        return premiumPrice;
    }

    public void setPremiumPrice(Integer premiumPrice) {
        this.premiumPrice = premiumPrice;
    }

    public Integer getMobilePremiumPrice() {
        return mobilePremiumPrice;
    }

    public void setMobilePremiumPrice(Integer mobilePremiumPrice) {
        this.mobilePremiumPrice = mobilePremiumPrice;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Long getMainImageHostId() {
        return mainImageHostId;
    }

    public String getMainImagePath() {
        return mainImagePath;
    }

    public void setMainImageHostId(Long mainImageHostId) {
        this.mainImageHostId = mainImageHostId;
    }

    public void setMainImagePath(String mainImagePath) {
        this.mainImagePath = mainImagePath;
    }

    public Integer getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(Integer salesVolume) {
        this.salesVolume = salesVolume;
    }

    public Integer getTaokePromoteCount() {
        return taokePromoteCount;
    }

    public void setTaokePromoteCount(Integer taokePromoteCount) {
        this.taokePromoteCount = taokePromoteCount;
    }

    public Integer getTaokeCommission() {
        return taokeCommission;
    }

    public void setTaokeCommission(Integer taokeCommission) {
        this.taokeCommission = taokeCommission;
    }

    public Integer getTaokeCommissionRate() {
        return taokeCommissionRate;
    }

    public void setTaokeCommissionRate(Integer taokeCommissionRate) {
        this.taokeCommissionRate = taokeCommissionRate;
    }

    public Integer getTaokeCommissionTotal() {
        return taokeCommissionTotal;
    }

    public void setTaokeCommissionTotal(Integer taokeCommissionTotal) {
        this.taokeCommissionTotal = taokeCommissionTotal;
    }

    public Date getTaokeModifyTime() {
        return taokeModifyTime;
    }

    public void setTaokeModifyTime(Date taokeModifyTime) {
        this.taokeModifyTime = taokeModifyTime;
    }

    public Boolean getOnsaleFlag() {
        return onsaleFlag;
    }

    public void setOnsaleFlag(Boolean onsaleFlag) {
        this.onsaleFlag = onsaleFlag;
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

    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getSellerNick() {
        return sellerNick;
    }

    public void setSellerNick(String sellerNick) {
        this.sellerNick = sellerNick;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    /**
     * Leaves mainImageUrl unchanged when context is null, or when mainImageHostId is null or
     * unregistered.
     */
    public void setMainImageUrl(CoreImageUrlContext context) {
        if (context == null) {
            return;
        }
        String host = context.getHost(mainImageHostId);
        if (host == null) {
            return;
        }
        if (!host.startsWith("http://") && !host.startsWith("https://")) {
            host = "http://" + host;
        }
        // mainImagePath must be non-null here, since decompress does not check for null.
        mainImageUrl = host + context.decompress(mainImagePath);
    }

    public void setImageHostAndPath(CoreImageUrlContext context) {
        if (mainImageUrl == null || context == null) {
            return;
        }

        // Becomes null for an unregistered host, while the path below is still extracted and
        // stored.
        mainImageHostId = context.getHostId(mainImageUrl);
        // The path is taken from the URL first, because compresse only handles a bare path.
        mainImagePath = URLUtil.getTaobaoImageUrlPath(mainImageUrl);
        mainImagePath = context.compresse(mainImagePath);
    }

    public void setDetailInfo(CoreProductInfoDetail detailInfo) {
        this.detailInfo = detailInfo;
    }

    public CoreProductInfoDetail getDetailInfo() {
        return detailInfo;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * Built from tbItemId, not id, so all records for one item map to the same table.
     */
    public String getTableNumber() {
        return calTableNumber(this.tbItemId);
    }

    public static String calTableNumber(Long itemId) {
        return TableNosUtils.calTableNumber(itemId);
    }

    /**
     * coreProductInfo must not be null, and a null incoming field never clears a stored one.
     * Title, seller, webSite, image, deletedFlag, createTime and detailInfo are never merged.
     */
    public boolean update(CoreProductInfo coreProductInfo) {
        boolean isUpdated = false;
        boolean isTaokeUpdated = false;

        if (coreProductInfo.getOnsaleFlag() != null && !coreProductInfo.getOnsaleFlag().equals(this.onsaleFlag)) {
            isUpdated = true;
            this.onsaleFlag = coreProductInfo.getOnsaleFlag();
        }

        if (coreProductInfo.getCategoryCode() != null && !coreProductInfo.getCategoryCode().equals(this.categoryCode)) {
            isUpdated = true;
            this.categoryCode = coreProductInfo.getCategoryCode();
        }

        if (coreProductInfo.getCid() != null && !coreProductInfo.getCid().equals(this.cid) ) {
            isUpdated = true;
            this.cid = coreProductInfo.getCid();
        }

        // Description and lastComment are not compared: any non-null value without messy code and
        // under the length bound is copied and counts as a change, even if identical.
        if (coreProductInfo.getDescription() != null && !StringUtils.containsMessyCode(coreProductInfo.getDescription()) && coreProductInfo.getDescription().length() < MAX_DESC_LENGTH) {
            isUpdated = true;
            this.description = coreProductInfo.getDescription();
        }

        if (coreProductInfo.getLastComment() != null && !StringUtils.containsMessyCode(coreProductInfo.getLastComment()) && coreProductInfo.getLastComment().length() < MAX_COMMENT_LENGTH) {
            isUpdated = true;
            this.lastComment = coreProductInfo.getLastComment();
        }

        if (coreProductInfo.getMobilePremiumPrice() != null && !coreProductInfo.getMobilePremiumPrice().equals(this.mobilePremiumPrice)) {
            isUpdated = true;
            this.mobilePremiumPrice = coreProductInfo.getMobilePremiumPrice();
        }

        if (coreProductInfo.getPremiumPrice() != null && !coreProductInfo.getPremiumPrice().equals(this.premiumPrice)) {
            isUpdated = true;
            this.premiumPrice = coreProductInfo.getPremiumPrice();
        }

        if (coreProductInfo.getPrice() != null && !coreProductInfo.getPrice().equals(this.price)) {
            isUpdated = true;
            this.price = coreProductInfo.getPrice();
        }

        // Any non-null provcity counts as a change, even one equal to the stored value.
        if (coreProductInfo.getProvcity() != null) {
            isUpdated = true;
            this.provcity = coreProductInfo.getProvcity();
        }

        if (coreProductInfo.getQuantity() != null && !coreProductInfo.getQuantity().equals(this.quantity)) {
            isUpdated = true;
            this.quantity = coreProductInfo.getQuantity();
        }

        // 淘客数据
        if (coreProductInfo.getSalesVolume() != null && !coreProductInfo.getSalesVolume().equals(this.salesVolume)) {
            isTaokeUpdated = true;
            this.salesVolume = coreProductInfo.getSalesVolume();

        }

        if (coreProductInfo.getTaokeCommission() != null && !coreProductInfo.getTaokeCommission().equals(this.taokeCommission)) {
            isTaokeUpdated = true;
            this.taokeCommission = coreProductInfo.getTaokeCommission();
        }

        if (coreProductInfo.getTaokeCommissionRate() != null && !coreProductInfo.getTaokeCommissionRate().equals(this.taokeCommissionRate)) {
            isTaokeUpdated = true;
            this.taokeCommissionRate = coreProductInfo.getTaokeCommissionRate();
        }

        if (coreProductInfo.getTaokeCommissionTotal() != null && !coreProductInfo.getTaokeCommissionTotal().equals(this.taokeCommissionTotal)) {
            isTaokeUpdated = true;
            this.taokeCommissionTotal = coreProductInfo.getTaokeCommissionTotal();
        }

        if (coreProductInfo.getTaokePromoteCount() != null && !coreProductInfo.getTaokePromoteCount().equals(this.taokePromoteCount)) {
            isTaokeUpdated = true;
            this.taokePromoteCount = coreProductInfo.getTaokePromoteCount();
        }

        // modifyTime follows only the product fields; the taoke fields move only taokeModifyTime.
        if (isUpdated) {
            this.modifyTime = new Date();
        }
        // 1天做一次更新
        if (this.taokeModifyTime != null && (System.currentTimeMillis() - this.taokeModifyTime.getTime()) > 86400000L) {
            // 86400000 ms is 24 × 3600 × 1000, one day. A taokeModifyTime 25 hours old makes
            // update return true and restamp even when no field differed.
            isTaokeUpdated = true;
        }

        if (isTaokeUpdated) {
            this.taokeModifyTime = new Date();
        }

        // True if either group changed or a day had passed.
        return isUpdated || isTaokeUpdated;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Uses only tbItemId, as equals does; a null tbItemId gives 31 × 1 + 0 = 31.
        result = prime * result + ((tbItemId == null) ? 0 : tbItemId.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Because classes must match exactly, a subclass instance never equals a CoreProductInfo;
        // two records with null tbItemId are equal.
        if (getClass() != obj.getClass()) {
            return false;
        }
        CoreProductInfo other = (CoreProductInfo) obj;
        if (tbItemId == null) {
            if (other.tbItemId != null) {
                return false;
            }
        } else if (!tbItemId.equals(other.tbItemId)) {
            return false;
        }
        return true;
    }

}
