package com.dradero.xfm.activity.home.view;

import com.dradero.xfm.base.IBaseModelCallBack;

/**
 * Request flags passed back through success(data, flag) so a screen can tell which call finished.
 */
public interface AllView extends IBaseModelCallBack {
    /**
     * 首页
     */
    int flag100 = 100;//分类
    int flag101 = 101;//吸顶分类
    int flag102 = 102;//分类
    /**
     * Values must stay distinct. ForgetActivity treats this flag as a successful password reset.
     */
    int flag103 = 103;//订阅
    int flag104 = 104;//签到
    int flag105 = 105;//bannel
    int flag106 = 106;//通知
    int flag107 = 107;//搜索
    int flag108 = 108;//前期真实价格弹出配置
    //首页
    int flag200 = 200;//精选
    int flag201 = 201;//每日口碑榜
    int flag202 = 202;//总榜单
    int flag203 = 203;//新品
    int flag204 = 204;//达价
    int flag205 = 205;//休闲
    int flag206 = 206;//热销
    int flag207 = 207;//全部

    /**
     * The 21x values parallel 200 to 203.
     */
    int flag211 = 211;//精选
    int flag212 = 212;//每日口碑榜
    int flag213 = 213;//总榜单
    int flag214 = 214;//新品
    /**
     * 会展
     */
    int flag300 = 300;//会展列表，首次获取
    int flag301 = 301;//会展列表，切刷新
    int flag302 = 302;//会展列表，切追加
    int flag303 = 303;//切换
    int flag304 = 304;//会展列表，追加
    int flag305 = 305;//会展列表，切刷新(预加载)
    int flag306 = 306;//会展列表，切追加(预加载)
    /**
     * 喜欢
     */
    int flag401 = 401;//商品收藏列表-1
    int flag402 = 402;//品牌收藏列表-2
    int flag403 = 403;//关注品牌
    int flag404 = 404;//取消品牌
    int flag411 = 411;//收藏商品
    int flag412 = 412;//取消收藏商品
    int flag413 = 413;//浏览足迹列表
}
