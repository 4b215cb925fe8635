// Stand-in for the BasePopup 1.x library: a PopupWindow that fills the screen (or drops below an
// anchor) with the view from onCreatePopupView(), plays the show/exit animations on the
// initAnimaView() view, dismisses on a click of getClickToDismissView(), on a touch outside the
// animated view (setDismissWhenTouchOuside) and on back (setBackPressEnable), and asks
// OnDismissListener.onBeforeDismiss() before any dismiss.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.PopupWindow;

public abstract class BasePopupWindow implements PopupWindow.OnDismissListener {

    private final Context mContext;
    private final View mPopupView;
    private final View mAnimaView;
    private final InnerPopupWindow mPopupWindow;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnDismissListener mOnDismissListener;
    private boolean mDismissWhenTouchOutside = true;
    private boolean mDismissing;

    public BasePopupWindow(Context context) {
        mContext = context;
        // Subclasses keep the view in a field here and read it right after super(context).
        mPopupView = onCreatePopupView();
        mAnimaView = initAnimaView();
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        mPopupWindow = new InnerPopupWindow(this, mPopupView);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(this);
        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                boolean outsideWindow = action == MotionEvent.ACTION_OUTSIDE
                        || (action == MotionEvent.ACTION_DOWN && (event.getX() < 0 || event.getY() < 0
                        || event.getX() >= v.getWidth() || event.getY() >= v.getHeight()));
                boolean outsideAnimaView = action == MotionEvent.ACTION_DOWN && isOutsideAnimaView(event);
                if (mDismissWhenTouchOutside && (outsideWindow || outsideAnimaView)) {
                    dismiss();
                    return true;
                }
                // Touches outside the window are kept from PopupWindow's own dismiss.
                return outsideWindow;
            }
        });
    }

    public abstract View onCreatePopupView();

    public abstract View initAnimaView();

    public abstract View getClickToDismissView();

    protected abstract Animation initShowAnimation();

    protected Animation initExitAnimation() {
        return null;
    }

    protected Animation getDefaultScaleAnimation() {
        ScaleAnimation animation = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        return animation;
    }

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, null);
    }

    public View findViewById(int id) {
        return mPopupView == null ? null : mPopupView.findViewById(id);
    }

    public View getPopupWindowView() {
        return mPopupView;
    }

    public Context getContext() {
        return mContext;
    }

    /** False: back is not taken by the popup (it goes to the activity). */
    public void setBackPressEnable(boolean backPressEnable) {
        mPopupWindow.setFocusable(backPressEnable);
        if (mPopupWindow.isShowing()) {
            mPopupWindow.update();
        }
    }

    /** True: a touch outside the animated view (or outside the popup) dismisses it. */
    public void setDismissWhenTouchOuside(boolean dismissWhenTouchOutside) {
        mDismissWhenTouchOutside = dismissWhenTouchOutside;
    }

    /** Shows the popup over the whole window. */
    public void showPopupWindow() {
        if (isShowing()) {
            return;
        }
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.showAtLocation(findWindowView(), Gravity.CENTER, 0, 0);
        startShowAnimation();
    }

    /** Shows the popup below the anchor, as wide as the window. */
    public void showPopupWindow(View anchor) {
        if (isShowing()) {
            return;
        }
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.showAsDropDown(anchor);
        startShowAnimation();
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    /** Asks onBeforeDismiss(), plays the exit animation if any, then closes. */
    public void dismiss() {
        if (!isShowing() || mDismissing) {
            return;
        }
        if (mOnDismissListener != null && !mOnDismissListener.onBeforeDismiss()) {
            return;
        }
        Animation exit = initExitAnimation();
        if (exit != null && mAnimaView != null) {
            mDismissing = true;
            mAnimaView.startAnimation(exit);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPopupWindow.dismissNow();
                }
            }, exit.getDuration());
        } else {
            mPopupWindow.dismissNow();
        }
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    /** Called once the popup has closed. */
    @Override
    public void onDismiss() {
        mDismissing = false;
        if (mAnimaView != null) {
            mAnimaView.clearAnimation();
        }
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }

    private void startShowAnimation() {
        Animation show = initShowAnimation();
        if (show != null && mAnimaView != null) {
            mAnimaView.startAnimation(show);
        }
    }

    private boolean isOutsideAnimaView(MotionEvent event) {
        if (mAnimaView == null || mAnimaView == mPopupView) {
            return false;
        }
        int[] location = new int[2];
        mAnimaView.getLocationInWindow(location);
        float x = event.getX();
        float y = event.getY();
        return x < location[0] || x > location[0] + mAnimaView.getWidth()
                || y < location[1] || y > location[1] + mAnimaView.getHeight();
    }

    private View findWindowView() {
        Context context = mContext;
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return ((Activity) context).getWindow().getDecorView();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalStateException("BasePopupWindow needs an Activity context to show");
    }

    /** Lets back presses and outside touches go through BasePopupWindow.dismiss(). */
    private static class InnerPopupWindow extends PopupWindow {
        private final BasePopupWindow owner;

        InnerPopupWindow(BasePopupWindow owner, View contentView) {
            super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.owner = owner;
        }

        @Override
        public void dismiss() {
            owner.dismiss();
        }

        void dismissNow() {
            super.dismiss();
        }
    }

    public abstract static class OnDismissListener implements PopupWindow.OnDismissListener {
        /** Return false to keep the popup open. */
        public boolean onBeforeDismiss() {
            return true;
        }
    }
}
