/*
 * Backs the set-top box remote picker. The adapter filters names by a lowercase substring query
 * and redraws the list. A tap on a row opens ConnectingToTVActivity with that name, the folder
 * "sngmp/" and the type "STB". Row size and press animations are set up once in each holder's
 * constructor. The touch listener reads the current list and the adapter-wide mLastClickTime when
 * the finger lifts, so it works with whatever filter result is showing. A query only takes effect
 * after the Filter publishes it on the main thread.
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
import com.fenrivio.lgac.lgairconditionersremotecontrol.SelectSTBActivity;

import java.util.ArrayList;

/**
 * Adapter for the set-top box remote names, with a search filter. stbRemotes is the shown list.
 * remote_filter keeps the full list that every query searches, so clearing a query restores all
 * entries.
 */
public class SelectSTBAdapter extends RecyclerView.Adapter<SelectSTBAdapter.STBholder> implements Filterable {

    Context context;
    ArrayList<RemotelistModel> stbRemotes;
    /**
     * Milliseconds from SystemClock.elapsedRealtime at the last tap that launched a screen; it
     * starts at 0 and belongs to the adapter, so all rows share one debounce window.
     */
    public long mLastClickTime = 0;
    ArrayList<RemotelistModel> remote_filter;

    public SelectSTBAdapter(Context context, ArrayList<RemotelistModel> stbRemotes) {
        this.context = context;
        this.stbRemotes = stbRemotes;
        // A separate list, so replacing stbRemotes with a filter result leaves the searched set
        // untouched; the RemotelistModel objects are shared with the caller.
        remote_filter = new ArrayList<RemotelistModel>();
        remote_filter.addAll(stbRemotes);
    }

    @NonNull
    @Override
    public STBholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new STBholder(LayoutInflater.from(context).inflate(R.layout.select_tv_remote_adapter,parent,false));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull SelectSTBAdapter.STBholder holder, int position) {
        // Binding sets only the name; the touch listener was attached when the holder was created
        // and asks for its adapter position at event time, so a recycled holder still maps to the
        // row it shows.
        holder.name.setText(stbRemotes.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // Counts the shown list, so while a query is active the RecyclerView sees only the
        // matches.
        return stbRemotes.size();
    }

    @Override
    public Filter getFilter() {
        // Returns the same Filter instance on every call rather than a new one.
        return filter;
    }

    /**
     * performFiltering runs off the main thread and publishResults on it. Only publishResults
     * replaces stbRemotes and calls notify.
     */
    Filter filter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {

            FilterResults filterResults = new FilterResults();
            // A null or empty query hands back the master list object itself. After publishing,
            // stbRemotes and remote_filter are the same list.
            if (constraint == null || constraint.length() == 0){
                filterResults.count = remote_filter.size();
                filterResults.values = remote_filter;

            }else{
                ArrayList<RemotelistModel>resultsModel = new ArrayList<>();
                // The query and each name are lowercased with the default locale, giving a
                // case-insensitive contains test: the query "box" matches "SkyBox HD" but not
                // "Tata Play".
                String searchStr = constraint.toString().toLowerCase();
                for(RemotelistModel model : remote_filter){
                    if(model.getName().toLowerCase().contains(searchStr.toLowerCase())){
                        resultsModel.add(model);
                    }
                    // Updated inside the loop, so after the last entry they describe every match;
                    // a query with no match publishes an empty list with count 0.
                    filterResults.count = resultsModel.size();
                    filterResults.values = resultsModel;
                }
            }
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // When the master list is empty the loop body never ran and values were never set, and
            // this check skips the swap and the redraw.
            if(0!= remote_filter.size()){
                stbRemotes = (ArrayList<RemotelistModel>) results.values;

                notifyDataSetChanged();
            }
        }
    };

    public class STBholder extends RecyclerView.ViewHolder {

        TextView name;
        LinearLayout liner_background;

        public STBholder(@NonNull View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.name);

            liner_background = itemView.findViewById(R.id.liner_background);

            // HelperResizer gets the context and the 1080 value before setSize applies 436 and 426
            // to the row background; doing this in the constructor sizes each new row once.
            HelperResizer.getheightandwidth(context);
            HelperResizer.setHeight(1080);
            HelperResizer.setSize(liner_background,436,426,true);


            liner_background.setOnTouchListener((view, event) -> {

                // Any touch on a row, whatever its action, dismisses the soft keyboard opened by
                // the search box.
                InputMethodManager in = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                in.hideSoftInputFromWindow(liner_background.getWindowToken(), 0);

                AnimatorSet animatorSet;
                // Masking removes the pointer index bits, so a multi-touch action code still
                // matches the plain constants below.
                switch(event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                    {
                        Log.d("Action_call", "onTouch: ACTION_DOWN");
                        // Pressing shrinks the row; the UP and CANCEL branches load regain_size to
                        // undo it.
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


                        // A launch needs 1000 ms since the last accepted tap and a valid position;
                        // with the last launch at 8000, a release at 8400 gives 400 and only
                        // animates, while one at 9100 opens.
                        if (SystemClock.elapsedRealtime() - mLastClickTime >= 1000 && getAdapterPosition() != RecyclerView.NO_POSITION){

                            mLastClickTime = SystemClock.elapsedRealtime();

                            // The cast throws ClassCastException if the adapter was built with any
                            // context other than a SelectSTBActivity.
                            SelectSTBActivity activity = (SelectSTBActivity) context;

                            Intent intent = new Intent(context, ConnectingToTVActivity.class);


                            // The row is looked up in stbRemotes as it is at tap time, which is
                            // the filtered list when a search is active.
                            String name = stbRemotes.get(getAdapterPosition()).getName();
                            intent.putExtra("remote_name",name);
                            intent.putExtra("folder","sngmp/");
                            intent.putExtra("type","STB");
                            intent.putExtra("data","data");
                            // The file sent is the name with ".txt" appended, for example "Airtel"
                            // becomes "Airtel.txt".
                            intent.putExtra("remote",name+".txt");

                            Log.d("stbremaotedata"," remotename:"+name);
                            Log.d("stbremaotedata","folder: "+"sngmp/");
                            Log.d("stbremaotedata","type :"+"STB");
                            Log.d("stbremaotedata","data: "+"data");


                            context.startActivity(intent);

                        }
                        break;
                    }
                    // Cancel restores the size like UP but never launches.
                    case MotionEvent.ACTION_CANCEL:
                    {
                        Log.d("Action_call", "onTouch:EVENT_EVENT ");
                        animatorSet = (AnimatorSet)AnimatorInflater.loadAnimator(context, R.animator.regain_size);
                        animatorSet.setTarget(liner_background);
                        animatorSet.start();
                        break;
                    }
                }

                // Consuming every event, including ACTION_DOWN, is what keeps the later MOVE, UP
                // and CANCEL events of the gesture coming to this listener.
                return true;

            });
        }
    }
}
