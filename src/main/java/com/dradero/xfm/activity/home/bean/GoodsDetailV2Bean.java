/*
 * Parses a goods-detail JSON string into display fields and a list of SKU beans, by one of two
 * paths chosen in the constructor. The mall path reads goods, store and Gson-parsed SKUs. The
 * gift-bag path builds a single SKU from the goods entry. Both paths share initGoodsInfo,
 * initStoreInfo and initPics, which read the first and second entries of the "list" array and
 * resolve picture ids through the "doc_url" object. The nested SkuListBean and FValueBean hold
 * per-SKU and per-attribute-value data; in the gift-bag path, SkuListBean's price and stock fields
 * are reused for the red-packet price, market price and sale quantity.
 */
package com.dradero.xfm.activity.home.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsDetailV2Bean implements Serializable {
    /**
     * These stay null until a parse path fills them; prices and stock are kept as the raw strings
     * read from JSON.
     */
    private String goods_id, detail_pics, title, fake_sales_volume, desc1, sumStock, pic, sale_price, vip_price, favorite_flag;
    private String pt_id; // 商品ptId
    private String store_id; // 商店id
    private String store_name; // 商店名称
    private String store_url; // 商店门面图
    private String goods_code;
    private float shipping_fee_line, shipping_fee;
    private int max_buy_qty, give_beike, beike_credit;
    /**
     * Null unless the mall data has a skuList key or the gift-bag path runs.
     */
    private List<SkuListBean> skuList;
    private boolean isRedGoods;//礼包商品为true
    private String goods_source;

    /**
     * goodsMallType 0 takes the mall path and 1 the gift-bag path; any other value parses nothing
     * and leaves every field at its default, including a null skuList.
     */
    public GoodsDetailV2Bean(String goodsData, byte goodsMallType) {
        try {
            switch (goodsMallType) {
                case 0:
                    initGoodsMall(goodsData);
                    break;
                case 1:
                    initGiftBag(goodsData);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initGoodsMall(String goodsData) throws JSONException {
        JSONObject objData = new JSONObject(goodsData);
        // doc_url maps picture path ids to URLs and is handed to initPics for lookup.
        JSONObject doc_url = objData.optJSONObject("doc_url");
        if (objData.has("favorite_flag")) {
            favorite_flag = objData.optString("favorite_flag");
        }
        if (objData.has("list")) {
            JSONArray arrayList = objData.optJSONArray("list");
            // An empty list returns before the skuList key is read, so skuList stays null even
            // when the JSON carries one.
            if (arrayList.length() == 0) return;
            JSONObject objGoods = arrayList.optJSONObject(0);
            isRedGoods = false;
            initGoodsInfo(objGoods);
            initPics(objGoods, doc_url);
            // 取第二项作为商店信息
            if (arrayList.length() > 1) {
                JSONObject objStore = arrayList.optJSONObject(1);
                initStoreInfo(objStore);
            }
        }
        if (objData.has("skuList")) {
            JSONArray jsSkuList = objData.optJSONArray("skuList");
            skuList = new ArrayList<>();
            for (int i = 0; i < jsSkuList.length(); i++) {
                // Each SKU is parsed by Gson from its JSON text, matching fields by name or by
                // @SerializedName.
                SkuListBean skuBean = new Gson().fromJson(jsSkuList.optString(i), SkuListBean.class);
                // A SKU with attribute values gets its stock replaced by the sum of theirs, e.g.
                // values with stock "3", "" and "5" give 8, because FValueBean.getStock reads
                // empty as 0; a SKU without values keeps the stock string from its own JSON.
                if (skuBean.getFValue() != null && skuBean.getFValue().size() > 0) {
                    int sum_stock = 0;
                    for (int j = 0; j < skuBean.getFValue().size(); j++) {
                        sum_stock += skuBean.getFValue().get(j).getStock();
                    }
                    skuBean.setStockZ(sum_stock);
                } else skuBean.hasOneAttr();
                skuList.add(skuBean);
            }
        }
    }

    /**
     * Gift-bag data has no SKU array, so one SkuListBean is built by hand from the first list
     * entry.
     */
    private void initGiftBag(String goodsData) throws JSONException {
        JSONObject objData = new JSONObject(goodsData);
        JSONObject doc_url = objData.optJSONObject("doc_url");
        JSONArray list = objData.optJSONArray("list");
        if (list.length() == 0) return;
        JSONObject objList = list.getJSONObject(0);
        isRedGoods = true;
        initGoodsInfo(objList);
        if (list.length() > 1) {
            JSONObject objStore = list.getJSONObject(1);
            initStoreInfo(objStore);
        }
        /* setSku*/
        skuList = new ArrayList<>();
        SkuListBean bean = new SkuListBean();
        // The red-packet price is stored in the SKU's vipPrice field; a missing key reads as NaN
        // through optDouble.
        float nfHongbaoPrice = (float) objList.optDouble("hongbao_price");
        bean.setHongbao_price(nfHongbaoPrice);
        bean.setSale_qty(objList.optInt("sale_qty"));
        // No beike credit is applied to the gift-bag SKU, so it is set to zero explicitly.
        bean.setBeike_creditZ(0);
        if (objList.has("coupon_price")) {
            // getInt throws JSONException when coupon_price is not numeric, which ends parsing
            // through the constructor's catch.
            int coupon_price = objList.getInt("coupon_price");
            int unitPrice = 168;
            // maxCoupon is the number of whole 168 units in the red-packet price, minus one when
            // the price divides exactly; 500 gives 2 (500/168 is about 2.97, remainder 164), 336
            // gives 2 and then 1, and 100 or a NaN price gives 0. The coupon count from JSON is
            // then capped at that value, so coupon_price 5 with price 500 yields 2.
            int maxCoupon = (int) (bean.getHongbao_price() / unitPrice);
            if (maxCoupon > 0 && bean.getHongbao_price() % unitPrice == 0) {
                maxCoupon = maxCoupon - 1;
            }
            bean.setMaxCoupon(Math.min(coupon_price, maxCoupon));
        } else {
            bean.setMaxCoupon(0);
        }
        // The market price reuses the SKU's salePrice field.
        float nfMarketPrice = (float) objList.optDouble("market_price");
        bean.setMarket_price(nfMarketPrice);
        skuList.add(bean);
        /*图片*/
        initPics(objList, doc_url);
    }

    /**
     * Copies scalar goods fields from one list entry. Missing string keys become empty strings,
     * except sale_price, vip_price and pt_id, which become "0"; missing numbers become 0. sumStock
     * is taken from sale_qty.
     */
    private void initGoodsInfo(JSONObject objGoods) {
        desc1 = objGoods.optString("desc1");
        goods_code = objGoods.optString("goods_code");
        goods_id = objGoods.optString("goods_id");
        sumStock = objGoods.optString("sale_qty");
        fake_sales_volume = objGoods.optString("fake_sales_volume");
        title = objGoods.optString("title");
        shipping_fee_line = (float) objGoods.optDouble("shipping_fee_line", 0d);
        shipping_fee = (float) objGoods.optDouble("shipping_fee", 0d);
        max_buy_qty = objGoods.optInt("max_buy_qty", 0);
        beike_credit = objGoods.optInt("beike_credit", 0);
        give_beike = objGoods.optInt("give_beike", 0);
        sale_price = objGoods.optString("sale_price", "0");
        vip_price = objGoods.optString("vip_price", "0");
        pt_id = objGoods.optString("pt_id", "0");
        goods_source = objGoods.optString("goods_source");
    }

    /**
     * Reads store id and name from the stores_id and stores_name keys; a null entry leaves all
     * store fields null.
     */
    private void initStoreInfo(JSONObject objStore) {
        if (objStore == null) return;
        store_id = objStore.optString("stores_id");
        store_name = objStore.optString("stores_name");
        // The store picture is set only when facade_pic_path is a non-empty JSON array, taking its
        // first element; a plain string value makes optJSONArray return null and leaves store_url
        // unset.
        if (objStore.has("facade_pic_path") && !TextUtils.isEmpty(objStore.optString("facade_pic_path"))) {
            JSONArray array = objStore.optJSONArray("facade_pic_path");
            if (array != null && array.length() > 0) {
                store_url = array.optString(0);
            }
        }
    }

    /**
     * Builds two picture strings by looking up each entry's path_id in doc_url, with unknown ids
     * giving an empty URL. For example, pic_info [{"path_id":"a"},{"path_id":"b"}] with doc_url
     * {"a":"u1","b":"u2"} gives pic "u1,u2", and the same array in pic_detail_info gives two img
     * tags for u1 and u2.
     */
    private void initPics(JSONObject objGoods, JSONObject doc_url) throws JSONException {
        // 图片
        String pic_detail_info = objGoods.optString("pic_detail_info");  // 图片详情
        // Every backslash is stripped before parsing, so escaped text such as
        // [{\"path_id\":\"a\"}] parses as an array. A missing key yields an empty string, on which
        // the JSONArray constructor throws.
        JSONArray array1 = new JSONArray(pic_detail_info.replaceAll("\\\\", ""));
        StringBuilder sbPicsDetail = new StringBuilder();
        for (int i = 0; i < array1.length(); i++) {
            JSONObject objSubPath = array1.optJSONObject(i);
            String pathId = doc_url.optString(objSubPath.optString("path_id"), "");
            sbPicsDetail.append("<img src=\"");
            sbPicsDetail.append(pathId);
            sbPicsDetail.append("\"/>");
        }
        // Detail pictures become concatenated HTML img tags, one per entry.
        detail_pics = sbPicsDetail.toString();
        /*图片*/
        String pic_info = objGoods.optString("pic_info"); // 主图片
        JSONArray array2 = new JSONArray(pic_info.replaceAll("\\\\", ""));
        StringBuilder sbPics = new StringBuilder();
        for (int i = 0; i < array2.length(); i++) {
            JSONObject objSubPath = array2.optJSONObject(i);
            String pathId = doc_url.optString(objSubPath.optString("path_id"), "");
            sbPics.append(pathId);
            // A comma goes only between entries, so one picture has no separator and an empty
            // array gives an empty string.
            if (i < array2.length() - 1) sbPics.append(",");
        }
        pic = sbPics.toString();
    }

    public String getFavorite_flag() {
        return favorite_flag;
    }

    //是否礼包商品
    public boolean isRedGoods() {
        return isRedGoods;
    }

    public void setFavorite_flag(String favorite_flag) {
        this.favorite_flag = favorite_flag;
    }

    public String getPt_id() {
        return pt_id;
    }

    public void setPt_id(String pt_id) {
        this.pt_id = pt_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStore_url() {
        return store_url;
    }

    public void setStore_url(String store_url) {
        this.store_url = store_url;
    }

    public String getDesc1() {
        return desc1;
    }

    public String getGoods_code() {
        return goods_code;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public float getShipping_fee_line() {
        return shipping_fee_line;
    }

    public int getMax_buy_qty() {
        return max_buy_qty;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public int getGive_beike() {
        return give_beike;
    }

    public void setGive_beike(int give_beike) {
        this.give_beike = give_beike;
    }

    public int getBeike_credit() {
        return beike_credit;
    }

    public void setBeike_credit(int beike_credit) {
        this.beike_credit = beike_credit;
    }

    public String getVip_price() {
        return vip_price;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    public String getSumStock() {
        return sumStock;
    }

    public float getShipping_fee() {
        return shipping_fee;
    }

    public String getTitle() {
        return title;
    }

    public String getFake_sales_volume() {
        return fake_sales_volume;
    }

    public String getPic() {
        return pic;
    }

    public String getDetail_pics() {
        return detail_pics;
    }

    public List<SkuListBean> getSkuList() {
        return skuList;
    }

    public String getGoods_source() {
        return goods_source;
    }

    public void setGoods_source(String goods_source) {
        this.goods_source = goods_source;
    }


    /**
     * One SKU, filled by Gson from a skuList entry for mall goods or built with new for gift bags.
     * It is a non-static inner class, so each instance is tied to a GoodsDetailV2Bean.
     */
    public class SkuListBean implements Serializable {
        /**
         * stock is kept as a string and parsed on every read, so getStockZ and getSale_qty throw
         * NumberFormatException when it is null or not an integer.
         */
        private String attr_zvalue, prop_zname, stock;
        @SerializedName("beike_credit")
        private int beikeCredit;
        /**
         * Holds the capped coupon count returned by getMaxCoupon; its setter is private, so only
         * the enclosing class can write it.
         */
        private int coupon_price;
        @SerializedName("sale_price")
        private float salePrice;
        /**
         * Selection flag, which starts true when the bean is created with new.
         */
        private boolean isCheckedA = true;
        @SerializedName("sku_id")
        private String skuId;
        private String give_beike;
        @SerializedName("vip_price")
        private float vipPrice;
        private List<FValueBean> fValue;

        public String getAttr_zvalue() {
            return attr_zvalue;
        }

        public String getProp_zname() {
            return prop_zname;
        }

        public int getMaxCoupon() {
            return coupon_price;
        }

        private void setMaxCoupon(int coupon_price) {
            this.coupon_price = coupon_price;
        }

        public List<FValueBean> getFValue() {
            return fValue;
        }

        public boolean isCheckedA() {
            return isCheckedA;
        }

        public void setCheckedA(boolean checkedA) {
            this.isCheckedA = checkedA;
        }

        /**
         * A missing or empty give_beike counts as 0; any other non-integer text throws
         * NumberFormatException.
         */
        public int getGive_beike() {
            if (TextUtils.isEmpty(give_beike)) return 0;
            return Integer.parseInt(give_beike);
        }

        public boolean hasOneAttr() {
            return fValue == null || fValue.size() == 0;
        }

        public int getBeike_creditZ() {
            return beikeCredit;
        }

        public void setBeike_creditZ(int beikeCredit) {
            this.beikeCredit = beikeCredit;
        }

        public String getSku_idZ() {
            return skuId;
        }

        public float getSale_priceZ() {
            return salePrice;
        }

        public int getStockZ() {
            return Integer.parseInt(stock);
        }

        public float getVip_priceZ() {
            return vipPrice;
        }

        public void setStockZ(int stock) {
            this.stock = String.valueOf(stock);
        }

        /**
         * The red-packet price shares the vipPrice field, so getHongbao_price and getVip_priceZ
         * return the same value. The market price likewise shares salePrice, and the sale quantity
         * shares stock.
         */
        public void setHongbao_price(float hongbao_price) {
            vipPrice = hongbao_price;
        }

        public float getHongbao_price() {
            return vipPrice;
        }

        public void setMarket_price(float market_price) {
            salePrice = market_price;
        }

        public float getMarket_price() {
            return salePrice;
        }

        public void setSale_qty(int sale_qty) {
            stock = String.valueOf(sale_qty);
        }

        public int getSale_qty() {
            return Integer.parseInt(stock);
        }

        /**
         * One attribute value under a SKU, filled by Gson with field names equal to the JSON keys;
         * its stock feeds the SKU total summed in initGoodsMall.
         */
        public class FValueBean implements Serializable {
            private String attr_fid, attr_fvalue, prop_fname, stock, give_beike, sku_id;
            private int beike_credit;
            private float sale_price, vip_price;
            private boolean isCheckedB;

            public boolean isCheckedB() {
                return isCheckedB;
            }

            public void setCheckedB(boolean checkedB) {
                this.isCheckedB = checkedB;
            }

            public String getAttr_fid() {
                return attr_fid;
            }

            public String getAttr_fvalue() {
                return attr_fvalue;
            }

            public int getBeike_credit() {
                return beike_credit;
            }

            public int getGive_beike() {
                if (TextUtils.isEmpty(give_beike)) return 0;
                return Integer.parseInt(give_beike);
            }

            public String getSku_id() {
                return sku_id;
            }

            public String getProp_fname() {
                return prop_fname;
            }

            public float getSale_price() {
                return sale_price;
            }

            /**
             * Empty or missing stock reads as 0, so summing values with blank stock does not
             * throw; other non-integer text still throws NumberFormatException.
             */
            public int getStock() {
                if (TextUtils.isEmpty(stock)) return 0;
                return Integer.parseInt(stock);
            }

            public float getVip_price() {
                return vip_price;
            }
        }
    }
}
