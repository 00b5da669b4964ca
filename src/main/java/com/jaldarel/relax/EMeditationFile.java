/*
 * Lists each meditation audio track with its download address, local file name, preference key,
 * raw resource id and a size value. The SHORT constants have an empty address and a raw resource,
 * so they are played directly. The LONG constants have resource id 0; they are fetched from their
 * address and saved under their file name. The preference key names the completion flag kept for
 * each downloaded track.
 */
package com.jaldarel.relax;

public enum EMeditationFile {
    SHORT_ENGLISH   ("", "meditation_short_en.ogg", "MEDITATION_SHORT_ENGLISH", R.raw.meditation_short_en, 1),
    SHORT_FRENCH    ("", "meditation_short_fr.ogg", "MEDITATION_SHORT_FRENCH", R.raw.meditation_short_fr, 1),
    SHORT_CHINESE   ("", "meditation_short_zh.ogg", "MEDITATION_SHORT_CHINESE", R.raw.meditation_short_zh, 1),
    LONG_ENGLISH    ("https://media.example/relax/52139a60-0f1e-4659-a8ea-696a06f87830", "meditation_long_en.ogg", "MEDITATION_LONG_ENGLISH", 0, 8726735),
    LONG_FRENCH     ("https://media.example/relax/21cca14f-9bb9-4eab-b59d-c54d2d81a506", "meditation_long_fr.ogg", "MEDITATION_LONG_FRENCH", 0, 7258510),
    LONG_CHINESE    ("https://media.example/relax/68421ee7-9839-4238-82fe-2c41d9e98cb2", "meditation_long_zh.ogg", "MEDITATION_LONG_CHINESE", 0, 8866228);

    private String httpAddress;
    private String fileName;
    private String prefKey;
    private int resId;
    private int fileSize;

    EMeditationFile(String http, String file, String prefkey, int resid, int filesize) {
        httpAddress = http;
        fileName = file;
        prefKey = prefkey;
        resId = resid;
        fileSize = filesize;
    }

    public String getHttpAddress() { return httpAddress; }
    public String getFileName() { return fileName; }
    public String getPreferencesKey() { return prefKey; }
    public int getResourceId() { return resId; }
    public int getFileSize() { return fileSize; }
}
