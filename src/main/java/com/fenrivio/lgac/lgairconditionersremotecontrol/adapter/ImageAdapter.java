/*
 * Shows one image per TabModel in a RecyclerView and picks each image's background from the
 * model's checkposition flag. Every holder inflates row_image and sizes its ImageView through
 * HelperResizer once, when the holder is created. Binding only swaps the background drawable. The
 * adapter keeps the caller's list itself, so changes the caller makes appear once the adapter is
 * notified.
 */
package com.fenrivio.lgac.lgairconditionersremotecontrol.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrivio.lgac.lgairconditionersremotecontrol.HelperResizer;
import com.fenrivio.lgac.lgairconditionersremotecontrol.Model.TabModel;
import com.fenrivio.lgac.lgairconditionersremotecontrol.R;

import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.myimage> {

    ArrayList<TabModel> tabModels;
    Context context;
    String TAG = "IMAGE_ADAPTER";

    public ImageAdapter(Context context, ArrayList<TabModel> tabModels) {
        this.context = context;
        this.tabModels = tabModels;
    }

    @NonNull
    @Override
    public ImageAdapter.myimage onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_image, parent, false);
        return new ImageAdapter.myimage(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageAdapter.myimage holder, int position) {
        Log.d(TAG, "onBindViewHolder: " + tabModels.get(position).isCheckposition());
        // Both branches set a background. Holders are recycled, so without the else branch a row
        // could keep the selected look of an earlier position.
        if (tabModels.get(position).isCheckposition()) {
            holder.img_select.setBackground(context.getResources().getDrawable(R.drawable.select_button));
        } else {
            holder.img_select.setBackground(context.getResources().getDrawable(R.drawable.deselect_button));
        }
    }

    @Override
    public int getItemCount() {
        Log.d("lcnzl", "getItemCount: " + tabModels.size());
        // The count is read from the shared list on each call, so it follows items the caller adds
        // or removes.
        return tabModels.size();
    }

    /**
     * Holds the single ImageView of a row. Its size is set once here, not again in
     * onBindViewHolder.
     */
    public class myimage extends RecyclerView.ViewHolder {
        ImageView img_select;

        public myimage(@NonNull View itemView) {
            super(itemView);
            img_select = itemView.findViewById(R.id.img_select);
            // HelperResizer is called in this order, setting width and height first and then the
            // fixed height of 1080, before the 40 by 40 size is applied to img_select.
            HelperResizer.getheightandwidth(context);

            HelperResizer.setHeight(1080);
            HelperResizer.setSize(img_select, 40, 40, true);
        }
    }
}
