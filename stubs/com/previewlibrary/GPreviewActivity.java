// Stand-in for ZoomPreviewPicture (com.previewlibrary.GPreviewActivity): full screen pager of the pictures given to
// GPreviewBuilder, loaded through ZoomMediaLoader's loader, with a dot or number indicator.
package com.previewlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.previewlibrary.loader.MySimpleTarget;

public class GPreviewActivity extends Activity {

    private GPreviewBuilder.Request request;
    private TextView indicator;
    private float downY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        request = GPreviewBuilder.pending;
        if (request == null || request.data.isEmpty()) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new Pages());
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (32 * getResources().getDisplayMetrics().density);
        root.addView(indicator, lp);
        setContentView(root);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        int index = Math.max(0, Math.min(request.currentIndex, request.data.size() - 1));
        pager.setCurrentItem(index, false);
        showIndicator(index);
    }

    private void showIndicator(int position) {
        int count = request.data.size();
        if (count <= 1) {
            indicator.setVisibility(View.GONE);
            return;
        }
        if (request.type == GPreviewBuilder.IndicatorType.Number) {
            indicator.setText((position + 1) + "/" + count);
        } else {
            StringBuilder dots = new StringBuilder();
            for (int i = 0; i < count; i++) dots.append(i == position ? '\u25CF' : '\u25CB').append(' ');
            indicator.setText(dots.toString().trim());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        ZoomMediaLoader.getInstance().getLoader().onStop(this);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    private final class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return request.data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            FrameLayout page = new FrameLayout(container.getContext());
            // A plain ImageView: pictures here can't be pinch-zoomed and don't grow from their
            // thumbnail's bounds, unlike the real library's preview.
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            final ProgressBar progress = new ProgressBar(container.getContext());
            page.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            if (request.singleFling) image.setOnClickListener(v -> finish());
            if (request.drag) {
                // The preview closes only when the finger is lifted more than a quarter of the
                // image height below where it went down (for an 800 px tall image, over 200 px).
                // Unlike the real library, the picture doesn't follow the finger meanwhile.
                image.setOnTouchListener((v, event) -> {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downY = event.getRawY();
                    if (event.getActionMasked() == MotionEvent.ACTION_UP
                            && event.getRawY() - downY > v.getHeight() / 4f) {
                        finish();
                        return true;
                    }
                    return false;
                });
            }
            ZoomMediaLoader.getInstance().getLoader().displayImage(GPreviewActivity.this,
                    request.data.get(position).getUrl(), image, new MySimpleTarget() {
                        @Override
                        public void onResourceReady() {
                            progress.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            progress.setVisibility(View.GONE);
                            if (errorDrawable != null) image.setImageDrawable(errorDrawable);
                        }
                    });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
