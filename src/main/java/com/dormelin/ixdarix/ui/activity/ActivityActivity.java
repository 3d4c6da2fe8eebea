package com.dormelin.ixdarix.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.jakewharton.rxbinding2.support.v7.widget.RxToolbar;
import com.jakewharton.rxbinding2.view.RxView;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.api.ActivityApi;
import com.dormelin.ixdarix.api.ResultHandler;
import com.dormelin.ixdarix.app.PromptMessageManager;
import com.dormelin.ixdarix.app.UserManager;
import com.dormelin.ixdarix.dialog.ShareModeDialogFragment;
import com.dormelin.ixdarix.entity.BaseResult;
import com.dormelin.ixdarix.entity.WechatShare;
import com.dormelin.ixdarix.feature.web.ui.web.WebWebViewClient;
import com.dormelin.ixdarix.rx.ActionObserver;
import com.dormelin.ixdarix.ui.BaseActivity;
import com.dormelin.ixdarix.ui.user.auth.wechat.WechatLauncher;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class ActivityActivity extends BaseActivity {
    public Toolbar toolBar;
    public View btnShare;
    public EditText etInviteCode;
    public View btnSubmit;
    public WebView webView;

    @Override
    public void onFirstResume() {
        super.onFirstResume();
        // Loads the statement page only once, on the first resume, so returning to the screen does
        // not reload it.
        webView.loadUrl("https://www.sharehost.example/index/share/activitystatement");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A logged-out user never sees this screen; the early return skips layout and view
        // binding, so every view field stays null.
        if (!UserManager.isLoggedIn()) {
            finish();
            return;
        }

        setContentView(R.layout.activity_activity);

        toolBar = findViewById(R.id.toolbar);
        btnShare = findViewById(R.id.btn_share);
        etInviteCode = findViewById(R.id.et_invite_code);
        btnSubmit = findViewById(R.id.btn_submit);
        webView = findViewById(R.id.web_view);

        RxToolbar.navigationClicks(toolBar).subscribe(new ActionObserver<Object>() {
            @Override
            public void onNext(Object o) {
                // Runs before finish() so it happens while the activity is still alive.
                beforeFinish();
                finish();
            }
        });

        RxView.clicks(btnShare)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        showShareDialog();
                    }
                });

        RxView.clicks(btnSubmit)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        submitInviteCode();
                    }
                });

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebWebViewClient());
        webView.setBackgroundColor(Color.TRANSPARENT);

        // After recreation the fragment manager restores the share dialog without its listener, so
        // a new one is attached under the same tag used in showShareDialog.
        if (savedInstanceState != null) {
            ShareModeDialogFragment dialogFragment = (ShareModeDialogFragment) getSupportFragmentManager().findFragmentByTag("share_app_dialog");
            if (dialogFragment != null) {
                dialogFragment.setListener(createShareModeListener());
            }
        }
    }

    @Override
    public void onDestroy() {
        // onCreate can finish early before webView is set, so this null check is needed; clearing
        // the field stops a second destroy call.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }

        super.onDestroy();
    }

    private ShareModeDialogFragment.OnShareModeSelecteListener createShareModeListener() {
        return new ShareModeDialogFragment.OnShareModeSelecteListener() {
            @Override
            public void onShareModeSelected(int scene) {
                // Only scenes 1 and 2 start a share; any other value is ignored.
                switch (scene) {
                    case 1:
                    case 2:
                        prepareShareImage(scene);
                        break;
                }
            }
        };
    }

    private void prepareShareImage(int scene) {
        // Checked again because the share runs later and shareToWechat reads the current user's
        // id.
        if (!UserManager.isLoggedIn()) {
            return;
        }

        showWaiting();
        Observable.just(BitmapFactory.decodeResource(getResources(), R.drawable.img_qr_share_app))
                .subscribeOn(Schedulers.io())
                .map(new Function<Bitmap, byte[]>() {
                    @Override
                    public byte[] apply(Bitmap bitmap) throws IOException {
                        // Copy of the same size and config, filled with white first, so
                        // transparent pixels become white rather than black in the JPEG.
                        Bitmap b = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());

                        Canvas canvas = new Canvas(b);
                        canvas.drawColor(Color.WHITE);
                        canvas.drawBitmap(bitmap, 0, 0, new Paint(Paint.ANTI_ALIAS_FLAG));

                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // Quality 10 keeps the thumbnail bytes small; it is only a preview image.
                        b.compress(Bitmap.CompressFormat.JPEG, 10, baos);
                        byte[] thumbBytes = baos.toByteArray();
                        // The source bitmap is recycled after drawing; the white copy is not
                        // recycled here.
                        bitmap.recycle();
                        baos.close();

                        return thumbBytes;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<byte[]>() {
                    @Override
                    public void onNext(byte[] bytes) {
                        // The waiting dialog is dismissed on both success and error so it never
                        // stays on screen.
                        dismissWaitingDialog();
                        shareToWechat(scene, bytes);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissWaitingDialog();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void shareToWechat(int scene, byte[] thumb) {
        // The shared link carries the current user's id.
        String url = "https://www.sharehost.example/index/share/activity?id=" + UserManager.getCurrentUser().getId();
        WechatShare share = new WechatShare(scene);
        share.setThumbData(thumb);
        share.setTitle(getString(R.string.app_name));
        share.setDescription(PromptMessageManager.getShareContent());
        share.setShareUrl(url);

        new WechatLauncher.Request(this).launchShare(share).launch();
    }

    private void showShareDialog() {
        ShareModeDialogFragment.newInstance()
                .setListener(createShareModeListener())
                .show(getSupportFragmentManager(), "share_app_dialog");
    }

    public final void submitInviteCode() {
        // Input is trimmed, so spaces alone count as empty.
        String text = etInviteCode.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            showToastRes(R.string.prompt_activity_invite_code_cannot_empty);
            return;
        }

        checkInviteCode(text);
    }

    public final void checkInviteCode(String inviteCode) {
        showWaiting();

        ActivityApi.reportShare(inviteCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        // The waiting dialog closes before the result is shown, whether the server
                        // accepts the code or not.
                        dismissWaitingDialog();
                        new ResultHandler<>(baseResult, new ResultHandler.Callback<Object>() {
                            @Override
                            public void onSuccess(Object data) {
                                // The field is cleared only on success, so after an error the user
                                // can correct the code.
                                etInviteCode.setText(null);
                                String prompt = getString(R.string.prompt_check_invite_code_success);
                                showPrompt(prompt, "check_invite_code_prompt_dialog");
                            }

                            @Override
                            public void onError(String errorMessage) {
                                // Success and error prompts share one dialog tag, so only one such
                                // prompt is tracked at a time.
                                showPrompt(errorMessage, "check_invite_code_prompt_dialog");
                            }
                        }).handle();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissWaitingDialog();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
