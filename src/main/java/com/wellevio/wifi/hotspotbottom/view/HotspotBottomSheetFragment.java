/*
 * Bottom sheet dialog that shows one hotspot's SSID and type icon; tapping it opens
 * HotspotInfoActivity for that hotspot. The marker travels as a Parcelable argument set by
 * getInstance, onCreate passes it to the presenter, and the presenter calls back showSsid,
 * showIcon and goHotspotInfo through its view state. setupDialog builds the views those callbacks
 * write to.
 */
package com.wellevio.wifi.hotspotbottom.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellevio.wifi.R;
import com.wellevio.wifi.hotspotbottom.presenter.HotspotBottomSheetPresenterImpl;
import com.wellevio.wifi.hotspotinfo.view.HotspotInfoActivity;
import com.wellevio.wifi.map.WiFiNetworkMarker;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;

public class HotspotBottomSheetFragment extends MvpBottomSheetDialogFragment implements HotspotBottomSheetView {

    private TextView ssidTv;
    private ImageView icon;

    /**
     * Use this factory rather than the constructor: it puts the hotspot in the arguments bundle
     * under the key getHotspot reads, and Android restores arguments when it recreates the
     * fragment.
     */
    public static HotspotBottomSheetFragment getInstance(WiFiNetworkMarker hotspot) {
        HotspotBottomSheetFragment fragment = new HotspotBottomSheetFragment();
        Bundle args = new Bundle();
        args.putParcelable("hotspot", hotspot);
        fragment.setArguments(args);
        return fragment;
    }

    @InjectPresenter
    HotspotBottomSheetPresenterImpl presenter;

    @ProvidePresenter
    public HotspotBottomSheetPresenterImpl createPresenter() {
        return new HotspotBottomSheetPresenterImpl();
    }

    /**
     * Returns null when no arguments were set or the key is absent, as when the fragment is built
     * without getInstance.
     */
    protected WiFiNetworkMarker getHotspot() {
        Bundle args = getArguments();
        if (args != null && args.containsKey("hotspot")) {
            return args.getParcelable("hotspot");
        } else {
            return null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every onCreate, so the SSID and icon are pushed again after the fragment is
        // recreated.
        presenter.loadHotspot(getHotspot());
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.bottom_sheet_hotspot, null);
        ssidTv = contentView.findViewById(R.id.ssid_textView);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.infoClicked();
            }
        });
        dialog.setContentView(contentView);
        icon = contentView.findViewById(R.id.icon_imageView);
    }

    @Override
    public void showSsid(String ssid) {
        ssidTv.setText(ssid);
    }

    @Override
    public void showIcon(int type) {
        // Types 1 and 3 share one drawable and type 2 uses another; any other value hides the
        // icon, so type 0 leaves no icon shown.
        switch (type) {
            case 1:
                icon.setImageResource(R.drawable.dot_aita_big);
                break;
            case 2:
                icon.setImageResource(R.drawable.dot_free_big);
                break;
            case 3:
                icon.setImageResource(R.drawable.dot_aita_big);
                break;
            default:
                icon.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void goHotspotInfo(WiFiNetworkMarker hotspot) {
        startActivity(HotspotInfoActivity.getStartIntent(getActivity(), hotspot));
    }
}
