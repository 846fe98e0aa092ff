/*
 * Lists AV receiver remote names and opens ConnectingToTVActivity for the tapped row, with folder
 * ani/ and type AV Receiver. avrremote is what the list shows, and remote_filter is the fixed set
 * of entries the Filter searches. publishResults replaces avrremote with the matches and redraws,
 * so onBindViewHolder and getItemCount follow the latest query. Row holders share the adapter's
 * mLastClickTime, which keeps launches at least 1000 ms apart across all rows.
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
import com.fenrivio.lgac.lgairconditionersremotecontrol.SelectAvReceiverActivity;

import java.util.ArrayList;

public class SelectAvreceiverAdapter extends RecyclerView.Adapter<SelectAvreceiverAdapter.Avholder> implements Filterable {
    /**
     * Copy of the entries taken in the constructor. The filter reads only this list, so clearing
     * the query brings back every entry even after avrremote has been narrowed.
     */
    ArrayList<RemotelistModel> remote_filter;
    /**
     * Shared by every holder, so the one-second guard spans rows, not just one row.
     */
    public long mLastClickTime = 0;
    Context context;
    ArrayList<RemotelistModel> avrremote;

    public SelectAvreceiverAdapter( Context context, ArrayList<RemotelistModel> avrremote) {
        this.context = context;
        this.avrremote = avrremote;
        remote_filter = new ArrayList<>();
        remote_filter.addAll(avrremote);
    }

    @NonNull
    @Override
    public Avholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Avholder(LayoutInflater.from(context).inflate(R.layout.select_tv_remote_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Avholder holder, int position) {
        // Reads avrremote at the given position, so after a query the rows are the matching subset
        // in their original order.
        holder.name.setText(avrremote.get(position).getName());

    }

    @Override
    public int getItemCount() {
        return avrremote.size();
    }

    public class Avholder extends RecyclerView.ViewHolder {


        TextView name ;
        LinearLayout liner_background;

        /**
         * Runs once for each holder RecyclerView creates; the listener set here looks up its row
         * with getAdapterPosition at tap time, because a recycled holder shows different entries
         * over its life.
         */
        public Avholder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            liner_background = itemView.findViewById(R.id.liner_background);
            HelperResizer.getheightandwidth(context);

            HelperResizer.setHeight(1080);
            HelperResizer.setSize(liner_background, 436, 426, true);

            // Every action returns true, which keeps ACTION_UP and ACTION_CANCEL coming to this
            // view after ACTION_DOWN. Hiding the soft keyboard first means touching any row
            // dismisses it.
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
                    // Stamp taken before startActivity. With a launch at 2000 ms, a release at
                    // 2400 gives 400 < 1000 and is ignored; one at 3000 gives exactly 1000 and
                    // goes through.
                    mLastClickTime = SystemClock.elapsedRealtime();
                    // The cast requires context to be a SelectAvReceiverActivity; any other
                    // context throws ClassCastException here before the launch.
                    SelectAvReceiverActivity selectAvReceiverActivity =(SelectAvReceiverActivity) context;
                    Intent intent = new Intent(context, ConnectingToTVActivity.class);
                    // Index checked against NO_POSITION just above. The remote extra is the name
                    // with .txt added, for example Hall 3 gives Hall 3.txt.
                    String name=avrremote.get(getAdapterPosition()).getName();
                    intent.putExtra("remote_name", name);
                    intent.putExtra("folder", "ani/");
                    intent.putExtra("type", "AV Receiver");
                    intent.putExtra("data", "data");
                    intent.putExtra("remote", name+".txt");
                    Log.d("remaotedata", " remotename:" + name);
                    Log.d("remaotedata", "folder: ob/" );
                    Log.d("remaotedata", "type :TV" );
                    Log.d("remaotedata", "data: data" );
                    context.startActivity(intent);

                } else if (action == MotionEvent.ACTION_MOVE) {
                    Log.d("Action_call", "onTouch:ACTION_MOVE ");
                } else if (action == MotionEvent.ACTION_CANCEL) {
                    // A cancelled gesture, such as a scroll that starts on a row, restores the row
                    // with regain_size and launches nothing.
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
            // An empty or null query hands back remote_filter itself, so after publishing
            // avrremote and remote_filter are the same object.
            if ((charSequence == null || charSequence.length() == 0)) {
                results.count = remote_filter.size();
                results.values = remote_filter;
            } else {

                ArrayList<RemotelistModel> resultData = new ArrayList<>();
                // The query is lowercased once here and again in the test. The test is a substring
                // match, so "rec" keeps "Receiver 5" through "receiver 5".
                String query = charSequence.toString().toLowerCase();
                for (RemotelistModel model : remote_filter) {
                    if (model.getName().toLowerCase().contains(query.toLowerCase())) {
                        resultData.add(model);
                    }

                    // These assignments run once per entry, leaving the final match list in place
                    // after the loop whenever remote_filter is not empty; a query with no match
                    // gives count 0 and an empty list.
                    results.count = resultData.size();
                    results.values = resultData;
                }
            }

            return results;
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // An empty remote_filter leaves results without values, so this branch keeps avrremote
            // unchanged instead of setting it to null.
            if (remote_filter.size() == 0) {

            }
            else {
                // Android calls publishResults on the UI thread, so swapping the list and calling
                // notifyDataSetChanged here happens where the view reads it.
                avrremote = (ArrayList<RemotelistModel>) filterResults.values;
                notifyDataSetChanged();
            }
        }
    };

    @Override
    public Filter getFilter() {
        return filter;
    }



}
