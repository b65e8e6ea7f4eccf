// Stand-in for com.yalantis:ucrop UCrop (the served 2.2.0 is built on the old support library):
// the crop screen puts the cropped image's Uri under EXTRA_OUTPUT_URI and getOutput reads it back.
package com.yalantis.ucrop;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UCrop {

    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";

    @Nullable
    public static Uri getOutput(@NonNull Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }
}
