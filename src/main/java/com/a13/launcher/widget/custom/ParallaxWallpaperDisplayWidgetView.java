/*
 * Shows wallpaper previews as a horizontally paging carousel with a row of indicator dots below
 * it. After inflation it wires a RecyclerView with a snap helper, edge-aware item spacing and a
 * scroll listener that tints the dot for the snapped page. Item size is worked out at bind time
 * from this view's measured size, the padding, and the title and indicator heights, so binding
 * depends on an earlier measure pass. A static flag records whether a touch gesture is in progress
 * on any instance. onMeasure adds vertical margins when the view is taller than its padded width.
 */
package com.a13.launcher.widget.custom;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.loader.R;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.a13.launcher.Utilities;
import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.liveeffectlib.wallpaper.WallpaperItem;

import java.util.ArrayList;

public class ParallaxWallpaperDisplayWidgetView extends ConstraintLayout {
    /**
     * Set true on ACTION_DOWN and false on ACTION_UP or ACTION_CANCEL. It is static, so every
     * instance writes the same flag.
     */
    public static boolean sParallaxWidgetTouch;
    /**
     * 12dp converted to pixels in onFinishInflate. The full value is used at the outer edges and
     * half of it between items.
     */
    private int childPadding;
    private LinearLayout indicator;
    private RecyclerView rv;
    private TextView titleTv;
    /**
     * The adapter's data. Its size gives the item count and marks which position is last.
     */
    private ArrayList<WallpaperItem> wallpaperItems = new ArrayList<>();

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        this.titleTv = findViewById(R.id.title);
        this.rv = findViewById(com.welrovan.android13.R.id.parallax_display_rv);
        this.indicator = findViewById(com.welrovan.android13.R.id.page_indicator);
        Adapter adapter = new Adapter();
        this.rv.setAdapter(adapter);
        // Computed before any layout, so the item decoration, onMeasure and binding all see the
        // final value.
        this.childPadding = Utilities.pxFromDp(12.0f, getResources().getDisplayMetrics());
        this.rv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // Makes each fling settle on a single item. The same instance is later asked which view it
        // snapped to.
        final PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(this.rv);
        this.rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
            public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Example with childPadding 36: the first item gets left 36 and right 18, middle
                // items get 18 each side, and the last gets 18 and 36. Neighbouring halves add up
                // to 36, which matches the outer edges. A lone item takes the position-0 branch.
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                if (childAdapterPosition == 0) {
                    outRect.left = childPadding;
                    outRect.right = childPadding / 2;
                    return;
                }
                if (childAdapterPosition == wallpaperItems.size() - 1) {
                    outRect.left = childPadding / 2;
                    outRect.right = childPadding;
                } else {
                    outRect.left = childPadding / 2;
                    outRect.right = childPadding / 2;
                }
            }
        });
        this.rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
            public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
            public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Once snapping stops, the dot matching the snapped item is
                // tinted with the active colour and every other dot with the inactive one.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // Maps the view the snap helper settled on back to its adapter position; that
                    // position is the dot index to highlight.
                    int childAdapterPosition = recyclerView.getChildAdapterPosition(pagerSnapHelper.findSnapView(layoutManager));
                    for (int i = 0; i < ParallaxWallpaperDisplayWidgetView.this.indicator.getChildCount(); i++) {
                        ((ShapeableImageView) ParallaxWallpaperDisplayWidgetView.this.indicator.getChildAt(i)).setColorFilter(i != childAdapterPosition ? -6184543 : -12503585);
                    }
                }
            }
        });
        setOnClickListener(new ClickDelegate(this, 0));
    }

    public ParallaxWallpaperDisplayWidgetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ParallaxWallpaperDisplayWidgetView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Only records the gesture state. The event is still passed to super, so children and
        // listeners receive it unchanged.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            sParallaxWidgetTouch = true;
        } else if (ev.getAction() == MotionEvent.ACTION_CANCEL || ev.getAction() == MotionEvent.ACTION_UP) {
            sParallaxWidgetTouch = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        // Runs only while all four margins are zero. Once top and bottom margins are set, later
        // passes skip this block and the height is not reduced twice.
        if (marginLayoutParams.topMargin == 0 && marginLayoutParams.bottomMargin == 0 && marginLayoutParams.leftMargin == 0 && marginLayoutParams.rightMargin == 0) {
            int measuredWidth = getMeasuredWidth();
            int measuredHeight = getMeasuredHeight();
            // Example: width 400 and childPadding 36 give an inner width of 328. A height of 350
            // exceeds it, so 36 is added as top and bottom margin and the measured height becomes
            // 278.
            if (measuredHeight > measuredWidth - (childPadding * 2)) {
                marginLayoutParams.topMargin = childPadding;
                marginLayoutParams.bottomMargin = childPadding;
                setMeasuredDimension(measuredWidth, (measuredHeight - childPadding) - childPadding);
            }
        }
    }

    /**
     * Binds one square preview per wallpaper item. Sizes are read from the outer view's latest
     * measurements.
     */
    final class Adapter extends RecyclerView.Adapter {
        Adapter() {
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Holder holder2 = (Holder) holder;
            // Side = min(width − 2p, height − 2p − title height − indicator height). Example:
            // 400×400, p 36, title 50, indicator 20 gives min(328, 258) = 258.
            int min = Math.min(ParallaxWallpaperDisplayWidgetView.this.getMeasuredWidth() - (ParallaxWallpaperDisplayWidgetView.this.childPadding * 2), (ParallaxWallpaperDisplayWidgetView.this.getMeasuredHeight() - (ParallaxWallpaperDisplayWidgetView.this.childPadding * 2)) - (ParallaxWallpaperDisplayWidgetView.this.titleTv.getMeasuredHeight() + ParallaxWallpaperDisplayWidgetView.this.indicator.getMeasuredHeight()));
            ViewGroup.LayoutParams layoutParams = holder2.itemView.getLayoutParams();
            layoutParams.width = min;
            layoutParams.height = min;
            // The text label is visible only on the last item.
            holder2.tv.setVisibility(position == ParallaxWallpaperDisplayWidgetView.this.wallpaperItems.size() - 1 ? View.VISIBLE : View.GONE);
            // Glide loads the preview asynchronously as a bitmap. Each bind starts a new load into
            // the recycled ImageView.
            Glide.with(ParallaxWallpaperDisplayWidgetView.this.getContext()).asBitmap().load(ParallaxWallpaperDisplayWidgetView.this.wallpaperItems.get(position).getPreview()).into(holder2.iv);
            holder2.itemView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View v) {
                    holder2.getAbsoluteAdapterPosition();
                    ParallaxWallpaperDisplayWidgetView.this.getContext();
                }
            });
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public final int getItemCount() {
            // An empty list gives zero items.
            return ParallaxWallpaperDisplayWidgetView.this.wallpaperItems.size();
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        @NonNull
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches item views itself.
            return new Holder(LayoutInflater.from(ParallaxWallpaperDisplayWidgetView.this.getContext()).inflate(com.welrovan.android13.R.layout.simple_round_imageview, parent, false));
        }
    }

    /**
     * Looks up the image and label views once per inflated item, so binding does not search the
     * item each time.
     */
    final class Holder extends RecyclerView.ViewHolder {
        private ImageView iv;
        private TextView tv;

        public Holder(View itemView) {
            super(itemView);
            this.iv = itemView.findViewById(com.welrovan.android13.R.id.iv);
            this.tv = itemView.findViewById(com.welrovan.android13.R.id.tv);
        }
    }
}
