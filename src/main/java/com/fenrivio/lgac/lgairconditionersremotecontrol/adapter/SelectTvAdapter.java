/*
 * Shows TV brand names as touchable rows and narrows them with a search filter. The constructor
 * keeps a copy of every entry in remote_filter, and tvremote is the list that is bound and
 * counted. The filter always searches the full copy and then swaps tvremote for its result.
 * Releasing a touch on a row opens ConnectingToTVActivity for that row's brand, unless the same
 * adapter opened a brand within the last second.
 */
package com.fenrivio.lgac.lgairconditionersremotecontrol.adapter;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrivio.lgac.lgairconditionersremotecontrol.ConnectingToTVActivity;
import com.fenrivio.lgac.lgairconditionersremotecontrol.HelperResizer;
import com.fenrivio.lgac.lgairconditionersremotecontrol.Model.RemotelistModel;
import com.fenrivio.lgac.lgairconditionersremotecontrol.R;

import java.util.ArrayList;

/**
 * Lists TV brand names and filters them by name. tvremote is the shown list; remote_filter keeps
 * every entry for when the query is cleared.
 */
public class SelectTvAdapter extends RecyclerView.Adapter<SelectTvAdapter.Tvholder> implements Filterable {
    /**
     * The full, unfiltered entries; every query searches these, so its result never depends on an
     * earlier query.
     */
    ArrayList<RemotelistModel> remote_filter = new ArrayList<>();
    /** One timestamp, in elapsedRealtime milliseconds, shared by all rows of this adapter. */
    public long mLastClickTime = 0;
    Context context;
    ArrayList<RemotelistModel> tvremote;

    /**
     * tvremote is the caller's list object itself until the first filter result replaces it, while
     * remote_filter copies its entries now, so entries added to the caller's list later are never
     * found by a search.
     */
    public SelectTvAdapter(Context context, ArrayList<RemotelistModel> tvremote) {
        this.context = context;
        this.tvremote = tvremote;
        remote_filter.addAll(tvremote);
    }

    @NonNull
    @Override
    public Tvholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Tvholder(LayoutInflater.from(context).inflate(R.layout.select_tv_remote_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Tvholder holder, int position) {
        // Binding and getItemCount both read tvremote, so they stay consistent after a filter
        // swaps the list.
        holder.name.setText(tvremote.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return tvremote.size();
    }

    public class Tvholder extends RecyclerView.ViewHolder {
        TextView name;
        LinearLayout liner_background;

        public Tvholder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            liner_background = itemView.findViewById(R.id.liner_background);
            // Each new holder reads the screen width again and resets the design width to 1080, so
            // sizing does not depend on what another screen set. For example, on a 720 px wide
            // screen the row becomes 436*720/1080 = 290 by 426*720/1080 = 284 px, after integer
            // division.
            HelperResizer.getheightandwidth(context);
            HelperResizer.setHeight(1080);
            HelperResizer.setSize(liner_background, 436, 426, true);

            // Returning true consumes the whole gesture, so the row gets DOWN, UP and CANCEL. The
            // keyboard is hidden on every event, so a keyboard opened for searching closes as soon
            // as a row is touched.
            liner_background.setOnTouchListener((view, motionEvent) -> {
                int action = motionEvent.getAction();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(liner_background.getWindowToken(), 0);
                if (action == MotionEvent.ACTION_DOWN) {
                    animate(R.animator.reduce_size);
                } else if (action == MotionEvent.ACTION_UP) {
                    animate(R.animator.regain_size);
                    // A second tap within 1000 ms is ignored, as on the category screen, and so is a
                    // tap on a row that a filter has just replaced, until the next layout.
                    if (SystemClock.elapsedRealtime() - mLastClickTime >= 1000 && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // The time is stored before the activity starts, so a quick second release
                        // on any row of this adapter falls inside the 1000 ms window.
                        mLastClickTime = SystemClock.elapsedRealtime();
                        // The name is read from tvremote at tap time, so it is the brand shown in
                        // the current filtered list at that position.
                        String name = tvremote.get(getAdapterPosition()).getName();
                        Intent intent = new Intent(context, ConnectingToTVActivity.class);
                        intent.putExtra("remote_name", name);
                        intent.putExtra("folder", "ob/");
                        intent.putExtra("type", "TV");
                        intent.putExtra("data", "data");
                        // The data file name is the brand name plus .txt; a brand named X is sent
                        // as X.txt, together with the folder ob/.
                        intent.putExtra("remote", name + ".txt");
                        context.startActivity(intent);
                    }
                } else if (action == MotionEvent.ACTION_CANCEL) {
                    // A cancelled gesture, such as the list taking over for a scroll, only
                    // restores the size and opens nothing.
                    animate(R.animator.regain_size);
                }
                return true;
            });
        }

        void animate(int animatorId) {
            // A new AnimatorSet is loaded for each event, so a shrink and a regrow never share one
            // animator object.
            AnimatorSet animator = (AnimatorSet) AnimatorInflater.loadAnimator(context, animatorId);
            animator.setTarget(liner_background);
            animator.start();
        }
    }

    /**
     * Android's Filter runs performFiltering on a worker thread and publishResults on the main
     * thread, so tvremote is only replaced on the main thread.
     */
    Filter filter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence charSequence) {
            FilterResults results = new FilterResults();
            // A null or empty query returns remote_filter itself, so tvremote then refers to the
            // full copy.
            ArrayList<RemotelistModel> resultData = remote_filter;
            if (charSequence != null && charSequence.length() != 0) {
                resultData = new ArrayList<>();
                // The match ignores case and looks for a substring: the query "ON" matches any
                // name containing "on", "On" or "oN".
                String query = charSequence.toString().toLowerCase();
                for (RemotelistModel tv_remote_model : remote_filter) {
                    if (tv_remote_model.getName().toLowerCase().contains(query)) {
                        resultData.add(tv_remote_model);
                    }
                }
            }
            results.count = resultData.size();
            results.values = resultData;
            return results;
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // notifyDataSetChanged redraws every row; adapter positions read before the next
            // layout can be NO_POSITION, which the touch handler checks for.
            tvremote = (ArrayList<RemotelistModel>) filterResults.values;
            notifyDataSetChanged();
        }
    };

    @Override
    public Filter getFilter() {
        // Every call returns the same Filter instance.
        return filter;
    }
}
