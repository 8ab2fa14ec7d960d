/*
 * Shows the presentation screen: it sets the layout as content, then inflates a second copy only
 * to check that three child views exist, and throws naming the first missing one. Once the checks
 * pass, it posts an IndexedRunnable to the main looper 700 ms later. It then logs each query
 * parameter value of the launching intent's data URI.
 */
package ricci.android.comandasocket;

import bindings.ViewBindings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.activity.IndexedRunnable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Iterator;
import java.util.Set;

public final class ActivityApresentacao extends AppCompatActivity {
    public static final int REQUEST_CODE_NONE = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        Set<String> queryParameterNames;
        super.onCreate(bundle);
        setContentView(R.layout.activity_apresentacao);
        View view = getLayoutInflater().inflate(R.layout.activity_apresentacao, null, false);
        // missingId is moved ahead before each lookup, so when a lookup fails it already holds the
        // ID that the exception below reports.
        int missingId = R.id.imageView;
        if (ViewBindings.findChildViewById(view, R.id.imageView) != null) {
            missingId = R.id.textView;
            if (ViewBindings.findChildViewById(view, R.id.textView) != null) {
                missingId = R.id.textView3;
                if (ViewBindings.findChildViewById(view, R.id.textView3) != null) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    try {
                        new Handler(Looper.getMainLooper()).postDelayed(new IndexedRunnable(9, this), 700L);
                    } catch (Exception e7) {
                        Log.e("waitFun", e7.toString());
                    }
                    Intent intent = getIntent();
                    Uri data = intent != null ? intent.getData() : null;
                    // Launches with no intent, no data URI or no query parameters skip the
                    // logging; a URI ending in ?a=1&b=2 logs "1" and then "2" under the tag
                    // "params: ".
                    if (data != null && (queryParameterNames = data.getQueryParameterNames()) != null) {
                        Iterator<String> it = queryParameterNames.iterator();
                        while (it.hasNext()) {
                            Log.v("params: ", String.valueOf(data.getQueryParameter(it.next())));
                        }
                    }
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
