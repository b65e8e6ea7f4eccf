/*
 * Shows a list of language rows and applies the chosen language. Each row is a TextView tagged
 * with a language code in initData. onActivityCreated reads the stored language and country from
 * preferences and marks the matching row; that first match only sets isFirst to false. Tapping a
 * row opens a confirmation dialog. On confirm, selectLanguage is updated and updateSelectView runs
 * again; this time the match calls saveChange, which sets the language and area through
 * MultiLanguageUtils and exits the app. isSaved stops saveChange from running a second time.
 */
package com.ixnevo.earbuds.ui.earphone.language;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentLanguageSetBinding;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.dialog.TitleContentTwoButtonDialog;
import com.ixnevo.earbuds.ui.earphone.home.AppleViewModel;
import com.ixnevo.earbuds.ui.earphone.record.utils.FloatWindowUtil;
import com.ixnevo.earbuds.utils.MultiLanguageUtils;
import com.jieli.component.utils.PreferencesHelper;

import me.goldze.mvvmhabit.base.AppManager;

public class LanguageSetFragment extends MyBaseFragment<FragmentLanguageSetBinding, AppleViewModel> {

    private static final String TAG = "LanguageSetFragment";

    /**
     * selectLanguage is the row currently chosen, setLanguage the stored language code, and
     * setCurry the stored country code; all three stay null until onActivityCreated runs.
     */
    private String selectLanguage = null, setLanguage = null, setCurry = null;
    /**
     * Set on the first saveChange call and never cleared, so the language is applied and the app
     * exited at most once per fragment instance.
     */
    private boolean isSaved = false;

    /**
     * Lets the first row match in either updateSelectView overload only mark the row. Example: the
     * stored value is "en", so opening the screen checks the en row and clears isFirst; confirming
     * "fr" later matches the fr row and calls saveChange.
     */
    private boolean isFirst = true;

    @Override
    public void initData() {
        super.initData();
        binding.viewTopbar.tvTopbarTitle.setText(getString(R.string.set_language));
        binding.viewTopbar.tvTopbarLeft.setOnClickListener(v -> {
            requireActivity().onBackPressed();
        });

        // The right-hand button is set up here but hidden again at the end of setVisibility, so in
        // this flow the language is applied through the dialog path rather than this button.
        binding.viewTopbar.tvTopbarRight.setVisibility(View.VISIBLE);
        binding.viewTopbar.tvTopbarRight.setTextColor(getResources().getColor(R.color.gray_D8D8D8));
        binding.viewTopbar.tvTopbarRight.setText(getString(R.string.confirm));
        binding.viewTopbar.tvTopbarRight.setOnClickListener(v -> {
            saveChange();
        });

        // These tags are what updateSelectView compares against selectLanguage and what saveChange
        // switches on; "auto" selects the language-and-area pair ("auto", "AUTO").
        binding.tvFollowSystem.setTag("auto");

        binding.tvSimplifiedChinese.setTag("zh");
        // "hk" is only a row key; saveChange turns it into language "zh" with area "HK".
        binding.tvSimplifiedChineseHk.setTag("hk");
        binding.tvEnglish.setTag("en");
        binding.tvJanapese.setTag("ja");
        binding.tvKorean.setTag("ko");
        binding.tvFrench.setTag("fr");
        binding.tvGerman.setTag("de");
        binding.tvItalian.setTag("it");
        binding.tvPortuguese.setTag("pt");
        binding.tvSpanish.setTag("es");
        binding.tvSwedish.setTag("sv");
        binding.tvPolish.setTag("pl");
        binding.tvRussian.setTag("ru");
        binding.tvTurkish.setTag("tr");
        binding.tvHebrew.setTag("iw");
        binding.tvThai.setTag("th");
        binding.tvArabic.setTag("ar");
        binding.tvVietnamese.setTag("vi");
        binding.tvIndonesian.setTag("in");
        binding.tvMalay.setTag("ms");
        binding.tvPersian.setTag("fa");

        setVisibility();
        initClick();
    }

    void setVisibility() {
        // Nine rows are hidden. Their tags are still set, so a stored code such as "sv" can still
        // match and be applied.
        binding.tvSwedish.setVisibility(View.GONE);
        binding.tvPolish.setVisibility(View.GONE);
        binding.tvTurkish.setVisibility(View.GONE);
        binding.tvHebrew.setVisibility(View.GONE);
        binding.tvArabic.setVisibility(View.GONE);
        binding.tvVietnamese.setVisibility(View.GONE);
        binding.tvIndonesian.setVisibility(View.GONE);
        binding.tvMalay.setVisibility(View.GONE);
        binding.tvPersian.setVisibility(View.GONE);

        binding.viewTopbar.tvTopbarRight.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With nothing stored, the defaults give language "auto" and country "AUTO", so the
        // follow-system row is checked.
        setLanguage = PreferencesHelper.getSharedPreferences(getContext()).getString("SP_LANGUAGE", "auto");
        setCurry = PreferencesHelper.getSharedPreferences(getContext()).getString("SP_COUNTRY", "AUTO");
        selectLanguage = setLanguage;
        // The stored country is passed so that a stored "zh" with country "HK" checks the hk row
        // instead of the zh row.
        updateSelectView(setCurry);
        updateConfirmButton();
    }

    private void initClick() {
        ConstraintLayout constraintLayout = binding.constraintLayout;
        int count = constraintLayout.getChildCount();
        // Child 0 is skipped. Every later TextView child gets a listener that opens the
        // confirmation dialog, and its tag is read as a String when the user confirms.
        for (int i = 1; i < count; i++) {
            if (constraintLayout.getChildAt(i) instanceof TextView) {
                ((TextView) constraintLayout.getChildAt(i)).setOnClickListener((v) -> {
                    TitleContentTwoButtonDialog customDialogFragment = new TitleContentTwoButtonDialog()
                            .setTitleText(getString(R.string.switch_language))
                            .setContentText(getString(R.string.tip_switch_language))
                            .setLeftText(getString(R.string.cancel))
                            .setRightText(getString(R.string.confirm))
                            .setOnLeftButtonClickListener(() -> {
                            })
                            .setOnRightButtonClickListener(() -> {
                                // A row with no tag closes the dialog without changing anything.
                                if (v.getTag() != null) {
                                    String newSelectLanguage = (String) v.getTag();
                                    selectLanguage = newSelectLanguage;
                                    updateSelectView();
                                    updateConfirmButton();
                                    // Choosing "zh" clears the HK flag in CacheUtil; the hk row
                                    // does not set that flag here.
                                    if (newSelectLanguage.equals("zh")) {
                                        CacheUtil.setIsHK(false);
                                    }
                                }
                            });
                    // The dialog cannot be dismissed without pressing a button, so each tap ends
                    // in either cancel or a confirmed switch.
                    customDialogFragment.setCancelable(false);
                    customDialogFragment.show(getChildFragmentManager(), TitleContentTwoButtonDialog.class.getCanonicalName());
                });
            }
        }
    }

    private void updateConfirmButton() {
        // When the selection equals the stored language, the confirm button is grey and disabled;
        // any other selection makes it blue and enabled.
        binding.viewTopbar.tvTopbarRight.setTextColor(getResources().getColor(isSetLanguage(selectLanguage) ? R.color.gray_D8D8D8 : R.color.blue_558CFF));
        binding.viewTopbar.tvTopbarRight.setEnabled(!isSetLanguage(selectLanguage));
    }

    private void updateSelectView() {
        ConstraintLayout constraintLayout = binding.constraintLayout;
        int count = constraintLayout.getChildCount();
        for (int i = 1; i < count; i++) {
            if (constraintLayout.getChildAt(i) instanceof TextView) {
                TextView tvLanguage = ((TextView) constraintLayout.getChildAt(i));
                String tag = (String) tvLanguage.getTag();
                // Once isFirst has been cleared by the initial pass, a match here calls
                // saveChange, which exits the app; the check icon is still set on the matched row
                // before that.
                if (selectLanguage != null && tag.equals(selectLanguage)) {
                    if (isFirst) {
                        isFirst = false;
                    }else {
                        saveChange();
                    }
                    tvLanguage.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_checked, 0);
                } else {
                    tvLanguage.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
        }
    }

    private void updateSelectView(String curry) {
        ConstraintLayout constraintLayout = binding.constraintLayout;
        int count = constraintLayout.getChildCount();
        for (int i = 1; i < count; i++) {
            if (constraintLayout.getChildAt(i) instanceof TextView) {
                TextView tvLanguage = ((TextView) constraintLayout.getChildAt(i));
                String tag = (String) tvLanguage.getTag();
                // This conversion runs inside the loop, but after the first pass selectLanguage is
                // "hk" and the condition no longer holds, so it changes the value at most once.
                if (selectLanguage.equals("zh") && curry != null && curry.equals("HK")){
                    selectLanguage = "hk";
                }
                if (selectLanguage != null && tag.equals(selectLanguage)) {
                    if (isFirst) {
                        isFirst = false;
                    }else {
                        saveChange();
                    }
                    tvLanguage.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_checked, 0);
                } else {
                    tvLanguage.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
        }
    }

    private boolean isSetLanguage(String language) {
        // TextUtils.equals treats two nulls as equal and a null against a non-null as unequal.
        return TextUtils.equals(setLanguage, language);
    }

    private void saveChange() {
        if (isSaved) {
            return;
        }
        isSaved = true;
        // Maps each row key to a language and area pair, for example "hk" → ("zh", "HK") and "en"
        // → ("en", "US"). A key with no case skips the language change but still runs the exit
        // steps below.
        switch (selectLanguage) {
            case "auto":
                MultiLanguageUtils.changeLanguageAndArea(getContext(), "auto", "AUTO");
                break;
            case "zh":
                MultiLanguageUtils.changeLanguageAndArea(getContext(), "zh", "ZH");
                break;
            case "hk":
                MultiLanguageUtils.changeLanguageAndArea(getContext(), "zh", "HK");
                break;
            case "en":
                MultiLanguageUtils.changeLanguageAndArea(getContext(), "en", "US");
                break;
            case "ja":
                MultiLanguageUtils.changeLanguageAndArea(getContext(), "ja", "JP");
                break;
            case "ko":
                MultiLanguageUtils.changeLanguageAndArea(getContext(), "ko", "KR");
                break;
            case "fr":
                MultiLanguageUtils.changeLanguageAndArea(getContext(), "fr", "FR");
                break;
            case "de":
                MultiLanguageUtils.changeLanguageAndArea(getContext(), "de", "DE");
                break;
            case "it":
                MultiLanguageUtils.changeLanguageAndArea(getContext(), "it", "IT");
                break;
            case "pt":
                MultiLanguageUtils.changeLanguageAndArea(getContext(), "pt", "PT");
                break;
            case "es":
                MultiLanguageUtils.changeLanguageAndArea(getContext(), "es", "ES");
                break;
            case "sv":
                MultiLanguageUtils.changeLanguageAndArea(getContext(), "sv", "PT");
                break;
            case "pl":
                MultiLanguageUtils.changeLanguageAndArea(getContext(), "pl", "PT");
                break;
            case "ru":
                MultiLanguageUtils.changeLanguageAndArea(getContext(), "ru", "RU");
                break;
            case "tr":
                MultiLanguageUtils.changeLanguageAndArea(getContext(), "tr", "PT");
                break;
            case "iw":
                MultiLanguageUtils.changeLanguageAndArea(getContext(), "iw", "PT");
                break;
            case "th":
                MultiLanguageUtils.changeLanguageAndArea(getContext(), "th", "TH");
                break;
            case "ar":
                MultiLanguageUtils.changeLanguageAndArea(getContext(), "ar", "PT");
                break;
            case "vi":
                MultiLanguageUtils.changeLanguageAndArea(getContext(), "vi", "PT");
                break;
            case "in":
                MultiLanguageUtils.changeLanguageAndArea(getContext(), "in", "PT");
                break;
            case "ms":
                MultiLanguageUtils.changeLanguageAndArea(getContext(), "ms", "PT");
                break;
            case "fa":
                MultiLanguageUtils.changeLanguageAndArea(getContext(), "fa", "PT");
                break;
        }
        // The float window is cancelled before AppExit so it does not outlive the app's
        // activities.
        FloatWindowUtil.getInstance().canle();
        AppManager.getAppManager().AppExit();
    }
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_language_set;
    }

    @Override
    public int initVariableId() {
        return 0;
    }
}
