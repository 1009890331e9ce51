/*
 * The six chart kinds, declared in the same order as the chart tabs.
 */
package com.ixretor.whosfan.resources;

public enum ChartKind {
    GLOBAL, ALBUM, SOUND, MUSIC, STAR, CROWN;

    /**
     * Indices 0 to 4 map to their kind; any other index, such as 7 or -1, gives CROWN.
     */
    public static String nameAt(int index) {
        switch (index) {
            case 0: return GLOBAL.toString();
            case 1: return ALBUM.toString();
            case 2: return SOUND.toString();
            case 3: return MUSIC.toString();
            case 4: return STAR.toString();
            default: return CROWN.toString();
        }
    }
}
