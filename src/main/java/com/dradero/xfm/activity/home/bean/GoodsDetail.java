/*
 * Bundles one product's info, its SKU stock entries and its comments into a single serializable
 * object.
 */
package com.dradero.xfm.activity.home.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class GoodsDetail implements Serializable {
List<GoodsDetailComments> comments;
GoodsDetailInfo productInfo;
List<GoodsDetailSku> skuStocks;
}
