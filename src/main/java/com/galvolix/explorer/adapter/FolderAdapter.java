/*
 * Builds the list rows for File items: newView inflates the row layout and keeps a ViewHolder in
 * the view's tag, and bindView fetches that holder to show the folder's name. Recycled rows reuse
 * their holder, so the name view is looked up once per row.
 */
package com.galvolix.explorer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvolix.explorer.R;

import java.io.File;
import java.util.List;

public class FolderAdapter extends BaseFolderAdapter<File> {


    public FolderAdapter(Context context, List<File> items) {
        super(context, items);
    }

    @Override
    public View newView(Context context, int position, ViewGroup viewGroup) {
        final View view = LayoutInflater.from(context)
                .inflate(R.layout.dsd_folder_item, viewGroup, false);
        // The tag holds the looked-up TextView, so bindView needs no findViewById on each bind.
        view.setTag(new ViewHolder(view));
        return view;
    }

    @Override
    public void bindView(View view, Context context, File item) {
        final ViewHolder tag = (ViewHolder) view.getTag();
        tag.bind(item);
    }

    private class ViewHolder {
        TextView nameView;

        ViewHolder(View view) {
            nameView = view.findViewById(R.id.folder_name);
        }

        void bind(File file) {
            // For a null, hidden or non-directory file the text view is left untouched.
            if (file != null && !file.isHidden() && file.isDirectory()) {
                nameView.setText(file.getName());
            }
        }
    }
}
