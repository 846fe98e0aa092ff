/*
 * Shows DVD remote names in a RecyclerView, narrows them with a case-insensitive search filter,
 * and opens ConnectingToTVActivity for the tapped name. The constructor keeps its own copy of the
 * starting list in remote_filter, and every query searches that copy. publishResults swaps in the
 * list that getItemCount, onBindViewHolder and the tap handler read. Each holder installs one
 * touch listener that animates the row, hides the keyboard and, on release, launches the next
 * screen. The click time lives on the adapter, so launches are limited to one per second across
 * all rows.
 */
package com.fenrivio.lgac.lgairconditionersremotecontrol.adapter;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.fenrivio.lgac.lgairconditionersremotecontrol.SelectDvdActivity;

import java.util.ArrayList;

public class SelectDvdAdapter extends RecyclerView.Adapter<SelectDvdAdapter.Avholder> implements Filterable {

    Context context;
    /**
     * dvdremotes is the list shown and indexed by position; it starts as the caller's list and is
     * replaced by each published filter result, while remote_filter holds the full set that
     * queries search.
     */
    ArrayList<RemotelistModel> dvdremotes,remote_filter;
    /**
     * Time of the last accepted tap in elapsedRealtime milliseconds, shared by every holder of
     * this adapter.
     */
    public long mLastClickTime = 0;

    public SelectDvdAdapter(Context context, ArrayList<RemotelistModel> dvdremotes) {
        this.context = context;
        this.dvdremotes = dvdremotes;
        // Copying into a new list means later swaps of dvdremotes never change the master set; the
        // model objects themselves are shared, not copied.
        remote_filter = new ArrayList<RemotelistModel>();
        remote_filter.addAll(dvdremotes);
    }

    @NonNull
    @Override
    public Avholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Avholder(LayoutInflater.from(context).inflate(R.layout.select_tv_remote_adapter,parent,false));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull Avholder holder, int position) {
        holder.name.setText(dvdremotes.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return dvdremotes.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * One Filter is built with the adapter and handed out by every getFilter call;
     * performFiltering runs on a worker thread and publishResults on the main thread, so only the
     * latter touches dvdremotes.
     */
    Filter filter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {

            FilterResults filterResults = new FilterResults();
            // A null or empty query returns remote_filter itself, so once published dvdremotes and
            // remote_filter are the same object and every entry shows again.
            if (constraint == null || constraint.length() == 0){
                filterResults.count = remote_filter.size();
                filterResults.values = remote_filter;

            }else{
                ArrayList<RemotelistModel>resultsModel = new ArrayList<>();
                // Both sides are lowercased with the default locale for a case-insensitive
                // substring test: with names "Sony DVD" and "LG", the query "DV" keeps only "Sony
                // DVD".
                String searchStr = constraint.toString().toLowerCase();
                for(RemotelistModel model : remote_filter){
                    if(model.getName().toLowerCase().contains(searchStr.toLowerCase())){
                        resultsModel.add(model);
                    }
                    // Set on each pass, so after the loop they hold the final matches; a query
                    // matching nothing yields an empty list and count 0.
                    filterResults.count = resultsModel.size();
                    filterResults.values = resultsModel;
                }
            }
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // With an empty master list the loop never ran and values stay unset, so nothing is
            // swapped or redrawn.
            if(0!= remote_filter.size()){
                dvdremotes = (ArrayList<RemotelistModel>) results.values;

                notifyDataSetChanged();
            }
        }
    };

    public class Avholder extends RecyclerView.ViewHolder {

        TextView name;
        LinearLayout liner_background;

        public Avholder(@NonNull View itemView) {
            super(itemView);


            name = itemView.findViewById(R.id.name);

            liner_background = itemView.findViewById(R.id.liner_background);

            // Runs in each holder constructor, so every created row has HelperResizer apply 436
            // and 426 to its background after the context and 1080 are passed in.
            HelperResizer.getheightandwidth(context);
            HelperResizer.setHeight(1080);
            HelperResizer.setSize(liner_background,436,426,true);


            liner_background.setOnTouchListener((view, event) -> {

                // Runs before the action check, so any touch on a row closes the search keyboard.
                InputMethodManager in = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                in.hideSoftInputFromWindow(liner_background.getWindowToken(), 0);

                AnimatorSet animatorSet;
                switch(event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                    {
                        Log.d("Action_call", "onTouch: ACTION_DOWN");
                        animatorSet = (AnimatorSet)AnimatorInflater.loadAnimator(context, R.animator.reduce_size);
                        animatorSet.setTarget(liner_background);
                        animatorSet.start();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE:
                    {
                        Log.d("Action_call", "onTouch:ACTION_MOVE ");

                        break;
                    }
                    case MotionEvent.ACTION_UP://regain size
                    {

                        Log.d("Action_call", "onTouch:ACTION_UP ");
                        animatorSet = (AnimatorSet)AnimatorInflater.loadAnimator(context, R.animator.regain_size);
                        animatorSet.setTarget(liner_background);
                        animatorSet.start();


                        // Opens the screen only if at least 1000 ms passed since the last accepted
                        // tap and the holder still has a position; with an accepted tap at 5000, a
                        // tap at 5600 is ignored and one at 6000 opens.
                        if (SystemClock.elapsedRealtime() - mLastClickTime >= 1000 && getAdapterPosition() != RecyclerView.NO_POSITION){

                            mLastClickTime = SystemClock.elapsedRealtime();

                            // The context must be a SelectDvdActivity or this cast throws before
                            // the intent is built.
                            SelectDvdActivity activity = (SelectDvdActivity) context;

                            Intent intent = new Intent(context, ConnectingToTVActivity.class);

                            String name = dvdremotes.get(getAdapterPosition()).getName();
                            intent.putExtra("remote_name",name);
                            intent.putExtra("folder","cust/");
                            intent.putExtra("type","DVD");
                            intent.putExtra("data","data");
                            // The file name is the entry name plus ".txt", so "Sony" sends
                            // "Sony.txt".
                            intent.putExtra("remote",name+".txt");

                            Log.d("remaotedata"," remotename:"+name);
                            Log.d("remaotedata","folder: "+"cust/");
                            Log.d("remaotedata","type :"+"DVD");
                            Log.d("remaotedata","data: "+"data");


                            context.startActivity(intent);

                        }
                        break;
                    }
                    // A cancelled gesture only restores the size; nothing is launched.
                    case MotionEvent.ACTION_CANCEL:
                    {
                        Log.d("Action_call", "onTouch:EVENT_EVENT ");
                        animatorSet = (AnimatorSet)AnimatorInflater.loadAnimator(context, R.animator.regain_size);
                        animatorSet.setTarget(liner_background);
                        animatorSet.start();
                        break;
                    }
                }

                // Returning true consumes the gesture, which on ACTION_DOWN is what lets the view
                // receive the later MOVE, UP and CANCEL events.
                return true;

            });
        }
    }
}
