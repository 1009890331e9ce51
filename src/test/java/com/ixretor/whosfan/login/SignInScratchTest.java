package com.ixretor.whosfan.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixretor.whosfan.AppTest;
import com.ixretor.whosfan.LoginActivity;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.SignUpActivity;
import com.ixretor.whosfan.data.user.WFAccount;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SignInScratchTest extends AppTest {
    static void clickItem(RecyclerView rv, int pos) {
        rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }
    @Test
    public void kakaoNew() {
        System.setProperty("whosfan.sns.kakao.id", "new-fan");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.newIntent(org.robolectric.RuntimeEnvironment.getApplication())).setup().get();
        click(login, R.id.btn_kakao);
        waitFor("login finish", login::isFinishing);
        SignUpActivity signUp = startNext(SignUpActivity.class);
        settle();
        Fragment f = signUp.getSupportFragmentManager().findFragmentById(R.id.pnl_content);
        System.out.println("frag " + f);
        CheckBox terms = f.getView().findViewById(R.id.pnl_terms).findViewById(R.id.checkbox);
        CheckBox privacy = f.getView().findViewById(R.id.pnl_privacy).findViewById(R.id.checkbox);
        terms.setChecked(true); privacy.setChecked(true);
        click(signUp, R.id.btn_next);
        waitFor("follow screen", () -> signUp.getSupportFragmentManager().findFragmentByTag("FollowFragment") != null);
        System.out.println("account " + WFAccount.get().info.nickname);
        settle();
        Fragment ff = signUp.getSupportFragmentManager().findFragmentByTag("FollowFragment");
        RecyclerView rv = ff.getView().findViewById(R.id.recyclerview);
        System.out.println("items " + rv.getAdapter().getItemCount());
        rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            System.out.println(i + " " + h + " " + (h == null ? "" : ((android.widget.TextView) h.itemView.findViewById(R.id.title)).getText()));
        }
        clickItem(rv, 2); clickItem(rv, 4);
        settle();
        click(signUp, R.id.btn_next);
        waitFor("recommender", () -> signUp.getSupportFragmentManager().findFragmentByTag("RecommenderFragment") != null);
        System.out.println("follows " + WFAccount.get().getFollowingStarsCount());
        System.clearProperty("whosfan.sns.kakao.id");
        Fragment rf = signUp.getSupportFragmentManager().findFragmentByTag("RecommenderFragment");
        ((android.widget.EditText) rf.getView().findViewById(R.id.edt_recommender)).setText("bogus");
        click(signUp, R.id.btn_recommend);
        settle();
        System.out.println("dlg " + signUp.getSupportFragmentManager().findFragmentByTag("dlg_alert"));
        click(signUp, R.id.btn_start);
        settle();
        System.out.println("finishing " + signUp.isFinishing());
    }
}
