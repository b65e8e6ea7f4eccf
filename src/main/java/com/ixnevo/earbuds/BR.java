/*
 * Maps names of view models and bindable fields to fixed int ids. The ids are unique and dense:
 * _all is 0 and the other 54 names take 1 through 54 in case-sensitive name order, capitalised
 * names first, so each number maps back to exactly one name.
 */
package com.ixnevo.earbuds;

public class BR {
    /**
     * 0 is held by _all and sits below every named id.
     */
    public static final int _all = 0;

    /**
     * Capitalised names sort before lowercase ones, which is why these four take 1 to 4, ahead of
     * addCustomPopViewModel.
     */
    public static final int SearchBottomMainModel = 1;

    public static final int SearchBottomRingModel = 2;

    public static final int TestViewModel = 3;

    public static final int VideoViewModel = 4;

    public static final int addCustomPopViewModel = 5;

    public static final int advertisingViewModel = 6;

    public static final int ancModel = 7;

    public static final int appleViewModel = 8;

    public static final int click = 9;

    public static final int d12HomeViewModel = 10;

    public static final int deviceConnectViewModel = 11;

    public static final int deviceSettingViewModel = 12;

    public static final int deviceTypeListViewModel = 13;

    public static final int earphoneConnectViewModel = 14;

    public static final int earphoneHistoryRecordViewModel = 15;

    public static final int earphoneHomeViewModel = 16;

    public static final int earphoneMainViewModel = 17;

    public static final int earphoneMineViewModel = 18;

    public static final int earphoneRecordViewModel = 19;

    public static final int editContentViewModel = 20;

    public static final int eqViewModel = 21;

    public static final int helpAndFeedbackViewModel = 22;

    /**
     * hessEHomeViewModel (23) and hesseHomeViewModel (24) differ only in letter case but are
     * distinct ids; the uppercase E sorts first.
     */
    public static final int hessEHomeViewModel = 23;

    public static final int hesseHomeViewModel = 24;

    public static final int jlearbudsHomeViewModel = 25;

    public static final int localMusic = 26;

    public static final int loginViewModel = 27;

    public static final int lxBaseViewModel = 28;

    public static final int lxEarbudsEqViewModel = 29;

    public static final int lxEarbudsHomeViewModel = 30;

    /**
     * mD12Device (31) is a separate id from d12HomeViewModel (10); each sorts by its full
     * spelling.
     */
    public static final int mD12Device = 31;

    public static final int mHESSEDevice = 32;

    public static final int modifyPwdViewModel = 33;

    public static final int musicInfo = 34;

    public static final int musicManagement = 35;

    public static final int noneDeviceViewModel = 36;

    public static final int permissionGuideViewModel = 37;

    public static final int playSettingViewModel = 38;

    public static final int popupWindowViewModel = 39;

    public static final int position = 40;

    public static final int problemTypeListViewModel = 41;

    public static final int recordProcessViewModel = 42;

    public static final int recordResultViewModel = 43;

    public static final int screenProtection = 44;

    public static final int searchDeviceViewModel = 45;

    public static final int settingViewModel = 46;

    public static final int smsCodeViewModel = 47;

    public static final int title = 48;

    public static final int toolbarViewModel = 49;

    public static final int toolsViewModel = 50;

    public static final int upgradeViewModel = 51;

    public static final int url = 52;

    public static final int userInfoViewModel = 53;

    /**
     * 54 is the highest id and equals the number of named entries.
     */
    public static final int welcomeViewModel = 54;
}
