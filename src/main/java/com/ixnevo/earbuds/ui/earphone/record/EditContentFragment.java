/*
 * Lets the user edit a recording's transcript text and save it both to the server record and to
 * the local sound record. initData checks the arguments, asks the view model to load the local
 * record by time and the server record by id, and shows the passed HTML content. The save button
 * then reads whatever those loads have posted. A text watcher extends the color span of the
 * preceding character over newly typed text, rewriting the EditText and restoring the cursor.
 */
package com.ixnevo.earbuds.ui.earphone.record;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.data.db.DbHelper;
import com.ixnevo.earbuds.data.entity.SoundRecord;
import com.ixnevo.earbuds.databinding.FragmentEditContentBinding;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.earphone.record.model.RecordBean;
import com.ixnevo.earbuds.ui.widget.CustomTextWatcher;
import com.ixnevo.earbuds.utils.TextUtil;
import com.jieli.component.utils.ToastUtil;

public class EditContentFragment extends MyBaseFragment<FragmentEditContentBinding, EditContentViewModel> {
    public static final String KEY_RECORD_CONTENT = "key_record_content";
    private String content = "";
    /**
     * A reused scratch buffer for the text watcher; the save handler uses its own local builder
     * with the same name.
     */
    private SpannableStringBuilder builder;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_edit_content;
    }

    @Override
    public int initVariableId() {
        return 20;
    }

    @Override
    public void initData() {
        super.initData();
        // Without arguments there is no record to edit, so the host activity is closed.
        if (getArguments() == null) {
            requireActivity().finish();
            return;
        }
        //录音id
        int recordId = getArguments().getInt("key_record_id");
        long recordTime = getArguments().getLong("key_record_time");
        // getLong returns 0 when the key is absent, so a missing time closes the screen. A missing
        // id is not checked and becomes 0.
        if (0 == recordTime) {
            requireActivity().finish();
            return;
        }
        viewModel.querySoundRecord(recordTime);
        viewModel.getRecordeDetails(recordId);
        content = getArguments().getString(KEY_RECORD_CONTENT);
        binding.etContent.setText(TextUtil.getTextHtmlSpanned(content));
        binding.viewTopbar.tvTopbarTitle.setText(R.string.text_edit_text);
        binding.viewTopbar.tvTopbarRight.setVisibility(View.VISIBLE);
        binding.viewTopbar.tvTopbarRight.setText(getString(R.string.save));
        binding.viewTopbar.tvTopbarRight.setTextColor(getResources().getColor(R.color.app_base_color, null));
        setListener();

        builder = new SpannableStringBuilder();


    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.soundRecordMLD.observe(getViewLifecycleOwner(), soundRecord -> {
        });
        viewModel.recordBeanMutableLiveData.observe(getViewLifecycleOwner(), new Observer<RecordBean>() {
            @Override
            public void onChanged(RecordBean recordBean) {
            }

        });
    }

    private void setListener() {
        binding.viewTopbar.tvTopbarLeft.setOnClickListener(v -> requireActivity().finish());
        binding.viewTopbar.tvTopbarRight.setOnClickListener(v -> {
            // Copies the edited text with its spans so that spannedToString can convert the styled
            // text for the local record.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(binding.etContent.getText());
            String result = binding.etContent.getText().toString();
            if (result.length() == 0) {
                ToastUtil.showToastShort(getString(R.string.text_none_text));
                return;
            } else {
                // The server record is updated only once getRecordeDetails has posted a RecordBean.
                RecordBean value = viewModel.recordBeanMutableLiveData.getValue();

                if (value != null) {
                    // The server record keeps at most the first 20 characters. For example, a
                    // 25-character text is cut to characters 0 to 19, while the local record below
                    // gets the whole text.
                    value.setContent(result.length() > 20 ? result.substring(0, 20) : result);
                    viewModel.updateRecordeDetails(value);

                    // Re-posting keeps the LiveData in step with the changed bean. The upload
                    // result is not awaited before the activity finishes.
                    viewModel.recordBeanMutableLiveData.postValue(value);
                }
            }

            // This runs even when the server record was never loaded, so the local copy is saved
            // on its own.
            SoundRecord soundRecord = viewModel.soundRecordMLD.getValue();
            if(soundRecord!=null){
                soundRecord.setContent(TextUtil.spannedToString(builder));
                DbHelper.getInstance().getSoundRecordDao().updateRecord(soundRecord);
            }

            ToastUtil.showToastShort(getString(R.string.save_success));
            requireActivity().finish();
        });

        binding.etContent.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Deletions and replacements are skipped. This also stops recursion, because
                // setText below reports the whole old text as replaced, with before equal to its
                // length.
                if (before > 0) {
                    return;
                }
                // Inserted whitespace is left without a span change.
                if (s.subSequence(start, start + count).toString().trim().length() == 0) {
                    return;
                }
                Spanned currSpanned = binding.etContent.getText();
                int currSpanOnClickEndIndex = start + count;
                // 新输入的文字沿用前一个字符的颜色
                Object[] spans = currSpanned.getSpans(start - 1, start - 1, Object.class);
                for (Object span : spans) {
                    if (span instanceof ForegroundColorSpan) {
                        ForegroundColorSpan colorSpan = (ForegroundColorSpan) span;
                        int startIndex = currSpanned.getSpanStart(span);
                        int endIndex = currSpanned.getSpanEnd(span);
                        builder.clear();
                        builder.append(currSpanned);
                        // SPAN_EXCLUSIVE_EXCLUSIVE does not grow at its end, so the end is moved
                        // by count; for example, a span at 3 to 8 with 2 characters typed at 8
                        // becomes 3 to 10. A span that already covers the insertion keeps its end.
                        builder.setSpan(colorSpan, startIndex, endIndex == start ? endIndex + count : endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        binding.etContent.setText(builder);
                        // setText moves the cursor, so it is put back after the inserted text;
                        // typing 2 characters at 8 returns it to 10.
                        binding.etContent.setSelection(currSpanOnClickEndIndex);
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
            }
        });
    }

}
