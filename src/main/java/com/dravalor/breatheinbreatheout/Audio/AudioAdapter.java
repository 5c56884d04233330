/*
 * Shows a list of AudioObject entries as rows, each with a name and a URL text view. The adapter
 * reads the list it was given for every bind and count, so rows the owner adds to that list appear
 * once it calls notifyDataSetChanged. Taps are handled by each row's view holder, and binding
 * restores its listener and plain typeface.
 */
package com.dravalor.breatheinbreatheout.Audio;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dravalor.breatheinbreatheout.R;

import java.util.List;

public class AudioAdapter extends RecyclerView.Adapter<AudioViewHolder> {
    private List<AudioObject> AudioList;
    private Context context;
    public AudioAdapter(List<AudioObject> AudioList, Context context)
    {
        this.AudioList = AudioList;
        this.context = context;
    }
    @Override
    public AudioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView;
        // Inflating with no parent gives the row no layout params from the XML root, so they are
        // set below; otherwise the layout manager's defaults would apply.
        layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio, null, false);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        layoutView.setLayoutParams(lp);
        return new AudioViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(final AudioViewHolder holder, final int position) {
        // position indexes the same list getItemCount measures, so it stays in range while the
        // list only changes before a notify.
        holder.mitem_AudioName.setText(AudioList.get(position).getAudioName());
        holder.mitem_AudioURL.setText(AudioList.get(position).getAudioURL());
        // A holder tapped before is rebound clickable and unmarked, whichever row it now shows.
        holder.itemView.setOnClickListener(holder);
        holder.mitem_AudioName.setTypeface(Typeface.DEFAULT);

    }

    @Override
    public int getItemCount() {
        return this.AudioList.size();
    }
}
