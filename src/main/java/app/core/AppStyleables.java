package app.core;

import com.live.veegopro.chat.R;

/**
 * The attribute arrays the app's views pass to obtainStyledAttributes and then read by index
 * (res/values/attrs.xml declares them in that index order).
 */
public final class AppStyleables {

    /**
     * Toolbar and DetailToolbar read index 2 (background colour), 22 (confirm icon shown), 23
     * (title) and 25 (title colour). Every other slot repeats the attr before it (0 before the
     * first), so the array stays sorted as obtainStyledAttributes needs; nothing reads those.
     */
    public static final int[] Toolbar = slots(26,
            2, R.attr.toolbarBackground,
            22, R.attr.toolbarShowConfirm,
            23, R.attr.toolbarTitle,
            25, R.attr.toolbarTitleColor);

    public static final int[] UserItemView = R.styleable.UserItemView;

    public static final int[] MineItemView = R.styleable.MineItemView;

    public static final int[] PhoneBindingItemView = R.styleable.PhoneBindingItemView;

    public static final int[] LoadingView = R.styleable.LoadingView;
    public static final int LoadingView_earthRadius = R.styleable.LoadingView_earthRadius;
    public static final int LoadingView_circleWidth = R.styleable.LoadingView_circleWidth;
    public static final int LoadingView_circleColor = R.styleable.LoadingView_circleColor;
    public static final int LoadingView_radarColor = R.styleable.LoadingView_radarColor;

    private AppStyleables() {
    }

    /** Places each attr at its index (pairs of index, attr) and fills the gaps as Toolbar says. */
    private static int[] slots(int size, int... indexAndAttr) {
        int[] attrs = new int[size];
        for (int i = 0; i < indexAndAttr.length; i += 2) {
            attrs[indexAndAttr[i]] = indexAndAttr[i + 1];
        }
        for (int i = 1; i < size; i++) {
            if (attrs[i] == 0) {
                attrs[i] = attrs[i - 1];
            }
        }
        return attrs;
    }
}
