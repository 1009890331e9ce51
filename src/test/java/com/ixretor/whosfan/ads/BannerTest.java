package com.ixretor.whosfan.ads;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.ixretor.whosfan.AppTest;
import com.ixretor.whosfan.MainActivity;
import com.ixretor.whosfan.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import backend.AdZones;

public class BannerTest extends AppTest {
    @Test
    public void mainBannerMovesToTheNextNetworkOnNoFill() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("a banner to load", () -> events("banner").contains("load Facebook"));
        assertEquals(List.of("req Google AdMob", "nofill Google AdMob", "req Facebook", "load Facebook"), events("banner"));
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        ViewGroup slot = exit.findViewById(R.id.bannerLayout);
        dump(slot, "");
    }

    static void dump(View v, String ind) {
        System.out.println(ind + v.getClass().getName() + " " + v.getVisibility());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }

    private List<String> events(String type) {
        return AdZones.events(backend).stream().filter(e -> type.equals(e.get("type")))
                .map(e -> e.get("event") + " " + e.get("name")).collect(Collectors.toList());
    }
}
