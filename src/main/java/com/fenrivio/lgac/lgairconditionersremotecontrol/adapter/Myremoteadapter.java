/*
 * Shows saved remotes as a RecyclerView list, one row per SaveRemoteModel, labelled with its
 * company name. Tapping a row reads the model's category name and starts the matching remote
 * activity with the same set of extra keys; only the target class and the foldername string differ
 * between categories. Tapping the row's delete icon opens a confirmation dialog. On yes, it
 * deletes the model's file from the Favourites folder in the app's internal files directory and,
 * if that file existed, removes the model from the list and redraws. The adapter keeps the
 * caller's list reference rather than a copy, so a removal here also changes the caller's list.
 */
package com.fenrivio.lgac.lgairconditionersremotecontrol.adapter;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrivio.lgac.lgairconditionersremotecontrol.AVRemoteActivity;
import com.fenrivio.lgac.lgairconditionersremotecontrol.FenriVioActivity;
import com.fenrivio.lgac.lgairconditionersremotecontrol.CamaraRemoteActivity;
import com.fenrivio.lgac.lgairconditionersremotecontrol.DvdRemoteActivity;
import com.fenrivio.lgac.lgairconditionersremotecontrol.HelperResizer;
import com.fenrivio.lgac.lgairconditionersremotecontrol.Model.SaveRemoteModel;
import com.fenrivio.lgac.lgairconditionersremotecontrol.ProjRemoteActivity;
import com.fenrivio.lgac.lgairconditionersremotecontrol.R;
import com.fenrivio.lgac.lgairconditionersremotecontrol.STBremoteActivity;
import com.fenrivio.lgac.lgairconditionersremotecontrol.TvremoteActivity;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public class Myremoteadapter extends RecyclerView.Adapter<Myremoteadapter.Myremote>
{
    /**
     * Prefix for every Log.d call in the adapter, so all click and delete traces can be filtered
     * together.
     */
    String TAG = "SAVE_REMOTE_ADAPTER:";
    Context context;
    /**
     * Public backing list that getItemCount and onBindViewHolder read directly; the delete flow
     * removes from this same ArrayList in place.
     */
    public ArrayList<SaveRemoteModel> saveRemoteModels;
    JSONObject currentRemote;
    /**
     * cw and path are rebuilt on every confirmed delete, so no value from an earlier delete
     * carries over.
     */
    ContextWrapper cw;
    String path,str;

    /**
     * Stores both references as given. The context is used later to inflate rows, start
     * activities, build the dialog and show toasts, so it must stay valid while the list is on
     * screen.
     */
    public Myremoteadapter(Context context, ArrayList<SaveRemoteModel> saveRemoteModels)
    {
        this.context = context;
        this.saveRemoteModels = saveRemoteModels;

    }

    @NonNull
    @Override
    public Myremote onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself; parent is
        // still passed so the row's layout params are resolved against it.
        return new Myremote(LayoutInflater.from(context).inflate(R.layout.row_my_remote,parent,false));
    }

    /**
     * Each bind installs fresh listeners that capture the position as it is at bind time, so a
     * rebind is what refreshes the position these listeners use.
     */
    @Override
    public void onBindViewHolder(@NonNull Myremote myremote, final int position) {
        myremote.remote_name.setText(saveRemoteModels.get(position).getCompany_name());


        // Whole-row tap: logs the model's fields, then picks the target screen from the category
        // name.
        myremote.liner_main_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Log.d(TAG, "onClick:remote:: "+saveRemoteModels.get(position).getRemote_id());
                Log.d(TAG, "onClick:remote_name:: "+saveRemoteModels.get(position).getCompany_name());
                Log.d(TAG, "onClick:folder:: "+"ob/");
                Log.d(TAG, "onClick:Company:: "+saveRemoteModels.get(position).getMain_name());
                Log.d(TAG, "onClick:main:: "+saveRemoteModels.get(position).getCompany_name());
                Log.d(TAG, "onClick:file:: "+saveRemoteModels.get(position).getFilename());

                // Categories are compared ignoring case, so "tv", "Tv" and "TV" all open the TV
                // screen. A category matching none of the six branches does nothing on tap, and a
                // null category would throw when equalsIgnoreCase is called on it.
                if (saveRemoteModels.get(position).getCatagory_name().equalsIgnoreCase("TV")) {

                    // The extras carry the model's index, its main name under
                    // filenamefrommyremote, its company name under remote_name, a per-category
                    // folder string and the fixed marker "myremote", which the receiving screen
                    // can use to tell that it was opened from saved remotes.
                    Intent intent = new Intent(context, TvremoteActivity.class);
                    intent.putExtra("index", saveRemoteModels.get(position).getIndex());
                    intent.putExtra("filenamefrommyremote", saveRemoteModels.get(position).getMain_name());
                    intent.putExtra("remote_name", saveRemoteModels.get(position).getCompany_name());
                    intent.putExtra("foldername", "ob/");
                    intent.putExtra("myremoteactivity", "myremote");
                    context.startActivity(intent);

                    // startActivity only queues the launch, so these logs run before the new
                    // screen appears.
                    Log.d(TAG, "onClick:remote:: " + saveRemoteModels.get(position).getRemote_id());
                    Log.d(TAG, "onClick:remote_name:: " + saveRemoteModels.get(position).getCompany_name());
                    Log.d(TAG, "onClick:folder:: " + "ob/");
                    Log.d(TAG, "onClick:Company:: " + saveRemoteModels.get(position).getMain_name());
                    Log.d(TAG, "onClick:main:: " + saveRemoteModels.get(position).getCompany_name());
                    Log.d(TAG, "onClick:file:: " + saveRemoteModels.get(position).getFilename());

                } else if (saveRemoteModels.get(position).getCatagory_name().equalsIgnoreCase("stb")) {

                    // Same extras as the TV branch, with "sngmp/" as the folder string for
                    // set-top-box remotes.
                    Intent intent = new Intent(context, STBremoteActivity.class);
                    intent.putExtra("index", saveRemoteModels.get(position).getIndex());
                    intent.putExtra("filenamefrommyremote", saveRemoteModels.get(position).getMain_name());
                    intent.putExtra("remote_name", saveRemoteModels.get(position).getCompany_name());
                    intent.putExtra("foldername", "sngmp/");
                    intent.putExtra("myremoteactivity", "myremote");
                    context.startActivity(intent);
                    // Unlike the TV branch, this branch and the ones after it also log the index.
                    Log.d(TAG, "onClick:index:: " + saveRemoteModels.get(position).getIndex());
                    Log.d(TAG, "onClick:remote:: " + saveRemoteModels.get(position).getRemote_id());
                    Log.d(TAG, "onClick:remote_name:: " + saveRemoteModels.get(position).getCompany_name());
                    Log.d(TAG, "onClick:folder:: " + "sngmp/");
                    Log.d(TAG, "onClick:Company:: " + saveRemoteModels.get(position).getMain_name());
                    Log.d(TAG, "onClick:main:: " + saveRemoteModels.get(position).getCompany_name());
                    Log.d(TAG, "onClick:file:: " + saveRemoteModels.get(position).getFilename());

                } else if (saveRemoteModels.get(position).getCatagory_name().equalsIgnoreCase("CAMERA")) {

                    // Category "CAMERA" sends the "controls/" folder string to the camera screen.
                    Intent intent = new Intent(context, CamaraRemoteActivity.class);
                    intent.putExtra("index", saveRemoteModels.get(position).getIndex());
                    intent.putExtra("filenamefrommyremote", saveRemoteModels.get(position).getMain_name());
                    intent.putExtra("remote_name", saveRemoteModels.get(position).getCompany_name());
                    intent.putExtra("foldername", "controls/");
                    intent.putExtra("myremoteactivity", "myremote");
                    context.startActivity(intent);
                    Log.d(TAG, "onClick:index:: " + saveRemoteModels.get(position).getIndex());
                    Log.d(TAG, "onClick:remote:: " + saveRemoteModels.get(position).getRemote_id());
                    Log.d(TAG, "onClick:remote_name:: " + saveRemoteModels.get(position).getCompany_name());
                    Log.d(TAG, "onClick:folder:: " + "controls/");
                    Log.d(TAG, "onClick:Company:: " + saveRemoteModels.get(position).getMain_name());
                    Log.d(TAG, "onClick:main:: " + saveRemoteModels.get(position).getCompany_name());
                    Log.d(TAG, "onClick:file:: " + saveRemoteModels.get(position).getFilename());

                } else if (saveRemoteModels.get(position).getCatagory_name().equalsIgnoreCase("proj")) {

                    // Category "proj" opens the projector screen with folder string "proj/".
                    Intent intent = new Intent(context, ProjRemoteActivity.class);
                    intent.putExtra("index", saveRemoteModels.get(position).getIndex());
                    intent.putExtra("filenamefrommyremote", saveRemoteModels.get(position).getMain_name());
                    intent.putExtra("remote_name", saveRemoteModels.get(position).getCompany_name());
                    intent.putExtra("foldername", "proj/");
                    intent.putExtra("myremoteactivity", "myremote");
                    context.startActivity(intent);
                    Log.d(TAG, "onClick:index:: " + saveRemoteModels.get(position).getIndex());
                    Log.d(TAG, "onClick:remote:: " + saveRemoteModels.get(position).getRemote_id());
                    Log.d(TAG, "onClick:remote_name:: " + saveRemoteModels.get(position).getCompany_name());
                    Log.d(TAG, "onClick:folder:: " + "proj/");
                    Log.d(TAG, "onClick:Company:: " + saveRemoteModels.get(position).getMain_name());
                    Log.d(TAG, "onClick:main:: " + saveRemoteModels.get(position).getCompany_name());
                    Log.d(TAG, "onClick:file:: " + saveRemoteModels.get(position).getFilename());

                } else if (saveRemoteModels.get(position).getCatagory_name().equalsIgnoreCase("AV")) {

                    // Category "AV" opens the AV screen with folder string "ani/".
                    Intent intent = new Intent(context, AVRemoteActivity.class);
                    intent.putExtra("index", saveRemoteModels.get(position).getIndex());
                    intent.putExtra("filenamefrommyremote", saveRemoteModels.get(position).getMain_name());
                    intent.putExtra("remote_name", saveRemoteModels.get(position).getCompany_name());
                    intent.putExtra("foldername", "ani/");
                    intent.putExtra("myremoteactivity", "myremote");
                    context.startActivity(intent);
                    Log.d(TAG, "onClick:index:: " + saveRemoteModels.get(position).getIndex());
                    Log.d(TAG, "onClick:remote:: " + saveRemoteModels.get(position).getRemote_id());
                    Log.d(TAG, "onClick:remote_name:: " + saveRemoteModels.get(position).getCompany_name());
                    Log.d(TAG, "onClick:folder:: " + "ani/");
                    Log.d(TAG, "onClick:Company:: " + saveRemoteModels.get(position).getMain_name());
                    Log.d(TAG, "onClick:main:: " + saveRemoteModels.get(position).getCompany_name());
                    Log.d(TAG, "onClick:file:: " + saveRemoteModels.get(position).getFilename());

                } else if (saveRemoteModels.get(position).getCatagory_name().equalsIgnoreCase("DVD")) {

                    // Category "DVD" opens the DVD screen with folder string "cust/".
                    Intent intent = new Intent(context, DvdRemoteActivity.class);
                    intent.putExtra("index", saveRemoteModels.get(position).getIndex());
                    intent.putExtra("filenamefrommyremote", saveRemoteModels.get(position).getMain_name());
                    intent.putExtra("remote_name", saveRemoteModels.get(position).getCompany_name());
                    intent.putExtra("foldername", "cust/");
                    intent.putExtra("myremoteactivity", "myremote");
                    context.startActivity(intent);
                    Log.d(TAG, "onClick:index:: " + saveRemoteModels.get(position).getIndex());
                    Log.d(TAG, "onClick:remote:: " + saveRemoteModels.get(position).getRemote_id());
                    Log.d(TAG, "onClick:remote_name:: " + saveRemoteModels.get(position).getCompany_name());
                    Log.d(TAG, "onClick:folder:: " + "cust/");
                    Log.d(TAG, "onClick:Company:: " + saveRemoteModels.get(position).getMain_name());
                    Log.d(TAG, "onClick:main:: " + saveRemoteModels.get(position).getCompany_name());
                    Log.d(TAG, "onClick:file:: " + saveRemoteModels.get(position).getFilename());

                } else if (saveRemoteModels.get(position).getCatagory_name().equalsIgnoreCase("AC")) {

                    // Category "AC" opens FenriVioActivity with folder string "fonts/", using the
                    // same keys as every other branch.
                    Intent intent = new Intent(context, FenriVioActivity.class);
                    intent.putExtra("index", saveRemoteModels.get(position).getIndex());
                    intent.putExtra("filenamefrommyremote", saveRemoteModels.get(position).getMain_name());
                    intent.putExtra("remote_name", saveRemoteModels.get(position).getCompany_name());
                    intent.putExtra("foldername", "fonts/");
                    intent.putExtra("myremoteactivity", "myremote");
                    context.startActivity(intent);
                    Log.d(TAG, "onClick:index:: " + saveRemoteModels.get(position).getIndex());
                    Log.d(TAG, "onClick:remote:: " + saveRemoteModels.get(position).getRemote_id());
                    Log.d(TAG, "onClick:remote_name:: " + saveRemoteModels.get(position).getCompany_name());
                    Log.d(TAG, "onClick:folder:: " + "fonts/");
                    Log.d(TAG, "onClick:Company:: " + saveRemoteModels.get(position).getMain_name());
                    Log.d(TAG, "onClick:main:: " + saveRemoteModels.get(position).getCompany_name());
                    Log.d(TAG, "onClick:file:: " + saveRemoteModels.get(position).getFilename());

                }

            }
        });

        // The delete icon only opens a confirmation; nothing is removed until yes is tapped in
        // that dialog.
        myremote.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                deletedailog(position);
            }
        });

    }

    /**
     * The row count follows the live list size, so after a removal followed by
     * notifyDataSetChanged the list shrinks by one.
     */
    @Override
    public int getItemCount() {
        return saveRemoteModels.size();
    }



    /**
     * Holds one row's views. The resize calls run once per created holder, not on every bind, so
     * recycled rows keep the sizes set here.
     */
    public class Myremote extends RecyclerView.ViewHolder
    {
        ImageView img_icon,img_delete;
        TextView remote_name;
        LinearLayout liner_main_bg;

        public Myremote(@NonNull View view)
        {
            super(view);

            img_icon=view.findViewById(R.id.img_icon);
            remote_name=view.findViewById(R.id.remote_name);
            img_delete=view.findViewById(R.id.img_delete);
            liner_main_bg=view.findViewById(R.id.liner_main_bg);

            // The screen metrics are refreshed and height 1080 is set before each setSize call.
            // The three size calls use the same order and pattern as the dialog in deletedailog.
            HelperResizer.getheightandwidth(context);
            HelperResizer.setHeight(1080);
            HelperResizer.setSize(liner_main_bg, 917,427,true);
            HelperResizer.setSize(img_delete, 107,130,true);
            HelperResizer.setSize(img_icon, 180,180,true);


        }
    }
    /**
     * Builds and shows the confirmation dialog for the row at the given position. That position is
     * used as both the list index and the source of the file name when yes is tapped.
     */
    public void deletedailog(int position)
    {

        // The dialog is shown first and then its content is replaced with delete_dailog. The
        // findViewById calls below therefore search that custom layout, not the default alert
        // views.
        AlertDialog dialog = new AlertDialog.Builder(context,R.style.MaterialDialogSheet).create();
        dialog.show();
        dialog.setContentView(R.layout.delete_dailog);

        // These lookups must come after setContentView, because before it the yes and no images
        // are not in the dialog's view tree.
        ImageView yesImage=dialog.findViewById(R.id.img_yes);
        ImageView noImage=dialog.findViewById(R.id.img_no);


        // Uses the same resize sequence as the row holder, applied to the dialog's background and
        // its two buttons.
        HelperResizer.getheightandwidth(context);
        HelperResizer.setHeight(1080);
        HelperResizer.setSize(dialog.findViewById(R.id.delete_main_bg),810,417,true);
        HelperResizer.setSize(yesImage,210,100,true);
        HelperResizer.setSize(noImage,210,100,true);

        // No closes the dialog and leaves both the file and the list untouched.
        noImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        yesImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The path is the absolute internal files directory plus "/Favourites/" plus the
                // model's file name. For example, with files dir D and file name "a.json", the
                // result is D/Favourites/a.json.
                cw = new ContextWrapper(context);
                path = cw.getFilesDir().getAbsolutePath() + "/Favourites/";

                File f = new File(path +saveRemoteModels.get(position).getFilename());
                Log.d(TAG, "onClick:delete" + f);

                // The outcome depends on the file. If it exists, the row is removed from the list
                // whether or not the delete succeeded; only the toast differs. If it does not
                // exist, the list is left as is and a not-found toast is shown.
                if (f.exists()) {
                    boolean deleted = f.delete();
                    if (deleted) {
                        Toast.makeText(context, "Remote delete", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "Remote not delete", Toast.LENGTH_SHORT).show();
                    }
                    // notifyDataSetChanged rebinds every visible row, which replaces each row's
                    // listeners with ones capturing the shifted positions. Without it, the rows
                    // below the removed one would still point at their old indexes.
                    saveRemoteModels.remove(position);
                    notifyDataSetChanged();


                } else {

                    Toast.makeText(context, "Remote not found", Toast.LENGTH_SHORT).show();

                }


                // Runs in every branch, so the dialog closes whatever the result of the delete.
                dialog.dismiss();
            }
        });


    }
}
