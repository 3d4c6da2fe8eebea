/*
 * Binds a layout whose CoordinatorLayout root holds a drawer, a navigation view, a fragment
 * container, three image buttons, an image view and a button. inflate builds the view tree and
 * passes it to bind. bind resolves the eight children one at a time and returns a binding only
 * once every one is found. The first missing child ends the chain with a NullPointerException
 * carrying that child's resource name, so a returned binding has no null fields.
 */
package com.dormelin.ixdarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

public final class ActivityAstroDiceBinding implements ViewBinding {
    public final Button button;
    public final DrawerLayout drawerLayout;
    public final FragmentContainerView fragmentContainer;
    public final ImageButton imageButtonOne;
    public final ImageButton imageButtonThree;
    public final ImageButton imageButtonTwo;
    public final ImageView imageView;
    public final NavigationView navigationView;
    public final CoordinatorLayout root;

    /**
     * Parameters follow bind's lookup order, not the field order. Swapping two of the three
     * ImageButton arguments still compiles but puts the buttons in the wrong fields.
     */
    public ActivityAstroDiceBinding(CoordinatorLayout rootView, ImageButton imageButtonOne, ImageView imageView, Button button, DrawerLayout drawerLayout, FragmentContainerView fragmentContainer, ImageButton imageButtonTwo, NavigationView navigationView, ImageButton imageButtonThree) {
        this.root = rootView;
        this.imageButtonOne = imageButtonOne;
        this.imageView = imageView;
        this.button = button;
        this.drawerLayout = drawerLayout;
        this.fragmentContainer = fragmentContainer;
        this.imageButtonTwo = imageButtonTwo;
        this.navigationView = navigationView;
        this.imageButtonThree = imageButtonThree;
    }

    @Override // androidx.viewbinding.ViewBinding
    public CoordinatorLayout getRoot() {
        return this.root;
    }

    public static ActivityAstroDiceBinding inflate(LayoutInflater inflater) {
        // Passes no parent and no attach, so the caller attaches getRoot itself.
        return inflate(inflater, null, false);
    }

    public static ActivityAstroDiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the root is added by hand when asked, and attachToParent
        // true with a null parent throws at addView.
        View root = inflater.inflate(2131492899, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAstroDiceBinding bind(View rootView) {
        // id always names the view being looked up, so when the nested ifs fall through the throw
        // reports the first missing child. If the drawer layout is absent, for instance, id still
        // holds the value set just before the drawer lookup.
        int id = 2131296507;
        ImageButton imageButtonOne = (ImageButton) ViewBindings.findChildViewById(rootView, 2131296507);
        if (imageButtonOne != null) {
            id = 2131296710;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, 2131296710);
            if (imageView != null) {
                id = 2131296711;
                Button button = (Button) ViewBindings.findChildViewById(rootView, 2131296711);
                if (button != null) {
                    id = 2131296737;
                    DrawerLayout drawerLayout = (DrawerLayout) ViewBindings.findChildViewById(rootView, 2131296737);
                    if (drawerLayout != null) {
                        id = 2131296813;
                        FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, 2131296813);
                        if (fragmentContainer != null) {
                            id = 2131296979;
                            ImageButton imageButtonTwo = (ImageButton) ViewBindings.findChildViewById(rootView, 2131296979);
                            if (imageButtonTwo != null) {
                                id = 2131297034;
                                NavigationView navigationView = (NavigationView) ViewBindings.findChildViewById(rootView, 2131297034);
                                if (navigationView != null) {
                                    id = 2131297250;
                                    ImageButton imageButtonThree = (ImageButton) ViewBindings.findChildViewById(rootView, 2131297250);
                                    if (imageButtonThree != null) {
                                        // Reached only when all eight lookups succeed; the cast
                                        // needs the layout's top element to be a
                                        // CoordinatorLayout.
                                        return new ActivityAstroDiceBinding((CoordinatorLayout) rootView, imageButtonOne, imageView, button, drawerLayout, fragmentContainer, imageButtonTwo, navigationView, imageButtonThree);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into a readable package:type/name string, and it
        // throws NotFoundException itself if the resources do not know the id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
