/*
 * Request body holding the old and the new password; both can only be set, and each stays null
 * until it is.
 */
package com.ixnevo.earbuds.network.request;

public class ModifyPwdRequest {
    private String oldPassword;
    private String newPassword;

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
