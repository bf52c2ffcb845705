/*
 * Loading screen that the Egret engine drives through its LoadingListener callbacks, showing a
 * full-size background image with a centred status label. The label starts with an update-check
 * message and then shows an integer percent as resource update progress arrives. When the game zip
 * update ends, whether with an error or with success, the view asks the shared phoneHallProApp
 * instance to remove it.
 */
package org.egret.java.phoneHallProApp;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellatra.hyyz.R;

import org.egret.runtime.EgretEngine;

public class GameLoadingView extends RelativeLayout implements EgretEngine.LoadingListener {
    private ProgressBar bar;
    private TextView tv;

    public GameLoadingView(Context context) {
        super(context);

        ImageView imageMain = new ImageView(context);
        imageMain.setScaleType(ImageView.ScaleType.FIT_XY);
        imageMain.setImageResource(R.drawable.androidloadbg1);
        addView(imageMain);

        tv = new TextView(context);
        // The label is a fixed 100 px tall and sits 1000 px below the top edge; these are raw
        // pixel values that do not scale with screen size.
        RelativeLayout.LayoutParams _tvParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 100);
        _tvParams.setMargins(0, 1000, 0, 0);
        tv.setLayoutParams(_tvParams);
        tv.setGravity(Gravity.CENTER);
        addView(tv);
        tv.setText("检测资源更新中");
    }

    public void onProgress(float progress) {
        // The cast truncates, so a progress of 99.9 shows as 99%.
        tv.setText("资源更新中" + (int) progress + "%");
    }

    public void onGameZipUpdateProgress(float percent) {
        tv.setText("资源更新中" + (int) percent + "%");
    }

    /**
     * Error and success end the same way: both only log a line and remove this view.
     */
    public void onGameZipUpdateError() {
        System.out.println("onGameZipUpdateError");
        phoneHallProApp.insApp.removeLoadingView();
    }

    public void onGameZipUpdateSuccess() {
        System.out.println("onGameZipUpdateSuccess");
        phoneHallProApp.insApp.removeLoadingView();

    }
}
