/*
 * Holds the current user's id, token, login flag and request Authorization value in one eagerly
 * created instance shared through getInstance. initAuthorization loads the saved UserBean and
 * derives all four fields from it, and clearAuthorization resets them to the logged-out state.
 * setAuthorization overwrites only the header value. Until one of these runs, the getters return
 * null or false.
 */
package com.example.baselib.utils.utils;

import android.text.TextUtils;

import com.example.baselib.base.LibApp;
import com.example.baselib.bean.UserBean;
import com.example.baselib.net.YsHttpUtil;

/**
 * Description:请求头里面需要加的数据
 */
public class TokenUtils {

    private String Authorization;
    private static TokenUtils instance = new TokenUtils();
    private String userId;
    private String token;
    private boolean isLogin;

    //将构造函数私有化
    private TokenUtils() {}

    //获得唯一的实例
    public static TokenUtils getInstance() {
        return  instance;
    }

    public void setAuthorization(String authorization) {
        this.Authorization = authorization;
    }

    public void initAuthorization() {
        UserBean userBean = SPUtils.getUser(LibApp.getInstance());
        // When the app name is "2" the member id becomes the user id; for any other or empty app
        // name the plain id is used.
        if (!TextUtils.isEmpty(YsHttpUtil.getInstance().getAppName())) {
            if("2".equals(YsHttpUtil.getInstance().getAppName())){
                userId = "0".equals(userBean.getMemberId()) ? "0" : userBean.getMemberId();
            }else{
                userId = "0".equals(userBean.getId()) ? "0" : userBean.getId();
            }
        } else {
            userId = "0".equals(userBean.getId()) ? "0" : userBean.getId();
        }

        token = userBean.getToken();
        // An id of "0" or a null or empty token counts as logged out, and the header is built from
        // mode 0 with empty strings; otherwise mode 1 is built from the id and token.
        if("0".equals(userId) || TextUtils.isEmpty(token)) {
            Authorization = MD5.getAuthorization(0,"","","");
            isLogin = false;
        }else {
            Authorization = MD5.getAuthorization(1,userId, token,"");
            isLogin = true;
        }
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public void clearAuthorization() {
        Authorization = MD5.getAuthorization(0,"","","");
        isLogin = false;
        userId = "0";
        token = "";
    }

    public String getAuthorization() {
        return Authorization;
    }

    public boolean isLogin() {
        return isLogin;
    }

}
