package info.idio.beaconmail.presentation.widget;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wraps an activity's content in a navigation drawer. The drawer root layout must be a DrawerLayout
 * with two children: [0] the container the current content moves into, [1] the left drawer
 * container that receives the drawer view.
 */
public class DrawerLayoutInstaller {
    private final Activity activity;
    @LayoutRes
    private int drawerRoot;
    private View drawerLeftView;
    private int drawerLeftWidth;
    private Toolbar toolbar;

    /**
     * Instances come only from from(), so each installer is tied to one activity.
     */
    private DrawerLayoutInstaller(Activity activity) {
        this.activity = activity;
    }

    public static DrawerLayoutInstaller from(Activity activity) {
        return new DrawerLayoutInstaller(activity);
    }

    public DrawerLayoutInstaller drawerRoot(@LayoutRes int drawerRoot) {
        this.drawerRoot = drawerRoot;
        return this;
    }

    public DrawerLayoutInstaller drawerLeftView(View drawerLeftView) {
        this.drawerLeftView = drawerLeftView;
        return this;
    }

    /**
     * The width is already in pixels.
     */
    public DrawerLayoutInstaller drawerLeftWidth(int drawerLeftWidth) {
        this.drawerLeftWidth = drawerLeftWidth;
        return this;
    }

    /**
     * A null toolbar is allowed: the drawer is then opened by the caller only.
     */
    public DrawerLayoutInstaller withNavigationIconToggler(Toolbar toolbar) {
        this.toolbar = toolbar;
        return this;
    }

    /**
     * Must run after setContentView: moves the current content view into the drawer root and puts
     * the drawer root in its place.
     */
    public DrawerLayout build() {
        // Inflating with the parent but without attaching gives the drawer root layout params that
        // fit the content frame.
        ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
        final DrawerLayout drawerLayout = (DrawerLayout) LayoutInflater.from(activity)
                .inflate(drawerRoot, contentParent, false);

        // Only the first child of the content frame moves. It must be removed from its parent
        // before it is added to another, because addView throws for a view that still has a
        // parent.
        View content = contentParent.getChildAt(0);
        contentParent.removeView(content);
        ((ViewGroup) drawerLayout.getChildAt(0)).addView(content, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The drawer root is attached only after the content has left, so it takes the content's
        // place.
        contentParent.addView(drawerLayout);

        ViewGroup leftContainer = (ViewGroup) drawerLayout.getChildAt(1);
        // drawerLeftView must be set and must have no parent yet, otherwise addView throws.
        leftContainer.addView(drawerLeftView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ViewGroup.LayoutParams params = leftContainer.getLayoutParams();
        // This overrides the drawer container's width from the layout. If drawerLeftWidth was
        // never called, the width is 0.
        params.width = drawerLeftWidth;
        leftContainer.setLayoutParams(params);

        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The navigation icon toggles the drawer, so a second tap closes an open left
                    // drawer.
                    if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                        drawerLayout.closeDrawer(Gravity.LEFT);
                    } else {
                        drawerLayout.openDrawer(Gravity.LEFT);
                    }
                }
            });
        }
        // The caller gets the DrawerLayout so it can open, close or listen to the drawer itself.
        return drawerLayout;
    }
}
