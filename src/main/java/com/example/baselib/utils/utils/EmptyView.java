/*
 * Inflates the base_empty layout as a placeholder view, optionally setting its message text and
 * using an image resource as the background of tvPic; each call builds a new view.
 */
package com.example.baselib.utils.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.baselib.R;

public class EmptyView {
    public static View getEmptyView(ViewGroup parent){
        // The root is null, so parent supplies only the context and the view is not attached; the
        // caller adds it where needed.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.base_empty, null);
    }

    public static View getEmptyView(String msg,ViewGroup parent){
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_empty, null);
        TextView tv_msg=(TextView)mView.findViewById(R.id.tv_content);
        tv_msg.setText(msg);
        return mView;
    }

    public static View getEmptyView(int imageRes,String msg,ViewGroup parent){
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_empty, null);
        TextView tv_msg=(TextView)mView.findViewById(R.id.tv_content);
        TextView tvPic=(TextView)mView.findViewById(R.id.tvPic);
        tv_msg.setText(msg);
        tvPic.setBackgroundResource(imageRes);

        return mView;
    }
}
