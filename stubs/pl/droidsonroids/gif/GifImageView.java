// Stand-in for android-gif-drawable (pl.droidsonroids.gif.GifImageView): an ImageView whose GIF src or background,
// given in a layout, becomes a GifDrawable (other drawables stay as ImageView loads them).
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int src = attrs == null ? 0 : attrs.getAttributeResourceValue(ANDROID_NS, "src", 0);
        int background = attrs == null ? 0 : attrs.getAttributeResourceValue(ANDROID_NS, "background", 0);
        if (isGif(src)) setImageDrawable(new GifDrawable(getResources(), src));
        if (isGif(background)) setBackground(new GifDrawable(getResources(), background));
    }

    private boolean isGif(int id) {
        if (id == 0) return false;
        TypedValue value = new TypedValue();
        getResources().getValue(id, value, true);
        return value.string != null && value.string.toString().endsWith(".gif");
    }
}
