// Stand-in for the ad SDK's self-drawn native ad (no real ads, nothing fetched): a fill gives one
// image ad made from the placement id, valid until destroyAd.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.view.View;

import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceMediaListener;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.MediaView;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;

import java.util.Collections;
import java.util.List;

public class NativeAdvanceAd {
    private static final int CREATIVE_IMAGE = 3; // 13 would be a video

    private final String mImageUrl;
    private final String mPosId;
    private final INativeAdvanceLoadListener mListener;
    private boolean mDestroyed = false;

    public NativeAdvanceAd(Context context, String posId, INativeAdvanceLoadListener listener) {
        // A local image: the framework's gallery icon, through the app's resources.
        mImageUrl = "android.resource://" + context.getPackageName() + "/" + android.R.drawable.ic_menu_gallery;
        mPosId = posId;
        mListener = listener;
    }

    public void loadAd() {
        Stand.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (Stand.fills(mPosId)) {
                    mListener.onAdSuccess(Collections.<INativeAdvanceData>singletonList(new Data()));
                } else {
                    mListener.onAdFailed(Stand.NO_FILL, "no fill");
                }
            }
        });
    }

    public void destroyAd() {
        mDestroyed = true;
    }

    private class Data implements INativeAdvanceData {
        private final INativeAdFile mImage = new INativeAdFile() {
            @Override
            public String getUrl() {
                return mImageUrl;
            }
        };
        private INativeAdvanceInteractListener mInteractListener;

        @Override
        public boolean isAdValid() {
            return !mDestroyed;
        }

        @Override
        public String getTitle() {
            return "Ad " + mPosId;
        }

        @Override
        public String getDesc() {
            return "Stand-in ad for placement " + mPosId;
        }

        @Override
        public String getClickBnText() {
            return "Open " + mPosId;
        }

        @Override
        public int getCreativeType() {
            return CREATIVE_IMAGE;
        }

        @Override
        public List<INativeAdFile> getImgFiles() {
            return Collections.singletonList(mImage);
        }

        @Override
        public List<INativeAdFile> getIconFiles() {
            return Collections.singletonList(mImage);
        }

        @Override
        public INativeAdFile getLogoFile() {
            return mImage;
        }

        @Override
        public void setInteractListener(INativeAdvanceInteractListener listener) {
            mInteractListener = listener;
        }

        @Override
        public void bindToView(Context context, NativeAdvanceContainer container, List<View> clickViews) {
            for (View view : clickViews) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mInteractListener.onClick();
                    }
                });
            }
            Stand.MAIN.post(new Runnable() {
                @Override
                public void run() {
                    mInteractListener.onShow();
                }
            });
        }

        /**
         * No video plays: the media view stays empty and only onVideoPlayStart is posted, never
         * onVideoPlayComplete, while the SDK plays the ad's video inside that media view.
         */
        @Override
        public void bindMediaView(Context context, MediaView mediaView, final INativeAdvanceMediaListener listener) {
            Stand.MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onVideoPlayStart();
                }
            });
        }
    }
}
