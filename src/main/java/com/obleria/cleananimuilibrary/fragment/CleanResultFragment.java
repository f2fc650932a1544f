/*
 * Shows the outcome of a clean from the fragment's arguments: a title, a best-state or done
 * message and, when the bundle holds extra_total_size, that size as formatted by
 * FileSizeFormatter.
 */
package com.obleria.cleananimuilibrary.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obleria.cleananimuilibrary.R;

import app.shell.FileSizeFormatter;

/**
 * The result of a clean page, from the bundle that it is given.
 */
public class CleanResultFragment extends Fragment {

    /** The title shown; when null, the bundle's extra_action_title. */
    public String title;

    public CleanResultFragment(String title) {
        this.title = title;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_clean_result, container, false);
        // Missing arguments count as an empty bundle, so a null title field falls back to a null
        // title and the text to the done message.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        TextView titleView = view.findViewById(R.id.tv_result_title);
        titleView.setText(title != null ? title : args.getString("extra_action_title"));
        TextView textView = view.findViewById(R.id.tv_result_text);
        textView.setText(args.getBoolean("is_best_state") ? R.string.clean_result_best : R.string.clean_result_done);
        // Tested with containsKey, so a size of 0 is still shown, while a bundle without the key
        // leaves the size view as the layout defines it.
        if (args.containsKey("extra_total_size")) {
            FileSizeFormatter.FileSize size = FileSizeFormatter.formatSize(args.getLong("extra_total_size"));
            TextView sizeView = view.findViewById(R.id.tv_result_size);
            // Example: 1,572,864 bytes passes "1.5" and "MB" as the two format arguments.
            sizeView.setText(getString(R.string.clean_result_size, size.mSize, size.mUnit.mFullValue));
        }
        return view;
    }
}
