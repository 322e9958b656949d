/*
 * Binds each BaseTypeMenuModel to one grid cell; BaseViewAdapter inflates the cell and calls
 * onLoadInflaterData for each position. The image is fetched asynchronously through the shared
 * Globals.extraImageLoader, and once loaded it is replaced with a rounded-corner copy. The type
 * name is then shown and the image view is sized through ViewAdapterManager.
 */
package com.priritra.view.menu.gridbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.app.Globals;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.adapter.BaseViewAdapter;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.ViewAdapterManager;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.BaseTypeMenuModel;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.BitmapUtils;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.CommonUtils;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.viewpagerindicator.R;

import java.util.List;

public class GridMenuAdapter extends BaseViewAdapter<List<BaseTypeMenuModel>,BaseTypeMenuModel> {
    public static final String TAG = "GridMenuAdapter";

    /**
     * menuImg and menuText are reassigned for every bound cell, so they only point at the most
     * recently bound one and are meaningful only inside onLoadInflaterData.
     */
    private ImageView menuImg;

    private TextView menuText;

    public GridMenuAdapter(Context context, List<BaseTypeMenuModel> list, int resource) {
        super(context, list, resource);
    }

    @Override
    public void onLoadInflaterData(View itemView, BaseTypeMenuModel data, int position) {
        menuImg = (ImageView)itemView.findViewById(R.id.menuImg);
        menuText = (TextView)itemView.findViewById(R.id.menuText);

        // The listener overrides what the loader shows: the loaded bitmap gets 10f corners and is
        // set as a drawable on the view passed back, which is menuImg, hence the ImageView cast.
        Globals.extraImageLoader.displayImage(data.getTypeImg(), menuImg, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                Bitmap bitmap = BitmapUtils.drawCornersToBitmap(loadedImage,10f);
                ((ImageView)view).setImageDrawable(CommonUtils.obtainDrawable(getActivityContext(),bitmap));
            }
        });
        menuText.setText(data.getTypeName());

        // The same dimen is used for both width and height, which keeps the icon box square before
        // the tree-observer pass.
        ViewAdapterManager.newInstance(getActivityContext())
                .adapteToDensityDpi(menuImg, R.dimen.model8_top3_btn_height, R.dimen.model8_top3_btn_height);
        //利用View树观察者取得其真实高度和宽度
        ViewAdapterManager.newInstance(getActivityContext())
                .useViewTreeObserver(menuImg, 1f, 1f);
    }
}
