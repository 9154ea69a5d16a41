package adapter;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrovan.theme.store.ThemeApplyActivity;

import java.util.ArrayList;

import bean.ThemeDataBean;
import model.ThemeData;

/**
 * The "my themes" cells: the theme's name, marked when applied; a tap opens the theme's detail screen.
 */
public class MineThemeAdapter extends BaseAdapter {
    /**
     * Owns no copy: changes to the caller's list show after the next notifyDataSetChanged.
     */
    private final Context context;
    /**
     * Raw list: every element must be a ThemeDataBean, or getView's cast throws.
     */
    private final ArrayList themes;

    public MineThemeAdapter(Context context, ArrayList themes) {
        this.context = context;
        this.themes = themes;
    }

    /**
     * The detail screen's record of a list entry: a theme of the launcher's own (built in, or downloaded into a
     * folder from the catalogue, which gives it an online id) rather than an installed theme app.
     */
    static ThemeData toThemeData(ThemeDataBean bean) {
        ThemeData data = new ThemeData();
        data.name = bean.themeName;
        data.packageName = bean.themePackageName;
        data.previewUrl = bean.previewUrl;
        data.isApplied = bean.isApply;
        data.isDownloaded = bean.isLocalTheme;
        // Only catalogue downloads have a folder path, so only they get an online id and an online
        // like count. A built-in theme's count goes to the local field and its id is dropped.
        if (bean.themeFilePath != null) {
            data.onlineId = String.valueOf(bean.themeId);
            data.onlineLikeCount = bean.likeCount;
        } else {
            data.localLikeCount = bean.likeCount;
        }
        return data;
    }

    /** Tells the views that the list is gone. */
    public void recycle() {
        // Marks the data invalid rather than changed; the list does not try to keep its current
        // rows.
        notifyDataSetInvalidated();
    }

    @Override
    public int getCount() {
        return themes.size();
    }

    @Override
    public Object getItem(int position) {
        return themes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Any recycled view is a cell made below, since the adapter has a single view type.
        TextView cell = (TextView) convertView;
        if (cell == null) {
            cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setBackgroundColor(0xFF37474F);
            cell.setTextColor(0xFFFFFFFF);
            // 160 dp in pixels, e.g. 320 px at density 2.0; Math.round keeps fractional densities
            // whole.
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    Math.round(160 * context.getResources().getDisplayMetrics().density)));
        }
        final ThemeDataBean bean = (ThemeDataBean) themes.get(position);
        // Set on every bind, so a recycled cell never keeps the previous theme's check mark.
        cell.setText(bean.isApply ? "\u2713 " + bean.themeName : bean.themeName);
        // Replaced on each bind, so the tap uses the bean and position of the row shown now.
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ThemeApplyActivity.class);
                intent.putExtra("theme_data", toThemeData(bean));
                // The row index goes along with the record so that the detail screen can name the
                // entry it came from.
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        });
        return cell;
    }
}
