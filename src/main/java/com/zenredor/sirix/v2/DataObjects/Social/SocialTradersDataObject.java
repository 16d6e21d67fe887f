/*
 * Plain public fields let Gson fill them by name; a missing "data" or nickname stays null.
 */
package com.zenredor.sirix.v2.DataObjects.Social;

import java.util.ArrayList;

/**
 * The social server's traders list, {"data":[{"nickname":...}]}, as Gson reads it.
 */
public class SocialTradersDataObject {
    public ArrayList<Data> data;

    public static class Data {
        public String nickname;
    }
}
