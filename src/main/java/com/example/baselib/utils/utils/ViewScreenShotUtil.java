/*
 * Renders a View into a new ARGB_8888 bitmap on a white background. One overload uses the view's
 * current size; the other first forces a measure and layout at a given size through layoutView,
 * then draws.
 */
package com.example.baselib.utils.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

/**
 * 将传递进来的View，转化为bitmap <p/>
 */
public class ViewScreenShotUtil {

    // 函数方式一：使用view的draw方法生成Bitmap对象
    public static Bitmap loadBitmapFromView(View v) {
        // These are the sizes from the view's last layout. A view that has not been laid out
        // reports 0, and Bitmap.createBitmap rejects a zero width or height.
        int w = v.getWidth();
        int h = v.getHeight();

        // 生成一个ARGB8888模式的位图（能存储的色彩最多的模式）
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // 由位图生成画布
        Canvas c = new Canvas(bmp);
        // 背景设为白色
        c.drawColor(Color.WHITE);
        // layout的上下左右（都和0比），跟我们平时用的区别。是相对于画布的位置。
        v.layout(0, 0, w, h);
        // 将view显示在canvas上。系统就将view中各部分内容基于一个全局的坐标系，画在了加载的canvas上。
        v.draw(c);

        return bmp;
    }

    // 函数方式二
    public static Bitmap loadBitmapFromView(View v, int width, int height) {
        // Measuring first lets the view size its children for the requested width and height
        // before drawing.
        layoutView(v, width, height);
        // 调用创建一个空白位图Bitmap对象，配置为ARGB8888  
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // 用位图生成画布
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        // layout的上下左右（都和0比），跟我们平时用的区别。是相对于画布的位置。
        v.layout(0, 0, width, height);
        // 将view显示在canvas上。系统就将view中各部分内容基于一个全局的坐标系，画在了加载的canvas上。
        v.draw(c);

        return bmp;
    }

    /**
     * 显示该布局的view
     *
     * @param v
     * @param width  需要显示的宽度
     * @param height 需要显示的高度
     */
    public static void layoutView(View v, int width, int height) {
        // The view is laid out at the requested size, measured with EXACTLY specs so it must take
        // that size, then laid out again with the measured result.
        v.layout(0, 0, width, height);
        final int w = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        final int h = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        // 调用该方法将宽、高参数传递设置给View
        v.measure(w, h);
        // 按测量后的宽高重新布局
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

}
