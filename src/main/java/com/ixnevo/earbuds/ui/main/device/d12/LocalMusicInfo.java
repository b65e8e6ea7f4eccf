/*
 * Describes one song in a local music list and orders songs by the first letter of their title.
 * The string constructor splits "singer-song" text. getFirstAlphabet derives and caches the sort
 * letter through PinYin4jUtil, and compareTo sorts on that letter, with "#" entries ahead of
 * lettered ones. getAlbum and getSize format values for display, while getSourceAlbum and
 * getSourceSize return the raw values.
 */
package com.ixnevo.earbuds.ui.main.device.d12;

import android.text.TextUtils;

import com.ixnevo.earbuds.utils.PinYin4jUtil;

import java.text.DecimalFormat;

import me.goldze.mvvmhabit.utils.KLog;

/**
 * 音乐入库-Bean
 *
 */

public class LocalMusicInfo implements Comparable {
    private String song;
    private String singer;
    private String album;
    private long size;
    private String path;
    private String firstAlphabet;

    public LocalMusicInfo() {
    }

    /**
     * Null or empty text leaves every field null. Text with a hyphen is split with limit -1, so
     * "X-Y" gives singer X and song Y, and "A-B-C" gives singer A and song B, dropping C. Text
     * without a hyphen becomes the whole song.
     */
    public LocalMusicInfo(String data) {
        if (null == data || TextUtils.isEmpty(data)) return;
        if (data.contains("-")) {
            final String[] title = data.split("-", -1);
            this.singer = title[0];
            this.song = title[1];
        } else {
            this.song = data;
        }
    }

    public LocalMusicInfo(String song, String singer, String album, long size) {
        this.song = song;
        this.singer = singer;
        this.album = album;
        this.size = size;
        this.path = "";
    }

    public LocalMusicInfo(String song, String singer, long size) {
        this.song = song;
        this.singer = singer;
        this.album = "unknown";
        this.size = size;
        this.path = "";
    }

    /**
     * firstAlphabet is filled by setSong, or here from the song the constructors set; with no song
     * it is "#".
     */
    public String getFirstAlphabet() {
        if (firstAlphabet == null) firstAlphabet = TextUtils.isEmpty(song) ? "#" : PinYin4jUtil.getPinYinFirstLetter(song);
        return firstAlphabet;
    }

    public String getSong() {
        return song;
    }

    public void setSong(String song) {
        this.song = song;
        // The letter is recomputed at once, so the value cached by getFirstAlphabet follows a
        // renamed song.
        this.firstAlphabet = PinYin4jUtil.getPinYinFirstLetter(song);
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getAlbum() {
        return "<" + album + ">";
    }

    public String getSourceAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getSize() {
        DecimalFormat formatInstance = new DecimalFormat("0.00");
        // Bytes become megabytes with two decimals: 3145728 / 1024 / 1024 = 3.0, shown as "3.00".
        double music = size / 1024.0 / 1024.0;
        return formatInstance.format(music);
    }

    public long getSourceSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public int compareTo(Object obj) {
        LocalMusicInfo musicInfo = (LocalMusicInfo) obj;
        // An entry whose letter is "#" sorts before any lettered entry, checked from both sides.
        // Otherwise the letters compare as strings, so "A" comes before "B".
        if (musicInfo.getFirstAlphabet().equals("#") && !this.getFirstAlphabet().equals("#")) {
            KLog.d("字母排序", "compareTo - [1]");
            return 1;
        } else if (this.getFirstAlphabet().equals("#") && !musicInfo.getFirstAlphabet().equals("#")) {
            KLog.d("字母排序", "compareTo - [-1]");
            return -1;
        } else {
            final int val = this.getFirstAlphabet().compareTo(musicInfo.getFirstAlphabet());
            KLog.d("字母排序", "compareTo - [" + val + "]");
            return val;
        }
    }

    @Override
    public String toString() {
        return "MusicInfo{" +
                "song='" + song + '\'' +
                ", singer='" + singer + '\'' +
                ", album='" + getAlbum()+ '\'' +
                ", size=" + getSize() +
                ", path='" + path + '\'' +
                '}';
    }
}
