package com.calrotor.online.Custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.calrotor.online.R;

public class CustomTextView extends TextView {

    public CustomTextView(Context context) {
        super(context);
        applyCustomFont(null);
    }

    public CustomTextView(Context context, AttributeSet attrs){
        super(context, attrs);
        applyCustomFont(attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(attrs);
    }

    private void applyCustomFont(AttributeSet attrs) {
        if(attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomTextView);
            String fontName = typedArray.getString(R.styleable.CustomTextView_fontName);
            if(fontName != null){
                Typeface customFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontName);
                setTypeface(customFont);
            }
            typedArray.recycle();
        }
    }

}
