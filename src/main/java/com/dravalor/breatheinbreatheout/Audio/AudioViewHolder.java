/*
 * Holds one row's name and URL text views and turns a tap on the row into opening the player. A
 * tap disables further taps on the row, bolds its name and shows a loading dialog tied to the
 * row's attachment. It then starts PlayAudio with the row's name and URL as extras. AudioAdapter
 * restores the listener and typeface on the next bind.
 */
package com.dravalor.breatheinbreatheout.Audio;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dravalor.breatheinbreatheout.PlayAudio;
import com.dravalor.breatheinbreatheout.R;

public class AudioViewHolder extends  RecyclerView.ViewHolder implements View.OnClickListener{

    public TextView mitem_AudioName;
    public TextView mitem_AudioURL;
    public MediaPlayer mediaPlayer;
    public Boolean mPlay;
    public Integer positionOld = -1;

    public AudioViewHolder(View itemView) {
        super(itemView);

        mitem_AudioName = itemView.findViewById(R.id.item_AudioName);
        mitem_AudioURL = itemView.findViewById(R.id.item_AudioURL);


        // Taps anywhere on the row reach onClick.
        itemView.setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        // Clearing the listener makes further taps on this row do nothing, so repeated taps can't
        // launch PlayAudio twice. AudioAdapter sets the listener again when the holder is rebound.
        itemView.setOnClickListener(null);

        mitem_AudioName.setTypeface(Typeface.DEFAULT_BOLD);

        AlertDialog.Builder Loadafterclick = new  AlertDialog.Builder(this.itemView.getContext());
        Loadafterclick.setTitle("Loading ... ");
        Loadafterclick.setMessage("Please wait");
        AlertDialog dialog = Loadafterclick.create();
        dialog.show();
        // The dialog closes with the list screen, so its window doesn't outlive the screen.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                dialog.dismiss();
            }
        });

        // The values come from the bound text views, so a tap sends whatever row the holder last
        // showed.
        String Audioname = mitem_AudioName.getText().toString();
        String Audiourl = mitem_AudioURL.getText().toString();


        final Intent intent = new Intent(itemView.getContext(), PlayAudio.class);
        Bundle mBundle = new Bundle();
        // These keys must match the ones PlayAudio reads from its extras.
        mBundle.putString("AudioName", Audioname);
        mBundle.putString("AudioURL", Audiourl);
        intent.putExtras(mBundle);
        itemView.getContext().startActivity(intent);



    }
}
