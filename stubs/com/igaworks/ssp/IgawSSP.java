// Stand-in for IGAWorks SSP SDK (IgawSSP) (com.igaworks.ssp.IgawSSP): start-up, user id and shut-down, which the stand-ins have no
// ad server to pass on to, so there is nothing to start or keep.
package com.igaworks.ssp;

import android.content.Context;

public class IgawSSP {
    public static void init(Context context) {}

    public static void setUserId(Context context, String userId) {}

    public static void destroy() {}
}
