/*
 * Carries one user's profile and session fields as plain private values, each with a getter and
 * setter that store and return the value as given, with no checks or conversions. Gson fills and
 * writes it by reflection, so renaming a field changes the JSON key it maps to.
 */
package com.example.baselib.bean;

/**
 * The logged-in user as the login answers send it (Gson: JSON keys = field names) and as SPUtils
 * stores it. A new UserBean is the logged-out user.
 */
public class UserBean {
    /**
     * Strings stay null and numbers 0 until set, and a key missing from an answer leaves that
     * default in place.
     */
    private String id;
    private String headerurl;
    private String nickname;
    private String token;
    private String name;
    private String recode;
    /**
     * Kept as text, unlike the int flags, so callers compare it as a string.
     */
    private String is_anchor;
    private int memberState;
    /**
     * False on a fresh instance; isLogin returns it as stored and does not look at the token or
     * id.
     */
    private boolean login;
    private int experienceState;
    private int isBindWx;
    /**
     * member_id and memberId are independent fields read from two different keys, and setting one
     * leaves the other unchanged.
     */
    private String member_id;
    private String memberId;
    private String email;
    private String mobile;
    /**
     * Stored as the raw int the answer sends; no mapping to a meaning happens here.
     */
    private int gender;
    private String identity;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHeaderurl() {
        return headerurl;
    }

    public void setHeaderurl(String headerurl) {
        this.headerurl = headerurl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRecode() {
        return recode;
    }

    public void setRecode(String recode) {
        this.recode = recode;
    }

    public String getIs_anchor() {
        return is_anchor;
    }

    public void setIs_anchor(String is_anchor) {
        this.is_anchor = is_anchor;
    }

    public int getMemberState() {
        return memberState;
    }

    public void setMemberState(int memberState) {
        this.memberState = memberState;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public int getExperienceState() {
        return experienceState;
    }

    public void setExperienceState(int experienceState) {
        this.experienceState = experienceState;
    }

    public int getIsBindWx() {
        return isBindWx;
    }

    public void setIsBindWx(int isBindWx) {
        this.isBindWx = isBindWx;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }
}
