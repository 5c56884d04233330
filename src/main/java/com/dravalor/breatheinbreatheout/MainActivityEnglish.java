/*
 * Builds the English audio list and offers a button back to the Chinese one. The list shown is a
 * field handed to the adapter by reference. It starts empty and grows through two levels of
 * one-time Realtime Database reads under "English Audio": one for the ';'-separated names, then
 * one per name for its URL. Each URL found becomes a row, appended and announced with
 * notifyDataSetChanged. Back keeps its default behaviour and finishes only this screen.
 */
package com.dravalor.breatheinbreatheout;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravalor.breatheinbreatheout.Audio.AudioAdapter;
import com.dravalor.breatheinbreatheout.Audio.AudioObject;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class MainActivityEnglish extends AppCompatActivity {

    //Button
    private Button mButton_MainEnglish_Chinese, mButton_MainEnglish_English;

    //RecyclerView
    private RecyclerView mRecyclerview_Audio;
    private RecyclerView.Adapter mAudioAdapter;
    private RecyclerView.LayoutManager mAudioLayoutManager;
    /**
     * The adapter reads this same object, and only the per-name callback appends to it.
     */
    private ArrayList<AudioObject> resultAudio = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_english);

        mButton_MainEnglish_Chinese = findViewById(R.id.Button_MainEnglish_Chinese);
        mButton_MainEnglish_English = findViewById(R.id.Button_MainEnglish_English);

        mButton_MainEnglish_Chinese.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing here lets the two language screens replace each other instead of
                // piling up.
                Intent intent = new Intent(MainActivityEnglish.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });


        //Audio RecyclerView
        mRecyclerview_Audio = findViewById(R.id.Recyclerview_List_English);
        mRecyclerview_Audio.setNestedScrollingEnabled(false);
        mRecyclerview_Audio.setHasFixedSize(false);
        mAudioLayoutManager = new LinearLayoutManager(MainActivityEnglish.this, LinearLayoutManager.VERTICAL, false);
        mRecyclerview_Audio.setLayoutManager(mAudioLayoutManager);
        // getDataSetAudio returns the field itself, so appends made later in the callbacks are
        // visible to the adapter.
        mAudioAdapter = new AudioAdapter(getDataSetAudio(), MainActivityEnglish.this);
        mRecyclerview_Audio.setAdapter(mAudioAdapter);

        // Emptying before the reads keeps the list to rows from this fetch, and the notify shows
        // zero rows until answers come.
        resultAudio.clear();
        mAudioAdapter.notifyDataSetChanged();

        // "Name" holds the audio names separated by ';', each name maps to its URL
        FirebaseDatabase.getInstance("https://PROJECT_ID-default-rtdb.asia-southeast1.firebasedatabase.app/").getReference().child("English Audio").child("Name").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if(snapshot.exists()){
                    // "X;Y" yields the names X and Y. A trailing ';' adds no extra name, because
                    // split discards trailing empty strings.
                    String[] newAudioArray = snapshot.getValue().toString().split(";");
                    for(int i = 0; i < newAudioArray.length; i++){
                        final String newAudioName = newAudioArray[i];
                        // Every name gets a separate one-time read. A missing node is skipped by
                        // the exists check, so that name simply has no row.
                        FirebaseDatabase.getInstance("https://PROJECT_ID-default-rtdb.asia-southeast1.firebasedatabase.app/").getReference().child("English Audio").child(newAudioName).addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot snapshot) {
                                if(snapshot.exists()) {
                                    String newAudioURL = snapshot.getValue().toString();

                                    AudioObject newAudio= new AudioObject(newAudioName, newAudioURL);
                                    // These callbacks run on the main thread, so changing the list
                                    // and notifying the adapter here is on the UI thread.
                                    resultAudio.add(newAudio);
                                    mAudioAdapter.notifyDataSetChanged();
                                }
                            }



                            @Override
                            public void onCancelled(@NonNull DatabaseError error) {
                                // A failed read for one name reports its message; the remaining
                                // names still load.
                                Toast.makeText(MainActivityEnglish.this, error.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // Without the name list no URL reads are made, and the screen keeps an empty list.
                Toast.makeText(MainActivityEnglish.this, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

    }



    private List<AudioObject> getDataSetAudio() {
        return resultAudio;
    }
}
