/*
 * Main screen that hosts the home fragment and routes incoming intents. onCreate asks for runtime
 * permissions, then onParseIntent acts on extras from a notification, a quit request or a call.
 * Only if the activity is not already finishing does onInit run. onInit waits for chat data sync,
 * registers a connectivity receiver and starts server requests whose results refresh the stored
 * user and common info and may open dialogs. Selecting contacts from the toolbar menu returns
 * through onActivityResult, which creates a team. Later intents reach the same instance through
 * onNewIntent and are parsed again.
 */
package com.quatevio.xiaoxin.main.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.quatevio.xiaoxin.AppCache;
import com.quatevio.xiaoxin.commonlibrary.data.common.CustomerDataBean;
import com.quatevio.xiaoxin.commonlibrary.data.common.XXCommonInfo;
import com.quatevio.xiaoxin.commonlibrary.data.common.XXCommonInfoBean;
import com.quatevio.xiaoxin.commonlibrary.data.constants.AppInfoCache;
import com.quatevio.xiaoxin.commonlibrary.data.constants.XXConstants;
import com.quatevio.xiaoxin.commonlibrary.data.redpack.CheckBindingAlipayModel;
import com.quatevio.xiaoxin.commonlibrary.database.CommonInfoUtils;
import com.quatevio.xiaoxin.commonlibrary.database.SPUtils;
import com.quatevio.xiaoxin.commonlibrary.http.core.HttpResult;
import com.quatevio.xiaoxin.commonlibrary.http.net.login.XXLoginNetUtils;
import com.quatevio.xiaoxin.commonlibrary.receiver.NetworkBroadCastReciver;
import com.quatevio.xiaoxin.commonlibrary.utils.ActivityStack;
import com.quatevio.xiaoxin.commonlibrary.utils.AppUtil;
import com.quatevio.xiaoxin.commonlibrary.utils.DialogUtils;
import com.quatevio.xiaoxin.commonlibrary.utils.XxUserUtils;
import com.quatevio.xiaoxin.commonlibrary.view.widget.ToolbarViewLayout;
import com.quatevio.xiaoxin.config.preference.Preferences;
import com.quatevio.xiaoxin.contact.activity.XXAddFriendGroupActivity;
import com.quatevio.xiaoxin.corelibrary.utils.RouterUtils;
import com.quatevio.xiaoxin.login.LogoutHelper;
import com.quatevio.xiaoxin.login.XXLoginActivity;
import com.quatevio.xiaoxin.main.fragment.HomeFragment;
import com.quatevio.xiaoxin.redpacketkit.utils.RedPacketUtils;
import com.quatevio.xiaoxin.session.SessionHelper;
import com.quatevio.xiaoxin.team.TeamCreateHelper;
import com.quatevio.xiaoxin.ui.UpdateDialogFragment;
import com.netease.nim.avchatkit.AVChatProfile;
import com.netease.nim.avchatkit.activity.AVChatActivity;
import com.netease.nim.avchatkit.constant.AVChatExtras;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.main.LoginSyncDataStatusObserver;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nim.uikit.mvvm.view.VipGroupTipDialogFragment;
import com.netease.nim.uikit.support.permission.BaseMPermission;
import com.netease.nim.uikit.support.permission.MPermission;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionDenied;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionGranted;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionNeverAskAgain;
import com.netease.nim.uikit.utils.AdvanceGroupExCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import kotlin.Pair;

public class MainActivity extends UI {

    /**
     * Log tag, used by syncData when it logs whether sync had already completed.
     */
    public static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Intent extra key read by onParseIntent; only its presence is tested, never its boolean
     * value.
     */
    public static final String EXTRA_APP_QUIT = "APP_QUIT";
    /**
     * Request code that onActivityResult maps to creating a normal team from the selected
     * contacts.
     */
    public static final int REQUEST_CODE_NORMAL = 16;
    /**
     * Request code passed to the contact selector by toolbar action 0; onActivityResult maps it to
     * creating an advanced team.
     */
    public static final int REQUEST_CODE_ADVANCED = 32;
    /**
     * Code that links the request in requestBasicPermission to the annotated result handlers
     * below.
     */
    public static final int BASIC_PERMISSION_REQUEST_CODE = 100;

    /**
     * Set once by showMainFragment; while it is null, onBackPressed falls back to the default
     * behaviour.
     */
    public HomeFragment mainFragment;
    /**
     * Created and registered in onInit; stays null when onCreate returns early, so onDestroy can
     * skip unregistering.
     */
    public NetworkBroadCastReciver networkBroadcast;
    /**
     * Assigned only in onCreateOptionsMenu, and only when the menu item's action view is a
     * ToolbarViewLayout.
     */
    public ToolbarViewLayout toolbarViewLayout;
    /**
     * Preference key whose stored int decides whether showUpdateTip may show the update dialog; a
     * missing key reads as 0.
     */
    public final static String FIRST_3_2_1="first_3.2.1";

    @Override
    public boolean displayHomeAsUpEnabled() {
        return false;
    }

    /**
     * 请求基本权限
     */
    private void requestBasicPermission() {
        // Logs the permission state before asking; onRequestPermissionsResult later passes the
        // outcome to MPermission, which calls the handler annotated with code 100.
        BaseMPermission.printMPermissionResult(true, MainActivity.this, BASIC_PERMISSIONS);
        MPermission.with(MainActivity.this)
                .setRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                .permissions(BASIC_PERMISSIONS)
                .request();
    }

    /**
     * Sends the quit extra to the running main screen; because onParseIntent checks only that the
     * extra exists, passing quit = false still logs out.
     */
    public static void logout(Context context, boolean quit) {
        Intent extras = new Intent();
        extras.putExtra(EXTRA_APP_QUIT, quit);
        start(context, extras);
    }

    public static void start(Context context) {
        start(context, null);
    }

    /**
     * CLEAR_TOP with SINGLE_TOP removes the activities above an existing instance in the task and
     * hands it the intent through onNewIntent instead of creating a second copy.
     */
    public static void start(Context context, Intent extras) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    /**
     * Instance field filled in when the object is constructed, so it already holds all seven
     * permissions when onCreate calls requestBasicPermission.
     */
    public final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess() {
        BaseMPermission.printMPermissionResult(false, MainActivity.this,
                BASIC_PERMISSIONS);
    }

    /**
     * Both a denial and a "never ask again" result land here, so the user sees the same toast in
     * either case.
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionFailed() {
        // The toast is wrapped so that an exception from showing it cannot stop the result from
        // being logged below.
        try {
            Toast.makeText(MainActivity.this, "未全部授权，部分功能可能无法正常运行！",
                    Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        BaseMPermission.printMPermissionResult(false, MainActivity.this,
                BASIC_PERMISSIONS);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        onLightThemeInit();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homepage);
        // Permissions are requested before the intent is parsed, so a quit intent that finishes
        // the activity still triggers the request.
        requestBasicPermission();
        onParseIntent();
        // A quit request has already logged out and finished this screen.
        if (isFinishing()) {
            return;
        }
        onInit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                              @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the system callback so that MPermission can call the annotated success or
        // failure method for the matching request code.
        MPermission.onRequestPermissionsResult(MainActivity.this, requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreate returned before onInit, for example after a quit intent, so no
        // receiver was registered.
        if (networkBroadcast != null) {
            unregisterReceiver(networkBroadcast);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // 字体大小改变后重启界面
        if (intent.getBooleanExtra("changeFontSize", false)) {
            finish();
            startActivity(getIntent());
        }

        // The new intent replaces the stored one because onParseIntent reads getIntent rather than
        // a parameter.
        setIntent(intent);
        onParseIntent();
    }

    /**
     * Order of work: register the user-data observer, check the token, check the Alipay binding,
     * then fetch common info. The three requests run separately, and the token and common-info
     * subscriptions are added to compositeDisposable.
     */
    private void initCommonInfo(){
        // observeForever is not tied to this activity's lifecycle. Every emission of a logged-in
        // user overwrites the cached account and the stored account and token.
        XxUserUtils.INSTANCE.observeUserData().observeForever(customerDataBean -> {
            if (customerDataBean!=null && customerDataBean.isLogin()) {
                Logger.i("MainActivity check user data = " + customerDataBean.toString());
                AppCache.setAccount(customerDataBean.getAccid());
                Preferences.saveUserAccount(customerDataBean.getAccid());
                Preferences.saveUserToken(customerDataBean.getYxToken());
            }
        });
        getUserInfoByToken();
        checkAliPayAuthority();
        //获取通用信息
        getCommonInfoFromServer();
    }

    /**
     * 判断支付宝是否可走
     */
    private void checkAliPayAuthority() {
        // The subscription is not stored anywhere, and onError is empty, so a failed request
        // leaves the cached user untouched.
        RedPacketUtils.INSTANCE.checkBindingAlipay()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<CheckBindingAlipayModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<CheckBindingAlipayModel> t) {
                        CustomerDataBean customerDataBean = XxUserUtils.INSTANCE.getUserData();
                        CheckBindingAlipayModel checkBindingAlipayModel = t.getData();
                        Logger.i("update Alipay info");
                        // When the server reports no Alipay user id, the local copy of the id is
                        // cleared and the updated user data is saved; when it reports true,
                        // nothing changes.
                        if (checkBindingAlipayModel != null && customerDataBean != null) {
                            boolean admin = checkBindingAlipayModel.isAlipayUserId();
                            if (!admin) {
                                //修改支付宝
                                customerDataBean.setAlipayUserId(null);
                                XxUserUtils.INSTANCE.updateUserData(customerDataBean);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 获取通用信息
     */
    private void getCommonInfoFromServer() {
        RedPacketUtils.INSTANCE.getCommonInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<XXCommonInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(HttpResult<XXCommonInfo> t) {
                        // Both steps run only on success with non-null data; the common info is
                        // stored first, and then the group-status tip is decided from the same
                        // response.
                        if (t.isSuccess()) {
                            XXCommonInfo xxCommonInfo = t.getData();
                            if (xxCommonInfo != null) {
                                //更新通用信息
                                updataCommonInfo(xxCommonInfo);
                                checkRedpackGroupStatus(xxCommonInfo);
                            }
                        } else {
                            Logger.i("update common info error = "+ t.getResultMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 通过用户Tonken获取用户新的信息
     */
    private void getUserInfoByToken(){
        // Bound to this activity's lifecycle; only the invalid-token result code is acted on, and
        // other codes and the returned data are ignored here.
        XXLoginNetUtils.getInstance().findByToken(bindToLifecycle()).subscribe(new Observer<HttpResult<CustomerDataBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(HttpResult<CustomerDataBean> t) {
                if(t.getResultCode()==XXConstants.XX_INVALID_TOKEN){
                    DialogUtils.showConfirmDialog(MainActivity.this, "登录已失效,请重新登录", "确定",
                            new DialogUtils.OnDialogListener() {
                                @Override
                                public void sure(DialogInterface dialog, int id) {
                                    // Finishes every activity on the stack before opening the
                                    // login route with XX_KICK_OUT set to true, so the user cannot
                                    // go back to a logged-out screen.
                                    ActivityStack.getInstance().finishAll();
                                    Bundle bundle=new Bundle();
                                    bundle.putBoolean("XX_KICK_OUT",true);
                                    RouterUtils.INSTANCE.navigate(AppInfoCache.getInstance().getContext(),"/app/login",bundle);
                                }

                                public void cancel(DialogInterface dialog, int id) {
                                }
                            });
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.i("update user info failed");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 更新通用数据
     */
    private void updataCommonInfo(XXCommonInfo xxCommonInfo){
            // Merges into the stored bean if one exists, otherwise builds and saves a new one.
            // Share URL, red-packet helper and XiaoxinHelper are copied even when null.
            // Customer-service and destiny fields are copied only when that block is present, so
            // in the merge case earlier values stay in place.
            XXCommonInfoBean xxCommonInfoBean=CommonInfoUtils.INSTANCE.getCommonInfo();
            if(xxCommonInfoBean!=null){
                xxCommonInfoBean.setShareUrl(xxCommonInfo.getShareUrl());
                xxCommonInfoBean.setRedPacketHelper(xxCommonInfo.getRedPacketHelper());
                if (xxCommonInfo.getCustomerService() != null) {
                    xxCommonInfoBean.setContent(xxCommonInfo.getCustomerService().getContent());
                    xxCommonInfoBean.setStatus(xxCommonInfo.getCustomerService().getStatus());
                }
                if (xxCommonInfo.getDestiny() != null) {
                    xxCommonInfoBean.setFaceContent(xxCommonInfo.getDestiny().getContent());
                    xxCommonInfoBean.setFaceStatus(xxCommonInfo.getDestiny().getStatus());
                }
                xxCommonInfoBean.setXiaoxinHelper(xxCommonInfo.getXiaoxinHelper());
                CommonInfoUtils.INSTANCE.updateCommonInfo(xxCommonInfoBean);
            }else{
                XXCommonInfoBean newxxCommonInfoBean=new XXCommonInfoBean();
                newxxCommonInfoBean.setShareUrl(xxCommonInfo.getShareUrl());
                newxxCommonInfoBean.setRedPacketHelper(xxCommonInfo.getRedPacketHelper());
                if (xxCommonInfo.getCustomerService() != null) {
                    newxxCommonInfoBean.setContent(xxCommonInfo.getCustomerService().getContent());
                    newxxCommonInfoBean.setStatus(xxCommonInfo.getCustomerService().getStatus());
                }
                if (xxCommonInfo.getDestiny() != null) {
                    newxxCommonInfoBean.setFaceContent(xxCommonInfo.getDestiny().getContent());
                    newxxCommonInfoBean.setFaceStatus(xxCommonInfo.getDestiny().getStatus());
                }
                newxxCommonInfoBean.setXiaoxinHelper(xxCommonInfo.getXiaoxinHelper());
                CommonInfoUtils.INSTANCE.saveCommonInfo(newxxCommonInfoBean);
            }
    }

    /**
     * 根据高级群状态显示体验提示
     */
    private void checkRedpackGroupStatus(XXCommonInfo xxCommonInfo) {
        // At most one tip is shown. A high group shows the END tip if isFirstEndExperience holds;
        // otherwise the USER tip is shown if isFirstExperience holds.
        if (xxCommonInfo.getHighGroup()) {
            if (AdvanceGroupExCache.getInstance().isFirstEndExperience()) {
                initFirstExperience(VipGroupTipDialogFragment.VipTipType.END.getType());
            }
        } else if (AdvanceGroupExCache.getInstance().isFirstExperience()) {
            initFirstExperience(VipGroupTipDialogFragment.VipTipType.USER.getType());
        }
    }

    private void initFirstExperience(int type) {
        VipGroupTipDialogFragment vipDialogFragment = new VipGroupTipDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        vipDialogFragment.setArguments(bundle);
        // Added as a fragment without a container. commitAllowingStateLoss does not throw if the
        // activity state has already been saved, which can happen because this runs from a network
        // callback.
        getSupportFragmentManager().beginTransaction().add(vipDialogFragment, "VipDialog").commitAllowingStateLoss();
    }

    private void onInit() {
        // 等待同步数据完成
        syncData();
        // Registered here and unregistered in onDestroy, so it lives for as long as this instance
        // does.
        networkBroadcast = new NetworkBroadCastReciver();
        IntentFilter netFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkBroadcast, netFilter);
        initCommonInfo();
        showMainFragment();
        LogUtil.ui("NIM SDK cache path=" + NIMClient.getSdkStorageDirPath());
        // Runs after the home fragment is added, so the update dialog appears over the main
        // content.
        showUpdateTip();
    }

    private void showUpdateTip() {
        int hasIgnore=SPUtils.Companion.getIntWithDefault(FIRST_3_2_1,0);
        // Shows the dialog only when the stored value is 0 and the installed version name is
        // exactly "3.2.1"; because the dialog cannot be cancelled, the user must act inside it to
        // close it.
        if(hasIgnore==0&& AppUtil.getVersionName(this).equals("3.2.1")){
            DialogFragment updateDialogFragment=new UpdateDialogFragment();
            updateDialogFragment.setCancelable(false);
            updateDialogFragment.show(getSupportFragmentManager(),"UpdateDialogFragment");
        }
    }

    private void showMainFragment() {
        // Skips creating the fragment if one already exists or the activity is being destroyed, so
        // repeated calls never add a second HomeFragment.
        if (mainFragment == null && !isDestroyedCompatible()) {
            mainFragment = new HomeFragment();
            switchFragmentContent(mainFragment);
        }
    }

    /**
     * 同步数据
     */
    private void syncData() {
        // The observer is registered first and the call reports whether sync has already
        // completed. If it has not, a progress dialog that cannot be dismissed by touching outside
        // is shown, and the observer closes it when the completed event arrives.
        boolean syncCompleted = LoginSyncDataStatusObserver.getInstance().observeSyncDataCompletedEvent(new com.netease.nimlib.sdk.Observer<Void>() {
            @Override
            public void onEvent(Void v) {
                DialogMaker.dismissProgressDialog();
            }
        });
        AbsNimLog.i(TAG, "sync completed = " + syncCompleted);
        if (!syncCompleted) {
            DialogMaker.showProgressDialog(this, getString(R.string.prepare_data)).setCanceledOnTouchOutside(false);
        }
    }

    /**
     * 注销
     */
    private void onLogout() {
        // The stored token is blanked before the logout helper runs; after the login screen
        // starts, finish makes isFinishing true, which lets onCreate stop before onInit.
        Preferences.saveUserToken("");
        LogoutHelper.logout();
        XXLoginActivity.start(this);
        finish();
    }

    /**
     * 处理来自通知栏点击事件。
     */
    private void onParseIntent() {
        Intent intent = getIntent();
        // Checks are ordered and exclusive: notification message, quit, active-call return, call
        // notification. An intent carrying more than one of these extras is handled only by the
        // first one that matches.
        if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            IMMessage message = (IMMessage) getIntent().getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            // Only P2P and Team sessions open a chat; any other session type is ignored.
            switch (message.getSessionType()) {
                case P2P:
                    SessionHelper.startP2PSession(this, message.getSessionId());
                    break;
                case Team:
                    SessionHelper.startTeamSession(this, message.getSessionId());
                    break;
                default:
                    break;
            }
        } else if (intent.hasExtra(EXTRA_APP_QUIT)) {
            onLogout();
            return;
        } else if (intent.hasExtra("INTENT_ACTION_AVCHAT")) {
            // Reopens the call screen only while a call is in progress; otherwise the extra has no
            // effect.
            if (AVChatProfile.getInstance().isAVChatting()) {
                Intent localIntent = new Intent();
                localIntent.setClass(this, AVChatActivity.class);
                this.startActivity(localIntent);
            }
        } else if (intent.hasExtra(AVChatExtras.EXTRA_FROM_NOTIFICATION)) {
            String account = intent.getStringExtra(AVChatExtras.EXTRA_ACCOUNT);
            // An empty or missing account leaves the user on the main screen.
            if (!TextUtils.isEmpty(account)) {
                SessionHelper.startP2PSession(this, account);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Removes everything super wrote, including fragment state, so a recreated activity starts
        // with no restored fragments and showMainFragment creates a fresh HomeFragment.
        outState.clear();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        View actionView = menu.findItem(R.id.tool_bar).getActionView();
        if (actionView instanceof ToolbarViewLayout) {
            toolbarViewLayout = (ToolbarViewLayout) actionView;
            toolbarViewLayout.setTitle(getResources().getString(mTitleId));
            toolbarViewLayout.setLogo(mLogoId);
            // The click types 0 to 3 follow the same order as the four entries added to actions
            // below: advanced team, friend group, scan, help.
            toolbarViewLayout.setOnClickAction(type -> {
                switch (type) {
                    case 0:
                        // The selection result returns to onActivityResult under
                        // REQUEST_CODE_ADVANCED, which creates an advanced team.
                        NimUIKit.startContactSelector(this, TeamHelper.getCreateContactSelectOption(null, 500), REQUEST_CODE_ADVANCED);
                        break;
                    case 1:
                        startActivity(new Intent(MainActivity.this, XXAddFriendGroupActivity.class));
                        break;
                    case 2:
                        RouterUtils.INSTANCE.navigate(this,"/mvvmlib/xxScanQRCode");
                        break;
                    case 3:
                        Bundle bundle=new Bundle();
                        bundle.putString("web_url","https://www.help.example/help.html");
                        // Opens the help page in the app's web route by passing its address under
                        // the web_url key.
                        RouterUtils.INSTANCE.navigate(this,"/app/web",bundle);
                        break;
                }
            });
            ArrayList<Pair<Integer, Integer>> actions = new ArrayList<>();
            actions.add(new Pair<>(R.string.create_advanced_team, R.mipmap.icon_chat_create_group));
            actions.add(new Pair<>(R.string.create_friend_group, R.mipmap.icon_chat_create_friend));
            actions.add(new Pair<>(R.string.scan_qr_code_menu, R.mipmap.icon_chat_scan_qr_code));
            actions.add(new Pair<>(com.velnetor.rplib.R.string.label_help, R.mipmap.icon_chat_help));
            toolbarViewLayout.setActions(actions);
        }
        super.onCreateOptionsMenu(menu);
        return true;
    }

    /**
     * Hides the extra toolbar action when the index is 2 and shows it for any other index;
     * toolbarViewLayout must already be set by onCreateOptionsMenu before this is called.
     */
    public void changeActionView(int index) {
        toolbarViewLayout.setShowMoreAction(index == 2 ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed selections are ignored. For a normal team, an empty or missing list
        // shows a toast instead of creating a team.
        if (resultCode == Activity.RESULT_OK) {
            // 多选联系人回调
            if (requestCode == REQUEST_CODE_NORMAL) {
                ArrayList<String> selected = data.getStringArrayListExtra("RESULT_DATA");
                if (selected != null && !selected.isEmpty()) {
                    TeamCreateHelper.createNormalTeam(MainActivity.this, selected, false, null);
                } else {
                    Toast.makeText(this, "请选择至少一个联系人！", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == REQUEST_CODE_ADVANCED) {
                // The list goes to TeamCreateHelper as returned, without the empty check used for
                // normal teams.
                TeamCreateHelper.createAdvancedTeam(MainActivity.this, data.getStringArrayListExtra("RESULT_DATA"));
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (mainFragment != null) {
            // If the home fragment does not consume the back press, the task moves to the
            // background instead of finishing, so the main screen stays alive.
            if (!mainFragment.onBackPressed())
                moveTaskToBack(true);
        } else super.onBackPressed();
    }

}
