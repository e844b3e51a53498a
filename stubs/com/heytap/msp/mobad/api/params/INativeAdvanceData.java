// Stand-in for the ad SDK's self-drawn native ad data (no real ad SDK here).
package com.heytap.msp.mobad.api.params;

import android.content.Context;
import android.view.View;

import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceMediaListener;

import java.util.List;

public interface INativeAdvanceData {
    boolean isAdValid();

    String getTitle();

    String getDesc();

    String getClickBnText();

    int getCreativeType();

    List<INativeAdFile> getImgFiles();

    List<INativeAdFile> getIconFiles();

    INativeAdFile getLogoFile();

    void setInteractListener(INativeAdvanceInteractListener listener);

    void bindToView(Context context, NativeAdvanceContainer container, List<View> clickViews);

    void bindMediaView(Context context, MediaView mediaView, INativeAdvanceMediaListener listener);
}
