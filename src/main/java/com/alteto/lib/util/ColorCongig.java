/*
 * Public static, non-final colour values parsed when the class loads.
 */
package com.alteto.lib.util;

import android.graphics.Color;


public class ColorCongig {

	public static int LIST_BG = Color.parseColor("#F7F7F7");  //全局背景色
	
	public static int GOODS_NAME = Color.parseColor("#595757"); //商品名称颜色
}
