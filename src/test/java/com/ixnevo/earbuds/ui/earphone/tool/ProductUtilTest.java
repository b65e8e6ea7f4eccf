package com.ixnevo.earbuds.ui.earphone.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Without a server config for the product, the key settings page names each key, its tap and its
 * function from the stock table; an action with no name ends the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en")
public class ProductUtilTest {

    @Test
    public void keySettingsAreNamedFromTheStockTable() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Left", ProductUtil.getKeySettingsName(context, 1, 1, 1, 1, 1));
        assertEquals("Double Tap Setting", ProductUtil.getKeySettingsName(context, 1, 1, 1, 2, 2));
        assertEquals("Play/Pause", ProductUtil.getKeySettingsName(context, 1, 1, 1, 3, 3));
        assertNull(ProductUtil.getKeySettingsName(context, 1, 1, 1, 2, 9));
    }
}
