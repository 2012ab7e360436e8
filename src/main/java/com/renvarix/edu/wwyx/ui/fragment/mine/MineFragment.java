/*
 * Builds the "mine" screen as a fixed list of four function rows in a RecyclerView, with row 0
 * showing the signed-in user's masked card number or username plus card photo. A non-empty "token"
 * preference counts as signed in: row clicks open their screens only then, and otherwise open
 * login. User info is requested through MinePresenter, which answers in onGetUserInfo, and the
 * JSON cached under the "userInfo" preference takes priority over the fresh result and is reread
 * on ModifyUserInfoEvent. EventBus registration in initView is paired with unregister in
 * onDestroy, which also detaches the presenter.
 */
package com.renvarix.edu.wwyx.ui.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.adapter.mine.MineFunctionAdapter;
import com.renvarix.edu.wwyx.bean.ModifyUserInfoEvent;
import com.renvarix.edu.wwyx.bean.loginreg.LoginStatusEvent;
import com.renvarix.edu.wwyx.bean.mine.MineFunctionEntity;
import com.renvarix.edu.wwyx.bean.mine.UserInfo;
import com.renvarix.edu.wwyx.constant.Constant;
import com.renvarix.edu.wwyx.presenter.mine.MinePresenter;
import com.renvarix.edu.wwyx.ui.activity.MyOrderActivity;
import com.renvarix.edu.wwyx.ui.activity.loginreg.LoginActivity;
import com.renvarix.edu.wwyx.ui.activity.mine.AccountSecurityActivity;
import com.renvarix.edu.wwyx.ui.activity.mine.MemberInfoActivity;
import com.renvarix.edu.wwyx.ui.activity.mine.SettingActivity;
import com.renvarix.edu.wwyx.ui.fragment.BaseLazyFragment;
import com.renvarix.edu.wwyx.ui.viewinterface.mine.MineView;
import com.torvetec.common.ui.dialog.CommProgressDialog;
import com.torvetec.common.utlil.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.xiaopan.android.preference.PreferencesUtils;
import me.xiaopan.android.widget.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineFragment extends BaseLazyFragment implements MineView {
    @BindView(R.id.rcv_items)
    RecyclerView rcvItems;
    /**
     * Created in initData; bindUserInfo, the click callback and onLoginStatusChange all read its
     * list, so they depend on initData having run first.
     */
    private MineFunctionAdapter functionAdapter;
    /**
     * Created lazily by getUserInfo and released in onDestroy.
     */
    private MinePresenter minePresenter;
    /**
     * Last bound user info, decoded either from the cached JSON or taken from the presenter
     * callback.
     */
    private UserInfo userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initPrepare() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        rcvItems.setLayoutManager(new LinearLayoutManager(mContext));

    }

    @Override
    protected void initData() {
        // Row order matters: bindUserInfo and onLoginStatusChange always edit index 0, so the
        // login row must stay first.
        List<MineFunctionEntity> functionEntities = new ArrayList<>();
        MineFunctionEntity loginEntity = new MineFunctionEntity();
        // Action codes are what the click switch matches: 0 member info, 1 orders, 2 account
        // security, 5 settings.
        loginEntity.setAction(0);
        loginEntity.setDividerType(100);
        loginEntity.setName("登录");
        functionEntities.add(loginEntity);


        MineFunctionEntity orderEntity = new MineFunctionEntity();
        orderEntity.setAction(1);
        orderEntity.setImgRes(R.drawable.mine_orders_mark);
        orderEntity.setName("我的订单");
        orderEntity.setDividerType(101);
        functionEntities.add(orderEntity);



        MineFunctionEntity accountEntity = new MineFunctionEntity();
        accountEntity.setAction(2);
        accountEntity.setImgRes(R.drawable.security_mark);
        accountEntity.setName("账户安全");
        accountEntity.setDividerType(100);
        functionEntities.add(accountEntity);


        MineFunctionEntity settingEntity = new MineFunctionEntity();
        settingEntity.setAction(5);
        settingEntity.setImgRes(R.drawable.setting_mark);
        settingEntity.setName("设置");
        functionEntities.add(settingEntity);


        functionAdapter = new MineFunctionAdapter(mContext, functionEntities);


        rcvItems.setAdapter(functionAdapter);
        functionAdapter.setOperateCallback(new MineFunctionAdapter.OperateCallback() {
            @Override
            public void onItemClick(View view, int position) {
                // The token is read on every click rather than cached, so a login or logout takes
                // effect at once; a missing or empty token sends any row to login.
                String logined=PreferencesUtils.getString(mContext,"token");
                if(TextUtils.isEmpty(logined)){
                    LoginActivity.openLogin(getActivity());
                }else{
                    // Position indexes the adapter's live list, the same list built above.
                    MineFunctionEntity functionEntity = functionAdapter.getFunctionEntities().get(position);
                    int action = functionEntity.getAction();
                    // An action without a matching case does nothing.
                    switch (action) {

                        case 0:
                            startActivity(new Intent(getActivity(),MemberInfoActivity.class));
                            break;
                        case 1:
                            MyOrderActivity.openMyOrders(mContext);
                            break;
                        case 2:
                            AccountSecurityActivity.openAccountSecurity(mContext);
                            break;


                        case 5:
                            startActivity(new Intent(getActivity(),SettingActivity.class));
                            break;
                    }
                }

            }
        });

        // Only a signed-in user triggers a fetch; otherwise row 0 keeps the label set above.
        String loginToken = PreferencesUtils.getString(mContext, "token");
        if (!TextUtils.isEmpty(loginToken)) {
            getUserInfo();
        }
    }

    /**
     * Passing request type 1 ties this call to showLoading, which shows the progress dialog only
     * for type 1; the parameter map is sent empty.
     */
    private void getUserInfo() {
        HashMap<String,String>requestParams=new HashMap<>();
        // Lazy creation means repeated calls reuse one presenter that is attached only once.
        if (minePresenter == null) {
            minePresenter = new MinePresenter();
            minePresenter.attachView(this);
        }
        minePresenter.execute(Constant.ARCHIVERSNUM,1,requestParams);

    }

    @Override
    public void onGetUserInfo(UserInfo userInfo) {

        // Cached JSON wins: if "userInfo" already holds a value, the parameter is ignored and the
        // cached copy is bound; only with an empty cache is the fresh result bound and then stored
        // as JSON.
        String rawUserInfo = PreferencesUtils.getString(mContext, "userInfo");
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(rawUserInfo)) {
            this.userInfo = gson.fromJson(rawUserInfo, UserInfo.class);
            bindUserInfo(this.userInfo);
        } else {
            this.userInfo = userInfo;
            bindUserInfo(userInfo);
            String json = gson.toJson(userInfo);
            PreferencesUtils.putString(mContext, "userInfo", json);

        }
    }

    private void bindUserInfo(UserInfo userInfo) {
        // Row 0 is the user row; this needs functionAdapter to exist.
        MineFunctionEntity userInfoEntity = functionAdapter.getFunctionEntities().get(0);
        String icardno = userInfo.getCardno();
        // A card number takes precedence over the username and is masked by CommonUtils.idMask
        // with 6 and 4 before display.
        if (!TextUtils.isEmpty(icardno)) {
            userInfoEntity.setName(CommonUtils.idMask(icardno, 6, 4));
        } else {
            String name = userInfo.getUsername();
            // A null username becomes empty so the row shows blank text instead of failing.
            if (name == null) name = "";
            userInfoEntity.setName(name);
        }
        String cardPhoto = userInfo.getCardphoto();
        userInfoEntity.setExtra(cardPhoto);
        // The payload reaches the adapter's bind for row 0, letting it update just that row.
        functionAdapter.notifyItemChanged(0, "updateUserInfo");
    }

    @Override
    public void showLoading(int type) {
        // Only type 1 shows a dialog; it is created once and reused on later calls.
        if (type == 1) {
            if (cpd == null) {
                cpd = CommProgressDialog.createDialog(getActivity());
                cpd.setMessage("请求中...");
            }
            cpd.show();
        }
    }

    @Override
    public void hideLoading(int type) {
        // Hides for any type, as long as a dialog exists and is showing.
        if (cpd != null && cpd.isShowing())
            cpd.dismiss();
    }

    @Override
    public void showErrMsg(String msg, int type) {
        ToastUtils.toastL(getActivity(), msg);
    }

    @Override
    public void onDataEmpty(int type) {

    }

    @Subscribe
    public void onModifyUserInfo(ModifyUserInfoEvent event) {
        // Rebinds from the cached JSON, not from the event itself; with an empty cache row 0 stays
        // unchanged.
        String rawUserInfo = PreferencesUtils.getString(mContext, "userInfo");
        if (TextUtils.isEmpty(rawUserInfo)) {
            return;
        }
        userInfo = new Gson().fromJson(rawUserInfo, UserInfo.class);
        bindUserInfo(userInfo);
    }
    @Subscribe
    public void onLoginStatusChange(LoginStatusEvent event){
        String loginToken = PreferencesUtils.getString(mContext, "token");
        // Sign-in refetches; sign-out resets row 0 to the login label and clears its photo extra.
        if(!TextUtils.isEmpty(loginToken)){
            getUserInfo();
        }else{
            MineFunctionEntity mineFunctionEntity = functionAdapter.getFunctionEntities().get(0);
            mineFunctionEntity.setName("登录");
            mineFunctionEntity.setExtra("");
            functionAdapter.notifyItemChanged(0,"updateUserInfo");
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register call in initView.
        EventBus.getDefault().unregister(this);
        if (minePresenter != null) {
            minePresenter.detachView();
            minePresenter=null;
        }
    }
}
