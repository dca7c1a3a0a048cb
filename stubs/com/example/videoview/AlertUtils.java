// Stand-in for the casting module's AlertUtils (com.example.videoview), a project module no registry serves.
package com.example.videoview;

import android.content.Context;
import android.widget.Toast;

public class AlertUtils {
    private static final AlertUtils INSTANCE = new AlertUtils();

    public static AlertUtils getsingleton() {
        return INSTANCE;
    }

    public void toast(Context context, String text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
