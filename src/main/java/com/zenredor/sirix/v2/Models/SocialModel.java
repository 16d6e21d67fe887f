/*
 * Lazily created single instance that keeps the last traders list it was given, as the very list
 * passed in. SocialManager sets it on the main thread after a successful load.
 */
package com.zenredor.sirix.v2.Models;

import com.zenredor.sirix.v2.DataObjects.Social.SocialTradersDataObject;

import java.util.ArrayList;

public class SocialModel {
    private static SocialModel mInstance;

    private ArrayList<SocialTradersDataObject.Data> mInterestingTraders;

    public static synchronized SocialModel getInstance() {
        if (mInstance == null) {
            mInstance = new SocialModel();
        }
        return mInstance;
    }

    /**
     * Null until traders are loaded.
     */
    public ArrayList<SocialTradersDataObject.Data> getInterestingTraders() {
        return mInterestingTraders;
    }

    public void setInterestingTraders(ArrayList<SocialTradersDataObject.Data> interestingTraders) {
        mInterestingTraders = interestingTraders;
    }
}
