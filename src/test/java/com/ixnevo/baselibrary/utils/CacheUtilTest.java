package com.ixnevo.baselibrary.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CacheUtilTest {

    @Test
    public void loginTokenIsKeptUntilLogout() {
        // The welcome screen sends a user without a token to the login screens.
        assertTrue(TextUtils.isEmpty(CacheUtil.getToken()));
        CacheUtil.setToken("token-1");
        CacheUtil.putJsonFormatEntityByKey("SET_USER_INFO", "{\"nickName\":\"Ann\"}");
        assertEquals("token-1", CacheUtil.getToken());

        // Logout, as the settings and login view models do it.
        CacheUtil.setToken("");
        CacheUtil.clearCacheUserInfoToSpFromSp();
        assertTrue(TextUtils.isEmpty(CacheUtil.getToken()));
        assertEquals("", CacheUtil.getJsonFormatEntityByKey("SET_USER_INFO"));
    }

    @Test
    public void translateLabelReadsBackPerRecordType() {
        // The record screens replace only this default label by the server's first pair.
        assertEquals("中文(普通话)", CacheUtil.getranslate(1));
        CacheUtil.setTranslate("English→中文", 1);
        assertEquals("English→中文", CacheUtil.getranslate(1));
        assertEquals("中文(普通话)", CacheUtil.getranslate(2));
    }
}
