/*
 * Shows the countries from Country.getAll in a dialog-sized list and narrows the list on each
 * search edit. On a tap it dismisses itself and passes the chosen country to the listener given to
 * newInstance. The list is taken once, when the view is created, so it holds whatever Country.load
 * last stored, or nothing if load never ran.
 */
package com.ixnevo.earbuds.ui.countrypicker;

import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.DialogCountryPickerBinding;
import com.ixnevo.earbuds.ui.dialog.BaseDialogFragment;
import com.ixnevo.earbuds.ui.widget.CustomTextWatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Country list loaded by Country.load, filtered by name or code as the user types; a tap hands the
 * country to the listener and closes the picker.
 */
public class CountryPickerFragment extends BaseDialogFragment {
    /**
     * Set only through newInstance and may be null; in that case a pick just closes the dialog.
     */
    private OnPickListener mListener;

    public static CountryPickerFragment newInstance(OnPickListener listener) {
        CountryPickerFragment fragment = new CountryPickerFragment();
        fragment.mListener = listener;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initWindow(0.9f, Gravity.CENTER);
        if (getDialog() != null && getDialog().getWindow() != null) {
            // The list fills the window, so the window gets a height of its own.
            getDialog().getWindow().setLayout(Math.round(getScreenWidth() * 0.9f), Math.round(getScreenHeight() * 0.7f));
        }
        DialogCountryPickerBinding binding = DialogCountryPickerBinding.inflate(inflater, container, false);
        List<Country> all = Country.getAll();
        // The adapter gets a separate copy of the list, so all stays whole whatever the adapter
        // does to its own rows.
        BaseQuickAdapter<Country, BaseViewHolder> adapter = new BaseQuickAdapter<Country, BaseViewHolder>(R.layout.item_country, new ArrayList<>(all)) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, Country country) {
                holder.setText(R.id.tv_name, country.name);
                holder.setText(R.id.tv_code, country.code);
                holder.setImageResource(R.id.iv_flag, country.flag);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            // The item is read before dismissing, so the listener runs after the dialog has
            // already started closing.
            Country country = adapter.getItem(position);
            dismiss();
            if (mListener != null) mListener.onPick(country);
        });
        binding.rvCountry.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvCountry.setAdapter(adapter);
        binding.etSearch.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Each edit filters the whole list afresh, not the rows left by the previous edit.
                // An empty or blank key matches every country, since every string contains "".
                // Matching ignores case on both name and code, so "us" hits the code "US" and any
                // name containing "us".
                String key = s.toString().trim().toLowerCase(Locale.ROOT);
                List<Country> list = new ArrayList<>();
                for (Country country : all) {
                    if (country.name.toLowerCase(Locale.ROOT).contains(key)
                            || country.code.toLowerCase(Locale.ROOT).contains(key)) {
                        list.add(country);
                    }
                }
                adapter.setList(list);
            }
        });
        return binding.getRoot();
    }

    public interface OnPickListener {
        void onPick(Country country);
    }
}
