package com.a13.launcher;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.welrovan.android13.R;

public class Launcher extends FragmentActivity {

    public Workspace mWorkspace;
    private DragLayer mDragLayer;
    private DeviceProfile mDeviceProfile;

    public static Launcher getLauncher(Context context) {
        if (context instanceof Launcher) {
            return (Launcher) context;
        }
        return (Launcher) ((ContextWrapper) context).getBaseContext();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDeviceProfile = new DeviceProfile(this);
        setContentView(R.layout.launcher);
        mDragLayer = findViewById(R.id.drag_layer);
        mWorkspace = findViewById(R.id.workspace);
    }

    public DeviceProfile getDeviceProfile() {
        return mDeviceProfile;
    }

    public DragLayer getDragLayer() {
        return mDragLayer;
    }
}
