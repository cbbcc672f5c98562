// Stand-in for mPaaS's MPTinyHelper (library not served): starts the mini program an IDE preview
// QR code names (its "appId" query parameter) with the extra parameters (see MPNebula.startApp).
package com.mpaas.nebula.adapter.api;

import android.net.Uri;
import android.os.Bundle;

public class MPTinyHelper {
    private static final MPTinyHelper INSTANCE = new MPTinyHelper();

    public static MPTinyHelper getInstance() {
        return INSTANCE;
    }

    public void launchIdeQRCode(Uri uri, Bundle extraParams) {
        MPNebula.startApp(uri.getQueryParameter("appId"), extraParams);
    }
}
