/*
 * Builds a bottom-anchored share sheet and sends one page (URL, title, text and image URL) to
 * WeChat, WeChat Moments, QQ, QZone or Sina Weibo through ShareSDK. show() builds the sheet only
 * when no dialog is held. It wires each button to fill the shared Platform.ShareParams and call
 * share with this object as the result listener. Every platform button closes the sheet and drops
 * the dialog, so the next show() builds it again. ShareSDK results arrive in onComplete, onError
 * or onCancel, which wrap an outcome code in a Message for handleMessage to turn into a toast; the
 * extra card button is passed on to an OnShareClickListener.
 */
package com.talrivel.shanda.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.tools.utils.UIHandler;
import com.talrivel.shanda.R;
import com.talrivel.shanda.util.ToastUtil;

import java.util.HashMap;

public class BottomDialog implements PlatformActionListener, Handler.Callback {

    /**
     * Values for the type argument of show(). They only change how the extra card button looks;
     * any other value leaves that button as the layout defines it.
     */
    public static final int NORMAL = 0;
    public static final int INVITE_CARD = 1;
    public static final int SCREENSHOT = 2;

    /**
     * The four share fields are set only by the four-argument constructor. With the no-argument
     * constructor they stay null and are copied into the share params as null.
     */
    private String shareUrl;
    private String title;
    private String info;
    private String shareImageUrl;
    /**
     * A new instance is created each time show() builds the dialog, and whichever button is tapped
     * fills it.
     */
    private Platform.ShareParams sp;
    private Dialog dialog;

    /**
     * The result callbacks set what to MSG_ACTION_CCALLBACK, but handleMessage picks its toast
     * from arg1 and does not read what.
     */
    private static final int MSG_TOAST = 1;
    private static final int MSG_ACTION_CCALLBACK = 2;
    private static final int MSG_CANCEL_NOTIFY = 3;

    public BottomDialog() {

    }

    public BottomDialog(String shareUrl, String title, String info, String shareImageUrl) {
        this.shareUrl = shareUrl;
        this.title = title;
        this.info = info;
        this.shareImageUrl = shareImageUrl;
        Log.i("wtf", "shareUrl:" + shareUrl);
        Log.i("wtf", "title:" + title);
        Log.i("wtf", "info:" + info);
        Log.i("wtf", "shareImageUrl:" + shareImageUrl);

    }

    /**
     * When no dialog is held, builds one for the given type, lays it out and shows it; otherwise
     * it only shows the held dialog again and ignores type. A button tap calls dismissDialog,
     * which nulls the field, so the second branch is reached only when the dialog was closed
     * another way, such as the back key, which leaves the field set.
     */
    public void show(Context context, int type) {
        if (dialog == null) {
            sp = new Platform.ShareParams();
            dialog = new Dialog(context, R.style.bottom_dialog);
            @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_layout, null);
            TextView wechat = view.findViewById(R.id.wechat);
            TextView friendsZone = view.findViewById(R.id.friends_zone);
            TextView qq = view.findViewById(R.id.qq);
            TextView weibo = view.findViewById(R.id.weibo);
            TextView qZone = view.findViewById(R.id.q_zone);
            TextView inviteCard = view.findViewById(R.id.invite_card);
            if (type == NORMAL) {
                // INVISIBLE rather than GONE keeps the button's space in the layout, so the other
                // buttons stay where they are.
                inviteCard.setVisibility(View.INVISIBLE);
            } else if (type == INVITE_CARD) {

            } else if (type == SCREENSHOT) {
                // Relabels the card button as a long-image action and puts the screenshot icon
                // above its text.
                inviteCard.setText("生成长图片");
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.screen_shot);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first; with empty bounds the icon would not show.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                inviteCard.setCompoundDrawables(null, drawable, null, null);
            }

            //弹出框配置
            Window window = dialog.getWindow();
            // Bottom gravity, zero decor padding and a MATCH_PARENT width make the sheet span the
            // full screen width against the bottom edge, while its height follows the content.
            window.setGravity(Gravity.BOTTOM);// 出现的位置
            window.setWindowAnimations(R.style.dialogStyle);// 进入动画
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            dialog.setContentView(view);
            dialog.show();

            // Each platform button first checks isClientValid. If the app is missing, it only
            // shows an install-the-client toast. The sheet is dismissed in both cases.
            wechat.setOnClickListener(v -> {
                if (ShareSDK.getPlatform(Wechat.NAME).isClientValid()) {
                    // The WeChat and Moments paths pass the link through setUrl and use the web
                    // page share type.
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    sp.setTitle(title);
                    sp.setUrl(shareUrl);
                    sp.setText(info);
                    sp.setImageUrl(shareImageUrl);
                    Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                    platform.setPlatformActionListener(this);
                    platform.share(sp);
                } else {
                    ToastUtil.showShort("请安装微信客户端");
                }
                dismissDialog();
            });
            friendsZone.setOnClickListener(v -> {
                if (ShareSDK.getPlatform(WechatMoments.NAME).isClientValid()) {
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    sp.setTitle(title);
                    sp.setUrl(shareUrl);
                    sp.setText(info);
                    sp.setImageUrl(shareImageUrl);
                    Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
                    platform.setPlatformActionListener(this);
                    platform.share(sp);
                } else {
                    ToastUtil.showShort("请安装微信客户端");
                }
                dismissDialog();
            });
            qq.setOnClickListener(v -> {
                if (ShareSDK.getPlatform(QQ.NAME).isClientValid()) {
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    sp.setTitle(title);
                    // The QQ and QZone paths carry the link in setTitleUrl instead of setUrl.
                    sp.setTitleUrl(shareUrl);
                    sp.setText(info);
                    sp.setImageUrl(shareImageUrl);
                    Platform platform = ShareSDK.getPlatform(QQ.NAME);
                    platform.setPlatformActionListener(this);
                    platform.share(sp);
                } else {
                    ToastUtil.showShort("请安装QQ客户端");
                }
                dismissDialog();
            });
            qZone.setOnClickListener(v -> {
                if (ShareSDK.getPlatform(QZone.NAME).isClientValid()) {
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    sp.setTitle(title);
                    sp.setTitleUrl(shareUrl);
                    sp.setText(info);
                    sp.setImageUrl(shareImageUrl);
                    Platform platform = ShareSDK.getPlatform(QZone.NAME);
                    platform.setPlatformActionListener(this);
                    platform.share(sp);
                } else {
                    ToastUtil.showShort("请安装QQ客户端");
                }
                dismissDialog();
            });
            weibo.setOnClickListener(v -> {
                if (ShareSDK.getPlatform(SinaWeibo.NAME).isClientValid()) {
                    // Weibo gets the title and URL joined with no separator as its text; for
                    // example, title "News" and URL "u" give "Newsu". Only the Lc URL and the
                    // object type "webpage" carry values, and the other three Lc fields are set to
                    // empty strings.
                    sp.setText(title + shareUrl);
                    sp.setLcCreateAt("");
                    sp.setLcDisplayName("");
                    sp.setLcSummary("");
                    sp.setLcUrl(shareUrl);
                    sp.setLcObjectType("webpage");
                    Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
                    platform.setPlatformActionListener(this);
                    platform.share(sp);
                } else {
                    ToastUtil.showShort("请安装微博客户端");
                }
                dismissDialog();
            });
            // Unlike the platform buttons, this one does nothing, not even close the sheet, until
            // an OnShareClickListener has been set.
            inviteCard.setOnClickListener(v -> {
                if (onShareClickListener != null) {
                    onShareClickListener.onInviteClick();
                    dismissDialog();
                }
            });
        } else {
            dialog.show();
        }
    }

    /**
     * Nulling the field after dismiss makes the next show() build a fresh dialog, share params and
     * listeners, so a new type takes effect.
     */
    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * arg1 holds the outcome set by the callbacks below: 1 from onComplete gives the success
     * toast, 2 from onError the failure toast and 3 from onCancel the cancel toast, and any other
     * value shows nothing. Returning false reports the message as not consumed.
     */
    @Override
    public boolean handleMessage(Message msg) {
        Log.i("qqqqqqq", "分享handleMessage: " + msg);
        switch (msg.arg1) {
            case 1:
                ToastUtil.showShort("分享成功");
                break;
            case 2:
                ToastUtil.showShort("分享失败");
                break;
            case 3:
                ToastUtil.showShort("分享取消");
                break;
        }
        return false;
    }

    /**
     * The success and cancel callbacks put the platform in obj, while onError puts the throwable
     * there; arg2 carries the action code in all three. Each message goes to UIHandler with this
     * object as its Handler.Callback.
     */
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 1;
        msg.arg2 = action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        Log.i("qqqqqqq", "onError: " + throwable.getMessage());
        Log.i("qqqqqqq", "onError: " + throwable.toString());
        throwable.printStackTrace();
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 2;
        msg.arg2 = action;
        msg.obj = throwable;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 3;
        msg.arg2 = action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    private OnShareClickListener onShareClickListener;

    /**
     * Called when the card button is tapped. What that button means depends on the type given to
     * show().
     */
    public interface OnShareClickListener {
        void onInviteClick();
    }

    public void setOnShareClickListener(OnShareClickListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
    }
}
