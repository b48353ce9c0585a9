/*
 * Sets up the banner row of the home list. The constructor binds the Banner view and sizes its
 * height from the first value of getWindowsPixSize(), minus two space_size_15 margins, at a 32:65
 * ratio. It also sets the banner's page margins. setMallHome then resets the image list and hands
 * it to BannerUtil.initBanner2.
 */
package com.dradero.xfm.activity.home.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.home.bean.GoodsListBean;
import com.dradero.xfm.activity.home.util.IHomeGoodsCallback;
import com.dradero.xfm.application.BApplication;
import com.dradero.xfm.utils.BannerUtil;
import com.dradero.xfm.utils.ImmersionBars;
import com.youth.banner.Banner;

import java.util.ArrayList;

/**
 * 类介绍：商城banner
 */
public class HomeBannerHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_mall_home_banner_b)
    protected Banner banner;
    private IHomeGoodsCallback callback;
    /**
     * Image list reused across binds of this holder and passed to BannerUtil.initBanner2.
     */
    private ArrayList<String> arrImgs;

    public HomeBannerHolder(LayoutInflater inflater, ViewGroup parent,
                            View.OnClickListener listener,
                            IHomeGoodsCallback callback) {
        super(inflater.inflate(R.layout.item_home_banner, parent, false));
        ButterKnife.bind(this, itemView);
        this.callback = callback;
        arrImgs = new ArrayList<>();
        int padd= (int)BApplication.getInstance().getResources().getDimension(R.dimen.space_size_0);
        // The height math runs in float because getDimension returns float, and the cast then
        // truncates: with 1080 and a 45px margin, (1080 - 90) * 32 / 65 = 487.38, so 487.
        ImmersionBars.getInstance().setViewSize(banner,-1,(int)((BApplication.getInstance().getWindowsPixSize()[0]-
        BApplication.getInstance().getResources().getDimension(R.dimen.space_size_15)*2)*32/65));
        BannerUtil.setPagerMargin(banner,padd,padd);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        banner.setLayoutParams(params);
    }

    public void setMallHome(GoodsListBean data, int position) {
        // The list is recreated when null and emptied otherwise, so entries from an earlier bind
        // are gone before initBanner2 runs.
        if(arrImgs == null)
        {
            arrImgs = new ArrayList<>();
        } else
        {
            if(arrImgs.size() > 0)
            {
                arrImgs.clear();
            }
        }
        BannerUtil.initBanner2(banner,arrImgs,0,true);
    }

}
