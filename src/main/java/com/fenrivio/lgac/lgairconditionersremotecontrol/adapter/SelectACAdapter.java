/*
 * Shows remote names in a RecyclerView, one row each, and opens ConnectingToTVActivity for the row
 * the user taps. onBindViewHolder and getItemCount read acremotes. The Filter searches
 * remote_filter, then swaps acremotes for its result and redraws the list. Each row's touch
 * listener plays reduce_size on press and regain_size on release or cancel. On release it launches
 * the activity with that row's name, unless any row launched less than 1000 ms earlier, as
 * recorded in mLastClickTime.
 */
package com.fenrivio.lgac.lgairconditionersremotecontrol.adapter;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;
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
 * Lists remote names and filters them by name. acremotes is what the list shows; remote_filter
 * keeps every entry so that clearing the query can restore them. Both are ArrayLists.
 */
public class SelectACAdapter extends RecyclerView.Adapter<SelectACAdapter.ACholder> implements Filterable {

    /**
     * Elapsed-realtime stamp of the last launch. It is one value for the whole adapter, so a tap
     * on one row also blocks every other row for the next second; starting at 0, the first tap
     * passes once the device has been up a second.
     */
    public long mLastClickTime = 0;
    Context context;
    ArrayList<RemotelistModel> acremotes ;

    /**
     * acremotes keeps the caller's list object, while remote_filter gets its own copy of the
     * entries as they are now, so entries the caller adds later never show up in filter results.
     */
    public SelectACAdapter( Context context, ArrayList<RemotelistModel> acremotes) {
        this.context = context;
        this.acremotes = acremotes;
        remote_filter = new ArrayList<>();
        remote_filter.addAll(acremotes);
    }

    @NonNull
    @Override
    public ACholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ACholder(LayoutInflater.from(context).inflate(R.layout.select_tv_remote_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ACholder holder, int position) {
        holder.name.setText(acremotes.get(position).getName());

    }

    @Override
    public int getItemCount() {
        Log.d("size", "getItemCount: size" + acremotes.size());
        return acremotes.size();
    }




    public class ACholder extends RecyclerView.ViewHolder {


        TextView name ;
        LinearLayout liner_background;

        public ACholder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            liner_background = itemView.findViewById(R.id.liner_background);
            HelperResizer.getheightandwidth(context);

            HelperResizer.setHeight(1080);
            HelperResizer.setSize(liner_background, 436, 426, true);
            // Returning true for every action claims the whole gesture; without true on
            // ACTION_DOWN the view would not get the ACTION_UP that launches. The soft keyboard is
            // hidden on each event, so it closes as soon as a row is touched.
            liner_background.setOnTouchListener((view, motionEvent) -> {
                int action = motionEvent.getAction();
                AnimatorSet animator;
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(liner_background.getWindowToken(), 0);
                if (action == MotionEvent.ACTION_DOWN) {
                    Log.d("Action_call", "onTouch: ACTION_DOWN");
                    animator = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.reduce_size);
                    animator.setTarget(liner_background);
                    animator.start();
                } else if (action == MotionEvent.ACTION_UP) {
                    Log.d("Action_call", "onTouch:ACTION_UP ");


                    animator = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.regain_size);
                    animator.setTarget(liner_background);
                    animator.start();

                        // A tap within 1000 ms of the last launch opens nothing, nor does a tap on a
                        // row that a filter has just replaced: it has no adapter position until the
                        // next layout.
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000 || getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return true;
                        }
                        // Stamped before the launch: after a launch at 5000 ms, a release at 5600
                        // gives 600 < 1000 and returns early, while one at 6100 gives 1100 and
                        // opens again.
                        mLastClickTime = SystemClock.elapsedRealtime();

                             Intent intent = new Intent(context, ConnectingToTVActivity.class);
                        // The NO_POSITION check above keeps this index inside acremotes as now
                        // shown. The remote extra is the name plus .txt, so Split 12 becomes Split
                        // 12.txt.
                        String name=acremotes.get(getAdapterPosition()).getName();
                        intent.putExtra("remote_name", name);
                        intent.putExtra("folder", "fonts/");
                        intent.putExtra("type", "AC");
                        intent.putExtra("data", "data");
                             intent.putExtra("remote", name+".txt");
                        Log.d("stbremaotedata", " remotename:" + name);
                        Log.d("stbremaotedata", "folder: fonts/" );
                        Log.d("stbremaotedata", "type :AC" );
                        Log.d("stbremaotedata", "data: data" );
                             context.startActivity(intent);

                    } else if (action == MotionEvent.ACTION_MOVE) {
                        Log.d("Action_call", "onTouch:ACTION_MOVE ");
                    } else if (action == MotionEvent.ACTION_CANCEL) {
                        Log.d("Action_call", "onTouch:EVENT_EVENT ");
                        animator = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.regain_size);
                        animator.setTarget(liner_background);
                        animator.start();
                    }

                    return true;
                });

        }


    }
    Filter filter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence charSequence) {
            FilterResults results = new FilterResults();
            // A null or empty query returns remote_filter itself, not a copy, so once published
            // acremotes and remote_filter are the same list object.
            if ((charSequence == null || charSequence.length() == 0)) {
                results.count = remote_filter.size();
                results.values = remote_filter;
            } else {

                ArrayList<RemotelistModel> resultData = new ArrayList<>();
                // Case-insensitive substring match in the default locale: query "ir" keeps "Air 2"
                // because "air 2" contains "ir".
                String query = charSequence.toString().toLowerCase();
                for (RemotelistModel model : remote_filter) {
                    if (model.getName().toLowerCase().contains(query.toLowerCase())) {
                        resultData.add(model);
                    }

                    // Set on every pass, so after the loop they hold the whole match list whenever
                    // remote_filter has an entry, even when nothing matches (count 0, empty list).
                    // With remote_filter empty they stay unset, and publishResults then leaves the
                    // list alone.
                    results.count = resultData.size();
                    results.values = resultData;
                }
            }

            return results;
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {

            if (remote_filter.size() == 0) {

            }
            else {
                // notifyDataSetChanged rebinds every row and leaves old holders without a position
                // until the next layout, which the touch listener's NO_POSITION check catches.
                acremotes = (ArrayList<RemotelistModel>) filterResults.values;
                notifyDataSetChanged();
            }

        }
    };

    @Override
    public Filter getFilter() {
        return filter;
    }
    ArrayList<RemotelistModel> remote_filter;


}
