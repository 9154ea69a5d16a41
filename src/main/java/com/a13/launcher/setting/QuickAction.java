/*
 * Builds a popup menu of actions and places it next to an anchor rectangle. The constructor
 * inflates the content view and its item group. Callers then add rows with addItem (after
 * setItemNum, which decides which rows get a divider) or a set of picture choices with
 * addColorSelect, and finally call show. show measures the content, places it above, below or
 * centred on the anchor, and inserts a triangle arrow aimed at the anchor's centre. Row clicks,
 * the back key and taps outside the content dismiss the popup 50 ms later and notify
 * onActionListener: a row's integer tag, 100 for back or outside, or a theme key string for a
 * picture.
 */
package com.a13.launcher.setting;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.a13.launcher.Utilities;
import com.a13.launcher.widget.custom.SamsungClockView;
import com.welrovan.android13.R;

import java.util.ArrayList;

public final class QuickAction implements View.OnClickListener, View.OnKeyListener, View.OnTouchListener {
    /**
     * Both mNum and mCount start at this value, so without setItemNum the test mCount < mNum in
     * addItem is false and no row shows a divider.
     */
    private static final int DEFAULT_ITEM_NUM = 1;
    Object mTarget;
    onActionListener mListener;
    protected ViewGroup mContentView;
    private PopupWindow mPopupWindow;
    private View mArrowView;
    private LinearLayout mItemGroup;
    private final Rect mScrollRect = new Rect();
    /**
     * Anchor bounds in the same coordinate space as the px and py that show passes to
     * showAtLocation; read only by show.
     */
    private Rect mAnchor;
    private final Context mContext;
    private final LayoutInflater mInflater;
    private int mArrowPaddingLeft = 0;
    private int mArrowPaddingRight = 0;
    /**
     * View whose window showAtLocation attaches the popup to.
     */
    View mPView;
    private int mScreenWidth;
    private int mScreenHeight;
    /**
     * mCount counts rows that got a divider, starting at 1. A row gets one while mCount < mNum.
     * With setItemNum(3), the first two rows get dividers (mCount goes 1, 2, 3) and the third and
     * later rows get none.
     */
    private int mNum = DEFAULT_ITEM_NUM;
    private int mCount = DEFAULT_ITEM_NUM;

    public QuickAction(final Context context, final Object target, final Rect anchor, final View pView, final onActionListener listener) {
        mListener = listener;
        mAnchor = anchor;
        mContext = context;
        mTarget = target;
        mPView = pView;
        final WindowManager window = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Screen size is read once here. show uses it to keep the popup on screen horizontally and
        // to measure how much of the screen the anchor covers.
        mScreenWidth = window.getDefaultDisplay().getWidth();
        mScreenHeight = window.getDefaultDisplay().getHeight();
        mInflater = LayoutInflater.from(context);
        mContentView = (ViewGroup) mInflater.inflate(R.layout.quickaction, null);
        // These listeners route the back key to onKey and taps outside the items to onTouch. Both
        // dismiss the popup and report action 100.
        mContentView.setOnKeyListener(this);
        mContentView.setOnTouchListener(this);
        mPopupWindow = new PopupWindow(mContentView);
        mItemGroup = mContentView.findViewById(R.id.tracks);
        final Resources res = context.getResources();
        mArrowPaddingLeft = res.getDimensionPixelOffset(R.dimen.qa_arrow_padding_left);
        mArrowPaddingRight = res.getDimensionPixelOffset(R.dimen.qa_arrow_padding_right);
    }

    public final void addItem(final int action, final int drawableId, final int textId) {
        try {
            // The row is not attached here; it is added at the end of this method, after its
            // divider visibility is set.
            final ViewGroup item = (ViewGroup) mInflater.inflate(R.layout.quickactionitem, mItemGroup, false);
            final TextView text = item.findViewById(R.id.deep_shortcut);
            // onClick reads this Integer tag back and passes it to onActionClick.
            text.setTag(action);
            text.setFocusable(true);
            Drawable drawable = mContext.getResources().getDrawable(drawableId);
            DrawableCompat.setTint(DrawableCompat.wrap(drawable), Color.GRAY);
            text.setText(textId);
            text.setOnClickListener(this);
            item.findViewById(R.id.deep_shortcut_icon).setBackgroundDrawable(drawable);
            View divider = item.findViewById(R.id.divider);
            if (mCount < mNum) {
                divider.setVisibility(View.VISIBLE);
                mCount++;
            } else {
                divider.setVisibility(View.GONE);
            }
            mItemGroup.addView(item);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates the picker container into the item group. The drawable and key lists are filled
     * only when the view is a SamsungClockView. Otherwise both stay empty, so the horizontal list
     * has zero items.
     */
    public final void addColorSelect(View view) {
        mInflater.inflate(R.layout.custom_widget_popup_container, mItemGroup, true);
        ArrayList<Drawable> drawableArrayList = new ArrayList<>();
        ArrayList<String> typeList = new ArrayList<>();
        boolean hadTypeSelect = false;
        if (view instanceof SamsungClockView) {
            hadTypeSelect = true;
        }
        if (hadTypeSelect) {
            View colorContainer = mItemGroup.findViewById(R.id.widget_config_color_container);
            if (colorContainer != null) {
                colorContainer.setVisibility(View.GONE);
            }
            View colorSection = mItemGroup.findViewById(R.id.color_section);
            if (colorSection != null) {
                colorSection.setVisibility(View.GONE);
            }
            drawableArrayList.add(mContext.getResources().getDrawable(R.drawable.clock_theme_ic_1_preview));
            drawableArrayList.add(mContext.getResources().getDrawable(R.drawable.clock_theme_ic_2_preview));
            drawableArrayList.add(mContext.getResources().getDrawable(R.drawable.clock_theme_ic_3_preview));
            drawableArrayList.add(mContext.getResources().getDrawable(R.drawable.clock_theme_ic_4_preview));
            drawableArrayList.add(mContext.getResources().getDrawable(R.drawable.clock_theme_ic_5_preview));
            drawableArrayList.add(mContext.getResources().getDrawable(R.drawable.clock_theme_ic_6_preview));
            drawableArrayList.add(mContext.getResources().getDrawable(R.drawable.clock_theme_ic_7_preview));
            drawableArrayList.add(mContext.getResources().getDrawable(R.drawable.clock_theme_ic_8_preview));
            // Keys line up by index with the eight previews above; the click handler uses the same
            // position to look up both lists.
            typeList.add("clock_theme_key_1");
            typeList.add("clock_theme_key_2");
            typeList.add("clock_theme_key_3");
            typeList.add("clock_theme_key_4");
            typeList.add("clock_theme_key_5");
            typeList.add("clock_theme_key_6");
            typeList.add("clock_theme_key_7");
            typeList.add("clock_theme_key_8");
        }
        RecyclerView rv = mItemGroup.findViewById(R.id.type_rv);
        int space = Utilities.pxFromDp(12, mContext.getResources().getDisplayMetrics());
        final int w;
        final int h;
        if (hadTypeSelect) {
            ViewGroup.LayoutParams layoutParams = rv.getLayoutParams();
            // Four 72 dp columns plus one 12 dp space, and two 72 dp rows for the eight previews.
            // At density 2 that is 4 × 144 + 24 = 600 px wide and 288 px high.
            w = Utilities.pxFromDp(72, mContext.getResources().getDisplayMetrics()) * 4 + space;
            h = Utilities.pxFromDp(72, mContext.getResources().getDisplayMetrics()) * 2;
            layoutParams.width = w;
            layoutParams.height = h;
            rv.setLayoutManager(new GridLayoutManager(mContext, 4, LinearLayoutManager.VERTICAL, false));
            ViewGroup typeContainer = mItemGroup.findViewById(R.id.type_container);
            if (typeContainer != null) {
                ViewGroup.LayoutParams containerParams = typeContainer.getLayoutParams();
                containerParams.width = w;
                containerParams.height = h;
            }
        } else {
            rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        }

        rv.setAdapter(new RecyclerView.Adapter() {
            @Override
            public int getItemCount() {
                return drawableArrayList.size();
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new TypeHolder((ImageView) LayoutInflater.from(mContext).inflate(R.layout.custom_widget_popup_select_type_image_item, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                TypeHolder typeHolder = (TypeHolder) holder;
                typeHolder.iv.setImageDrawable(drawableArrayList.get(position));
                typeHolder.iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            // getBindingAdapterPosition is read at click time, so the key matches
                            // the item's current position rather than the position it had when
                            // bound.
                            mListener.onTypeClick(typeList.get(typeHolder.getBindingAdapterPosition()));
                        }
                    }
                });
            }
        });
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each item is offset by the 12 dp space above and to its left.
                outRect.top = space;
                outRect.left = space;
            }
        });
    }

    public final void setItemNum(final int num) {
        // Resets the divider counter as well, so it must come before the addItem calls it is meant
        // to affect.
        mCount = 1;
        mNum = num;
    }

    public final void show() {
        if (isShowing()) {
            mPopupWindow.dismiss();
        }
        if (mContentView == null) {
            throw new IllegalStateException("setContentView was not called with a view to display.");
        }
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);

        mContentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The measured width and height found here drive all placement below.
        mContentView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mContentView.setFocusableInTouchMode(true);
        mContentView.setFocusable(true);
        mContentView.requestFocus();
        int px;
        int py;
        final int contentHeight = mContentView.getMeasuredHeight();
        final int contentWidth = mContentView.getMeasuredWidth();

        final int anchorCenterX = mAnchor.centerX();
        // Centres the popup on the anchor, then moves it back inside the screen. Screen 1080,
        // content 400, anchor centre 1000: px = 800, but 1000 + 200 > 1080, so px = 680.
        px = anchorCenterX - contentWidth / 2;
        if (contentWidth > mScreenWidth) px = 0;
        if (anchorCenterX + contentWidth / 2 > mScreenWidth) {
            px = mScreenWidth - contentWidth;
        }
        if (px < 0) px = 0;
        final float anchorPercentInScreen = (float) mAnchor.height() / (float) mScreenHeight;
        boolean showUp = false;
        // An anchor taller than 80% of the screen cannot fit the popup above or below, so the
        // popup is centred on it vertically. Otherwise it goes above when the space over the
        // anchor exceeds the content height, and below when it does not. Only the above case sets
        // showUp.
        if (anchorPercentInScreen > 0.8f) {
            py = mAnchor.centerY() - contentHeight / 2;
            showUp = false;
        } else if (mAnchor.top > contentHeight) {
            py = mAnchor.top - contentHeight;
            showUp = true;
        } else {
            py = mAnchor.bottom;
            showUp = false;
        }
        // Anchor centre relative to the popup's left edge. In the example above, 1000 − 680 = 320.
        final int localAnchorCenterX = anchorCenterX - px;

        final Context context = mContext;
        final View arrowView = new View(context);
        final int arrowWidth = context.getResources().getDimensionPixelSize(R.dimen.deep_shortcuts_arrow_width);
        final int arrowHeight = context.getResources().getDimensionPixelSize(R.dimen.deep_shortcuts_arrow_height);
        final int arrowVerticalOffset = context.getResources().getDimensionPixelSize(R.dimen.deep_shortcuts_arrow_vertical_offset);
        LinearLayout.LayoutParams arrowLayoutParam = new LinearLayout.LayoutParams(arrowWidth, arrowHeight);

        // Clears the bottom margin of every child, except the last one when the popup opens above
        // the anchor.
        for (int i = 0; i < mItemGroup.getChildCount(); i++) {
            if (!showUp || i != mItemGroup.getChildCount() - 1) {
                ((LinearLayout.LayoutParams) (mItemGroup.getChildAt(i).getLayoutParams())).bottomMargin = 0;
            }
        }
        float arrowW = arrowWidth;
        // The triangle is drawn in an arrowWidth-square box, while the arrow view itself is
        // arrowWidth by arrowHeight.
        float arrowH = arrowWidth;
        Path trianglePath = new Path();
        // Above the anchor the apex points down, toward the anchor; otherwise it points up.
        if (showUp) {
            trianglePath.moveTo(0, 0);
            trianglePath.lineTo(arrowW / 2, arrowH);
            trianglePath.lineTo(arrowW, 0);
        } else {
            trianglePath.moveTo(0, arrowH);
            trianglePath.lineTo(arrowW, arrowH);
            trianglePath.lineTo(arrowW / 2, 0);
        }
        trianglePath.close();
        TriangleShape triangle = new TriangleShape(trianglePath, arrowW, arrowH);
        ShapeDrawable drawable = new ShapeDrawable(triangle);
        drawable.getPaint().setColor(0xFFFFFFFF);
        arrowView.setBackgroundDrawable(drawable);
        // Places the arrow under the anchor centre, clamped between the left padding and
        // contentWidth − right padding − arrowWidth. With centre 320 and arrowWidth 40, leftX =
        // 300. For a 400-wide popup with right padding 24, 340 ≤ 376, so it stays 300.
        int leftX = localAnchorCenterX - arrowWidth / 2;
        leftX = Math.max(mArrowPaddingLeft, leftX);
        if (leftX + (arrowWidth) > (contentWidth - mArrowPaddingRight)) leftX = contentWidth - mArrowPaddingRight - arrowWidth;
        arrowLayoutParam.leftMargin = leftX;
        arrowLayoutParam.width = arrowWidth;
        arrowLayoutParam.height = arrowHeight;
        // The arrow of an earlier show is replaced.
        mContentView.removeView(mArrowView);
        mArrowView = arrowView;
        // Arrow goes above the items when the popup opens below the anchor, otherwise after the first child
        mContentView.addView(arrowView, showUp ? 1 : 0, arrowLayoutParam);
        if (showUp) {
            mPopupWindow.setAnimationStyle(R.style.QuickActionAboveAnimation);
        } else {
            mPopupWindow.setAnimationStyle(R.style.QuickActionBelowAnimation);
        }
        // NO_GRAVITY makes px and py the popup's top-left offset.
        mPopupWindow.showAtLocation(mPView, Gravity.NO_GRAVITY, px, py);

    }

    public final void dismiss() {
        if (!isShowing()) {
            return;
        }
        // The close is posted 50 ms later on the content view. Until it runs, isShowing still
        // returns true.
        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPopupWindow.dismiss();
            }
        }, 50);
    }

    public final boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    @Override
    public final void onClick(final View v) {
        // The popup closes on every click. The listener is called only for views carrying an
        // Integer tag, which addItem sets on each row.
        dismiss();
        final Object tag = v.getTag();
        if (tag != null && tag instanceof Integer) {
            final int action = ((Integer) tag).intValue();
            if (mListener != null) {
                mListener.onActionClick(action);
            }
        }
    }

    @Override
    public final boolean onKey(final View v, final int keyCode, final KeyEvent event) {
        boolean handled = false;
        // Returns false for key down; the popup acts only when the key is released.
        if (event.getAction() == KeyEvent.ACTION_DOWN) return handled;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (isShowing()) {
                    dismiss();
                    if (mListener != null) {
                        mListener.onActionClick(100);
                    }
                }
                // Back is consumed even when the popup is not showing.
                handled = true;
                break;
        }

        return handled;
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        // Acts on finger up. Reports 100 only if the popup is showing and the point is outside the
        // content's hit rectangle.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            final int x = (int) event.getX();
            final int y = (int) event.getY();
            mContentView.getHitRect(mScrollRect);
            if (isShowing() && !mScrollRect.contains(x, y)) {
                dismiss();
                if (mListener != null) {
                    mListener.onActionClick(100);
                }
                return true;
            }
        }
        return false;
    }

    public interface onActionListener {
        void onActionClick(int action);

        void onTypeClick(String type);
    }


    /**
     * Holds the single ImageView that the picker adapter inflates for each preview.
     */
    public static final class TypeHolder extends RecyclerView.ViewHolder {

        public ImageView iv;

        public TypeHolder(@NonNull ImageView itemView) {
            super(itemView);
            this.iv = itemView;
        }
    }
}
