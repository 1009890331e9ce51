/*
 * Shows a tutorial page whose button starts TutorialPlayActivity; the view binding set up in
 * onCreateView routes that button's click to onClick.
 */
package com.ixretor.whosfan.tutorial;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixretor.whosfan.R;

public class Tutorial2Fragment extends Fragment {

    @OnClick
    public void onClick(View v) {
        int id = v.getId();
        // Other ids are ignored; the play screen is started from the fragment's current context.
        if (id == R.id.btn_go_tutorial) {
            startActivity(new Intent(getContext(), TutorialPlayActivity.class));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view is inflated without attaching it, because the fragment system adds the returned
        // view itself; binding needs the inflated button to exist.
        View root = inflater.inflate(R.layout.frg_tutorial_2, container, false);

        ButterKnife.bind(this, root);

        return root;
    }
}
