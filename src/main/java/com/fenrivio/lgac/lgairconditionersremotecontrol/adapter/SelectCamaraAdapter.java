/*
 * Lists camera remote names and starts ConnectingToTVActivity for a tapped row, passing folder
 * controls/ and type Camera. camara_remotes drives onBindViewHolder and getItemCount, while
 * remote_filter keeps the full set the Filter searches. After each query publishResults puts the
 * match list in camara_remotes and refreshes every row. The holders' touch listener plays
 * reduce_size and regain_size on the row, and on release it launches. A single adapter-wide
 * mLastClickTime blocks a second launch within 1000 ms.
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
import com.fenrivio.lgac.lgairconditionersremotecontrol.SelectCamaraActivity;

import java.util.ArrayList;

public class SelectCamaraAdapter extends RecyclerView.Adapter<SelectCamaraAdapter.Camaraholder> implements Filterable {
    /**
     * Last launch time from SystemClock.elapsedRealtime, held by the adapter so the guard covers
     * all rows together.
     */
    public long mLastClickTime = 0;
    Context context;
    ArrayList<RemotelistModel> camara_remotes;

    /**
     * camara_remotes is the caller's list itself, while remote_filter is a separate copy made now,
     * so later changes to the caller's list do not reach the filter.
     */
    public SelectCamaraAdapter( Context context, ArrayList<RemotelistModel> camara_remotes) {
        this.context = context;
        this.camara_remotes = camara_remotes;
        remote_filter = new ArrayList<>();
        remote_filter.addAll(camara_remotes);
    }
    @NonNull
    @Override
    public Camaraholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Camaraholder(LayoutInflater.from(context).inflate(R.layout.select_tv_remote_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Camaraholder holder, int position) {
        // position refers to camara_remotes, the currently filtered list, not to remote_filter.
        holder.name.setText(camara_remotes.get(position).getName());

    }

    @Override
    public int getItemCount() {
        return camara_remotes.size();
    }


    public class Camaraholder extends RecyclerView.ViewHolder {


        TextView name ;
        LinearLayout liner_background;

        /**
         * Built once for each holder RecyclerView creates. The listener therefore asks
         * getAdapterPosition which entry it shows when tapped instead of keeping one from binding.
         */
        public Camaraholder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            liner_background = itemView.findViewById(R.id.liner_background);
            HelperResizer.getheightandwidth(context);

            HelperResizer.setHeight(1080);
            HelperResizer.setSize(liner_background, 436, 426, true);
            // Consuming every action with true is what lets this view receive the ACTION_UP after
            // ACTION_DOWN. The keyboard is hidden on each event, so it closes on the first touch
            // of a row.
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

                    // A tap within 1000 ms of the last launch opens nothing, nor does a tap on a row
                    // that a filter has just replaced: it has no adapter position until the next
                    // layout.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000 || getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return true;
                    }
                    // Set before launching: a launch at 10000 ms blocks releases until 11000,
                    // since 10700 - 10000 = 700 is below 1000.
                    mLastClickTime = SystemClock.elapsedRealtime();

                    // Throws ClassCastException unless context is a SelectCamaraActivity, so the
                    // adapter must be built with that activity.
                    SelectCamaraActivity selectCamaraActivity =(SelectCamaraActivity) context;
                    Intent intent = new Intent(context, ConnectingToTVActivity.class);
                    // Safe to index after the NO_POSITION test above. remote gets .txt appended,
                    // so Dome 4 becomes Dome 4.txt.
                    String name=camara_remotes.get(getAdapterPosition()).getName();
                    intent.putExtra("remote_name", name);
                    intent.putExtra("folder", "controls/");
                    intent.putExtra("type", "Camera");
                    intent.putExtra("data", "data");
                    intent.putExtra("remote", name + ".txt");
                    Log.d("remaotedata", " remotename:" + name);
                    Log.d("remaotedata", "folder: controls/" );
                    Log.d("remaotedata", "type :Camera" );
                    Log.d("remaotedata", "data: data" );

                    context.startActivity(intent);

                } else if (action == MotionEvent.ACTION_MOVE) {
                    Log.d("Action_call", "onTouch:ACTION_MOVE ");
                } else if (action == MotionEvent.ACTION_CANCEL) {
                    // A scroll that begins on a row ends in ACTION_CANCEL, so the row regains its
                    // size without launching.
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
            // For an empty or null query the result is remote_filter itself; once published,
            // camara_remotes points at that same list.
            if ((charSequence == null || charSequence.length() == 0)) {
                results.count = remote_filter.size();
                results.values = remote_filter;
            } else {

                ArrayList<RemotelistModel> resultData = new ArrayList<>();
                // Lowercasing both sides makes the substring test ignore case: "cam" matches "Cam
                // 7" as "cam 7".
                String query = charSequence.toString().toLowerCase();
                for (RemotelistModel model : remote_filter) {
                    if (model.getName().toLowerCase().contains(query.toLowerCase())) {
                        resultData.add(model);
                    }

                    // Written on every pass, so the final value after the loop is the full match
                    // list, or an empty one with count 0, provided remote_filter has any entry.
                    results.count = resultData.size();
                    results.values = resultData;
                }
            }

            return results;
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {

            // remote_filter being empty means the loop never set values, so the shown list is kept
            // instead of being replaced with null.
            if (remote_filter.size() == 0) {

            }
            else {
                // Runs on the UI thread, as Android's Filter delivers publishResults there;
                // notifyDataSetChanged then redraws every row and clears old positions until the
                // next layout.
                camara_remotes = (ArrayList<RemotelistModel>) filterResults.values;
                notifyDataSetChanged();
            }

        }
    };

    @Override
    public Filter getFilter() {
        return filter;
    }
    /**
     * Filled in the constructor and not changed anywhere in this class, so every query searches
     * the same full set.
     */
    ArrayList<RemotelistModel> remote_filter;
}
