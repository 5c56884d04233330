/*
 * Holds one list entry, a display name and the URL its audio is played from, both set at
 * construction and changeable through the setters.
 */
package com.dravalor.breatheinbreatheout.Audio;

public class AudioObject {
    private String mAudioName;
    private String mAudioURL;

    public AudioObject(String AudioName, String AudioURL) {
        this.mAudioName = AudioName;
        this.mAudioURL = AudioURL;
    }

    public String getAudioName() {
        return mAudioName;
    }

    public void setAudioName(String AudioName) {
        this.mAudioName = AudioName;
    }

    public String getAudioURL() {
        return mAudioURL;
    }

    public void setAudioURL(String AudioURL) {this.mAudioURL = AudioURL;}
}
