// Stand-in for Pangle TTDislikeDialogAbstract: a plain Dialog; the subclass builds its own content.
package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.content.Context;

public abstract class TTDislikeDialogAbstract extends Dialog {
    public TTDislikeDialogAbstract(Context context) {
        super(context);
    }
}
