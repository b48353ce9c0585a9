/*
 * Serializable value object for one store's details: ids, category, contact and address text, map
 * coordinates, counters, opening hours, picture references and a view type. Getters come from the
 * @Data annotation, while setters, equals, hashCode and toString are written out here. equals and
 * hashCode read all 21 fields through the getters. As a result, any setter call changes how an
 * instance compares and hashes.
 */
package com.dradero.xfm.activity.offline.bean;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public class JmbStoreInfo implements Serializable {
	private String areaId;
	private String mobile;
	private String storeCategoryId;
	private String storeCategoryName;
	/**
	 * Compared with Date.equals, so two stores match on addTime only at the same millisecond.
	 * setAddTime keeps the caller's Date reference, so later changes to that Date also change this
	 * object's equality.
	 */
	private Date addTime;
	private String id;
	private String storeId;
	private String storeNo;
	private String storeName;
	private String storeAddress;
	private String areaIds;
	/**
	 * Unset doubles stay 0.0, so a store whose location was never set compares equal on location
	 * to one placed at 0,0.
	 */
	private double longitude;
	private double latitude;
	/**
	 * Neither counter has a range check; any int, negative included, is accepted and compared.
	 */
	private int favorite;
	private int star;
	private String businessHours;
	private int itemViewType;
	private String facadePic;
	private String licencePic;
	private String qrcodePic;
	private String storesPic;

	/**
	 * equals calls canEqual on the other object, passing this one. A subclass that overrides
	 * canEqual to demand its own type therefore never equals a plain JmbStoreInfo in either
	 * direction, which keeps equals symmetric.
	 */
	protected boolean canEqual(Object other) {
	    return other instanceof JmbStoreInfo;
	}

	/**
	 * A same reference is equal at once. Otherwise the other object must be a JmbStoreInfo that
	 * accepts this one through canEqual. Fields are then checked in declaration order, and the
	 * first mismatch returns false. Two nulls count as equal, and null against non-null counts as
	 * unequal.
	 */
	public boolean equals(Object o) {
	    if (o == this) return true;
	    if (!(o instanceof JmbStoreInfo)) return false;
	    JmbStoreInfo other = (JmbStoreInfo) o;
	    if (!other.canEqual((Object) this)) return false;
	    Object this$areaId = getAreaId(), other$areaId = other.getAreaId();
	    if (this$areaId == null ? other$areaId != null : !this$areaId.equals(other$areaId)) return false;
	    Object this$mobile = getMobile(), other$mobile = other.getMobile();
	    if (this$mobile == null ? other$mobile != null : !this$mobile.equals(other$mobile)) return false;
	    Object this$storeCategoryId = getStoreCategoryId(), other$storeCategoryId = other.getStoreCategoryId();
	    if (this$storeCategoryId == null ? other$storeCategoryId != null : !this$storeCategoryId.equals(other$storeCategoryId))
	        return false;
	    Object this$storeCategoryName = getStoreCategoryName(), other$storeCategoryName = other.getStoreCategoryName();
	    if (this$storeCategoryName == null ? other$storeCategoryName != null : !this$storeCategoryName.equals(other$storeCategoryName))
	        return false;
	    Object this$addTime = getAddTime(), other$addTime = other.getAddTime();
	    if (this$addTime == null ? other$addTime != null : !this$addTime.equals(other$addTime)) return false;
	    Object this$id = getId(), other$id = other.getId();
	    if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
	    Object this$storeId = getStoreId(), other$storeId = other.getStoreId();
	    if (this$storeId == null ? other$storeId != null : !this$storeId.equals(other$storeId)) return false;
	    Object this$storeNo = getStoreNo(), other$storeNo = other.getStoreNo();
	    if (this$storeNo == null ? other$storeNo != null : !this$storeNo.equals(other$storeNo)) return false;
	    Object this$storeName = getStoreName(), other$storeName = other.getStoreName();
	    if (this$storeName == null ? other$storeName != null : !this$storeName.equals(other$storeName)) return false;
	    Object this$storeAddress = getStoreAddress(), other$storeAddress = other.getStoreAddress();
	    if (this$storeAddress == null ? other$storeAddress != null : !this$storeAddress.equals(other$storeAddress))
	        return false;
	    Object this$areaIds = getAreaIds(), other$areaIds = other.getAreaIds();
	    if (this$areaIds == null ? other$areaIds != null : !this$areaIds.equals(other$areaIds)) return false;
	    // Double.compare is used instead of ==, so NaN equals NaN while 0.0 and -0.0 differ. This
	    // matches the bit-based hashing below.
	    if (Double.compare(this.getLongitude(), other.getLongitude()) != 0) return false;
	    if (Double.compare(this.getLatitude(), other.getLatitude()) != 0) return false;
	    if (this.getFavorite() != other.getFavorite()) return false;
	    if (this.getStar() != other.getStar()) return false;
	    Object this$businessHours = getBusinessHours(), other$businessHours = other.getBusinessHours();
	    if (this$businessHours == null ? other$businessHours != null : !this$businessHours.equals(other$businessHours))
	        return false;
	    // The view type is part of equality, so the same store held under two view types gives
	    // unequal objects.
	    if (this.getItemViewType() != other.getItemViewType()) return false;
	    Object this$facadePic = getFacadePic(), other$facadePic = other.getFacadePic();
	    if (this$facadePic == null ? other$facadePic != null : !this$facadePic.equals(other$facadePic)) return false;
	    Object this$licencePic = getLicencePic(), other$licencePic = other.getLicencePic();
	    if (this$licencePic == null ? other$licencePic != null : !this$licencePic.equals(other$licencePic))
	        return false;
	    Object this$qrcodePic = getQrcodePic(), other$qrcodePic = other.getQrcodePic();
	    if (this$qrcodePic == null ? other$qrcodePic != null : !this$qrcodePic.equals(other$qrcodePic)) return false;
	    Object this$storesPic = getStoresPic(), other$storesPic = other.getStoresPic();
	    if (this$storesPic == null ? other$storesPic != null : !this$storesPic.equals(other$storesPic)) return false;
	    return true;
	}

	/**
	 * Each field is folded in the same order as equals, as result * 59 + fieldHash, so equal
	 * objects get equal hashes; int overflow simply wraps. A null object field adds 43. Example:
	 * with areaId and mobile both null, result goes from 1 to 1*59+43 = 102, then to 102*59+43 =
	 * 6061.
	 */
	public int hashCode() {
	    int PRIME = 59;
	    int result = 1;
	    Object $areaId = getAreaId();
	    result = result * PRIME + ($areaId == null ? 43 : $areaId.hashCode());
	    Object $mobile = getMobile();
	    result = result * PRIME + ($mobile == null ? 43 : $mobile.hashCode());
	    Object $storeCategoryId = getStoreCategoryId();
	    result = result * PRIME + ($storeCategoryId == null ? 43 : $storeCategoryId.hashCode());
	    Object $storeCategoryName = getStoreCategoryName();
	    result = result * PRIME + ($storeCategoryName == null ? 43 : $storeCategoryName.hashCode());
	    Object $addTime = getAddTime();
	    result = result * PRIME + ($addTime == null ? 43 : $addTime.hashCode());
	    Object $id = getId();
	    result = result * PRIME + ($id == null ? 43 : $id.hashCode());
	    Object $storeId = getStoreId();
	    result = result * PRIME + ($storeId == null ? 43 : $storeId.hashCode());
	    Object $storeNo = getStoreNo();
	    result = result * PRIME + ($storeNo == null ? 43 : $storeNo.hashCode());
	    Object $storeName = getStoreName();
	    result = result * PRIME + ($storeName == null ? 43 : $storeName.hashCode());
	    Object $storeAddress = getStoreAddress();
	    result = result * PRIME + ($storeAddress == null ? 43 : $storeAddress.hashCode());
	    Object $areaIds = getAreaIds();
	    result = result * PRIME + ($areaIds == null ? 43 : $areaIds.hashCode());
	    long $longitude = Double.doubleToLongBits(this.getLongitude());
	    // A double contributes its 64-bit pattern, folded to an int by XORing the high 32 bits
	    // onto the low ones. For 0.0 every bit is zero, so it adds 0.
	    result = result * PRIME + (int) ($longitude >>> 32 ^ $longitude);
	    long $latitude = Double.doubleToLongBits(this.getLatitude());
	    result = result * PRIME + (int) ($latitude >>> 32 ^ $latitude);
	    // Int fields add their value directly; for example, a star value of 5 adds 5 after the
	    // multiply.
	    result = result * PRIME + this.getFavorite();
	    result = result * PRIME + this.getStar();
	    Object $businessHours = getBusinessHours();
	    result = result * PRIME + ($businessHours == null ? 43 : $businessHours.hashCode());
	    result = result * PRIME + this.getItemViewType();
	    Object $facadePic = getFacadePic();
	    result = result * PRIME + ($facadePic == null ? 43 : $facadePic.hashCode());
	    Object $licencePic = getLicencePic();
	    result = result * PRIME + ($licencePic == null ? 43 : $licencePic.hashCode());
	    Object $qrcodePic = getQrcodePic();
	    result = result * PRIME + ($qrcodePic == null ? 43 : $qrcodePic.hashCode());
	    Object $storesPic = getStoresPic();
	    result = result * PRIME + ($storesPic == null ? 43 : $storesPic.hashCode());
	    return result;
	}

	/**
	 * Like every setter below, this stores the value as given, with no check and no copy.
	 */
	public void setAddTime(Date addTime) {
	    this.addTime = addTime;
	}

	public void setAreaId(String areaId) {
	    this.areaId = areaId;
	}

	public void setAreaIds(String areaIds) {
	    this.areaIds = areaIds;
	}

	public void setBusinessHours(String businessHours) {
	    this.businessHours = businessHours;
	}

	public void setFacadePic(String facadePic) {
	    this.facadePic = facadePic;
	}

	public void setFavorite(int favorite) {
	    this.favorite = favorite;
	}

	public void setId(String id) {
	    this.id = id;
	}

	/**
	 * Changing itemViewType changes hashCode, as any setter here does. An instance must not be
	 * mutated while it is a key in a HashMap or an element of a HashSet, or lookups will miss it.
	 */
	public void setItemViewType(int itemViewType) {
	    this.itemViewType = itemViewType;
	}

	public void setLatitude(double latitude) {
	    this.latitude = latitude;
	}

	public void setLicencePic(String licencePic) {
	    this.licencePic = licencePic;
	}

	public void setLongitude(double longitude) {
	    this.longitude = longitude;
	}

	public void setMobile(String mobile) {
	    this.mobile = mobile;
	}

	public void setQrcodePic(String qrcodePic) {
	    this.qrcodePic = qrcodePic;
	}

	public void setStar(int star) {
	    this.star = star;
	}

	/**
	 * Address text takes part in equality, so whitespace or case differences make two stores
	 * unequal.
	 */
	public void setStoreAddress(String storeAddress) {
	    this.storeAddress = storeAddress;
	}

	public void setStoreCategoryId(String storeCategoryId) {
	    this.storeCategoryId = storeCategoryId;
	}

	public void setStoreCategoryName(String storeCategoryName) {
	    this.storeCategoryName = storeCategoryName;
	}

	public void setStoreId(String storeId) {
	    this.storeId = storeId;
	}

	public void setStoreName(String storeName) {
	    this.storeName = storeName;
	}

	public void setStoreNo(String storeNo) {
	    this.storeNo = storeNo;
	}

	public void setStoresPic(String storesPic) {
	    this.storesPic = storesPic;
	}

	/**
	 * Prints all 21 fields in declaration order through the getters. Null fields appear as null,
	 * and addTime uses Date.toString, whose output depends on the default time zone.
	 */
	public String toString() {
	    return "JmbStoreInfo(areaId=" + this.getAreaId() + ", mobile=" + this.getMobile() + ", storeCategoryId=" + this.getStoreCategoryId() + ", storeCategoryName=" + this.getStoreCategoryName() + ", addTime=" + this.getAddTime() + ", id=" + this.getId() + ", storeId=" + this.getStoreId() + ", storeNo=" + this.getStoreNo() + ", storeName=" + this.getStoreName() + ", storeAddress=" + this.getStoreAddress() + ", areaIds=" + this.getAreaIds() + ", longitude=" + this.getLongitude() + ", latitude=" + this.getLatitude() + ", favorite=" + this.getFavorite() + ", star=" + this.getStar() + ", businessHours=" + this.getBusinessHours() + ", itemViewType=" + this.getItemViewType() + ", facadePic=" + this.getFacadePic() + ", licencePic=" + this.getLicencePic() + ", qrcodePic=" + this.getQrcodePic() + ", storesPic=" + this.getStoresPic() + ")";
	}
}
