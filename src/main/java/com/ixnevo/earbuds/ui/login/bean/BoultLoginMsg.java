package com.ixnevo.earbuds.ui.login.bean;

/**
 * Which sign-in page is shown and what it carries between pages. Pages: -1 home, 0 sign up,
 * 1 sign in, 3 code entry, 4 profile. A new message opens the sign-in page.
 */
public class BoultLoginMsg {
    private int pageIndex = 1;
    private boolean sign;
    private String email;
    private String emailCode;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public boolean isSign() {
        return sign;
    }

    public void setSign(boolean sign) {
        this.sign = sign;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailCode(String emailCode) {
        this.emailCode = emailCode;
    }
}
