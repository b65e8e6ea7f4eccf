/*
 * Turns an Android layout resource id and an inflated root view into the matching ViewDataBinding
 * for 121 data-binding layouts, and answers the reverse lookups a DataBinderMapper must serve.
 * getDataBinder translates the resource id through INTERNAL_LAYOUT_ID_LOOKUP into a dense number
 * from 1 to 121. It routes that number, in blocks of fifty, to one of three helpers, and the
 * helper checks the view's tag before constructing the binding. getLayoutId maps a tag string back
 * to a resource id, and convertBrIdToString maps a numeric id to its name, each through a nested
 * holder class built on first use. All tables are static and filled once, so instances carry no
 * state of their own.
 */
package com.ixnevo.earbuds;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.databinding.ActivityAdvertisingBindingImpl;
import com.ixnevo.earbuds.databinding.ActivityCropPhotoBindingImpl;
import com.ixnevo.earbuds.databinding.ActivityEarphoneMainBindingImpl;
import com.ixnevo.earbuds.databinding.ActivityLoginBindingImpl;
import com.ixnevo.earbuds.databinding.ActivityLoginFromBoultBindingImpl;
import com.ixnevo.earbuds.databinding.ActivityTestBindingImpl;
import com.ixnevo.earbuds.databinding.ActivityVideoBindingImpl;
import com.ixnevo.earbuds.databinding.ActivityWelcomeBindingImpl;
import com.ixnevo.earbuds.databinding.DialogConnectedEarbudsBindingImpl;
import com.ixnevo.earbuds.databinding.DialogLoadResourceBindingImpl;
import com.ixnevo.earbuds.databinding.DialogOneClickBindingImpl;
import com.ixnevo.earbuds.databinding.DialogPhotoChoiceBindingImpl;
import com.ixnevo.earbuds.databinding.DialogPopupWindowTagBindingImpl;
import com.ixnevo.earbuds.databinding.DialogScreensaverDeleteBindingImpl;
import com.ixnevo.earbuds.databinding.DialogShareBindingImpl;
import com.ixnevo.earbuds.databinding.DialogSwitchBindingImpl;
import com.ixnevo.earbuds.databinding.DialogTitleContentTwoButtonBindingImpl;
import com.ixnevo.earbuds.databinding.DialogTransmitMusicBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentAMapBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentAboutBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentAddCustomPopBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentAddDeviceBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentAppleBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentCustomEqBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentD12HomeBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentDestroyAccountBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentDevSettingsDetailsBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentDeviceTypeListBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentDiscoverWallpaperBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentEarphoneConnectBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentEarphoneHistoryRecordBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentEarphoneHomeBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentEarphoneMineBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentEarphoneRecordBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentEditContentBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentEqBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentFeedbackBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentFeedbackDetailBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentFeedbackProcessedBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentFeedbackProgressBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentForgetPasswordBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentGoogleMapBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentHelpAndFeedbackBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentHesseHomeBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentJlearbudsCompartSettingBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentJlearbudsHomeBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentJlearbudsHomeModifyBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentJlearbudsKeySettingBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentJlearbudsOtherSettingBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentLanguageSetBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentLedSettingBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentLocalMusicBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentLocalWallpaperBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentLocalWallpaperOldBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentLoginBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentLoginByCodeBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentLoginByPasswordBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentLxearbudsConnectBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentLxearbudsDeviceInfoBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentLxearbudsEqBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentLxearbudsHomeBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentLxearbudsKeyFunctionBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentLxearbudsRemoteEqBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentLxearbudsSearchDeviceBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentLxearbudsSettingBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentMakePopStatusBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentModifyColorBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentModifyPasswordBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentMusicManagementBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentMyFeedbackBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentNetworkWallpaperBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentNoneDeviceBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentOfficialWallpaperBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentPermissionGuideBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentPlaySettingBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentPopupWindowBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentPopupWindowOldBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentProblemDetailBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentProblemTypeListBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentProfileUserBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentQrScanBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentRecordGroupListBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentRecordProcessBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentRecordResultBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentRecordResultSearchBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentRecordTranslateBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentRegisterBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentScreenProtectionBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentSearchBottomMainBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentSearchBottomRingBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentSearchDeviceBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentSearchUsDeviceBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentSendCodeBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentSettingBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentSignBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentTestConfigBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentThemeitemWallpaperBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentTianMapBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentToolsBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentUpgradeBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentUserInfoBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentVideoCutBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentWallpaperDetailBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentWallpaperDetailOldBindingImpl;
import com.ixnevo.earbuds.databinding.FragmentWebBindingImpl;
import com.ixnevo.earbuds.databinding.ItemModifyColorBindingImpl;
import com.ixnevo.earbuds.databinding.ItemMusicBindingImpl;
import com.ixnevo.earbuds.databinding.ItemOnlineWallpaper2BindingImpl;
import com.ixnevo.earbuds.databinding.ItemPopupWindowThemeBindingImpl;
import com.ixnevo.earbuds.databinding.ItemScreenProtectionBindingImpl;
import com.ixnevo.earbuds.databinding.ItemScreensaverSelectBindingImpl;
import com.ixnevo.earbuds.databinding.LayoutAncModelBindingImpl;
import com.ixnevo.earbuds.databinding.LayoutD12AllConnectedBindingImpl;
import com.ixnevo.earbuds.databinding.LayoutD12EarbudsConnectedBindingImpl;
import com.ixnevo.earbuds.databinding.LayoutD12StorehouseConnectedBindingImpl;
import com.ixnevo.earbuds.databinding.LayoutEmptyWallpaperBindingImpl;
import com.ixnevo.earbuds.databinding.LayoutGetSmsCodeBindingImpl;
import com.ixnevo.earbuds.databinding.LayoutHesseStorehouseConnectedBindingImpl;
import com.ixnevo.earbuds.databinding.LayoutToolbarBindingImpl;
import com.ixnevo.earbuds.databinding.RecordGroupViewpageBindingImpl;
import com.ixnevo.earbuds.databinding.ViewClickInputBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every lookup reads static tables, so separate instances behave the same. Adding a layout takes
 * four edits: a new constant, a put in the static block, a switch case in the helper whose block
 * of fifty holds the new number, and a tag entry in InnerLayoutIdLookup. If any one is left out,
 * one of the lookups returns null or 0 for that layout, or getDataBinder throws on its tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local layout numbers run from 1 to 121 with no gaps, in the same order as the puts in the
   * static block and the switch cases. 0 is left unused because SparseIntArray.get returns 0 for a
   * missing key, and getDataBinder reads 0 as "not one of these layouts". Renumbering must keep
   * the range dense, because the helper is chosen by arithmetic on the number, not by a table.
   */
  private static final int LAYOUT_ACTIVITYADVERTISING = 1;

  private static final int LAYOUT_ACTIVITYCROPPHOTO = 2;

  private static final int LAYOUT_ACTIVITYEARPHONEMAIN = 3;

  /**
   * activity_login takes 4, while fragment_login further down takes 55. The two login layouts
   * therefore resolve to different helpers and require different tags.
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 4;

  private static final int LAYOUT_ACTIVITYLOGINFROMBOULT = 5;

  private static final int LAYOUT_ACTIVITYTEST = 6;

  private static final int LAYOUT_ACTIVITYVIDEO = 7;

  private static final int LAYOUT_ACTIVITYWELCOME = 8;

  /**
   * Numbers 9 to 18 are the dialog_ layouts. Their position matters only through the block
   * arithmetic in getDataBinder: (9-1)/50 and (18-1)/50 both give 0, so every dialog lands in
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_DIALOGCONNECTEDEARBUDS = 9;

  private static final int LAYOUT_DIALOGLOADRESOURCE = 10;

  private static final int LAYOUT_DIALOGONECLICK = 11;

  private static final int LAYOUT_DIALOGPHOTOCHOICE = 12;

  private static final int LAYOUT_DIALOGPOPUPWINDOWTAG = 13;

  private static final int LAYOUT_DIALOGSCREENSAVERDELETE = 14;

  private static final int LAYOUT_DIALOGSHARE = 15;

  private static final int LAYOUT_DIALOGSWITCH = 16;

  private static final int LAYOUT_DIALOGTITLECONTENTTWOBUTTON = 17;

  private static final int LAYOUT_DIALOGTRANSMITMUSIC = 18;

  /**
   * From 19 on come the fragment_ layouts, which run to 105 and so straddle all three blocks. 19
   * to 50 go to internalGetViewDataBinding0, 51 to 100 to internalGetViewDataBinding1, and 101 to
   * 105 to internalGetViewDataBinding2.
   */
  private static final int LAYOUT_FRAGMENTAMAP = 19;

  private static final int LAYOUT_FRAGMENTABOUT = 20;

  private static final int LAYOUT_FRAGMENTADDCUSTOMPOP = 21;

  private static final int LAYOUT_FRAGMENTADDDEVICE = 22;

  private static final int LAYOUT_FRAGMENTAPPLE = 23;

  private static final int LAYOUT_FRAGMENTCUSTOMEQ = 24;

  private static final int LAYOUT_FRAGMENTD12HOME = 25;

  private static final int LAYOUT_FRAGMENTDESTROYACCOUNT = 26;

  private static final int LAYOUT_FRAGMENTDEVSETTINGSDETAILS = 27;

  private static final int LAYOUT_FRAGMENTDEVICETYPELIST = 28;

  private static final int LAYOUT_FRAGMENTDISCOVERWALLPAPER = 29;

  private static final int LAYOUT_FRAGMENTEARPHONECONNECT = 30;

  private static final int LAYOUT_FRAGMENTEARPHONEHISTORYRECORD = 31;

  private static final int LAYOUT_FRAGMENTEARPHONEHOME = 32;

  private static final int LAYOUT_FRAGMENTEARPHONEMINE = 33;

  private static final int LAYOUT_FRAGMENTEARPHONERECORD = 34;

  private static final int LAYOUT_FRAGMENTEDITCONTENT = 35;

  private static final int LAYOUT_FRAGMENTEQ = 36;

  private static final int LAYOUT_FRAGMENTFEEDBACK = 37;

  private static final int LAYOUT_FRAGMENTFEEDBACKDETAIL = 38;

  private static final int LAYOUT_FRAGMENTFEEDBACKPROCESSED = 39;

  private static final int LAYOUT_FRAGMENTFEEDBACKPROGRESS = 40;

  private static final int LAYOUT_FRAGMENTFORGETPASSWORD = 41;

  private static final int LAYOUT_FRAGMENTGOOGLEMAP = 42;

  private static final int LAYOUT_FRAGMENTHELPANDFEEDBACK = 43;

  private static final int LAYOUT_FRAGMENTHESSEHOME = 44;

  private static final int LAYOUT_FRAGMENTJLEARBUDSCOMPARTSETTING = 45;

  private static final int LAYOUT_FRAGMENTJLEARBUDSHOME = 46;

  private static final int LAYOUT_FRAGMENTJLEARBUDSHOMEMODIFY = 47;

  private static final int LAYOUT_FRAGMENTJLEARBUDSKEYSETTING = 48;

  private static final int LAYOUT_FRAGMENTJLEARBUDSOTHERSETTING = 49;

  /**
   * 50 is the last number of block 0, since (50-1)/50 = 0 under integer division. Its case
   * therefore sits at the end of internalGetViewDataBinding0, not at the start of the next helper.
   */
  private static final int LAYOUT_FRAGMENTLANGUAGESET = 50;

  /**
   * 51 opens block 1, because (51-1)/50 = 1. Inserting or removing a constant anywhere below 51
   * shifts layouts across this boundary, and the matching case would then have to move to the
   * neighbouring helper too.
   */
  private static final int LAYOUT_FRAGMENTLEDSETTING = 51;

  private static final int LAYOUT_FRAGMENTLOCALMUSIC = 52;

  private static final int LAYOUT_FRAGMENTLOCALWALLPAPER = 53;

  private static final int LAYOUT_FRAGMENTLOCALWALLPAPEROLD = 54;

  private static final int LAYOUT_FRAGMENTLOGIN = 55;

  private static final int LAYOUT_FRAGMENTLOGINBYCODE = 56;

  private static final int LAYOUT_FRAGMENTLOGINBYPASSWORD = 57;

  private static final int LAYOUT_FRAGMENTLXEARBUDSCONNECT = 58;

  private static final int LAYOUT_FRAGMENTLXEARBUDSDEVICEINFO = 59;

  private static final int LAYOUT_FRAGMENTLXEARBUDSEQ = 60;

  private static final int LAYOUT_FRAGMENTLXEARBUDSHOME = 61;

  private static final int LAYOUT_FRAGMENTLXEARBUDSKEYFUNCTION = 62;

  private static final int LAYOUT_FRAGMENTLXEARBUDSREMOTEEQ = 63;

  private static final int LAYOUT_FRAGMENTLXEARBUDSSEARCHDEVICE = 64;

  private static final int LAYOUT_FRAGMENTLXEARBUDSSETTING = 65;

  private static final int LAYOUT_FRAGMENTMAKEPOPSTATUS = 66;

  private static final int LAYOUT_FRAGMENTMODIFYCOLOR = 67;

  private static final int LAYOUT_FRAGMENTMODIFYPASSWORD = 68;

  private static final int LAYOUT_FRAGMENTMUSICMANAGEMENT = 69;

  private static final int LAYOUT_FRAGMENTMYFEEDBACK = 70;

  private static final int LAYOUT_FRAGMENTNETWORKWALLPAPER = 71;

  private static final int LAYOUT_FRAGMENTNONEDEVICE = 72;

  private static final int LAYOUT_FRAGMENTOFFICIALWALLPAPER = 73;

  private static final int LAYOUT_FRAGMENTPERMISSIONGUIDE = 74;

  private static final int LAYOUT_FRAGMENTPLAYSETTING = 75;

  private static final int LAYOUT_FRAGMENTPOPUPWINDOW = 76;

  private static final int LAYOUT_FRAGMENTPOPUPWINDOWOLD = 77;

  private static final int LAYOUT_FRAGMENTPROBLEMDETAIL = 78;

  private static final int LAYOUT_FRAGMENTPROBLEMTYPELIST = 79;

  private static final int LAYOUT_FRAGMENTPROFILEUSER = 80;

  private static final int LAYOUT_FRAGMENTQRSCAN = 81;

  private static final int LAYOUT_FRAGMENTRECORDGROUPLIST = 82;

  private static final int LAYOUT_FRAGMENTRECORDPROCESS = 83;

  private static final int LAYOUT_FRAGMENTRECORDRESULT = 84;

  private static final int LAYOUT_FRAGMENTRECORDRESULTSEARCH = 85;

  private static final int LAYOUT_FRAGMENTRECORDTRANSLATE = 86;

  private static final int LAYOUT_FRAGMENTREGISTER = 87;

  private static final int LAYOUT_FRAGMENTSCREENPROTECTION = 88;

  private static final int LAYOUT_FRAGMENTSEARCHBOTTOMMAIN = 89;

  private static final int LAYOUT_FRAGMENTSEARCHBOTTOMRING = 90;

  private static final int LAYOUT_FRAGMENTSEARCHDEVICE = 91;

  private static final int LAYOUT_FRAGMENTSEARCHUSDEVICE = 92;

  private static final int LAYOUT_FRAGMENTSENDCODE = 93;

  private static final int LAYOUT_FRAGMENTSETTING = 94;

  private static final int LAYOUT_FRAGMENTSIGN = 95;

  private static final int LAYOUT_FRAGMENTTESTCONFIG = 96;

  private static final int LAYOUT_FRAGMENTTHEMEITEMWALLPAPER = 97;

  private static final int LAYOUT_FRAGMENTTIANMAP = 98;

  private static final int LAYOUT_FRAGMENTTOOLS = 99;

  /**
   * 100 closes block 1: (100-1)/50 = 1. Its case is the last one in internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTUPGRADE = 100;

  /**
   * 101 opens block 2: (101-1)/50 = 2. The remaining twenty-one numbers, up to 121, are all served
   * by internalGetViewDataBinding2.
   */
  private static final int LAYOUT_FRAGMENTUSERINFO = 101;

  private static final int LAYOUT_FRAGMENTVIDEOCUT = 102;

  private static final int LAYOUT_FRAGMENTWALLPAPERDETAIL = 103;

  private static final int LAYOUT_FRAGMENTWALLPAPERDETAILOLD = 104;

  private static final int LAYOUT_FRAGMENTWEB = 105;

  /**
   * 106 to 111 are the item_ layouts, all routed to block 2, since (106-1)/50 = 2 and (111-1)/50 =
   * 2.
   */
  private static final int LAYOUT_ITEMMODIFYCOLOR = 106;

  private static final int LAYOUT_ITEMMUSIC = 107;

  private static final int LAYOUT_ITEMONLINEWALLPAPER2 = 108;

  private static final int LAYOUT_ITEMPOPUPWINDOWTHEME = 109;

  private static final int LAYOUT_ITEMSCREENPROTECTION = 110;

  private static final int LAYOUT_ITEMSCREENSAVERSELECT = 111;

  /**
   * 112 to 119 are the layout_ layouts. Their resource names themselves begin with layout_, which
   * is why their tags read layout/layout_..._0.
   */
  private static final int LAYOUT_LAYOUTANCMODEL = 112;

  private static final int LAYOUT_LAYOUTD12ALLCONNECTED = 113;

  private static final int LAYOUT_LAYOUTD12EARBUDSCONNECTED = 114;

  private static final int LAYOUT_LAYOUTD12STOREHOUSECONNECTED = 115;

  private static final int LAYOUT_LAYOUTEMPTYWALLPAPER = 116;

  private static final int LAYOUT_LAYOUTGETSMSCODE = 117;

  private static final int LAYOUT_LAYOUTHESSESTOREHOUSECONNECTED = 118;

  private static final int LAYOUT_LAYOUTTOOLBAR = 119;

  /**
   * record_group_viewpage and view_click_input have none of the activity_, dialog_, fragment_,
   * item_ or layout_ prefixes. They close the numbering at 120 and 121.
   */
  private static final int LAYOUT_RECORDGROUPVIEWPAGE = 120;

  /**
   * 121 is the highest number and equals the entry count, matching the initial capacities of both
   * tables. Any number above 150 would give (n-1)/50 = 3, which has no case in getDataBinder, so
   * such a layout would silently yield null until a fourth helper and a case 3 existed.
   */
  private static final int LAYOUT_VIEWCLICKINPUT = 121;

  /**
   * Maps resource id to local number. Keys are R.layout values, which are large and scattered, so
   * a SparseIntArray keyed by them stores plain ints without boxing. A miss reads back as 0. The
   * field is declared above the static block, so it is already constructed when the puts below
   * run.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(121);

  static {
    // Each of the 121 layouts handled by the helpers gets one put here. A layout without a put is
    // treated by getDataBinder as unknown and yields null, even if a case for its number exists in
    // a helper.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.activity_advertising, LAYOUT_ACTIVITYADVERTISING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.activity_crop_photo, LAYOUT_ACTIVITYCROPPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.activity_earphone_main, LAYOUT_ACTIVITYEARPHONEMAIN);
    // Example of the routing: activity_earphone_main maps to 3, (3-1)/50 = 0, so its binding is
    // built in internalGetViewDataBinding0 under case LAYOUT_ACTIVITYEARPHONEMAIN.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.activity_login_from_boult, LAYOUT_ACTIVITYLOGINFROMBOULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.activity_test, LAYOUT_ACTIVITYTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.activity_video, LAYOUT_ACTIVITYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.dialog_connected_earbuds, LAYOUT_DIALOGCONNECTEDEARBUDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.dialog_load_resource, LAYOUT_DIALOGLOADRESOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.dialog_one_click, LAYOUT_DIALOGONECLICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.dialog_photo_choice, LAYOUT_DIALOGPHOTOCHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.dialog_popup_window_tag, LAYOUT_DIALOGPOPUPWINDOWTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.dialog_screensaver_delete, LAYOUT_DIALOGSCREENSAVERDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.dialog_share, LAYOUT_DIALOGSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.dialog_switch, LAYOUT_DIALOGSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.dialog_title_content_two_button, LAYOUT_DIALOGTITLECONTENTTWOBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.dialog_transmit_music, LAYOUT_DIALOGTRANSMITMUSIC);
    // The fragment layouts start here. The pairing of each R.layout name with its constant is the
    // only link between a resource and the case that builds its binding. A swapped pair would send
    // that view into another layout's tag test, where it would throw IllegalArgumentException.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_a_map, LAYOUT_FRAGMENTAMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_add_custom_pop, LAYOUT_FRAGMENTADDCUSTOMPOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_add_device, LAYOUT_FRAGMENTADDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_apple, LAYOUT_FRAGMENTAPPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_custom_eq, LAYOUT_FRAGMENTCUSTOMEQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_d12_home, LAYOUT_FRAGMENTD12HOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_destroy_account, LAYOUT_FRAGMENTDESTROYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_dev_settings_details, LAYOUT_FRAGMENTDEVSETTINGSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_device_type_list, LAYOUT_FRAGMENTDEVICETYPELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_discover_wallpaper, LAYOUT_FRAGMENTDISCOVERWALLPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_earphone_connect, LAYOUT_FRAGMENTEARPHONECONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_earphone_history_record, LAYOUT_FRAGMENTEARPHONEHISTORYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_earphone_home, LAYOUT_FRAGMENTEARPHONEHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_earphone_mine, LAYOUT_FRAGMENTEARPHONEMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_earphone_record, LAYOUT_FRAGMENTEARPHONERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_edit_content, LAYOUT_FRAGMENTEDITCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_eq, LAYOUT_FRAGMENTEQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_feedback, LAYOUT_FRAGMENTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_feedback_detail, LAYOUT_FRAGMENTFEEDBACKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_feedback_processed, LAYOUT_FRAGMENTFEEDBACKPROCESSED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_feedback_progress, LAYOUT_FRAGMENTFEEDBACKPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_forget_password, LAYOUT_FRAGMENTFORGETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_google_map, LAYOUT_FRAGMENTGOOGLEMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_help_and_feedback, LAYOUT_FRAGMENTHELPANDFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_hesse_home, LAYOUT_FRAGMENTHESSEHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_jlearbuds_compart_setting, LAYOUT_FRAGMENTJLEARBUDSCOMPARTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_jlearbuds_home, LAYOUT_FRAGMENTJLEARBUDSHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_jlearbuds_home_modify, LAYOUT_FRAGMENTJLEARBUDSHOMEMODIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_jlearbuds_key_setting, LAYOUT_FRAGMENTJLEARBUDSKEYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_jlearbuds_other_setting, LAYOUT_FRAGMENTJLEARBUDSOTHERSETTING);
    // fragment_language_set maps to 50, the last value served by internalGetViewDataBinding0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_language_set, LAYOUT_FRAGMENTLANGUAGESET);
    // fragment_led_setting maps to 51, the first value routed to internalGetViewDataBinding1,
    // since (51-1)/50 = 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_led_setting, LAYOUT_FRAGMENTLEDSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_local_music, LAYOUT_FRAGMENTLOCALMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_local_wallpaper, LAYOUT_FRAGMENTLOCALWALLPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_local_wallpaper_old, LAYOUT_FRAGMENTLOCALWALLPAPEROLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_login_by_code, LAYOUT_FRAGMENTLOGINBYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_login_by_password, LAYOUT_FRAGMENTLOGINBYPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_lxearbuds_connect, LAYOUT_FRAGMENTLXEARBUDSCONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_lxearbuds_device_info, LAYOUT_FRAGMENTLXEARBUDSDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_lxearbuds_eq, LAYOUT_FRAGMENTLXEARBUDSEQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_lxearbuds_home, LAYOUT_FRAGMENTLXEARBUDSHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_lxearbuds_key_function, LAYOUT_FRAGMENTLXEARBUDSKEYFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_lxearbuds_remote_eq, LAYOUT_FRAGMENTLXEARBUDSREMOTEEQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_lxearbuds_search_device, LAYOUT_FRAGMENTLXEARBUDSSEARCHDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_lxearbuds_setting, LAYOUT_FRAGMENTLXEARBUDSSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_make_pop_status, LAYOUT_FRAGMENTMAKEPOPSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_modify_color, LAYOUT_FRAGMENTMODIFYCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_modify_password, LAYOUT_FRAGMENTMODIFYPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_music_management, LAYOUT_FRAGMENTMUSICMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_my_feedback, LAYOUT_FRAGMENTMYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_network_wallpaper, LAYOUT_FRAGMENTNETWORKWALLPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_none_device, LAYOUT_FRAGMENTNONEDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_official_wallpaper, LAYOUT_FRAGMENTOFFICIALWALLPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_permission_guide, LAYOUT_FRAGMENTPERMISSIONGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_play_setting, LAYOUT_FRAGMENTPLAYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_popup_window, LAYOUT_FRAGMENTPOPUPWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_popup_window_old, LAYOUT_FRAGMENTPOPUPWINDOWOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_problem_detail, LAYOUT_FRAGMENTPROBLEMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_problem_type_list, LAYOUT_FRAGMENTPROBLEMTYPELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_profile_user, LAYOUT_FRAGMENTPROFILEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_qr_scan, LAYOUT_FRAGMENTQRSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_record_group_list, LAYOUT_FRAGMENTRECORDGROUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_record_process, LAYOUT_FRAGMENTRECORDPROCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_record_result, LAYOUT_FRAGMENTRECORDRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_record_result_search, LAYOUT_FRAGMENTRECORDRESULTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_record_translate, LAYOUT_FRAGMENTRECORDTRANSLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_register, LAYOUT_FRAGMENTREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_screen_protection, LAYOUT_FRAGMENTSCREENPROTECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_search_bottom_main, LAYOUT_FRAGMENTSEARCHBOTTOMMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_search_bottom_ring, LAYOUT_FRAGMENTSEARCHBOTTOMRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_search_device, LAYOUT_FRAGMENTSEARCHDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_search_us_device, LAYOUT_FRAGMENTSEARCHUSDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_send_code, LAYOUT_FRAGMENTSENDCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_sign, LAYOUT_FRAGMENTSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_test_config, LAYOUT_FRAGMENTTESTCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_themeitem_wallpaper, LAYOUT_FRAGMENTTHEMEITEMWALLPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_tian_map, LAYOUT_FRAGMENTTIANMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_tools, LAYOUT_FRAGMENTTOOLS);
    // fragment_upgrade maps to 100, the last value of block 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_upgrade, LAYOUT_FRAGMENTUPGRADE);
    // fragment_user_info maps to 101, the first value routed to internalGetViewDataBinding2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_user_info, LAYOUT_FRAGMENTUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_video_cut, LAYOUT_FRAGMENTVIDEOCUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_wallpaper_detail, LAYOUT_FRAGMENTWALLPAPERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_wallpaper_detail_old, LAYOUT_FRAGMENTWALLPAPERDETAILOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.fragment_web, LAYOUT_FRAGMENTWEB);
    // The item layouts map to 106 through 111 and so always reach internalGetViewDataBinding2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.item_modify_color, LAYOUT_ITEMMODIFYCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.item_music, LAYOUT_ITEMMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.item_online_wallpaper2, LAYOUT_ITEMONLINEWALLPAPER2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.item_popup_window_theme, LAYOUT_ITEMPOPUPWINDOWTHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.item_screen_protection, LAYOUT_ITEMSCREENPROTECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.item_screensaver_select, LAYOUT_ITEMSCREENSAVERSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.layout_anc_model, LAYOUT_LAYOUTANCMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.layout_d12_all_connected, LAYOUT_LAYOUTD12ALLCONNECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.layout_d12_earbuds_connected, LAYOUT_LAYOUTD12EARBUDSCONNECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.layout_d12_storehouse_connected, LAYOUT_LAYOUTD12STOREHOUSECONNECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.layout_empty_wallpaper, LAYOUT_LAYOUTEMPTYWALLPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.layout_get_sms_code, LAYOUT_LAYOUTGETSMSCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.layout_hesse_storehouse_connected, LAYOUT_LAYOUTHESSESTOREHOUSECONNECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.layout_toolbar, LAYOUT_LAYOUTTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.record_group_viewpage, LAYOUT_RECORDGROUPVIEWPAGE);
    // Last put: view_click_input maps to 121, bringing the table to its declared capacity of 121
    // entries. After class initialization the table is only read.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnevo.earbuds.R.layout.view_click_input, LAYOUT_VIEWCLICKINPUT);
  }

  /**
   * Single-root path: picks and builds the binding class for view, the root inflated from
   * layoutId. It returns null when layoutId is not one of these layouts. It throws when the layout
   * is known but the view has no tag or carries another layout's tag. Example: R.layout.item_music
   * gives local 107; (107-1)/50 = 2, so internalGetViewDataBinding2 finds case LAYOUT_ITEMMUSIC.
   * The tag must then equal layout/item_music_0 for an ItemMusicBindingImpl to come back.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId with no put in the static table comes back from SparseIntArray.get as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values belong to this mapper. For 0 the view is never touched and the method
    // falls through to return null.
    if(localizedLayoutId > 0) {
      // The tag is read once here and passed down, so the helper tests the same object this null
      // check saw.
      final Object tag = view.getTag();
      // A known layout whose root has no tag fails with RuntimeException instead of returning
      // null. This keeps "wrong or missing tag" distinct from "unknown layout".
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division splits 1..121 into blocks of fifty: 1..50 give 0, 51..100 give 1,
      // 101..121 give 2. Subtracting 1 first keeps 50 and 100 in the lower block. Without it,
      // 50/50 = 1 would send local 50 to a helper that has no case for it. A value with no
      // matching case leaves the switch and reaches return null.
      switch((localizedLayoutId-1)/50) {
        // Block 0: the activity_ and dialog_ layouts and the first fragment_ layouts, locals 1 to
        // 50.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Block 1: locals 51 to 100, all fragment_ layouts.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        // Block 2: locals 101 to 121, the last fragment_ layouts and everything after them.
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unknown layouts, and for any local number whose block has no case in the switch
    // above.
    return null;
  }

  /**
   * Multi-root variant, for a layout inflated into several sibling views. It returns null on every
   * path: straight away for a null or empty array, otherwise after a known layout has had its
   * first view's tag tested for null. A known layout whose first view has no tag still throws
   * RuntimeException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard runs before views[0] is read, so a null or zero-length array gives null instead
    // of an exception.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload. An unknown layoutId yields 0 and skips the tag
    // check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other entries of the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag test: a root-view tag such as layout/fragment_web_0 gives
   * R.layout.fragment_web from InnerLayoutIdLookup. 0 means "unknown" both for a null tag and for
   * a string missing from the table. This matches the 0 that INTERNAL_LAYOUT_ID_LOOKUP yields on a
   * miss.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without reading InnerLayoutIdLookup.sKeys, so that holder class is not
    // loaded for it.
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys runs InnerLayoutIdLookup's static block and fills all 121 entries;
    // later calls read the finished map. Values are stored boxed, hence the Integer and the null
    // test.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a miss becomes 0 before it is
    // returned. For example, layout/item_music_1 is not a key and gives 0, while
    // layout/item_music_0 gives R.layout.item_music.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a numeric id to its name string from InnerBrLookup. Ids 0 to 54 are present. Any other
   * id, negative ones included, returns null, because SparseArray.get gives null for a missing key
   * and the value is returned unchanged. Example: 48 gives title, 0 gives _all.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Reading InnerBrLookup.sKeys here is what first builds that table, so the 55 strings are
    // created only once some caller asks for a name.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list of six other mappers, one from each listed package. Each call builds a new
   * list and new mapper instances; nothing is cached in this class, so repeated calls give lists
   * that are equal in content but share no objects.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 6 matches the six add calls below, so the list never has to grow while being
    // filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    // The androidx base-adapters mapper is added first. ArrayList keeps insertion order, so it is
    // element 0 and the viewpager2 mapper is element 5.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new me.goldze.mvvmhabit.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl());
    // The list is a plain mutable ArrayList. A caller that changes it affects only its own copy,
    // since the next call builds a fresh one.
    return result;
  }

  /**
   * Handles locals 1 to 50. Each case compares the tag with the single string that a root of that
   * layout is expected to carry, then builds the binding from component and view. Any other tag,
   * including a non-String object, throws IllegalArgumentException naming the received value. The
   * tag is non-null here because getDataBinder has already rejected null.
   */
  @SuppressWarnings("unchecked")
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // The switch is on the local number, not the resource id. That lets the case labels be the
    // compile-time constants declared above, since R.layout values are not used as labels.
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYADVERTISING: {
        // The literal is the receiver of equals, so a tag of any type is compared without a cast.
        // Only the exact string matches; a different layout name or a different numeric suffix
        // fails.
        if ("layout/activity_advertising_0".equals(tag)) {
          return new ActivityAdvertisingBindingImpl(component, view);
        }
        // Reached when the layout is known but the tag names something else. For example, a view
        // tagged layout/activity_test_0 passed with R.layout.activity_advertising lands here, and
        // the message includes the received tag.
        throw new IllegalArgumentException("The tag for activity_advertising is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCROPPHOTO: {
        if ("layout/activity_crop_photo_0".equals(tag)) {
          return new ActivityCropPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_crop_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEARPHONEMAIN: {
        if ("layout/activity_earphone_main_0".equals(tag)) {
          return new ActivityEarphoneMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_earphone_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINFROMBOULT: {
        if ("layout/activity_login_from_boult_0".equals(tag)) {
          return new ActivityLoginFromBoultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_from_boult is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEST: {
        if ("layout/activity_test_0".equals(tag)) {
          return new ActivityTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEO: {
        if ("layout/activity_video_0".equals(tag)) {
          return new ActivityVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWELCOME: {
        if ("layout/activity_welcome_0".equals(tag)) {
          return new ActivityWelcomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
      }
      // First dialog case, local 9. Dialog roots pass the same tag test as activity roots, so the
      // view given must be the inflated root of dialog_connected_earbuds itself.
      case  LAYOUT_DIALOGCONNECTEDEARBUDS: {
        if ("layout/dialog_connected_earbuds_0".equals(tag)) {
          return new DialogConnectedEarbudsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_connected_earbuds is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLOADRESOURCE: {
        if ("layout/dialog_load_resource_0".equals(tag)) {
          return new DialogLoadResourceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_load_resource is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGONECLICK: {
        if ("layout/dialog_one_click_0".equals(tag)) {
          return new DialogOneClickBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_one_click is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPHOTOCHOICE: {
        if ("layout/dialog_photo_choice_0".equals(tag)) {
          return new DialogPhotoChoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_photo_choice is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPOPUPWINDOWTAG: {
        if ("layout/dialog_popup_window_tag_0".equals(tag)) {
          return new DialogPopupWindowTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_popup_window_tag is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSCREENSAVERDELETE: {
        if ("layout/dialog_screensaver_delete_0".equals(tag)) {
          return new DialogScreensaverDeleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_screensaver_delete is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSHARE: {
        if ("layout/dialog_share_0".equals(tag)) {
          return new DialogShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_share is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSWITCH: {
        if ("layout/dialog_switch_0".equals(tag)) {
          return new DialogSwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_switch is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTITLECONTENTTWOBUTTON: {
        if ("layout/dialog_title_content_two_button_0".equals(tag)) {
          return new DialogTitleContentTwoButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_title_content_two_button is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTRANSMITMUSIC: {
        if ("layout/dialog_transmit_music_0".equals(tag)) {
          return new DialogTransmitMusicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_transmit_music is invalid. Received: " + tag);
      }
      // First fragment_ case, local 19, placed in this helper because (19-1)/50 = 0.
      case  LAYOUT_FRAGMENTAMAP: {
        if ("layout/fragment_a_map_0".equals(tag)) {
          return new FragmentAMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_a_map is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTABOUT: {
        if ("layout/fragment_about_0".equals(tag)) {
          return new FragmentAboutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDCUSTOMPOP: {
        if ("layout/fragment_add_custom_pop_0".equals(tag)) {
          return new FragmentAddCustomPopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_custom_pop is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDDEVICE: {
        if ("layout/fragment_add_device_0".equals(tag)) {
          return new FragmentAddDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_device is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPLE: {
        if ("layout/fragment_apple_0".equals(tag)) {
          return new FragmentAppleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_apple is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCUSTOMEQ: {
        if ("layout/fragment_custom_eq_0".equals(tag)) {
          return new FragmentCustomEqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_custom_eq is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTD12HOME: {
        if ("layout/fragment_d12_home_0".equals(tag)) {
          return new FragmentD12HomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_d12_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDESTROYACCOUNT: {
        if ("layout/fragment_destroy_account_0".equals(tag)) {
          return new FragmentDestroyAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_destroy_account is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEVSETTINGSDETAILS: {
        if ("layout/fragment_dev_settings_details_0".equals(tag)) {
          return new FragmentDevSettingsDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dev_settings_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEVICETYPELIST: {
        if ("layout/fragment_device_type_list_0".equals(tag)) {
          return new FragmentDeviceTypeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_device_type_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDISCOVERWALLPAPER: {
        if ("layout/fragment_discover_wallpaper_0".equals(tag)) {
          return new FragmentDiscoverWallpaperBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_discover_wallpaper is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEARPHONECONNECT: {
        if ("layout/fragment_earphone_connect_0".equals(tag)) {
          return new FragmentEarphoneConnectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_earphone_connect is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEARPHONEHISTORYRECORD: {
        if ("layout/fragment_earphone_history_record_0".equals(tag)) {
          return new FragmentEarphoneHistoryRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_earphone_history_record is invalid. Received: " + tag);
      }
      // fragment_earphone_home is local 32 and is matched only against
      // layout/fragment_earphone_home_0. The neighbouring cases 31 and 33 expect their own names,
      // so a view from one bound under another's id throws.
      case  LAYOUT_FRAGMENTEARPHONEHOME: {
        if ("layout/fragment_earphone_home_0".equals(tag)) {
          return new FragmentEarphoneHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_earphone_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEARPHONEMINE: {
        if ("layout/fragment_earphone_mine_0".equals(tag)) {
          return new FragmentEarphoneMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_earphone_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEARPHONERECORD: {
        if ("layout/fragment_earphone_record_0".equals(tag)) {
          return new FragmentEarphoneRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_earphone_record is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITCONTENT: {
        if ("layout/fragment_edit_content_0".equals(tag)) {
          return new FragmentEditContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_content is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEQ: {
        if ("layout/fragment_eq_0".equals(tag)) {
          return new FragmentEqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_eq is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEEDBACK: {
        if ("layout/fragment_feedback_0".equals(tag)) {
          return new FragmentFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEEDBACKDETAIL: {
        if ("layout/fragment_feedback_detail_0".equals(tag)) {
          return new FragmentFeedbackDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feedback_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEEDBACKPROCESSED: {
        if ("layout/fragment_feedback_processed_0".equals(tag)) {
          return new FragmentFeedbackProcessedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feedback_processed is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEEDBACKPROGRESS: {
        if ("layout/fragment_feedback_progress_0".equals(tag)) {
          return new FragmentFeedbackProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feedback_progress is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORGETPASSWORD: {
        if ("layout/fragment_forget_password_0".equals(tag)) {
          return new FragmentForgetPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_forget_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGOOGLEMAP: {
        if ("layout/fragment_google_map_0".equals(tag)) {
          return new FragmentGoogleMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_google_map is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHELPANDFEEDBACK: {
        if ("layout/fragment_help_and_feedback_0".equals(tag)) {
          return new FragmentHelpAndFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_help_and_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHESSEHOME: {
        if ("layout/fragment_hesse_home_0".equals(tag)) {
          return new FragmentHesseHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hesse_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTJLEARBUDSCOMPARTSETTING: {
        if ("layout/fragment_jlearbuds_compart_setting_0".equals(tag)) {
          return new FragmentJlearbudsCompartSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_jlearbuds_compart_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTJLEARBUDSHOME: {
        if ("layout/fragment_jlearbuds_home_0".equals(tag)) {
          return new FragmentJlearbudsHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_jlearbuds_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTJLEARBUDSHOMEMODIFY: {
        if ("layout/fragment_jlearbuds_home_modify_0".equals(tag)) {
          return new FragmentJlearbudsHomeModifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_jlearbuds_home_modify is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTJLEARBUDSKEYSETTING: {
        if ("layout/fragment_jlearbuds_key_setting_0".equals(tag)) {
          return new FragmentJlearbudsKeySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_jlearbuds_key_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTJLEARBUDSOTHERSETTING: {
        if ("layout/fragment_jlearbuds_other_setting_0".equals(tag)) {
          return new FragmentJlearbudsOtherSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_jlearbuds_other_setting is invalid. Received: " + tag);
      }
      // Last case of this helper, local 50; (50-1)/50 = 0 keeps it here rather than in
      // internalGetViewDataBinding1.
      case  LAYOUT_FRAGMENTLANGUAGESET: {
        if ("layout/fragment_language_set_0".equals(tag)) {
          return new FragmentLanguageSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_language_set is invalid. Received: " + tag);
      }
    }
    // Not reached from getDataBinder: the block choice keeps the number within 1..50, and each of
    // those values has a case above. It covers only a call with a number outside that range.
    return null;
  }

  /**
   * Same pattern as internalGetViewDataBinding0, for locals 51 to 100: the fragment_ layouts from
   * fragment_led_setting through fragment_upgrade. The helper that owns a number is fixed by
   * (local-1)/50, so a case must sit in the helper that matches its constant, or getDataBinder
   * will never reach it.
   */
  @SuppressWarnings("unchecked")
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Local 51, the first of this block: (51-1)/50 = 1.
      case  LAYOUT_FRAGMENTLEDSETTING: {
        if ("layout/fragment_led_setting_0".equals(tag)) {
          return new FragmentLedSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_led_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOCALMUSIC: {
        if ("layout/fragment_local_music_0".equals(tag)) {
          return new FragmentLocalMusicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_local_music is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOCALWALLPAPER: {
        if ("layout/fragment_local_wallpaper_0".equals(tag)) {
          return new FragmentLocalWallpaperBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_local_wallpaper is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOCALWALLPAPEROLD: {
        if ("layout/fragment_local_wallpaper_old_0".equals(tag)) {
          return new FragmentLocalWallpaperOldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_local_wallpaper_old is invalid. Received: " + tag);
      }
      // fragment_login is local 55 and is matched against layout/fragment_login_0 here.
      // activity_login, local 4, has its own case in block 0 with a different tag.
      case  LAYOUT_FRAGMENTLOGIN: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new FragmentLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINBYCODE: {
        if ("layout/fragment_login_by_code_0".equals(tag)) {
          return new FragmentLoginByCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_by_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINBYPASSWORD: {
        if ("layout/fragment_login_by_password_0".equals(tag)) {
          return new FragmentLoginByPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_by_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLXEARBUDSCONNECT: {
        if ("layout/fragment_lxearbuds_connect_0".equals(tag)) {
          return new FragmentLxearbudsConnectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lxearbuds_connect is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLXEARBUDSDEVICEINFO: {
        if ("layout/fragment_lxearbuds_device_info_0".equals(tag)) {
          return new FragmentLxearbudsDeviceInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lxearbuds_device_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLXEARBUDSEQ: {
        if ("layout/fragment_lxearbuds_eq_0".equals(tag)) {
          return new FragmentLxearbudsEqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lxearbuds_eq is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLXEARBUDSHOME: {
        if ("layout/fragment_lxearbuds_home_0".equals(tag)) {
          return new FragmentLxearbudsHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lxearbuds_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLXEARBUDSKEYFUNCTION: {
        if ("layout/fragment_lxearbuds_key_function_0".equals(tag)) {
          return new FragmentLxearbudsKeyFunctionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lxearbuds_key_function is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLXEARBUDSREMOTEEQ: {
        if ("layout/fragment_lxearbuds_remote_eq_0".equals(tag)) {
          return new FragmentLxearbudsRemoteEqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lxearbuds_remote_eq is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLXEARBUDSSEARCHDEVICE: {
        if ("layout/fragment_lxearbuds_search_device_0".equals(tag)) {
          return new FragmentLxearbudsSearchDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lxearbuds_search_device is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLXEARBUDSSETTING: {
        if ("layout/fragment_lxearbuds_setting_0".equals(tag)) {
          return new FragmentLxearbudsSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lxearbuds_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAKEPOPSTATUS: {
        if ("layout/fragment_make_pop_status_0".equals(tag)) {
          return new FragmentMakePopStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_make_pop_status is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMODIFYCOLOR: {
        if ("layout/fragment_modify_color_0".equals(tag)) {
          return new FragmentModifyColorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_modify_color is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMODIFYPASSWORD: {
        if ("layout/fragment_modify_password_0".equals(tag)) {
          return new FragmentModifyPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_modify_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMUSICMANAGEMENT: {
        if ("layout/fragment_music_management_0".equals(tag)) {
          return new FragmentMusicManagementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_music_management is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYFEEDBACK: {
        if ("layout/fragment_my_feedback_0".equals(tag)) {
          return new FragmentMyFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNETWORKWALLPAPER: {
        if ("layout/fragment_network_wallpaper_0".equals(tag)) {
          return new FragmentNetworkWallpaperBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_network_wallpaper is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNONEDEVICE: {
        if ("layout/fragment_none_device_0".equals(tag)) {
          return new FragmentNoneDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_none_device is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOFFICIALWALLPAPER: {
        if ("layout/fragment_official_wallpaper_0".equals(tag)) {
          return new FragmentOfficialWallpaperBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_official_wallpaper is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPERMISSIONGUIDE: {
        if ("layout/fragment_permission_guide_0".equals(tag)) {
          return new FragmentPermissionGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_permission_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLAYSETTING: {
        if ("layout/fragment_play_setting_0".equals(tag)) {
          return new FragmentPlaySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_play_setting is invalid. Received: " + tag);
      }
      // fragment_popup_window (76) and fragment_popup_window_old (77) are separate layouts with
      // separate tags. Every tag ends in _0, so the suffix does not tell them apart; the name
      // before it does.
      case  LAYOUT_FRAGMENTPOPUPWINDOW: {
        if ("layout/fragment_popup_window_0".equals(tag)) {
          return new FragmentPopupWindowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_popup_window is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPOPUPWINDOWOLD: {
        if ("layout/fragment_popup_window_old_0".equals(tag)) {
          return new FragmentPopupWindowOldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_popup_window_old is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROBLEMDETAIL: {
        if ("layout/fragment_problem_detail_0".equals(tag)) {
          return new FragmentProblemDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_problem_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROBLEMTYPELIST: {
        if ("layout/fragment_problem_type_list_0".equals(tag)) {
          return new FragmentProblemTypeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_problem_type_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEUSER: {
        if ("layout/fragment_profile_user_0".equals(tag)) {
          return new FragmentProfileUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_user is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQRSCAN: {
        if ("layout/fragment_qr_scan_0".equals(tag)) {
          return new FragmentQrScanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_qr_scan is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECORDGROUPLIST: {
        if ("layout/fragment_record_group_list_0".equals(tag)) {
          return new FragmentRecordGroupListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_record_group_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECORDPROCESS: {
        if ("layout/fragment_record_process_0".equals(tag)) {
          return new FragmentRecordProcessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_record_process is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECORDRESULT: {
        if ("layout/fragment_record_result_0".equals(tag)) {
          return new FragmentRecordResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_record_result is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECORDRESULTSEARCH: {
        if ("layout/fragment_record_result_search_0".equals(tag)) {
          return new FragmentRecordResultSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_record_result_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECORDTRANSLATE: {
        if ("layout/fragment_record_translate_0".equals(tag)) {
          return new FragmentRecordTranslateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_record_translate is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREGISTER: {
        if ("layout/fragment_register_0".equals(tag)) {
          return new FragmentRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCREENPROTECTION: {
        if ("layout/fragment_screen_protection_0".equals(tag)) {
          return new FragmentScreenProtectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_screen_protection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHBOTTOMMAIN: {
        if ("layout/fragment_search_bottom_main_0".equals(tag)) {
          return new FragmentSearchBottomMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_bottom_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHBOTTOMRING: {
        if ("layout/fragment_search_bottom_ring_0".equals(tag)) {
          return new FragmentSearchBottomRingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_bottom_ring is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHDEVICE: {
        if ("layout/fragment_search_device_0".equals(tag)) {
          return new FragmentSearchDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_device is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHUSDEVICE: {
        if ("layout/fragment_search_us_device_0".equals(tag)) {
          return new FragmentSearchUsDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_us_device is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSENDCODE: {
        if ("layout/fragment_send_code_0".equals(tag)) {
          return new FragmentSendCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_send_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTING: {
        if ("layout/fragment_setting_0".equals(tag)) {
          return new FragmentSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSIGN: {
        if ("layout/fragment_sign_0".equals(tag)) {
          return new FragmentSignBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sign is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTESTCONFIG: {
        if ("layout/fragment_test_config_0".equals(tag)) {
          return new FragmentTestConfigBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_test_config is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTHEMEITEMWALLPAPER: {
        if ("layout/fragment_themeitem_wallpaper_0".equals(tag)) {
          return new FragmentThemeitemWallpaperBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_themeitem_wallpaper is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTIANMAP: {
        if ("layout/fragment_tian_map_0".equals(tag)) {
          return new FragmentTianMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tian_map is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTOOLS: {
        if ("layout/fragment_tools_0".equals(tag)) {
          return new FragmentToolsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tools is invalid. Received: " + tag);
      }
      // Local 100, the last of this block: (100-1)/50 = 1.
      case  LAYOUT_FRAGMENTUPGRADE: {
        if ("layout/fragment_upgrade_0".equals(tag)) {
          return new FragmentUpgradeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_upgrade is invalid. Received: " + tag);
      }
    }
    // Not reached from getDataBinder, since each of the locals 51 to 100 has a case above.
    return null;
  }

  /**
   * Handles locals 101 to 121: the last five fragment_ layouts, the item_ and layout_ layouts,
   * record_group_viewpage and view_click_input. The block is only partly filled: numbers 122 to
   * 150 would also route here and, having no case, would return null.
   */
  @SuppressWarnings("unchecked")
  private ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Local 101: (101-1)/50 = 2 routes fragment_user_info here.
      case  LAYOUT_FRAGMENTUSERINFO: {
        if ("layout/fragment_user_info_0".equals(tag)) {
          return new FragmentUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIDEOCUT: {
        if ("layout/fragment_video_cut_0".equals(tag)) {
          return new FragmentVideoCutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_cut is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWALLPAPERDETAIL: {
        if ("layout/fragment_wallpaper_detail_0".equals(tag)) {
          return new FragmentWallpaperDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallpaper_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWALLPAPERDETAILOLD: {
        if ("layout/fragment_wallpaper_detail_old_0".equals(tag)) {
          return new FragmentWallpaperDetailOldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallpaper_detail_old is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEB: {
        if ("layout/fragment_web_0".equals(tag)) {
          return new FragmentWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_web is invalid. Received: " + tag);
      }
      // Item layouts start at 106. Like every case they need the exact tag, so an item root
      // inflated from another layout but passed with R.layout.item_modify_color throws.
      case  LAYOUT_ITEMMODIFYCOLOR: {
        if ("layout/item_modify_color_0".equals(tag)) {
          return new ItemModifyColorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_modify_color is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMUSIC: {
        if ("layout/item_music_0".equals(tag)) {
          return new ItemMusicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_music is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMONLINEWALLPAPER2: {
        if ("layout/item_online_wallpaper2_0".equals(tag)) {
          return new ItemOnlineWallpaper2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_online_wallpaper2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOPUPWINDOWTHEME: {
        if ("layout/item_popup_window_theme_0".equals(tag)) {
          return new ItemPopupWindowThemeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_popup_window_theme is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSCREENPROTECTION: {
        if ("layout/item_screen_protection_0".equals(tag)) {
          return new ItemScreenProtectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_screen_protection is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSCREENSAVERSELECT: {
        if ("layout/item_screensaver_select_0".equals(tag)) {
          return new ItemScreensaverSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_screensaver_select is invalid. Received: " + tag);
      }
      // layout_anc_model is local 112. Because layout_ is part of the resource name, its tag reads
      // layout/layout_anc_model_0, with layout appearing twice.
      case  LAYOUT_LAYOUTANCMODEL: {
        if ("layout/layout_anc_model_0".equals(tag)) {
          return new LayoutAncModelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_anc_model is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTD12ALLCONNECTED: {
        if ("layout/layout_d12_all_connected_0".equals(tag)) {
          return new LayoutD12AllConnectedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_d12_all_connected is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTD12EARBUDSCONNECTED: {
        if ("layout/layout_d12_earbuds_connected_0".equals(tag)) {
          return new LayoutD12EarbudsConnectedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_d12_earbuds_connected is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTD12STOREHOUSECONNECTED: {
        if ("layout/layout_d12_storehouse_connected_0".equals(tag)) {
          return new LayoutD12StorehouseConnectedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_d12_storehouse_connected is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEMPTYWALLPAPER: {
        if ("layout/layout_empty_wallpaper_0".equals(tag)) {
          return new LayoutEmptyWallpaperBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_empty_wallpaper is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTGETSMSCODE: {
        if ("layout/layout_get_sms_code_0".equals(tag)) {
          return new LayoutGetSmsCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_get_sms_code is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHESSESTOREHOUSECONNECTED: {
        if ("layout/layout_hesse_storehouse_connected_0".equals(tag)) {
          return new LayoutHesseStorehouseConnectedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_hesse_storehouse_connected is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTOOLBAR: {
        if ("layout/layout_toolbar_0".equals(tag)) {
          return new LayoutToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_RECORDGROUPVIEWPAGE: {
        if ("layout/record_group_viewpage_0".equals(tag)) {
          return new RecordGroupViewpageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for record_group_viewpage is invalid. Received: " + tag);
      }
      // Local 121, the highest number in use and the last case any helper holds.
      case  LAYOUT_VIEWCLICKINPUT: {
        if ("layout/view_click_input_0".equals(tag)) {
          return new ViewClickInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_click_input is invalid. Received: " + tag);
      }
    }
    // Not reached from getDataBinder, since each of the locals 101 to 121 has a case above.
    return null;
  }

  /**
   * Holder for the id-to-name table. As a nested static class, it is initialized on the first read
   * of sKeys, which in this class only convertBrIdToString performs. The table therefore costs
   * nothing until a name is asked for.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 55 equals the number of ids put below, 0 through 54.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(55);

    static {
      // Id 0 is _all. The names for ids 1 to 54 appear in ascending string order, with upper-case
      // names first, so a name inserted in the middle would take the place, and shift the ids, of
      // those after it.
      sKeys.put(0, "_all");
      sKeys.put(1, "SearchBottomMainModel");
      sKeys.put(2, "SearchBottomRingModel");
      sKeys.put(3, "TestViewModel");
      sKeys.put(4, "VideoViewModel");
      sKeys.put(5, "addCustomPopViewModel");
      sKeys.put(6, "advertisingViewModel");
      sKeys.put(7, "ancModel");
      sKeys.put(8, "appleViewModel");
      sKeys.put(9, "click");
      sKeys.put(10, "d12HomeViewModel");
      sKeys.put(11, "deviceConnectViewModel");
      sKeys.put(12, "deviceSettingViewModel");
      sKeys.put(13, "deviceTypeListViewModel");
      sKeys.put(14, "earphoneConnectViewModel");
      sKeys.put(15, "earphoneHistoryRecordViewModel");
      sKeys.put(16, "earphoneHomeViewModel");
      sKeys.put(17, "earphoneMainViewModel");
      sKeys.put(18, "earphoneMineViewModel");
      sKeys.put(19, "earphoneRecordViewModel");
      sKeys.put(20, "editContentViewModel");
      sKeys.put(21, "eqViewModel");
      // hessEHomeViewModel and hesseHomeViewModel differ only in letter case. They are separate
      // keys, 23 and 24, ordered this way because E sorts before e, and convertBrIdToString
      // returns each exactly as written.
      sKeys.put(22, "helpAndFeedbackViewModel");
      sKeys.put(23, "hessEHomeViewModel");
      sKeys.put(24, "hesseHomeViewModel");
      sKeys.put(25, "jlearbudsHomeViewModel");
      sKeys.put(26, "localMusic");
      sKeys.put(27, "loginViewModel");
      sKeys.put(28, "lxBaseViewModel");
      sKeys.put(29, "lxEarbudsEqViewModel");
      sKeys.put(30, "lxEarbudsHomeViewModel");
      // mD12Device and mHESSEDevice, ids 31 and 32, come before modifyPwdViewModel because the
      // capitals after the leading m sort before the lower-case o.
      sKeys.put(31, "mD12Device");
      sKeys.put(32, "mHESSEDevice");
      sKeys.put(33, "modifyPwdViewModel");
      sKeys.put(34, "musicInfo");
      sKeys.put(35, "musicManagement");
      sKeys.put(36, "noneDeviceViewModel");
      sKeys.put(37, "permissionGuideViewModel");
      sKeys.put(38, "playSettingViewModel");
      sKeys.put(39, "popupWindowViewModel");
      sKeys.put(40, "position");
      sKeys.put(41, "problemTypeListViewModel");
      sKeys.put(42, "recordProcessViewModel");
      sKeys.put(43, "recordResultViewModel");
      sKeys.put(44, "screenProtection");
      sKeys.put(45, "searchDeviceViewModel");
      sKeys.put(46, "settingViewModel");
      sKeys.put(47, "smsCodeViewModel");
      sKeys.put(48, "title");
      sKeys.put(49, "toolbarViewModel");
      sKeys.put(50, "toolsViewModel");
      sKeys.put(51, "upgradeViewModel");
      sKeys.put(52, "url");
      sKeys.put(53, "userInfoViewModel");
      // 54 is the highest id, so convertBrIdToString(55) returns null.
      sKeys.put(54, "welcomeViewModel");
    }
  }

  /**
   * Holder for the tag-to-resource-id table used by getLayoutId, initialized on the first read of
   * sKeys. Its keys are the same strings the helper switches compare against. A tag that
   * getLayoutId resolves therefore names a layout whose binding getDataBinder can build, provided
   * both tables list it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A HashMap, since the keys are strings. 121 is the number of entries put below, one per
     * layout in INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(121);

    static {
      // Each key is layout/ plus the resource name plus _0, the same literal that the matching
      // switch case tests. Editing one without the other makes getLayoutId and getDataBinder
      // disagree about that layout.
      sKeys.put("layout/activity_advertising_0", com.ixnevo.earbuds.R.layout.activity_advertising);
      sKeys.put("layout/activity_crop_photo_0", com.ixnevo.earbuds.R.layout.activity_crop_photo);
      sKeys.put("layout/activity_earphone_main_0", com.ixnevo.earbuds.R.layout.activity_earphone_main);
      sKeys.put("layout/activity_login_0", com.ixnevo.earbuds.R.layout.activity_login);
      sKeys.put("layout/activity_login_from_boult_0", com.ixnevo.earbuds.R.layout.activity_login_from_boult);
      sKeys.put("layout/activity_test_0", com.ixnevo.earbuds.R.layout.activity_test);
      sKeys.put("layout/activity_video_0", com.ixnevo.earbuds.R.layout.activity_video);
      sKeys.put("layout/activity_welcome_0", com.ixnevo.earbuds.R.layout.activity_welcome);
      sKeys.put("layout/dialog_connected_earbuds_0", com.ixnevo.earbuds.R.layout.dialog_connected_earbuds);
      sKeys.put("layout/dialog_load_resource_0", com.ixnevo.earbuds.R.layout.dialog_load_resource);
      sKeys.put("layout/dialog_one_click_0", com.ixnevo.earbuds.R.layout.dialog_one_click);
      sKeys.put("layout/dialog_photo_choice_0", com.ixnevo.earbuds.R.layout.dialog_photo_choice);
      sKeys.put("layout/dialog_popup_window_tag_0", com.ixnevo.earbuds.R.layout.dialog_popup_window_tag);
      sKeys.put("layout/dialog_screensaver_delete_0", com.ixnevo.earbuds.R.layout.dialog_screensaver_delete);
      sKeys.put("layout/dialog_share_0", com.ixnevo.earbuds.R.layout.dialog_share);
      sKeys.put("layout/dialog_switch_0", com.ixnevo.earbuds.R.layout.dialog_switch);
      sKeys.put("layout/dialog_title_content_two_button_0", com.ixnevo.earbuds.R.layout.dialog_title_content_two_button);
      sKeys.put("layout/dialog_transmit_music_0", com.ixnevo.earbuds.R.layout.dialog_transmit_music);
      sKeys.put("layout/fragment_a_map_0", com.ixnevo.earbuds.R.layout.fragment_a_map);
      sKeys.put("layout/fragment_about_0", com.ixnevo.earbuds.R.layout.fragment_about);
      sKeys.put("layout/fragment_add_custom_pop_0", com.ixnevo.earbuds.R.layout.fragment_add_custom_pop);
      sKeys.put("layout/fragment_add_device_0", com.ixnevo.earbuds.R.layout.fragment_add_device);
      sKeys.put("layout/fragment_apple_0", com.ixnevo.earbuds.R.layout.fragment_apple);
      sKeys.put("layout/fragment_custom_eq_0", com.ixnevo.earbuds.R.layout.fragment_custom_eq);
      sKeys.put("layout/fragment_d12_home_0", com.ixnevo.earbuds.R.layout.fragment_d12_home);
      sKeys.put("layout/fragment_destroy_account_0", com.ixnevo.earbuds.R.layout.fragment_destroy_account);
      sKeys.put("layout/fragment_dev_settings_details_0", com.ixnevo.earbuds.R.layout.fragment_dev_settings_details);
      sKeys.put("layout/fragment_device_type_list_0", com.ixnevo.earbuds.R.layout.fragment_device_type_list);
      sKeys.put("layout/fragment_discover_wallpaper_0", com.ixnevo.earbuds.R.layout.fragment_discover_wallpaper);
      sKeys.put("layout/fragment_earphone_connect_0", com.ixnevo.earbuds.R.layout.fragment_earphone_connect);
      sKeys.put("layout/fragment_earphone_history_record_0", com.ixnevo.earbuds.R.layout.fragment_earphone_history_record);
      sKeys.put("layout/fragment_earphone_home_0", com.ixnevo.earbuds.R.layout.fragment_earphone_home);
      sKeys.put("layout/fragment_earphone_mine_0", com.ixnevo.earbuds.R.layout.fragment_earphone_mine);
      sKeys.put("layout/fragment_earphone_record_0", com.ixnevo.earbuds.R.layout.fragment_earphone_record);
      sKeys.put("layout/fragment_edit_content_0", com.ixnevo.earbuds.R.layout.fragment_edit_content);
      sKeys.put("layout/fragment_eq_0", com.ixnevo.earbuds.R.layout.fragment_eq);
      sKeys.put("layout/fragment_feedback_0", com.ixnevo.earbuds.R.layout.fragment_feedback);
      sKeys.put("layout/fragment_feedback_detail_0", com.ixnevo.earbuds.R.layout.fragment_feedback_detail);
      sKeys.put("layout/fragment_feedback_processed_0", com.ixnevo.earbuds.R.layout.fragment_feedback_processed);
      sKeys.put("layout/fragment_feedback_progress_0", com.ixnevo.earbuds.R.layout.fragment_feedback_progress);
      sKeys.put("layout/fragment_forget_password_0", com.ixnevo.earbuds.R.layout.fragment_forget_password);
      sKeys.put("layout/fragment_google_map_0", com.ixnevo.earbuds.R.layout.fragment_google_map);
      sKeys.put("layout/fragment_help_and_feedback_0", com.ixnevo.earbuds.R.layout.fragment_help_and_feedback);
      sKeys.put("layout/fragment_hesse_home_0", com.ixnevo.earbuds.R.layout.fragment_hesse_home);
      sKeys.put("layout/fragment_jlearbuds_compart_setting_0", com.ixnevo.earbuds.R.layout.fragment_jlearbuds_compart_setting);
      sKeys.put("layout/fragment_jlearbuds_home_0", com.ixnevo.earbuds.R.layout.fragment_jlearbuds_home);
      sKeys.put("layout/fragment_jlearbuds_home_modify_0", com.ixnevo.earbuds.R.layout.fragment_jlearbuds_home_modify);
      sKeys.put("layout/fragment_jlearbuds_key_setting_0", com.ixnevo.earbuds.R.layout.fragment_jlearbuds_key_setting);
      sKeys.put("layout/fragment_jlearbuds_other_setting_0", com.ixnevo.earbuds.R.layout.fragment_jlearbuds_other_setting);
      sKeys.put("layout/fragment_language_set_0", com.ixnevo.earbuds.R.layout.fragment_language_set);
      // Entries follow the local numbering, so this is the 51st put, the first whose layout is
      // served by internalGetViewDataBinding1. A HashMap ignores insertion order, so the order
      // only eases comparison with the other tables.
      sKeys.put("layout/fragment_led_setting_0", com.ixnevo.earbuds.R.layout.fragment_led_setting);
      sKeys.put("layout/fragment_local_music_0", com.ixnevo.earbuds.R.layout.fragment_local_music);
      sKeys.put("layout/fragment_local_wallpaper_0", com.ixnevo.earbuds.R.layout.fragment_local_wallpaper);
      sKeys.put("layout/fragment_local_wallpaper_old_0", com.ixnevo.earbuds.R.layout.fragment_local_wallpaper_old);
      sKeys.put("layout/fragment_login_0", com.ixnevo.earbuds.R.layout.fragment_login);
      sKeys.put("layout/fragment_login_by_code_0", com.ixnevo.earbuds.R.layout.fragment_login_by_code);
      sKeys.put("layout/fragment_login_by_password_0", com.ixnevo.earbuds.R.layout.fragment_login_by_password);
      sKeys.put("layout/fragment_lxearbuds_connect_0", com.ixnevo.earbuds.R.layout.fragment_lxearbuds_connect);
      sKeys.put("layout/fragment_lxearbuds_device_info_0", com.ixnevo.earbuds.R.layout.fragment_lxearbuds_device_info);
      sKeys.put("layout/fragment_lxearbuds_eq_0", com.ixnevo.earbuds.R.layout.fragment_lxearbuds_eq);
      sKeys.put("layout/fragment_lxearbuds_home_0", com.ixnevo.earbuds.R.layout.fragment_lxearbuds_home);
      sKeys.put("layout/fragment_lxearbuds_key_function_0", com.ixnevo.earbuds.R.layout.fragment_lxearbuds_key_function);
      sKeys.put("layout/fragment_lxearbuds_remote_eq_0", com.ixnevo.earbuds.R.layout.fragment_lxearbuds_remote_eq);
      sKeys.put("layout/fragment_lxearbuds_search_device_0", com.ixnevo.earbuds.R.layout.fragment_lxearbuds_search_device);
      sKeys.put("layout/fragment_lxearbuds_setting_0", com.ixnevo.earbuds.R.layout.fragment_lxearbuds_setting);
      sKeys.put("layout/fragment_make_pop_status_0", com.ixnevo.earbuds.R.layout.fragment_make_pop_status);
      sKeys.put("layout/fragment_modify_color_0", com.ixnevo.earbuds.R.layout.fragment_modify_color);
      sKeys.put("layout/fragment_modify_password_0", com.ixnevo.earbuds.R.layout.fragment_modify_password);
      sKeys.put("layout/fragment_music_management_0", com.ixnevo.earbuds.R.layout.fragment_music_management);
      sKeys.put("layout/fragment_my_feedback_0", com.ixnevo.earbuds.R.layout.fragment_my_feedback);
      sKeys.put("layout/fragment_network_wallpaper_0", com.ixnevo.earbuds.R.layout.fragment_network_wallpaper);
      sKeys.put("layout/fragment_none_device_0", com.ixnevo.earbuds.R.layout.fragment_none_device);
      sKeys.put("layout/fragment_official_wallpaper_0", com.ixnevo.earbuds.R.layout.fragment_official_wallpaper);
      sKeys.put("layout/fragment_permission_guide_0", com.ixnevo.earbuds.R.layout.fragment_permission_guide);
      sKeys.put("layout/fragment_play_setting_0", com.ixnevo.earbuds.R.layout.fragment_play_setting);
      sKeys.put("layout/fragment_popup_window_0", com.ixnevo.earbuds.R.layout.fragment_popup_window);
      sKeys.put("layout/fragment_popup_window_old_0", com.ixnevo.earbuds.R.layout.fragment_popup_window_old);
      sKeys.put("layout/fragment_problem_detail_0", com.ixnevo.earbuds.R.layout.fragment_problem_detail);
      sKeys.put("layout/fragment_problem_type_list_0", com.ixnevo.earbuds.R.layout.fragment_problem_type_list);
      sKeys.put("layout/fragment_profile_user_0", com.ixnevo.earbuds.R.layout.fragment_profile_user);
      sKeys.put("layout/fragment_qr_scan_0", com.ixnevo.earbuds.R.layout.fragment_qr_scan);
      sKeys.put("layout/fragment_record_group_list_0", com.ixnevo.earbuds.R.layout.fragment_record_group_list);
      sKeys.put("layout/fragment_record_process_0", com.ixnevo.earbuds.R.layout.fragment_record_process);
      sKeys.put("layout/fragment_record_result_0", com.ixnevo.earbuds.R.layout.fragment_record_result);
      sKeys.put("layout/fragment_record_result_search_0", com.ixnevo.earbuds.R.layout.fragment_record_result_search);
      sKeys.put("layout/fragment_record_translate_0", com.ixnevo.earbuds.R.layout.fragment_record_translate);
      sKeys.put("layout/fragment_register_0", com.ixnevo.earbuds.R.layout.fragment_register);
      sKeys.put("layout/fragment_screen_protection_0", com.ixnevo.earbuds.R.layout.fragment_screen_protection);
      sKeys.put("layout/fragment_search_bottom_main_0", com.ixnevo.earbuds.R.layout.fragment_search_bottom_main);
      sKeys.put("layout/fragment_search_bottom_ring_0", com.ixnevo.earbuds.R.layout.fragment_search_bottom_ring);
      sKeys.put("layout/fragment_search_device_0", com.ixnevo.earbuds.R.layout.fragment_search_device);
      sKeys.put("layout/fragment_search_us_device_0", com.ixnevo.earbuds.R.layout.fragment_search_us_device);
      sKeys.put("layout/fragment_send_code_0", com.ixnevo.earbuds.R.layout.fragment_send_code);
      sKeys.put("layout/fragment_setting_0", com.ixnevo.earbuds.R.layout.fragment_setting);
      sKeys.put("layout/fragment_sign_0", com.ixnevo.earbuds.R.layout.fragment_sign);
      sKeys.put("layout/fragment_test_config_0", com.ixnevo.earbuds.R.layout.fragment_test_config);
      sKeys.put("layout/fragment_themeitem_wallpaper_0", com.ixnevo.earbuds.R.layout.fragment_themeitem_wallpaper);
      sKeys.put("layout/fragment_tian_map_0", com.ixnevo.earbuds.R.layout.fragment_tian_map);
      sKeys.put("layout/fragment_tools_0", com.ixnevo.earbuds.R.layout.fragment_tools);
      sKeys.put("layout/fragment_upgrade_0", com.ixnevo.earbuds.R.layout.fragment_upgrade);
      // fragment_user_info_0 resolves to the layout numbered 101 in INTERNAL_LAYOUT_ID_LOOKUP, the
      // first handled by internalGetViewDataBinding2.
      sKeys.put("layout/fragment_user_info_0", com.ixnevo.earbuds.R.layout.fragment_user_info);
      sKeys.put("layout/fragment_video_cut_0", com.ixnevo.earbuds.R.layout.fragment_video_cut);
      sKeys.put("layout/fragment_wallpaper_detail_0", com.ixnevo.earbuds.R.layout.fragment_wallpaper_detail);
      sKeys.put("layout/fragment_wallpaper_detail_old_0", com.ixnevo.earbuds.R.layout.fragment_wallpaper_detail_old);
      sKeys.put("layout/fragment_web_0", com.ixnevo.earbuds.R.layout.fragment_web);
      sKeys.put("layout/item_modify_color_0", com.ixnevo.earbuds.R.layout.item_modify_color);
      sKeys.put("layout/item_music_0", com.ixnevo.earbuds.R.layout.item_music);
      sKeys.put("layout/item_online_wallpaper2_0", com.ixnevo.earbuds.R.layout.item_online_wallpaper2);
      sKeys.put("layout/item_popup_window_theme_0", com.ixnevo.earbuds.R.layout.item_popup_window_theme);
      sKeys.put("layout/item_screen_protection_0", com.ixnevo.earbuds.R.layout.item_screen_protection);
      sKeys.put("layout/item_screensaver_select_0", com.ixnevo.earbuds.R.layout.item_screensaver_select);
      sKeys.put("layout/layout_anc_model_0", com.ixnevo.earbuds.R.layout.layout_anc_model);
      sKeys.put("layout/layout_d12_all_connected_0", com.ixnevo.earbuds.R.layout.layout_d12_all_connected);
      sKeys.put("layout/layout_d12_earbuds_connected_0", com.ixnevo.earbuds.R.layout.layout_d12_earbuds_connected);
      sKeys.put("layout/layout_d12_storehouse_connected_0", com.ixnevo.earbuds.R.layout.layout_d12_storehouse_connected);
      sKeys.put("layout/layout_empty_wallpaper_0", com.ixnevo.earbuds.R.layout.layout_empty_wallpaper);
      sKeys.put("layout/layout_get_sms_code_0", com.ixnevo.earbuds.R.layout.layout_get_sms_code);
      sKeys.put("layout/layout_hesse_storehouse_connected_0", com.ixnevo.earbuds.R.layout.layout_hesse_storehouse_connected);
      sKeys.put("layout/layout_toolbar_0", com.ixnevo.earbuds.R.layout.layout_toolbar);
      sKeys.put("layout/record_group_viewpage_0", com.ixnevo.earbuds.R.layout.record_group_viewpage);
      // Last of the 121 entries. After the static block finishes, the map is only read.
      sKeys.put("layout/view_click_input_0", com.ixnevo.earbuds.R.layout.view_click_input);
    }
  }
}
