/*
 * Reads audio rows from the device's shared MediaStore collection into LocalMusicInfo objects,
 * keeping only files whose path extension is mp3. Titles of the form singer-song are split, so the
 * title supplies the singer and song in place of the artist column.
 */
package com.ixnevo.earbuds.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.ixnevo.earbuds.ui.main.device.d12.LocalMusicInfo;

import java.util.ArrayList;
import java.util.List;

public class MusicUtils {

    public static List<LocalMusicInfo> getMusicData(Context context) {
        List<LocalMusicInfo> list = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.TITLE,
                        MediaStore.Audio.Media.ARTIST,
                        MediaStore.Audio.Media.ALBUM,
                        MediaStore.Audio.Media.DATA,
                        MediaStore.Audio.Media.SIZE,
                        MediaStore.Audio.Media._ID}, null, null, null);
        // A null cursor from the content resolver yields an empty list.
        if (cursor == null) {
            return list;
        }
        while (cursor.moveToNext()) {
            // 创建对象

            LocalMusicInfo musicBean = new LocalMusicInfo();
            String song = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));//歌曲名
            musicBean.setSong(song);
            String singer = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));//歌曲的演唱者
            musicBean.setSinger(singer);
            String album = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));//歌曲专辑
            musicBean.setAlbum(album);
            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));//歌曲的文件路径
            musicBean.setPath(path);
            long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));//歌曲的大小
            musicBean.setSize(size);
            //返回歌手和歌曲名字段
            String mPath = musicBean.getPath().substring(musicBean.getPath().lastIndexOf(".") + 1, musicBean.getPath().length());
            // Splits at every dash: "Artist-Song" gives singer "Artist" and song "Song", while
            // "A-B-C" keeps only "A" and "B"; spaces around a dash stay in the text.
            if (musicBean.getSong().contains("-")) {
                String[] str = musicBean.getSong().split("-");
                if (str.length > 1) {
                    musicBean.setSinger(str[0]);
                    musicBean.setSong(str[1]);
                }
            }
            if (mPath.equals("mp3")) {
                list.add(musicBean);
            }
        }
        //关闭资源
        cursor.close();
        return list;
    }

}
