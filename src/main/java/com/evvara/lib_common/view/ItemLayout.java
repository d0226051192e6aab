/*
 * LinearLayout that pairs an ImageView with a TextView, both created in code from styleable
 * attributes. initAttr must run before initView because initView builds and orders the children
 * from the values initAttr reads. The image_position value chooses which child comes first and
 * whether the row is vertical or horizontal. The middle margin goes on the text's side facing the
 * image. setSelected forwards the selected state to both children, so selectors on the icon and
 * the text follow the item.
 */
package com.evvara.lib_common.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evvara.lib_common.R;

public class ItemLayout extends LinearLayout {
    /**
     * 0 puts the image above the text, 1 puts the text above the image, 2 puts the image left of
     * the text, and 3 puts the text left of the image. Any other value adds neither child.
     */
    private int imagePosition;
    private int imageSrc;
    private int imageColor;
    private int imageWidth;
    private int imageHeight;
    private String textContent;
    private float textSize;
    private ColorStateList textColor;
    private int middleMargin;
    private ImageView imageView;
    private TextView textView;

    public ItemLayout(Context context) {
        this(context, null);
    }

    public ItemLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        initAttr(context, attrs);
        initView(context);
    }

    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemLayout);
        imagePosition = typedArray.getInt(R.styleable.ItemLayout_image_position, 0);
        imageSrc = typedArray.getResourceId(R.styleable.ItemLayout_image_src, R.drawable.ic_save_image);
        imageColor = typedArray.getColor(R.styleable.ItemLayout_image_tint, 0);
        // getDimension returns pixels, so the fallbacks of 100, 20 and 4 are raw pixels, not dp.
        imageWidth = (int) typedArray.getDimension(R.styleable.ItemLayout_image_width, 100);
        imageHeight = (int) typedArray.getDimension(R.styleable.ItemLayout_image_height, 100);

        textContent = typedArray.getString(R.styleable.ItemLayout_text_content);
        textSize = typedArray.getDimension(R.styleable.ItemLayout_text_size, 20);
        textColor = typedArray.getColorStateList(R.styleable.ItemLayout_text_color);

        middleMargin = (int) typedArray.getDimension(R.styleable.ItemLayout_middle_margin, 4);
        typedArray.recycle();
    }

    private void initView(Context context) {
        imageView = new ImageView(context);
        textView = new TextView(context);

        imageView.setImageResource(imageSrc);
        // A tint of 0 means the attribute was absent, and the drawable keeps its own colors.
        if (imageColor != 0) {
            imageView.setColorFilter(imageColor);
        }

        textView.setText(textContent);
        //文字大小单位为像素
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Without a text_color attribute the TextView keeps its default color.
        if (textColor != null) {
            textView.setTextColor(textColor);
        }
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The image is always added at the fixed imageWidth by imageHeight size. Only the text
        // uses WRAP_CONTENT params carrying the margin.
        switch (imagePosition) {
            case 0:
                params.topMargin = middleMargin;
                addView(imageView, imageWidth, imageHeight);
                addView(textView, params);
                setOrientation(VERTICAL);
                break;
            case 1:
                params.bottomMargin = middleMargin;
                addView(textView, params);
                addView(imageView, imageWidth, imageHeight);
                setOrientation(VERTICAL);
                break;
            case 2:
                params.leftMargin = middleMargin;
                addView(imageView, imageWidth, imageHeight);
                addView(textView, params);
                setOrientation(HORIZONTAL);
                break;
            case 3:
                params.rightMargin = middleMargin;
                addView(textView, params);
                addView(imageView, imageWidth, imageHeight);
                setOrientation(HORIZONTAL);
                break;
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        imageView.setSelected(selected);
        textView.setSelected(selected);
    }

    /**
     * Returns the child even when an unknown image_position left it out of the layout.
     */
    public ImageView getTabIv() {
        return imageView;
    }

    public TextView getTabTv() {
        return textView;
    }
}
