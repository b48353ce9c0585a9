package com.dradero.xfm.activity.home.util;

/**
 * Navigation actions raised from home goods items, implemented by a presenter.
 */
public interface IHomeGoodsCallback {

    /**
     * 跳转商品详情
     * @param goodsId  商品id
     */
    void gotoGoodsDetail(String goodsId);

    /**
     * 跳转查看更多
     */
    void gotoSubjectDetail(String brandId);

    /**
     * 跳转链接
     * @param url 链接地址
     */
    void gotoWeb(String url);

    /**
     * 购买VIP
     */
    void buyVip();

    /**
     * 查看我的通知
     */
    void gotoNoticeList();
}
