/*
 * Drives the smart box remote list. A search query narrows the names shown by case-insensitive
 * substring, and a tap opens the connecting screen for the chosen name. Filter results replace
 * smartboxRemotes and trigger a full redraw. getItemCount, onBindViewHolder and the touch handler
 * all read that current list. Each holder attaches one touch listener that shrinks the row on
 * press and restores it on release or cancel. The listener debounces launches through the
 * adapter's mLastClickTime.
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
import com.fenrivio.lgac.lgairconditionersremotecontrol.SelectSmartBoxActivity;

import java.util.ArrayList;

/**
 * Adapter for the remote names listed on the smart box screen, with a search filter. Taps open
 * ConnectingToTVActivity with the folder "proj/" and the type "Projector". smartboxRemotes is the
 * shown list and remote_filter the full list every query searches.
 */
public class SelectSmartboxAdapter extends RecyclerView.Adapter<SelectSmartboxAdapter.Smartboxholder> implements Filterable {

    Context context;
    ArrayList<RemotelistModel> smartboxRemotes;
    /**
     * elapsedRealtime value of the last launch, 0 until the first; it is kept on the adapter so a
     * fast tap on a second row is blocked too.
     */
    public long mLastClickTime = 0;
    ArrayList<RemotelistModel> remote_filter;

    public SelectSmartboxAdapter(Context context, ArrayList<RemotelistModel> smartboxRemotes) {
        this.context = context;
        this.smartboxRemotes = smartboxRemotes;
        remote_filter = new ArrayList<RemotelistModel>();
        // The master set is copied into its own list, so filter results assigned to
        // smartboxRemotes never alter what later queries search.
        remote_filter.addAll(smartboxRemotes);

    }

    @NonNull
    @Override
    public Smartboxholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Smartboxholder(LayoutInflater.from(context).inflate(R.layout.select_tv_remote_adapter,parent,false));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull SelectSmartboxAdapter.Smartboxholder holder, int position) {
        // Only the label is bound per position; the click target is resolved from
        // getAdapterPosition when the finger lifts, not captured here.
        holder.name.setText(smartboxRemotes.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // Reports the current list, so the count drops to the number of matches while a query is
        // active.
        return smartboxRemotes.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * Created once with the adapter; getFilter returns this same object. performFiltering runs on
     * a background thread and publishResults on the main thread, and only the latter assigns
     * smartboxRemotes and notifies.
     */
    Filter filter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {

            FilterResults filterResults = new FilterResults();
            // A null or empty query returns remote_filter itself. Once published, smartboxRemotes
            // and remote_filter are one shared object.
            if (constraint == null || constraint.length() == 0){
                filterResults.count = remote_filter.size();
                filterResults.values = remote_filter;

            }else{
                ArrayList<RemotelistModel>resultsModel = new ArrayList<>();
                // Lowercasing both the query and each name with the default locale makes the match
                // case-insensitive: the query "MI" matches "Mi Box" and "Xiaomi".
                String searchStr = constraint.toString().toLowerCase();
                for(RemotelistModel model : remote_filter){
                    if(model.getName().toLowerCase().contains(searchStr.toLowerCase())){
                        resultsModel.add(model);
                    }
                    // Set after each entry, so the values left after the loop are the full match
                    // list; no match means an empty list and a count of 0 reach publishResults.
                    filterResults.count = resultsModel.size();
                    filterResults.values = resultsModel;
                }
            }
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // An empty master list skips the swap and redraw; in that case performFiltering never
            // filled values either, since its loop had nothing to visit.
            if(0!= remote_filter.size()){
                smartboxRemotes = (ArrayList<RemotelistModel>) results.values;

                notifyDataSetChanged();
            }
        }
    };

    public class Smartboxholder extends RecyclerView.ViewHolder {

        TextView name;
        LinearLayout liner_background;

        public Smartboxholder(@NonNull View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.name);

            liner_background = itemView.findViewById(R.id.liner_background);

            // Every holder repeats these calls in its constructor: the context and 1080 go to
            // HelperResizer, then setSize applies 436 and 426 to the row background.
            HelperResizer.getheightandwidth(context);
            HelperResizer.setHeight(1080);
            HelperResizer.setSize(liner_background,436,426,true);


            liner_background.setOnTouchListener((view, event) -> {

                // Runs on every touch action of the row before the switch, so touching a result
                // hides the search keyboard.
                InputMethodManager in = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                in.hideSoftInputFromWindow(liner_background.getWindowToken(), 0);

                AnimatorSet animatorSet;
                // The mask strips the pointer index so multi-touch variants of these actions still
                // hit the cases.
                switch(event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                    {
                        Log.d("Action_call", "onTouch: ACTION_DOWN");
                        // Press feedback: reduce_size shrinks the row, and UP or CANCEL play
                        // regain_size to bring it back.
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


                        // Requires at least 1000 ms since the last launch and a holder still
                        // attached to a position; with a launch at 2000, releases at 2500 and 2999
                        // only animate, and one at 3000 opens.
                        if (SystemClock.elapsedRealtime() - mLastClickTime >= 1000 && getAdapterPosition() != RecyclerView.NO_POSITION){

                            mLastClickTime = SystemClock.elapsedRealtime();

                            // Building the intent fails with ClassCastException unless the
                            // adapter's context is a SelectSmartBoxActivity.
                            SelectSmartBoxActivity activity = (SelectSmartBoxActivity) context;

                            Intent intent = new Intent(context, ConnectingToTVActivity.class);

                            // The index refers to smartboxRemotes at tap time, which is the
                            // filtered list while a search is active.
                            String name = smartboxRemotes.get(getAdapterPosition()).getName();
                            intent.putExtra("remote_name",name);
                            intent.putExtra("folder","proj/");
                            intent.putExtra("type","Projector");
                            intent.putExtra("data","data");
                            // Names the file by appending ".txt", so an entry "Fire Stick" sends
                            // "Fire Stick.txt".
                            intent.putExtra("remote",name+".txt");

                            Log.d("stbremaotedata"," remotename:"+name);
                            Log.d("stbremaotedata","folder: "+"proj/");
                            Log.d("stbremaotedata","type :"+"Projector");
                            Log.d("stbremaotedata","data: "+"data");


                            context.startActivity(intent);

                        }
                        break;
                    }
                    // A cancelled touch, such as when the list takes over the gesture to scroll,
                    // gets the size back but opens nothing.
                    case MotionEvent.ACTION_CANCEL:
                    {
                        Log.d("Action_call", "onTouch:EVENT_EVENT ");
                        animatorSet = (AnimatorSet)AnimatorInflater.loadAnimator(context, R.animator.regain_size);
                        animatorSet.setTarget(liner_background);
                        animatorSet.start();
                        break;
                    }
                }

                // Returning true on every action, ACTION_DOWN included, keeps the rest of the
                // gesture delivered to this listener so the UP branch can run.
                return true;

            });
        }
    }
}
