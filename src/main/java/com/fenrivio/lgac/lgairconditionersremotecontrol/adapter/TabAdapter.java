/*
 * Shows one numbered tab per TabModel and marks the selected ones with a different background. A
 * tab shows its model's size plus one. A tap passes the holder's adapter position to the
 * Adapterclick callback given to the constructor, which leaves the reaction to the screen.
 */
package com.fenrivio.lgac.lgairconditionersremotecontrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrivio.lgac.lgairconditionersremotecontrol.Model.TabModel;
import com.fenrivio.lgac.lgairconditionersremotecontrol.R;

import java.util.ArrayList;

/**
 * The numbered tab strip of the remote test screen: one tab per remote, the current one marked.
 * A tap hands the tab's 0-based position to the screen.
 */
public class TabAdapter extends RecyclerView.Adapter<TabAdapter.Tabholder> {

    public interface Adapterclick {
        /**
         * The int result is not read by this adapter.
         */
        int renamedata(int pos);
    }

    Context context;
    ArrayList<TabModel> tabModels;
    Adapterclick adapterclick;

    public TabAdapter(Context context, ArrayList<TabModel> tabModels, Adapterclick adapterclick) {
        this.context = context;
        this.tabModels = tabModels;
        this.adapterclick = adapterclick;
    }

    @NonNull
    @Override
    public Tabholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Tabholder(LayoutInflater.from(context).inflate(R.layout.row_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Tabholder holder, int position) {
        TabModel tabModel = tabModels.get(position);
        // The label is size + 1, so a model with size 0 shows "1".
        holder.txt_tab.setText(String.valueOf(tabModel.getSize() + 1));
        // isCheckposition picks select_button; every other tab gets deselect_button, so rebinding
        // a recycled view always resets its background.
        holder.txt_tab.setBackgroundResource(tabModel.isCheckposition() ? R.drawable.select_button : R.drawable.deselect_button);
    }

    @Override
    public int getItemCount() {
        return tabModels.size();
    }

    public class Tabholder extends RecyclerView.ViewHolder {
        TextView txt_tab;

        public Tabholder(@NonNull View itemView) {
            super(itemView);
            txt_tab = itemView.findViewById(R.id.txt_tab);
            // The position is passed unchecked, so a tap during a data change can send
            // RecyclerView.NO_POSITION (-1) to the callback.
            txt_tab.setOnClickListener(v -> adapterclick.renamedata(getAdapterPosition()));
        }
    }
}
