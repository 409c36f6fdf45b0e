/*
 * Splits each "code|name" entry of the language array into a code and a display name, and fills a
 * single-choice list with the names. The entry at selectedIndex starts checked. A tap passes code,
 * name and position to callback, then closes the dialog. callback and selectedIndex are public
 * fields that the caller sets after newInstance; onCreateView reads them.
 */
package com.galtavik.happy.module.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import app.databinding.LanguageListBinding;

import com.live.veegopro.chat.R;


/**
 * Lists the greeting languages (R.array.setting_languages, "code|name") with the
 * chosen one checked; a tap tells the callback and closes the dialog.
 */
public class GreetLanguageDialog extends DialogFragment {
    /**
     * May stay null; a tap then only closes the dialog.
     */
    public Callback callback;
    /**
     * Read only in onCreateView, so it must be set before the view is built.
     */
    public int selectedIndex;

    public interface Callback {
        void onLanguageChosen(String lang, String content, int index);
    }

    /** The owner is told through callback, which the caller sets. */
    public static GreetLanguageDialog newInstance(Object owner) {
        return new GreetLanguageDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LanguageListBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_greet_language_chose_list, container, false);
        // Each entry must contain "|", since index 1 of the split is read; "en|English", for
        // example, gives code "en" and name "English".
        final String[] codes = getResources().getStringArray(R.array.setting_languages);
        final String[] names = new String[codes.length];
        for (int i = 0; i < codes.length; i++) {
            // The name is taken before codes[i] is overwritten, because both split the original
            // entry.
            names[i] = codes[i].split("\\|")[1];
            codes[i] = codes[i].split("\\|")[0];
        }
        ListView listView = binding.getRoot().findViewById(R.id.ll_language_list);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_single_choice, names));
        listView.setItemChecked(selectedIndex, true);
        // position indexes both arrays, which share the adapter's order.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (callback != null) {
                callback.onLanguageChosen(codes[position], names[position], position);
            }
            // Closing this way does not throw if the host has already saved its state.
            dismissAllowingStateLoss();
        });
        // The close icon dismisses without calling callback.
        binding.getRoot().findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        return binding.getRoot();
    }
}
