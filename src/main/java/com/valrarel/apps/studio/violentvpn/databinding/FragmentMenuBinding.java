/*
 * Binds the fragment_menu layout: a ConstraintLayout root, thirteen descendant views held as
 * public final fields, and a nested NavHeaderMainBinding for the included header. The inflate
 * overloads inflate the layout and pass the root to bind, which looks up fourteen ids in a fixed
 * sequence. Only when all of them are found does bind wrap the header view in its own binding and
 * construct this instance. The first id not found stops the sequence and is named in a
 * NullPointerException.
 */
package com.valrarel.apps.studio.violentvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrarel.apps.studio.violentvpn.R;

/** A view binding instance for fragment_menu.xml. */
@SuppressWarnings({"unchecked", "UnnecessaryParentheses"})
public final class FragmentMenuBinding implements ViewBinding {
  // Private and reached through getRoot; bind casts the passed view to ConstraintLayout without
  // checking its class first.
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bannerLayout;

  @NonNull
  public final ConstraintLayout drawerAboutItem;

  // Typed as ScrollView, the class bind assigns it to; a view of a different class under
  // drawer_divider fails with ClassCastException there.
  @NonNull
  public final ScrollView drawerDivider;

  @NonNull
  public final ConstraintLayout drawerFaqItem;

  // The five drawerItemNIcon fields come from ids drawer_item3_icon through drawer_item7_icon, and
  // each is required.
  @NonNull
  public final ImageView drawerItem3Icon;

  @NonNull
  public final ImageView drawerItem4Icon;

  @NonNull
  public final ImageView drawerItem5Icon;

  @NonNull
  public final ImageView drawerItem6Icon;

  @NonNull
  public final ImageView drawerItem7Icon;

  @NonNull
  public final ConstraintLayout drawerPremiumItem;

  @NonNull
  public final ConstraintLayout drawerPrivacyItem;

  @NonNull
  public final ConstraintLayout drawerRateItem;

  @NonNull
  public final ConstraintLayout drawerShareItem;

  // Stores the header's binding rather than its view, so the header's own children are reached
  // through this object instead of through fields of this class.
  @NonNull
  public final NavHeaderMainBinding navHeader;

  private FragmentMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bannerLayout, @NonNull ConstraintLayout drawerAboutItem,
      @NonNull ScrollView drawerDivider, @NonNull ConstraintLayout drawerFaqItem,
      @NonNull ImageView drawerItem3Icon, @NonNull ImageView drawerItem4Icon,
      @NonNull ImageView drawerItem5Icon, @NonNull ImageView drawerItem6Icon,
      @NonNull ImageView drawerItem7Icon, @NonNull ConstraintLayout drawerPremiumItem,
      @NonNull ConstraintLayout drawerPrivacyItem, @NonNull ConstraintLayout drawerRateItem,
      @NonNull ConstraintLayout drawerShareItem, @NonNull NavHeaderMainBinding navHeader) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.drawerAboutItem = drawerAboutItem;
    this.drawerDivider = drawerDivider;
    this.drawerFaqItem = drawerFaqItem;
    this.drawerItem3Icon = drawerItem3Icon;
    this.drawerItem4Icon = drawerItem4Icon;
    this.drawerItem5Icon = drawerItem5Icon;
    this.drawerItem6Icon = drawerItem6Icon;
    this.drawerItem7Icon = drawerItem7Icon;
    this.drawerPremiumItem = drawerPremiumItem;
    this.drawerPrivacyItem = drawerPrivacyItem;
    this.drawerRateItem = drawerRateItem;
    this.drawerShareItem = drawerShareItem;
    this.navHeader = navHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the fragment_menu root itself; when
    // attaching, LayoutInflater would return the parent, which bind cannot use.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // Needs the fragment_menu root, not a child of it, because every id is looked up among
  // rootView's descendants and the root is cast to ConstraintLayout.
  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    int id;
    // Any break skips the return and falls through to the exception, so the code after this block
    // runs only on a failed lookup.
    missingId: {
      id = R.id.banner_layout;
      RelativeLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.drawer_about_item;
      ConstraintLayout drawerAboutItem = ViewBindings.findChildViewById(rootView, id);
      if (drawerAboutItem == null) {
        break missingId;
      }

      id = R.id.drawer_divider;
      ScrollView drawerDivider = ViewBindings.findChildViewById(rootView, id);
      if (drawerDivider == null) {
        break missingId;
      }

      id = R.id.drawer_faq_item;
      ConstraintLayout drawerFaqItem = ViewBindings.findChildViewById(rootView, id);
      if (drawerFaqItem == null) {
        break missingId;
      }

      id = R.id.drawer_item3_icon;
      ImageView drawerItem3Icon = ViewBindings.findChildViewById(rootView, id);
      if (drawerItem3Icon == null) {
        break missingId;
      }

      id = R.id.drawer_item4_icon;
      ImageView drawerItem4Icon = ViewBindings.findChildViewById(rootView, id);
      if (drawerItem4Icon == null) {
        break missingId;
      }

      id = R.id.drawer_item5_icon;
      ImageView drawerItem5Icon = ViewBindings.findChildViewById(rootView, id);
      if (drawerItem5Icon == null) {
        break missingId;
      }

      id = R.id.drawer_item6_icon;
      ImageView drawerItem6Icon = ViewBindings.findChildViewById(rootView, id);
      if (drawerItem6Icon == null) {
        break missingId;
      }

      id = R.id.drawer_item7_icon;
      ImageView drawerItem7Icon = ViewBindings.findChildViewById(rootView, id);
      if (drawerItem7Icon == null) {
        break missingId;
      }

      id = R.id.drawer_premium_item;
      ConstraintLayout drawerPremiumItem = ViewBindings.findChildViewById(rootView, id);
      if (drawerPremiumItem == null) {
        break missingId;
      }

      id = R.id.drawer_privacy_item;
      ConstraintLayout drawerPrivacyItem = ViewBindings.findChildViewById(rootView, id);
      if (drawerPrivacyItem == null) {
        break missingId;
      }

      id = R.id.drawer_rate_item;
      ConstraintLayout drawerRateItem = ViewBindings.findChildViewById(rootView, id);
      if (drawerRateItem == null) {
        break missingId;
      }

      id = R.id.drawer_share_item;
      ConstraintLayout drawerShareItem = ViewBindings.findChildViewById(rootView, id);
      if (drawerShareItem == null) {
        break missingId;
      }

      id = R.id.nav_header;
      // The included header is looked up as a plain View, because only its presence matters here;
      // its own children are resolved by NavHeaderMainBinding.bind.
      View navHeader = ViewBindings.findChildViewById(rootView, id);
      if (navHeader == null) {
        break missingId;
      }
      // Runs only after all fourteen lookups succeed, and nothing here catches what it throws, so
      // a failure inside it propagates in place of this method's missing-id message.
      NavHeaderMainBinding binding_navHeader = NavHeaderMainBinding.bind(navHeader);

      return new FragmentMenuBinding((ConstraintLayout) rootView, bannerLayout, drawerAboutItem,
          drawerDivider, drawerFaqItem, drawerItem3Icon, drawerItem4Icon, drawerItem5Icon,
          drawerItem6Icon, drawerItem7Icon, drawerPremiumItem, drawerPrivacyItem, drawerRateItem,
          drawerShareItem, binding_navHeader);
    }
    // Example: if drawer_share_item is found but nav_header is not, id equals R.id.nav_header and
    // the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
