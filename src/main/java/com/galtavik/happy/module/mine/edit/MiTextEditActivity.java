/*
 * A single-field text editor that returns the edited text to the caller. start packs the title,
 * length limit, original text, hint and request code into the intent. initViews reads those extras
 * and installs a watcher that strips a trailing newline, cuts the text at the limit, updates the
 * "n/limit" counter and enables confirm only when the text differs from the original. On confirm,
 * the trimmed text is checked by ProfanityFilter and either returned as the "text" extra with
 * RESULT_OK or rejected with IllegalNameDialog. setEditText is used both at startup and inside the
 * watcher, and each call re-enters the watcher.
 */
package com.galtavik.happy.module.mine.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import app.databinding.EditToolbarBinding;
import app.module.dialog.IllegalNameDialog;

import com.live.veegopro.chat.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.utility.UIHelper;

import chat.cache.ProfanityFilter;

public class MiTextEditActivity extends MiVideoChatActivity<EditToolbarBinding> {

    public int maxLength;
    public String originText;
    public static final int DEFAULT_INDEX = 0;
    public int requestCode;

    /**
     * The code is passed to startActivityForResult and also stored as an extra, so the rejection
     * dialog can be given the same request code.
     */
    public static void start(Activity activity, int code, int titleRes, int limit, String text, String hint) {
        Intent starter = new Intent(activity, MiTextEditActivity.class);
        starter.putExtra("titleRes", titleRes);
        starter.putExtra("limit", limit);
        starter.putExtra("originText", text);
        starter.putExtra("hint", hint);
        starter.putExtra("requestCode", code);
        activity.startActivityForResult(starter, code);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_text_edit;
    }

    @Override
    public void initViews() {
        int titleRes = getIntent().getIntExtra("titleRes", -1);
        binding.toolbar.setTbTitle(titleRes);
        // The limit falls back to 10 characters when the caller did not supply one.
        maxLength = getIntent().getIntExtra("limit", 10);
        requestCode = getIntent().getIntExtra("requestCode", 0);
        final int MIN_HEIGHT = DensityUtil.dp2px(100.0F);
        // Limits above 22 get a 100 dp minimum height, giving longer texts a taller box.
        if (maxLength > 22) {
            binding.editText.setMinHeight(MIN_HEIGHT);
        }
        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A trailing newline is stripped instead of being accepted
                if (s.length() > 0 && s.charAt(s.length() - 1) == '\n') {
                    // Replacing the text fires this watcher again with the shortened text. The
                    // early return keeps the counter and confirm state from being computed from
                    // the stale sequence.
                    String text = s.toString().substring(0, s.length() - 1);
                    setEditText(text);
                    return;
                }
                int length = s.toString().length();
                if (length > maxLength) {
                    // For example, pasting 15 characters with a limit of 10 resets the text to the
                    // first 10. The re-fired watcher then shows "10/10".
                    String text = s.toString().substring(0, maxLength);
                    setEditText(text);
                } else {
                    binding.titleText.setText(length + "/" + maxLength);
                }
                // originText is only assigned further down, but no text change happens before
                // then, so this comparison always sees the final original value.
                if (!s.toString().equals(originText)) {
                    binding.toolbar.setConfirmEnabled(true);
                } else {
                    binding.toolbar.setConfirmEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        String hint = getIntent().getStringExtra("hint");
        if (!TextUtils.isEmpty(hint)) {
            binding.editText.setHint(hint);
        }
        // The original text is capped at the limit so that it equals what setEditText shows.
        // Otherwise the confirm button would turn on as soon as the screen opens.
        originText = getIntent().getStringExtra("originText");
        if (originText == null) {
            originText = "";
        } else {
            int length = originText.length();
            if (length > maxLength) {
                originText = originText.substring(0, maxLength);
            }
        }
        // This goes through the watcher, which sets the counter and leaves confirm disabled
        // because the text equals originText.
        setEditText(originText);

        binding.toolbar.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Surrounding spaces are trimmed before both the filter check and the returned
                // result.
                String result = binding.editText.getText().toString().trim();
                boolean flag = true;
                // A match from either check blocks the result. The activity stays open with the
                // dialog, which is given the request code in its arguments.
                if (ProfanityFilter.getInstance().containsProfanity(result) || ProfanityFilter.getInstance().matchesPattern(result)) {
                    flag = false;
                    IllegalNameDialog dialog = new IllegalNameDialog();
                    Bundle bundle = new Bundle();
                    bundle.putInt("requestCode", requestCode);
                    dialog.setArguments(bundle);
                    dialog.show(getSupportFragmentManager(), "IllegalNameFragment");
                }
                if (flag) {
                    intent.putExtra("text", result);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    public final void setEditText(String text) {
        binding.editText.setText(text);
        // The cursor is moved to the end after every replacement, so truncation and newline
        // stripping do not leave it at the start.
        binding.editText.setSelection(binding.editText.length());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // UIHelper's input-method cleanup runs after the base class has torn down.
        UIHelper.fixInputMethodManagerLeak(this);
    }
}
