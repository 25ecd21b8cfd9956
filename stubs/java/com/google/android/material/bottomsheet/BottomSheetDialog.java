// Stand-in for the material library's BottomSheetDialog (an AAR, not served as a jar): a plain dialog.
package com.google.android.material.bottomsheet;

import android.app.Dialog;
import android.content.Context;

public class BottomSheetDialog extends Dialog {

    public BottomSheetDialog(Context context) {
        // A plain dialog, without bottom-sheet behaviour.
        super(context);
    }
}
