package com.callerix.cloudclassroom_gxygwypx.fragment;

import app.util.AppSession;

/**
 * The logged-in user's edition, which LoginActivity stores as "isREdition" (the user's
 * is_standard_version): 0 standard, 1 specialised.
 */
public class UserType {

    public static int getValue() {
        return AppSession.getInstance().getInt("isREdition", 0);
    }
}
