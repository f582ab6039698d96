/*
 * Static values shared across the app's activities. MoreApps clears needsCatalog after starting a
 * catalog fetch and fills moreIMG with image addresses, and randInt returns random ints in a
 * range.
 */
package com.rallato.racebicycle.game;

import android.util.Log;

import java.util.ArrayList;
import java.util.Random;

public class CC {
    public static boolean needsCatalog = true;
    public static ArrayList<String> moreId, moreIMG, splashIMG;
    public static int moreTotal = 0;
    public static int splashTotal = 0,temp=0;
    public static int counter = 0;
    public static int startAd = 0;
    public static int minBig = 7;
    public static int maxBig = 9;
    public static boolean flag1 = true;
    public static boolean flag2 = true;
    public static boolean flag = true;
    public static int myCounter = 0;
    public static int countadd = 0;
    public static int appnextcounter=2,cnt =1,oncreatecounter=1;
    public static int cntgom = 0,cntpg=0,cntrog=0,cntabout=0;
    public static class Extra {
        public static final String IMAGES = "com.nostra13.example.universalimageloader.IMAGES";
        public static final String IMAGE_POSITION = "com.nostra13.example.universalimageloader.IMAGE_POSITION";
    }
    /**
     * Both ends are included, so randInt(7, 9) yields 7, 8 or 9. If max is below min, nextInt gets
     * a bound of zero or less and throws IllegalArgumentException. Each result is written to the
     * debug log.
     */
    public static int randInt(int min, int max) {
        // Usually this can be a field rather than a method variable
        Random rand = new Random();
        // nextInt is normally exclusive of the top value,
        // so add 1 to make it inclusive
        int randomNum = rand.nextInt((max - min) + 1) + min;
        Log.d(" random value", randomNum + "");
        return randomNum;
    }
}
