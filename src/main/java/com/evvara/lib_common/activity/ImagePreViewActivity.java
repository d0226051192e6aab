/*
 * Shows a list of image URLs from intent extras as swipeable, zoomable pages, and saves the
 * current page to the device gallery. A caller starts it through one of the two static launchers,
 * which put the list under "list" and the start index under "position". onCreate reads these
 * extras, builds the dot indicator and pager adapter, and moves to the start page. The enter
 * transition is postponed in onCreate and resumed at the first pre-draw of a page view, so a
 * shared-element animation starts only once a page is laid out. Saving fetches the bitmap with
 * Glide and writes it on a background thread.
 */
package com.evvara.lib_common.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.SharedElementCallback;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.evvara.lib_common.R;
import com.evvara.lib_common.component.magicindicator.MagicIndicator;
import com.evvara.lib_common.component.magicindicator.ViewPagerHelper;
import com.evvara.lib_common.component.magicindicator.buildins.circlenavigator.CircleNavigator;
import com.evvara.lib_common.util.DensityUtil;
import com.evvara.lib_common.util.StatusBarUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ImagePreViewActivity extends AppCompatActivity {

    /**
     * Image URLs from the "list" extra; read in initViews and indexed by both the adapter and the
     * save button.
     */
    private List<String> mUrlList;
    /**
     * Page to open on, taken from the "position" extra and defaulting to 0.
     */
    private int mPosition;
    private ViewPager mViewPager;
    /**
     * Kept in a field so the exit shared-element callback can ask it for a page view.
     */
    private PagerAdapter mAdapter;
    private MagicIndicator mIndicator;
    private ImageView mSaveIv;

    /**
     * Launches with a plain fade and works from any Context; the fade override is applied only
     * when the context is an Activity, since overridePendingTransition belongs to Activity.
     */
    public static void toActivity(Context context, ArrayList<String> urlList, int position) {
        Intent intent = new Intent(context, ImagePreViewActivity.class);
        intent.putStringArrayListExtra("list", urlList);
        intent.putExtra("position", position);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }


    /**
     * On API 21 and up, launches with a shared-element transition from view under its transition
     * name; below that it falls back to a fade. The view's transition name should match the name a
     * page gets in instantiateItem, which is its index as a string.
     */
    public static void toActivity(Activity activity, ArrayList<String> urlList, int position, View view) {
        Intent intent = new Intent(activity, ImagePreViewActivity.class);
        intent.putStringArrayListExtra("list", urlList);
        intent.putExtra("position", position);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.startActivity(intent,
                    ActivityOptions.makeSceneTransitionAnimation(activity,
                            view, view.getTransitionName()).toBundle());
        } else {
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        setContentView(R.layout.activity_image_pre_view);
        // Holds the enter transition until a page view reaches its first pre-draw; see the
        // listener in instantiateItem.
        supportPostponeEnterTransition();
        // initViews must run before initListener, which reads mUrlList and the views it finds.
        initViews();
        initListener();

        // On API 22 and up, the exit callback drops whatever elements the framework mapped and
        // maps name "0" to the view the adapter returns for page 0.
        if (Build.VERSION.SDK_INT >= 22) {
            setExitSharedElementCallback(new SharedElementCallback() {
                @Override
                public void onMapSharedElements(List<String> names,
                                                Map<String, View> sharedElements) {
                    super.onMapSharedElements(names, sharedElements);
                    PhotoView photoView = (PhotoView) mAdapter.instantiateItem(mViewPager, 0);
                    sharedElements.clear();
                    sharedElements.put("0", photoView);
                }
            });
        }
    }

    private void initViews() {
        mViewPager = findViewById(R.id.view_pager);
        mIndicator = findViewById(R.id.indicator);
        mSaveIv = findViewById(R.id.save_iv);
        mUrlList = getIntent().getStringArrayListExtra("list");
        mPosition = getIntent().getIntExtra("position", 0);
    }


    private void initListener() {
        // Dots appear only for more than one image; with a single image the indicator is hidden
        // but keeps its space, because INVISIBLE is used rather than GONE.
        if (mUrlList.size() > 1) {
            CircleNavigator circleNavigator = new CircleNavigator(this);
            circleNavigator.setIndicateColor(Color.WHITE);
            circleNavigator.setCircleColor(Color.GRAY);
            // Radius 3dp and spacing 10dp are converted to pixels for the current screen density.
            circleNavigator.setRadius(DensityUtil.dip2px(this, 3));
            circleNavigator.setCircleSpacing(DensityUtil.dip2px(this, 10));
            circleNavigator.setCircleCount(mUrlList.size());
            mIndicator.setNavigator(circleNavigator);
            ViewPagerHelper.bind(mIndicator, mViewPager);
        } else {
            mIndicator.setVisibility(View.INVISIBLE);
        }
        // Loads the current page's URL again as a Bitmap instead of reading it from the PhotoView,
        // then writes it on a new thread because file and media store work blocks.
        mSaveIv.setOnClickListener(v -> {
            Glide.with(this)
                    .asBitmap()
                    .load(mUrlList.get(mViewPager.getCurrentItem()))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(final Bitmap bitmap, Transition<? super Bitmap> transition) {
                            new Thread() {
                                @Override
                                public void run() {
                                    // A null path means the file could not be written, so no toast
                                    // is shown.
                                    if (saveImageToGallery(ImagePreViewActivity.this, bitmap) == null) {
                                        return;
                                    }
                                    // Toasts must be shown on the UI thread, so the success
                                    // message is posted back there.
                                    runOnUiThread(() -> {
                                        Toast.makeText(ImagePreViewActivity.this, "\u4fdd\u5b58\u6210\u529f", Toast.LENGTH_SHORT).show();
                                    });
                                }
                            }.start();
                        }
                    });
        });
        mViewPager.setAdapter(mAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return mUrlList.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final PhotoView photoView = new PhotoView(ImagePreViewActivity.this);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The transition name is the page index as a string, so page 2 gets "2"; it
                    // must match the name on the launching view.
                    photoView.setTransitionName(String.valueOf(position));
                }
                // The listener removes itself on the first pre-draw, so the postponed enter
                // transition is resumed once, just as this page is about to draw.
                photoView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        photoView.getViewTreeObserver().removeOnPreDrawListener(this);
                        supportStartPostponedEnterTransition();
                        return true;
                    }
                });
                // A tap closes the screen and runs the reverse shared-element transition where one
                // is active.
                photoView.setOnViewTapListener((view, x, y) -> supportFinishAfterTransition());
                Glide.with(ImagePreViewActivity.this)
                        .load(mUrlList.get(position))
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                photoView.setImageDrawable(resource);
                            }
                        });
                // The pager expects instantiateItem to add the page view to the container itself.
                // The view also serves as the key object, which is why isViewFromObject compares
                // by identity.
                container.addView(photoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        // Called after setAdapter so the pager has pages to move to.
        mViewPager.setCurrentItem(mPosition);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }


    /**
     * Writes the bitmap as a JPEG in a fixed folder under external storage, named by the current
     * time in milliseconds plus ".jpg". Returns the absolute path, or null if the file could not
     * be opened or written. If the media store insert fails, the error is only logged and the path
     * is still returned. The file I/O blocks, so the save button calls this off the main thread.
     */
    public static String saveImageToGallery(Context context, Bitmap bmp) {
        // write the bitmap into the app's folder on external storage
        File appDir = new File(Environment.getExternalStorageDirectory(), "yola");
        if (!appDir.exists()) {
            // The mkdir result is not checked; if the folder is missing, opening the stream below
            // throws FileNotFoundException and null is returned.
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        // Try-with-resources closes the stream on both success and failure.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG setting and gives the largest file.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // add the file to the system gallery
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // let the media scanner pick up the new file
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file.getAbsolutePath();
    }

}
