package com.ixnevo.earbuds.ui.earphone.setting;

import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.await;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.bond;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.closeAll;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.fingerTap;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.home;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.idle;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.next;
import static com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.app.Injection;
import com.ixnevo.earbuds.network.bean.BindColorBean;
import com.ixnevo.earbuds.network.bean.DeviceColorBean;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.earphone.ConnectedEarbuds;
import com.ixnevo.earbuds.ui.earphone.jlbuds.home.JLearbudsHomeFragment;
import com.jieli.bluetooth.impl.rcsp.SimulatedDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * E5: earbuds of a product made in several colours (pid 2 / vid 1: black, white, blue) with none
 * chosen yet. The home page opens the colour choice, which can't be left without one; the chosen
 * colour is bound on the backend and the home page shows the pictures of that colour.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductColorTest {
    private static final String MAC = "12:34:56:78:E5:01";

    @Before
    public void setUp() {
        ConnectedEarbuds.reset();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void chosenColourIsBoundAndShownOnTheHomePage() {
        SimulatedDevice sim = bond(MAC).setIds(1, 1, 2);
        JLearbudsHomeFragment home = home(sim, "jobsE-colour");
        Activity main = home.requireActivity();
        ContentActivity picker = next(main, ModifyColorFragment.class);
        RecyclerView colours = picker.findViewById(R.id.rl_device_colors);
        await(() -> colours.getAdapter().getItemCount() == 3);

        // Neither back leaves without a colour; the arrow says why.
        picker.onBackPressed();
        picker.findViewById(R.id.tv_topbar_left).performClick();
        idle();
        assertFalse(picker.isFinishing());
        assertEquals(picker.getString(R.string.modify_device_color_hint), ShadowToast.getTextOfLatestToast());

        fingerTap(colours.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_device));
        assertTrue(((CheckBox) colours.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_check)).isChecked());
        picker.findViewById(R.id.tv_confirm).performClick();
        await(picker::isFinishing);
        assertEquals("white", CacheUtil.getDeviceColor(MAC));
        BindColorBean[] bound = new BindColorBean[1];
        Injection.provideMyRepository().getBindColor(new DeviceColorBean(MAC, 2, 1)).subscribe(b -> bound[0] = b);
        await(() -> bound[0] != null);
        assertEquals("white", bound[0].getDeviceBindColor());
        await(() -> String.valueOf((Object) ReflectionHelpers.getField(home, "mainImgUrl")).endsWith("earbuds_two_white_main.png"));
    }

    @Test
    public void storedColourScrolledToIsTheOneBoundAgain() {
        home(bond(MAC).setIds(1, 1, 2), "jobsE-colour-again");
        // Blue was chosen before; the picker opens again on a screen with room for one colour,
        // its rows' views reused as in a longer list.
        CacheUtil.setDeviceColor(MAC, "blue");
        ContentActivity picker = open(ModifyColorFragment.class, null);
        RecyclerView colours = picker.findViewById(R.id.rl_device_colors);
        await(() -> colours.getAdapter().getItemCount() == 3);
        colours.getLayoutParams().height = colours.getChildAt(0).getHeight();
        colours.setItemViewCacheSize(0);
        colours.requestLayout();
        idle();
        colours.scrollToPosition(2);
        idle();
        picker.findViewById(R.id.tv_confirm).performClick();
        await(picker::isFinishing);
        assertEquals("blue", CacheUtil.getDeviceColor(MAC));
    }
}
