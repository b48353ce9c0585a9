/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.dradero.xfm.activity.home.bean;

public class SmsCouponHistoryDetail{

}
