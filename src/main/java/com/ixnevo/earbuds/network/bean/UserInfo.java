/*
 * Profile holder read and written through getters and setters, with no checks. id, mobile and
 * areaCode have getters only, so code outside the class can read them but not change them;
 * birthday is kept as the string it was given.
 */
package com.ixnevo.earbuds.network.bean;

/**
 * The signed-in user. gender: 0 not set, 1 male, 2 female, 3 other, 4 prefer not to say.
 */
public class UserInfo {

    private long id;
    private String account;
    private String displayName;
    private String email;
    private String phone;
    private String mobile;
    private String areaCode;
    private String avatarUrl;
    /**
     * Holds one of the codes listed above, but setGender does not check the range, so any int can
     * be stored here.
     */
    private int gender;
    private String birthday;

    public long getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * Maps a sex given as text to the gender code: 1 male, 2 female; anything else is 0, not set.
     */
    public static int getEscapeSex(String sex) {
        // Only the English words are compared ignoring case: "MALE" gives 1, but "male " with a
        // trailing space gives 0. A null sex also gives 0, since every test here is false for
        // null; codes 3 and 4 are never returned.
        if ("male".equalsIgnoreCase(sex) || "男".equals(sex)) {
            return 1;
        }
        if ("female".equalsIgnoreCase(sex) || "女".equals(sex)) {
            return 2;
        }
        return 0;
    }
}
