/*
 * A bottom sheet that edits the stack of widgets held by one flip widget. The widget ids and their
 * provider components sit in two index-aligned lists. Each id gets a built view and, when its
 * provider is found in the widgets model, a row in a RecyclerView. Picking a widget in the
 * embedded picker, swiping or deleting a row, and dragging rows all change both lists together,
 * then save them with FlipWidgetView.saveFlipWidget under flipWidgetId. bindWidgetData then
 * rebuilds the rows and views from the lists.
 */
package com.a13.launcher.flip

import android.app.Activity
import android.appwidget.AppWidgetHostView
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.ContextWrapper
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow

import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatViewInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import com.a13.launcher.Launcher
import com.a13.launcher.LauncherAppWidgetHost
import com.a13.launcher.LauncherModel
import com.a13.launcher.PendingAddItemInfo
import com.a13.launcher.Utilities
import com.a13.launcher.compat.AppWidgetManagerCompat
import com.a13.launcher.databinding.FlipWidgetConfigItemBinding
import com.a13.launcher.databinding.FlipWidgetConfigLayoutBinding
import com.a13.launcher.databinding.FlipWidgetItemEditLayoutBinding
import com.a13.launcher.model.PackageItemInfo
import com.a13.launcher.model.WidgetItem
import com.a13.launcher.model.WidgetsModel
import com.a13.launcher.setting.QuickAction
import com.a13.launcher.widget.PendingAddWidgetInfo
import com.a13.launcher.widget.custom.BasicWidget
import com.a13.launcher.widget.custom.SamsungClockView
import com.a13.launcher.widget.custom.SamsungClockWidget
import com.a13.launcher.widget.custom.WidgetConfigUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welrovan.android13.R

import java.util.Collections

import itemtouch.ItemTouchListener
import utils.BackgroundWorker
import util.CommonUtils
import util.DisplayUtils

/**
 * The no-argument constructor leaves flipWidgetId at 0 and both lists empty, so
 * configFlipWidgetViews builds nothing. In that case onCreate supplies the launcher and the
 * inflater.
 */
@Keep
class FlipWidgetConfigBottomSheet : BottomSheetDialogFragment {

    private lateinit var launcher: Launcher
    /**
     * Key under which the lists are saved and loaded. At 0 or below, configFlipWidgetViews clears
     * views and builds no widget views.
     */
    private var flipWidgetId = 0
    private lateinit var binding: FlipWidgetConfigLayoutBinding
    private lateinit var widgetsModel: WidgetsModel
    /**
     * Index-aligned with appWidgetIds. A null entry marks a widget bound through the system,
     * looked up by its id. A non-null entry is the provider of an in-app custom widget, built by
     * FlipWidgetView.getCustomWidgetView.
     */
    private val customWidgetCNs = ArrayList<ComponentName?>()
    /**
     * List order is the display and save order. Picked widgets are inserted at index 0, so the
     * newest comes first.
     */
    val appWidgetIds = ArrayList<Int>()
    /**
     * Built views, kept index-aligned with appWidgetIds by configFlipWidgetViews. An id whose view
     * cannot be built has a null entry there.
     */
    private val views = ArrayList<View?>()
    /**
     * Adapter rows. bindWidgetData skips ids whose provider is not in the widgets model, so this
     * can be shorter than appWidgetIds; rowIndexes holds each row's index in appWidgetIds.
     */
    private val mWidgetItemList = ArrayList<WidgetItem>()
    private val rowIndexes = ArrayList<Int>()
    private val mWidgetItemPackItemMap = HashMap<WidgetItem, PackageItemInfo>()
    private val flipWidgetAdapter = FlipWidgetAdapter()
    private val spanX: Int
    private val spanY: Int

    var appWidgetHost: LauncherAppWidgetHost? = null
    /**
     * Set to true once a theme is chosen in the clock popup; it is never reset in this class.
     */
    var hadChangeWidgetColor = false

    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    /**
     * onDestroy releases this id from the host only when it is positive, so the initial -10 leaves
     * nothing to delete.
     */
    private var tempAppWidgetId: Int = -10
    /**
     * Preview size in pixels. When a widget view has no layout params, onBindViewHolder sizes it
     * to this size minus the row margins.
     */
    private val widgetPreviewWidth: Int
    private val widgetPreviewHeight: Int
    private lateinit var mLayoutInflater: LayoutInflater
    private var appContext: Context? = null
    private var frameReceiver: BroadcastReceiver? = null
    /**
     * Present only while the picker is showing. While it exists, back hides the picker instead of
     * closing the sheet.
     */
    private var pickerBackCallback: OnBackPressedCallback? = null

    /**
     * Gets the widget chosen in the picker. The id is added here only when no further confirmation
     * is needed; otherwise the result callback registered in onCreate adds it.
     */
    private val selectListener = object : FlipWidgetSelectListener {
        override fun onSelect(info: PendingAddItemInfo) {
            val appWidgetHost = launcher.appWidgetHost
            var isWidgetValid = false
            var appWidgetId = 0
            var providerComponent: ComponentName? = null

            if (info is PendingAddWidgetInfo) {
                val isCustomWidget: Boolean
                // Item type 5 always counts as custom. Any other type counts as custom only when
                // its component's package equals the fixed package string.
                if (info.itemType != 5) {
                    isCustomWidget = info.componentName != null &&
                            TextUtils.equals("com.welrovan.android13", info.componentName!!.packageName)
                } else {
                    isCustomWidget = true
                }
                // Custom widgets are not bound through AppWidgetManager. They keep an allocated id
                // plus their provider component, and later view building uses that component.
                if (isCustomWidget && info.componentName != null) {
                    appWidgetId = appWidgetHost.allocateAppWidgetId()
                    providerComponent = info.info.provider
                    isWidgetValid = true
                } else {
                    // The id is allocated before the bind attempt because both the silent bind and
                    // the bind intent need it. If the silent bind is refused, isWidgetValid stays
                    // false, so the id is added only once, when the result callback reports
                    // RESULT_OK.
                    appWidgetId = appWidgetHost.allocateAppWidgetId()
                    if (!AppWidgetManagerCompat.getInstance(launcher)
                            .bindAppWidgetIdIfAllowed(appWidgetId, info.info, info.bindOptions)
                    ) {
                        // User needs to confirm the binding of widget to app.
                        val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_BIND)
                        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, info.componentName)
                        activityResultLauncher.launch(intent)
                    } else {
                        isWidgetValid = true
                    }
                }
            }

            if (isWidgetValid) {
                // Both lists get their entry at index 0 together, which keeps them aligned;
                // providerComponent stays null for system-bound widgets.
                appWidgetIds.add(0, appWidgetId)
                customWidgetCNs.add(0, providerComponent)

                FlipWidgetView.saveFlipWidget(launcher, customWidgetCNs, appWidgetIds, flipWidgetId)
            }
            // The picker and edit panel close whether or not the widget was added. The back
            // callback goes with them so back closes the sheet again.
            binding.flipWidgetContainer.visibility = View.GONE
            binding.widgetEditPanelContainer.visibility = View.GONE
            pickerBackCallback?.remove()

            bindWidgetData()
        }
    }

    /**
     * Both paths end in configWidgetList. An empty background model is first filled off the UI
     * thread; otherwise the existing model is used at once.
     */
    private fun initWidgetModel() {
        val model = launcher.model
        if (model.mBgWidgetsModel.mWidgetsList.isEmpty()) {
            BackgroundWorker.execute { updateWidgetsModel(model) }
        } else {
            widgetsModel = model.mBgWidgetsModel
            configWidgetList()
        }
    }

    /**
     * Runs on a worker thread when called from initWidgetModel. The model is updated there, and
     * configWidgetList is posted to the UI thread because it touches views.
     */
    private fun updateWidgetsModel(model: LauncherModel) {
        this@FlipWidgetConfigBottomSheet.widgetsModel = model.mBgWidgetsModel
        this@FlipWidgetConfigBottomSheet.widgetsModel.update(launcher, null)
        launcher.runOnUiThread {
            configWidgetList()
        }
    }

    /**
     * position is an adapter row and is mapped to a list index through rowIndexes. Example:
     * appWidgetIds [11, 22, 33] with no row for 22 gives rowIndexes [0, 2]. Removing row 0 drops
     * 11, leaving appWidgetIds [22, 33] and rowIndexes [1]. Out-of-range positions, including
     * RecyclerView.NO_POSITION (-1), return without change.
     */
    fun removeWidget(position: Int) {
        if (position < 0 || position >= mWidgetItemList.size) return

        val index = rowIndexes[position]
        val appWidgetId = appWidgetIds[index]
        // The row and the widget's entries in the parallel lists are dropped before the adapter is
        // told, so the adapter count and the backing lists agree when RecyclerView asks again.
        mWidgetItemList.removeAt(position)
        rowIndexes.removeAt(position)
        // rowIndexes stays ascending, because bindWidgetData adds rows in index order and swaps
        // never reorder it. So only the rows after position point past the removed index, and each
        // shifts down by one.
        for (i in position until rowIndexes.size) rowIndexes[i]--
        appWidgetIds.removeAt(index)
        val providerComponentName = customWidgetCNs.removeAt(index)
        // views can be shorter than appWidgetIds, for example empty when flipWidgetId is 0, so its
        // entry is removed only if it exists.
        if (index < views.size) views.removeAt(index)

        flipWidgetAdapter.notifyItemRemoved(position)
        // Only positive ids are released from the host. For the clock widget provider, the per-id
        // type preference is also removed, and commit writes it synchronously.
        if (appWidgetId > 0) {
            launcher.appWidgetHost.deleteAppWidgetId(appWidgetId)
            if (providerComponentName != null && providerComponentName.className.contains(SamsungClockWidget::class.java.name)) {
                launcher.getSharedPreferences("widget_cfg_pref_name", Context.MODE_PRIVATE)
                    .edit()
                    .remove("pref_widget_type" + appWidgetId)
                    .commit()
            }
        }
        FlipWidgetView.saveFlipWidget(launcher, customWidgetCNs, appWidgetIds, flipWidgetId)
    }

    /**
     * Fills the picker with every package in the model, shows it, and swaps in a fresh back
     * callback so only one is ever registered.
     */
    private fun showWidgetContainer(model: WidgetsModel) {
        binding.flipWidgetContainer.setWidgets(model.mWidgetsList)
        binding.flipWidgetContainer.visibility = View.VISIBLE
        binding.flipWidgetContainer.contentView.visibility = View.VISIBLE
        // One callback while the picker shows; a pick hides the picker and removes it.
        pickerBackCallback?.remove()
        pickerBackCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                binding.flipWidgetContainer.visibility = View.GONE
                remove()
            }
        }
        (dialog as ComponentDialog).onBackPressedDispatcher.addCallback(pickerBackCallback!!)
    }

    /**
     * Preview size defaults to 200 by 200 px and spans to 1. launcher and mLayoutInflater are left
     * for onCreate to set.
     */
    constructor() : super() {
        spanX = 1
        spanY = 1
        widgetPreviewWidth = 200
        widgetPreviewHeight = 200
    }

    /**
     * widthPx and heightPx become the preview size; the widget lists are read before any view is
     * created.
     */
    constructor(
        launcher: Launcher,
        flipWidgetId: Int,
        spanX: Int,
        spanY: Int,
        widthPx: Int,
        heightPx: Int
    ) : super() {
        appContext = launcher.applicationContext
        this.flipWidgetId = flipWidgetId
        this.spanX = spanX
        this.spanY = spanY
        this.launcher = launcher
        widgetPreviewWidth = widthPx
        widgetPreviewHeight = heightPx

        appWidgetHost = launcher.appWidgetHost
        // Both lists are passed in empty along with flipWidgetId. Everything after this treats
        // their contents as the stored stack.
        FlipWidgetView.getFlipWidget(launcher, customWidgetCNs, appWidgetIds, flipWidgetId)
        var inflater = AppCompatViewInflater()
        var contextThemeWrapper = ContextThemeWrapper(launcher, androidx.transition.R.style.Theme_AppCompat_Light)
        mLayoutInflater = contextThemeWrapper.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Routes inflation through AppCompatViewInflater under the light AppCompat theme wrapper,
        // so AppCompat versions of views are created. The two overloads differ only in having a
        // parent and in which flag decides whether android:theme is read.
        mLayoutInflater.factory2 = object : LayoutInflater.Factory2 {
            override fun onCreateView(
                parent: View?,
                name: String,
                context: Context,
                attrs: AttributeSet
            ): View? {
                return inflater.createView(
                    parent,
                    name,
                    context,
                    attrs,
                    false,
                    !DisplayUtils.useLegacyTheme,
                    true,
                    true
                )
            }

            override fun onCreateView(
                name: String,
                context: Context,
                attrs: AttributeSet
            ): View? {
                return inflater.createView(
                    null,
                    name,
                    context,
                    attrs,
                    false,
                    !Utilities.ATLEAST_LOLLIPOP,
                    true,
                    true
                )
            }
        }
    }

    /**
     * Rebuilds the rows from the two lists. System-bound ids whose provider info is gone get no
     * row. For every other id, the search takes the first package that matches the provider's
     * package, or the fixed package for custom widgets. The first widget item in that package with
     * the same provider becomes the row.
     */
    private fun bindWidgetData() {
        mWidgetItemList.clear()
        rowIndexes.clear()
        mWidgetItemPackItemMap.clear()
        val packages = widgetsModel.mWidgetsList.keys
        for (j in appWidgetIds.indices) {
            val appWidgetId = appWidgetIds[j]
            val customWidgetComponentName = customWidgetCNs[j]
            var oInfo: AppWidgetProviderInfo? = null
            if (customWidgetComponentName == null) {
                oInfo = AppWidgetManagerCompat.getInstance(launcher)
                    .getLauncherAppWidgetInfo(appWidgetId)
                if (oInfo == null) continue
            }
            for (packageItemInfo in packages) {
                if (oInfo != null) {
                    if (!TextUtils.equals(packageItemInfo.packageName, oInfo.provider.packageName)) {
                        continue
                    }
                }
                else {
                    if (!TextUtils.equals("com.welrovan.android13", packageItemInfo.packageName)) continue
                }
                val widgetItems = widgetsModel.mWidgetsList[packageItemInfo]
                // An empty or missing item list for the matching package ends the search for this
                // id, leaving it without a row.
                if (widgetItems.isNullOrEmpty()) break
                for (widgetItem in widgetItems) {
                    val launcherAppWidgetProviderInfo = widgetItem.widgetInfo


                    if (launcherAppWidgetProviderInfo != null &&
                        (customWidgetComponentName != null && customWidgetComponentName == launcherAppWidgetProviderInfo.provider ||
                                oInfo != null && oInfo.provider == launcherAppWidgetProviderInfo.provider)
                    ) {
                        mWidgetItemList.add(widgetItem)
                        rowIndexes.add(j)
                        mWidgetItemPackItemMap[widgetItem] = packageItemInfo
                        break
                    }
                }
                // Only the first package that passes the filter is examined, whether or not one of
                // its items matched.
                break
            }
        }
        // Views are rebuilt on every bind, so views stays index-aligned with appWidgetIds after
        // adds and removals.
        configFlipWidgetViews()

        // Visibility depends on appWidgetIds, not on the rows. Ids without a row still hide the
        // empty text.
        binding.emptyWidgetTv.visibility = if (CommonUtils.isEmpty(appWidgetIds)) View.VISIBLE else View.GONE
        flipWidgetAdapter.notifyDataSetChanged()
    }

    /**
     * Replaces the progress indicator with the add and done buttons. An exception from
     * bindWidgetData is caught here, so the buttons still appear.
     */
    private fun configWidgetList() {
        binding.addWidget.visibility = View.VISIBLE
        binding.widgetDone.visibility = View.VISIBLE
        binding.widgetCfgProgress.visibility = View.GONE
        try {
            bindWidgetData()
        } catch (e: Exception) {
        }
    }

    /**
     * Popup anchored under a row's edit button. For a SamsungClockView it hides the colour
     * sections and shows eight theme previews in a 4 by 2 grid. Tapping one applies the key to the
     * view, stores it for appWidgetId through WidgetConfigUtils, and closes the popup.
     */
    fun showSamSungClockEditConfigPopup(anchorView: View, baseWidget: View, appWidgetId: Int) {
        val popupWidget = mLayoutInflater.inflate(
            R.layout.custom_widget_popup_container,
            launcher.dragLayer,
            false
        ) as ViewGroup
        ViewCompat.setBackgroundTintList(popupWidget, ColorStateList.valueOf(-1973791))

        val typeDrawables = ArrayList<Drawable>()
        val typeList = ArrayList<String>()

        val hadTypeSelect = baseWidget is SamsungClockView
        if (hadTypeSelect) {
            val widget_config_color_container =
                popupWidget.findViewById<View?>(R.id.widget_config_color_container)
            widget_config_color_container?.visibility = View.GONE
            val color_section = popupWidget.findViewById<View?>(R.id.color_section)
            color_section?.visibility = View.GONE

            // Previews and keys are added in the same order, so grid position i applies
            // clock_theme_key_(i+1).
            typeDrawables.add(launcher.resources.getDrawable(R.drawable.clock_theme_ic_1_preview))
            typeDrawables.add(launcher.resources.getDrawable(R.drawable.clock_theme_ic_2_preview))
            typeDrawables.add(launcher.resources.getDrawable(R.drawable.clock_theme_ic_3_preview))
            typeDrawables.add(launcher.resources.getDrawable(R.drawable.clock_theme_ic_4_preview))
            typeDrawables.add(launcher.resources.getDrawable(R.drawable.clock_theme_ic_5_preview))
            typeDrawables.add(launcher.resources.getDrawable(R.drawable.clock_theme_ic_6_preview))
            typeDrawables.add(launcher.resources.getDrawable(R.drawable.clock_theme_ic_7_preview))
            typeDrawables.add(launcher.resources.getDrawable(R.drawable.clock_theme_ic_8_preview))

            typeList.add("clock_theme_key_1")
            typeList.add("clock_theme_key_2")
            typeList.add("clock_theme_key_3")
            typeList.add("clock_theme_key_4")
            typeList.add("clock_theme_key_5")
            typeList.add("clock_theme_key_6")
            typeList.add("clock_theme_key_7")
            typeList.add("clock_theme_key_8")
        }
        val type_rv = popupWidget.findViewById<RecyclerView>(R.id.type_rv)
        val space = Utilities.pxFromDp(
            12f,
            launcher.resources.displayMetrics
        )
        // Width allows four 72 dp cells plus one 12 dp gap, and height allows two cells. At
        // density 2 that is 24 + 4 × 144 = 600 px wide by 288 px high.
        if (hadTypeSelect) {
            val lp = type_rv.layoutParams
            lp.width =
                space + Utilities.pxFromDp(72f, launcher.resources.displayMetrics) * 4
            lp.height = Utilities.pxFromDp(72f, launcher.resources.displayMetrics) * 2
            type_rv.layoutManager =
                GridLayoutManager(launcher, 4, RecyclerView.VERTICAL, false)

            val type_container = popupWidget.findViewById<ViewGroup?>(R.id.type_container)
            if (type_container != null) {
                val clp = type_container.layoutParams
                clp.width =
                    space + Utilities.pxFromDp(72f, launcher.resources.displayMetrics) * 4
                clp.height = Utilities.pxFromDp(72f, launcher.resources.displayMetrics) * 2
            }
        } else {
            type_rv.layoutManager =
                LinearLayoutManager(launcher, RecyclerView.HORIZONTAL, false)
        }

        val itemViewW = Utilities.pxFromDp(
            60f,
            launcher.resources.displayMetrics
        )
        // Every item gets the 12 dp gap on its left and top, and none on the right or bottom.
        type_rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.left = space
                outRect.top = space
            }
        })
        // The popup is as wide as the type list plus twice the left padding, and a fixed 144 px
        // taller. For example, a 600 px list with 16 px padding gives a 632 px popup width.
        var containerParams = popupWidget.layoutParams
        if (containerParams == null) {
            val w = type_rv.layoutParams.width + popupWidget.paddingLeft * 2
            val h = type_rv.layoutParams.height + 144
            containerParams = ViewGroup.LayoutParams(w, h)
        }
        containerParams.width = type_rv.layoutParams.width + popupWidget.paddingLeft * 2
        containerParams.height = type_rv.layoutParams.height + 144
        val popupWindow = PopupWindow(
            popupWidget,
            containerParams.width,
            containerParams.height
        )

        type_rv.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
                val holder = viewHolder as QuickAction.TypeHolder
                holder.iv.setImageDrawable(typeDrawables.get(position))
                holder.iv.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // The position is read at click time, so the tapped cell's current
                        // position picks the key.
                        val type = typeList.get(holder.bindingAdapterPosition)
                        val baseWidgetView =
                            baseWidget as BasicWidget
                        baseWidgetView.updateType(type)
                        WidgetConfigUtils.setWidgetType(launcher,appWidgetId,type)
                        hadChangeWidgetColor = true;
                        popupWindow.dismiss()
                    }
                })
            }

            override fun getItemCount(): Int {
                return typeDrawables.size
            }

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): RecyclerView.ViewHolder {
                return QuickAction.TypeHolder(
                    LayoutInflater.from(launcher)
                        .inflate(
                            R.layout.custom_widget_popup_select_type_image_item,
                            parent,
                            false
                        ) as ImageView
                )
            }
        }

        // A focusable popup that accepts outside touches is dismissed by a tap outside it.
        popupWindow.isTouchable = true
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        val xOffset = 0
        val yOffset = 0
        popupWindow.showAsDropDown(anchorView, xOffset, yOffset)
    }

    /**
     * Inflates the edit bar into the drag layer's theme context and shows it as a fixed 900 by 144
     * px popup under the anchor. The seven colour item views are then gathered in layout order.
     */
    private fun showWidgetEditConfigPopup(anchorView: View, widgetView: View, appWidgetId: Int) {
        val themedContext: Context? = object : ContextWrapper(launcher) {
            override fun getTheme(): Resources.Theme {
                val t = resources.newTheme()
                t.applyStyle(R.style.ThemeOverlay_MaterialComponents_Dark, true)
                return t
            }
        }
        val binding = FlipWidgetItemEditLayoutBinding.inflate(mLayoutInflater, launcher.dragLayer)
        val root = binding.root
        var lp = root.layoutParams
        if (lp == null) {
            lp = ViewGroup.LayoutParams(900, 144)
        }
        lp.width = 900
        lp.height = 144
        val popupWindow = PopupWindow(root, lp.width, lp.height)
        popupWindow.isTouchable = true
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        popupWindow.showAsDropDown(anchorView, 0, 0)
        var colors: MutableList<Any?> = ArrayList<Any?>()
        colors.add(binding.widgetConfigColorItem1)
        colors.add(binding.widgetConfigColorItem2)
        colors.add(binding.widgetConfigColorItem3)
        colors.add(binding.widgetConfigColorItem4)
        colors.add(binding.widgetConfigColorItem5)
        colors.add(binding.widgetConfigColorItem6)
        colors.add(binding.widgetConfigColorItem7)
    }

    private fun showEditWidgetTabContainer() {
    }

    /**
     * Builds one view per id in list order. A custom widget is built from its stored component; a
     * system-bound widget is built by the host from its provider info.
     */
    @Synchronized
    fun configFlipWidgetViews() {
        views.clear()
        if (flipWidgetId <= 0) {
            return
        }
        val appWidgetHost = launcher.appWidgetHost
        val widgetManagerHelper = AppWidgetManagerCompat.getInstance(launcher)
        for (i in appWidgetIds.indices) {
            val appWidgetId = appWidgetIds[i]
            val customWidgetComponentName = customWidgetCNs[i]
            var view: AppWidgetHostView? = null
            if (customWidgetComponentName != null) {
                view = FlipWidgetView.getCustomWidgetView(
                    launcher, appWidgetHost,
                    customWidgetComponentName, appWidgetId
                )
            } else {
                val widgetInfo =
                    widgetManagerHelper.getLauncherAppWidgetInfo(appWidgetId)

                if (widgetInfo != null) {
                    view =
                        appWidgetHost.createView(launcher, appWidgetId, widgetInfo)
                }
            }
            // Null is added too when no view could be built, so entry i always belongs to
            // appWidgetIds[i].
            views.add(view)
        }
    }

    /**
     * Fills in launcher and mLayoutInflater when the no-argument constructor ran. The result
     * launcher has to be registered before the fragment starts, so it is registered here rather
     * than when the bind intent is launched.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!(::launcher.isInitialized)) {
            val context = context
            if (context != null) {
                launcher = Launcher.getLauncher(context)
            }
        }
        if (!(::mLayoutInflater.isInitialized)) {
            mLayoutInflater = LayoutInflater.from(ContextThemeWrapper(launcher, androidx.transition.R.style.Theme_AppCompat_Light))
        }
        activityResultLauncher = registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult(), object : ActivityResultCallback<ActivityResult> {
                override fun onActivityResult(result: ActivityResult) {
                    val resultCode = result.resultCode
                    val data = result.data
                    // The id comes back in the result intent and falls to -1 when there is no
                    // data, so a cancel without data releases nothing.
                    val appWidgetId = data?.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1) ?: -1

                    // A cancelled bind releases the id allocated in onSelect. A confirmed one is
                    // prepended with a null component, the same shape as a silent bind, then saved
                    // and rebound.
                    if (resultCode == Activity.RESULT_CANCELED) {
                        if (appWidgetId > 0) {
                            appWidgetHost?.deleteAppWidgetId(appWidgetId)
                        }
                    }
                    else if (resultCode == Activity.RESULT_OK) {
                        appWidgetIds.add(0, appWidgetId)
                        customWidgetCNs.add(0, null)
                        FlipWidgetView.saveFlipWidget(appContext, customWidgetCNs, appWidgetIds, flipWidgetId)

                        bindWidgetData()
                    }
                }
            })
    }

    /**
     * Uses the launcher's inflater for the layout and wires the buttons, picker and list.
     * initWidgetModel runs last because configWidgetList needs the binding in place.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = FlipWidgetConfigLayoutBinding.inflate(LayoutInflater.from(launcher), container)

        binding.addWidget.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showWidgetContainer(widgetsModel)
                showEditWidgetTabContainer()
            }
        })
        binding.widgetDone.setOnClickListener(View.OnClickListener {
            dismiss()
        })
        binding.flipWidgetContainer.setFlipWidgetSelect(selectListener)

        binding.widgetRv.adapter = flipWidgetAdapter
        binding.widgetRv.enableDrag()
        binding.widgetRv.enableSwipe()
        binding.widgetRv.itemAnimator = DefaultItemAnimator()
        binding.widgetRv.layoutManager = LinearLayoutManager(appContext)
        // Swipe removes a widget, drag reorders the list
        binding.widgetRv.setItemTouchListener(object : ItemTouchListener {
            // The swiped row's current adapter position is removed through the same path as the
            // delete button.
            override fun onItemDismiss(viewHolder: RecyclerView.ViewHolder) {
                val position = viewHolder.bindingAdapterPosition
                removeWidget(position)
            }

            override fun onItemMove(from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder) {
                val fromPos = from.bindingAdapterPosition
                val toPos = to.bindingAdapterPosition

                // The swap happens only when both positions are inside the row list; the move is
                // still reported and saved either way. The two widgets trade places in the parallel
                // lists, so each row keeps its index there.
                if (fromPos < mWidgetItemList.size) {
                    if (toPos < mWidgetItemList.size) {
                        // Example: rows for indices [0, 2] with row 0 dragged onto row 1.
                        // appWidgetIds[0] and appWidgetIds[2] trade places and rowIndexes stays
                        // [0, 2], so each row now shows the other widget's id.
                        val fromIndex = rowIndexes[fromPos]
                        val toIndex = rowIndexes[toPos]
                        Collections.swap(mWidgetItemList, fromPos, toPos)
                        Collections.swap(appWidgetIds, fromIndex, toIndex)
                        Collections.swap(customWidgetCNs, fromIndex, toIndex)
                        if (fromIndex < views.size && toIndex < views.size) Collections.swap(views, fromIndex, toIndex)
                    }
                }
                flipWidgetAdapter.notifyItemMoved(fromPos, toPos)
                FlipWidgetView.saveFlipWidget(
                    appContext, customWidgetCNs, appWidgetIds,
                    flipWidgetId
                )
            }
        })
        initWidgetModel()
        return binding.getRoot()
    }

    /**
     * Releases the pending id and unregisters the receiver. unregisterReceiver throws for a
     * receiver that was never registered, and that exception is ignored here.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (tempAppWidgetId > 0) {
            val appWidgetHost = appWidgetHost
            if (appWidgetHost != null) {
                appWidgetHost.deleteAppWidgetId(tempAppWidgetId)
            }
        }
        try {
            appContext?.unregisterReceiver(frameReceiver)
        } catch (e: Exception) {
        }
    }

    /**
     * The dialog window exists by onStart, so the Material bottom sheet container can be found by
     * its id and given the rounded background.
     */
    override fun onStart() {
        super.onStart()
        val dialog = getDialog()
        if (dialog != null) {
            val window = dialog.getWindow()
            if (window != null) {
                val bottomSheetLayout = window.findViewById<View>(
                    R.id.design_bottom_sheet
                )
                if (bottomSheetLayout != null) {
                    bottomSheetLayout.setBackgroundDrawable(
                        getResources().getDrawable(
                            R.drawable.flip_widget_config_round_bg
                        )
                    )
                }
            }
        }
    }

    /**
     * Rows come from mWidgetItemList, while ids and previews are reached through rowIndexes, since
     * rows and list indices can differ.
     */
    inner class FlipWidgetAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * The delete icon is loaded as a vector through VectorDrawableCompat; if that throws, the
         * layout's own image stays.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemBinding = FlipWidgetConfigItemBinding.inflate(
                mLayoutInflater,
                parent
            )
            try {
                val res: Resources = mLayoutInflater.getContext().getResources()
                val drawableCompat = VectorDrawableCompat.create(
                    res, R.drawable.flip_widget_delete,
                    null
                )
                itemBinding.widgetDelete.setImageDrawable(drawableCompat)
            } catch (e: java.lang.Exception) {
            }
            return FlipWidgetHolder(itemBinding, itemBinding.getRoot())
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            val holder = viewHolder as FlipWidgetHolder
            val widgetItem = mWidgetItemList[position]
            var itemLp =
                holder.itemView.layoutParams as ViewGroup.MarginLayoutParams?
            if (itemLp == null) {
                itemLp =
                    ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
            }
            holder.itemView.layoutParams = itemLp
            holder.itemBinding.widgetTitle.text = widgetItem.label
            // The position is read at click time. A holder that is no longer bound reports -1,
            // which removeWidget ignores.
            holder.itemBinding.widgetDelete.setOnClickListener { v ->
                removeWidget(holder.bindingAdapterPosition)
            }
            holder.itemBinding.widgetDelete.setOnLongClickListener(WidgetDeleteLongClickListener())

            // A recycled holder is cleared first so the previous row's preview and edit button do
            // not stay behind.
            holder.itemBinding.widgetPreview.removeAllViews()
            holder.itemBinding.widgetEdit.visibility = View.GONE
            // A widget whose view failed to build, or that has no view yet, leaves the preview empty.
            val appWidgetId = appWidgetIds[rowIndexes[position]]
            val view = views.getOrNull(rowIndexes[position])
            if (view != null) {

                // A view can have only one parent, and addView throws if the widget view is still
                // inside another row's preview.
                val parent = view.parent as ViewGroup?
                parent?.removeView(view)

                var contentLayoutParam: ViewGroup.LayoutParams? =
                    view.layoutParams
                // Only views without layout params are sized. With a 200 × 200 px preview and 8 px
                // margins, a view gets 184 × 184 px, centred.
                if (contentLayoutParam == null) {
                    val lp = FrameLayout.LayoutParams(
                        widgetPreviewWidth - itemLp.leftMargin - itemLp.rightMargin,
                        widgetPreviewHeight - itemLp.topMargin - itemLp.bottomMargin
                    )
                    lp.gravity = Gravity.CENTER
                    view.layoutParams = lp
                }
                holder.itemBinding.widgetPreview.addView(view)

                var widgetInfo = widgetItem.widgetInfo

                // The edit button appears only for custom widgets whose provider class name
                // contains the clock widget class name.
                if (widgetInfo != null && widgetInfo.isCustomWidget) {
                    var provider = widgetInfo.provider
                    if (provider != null && provider.className.contains(
                            SamsungClockWidget::class.java.name
                        )
                    ) {

                        holder.itemBinding.widgetEdit.visibility = View.VISIBLE
                        holder.itemBinding.widgetEdit.setImageResource(R.drawable.qm_edit)
                        holder.itemBinding.widgetEdit.setOnClickListener(object  : View.OnClickListener {
                            override fun onClick(v: View) {
                                // The host view's first child is passed as the widget content; the
                                // popup offers themes only when it is a SamsungClockView.
                                val contentView: View = (view as ViewGroup).getChildAt(0)
                                showSamSungClockEditConfigPopup(
                                    holder.itemBinding.widgetEdit,
                                    contentView,
                                    appWidgetId
                                )
                            }
                        })
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            return mWidgetItemList.size
        }
    }

    class FlipWidgetHolder(val itemBinding: FlipWidgetConfigItemBinding, root: View) :
        RecyclerView.ViewHolder(root)

    /**
     * Implemented by selectListener and handed to the picker in onCreateView.
     */
    interface FlipWidgetSelectListener {
        abstract fun onSelect(info: PendingAddItemInfo)
    }

    /**
     * Static entry points for callers outside this class. loadWidgetsModel runs updateWidgetsModel
     * on the calling thread, and that method posts its UI work back itself.
     */
    companion object {
        const val TAG: String = "FlipWidgetConfig"

        @JvmStatic
        fun refreshWidgetList(flipWidgetConfigBottomSheet: FlipWidgetConfigBottomSheet) {
            flipWidgetConfigBottomSheet.configWidgetList()
        }

        @JvmStatic
        fun loadWidgetsModel(
            flipWidgetConfigBottomSheet: FlipWidgetConfigBottomSheet,
            model: LauncherModel
        ) {
            flipWidgetConfigBottomSheet.updateWidgetsModel(model)
        }
    }

}
