// Stand-in for the AppIntro library (com.github.appintro), which no registry here serves:
// only what activities/ActivityIntro.kt uses (createInstance with title, description, image and
// background/title/description colour resources, passed positionally).
package com.github.appintro;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/** One intro slide: title on top, image in the middle, description below, on a solid colour. */
public class AppIntroFragment extends Fragment {
    private static final String TITLE = "title";
    private static final String DESCRIPTION = "description";
    private static final String IMAGE = "image";
    private static final String BG = "bg";
    private static final String TITLE_COLOR = "titleColor";
    private static final String DESC_COLOR = "descColor";

    public AppIntroFragment() {
    }

    /** Called by ActivityIntro.onCreate for each of its six slides. Resource ids of 0 are ignored. */
    public static AppIntroFragment createInstance(CharSequence title, CharSequence description,
            int imageDrawable, int backgroundColorRes, int titleColorRes, int descriptionColorRes) {
        Bundle args = new Bundle();
        args.putCharSequence(TITLE, title);
        args.putCharSequence(DESCRIPTION, description);
        args.putInt(IMAGE, imageDrawable);
        args.putInt(BG, backgroundColorRes);
        args.putInt(TITLE_COLOR, titleColorRes);
        args.putInt(DESC_COLOR, descriptionColorRes);
        AppIntroFragment f = new AppIntroFragment();
        f.setArguments(args);
        return f;
    }

    /** The slide's background colour, read by AppIntro2 for its own background. */
    int backgroundColor(Context context) {
        int res = args().getInt(BG);
        return res == 0 ? Color.DKGRAY : ContextCompat.getColor(context, res);
    }

    private Bundle args() {
        return getArguments() == null ? new Bundle() : getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context ctx = requireContext();
        Bundle a = args();
        int pad = dp(ctx, 24);

        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        root.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // With colour transitions the activity paints (and blends) the colour behind the slides.
        boolean blended = getActivity() instanceof AppIntro2
                && ((AppIntro2) getActivity()).colorTransitionsEnabled;
        root.setBackgroundColor(blended ? Color.TRANSPARENT : backgroundColor(ctx));

        TextView title = new TextView(ctx);
        title.setId(View.generateViewId());
        title.setText(a.getCharSequence(TITLE));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setGravity(Gravity.CENTER);
        setColor(ctx, title, a.getInt(TITLE_COLOR));
        root.addView(title, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView image = new ImageView(ctx);
        image.setId(View.generateViewId());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (a.getInt(IMAGE) != 0) {
            image.setImageDrawable(ContextCompat.getDrawable(ctx, a.getInt(IMAGE)));
        }
        LinearLayout.LayoutParams imageLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);
        imageLp.setMargins(0, pad, 0, pad);
        root.addView(image, imageLp);

        TextView description = new TextView(ctx);
        description.setId(View.generateViewId());
        description.setText(a.getCharSequence(DESCRIPTION));
        description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        description.setGravity(Gravity.CENTER);
        setColor(ctx, description, a.getInt(DESC_COLOR));
        root.addView(description, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private static void setColor(Context ctx, TextView view, int colorRes) {
        view.setTextColor(colorRes == 0 ? Color.WHITE : ContextCompat.getColor(ctx, colorRes));
    }

    static int dp(Context ctx, float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                ctx.getResources().getDisplayMetrics()));
    }
}
