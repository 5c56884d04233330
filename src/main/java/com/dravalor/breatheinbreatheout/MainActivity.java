/*
 * Shows the Chinese audio list and offers a button to switch to the English one. On creation it
 * hands the adapter an empty list it owns. It then reads the audio names from the Firebase
 * Realtime Database and, for each name, reads its URL in a second read, appending one row per
 * answer. Because the adapter and the activity share one list object, each append followed by
 * notifyDataSetChanged shows the new row.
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

public class MainActivity extends AppCompatActivity {

    //Button
    private Button mButton_Chinese, mButton_English;

    //RecyclerView Audio List
    private RecyclerView mRecyclerview_Audio;
    private RecyclerView.Adapter mAudioAdapter;
    private RecyclerView.LayoutManager mAudioLayoutManager;
    /**
     * Passed to the adapter by reference through getDataSetAudio. Entries are added only in the
     * URL-read callback.
     */
    private ArrayList<AudioObject> resultAudio = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mButton_Chinese = findViewById(R.id.Button_Chinese);
        mButton_English = findViewById(R.id.Button_English);
        mButton_English.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing this screen makes the English list replace it instead of stacking on
                // top of it.
                Intent intent = new Intent(MainActivity.this, MainActivityEnglish.class);
                startActivity(intent);
                finish();
            }
        });

        mRecyclerview_Audio = findViewById(R.id.Recyclerview_List_Chinese);
        mRecyclerview_Audio.setNestedScrollingEnabled(false);
        mRecyclerview_Audio.setHasFixedSize(false);
        mAudioLayoutManager = new LinearLayoutManager(MainActivity.this, LinearLayoutManager.VERTICAL, false);
        mRecyclerview_Audio.setLayoutManager(mAudioLayoutManager);
        // The adapter keeps this very list, not a copy, because getDataSetAudio returns the field
        // itself.
        mAudioAdapter = new AudioAdapter(getDataSetAudio(), MainActivity.this);
        mRecyclerview_Audio.setAdapter(mAudioAdapter);

        // Starting from empty means the list holds only rows from the reads below, and the notify
        // redraws it with zero rows.
        resultAudio.clear();
        mAudioAdapter.notifyDataSetChanged();

        // "Name" holds the audio names separated by ';', each name maps to its URL
        FirebaseDatabase.getInstance("https://PROJECT_ID-default-rtdb.asia-southeast1.firebasedatabase.app/").getReference().child("Chinese Audio").child("Name").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if(snapshot.exists()){
                    // The value's string form is split on ';'. String.split drops trailing empty
                    // pieces, so "A;B;" gives ["A", "B"] and starts two URL reads.
                    String[] newAudioArray = snapshot.getValue().toString().split(";");
                    for(int i = 0; i < newAudioArray.length; i++){
                        final String newAudioName = newAudioArray[i];
                        // Each name starts its own one-time read, so rows appear one by one as
                        // answers arrive. A name with no node adds no row.
                        FirebaseDatabase.getInstance("https://PROJECT_ID-default-rtdb.asia-southeast1.firebasedatabase.app/").getReference().child("Chinese Audio").child(newAudioName).addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot snapshot) {
                                if(snapshot.exists()) {
                                    String newAudioURL = snapshot.getValue().toString();

                                    AudioObject newAudio= new AudioObject(newAudioName, newAudioURL);
                                    // Firebase delivers these callbacks on the main thread, so the
                                    // shared list and the adapter are changed on the UI thread.
                                    resultAudio.add(newAudio);
                                    mAudioAdapter.notifyDataSetChanged();
                                }
                            }



                            @Override
                            public void onCancelled(@NonNull DatabaseError error) {
                                Toast.makeText(MainActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // If the name list can't be read, no URL reads start and the list stays empty.
                Toast.makeText(MainActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });





    }




    private List<AudioObject> getDataSetAudio() {
        return resultAudio;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finishAffinity also finishes the activities below this one in the task, so back leaves
        // them instead of returning to them.
        finishAffinity();
    }
}
